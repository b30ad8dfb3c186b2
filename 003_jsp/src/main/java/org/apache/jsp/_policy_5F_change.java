/*
 * Renders the form for changing an existing access control policy, along with the client script
 * that drives it. On the first visit the policy is read through the JDBC helper bean by its
 * policyId. When the form comes back with fromFind=1, the posted values are used instead. Three
 * page-scoped list beans supply the resource group, action group and relation options, and each is
 * sorted and activated before its options are written. Flags set while writing the options decide
 * the closing script, which clears unmatched selections and restores values saved in the top
 * frame.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightListBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.RelationLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.RelationLightListBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBean;
import com.ibm.commerce.accesscontrol.policyeditor.helpers.AccessControlJDBCHelperAccessBean;
import com.ibm.commerce.accesscontrol.policyeditor.objimpl.PolicyLight;
import com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Serves one page per request through _jspService. The only state shared across requests is the
 * static init flag.
 */
public class _policy_5F_change extends HttpJspBase {


   static final String fHeader="";

  /**
   * Becomes true once _jspx_init has run. It is read once without the lock so that later requests
   * skip synchronization.
   */
  static private boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time guard in _jspService does nothing but set the flag.
   */
  public final void _jspx_init()
    throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Writes the whole page in one pass. Request data and the stored policy are read first, then the
   * head, client script and form are written in document order, so any value a piece of markup
   * needs must be computed before that markup is written. The inner try sends page errors to
   * ExceptionHandler. The outer one catches anything thrown while writing or by that handler.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    Stack<Tag> _jspx_resourceInjectionStack = new Stack<>();


    try {
      // Double-checked guard: the inner test stops a second thread that was waiting on the lock
      // from running the initialization again after the first thread finished it.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Gets a page context with no error page, no session, an 8192-byte buffer and auto-flush.
      // Because output is buffered, the headers set further down can still reach the response
      // while the buffer has not been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 type set above. It can take effect because the short markup
      // written so far is still held in the buffer, so the page is served as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// Any exception from here to the end of the markup goes to ExceptionHandler.displayJspException
// instead of the outer page-error path. This includes a policyId or resourceGroupId that is not a
// number.
try {
	out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
	out.print( fHeader );
	out.write("\r\n\r\n\r\n");

//
// INITIALIZATION
//

	// Command context
	CommandContext cmdContext = null;
	java.util.Locale jLocale = null;
	String localeString = null;
	Hashtable rbtemplate;
	Integer rgId;
	Integer agId = null;
	Integer rId = null;
	String agIdString = new String("");
	String rIdString = new String("");
	String policyName = new String("");
	String policyDisplayName = new String("");
	String policyDescription = new String("");
	Integer languageId = null;
	String languageIdString = null;
	String userId = new String("");

	// Parameters for parent view
	String viewname, ownerId;
	String ActionXMLFile, cmd;

	// parms we need to remember for post resourcegroup or find changes
	String policyId, rgIdString;
	String userGroupId = new String("");
	String userGroup = new String("");
	Integer pId;
	String policyType = new String("");

	// Flag indicating a return from the user group find panel
	Integer fromFind = new Integer(0);

	// original policy name/display name before change
	String origPolicyName;
	String origPolicyDisplayName;

	// The command context comes from a request attribute. When it is absent, locale, language id
	// and user id keep their null or empty defaults.
	cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if(cmdContext != null) {
		jLocale = cmdContext.getLocale();
		languageId = cmdContext.getLanguageId();
		languageIdString = cmdContext.getLanguageId().toString();
		userId = cmdContext.getUserId().toString();
	}

	// get parms from parent view
	rgIdString = request.getParameter("resourceGroupId");
	policyId = request.getParameter("policyId");
	// new Integer throws NumberFormatException when policyId is missing or not numeric. The inner
	// catch then ends the page.
	pId = new Integer(policyId);
	ownerId = request.getParameter("ownerId");
	viewname = request.getParameter("viewname");
	ActionXMLFile = request.getParameter("ActionXMLFile");
	cmd = request.getParameter("cmd");

	String fromFindParm = request.getParameter("fromFind");
	origPolicyName = request.getParameter("origPolicyName");
	origPolicyDisplayName = request.getParameter("origPolicyDisplayName");
	policyType = request.getParameter("policyType");

	// Only the exact text "1" marks a return to this page. Null, empty or any other value leaves
	// fromFind at 0, which forces a reload of the policy from the database.
	if (fromFindParm != null && !fromFindParm.equals("") && fromFindParm.equals("1"))
		fromFind = new Integer(1);

	// Get resource group id from its string
	if (rgIdString != null && !rgIdString.equals(""))
		rgId = new Integer(rgIdString);
	else
		rgId = null;

	// init
	rbtemplate = (Hashtable )ResourceDirectory.lookup("policyeditor.policyeditorNLS",jLocale);

	// On first entry the stored policy overwrites the values taken from the parameters, including
	// rgId, so a posted resourceGroupId is ignored. The original name and display name are
	// captured here so that later submissions carry them in hidden fields.
	if (fromFind.intValue() == 0)
	{
		/* Get the original values */
		AccessControlJDBCHelperAccessBean jdbcHelperBean = new AccessControlJDBCHelperAccessBean();
		// The policy is read in languageId. Its default name fills the editable policy name and
		// its localized name fills the display name.
		PolicyLight tempPol = new com.ibm.commerce.accesscontrol.policyeditor.beans.PolicyLightDataBean(jdbcHelperBean.getPolicy(pId,languageId));
		rgId = tempPol.getResourceGroupId();
		rgIdString = rgId.toString();
		agId = tempPol.getActionGroupId();
		rId = tempPol.getRelationshipId();
		userGroupId = tempPol.getUserGroupId().toString();
		policyName = tempPol.getPolicyDefaultName();
		policyDisplayName = tempPol.getPolicyName();
		policyDescription = tempPol.getPolicyDescription();
		userGroup = tempPol.getUserGroupName();
		// The type is copied only when the stored value is non-null, and it is trimmed. Otherwise
		// the value from the policyType parameter stays.
		if (tempPol.getPolicyType() != null)
			policyType = tempPol.getPolicyType().toString().trim();		
		origPolicyName = tempPol.getPolicyDefaultName();
		origPolicyDisplayName = tempPol.getPolicyName();		
		
	}


	// The sort is built here and attached to the bean before activation, because activation fills
	// the bean.
	SortingAttribute rgSortCol = new PolicySortingAttribute();
	rgSortCol.setTableAlias("T1");
      	rgSortCol.addSorting("GRPNAME", true);


	out.write("\r\n\r\n<link rel=stylesheet href=\"");
	out.print( UIUtil.getCSSFile(jLocale) );
	out.write("\" type=\"text/css\">\r\n<TITLE>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("changePolicy")) );
	out.write("</TITLE>\r\n\r\n");


ResourceGroupLightListBean rgList = null;
boolean rgListCreated = false;
// Page-scoped bean lookup. An existing resourceGroupListBean in this page context is reused;
// otherwise one is created with Beans.instantiate and stored. All of this happens under the page
// context lock, so two threads cannot both create and store one.
synchronized (pageContext) 
{
	rgList = (ResourceGroupLightListBean) pageContext.getAttribute("resourceGroupListBean", PageContext.PAGE_SCOPE);
	if (rgList == null)
	{
		rgListCreated = true;
		try 
		{
			rgList = (ResourceGroupLightListBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBean");
		} 
		catch (ClassNotFoundException exc)
		{
			// A missing class becomes java.lang.InstantiationException, which the inner catch
			// passes to ExceptionHandler. Any other failure is wrapped in a ServletException.
			throw new InstantiationException(exc.getMessage());
		}
		catch (Exception exc) 
		{
			throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBean", exc);
		}
		pageContext.setAttribute("resourceGroupListBean", rgList, PageContext.PAGE_SCOPE);
	}
}

// Bean properties are only set when the bean was just created
if (rgListCreated)
{
      out.write("\r\n");
      // introspect copies request parameters onto bean properties with matching names. The
      // explicit settings after it run later, so languageId, filterForActionGroups and policyId
      // override request parameters of the same name.
      org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("resourceGroupListBean"), request);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("resourceGroupListBean"), "languageId", languageIdString);
      out.write("\r\n");
      // filterForActionGroups is set to the literal "Y" rather than to a value from the request.
      org.apache.jasper.runtime.JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("resourceGroupListBean"), "filterForActionGroups", "Y", null
	, null, false);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("resourceGroupListBean"), "policyId", policyId);
      out.write("\r\n");
}
      out.write("\r\n\r\n");

// Sorting has to be attached before activate fills the bean. getResourceGroupBeans is read only
// after activation.
rgList.setSortAtt(rgSortCol);
DataBeanManager.activate(rgList,request);

ResourceGroupLightDataBean rgBeans[] = rgList.getResourceGroupBeans();

// List the javascript error messages
out.write("\r\n\r\n\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\n// Change these as appropriate\t\t\r\npolicyNameMissing = \"");
	// Each message is escaped with toJavaScript because it is placed inside a double-quoted script
	// string. A raw quote in a translation would end the string early.
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("policyNameMissing")) );
	out.write("\";\r\ndisplayNameMissing = \"");
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("displayNameMissing")) );
	out.write("\";\r\nresourceGroupMissing = \"");
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("resourceGroupMissing")) );
	out.write("\";\r\nactionGroupMissing = \"");
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("actionGroupMissing")) );
	out.write("\";\r\nuserGroupMissing = \"");
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("userGroupMissing")) );
	out.write("\";\r\nInputFieldMax = \"");
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("InputFieldMax")) );
	out.write("\";\r\ntemplateChangeError = \"");
	out.print( UIUtil.toJavaScript((String) rbtemplate.get("templateChangeError")) );
	// rePopulateActionGroups saves the typed fields to the top frame with top.saveData and marks
	// POLICY_fromRepopulate. It then copies the selected resource group into the hidden
	// resourceGroupId and resubmits, so the server rebuilds the action group and relation lists
	// for that group.
	out.write("\";\r\n\r\nfunction initializeState()\r\n{\r\n  parent.setContentFrameLoaded(true);\r\n}\r\n\r\n// Go back to the JSP to repopulate the action group and relation drop downs if the resource group changes.\r\nfunction rePopulateActionGroups()\r\n{\r\n  top.saveData(document.changeForm.policyName.value, \"POLICY_policyName\");\r\n  top.saveData(document.changeForm.policyDisplayName.value, \"POLICY_policyDisplayName\");\r\n  top.saveData(document.changeForm.policyDescription.value, \"POLICY_policyDescription\");\r\n  top.saveData(document.changeForm.userGroupId.value, \"POLICY_userGroupId\");\r\n  top.saveData(document.changeForm.userGroup.value, \"POLICY_userGroup\");\r\n  top.saveData(document.changeForm.policyId.value, \"POLICY_policyId\");\r\n  top.saveData(document.changeForm.ownerId.value, \"POLICY_ownerId\");\r\n  top.saveData(document.changeForm.viewname.value, \"POLICY_viewname\");\r\n  top.saveData(document.changeForm.ActionXMLFile.value, \"POLICY_ActionXMLFile\");\r\n  top.saveData(document.changeForm.cmd.value, \"POLICY_cmd\");\r\n  top.saveData(document.changeForm.policyType.value, \"POLICY_type\");\r\n  top.saveData(document.changeForm.origPolicyName.value, \"POLICY_origName\");\r\n  top.saveData(\"1\",\"POLICY_fromRepopulate\");\r\n  var i = document.changeForm.resourceGroup.selectedIndex; \r\n  document.changeForm.resourceGroupId.value = document.changeForm.resourceGroup.options[i].value;\r\n  parent.setContentFrameLoaded(false);\r\n  document.changeForm.submit();\r\n}\r\n\r\nfunction getUserGroupSearchBCT() {\r\n  return \"");
	out.print(  rbtemplate.get("userGroupSearchBCT") );
	out.write("\";\r\n}\r\n\r\nfunction getConfirmationMessage() {\r\n  return \"");
	out.print(  rbtemplate.get("policyCancelConfirmation") );
	// goFind saves the same fields plus the selected action group and relation, then loads the
	// user group search list. validatePanelData requires both names, a resource group, an action
	// group and a user group id. It then checks UTF-8 lengths against 128, 128 and 254, the same
	// limits as the maxlength attributes.
	out.write("\";\r\n}\r\n\r\nfunction goFind()\r\n{\r\n  var i;\r\n  top.saveData(document.changeForm.policyName.value, \"POLICY_policyName\");\r\n  top.saveData(document.changeForm.policyDisplayName.value, \"POLICY_policyDisplayName\");\r\n  top.saveData(document.changeForm.policyDescription.value, \"POLICY_policyDescription\");\r\n  top.saveData(document.changeForm.userGroupId.value, \"POLICY_userGroupId\");\r\n  top.saveData(document.changeForm.userGroup.value, \"POLICY_userGroup\");\r\n  i = document.changeForm.actionGroup.selectedIndex;\r\n  if(i == -1)\r\n  {\r\n    top.saveData(\"\", \"POLICY_actionGroup\");\r\n  }\r\n  else\r\n  {\r\n    top.saveData(document.changeForm.actionGroup.options[i].value, \"POLICY_actionGroup\");\r\n  }\r\n  i = document.changeForm.relation.selectedIndex;\r\n  top.saveData(document.changeForm.relation.options[i].value, \"POLICY_relation\");\r\n  top.saveData(document.changeForm.policyId.value, \"POLICY_policyId\");\r\n  top.saveData(document.changeForm.ownerId.value, \"POLICY_ownerId\");\r\n  top.saveData(document.changeForm.viewname.value, \"POLICY_viewname\");\r\n  top.saveData(document.changeForm.ActionXMLFile.value, \"POLICY_ActionXMLFile\");\r\n  top.saveData(document.changeForm.cmd.value, \"POLICY_cmd\");\r\n  top.saveData(document.changeForm.policyType.value, \"POLICY_type\");\r\n  top.saveData(document.changeForm.origPolicyName.value, \"POLICY_origName\");\r\n  top.saveData(\"1\",\"POLICY_fromFind\");\r\n  top.setContent(getUserGroupSearchBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.userGroupFind' +\r\n       '&amp;cmd=FindUserGroupView&amp;XMLFile=policyeditor.policyChange&amp;resourceGroupId=' + \r\n       document.changeForm.resourceGroupId.value + '&amp;policyId=' + document.changeForm.policyId.value, true);\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n  \r\n}\r\n\r\nfunction doPrompt (field,msg)\r\n{\r\n    alertDialog(msg);\r\n    field.focus();\r\n}\r\n\r\n// Make sure all the required data is supplied\r\nfunction validatePanelData()\r\n{\r\n   var i;\r\n   var pattern = /^\\s*$/;             // pattern for a string which only contains whitespace\r\n  \r\n  // Policy name is required\r\n   if (pattern.test(document.changeForm.policyName.value))\r\n   {\r\n     doPrompt(document.changeForm.policyName, policyNameMissing);\r\n     return false;\r\n   }\r\n\r\n  // Policy display name is required\r\n   if (pattern.test(document.changeForm.policyDisplayName.value))\r\n   {\r\n     doPrompt(document.changeForm.policyDisplayName, displayNameMissing);\r\n     return false;\r\n   }\r\n\r\n  \r\n  // Resource group is required\r\n  i = document.changeForm.resourceGroup.selectedIndex;\r\n  if(i == -1)\r\n  {\r\n     doPrompt(document.changeForm.resourceGroup, resourceGroupMissing);\r\n     return false;\r\n  }\r\n  if (pattern.test(document.changeForm.resourceGroup.options[i].value))\r\n  {\r\n     doPrompt(document.changeForm.resourceGroup, resourceGroupMissing);\r\n     return false;\r\n   }\r\n   // Action group is required\r\n  i = document.changeForm.actionGroup.selectedIndex;\r\n  if(i == -1)\r\n  {\r\n     doPrompt(document.changeForm.actionGroup, actionGroupMissing);\r\n     return false;\r\n  }\r\n  if (pattern.test(document.changeForm.actionGroup.options[i].value))\r\n  {\r\n     doPrompt(document.changeForm.actionGroup, actionGroupMissing);\r\n     return false;\r\n   }\r\n   // User group is required\r\n   if (pattern.test(document.changeForm.userGroupId.value))\r\n   {\r\n      doPrompt(document.changeForm.userGroup, userGroupMissing);\r\n      return false;\r\n   }\r\n\r\n   if (!validateInputLength())\r\n   {\r\n      return false;\r\n   }\r\n  return true;\r\n}\r\n\r\n function validateInputLength() \r\n {\r\n   if (!isValidLength(document.changeForm.policyName, 128))\r\n     return false;\r\n   if (!isValidLength(document.changeForm.policyDisplayName, 128))\r\n     return false;\r\n   if (!isValidLength(document.changeForm.policyDescription, 254))\r\n     return false;\r\n   return true;\r\n}\r\n\r\nfunction isValidLength(fieldName, maxLen) \r\n{\r\n if (fieldName.value != \"\") \r\n {\r\n   if (!isValidUTF8length(fieldName.value, maxLen)) \r\n   {\r\n     doPrompt(fieldName, InputFieldMax);\r\n     return false;\r\n   }\r\n  }\r\n return true;\r\n}\r\n</SCRIPT>\r\n\r\n\r\n</HEAD>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n<H1>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("changePolicy")) );
	out.write("</H1>\r\n \r\n<form name=\"changeForm\" METHOD=\"POST\" ACTION=\"ChangePolicyView\">\r\n<TABLE>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("policyNameHeader")) );
	out.write("</STRONG> </TH></TR>\r\n  <TR>\r\n    <TD><INPUT size=\"70\" maxlength=\"128\" name=\"policyName\" value=\"");
	// Stored values are escaped with toHTML because they land inside quoted value attributes.
	out.print( UIUtil.toHTML(policyName) );
	out.write("\"></TD></TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("displayNameHeader")) );
	out.write("</STRONG> </TH></TR>\r\n  <TR>\r\n    <TD><INPUT size=\"70\" maxlength=\"128\" name=\"policyDisplayName\" value=\"");
	out.print( UIUtil.toHTML(policyDisplayName) );
	out.write("\"></TD></TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("policyDescriptionHeader")) );
	out.write("</STRONG></TH></TR>\r\n  <TR>\r\n    <TD><INPUT size=70 maxlength=\"254\" name=\"policyDescription\" value=\"");
	out.print( UIUtil.toHTML(policyDescription) );
	out.write("\"></TD></TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("policyUserGroupHeader")) );
	out.write("</STRONG></TH></TR>\r\n  <TR>\r\n    <TD><INPUT size=70 name=\"userGroup\" value=\"");
	out.print( UIUtil.toHTML(userGroup) );
	// onFocus moves focus to the Find button, which keeps typing out of the user group name. The
	// name changes only through the find panel.
	out.write("\" onFocus=\"document.changeForm.find1.focus()\">\r\n        <input type=\"button\" value=\"");
	out.print( UIUtil.toHTML((String)rbtemplate.get("userGroupFindButton")) );
	out.write("\" name=\"find1\" onClick=\"goFind()\"></TD></TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( UIUtil.toHTML((String)rbtemplate.get("policyResourceGroupHeader")) );
	out.write("</STRONG></TH></TR>\r\n  <TR>\r\n    <TD>\r\n       <SELECT name=\"resourceGroup\" onChange=\"rePopulateActionGroups()\">\r\n");

// Records whether any option matched rgId. The script at the end of the page uses this flag to
// clear the selection when nothing matched.
boolean found = false;
for (int i = 0; i < rgBeans.length; i++)
{

	out.write("\r\n       \r\n        <OPTION value=\"");
	out.print( rgBeans[i].getResourceGroupId().toString() );
	out.write("\"\r\n");

	// For example, rgId 10003 with options 10001 and 10003 marks the second option SELECTED and
	// sets found. If rgId is null, equals never matches and found stays false.
	if (rgBeans[i].getResourceGroupId().equals(rgId)) 
	{
		found = true;


	out.write("\r\n           SELECTED\r\n");

	}


	out.write("\r\n        > ");
	out.print( UIUtil.toHTML(rgBeans[i].getResourceGroupBaseName()) );
	out.write("</OPTION>\r\n");

}


	out.write("\r\n        </SELECT>\r\n     </TD>\r\n  </TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( rbtemplate.get("policyActionGroupHeader") );
	out.write("</STRONG></TH></TR>\r\n  <TR>\r\n    <TD>\r\n                <SELECT name=\"actionGroup\">\r\n");


// Action groups are sorted by name under their own table alias. The sort is attached before
// activation, as with resource groups.
SortingAttribute agSortCol = new PolicySortingAttribute(); 
agSortCol.setTableAlias("T5"); 
agSortCol.addSorting("GROUPNAME", true); 

	out.write("\r\n");



ActionGroupLightListBean agList = null;
boolean agListCreated = false;


	// Same page-scoped lookup-or-create pattern as the resource group bean, here under the name
	// actionGroupListBean.
	synchronized (pageContext) 
	{
		agList = (ActionGroupLightListBean) pageContext.getAttribute("actionGroupListBean", PageContext.PAGE_SCOPE);
		if (agList == null)
		{
			agListCreated = true;
			try 
			{
				agList = (ActionGroupLightListBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightListBean");
			} 
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc) 
			{
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightListBean", exc);
			}
			pageContext.setAttribute("actionGroupListBean", agList, PageContext.PAGE_SCOPE);
		}
	}

if (agListCreated)
{
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("actionGroupListBean"), request);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("actionGroupListBean"), "languageId", languageIdString);
      out.write("\r\n");
      // rgIdString is the stored policy's resource group on the first visit and the posted one on
      // a return. Choosing another resource group and resubmitting therefore changes these
      // options.
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("actionGroupListBean"), "resourceGroupId", rgIdString);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("actionGroupListBean"), "policyId", policyId);
      out.write("\r\n");
}
      out.write("\r\n");

agList.setSortAtt(agSortCol);
DataBeanManager.activate(agList,request);


ActionGroupLightDataBean agBeans[] = agList.getActionGroupBeans();
boolean agFound = false;
for (int i = 0; i < agBeans.length; i++)
{

	out.write("\r\n        <OPTION value=\"");
	out.print( agBeans[i].getActionGroupId().toString() );
	out.write("\"\r\n");

	// The fromFind test comes first, so agId, which is null on a return visit, is dereferenced
	// only on the first visit, where the stored policy set it. On a return no option is marked
	// here; the closing script reselects the option from saved data.
	if (fromFind.intValue() == 0 && agId.equals(agBeans[i].getActionGroupId())) 	
	{
		agFound = true;


	out.write("\r\n         selected\r\n");

	}


	out.write("         \r\n        > ");
	out.print( UIUtil.toHTML(agBeans[i].getActionGroupBaseName()) );
	out.write("</OPTION>\r\n");

}

	out.write("\r\n      </SELECT>\r\n    </TD>\r\n  </TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print( rbtemplate.get("policyRelationshipHeader") );
	out.write("</STRONG></TH></TR>\r\n  <TR>\r\n    <TD><SELECT name=\"relation\"> \r\n        <OPTION  value=\"\"\r\n");

	// The empty option is preselected on a return visit or when the stored policy has no
	// relationship. For example, a null rId selects this option, and because equals(null) is
	// false, none of the relation options below is selected.
	if (fromFind.intValue() !=0 || rId == null) 
	{


	out.write(" \r\n        selected\r\n");

	}


	out.write("\r\n        >");
	out.print( rbtemplate.get("noneRelation") );
	out.write("</OPTION> \r\n");



// Relations are sorted by name under their own table alias before the bean is activated.
SortingAttribute relSortCol = new PolicySortingAttribute();
relSortCol.setTableAlias("T4"); 
relSortCol.addSorting("RELATIONNAME", true);

	out.write("\r\n");



RelationLightListBean relList = null;
boolean relListCreated = false;


	// Same lookup-or-create pattern, under the name relationListBean. The bean also receives the
	// current resource group id.
	synchronized (pageContext) 
	{
		relList = (RelationLightListBean) pageContext.getAttribute("relationListBean", PageContext.PAGE_SCOPE);
		if (relList == null)
		{
			relListCreated = true;
			try 
			{
				relList = (RelationLightListBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.RelationLightListBean");
			} 
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc) 
			{
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.RelationLightListBean", exc);
			}
			pageContext.setAttribute("relationListBean", relList, PageContext.PAGE_SCOPE);
		}
	}

if (relListCreated)
{
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("relationListBean"), request);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("relationListBean"), "languageId", languageIdString);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("relationListBean"), "resourceGroupId", rgIdString);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("relationListBean"), "policyId", policyId);
      out.write("\r\n");
}
      out.write("\r\n");

relList.setSortAtt(relSortCol);
DataBeanManager.activate(relList,request);


RelationLightDataBean relBeans[] = relList.getRelationBeans();
for (int i = 0; i < relBeans.length; i++)
{


	out.write("\r\n        <OPTION value=\"");
	out.print( relBeans[i].getRelationId().toString() );
	out.write("\"\r\n");

	// Only on first entry (fromFind == 0); rId is null there when the policy has no relationship.
	if (fromFind.intValue() == 0 && relBeans[i].getRelationId().equals(rId)) 
	{


	out.write("        \r\n            selected\r\n");

	}


	out.write("\r\n        > ");
	out.print( UIUtil.toHTML(relBeans[i].getRelationDefaultName()) );
	out.write("</OPTION>\r\n");

}


	// Hidden fields carry the ids and parent-view parameters through each POST. validatePanelData
	// checks userGroupId, not the visible userGroup name.
	out.write(" \r\n       </SELECT>\r\n    </TD>\r\n </TR>\r\n</TABLE>\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"userGroupId\" value=\"");
	out.print( userGroupId );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resourceGroupId\" value=\"");
	out.print( rgIdString );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"policyId\" VALUE=\"");
	out.print( policyId );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"ownerId\" VALUE=\"");
	// Printing a null String writes the text "null", so an absent parameter posts back as the word
	// null.
	out.print( ownerId == null ? null : UIUtil.toHTML(ownerId) );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"viewname\" VALUE=\"");
	out.print( viewname == null ? null : UIUtil.toHTML(viewname) );
	// fromFind is always written as 1, so any resubmission of this form takes the posted-value
	// path instead of reloading the policy.
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"fromFind\" VALUE=\"1\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"ActionXMLFile\" VALUE=\"");
	out.print( ActionXMLFile == null ? null : UIUtil.toHTML(ActionXMLFile) );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"");
	out.print( cmd == null ? null : UIUtil.toHTML(cmd) );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"policyType\" VALUE=\"");
	out.print( policyType == null ? null : UIUtil.toHTML(policyType) );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"origPolicyName\" VALUE=\"");
	out.print( origPolicyName == null ? null : UIUtil.toHTML(origPolicyName) );
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"origPolicyDisplayName\" VALUE=\"");
	out.print( origPolicyDisplayName == null ? null : UIUtil.toHTML(origPolicyDisplayName) );
	// On return from a repopulate or a find, the script copies saved values back into the form.
	// After a find it reselects the action group and relation by matching option values; if no
	// action group matches, selectedIndex stays at -1.
	out.write("\">\r\n</FORM>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n// Check if we are returning from repopulating the action group and relation drop downs\r\n// because the resource group was changed\r\nif(top.getData(\"POLICY_fromRepopulate\") != undefined && top.getData(\"POLICY_fromRepopulate\") != null)\r\n{\r\n  var fromRepopulate = null;\r\n  // Reset indicator\r\n  top.saveData(fromFind,\"POLICY_fromRepopulate\");\r\n  document.changeForm.policyName.value = top.getData(\"POLICY_policyName\");\r\n  document.changeForm.policyDisplayName.value = top.getData(\"POLICY_policyDisplayName\");\r\n  document.changeForm.policyDescription.value = top.getData(\"POLICY_policyDescription\");\r\n  document.changeForm.viewname.value = top.getData(\"POLICY_viewname\");\r\n  document.changeForm.ActionXMLFile.value = top.getData(\"POLICY_ActionXMLFile\");\r\n  document.changeForm.cmd.value = top.getData(\"POLICY_cmd\");\r\n  document.changeForm.policyId.value = top.getData(\"POLICY_policyId\");\r\n  document.changeForm.ownerId.value = top.getData(\"POLICY_ownerId\");\r\n  document.changeForm.userGroupId.value = top.getData(\"POLICY_userGroupId\");\r\n  document.changeForm.userGroup.value = top.getData(\"POLICY_userGroup\");\r\n  document.changeForm.policyType.value = top.getData(\"POLICY_type\");\r\n  document.changeForm.origPolicyName.value = top.getData(\"POLICY_origName\");\r\n  document.changeForm.origPolicyDisplayName.value = top.getData(\"POLICY_origDisplayName\");\r\n}\r\n\r\n// Check if we are returning from the user group find panel\r\nif(top.getData(\"POLICY_fromFind\") != undefined && top.getData(\"POLICY_fromFind\") != null)\r\n{\r\n  var fromFind = null;\r\n  var val;\r\n  var i;\r\n  // Reset indicator\r\n  top.saveData(fromFind,\"POLICY_fromFind\");\r\n  document.changeForm.policyName.value = top.getData(\"POLICY_policyName\");\r\n  document.changeForm.policyDisplayName.value = top.getData(\"POLICY_policyDisplayName\");\r\n  document.changeForm.policyDescription.value = top.getData(\"POLICY_policyDescription\");\r\n  document.changeForm.viewname.value = top.getData(\"POLICY_viewname\");\r\n  document.changeForm.ActionXMLFile.value = top.getData(\"POLICY_ActionXMLFile\");\r\n  document.changeForm.cmd.value = top.getData(\"POLICY_cmd\");\r\n  document.changeForm.policyId.value = top.getData(\"POLICY_policyId\");\r\n  document.changeForm.ownerId.value = top.getData(\"POLICY_ownerId\");\r\n  document.changeForm.userGroupId.value = top.getData(\"POLICY_userGroupId\");\r\n  document.changeForm.userGroup.value = top.getData(\"POLICY_userGroup\");\r\n  document.changeForm.policyType.value = top.getData(\"POLICY_type\");\r\n  document.changeForm.origPolicyName.value = top.getData(\"POLICY_origName\");\r\n  document.changeForm.origPolicyDisplayName.value = top.getData(\"POLICY_origDisplayName\");\r\n  val = top.getData(\"POLICY_actionGroup\");\r\n  document.changeForm.actionGroup.selectedIndex = -1;\r\n  for (i = 0; i < document.changeForm.actionGroup.options.length; i++)\r\n  {\r\n   if(document.changeForm.actionGroup.options[i].value == val)\r\n   {\r\n      document.changeForm.actionGroup.selectedIndex = i;\r\n      document.changeForm.actionGroup.options[i].selected = true;\r\n      break;\r\n   }\r\n  }\r\n  val = top.getData(\"POLICY_relation\");\r\n  for (i = 0; i < document.changeForm.relation.options.length; i++)\r\n  {\r\n   if(document.changeForm.relation.options[i].value == val)\r\n   {\r\n      document.changeForm.relation.selectedIndex = i;\r\n      document.changeForm.relation.options[i].selected = true;\r\n      break;\r\n   }\r\n  }\r\n}\r\n// initial display - not return from find user group or resource group change\r\nelse\r\n{\r\n ");

 // agFound can be true only on the first visit. If the stored action group is not among the
 // options, this clears the selection in the script's initial-display branch, so validation
 // reports the action group as missing instead of submitting the first option.
 if(!agFound) 
 {

	out.write("\r\n document.changeForm.actionGroup.selectedIndex = -1;\r\n ");

}

	out.write("\r\n}\r\n\r\n ");

// This is written after the script's if/else closes, so it runs on every path where no option
// matched the resource group id. For example, a null rgId on a return leaves found false, and the
// list shows no selection.
if (!found) 
{

	out.write("\r\n document.changeForm.resourceGroup.selectedIndex = -1;\r\n ");

}


	out.write("\r\n\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

} catch (Exception e) {
	// Hands the failure to the shared exception display, so the user sees an error page rather
	// than a half-built form with no message.
	ExceptionHandler.displayJspException(request, response, e);
}

      out.write("\r\n\r\n");
    } catch (Throwable t) {
        // Discards buffered, unsent output so the error handling does not follow a partial page.
        // With a zero-size buffer there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tags left on the stack, then returns the page context to the factory. Both
      // steps run whether or not an exception escaped.
      while (!_jspx_resourceInjectionStack.isEmpty()) {
        _jspx_resourceInjectionStack.pop().release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }
}
