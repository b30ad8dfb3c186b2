/*
 * Renders an HTML list page of the actions attached to one access-control policy. It reads locale
 * and language from the request's CommandContext and loads localized labels. It then fills a
 * page-scoped list bean with a sort order and policy id taken from request parameters, activates
 * it, and writes one page of rows selected by the startindex and listsize parameters. Embedded
 * JavaScript hands the owner id, result count, sort key and breadcrumb labels to the enclosing
 * frames, and opens related views for the checked action. Exceptions in the page body go to
 * ExceptionHandler; anything that escapes goes to the page context's exception handling.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionLightListBeanUtility;
import com.ibm.commerce.accesscontrol.policyeditor.objimpl.ActionLight;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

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

public class _ActionsForPolicy_5F_view extends HttpJspBase {

	/**
	 * Printed into the HEAD section at the start of the HTML body output.
	 */
	static final String fHeader = "";

  /**
   * Static, so the one-time init in _jspService runs once per class, not once per instance.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  /**
   * Handles each request; all page output is built here in one pass.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // Any tags pushed here are popped and released in the finally block.
    Stack _jspx_tagStack = new Stack();

    try {
      // The outer check skips the lock on ordinary requests. The inner check stops a second init
      // when two threads both passed the outer check.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Replaced by the UTF-8 type further down; that works because output up to then sits
      // uncommitted in the 8192-byte buffer.
      response.setContentType("text/html;charset=ISO-8859-1");
      // No error page, no session, an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n\r\n");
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
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // These three headers stop the browser from caching the list, so each visit re-reads the
      // policy's actions.
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// Exceptions from here on, including bad number parameters, are shown through ExceptionHandler
// rather than the outer Throwable handler.
try {

      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
      out.print(fHeader);
      out.write("\r\n\r\n");
      				
	// Initialize variables
	Locale jLocale 			= null;
	String storeId			= null;
	String jLanguageId		= null;

	Hashtable policyResources	= null;
	
	// If no CommandContext attribute is present, jLocale and jLanguageId stay null and null is
	// passed on to the resource lookup and the bean.
	com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");

	if(commandContext != null){
	    jLocale = commandContext.getLocale();
	    storeId = commandContext.getStoreId().toString();
	    jLanguageId = commandContext.getLanguageId().toString();
	    String jUserId = commandContext.getUserId().toString();
	    String registerType = commandContext.getUser().getRegisterType();
	}
	
	    String resultmsg = request.getParameter("resultmsg");
	String ownerId = request.getParameter("ownerId");
				
	// Every label, title and breadcrumb text below comes from this table; a null result makes the
	// first get call throw, which the catch below handles.
	policyResources = (Hashtable)ResourceDirectory.lookup("policyeditor.policyeditorNLS", jLocale);
				
      out.write("\r\n\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(UIUtil.toHTML((String) policyResources.get("ResourcesViewTitle")));
      out.write("</TITLE>\r\n\r\n");
      ActionLightListBeanUtility actionsForPolicyBean = null;
      boolean beanCreated = false;
// Fetches the bean from page scope or creates it and stores it there; beanCreated records which
// happened.
synchronized (pageContext) {
      actionsForPolicyBean = (ActionLightListBeanUtility) pageContext.getAttribute("actionsForPolicyBean", PageContext.PAGE_SCOPE);
      if (actionsForPolicyBean == null) {
        beanCreated = true;
        try {
          actionsForPolicyBean = (ActionLightListBeanUtility) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ActionLightListBeanUtility");
        }
        catch (ClassNotFoundException exc) {
          // Both failure paths are caught by the Exception handler at the end of the page body and
          // displayed.
          throw new InstantiationException(exc.getMessage());
        }
        catch (Exception exc) {
          throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.ActionLightListBeanUtility", exc);
        }
        pageContext.setAttribute("actionsForPolicyBean", actionsForPolicyBean, PageContext.PAGE_SCOPE);
      }
}
      // the language is only set on a freshly created bean
      if (beanCreated) {
      out.write("\r\n");
	// Sets the languageId property by name through bean introspection.
	JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("actionsForPolicyBean"), "languageId", jLanguageId);
      out.write("\r\n");
      }
      out.write("\r\n\r\n");

String order_by = null;
String orderby  = request.getParameter("orderby");

com.ibm.commerce.base.util.SortingAttribute sortArg = new com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute();

order_by = orderby;
    
// Example: orderby=DISPLAYNAME gives alias T3 sorted on DISPLAYNAME; any other non-empty value
// except ACTION sets alias T4 with no sort column; null, "null" or empty leaves sortArg as
// constructed.
if ( orderby != null && !orderby.equals("null") && !orderby.equals("") )
{
 if ( orderby.equals("ACTION") ) {
 	sortArg.setTableAlias("T4");
 	sortArg.addSorting("ACTION",true);
 }
 else if ( orderby.equals("DISPLAYNAME") ) {
 	sortArg.setTableAlias("T3");
 	sortArg.addSorting("DISPLAYNAME",true);
 }
 else  {
 	sortArg.setTableAlias("T4");
 }
}
actionsForPolicyBean.setSortAtt(sortArg);
// A missing or non-numeric policyId throws NumberFormatException here, before the bean is
// activated.
actionsForPolicyBean.setPolicyId(Integer.valueOf(request.getParameter("policyId")));
// Activation fills the bean, so getActionBeans is only read after this call.
com.ibm.commerce.beans.DataBeanManager.activate(actionsForPolicyBean, request);
ActionLightDataBean[] actionLightBeans = actionsForPolicyBean.getActionBeans();

      out.write("\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getOwnerId() {\r\n   return \"");
      // A null ownerId prints the text null inside the quotes, so the script gets the string
      // "null".
      out.print(ownerId == null ? null : UIUtil.toJavaScript(ownerId));
      out.write("\";\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
      // This count reaches the parent frame through parent.setResultssize in the closing script.
      out.print(actionsForPolicyBean.getActionBeans().length);
      out.write("; \r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
      out.print(jLanguageId);
      out.write("\";\r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
      out.print(orderby == null ? null : UIUtil.toJavaScript(orderby));
      out.write("\";\r\n}\r\n\r\n\r\nfunction getShowActionGroupBCT(){\r\n  return \"");
      out.print(UIUtil.toJavaScript((String) policyResources.get("ActionGroupBCT")));
      out.write("\"; \r\n}\r\n\r\nfunction getShowResourcesBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String) policyResources.get("ResourcesBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String) policyResources.get("PoliciesBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowMemberGroupBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String) policyResources.get("MemberGroupBCT")));
      out.write("\";\r\n}\r\n\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.ActionsForPolicyViewForm.elements.length; i++) \r\n  {\r\n     var e = document.ActionsForPolicyViewForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\nfunction doShowActionGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\ntop.setContent(getShowActionGroupBCT(), top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ActionGroupsForActionView&amp;cmd=ActionGroupsForActionView&amp;actionId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowResources() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n  top.setContent(getShowResourcesBCT(), top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ResourcesForActionView&amp;cmd=ResourcesForActionView&amp;actionId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\ntop.setContent(getShowPoliciesBCT(), top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForActionView&amp;cmd=PoliciesForActionView&amp;actionId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\nfunction doShowMemberGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowMemberGroupBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.MemberGroupsForActionView&amp;cmd=MemberGroupsForActionView&amp;actionId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n");

// Both parameters are required integers. The end index is clamped to the array length. Example:
// startindex 20, listsize 10 and 25 actions give an end of 25, so rows 20 to 24 are shown.
int	iBeginIndex = Integer.parseInt(request.getParameter("startindex"));	
int	listSize    = Integer.parseInt(request.getParameter("listsize"));	
int	iEndIndex = iBeginIndex + listSize;
if (iEndIndex > actionLightBeans.length)
{
  iEndIndex = actionLightBeans.length;
}

// Alternates between 1 and 2 per row so that rows are striped.
int	colorFlag = 1;
int lenTmp =  actionsForPolicyBean.getActionBeans().length;
// Yields the zero-based index of the last page. Examples: 25 actions with listsize 10 give 2, and
// 20 actions give 2-1=1. No actions give -1, and a listsize of 0 throws ArithmeticException.
int pages = lenTmp / listSize;
if (lenTmp == (pages * listSize) ) {
	pages = pages - 1;
}
String 	dListTitle = null;
// One-based page number; startindex 20 with listsize 10 gives page 3.
int	pageNumber	= iBeginIndex / listSize + 1;
String	orientation = null;

      out.write("\r\n\r\n");
      // The control panel is sized from the page index and the total action count computed above.
      out.print(comm.addControlPanel("policyeditor.ActionsForPolicyView",pages,lenTmp,jLocale));
      out.write("\r\n<FORM NAME=\"ActionsForPolicyViewForm\" action=\"\" method=\"GET\">\r\n\r\n");
      out.print(comm.startDlistTable(dListTitle));
      out.write("\r\n");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n");
      out.print(comm.addDlistCheckHeading() );
      out.write("\r\n");
      // The third argument marks the column the list is currently sorted by; the description
      // heading uses "none" and is never marked.
      out.print(comm.addDlistColumnHeading((String) policyResources.get("NameHeader"),"ACTION","ACTION".equals(order_by)));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String) policyResources.get("DisplayNameHeader"),"DISPLAYNAME","DISPLAYNAME".equals(order_by)));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String) policyResources.get("DescriptionHeader"),"none",false));
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n         \r\n");
  // When startindex is at or past the clamped end the loop writes no rows; a negative startindex
  // throws on the array access.
  for ( int a = iBeginIndex; a < iEndIndex; a++  ) {
      out.write("\r\n\r\n");
      out.print(comm.startDlistRow(colorFlag));
      out.write("\r\n\r\n");
      // The checkbox carries the action id, which the doShow script functions pass on as actionId.
      out.print(comm.addDlistCheck(((ActionLight) actionLightBeans[a]).getActionId().toString(), "none"));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML( ((ActionLight) actionLightBeans[a]).getActionBaseName()  ),"none"));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML( ((ActionLight) actionLightBeans[a]).getActionName()  ),"none"));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML( ((ActionLight) actionLightBeans[a]).getActionDescription()  ),"none"));
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n  \r\n");

	// Flip after each row so the next row gets the other stripe.
	if (colorFlag == 1) {
	    colorFlag = 2;
	} else { colorFlag = 1; }
    }
      out.write("   \r\n\r\n");
      out.print(comm.endDlistTable());
      out.write("\r\n\r\n   \r\n</FORM>\r\n\r\n");

    // The empty-list message appears below the empty table, not in place of it.
    if (actionLightBeans.length == 0) {

      out.write("\r\n<P>\r\n<P>\r\n");
      out.println(UIUtil.toHTML((String) policyResources.get("emptyActionsForPolicyView")));

    }

      // Tells the parent frame that loading is finished and passes the total result count.
      out.write("\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n           parent.afterLoads();\r\n           parent.setResultssize(getResultsSize());\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

} catch (Exception e) {
  // Displays errors raised anywhere in the page body.
  ExceptionHandler.displayJspException(request, response, e);
}

      out.write("\r\n\r\n");
} catch (Throwable t) {
  // Drops buffered partial output before the page context handles the throwable.
  if (out != null && out.getBufferSize() != 0)
    out.clearBuffer();
  if (pageContext != null) pageContext.handlePageException(t);
} finally {
  // Release runs whether the page succeeded or failed, then the page context is returned to the
  // factory.
  while (!_jspx_tagStack.empty()) {
    ((Tag) _jspx_tagStack.pop()).release();
  }
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
