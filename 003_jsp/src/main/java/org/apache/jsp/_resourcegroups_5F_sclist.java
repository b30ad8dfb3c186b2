/*
 * Renders one page of the policy editor's resource-group list as HTML with embedded JavaScript.
 * Request data flows in order: the command context gives the locale and language, the locale picks
 * the NLS label table, "orderby" builds a sorting attribute that is attached before the list bean
 * is activated, and "startindex" and "listsize" select which rows are written. A "resultmsg"
 * parameter turns into an alert after the table. Exceptions thrown inside the page body go to
 * ExceptionHandler. Anything that escapes it goes to the page context's error handling.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBean;
import com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.SortedListBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Each request runs through _jspService. The only state kept between requests is the static init
 * flag.
 */
public class _resourcegroups_5F_sclist extends HttpJspBase {
  
  static final String fHeader = 
    "";
  /**
   * The flag is checked twice, outside and inside the lock. Threads that raced past the first
   * check then find it set and skip _jspx_init.
   */
  private static boolean _jspx_inited = false;

  
  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the whole response. The inner try/catch reports page errors through ExceptionHandler,
   * and the outer one clears the buffer and delegates any Throwable. The finally block always
   * returns the page context to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Holds tag handlers that the finally block pops and releases.
    Stack fTagObjects = new Stack();


    try {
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
      // Arguments: no error page URL, no session required, an 8192-byte output buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      out.write(" \r\n");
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
      out.write("\r\n\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

// Replaces the ISO-8859-1 content type set above. Only a few kilobytes of markup have been
// buffered by this point.
response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");
      
// These three headers mark the list as uncacheable, so revisiting it re-reads current groups after
// an add, change or delete. An Expires of 0 is the epoch, which is already past.
response.setHeader( "Pragma", "No-cache");

      out.write("\r\n");
      
response.setDateHeader( "Expires", 0); 

      out.write("\r\n");
      
response.setHeader( "Cache-Control", "no-cache");
 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

try {

      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
      out.print( fHeader );
      out.write("\r\n\r\n");

Locale locale =  null;
String storeId = null;
String languageId = null;
String currency = null; 
String catalogId = null;
String orgEntityId = null;
String token = null;
Integer storeIdInt = null; 
String resultMsg = null;

// get the command context from the request
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");

// Without a command context, locale, storeId, languageId and orgEntityId stay null. A null
// languageId is then printed as the text "null" in getLang.
if (commandContext != null) {
  locale = commandContext.getLocale();
  storeId = commandContext.getStoreId().toString();
  languageId = commandContext.getLanguageId().toString();
  orgEntityId = commandContext.getUserId().toString();
  commandContext.getUser().getRegisterType();
}

// Read here and checked near the end of the page to decide which alert, if any, the script shows.
resultMsg = request.getParameter("resultmsg"); 

// Every visible label and message below is fetched from this locale-specific table by key.
Hashtable resourceNls = (Hashtable)ResourceDirectory.lookup("policyeditor.policyeditorNLS", locale);

      out.write("\r\n\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(locale) );
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print( UIUtil.toHTML((String)resourceNls.get("resourceGroupListTitle")) );
      out.write("</TITLE>\r\n\r\n");

 // List of all Activated members
    ResourceGroupLightListBean listBean; 
    boolean beanCreated = false;
    // The page-scope attribute is looked up and created under one lock. Only a newly created bean
    // gets request parameters and languageId applied below.
    synchronized (pageContext) {
    listBean= (ResourceGroupLightListBean) pageContext.getAttribute("resourcegroupListBean", PageContext.PAGE_SCOPE);
    if(listBean == null){    
      beanCreated = true;
      try {
        listBean= (ResourceGroupLightListBean)Beans.instantiate(
          getClass().getClassLoader(),
          "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBean"
        );
      }
      catch (ClassNotFoundException exc) {
        // Both of these exceptions are Exceptions, so the catch around the page body receives them
        // and passes them to ExceptionHandler.
        throw new InstantiationException(exc.getMessage());
      }
      catch (Exception exc) {
        throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBean", exc);
      }
      pageContext.setAttribute("resourcegroupListBean", listBean, PageContext.PAGE_SCOPE);
    }
    }
    // introspect copies request parameters whose names match bean properties onto the bean. Then
    // languageId is set from the command context, so it wins over any request value.
    if (beanCreated) {
      out.write("\r\n");
      JspRuntimeLibrary.introspect(pageContext.findAttribute("resourcegroupListBean"), request);
      out.write("\r\n");
      JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("resourcegroupListBean"), "languageId", languageId);
      out.write("\r\n");
    }

      out.write("\r\n\r\n");

SortingAttribute sortAtt = new PolicySortingAttribute();

// Get orderby from the request
String orderby = request.getParameter("orderby");

String sortOn         = orderby;
// Only the two known column keys sort. For example, "GRPNAME" sets alias T1 and "DISPLAYNAME" sets
// T2. Any other or missing value leaves sortAtt with no sorting.
if ((orderby != null) && (orderby.equals("GRPNAME") || orderby.equals("DISPLAYNAME"))) {
	if (orderby.equals("GRPNAME"))
		sortAtt.setTableAlias("T1");
	else
		sortAtt.setTableAlias("T2");
	sortAtt.addSorting(sortOn, true);
}

        	((SortedListBean)listBean).setSortAtt(sortAtt);
// The sorting attribute is attached before activate runs, so the bean carries it when it is
// activated for this request.
DataBeanManager.activate(listBean, request);

ResourceGroupLightDataBean[] b = null;
b = listBean.getResourceGroupBeans();

      out.write("\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\n\r\nfunction getResultsSize() { \r\n     return ");
      // The array length becomes getResultsSize(), which the parent frame reads through
      // setResultssize at the end of the page.
      out.print(listBean.getResourceGroupBeans().length);
      out.write("; \r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
      out.print(languageId);
      out.write("\";\r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
      // A missing orderby prints the literal text null, so getSortby returns the string "null".
      out.print(orderby == null ? null : UIUtil.toJavaScript(orderby));
      out.write("\";\r\n}\r\n\r\n\r\n\r\nfunction getresourcegroupNewBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("resourcegroupNewBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getresourcegroupChangeBCT(){\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("resourcegroupChangeBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getresourcegrouplistBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("resourcegrouplistBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowResourcesBCT(){\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("ResourcesBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowActionGroupBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("ActionGroupBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("PoliciesBCT")));
      // Each action builds a URL from the ids the parent frame reports as checked. These ids are
      // the checkbox values written per row. Delete runs only after confirmDialog accepts the
      // localized prompt. It then shows the URL through top, or replaces the parent location when
      // top has no setContent.
      out.write("\";\r\n}\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.resourcegroupListForm.elements.length; i++) \r\n  {\r\n     var e = document.resourcegroupListForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n//        e.checked = false;\r\n     }\t\r\n  }\r\n}\r\n\r\nfunction doNew() {\r\n  deSelectAll();\r\n      var theURL =top.getWebappPath() +'WizardView?XMLFile=policyeditor.resourcegroupNew' +\r\n       '&amp;viewname=NewDynamicListView'+\r\n       '&amp;ActionXMLFile=policyeditor.resourcegroupsList&amp;cmd=resourcegroupListView';\r\n\r\n top.setContent(getresourcegroupNewBCT(), theURL, true)\r\n}\r\n\r\nfunction doChange() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n      var theURL =top.getWebappPath() +'WizardView?XMLFile=policyeditor.resourcegroupChange' +\r\n       '&amp;resGrpId=' + checked +\r\n       '&amp;viewname=NewDynamicListView&amp;lang=' + getLang() +\r\n       '&amp;ActionXMLFile=policyeditor.resourcegroupsList&amp;cmd=resourcegroupListView';\r\n//    alert(theURL);\r\n\r\n  top.setContent(getresourcegroupChangeBCT(), theURL, true)\r\n}\r\n\r\nfunction doDelete() {\r\n  checked = parent.getChecked();\r\n  var theURL = top.getWebappPath() +'ResGrpDeleteCmd?resGrpId=' + checked + \r\n     '&amp;viewtaskname=NewDynamicListView' +\r\n     '&amp;ActionXMLFile=policyeditor.resourcegroupsList&amp;cmd=resourcegroupListView';\r\n//  top.showContent(theURL);\r\n   if (confirmDialog(\"");
      out.print(UIUtil.toJavaScript((String)resourceNls.get("deleteConfirmMsg")));
      out.write("\")) \r\n   {\r\n    deSelectAll();\r\n    if (top.setContent)\r\n    {\r\n      top.showContent(theURL); \r\n      top.refreshBCT(); \r\n    }\r\n    else\r\n    {\r\n      parent.location.replace(theURL);\r\n    }\r\n   }\r\n}\r\n\r\nfunction doShowResources() {\r\n\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowResourcesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ResourcesForResourceGroupView&amp;cmd=ResourcesForResourceGroupView&amp;resourceGroupId=' + checked, true)\r\n}\r\n\r\nfunction doShowActionGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowActionGroupBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ActionGroupsForResourceGroupView&amp;cmd=ActionGroupsForResourceGroupView&amp;resourceGroupId=' + checked, true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowPoliciesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForResourceGroupView&amp;cmd=PoliciesForResourceGroupView&amp;resourceGroupId=' + checked, true)\r\n}\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n");

  // Get the list view parameters
  int start = Integer.parseInt(request.getParameter("startindex"));
  // A missing or non-numeric startindex or listsize makes parseInt throw NumberFormatException. A
  // listsize of 0 makes the division below throw ArithmeticException. Both are caught and
  // displayed by ExceptionHandler.
  int size = Integer.parseInt(request.getParameter("listsize"));
  int stop = start + size;

  String results_table_params = null;
  
  // Clamps the end of the page slice. With start=20, size=10 and 25 groups, stop becomes 25 and
  // rows 20–24 are written. With start=30, stop is 25 and no rows are written.
  if (stop > b.length)
    stop = b.length;
  
int colorVar = 1;
int tableCount = listBean.getResourceGroupBeans().length;
	// totalPages ends up one less than the number of pages. 25 groups at size 10 give 25/10=2,
	// which is kept. 20 groups give 2, and since 20 equals 2*10 it drops to 1. 0 groups give -1.
	int totalPages = (tableCount / size);

if (tableCount == (totalPages * size))
	totalPages--;

    int currentpage = (start / size) +1;
    String pageHeading = null; 

      out.write("\r\n\r\n");
      // The control panel is given the adjusted page value and the total count of groups.
      out.print( comm.addControlPanel("policyeditor.resourcegroupsList", 
                                totalPages, tableCount, locale));
      out.write("\r\n<FORM NAME=\"resourcegroupListForm\" action=\"\" method=\"GET\">\r\n\r\n");
      out.print( comm.startDlistTable(results_table_params) );
      out.write("\r\n");
      out.print( comm.startDlistRowHeading() );
      out.write("\r\n");
      out.print( comm.addDlistCheckHeading() );
      out.write("\r\n");
      // Each sortable heading passes its sort key and whether it matches the current orderby. The
      // description column uses "none" and is never marked as sorted.
      out.print(comm.addDlistColumnHeading((String)resourceNls.get("resourcegroupNameHeader"), "GRPNAME", "GRPNAME".equals(orderby)) );
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)resourceNls.get("displayNameHeader"), "DISPLAYNAME", "DISPLAYNAME".equals(orderby)) );
      out.write("\r\n");
      out.print( comm.addDlistColumnHeading((String)resourceNls.get("resourcegroupDescriptionHeader"), "none", false) );
      out.write("\r\n");
      out.print( comm.endDlistRow() );
      out.write("\r\n         \r\n");

 // Rows alternate colorVar between 1 and 2, starting at 1 for the first row of each page.
 for (int i = start; i < stop; i++) {

      out.write("\r\n\r\n");
      out.print( comm.startDlistRow(colorVar) );
      out.write("\r\n");
      // The checkbox value is the resource group id. This is what parent.getChecked() hands to the
      // change, delete and show actions.
      out.print( comm.addDlistCheck(b[i].getResourceGroupId().toString(), "none") );
      out.write("\r\n");
      out.print( comm.addDlistColumn(UIUtil.toHTML(b[i].getResourceGroupBaseName()), "none") );
      out.write("\r\n");
      out.print( comm.addDlistColumn(UIUtil.toHTML(b[i].getResourceGroupName()), "none") );
      out.write("\r\n");
      out.print( comm.addDlistColumn(UIUtil.toHTML(b[i].getResourceGroupDescription()), "none") );
      out.write("\r\n");
      out.print( comm.endDlistRow() );
      out.write("\r\n  \r\n");

  // swap the color 
  if (colorVar == 1)
	colorVar = 2;
  else 
	colorVar = 1;
}

      out.write("   \r\n\r\n");
      out.print( comm.endDlistTable() );
      out.write("\r\n\r\n   \r\n</FORM>\r\n\r\n");
 
// Decided on the full list length rather than the slice, so a page past the end still shows no
// empty-list text.
if (b.length == 0) {
  

      out.write("\r\n<P>\r\n<P>\r\n");
      out.println( UIUtil.toHTML((String)resourceNls.get("emptyresourcegroupList")) );
}

      // Tells the parent frame the list has loaded and how many groups exist in total.
      out.write("\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n   parent.afterLoads();\r\n   parent.setResultssize(getResultsSize());\r\n");

// An empty or absent resultmsg produces no alert. Otherwise the value is used as a key into the
// NLS table.
if (resultMsg != null && !resultMsg.equals("")) {	
	if (resultMsg.equals("resourceGroupDeleteNotAllowed")) {
		   String notDeleted = request.getParameter("resGrpsNotDeleted");
		   int count = Integer.parseInt (request.getParameter("countNotDeleted"));
		   String notAlerted = null;
		   // With fewer than 5 undeleted groups, the alert is the names plus the message. At 5 or
		   // more, for example 7, it is the names, the "first five" text, "7", the not-deleted
		   // text and the message. A missing countNotDeleted throws NumberFormatException.
		   if (count < 5) {
			notAlerted = notDeleted + " " + UIUtil.toHTML((String)resourceNls.get(resultMsg));				
					}
		   else {
			notAlerted = notDeleted + " " + UIUtil.toHTML((String) resourceNls.get("deleteFirstFive")) + " " + count + " " + UIUtil.toHTML((String) resourceNls.get("resourceGroupNotDeleted")) + " " + UIUtil.toHTML((String)resourceNls.get(resultMsg));				
				}
	
		   

      out.write("\r\n   alertDialog('");
      out.print( UIUtil.toJavaScript(notAlerted));
      // Clearing the parent form's fields keeps a later reload of the list from repeating the same
      // alert.
      out.write("');\r\n   parent.generalForm.resultmsg.value = \"\";\r\n   parent.generalForm.resGrpsNotDeleted.value=\"\";\r\n");

	}
	else {     //resultMsg is something else

      out.write("\r\n   alertDialog('");
      // Any other result key is shown through the same NLS lookup. A key missing from the table
      // yields null.
      out.print( UIUtil.toJavaScript((String)resourceNls.get(resultMsg)));
      out.write("');\r\n   parent.generalForm.resultmsg.value = \"\";\r\n");

	}
}

      out.write("\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

}
catch ( Exception excep1) {
  // Renders an error page for any Exception from the page body, including parse failures, bean
  // creation failures and lookups on a null command context.
  ExceptionHandler.displayJspException(request, response, excep1);
}

      out.write("\r\n\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded first, so the error handling does not follow a half-written
      // page.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!fTagObjects.empty())
        ((Tag)fTagObjects.pop()).release();
      // The factory may be null only if getDefaultFactory was never reached, which is why it is
      // checked before releasing the page context.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

}
