/*
 * Renders one page of a sortable, paged list of the resources that belong to a single resource
 * group, for display inside a frame set. The service method reads locale and language from the
 * request's CommandContext and loads localized strings. It then builds or reuses a page-scoped
 * list bean, sets its sort order and group id from request parameters, and activates it through
 * DataBeanManager to fetch the resources. It writes JavaScript helpers that the parent frames
 * call, a paging control panel, and table rows from startindex up to startindex plus listsize.
 * When the group has no resources it adds an empty-list message.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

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

public class _ResourcesForResourceGroup_5F_view extends HttpJspBase {


    static final String fHeader = "";
    /**
     * Static flag shared by all instances; it is tested outside and again inside the synchronized
     * block so _jspx_init, which is empty here, runs at most once.
     */
    private static boolean _jspx_inited = false;
    public final void _jspx_init() throws JspException {
    }
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        Stack cleanUp = new Stack(); 


        try {
            if (_jspx_inited == false) {
                synchronized (this) {
                    if (_jspx_inited == false) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Requests no session, an 8192-character buffer and auto-flush, with an empty error
            // page URL.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();


// Header comment blocks go to the client as HTML comments before any markup.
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
out.write("\r\n\r\n");
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
      // Replaces the ISO-8859-1 type set earlier so the page is sent as UTF-8; setContentType
      // takes effect only while the response is uncommitted, and only comment text has been
      // buffered so far.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

// Together these three headers stop browsers and proxies from caching the list, so each visit
// fetches current data; Expires 0 is a date in the past.
response.setHeader("Pragma", "No-cache");
out.write("\r\n");
response.setDateHeader("Expires", 0);
out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
 
      try {
         
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print("");
out.write("\r\n\r\n");

        Locale   jLocale         = null;
        String   storeId         = null;
        String   jLanguageId     = null;
        String   jUserId         = null;
        String   registerType    = null;

        CommandContext cmdContext =
           (CommandContext) request.getAttribute("CommandContext");

        // Without a CommandContext attribute all five values stay null and are passed on as null
        // to the bundle lookup, CSS lookup and bean language below.
        if (cmdContext != null) {
            jLocale = cmdContext.getLocale();
            storeId = cmdContext.getStoreId().toString();
            jLanguageId = cmdContext.getLanguageId().toString();
            jUserId = cmdContext.getUserId().toString();
            registerType = cmdContext.getUser().getRegisterType();
        }

	String resultmsg = request.getParameter("resultmsg");
	String ownerId = request.getParameter("ownerId");
	

	// Bundle name looked up by locale next; nls supplies every title, heading, breadcrumb and
	// empty-list string on this page.
	String xmlFile_1= "policyeditor.policyeditorNLS";

	// Get message resource bundle (based on locale)
        Hashtable nls = (Hashtable)ResourceDirectory.lookup(xmlFile_1,jLocale);
	
      
out.write("\r\n\r\n<link rel=stylesheet href=\"");
out.print( UIUtil.getCSSFile(jLocale));
out.write("\" type=\"text/css\">\r\n<TITLE>");
out.print( UIUtil.toHTML((String)nls.get("ResourcesViewTitle")) );
out.write("</TITLE>\r\n\r\n");

    com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBeanUtility resourcesBean = null;

    Object target = null;
    boolean beanCreated = false;

    // Reuses a bean stored under resourcesForResourceGroupBean in page scope, or creates one
    // through java.beans.Beans and stores it there. Page scope lasts only for this request.
    // beanCreated records which case applied, so only a new bean gets its languageId set.
    synchronized (pageContext) {
        target = pageContext.getAttribute("resourcesForResourceGroupBean", PageContext.PAGE_SCOPE);
        if (target == null) {
            beanCreated = true;
	    try {
	        target = java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBeanUtility");
	    }
	    catch (ClassNotFoundException exc) {
	        // A missing class becomes an InstantiationException and any other failure a
	        // ServletException naming the class; the catch at the end of the inner try reports
	        // both through ExceptionHandler.
	        throw new InstantiationException(exc.getMessage());
	    }
	    catch (Exception exc) {
	        throw new ServletException("" + " Cannot create bean of class " + "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBeanUtility", exc);
	    }
            pageContext.setAttribute("resourcesForResourceGroupBean", target, PageContext.PAGE_SCOPE);  
        }
    }
    resourcesBean = (com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBeanUtility)target;

    // a newly created bean gets the current language
    if (beanCreated) {
out.write("\r\n");
        // Sets the languageId property on the bean found by name, using the string language id
        // from the CommandContext.
        JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("resourcesForResourceGroupBean"), "languageId", jLanguageId);
out.write("\r\n");
    }

out.write("\r\n\r\n");

  
    boolean isSorted = true;
    String  column;
    SortingAttribute sortAtt = new PolicySortingAttribute();
    
    // Sorting is applied only when orderby is present and is neither empty nor the literal text
    // null, which this page's own getSortby returns when no column was given. RESCLASSNAME and any
    // unknown column use alias T1, and DISPLAYNAME uses T4. For example, orderby=DISPLAYNAME adds
    // a sort on DISPLAYNAME with alias T4 and the flag isSorted, which is always true here.
    if ((column = request.getParameter("orderby")) != null && 
               !column.equals("null") && !column.equals("")) {
    
        if ((column).equals("RESCLASSNAME"))
	   sortAtt.setTableAlias("T1");
        else if ((column).equals("DISPLAYNAME"))
	   sortAtt.setTableAlias("T4");
	else
	   sortAtt.setTableAlias("T1");
	
        sortAtt.addSorting(column, isSorted);
    }
    // Sort settings and the group id must be set before activate, because activation fills the
    // list that getResourceBeans returns. A missing or non-numeric resourceGroupId makes
    // Integer.valueOf throw, and the inner catch reports the error.
    resourcesBean.setSortAtt(sortAtt);
    resourcesBean.setResourceGroupId(Integer.valueOf(request.getParameter("resourceGroupId")));
    DataBeanManager.activate(resourcesBean, request);
    
    ResourceLightDataBean[] resources = resourcesBean.getResourceBeans();

out.write("\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getOwnerId() {\r\n   return \"");
// A null ownerId prints as the text null inside the quotes; any other value is escaped for a
// JavaScript string literal.
out.print( ownerId == null ? null : UIUtil.toJavaScript(ownerId) );
out.write("\";\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
// Total count of all resources in the group, not only this page; the closing script hands it to
// the parent frame through setResultssize.
out.print( resourcesBean.getResourceBeans().length );
out.write("; \r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
out.print( jLanguageId );
out.write("\";\r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
out.print( column == null ? null : UIUtil.toJavaScript(column) );
out.write("\";\r\n}\r\n\r\n\r\n\r\n\r\n\r\nfunction getShowActionsBCT(){\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nls.get("ActionsBCT")) );
out.write("\";\r\n}\r\n\r\nfunction getShowResourceGroupBCT() {\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nls.get("ResourceGroupBCT")) );
out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nls.get("PoliciesBCT")) );
out.write("\";\r\n}\r\nfunction getShowMemberGroupBCT() {\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nls.get("MemberGroupBCT")) );
// Each doShow function reads the checked resource ids from the parent frame, clears those
// selections, and replaces the content frame with a related list for that resource, passing
// ownerId along.
out.write("\";\r\n}\r\n\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.ResourcesForResourceGroupViewForm.elements.length; i++) \r\n  {\r\n     var e = document.ResourcesForResourceGroupViewForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\n\r\nfunction doShowActions() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\ntop.setContent(getShowActionsBCT(), top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.ActionsForResourceView&amp;cmd=ActionsForResourceView&amp;resourceId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowResourceGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n  top.setContent(getShowResourceGroupBCT(), top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.ResourceGroupsForResourceView&amp;cmd=ResourceGroupsForResourceView&amp;resourceId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\ntop.setContent(getShowPoliciesBCT(), top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForResourceView&amp;cmd=PoliciesForResourceView&amp;resourceId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\nfunction doShowMemberGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowMemberGroupBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.MemberGroupsForResourceView&amp;cmd=MemberGroupsForResourceView&amp;resourceId=' + checked + '&amp;ownerId=' + getOwnerId(),true)\r\n}\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n");

      // startindex and listsize are required, and a missing or non-numeric value throws
      // NumberFormatException into the inner catch. endIndex is clamped to the array length. For
      // example, startindex 20 and listsize 10 with 25 resources shows rows 20 to 24.
      int startIndex = (Integer.parseInt(request.getParameter("startindex")));
      int listSize = (Integer.parseInt(request.getParameter("listsize")));
      int endIndex = startIndex + listSize;

      if (endIndex > resources.length) {
          endIndex = resources.length;
      }

      int cntr = 1;	// for tracking odd/even rows
	String tableName = null;	// no table name is passed
      
      // listsize in lower case is the total resource count; listSize is the page size taken from
      // the request.
      int listsize = resourcesBean.getResourceBeans().length;
      
      // lastPageNum is the zero-based index of the last page. With 10 per page, 25 resources give
      // 25/10 = 2, while 20 resources give 2, reduced to 1 because the division is exact. Zero
      // resources give -1. A page size of zero throws ArithmeticException here.
      int lastPageNum = listsize / listSize;
      if (listsize == (lastPageNum * listSize)) {
      		lastPageNum--;
      }

      // current page position
      	int currentPageNum = (startIndex / listSize) + 1;

      
out.write("\r\n\r\n");
// The control panel receives the command name, the last page index and the total count, and uses
// them to draw the paging controls.
out.print( comm.addControlPanel("policyeditor.ResourcesForResourceGroupView",   // Command Name
			lastPageNum, listsize, jLocale) );
out.write("\r\n<FORM NAME=\"ResourcesForResourceGroupViewForm\" action=\"\" method=\"GET\">\r\n\r\n");
out.print( comm.startDlistTable(tableName) );
out.write("\r\n");
out.print( comm.startDlistRowHeading() );
out.write("\r\n");
out.print( comm.addDlistCheckHeading() );
out.write("\r\n\r\n");
// Each heading passes the key that comes back as orderby and is marked as sorted when it matches
// the current column; the description heading passes none and is never marked.
out.print( comm.addDlistColumnHeading((String)nls.get("NameHeader"), "RESCLASSNAME",  
                            "RESCLASSNAME".equals(column)) );
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nls.get("DisplayNameHeader"), "DISPLAYNAME",  
                            "DISPLAYNAME".equals(column)) );
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nls.get("DescriptionHeader"), "none", false) );
out.write("\r\n\r\n");
out.print( comm.endDlistRow() );
out.write("\r\n         \r\n");
// The checkbox value is the resource's ResCgryId, which the doShow scripts read back through
// parent.getChecked; class name, display name and description are HTML-escaped before output.
for (int i = startIndex; i < endIndex; i++) {

      	// Add check box
        String checkValue = (resources[i].getResCgryId()).toString();
out.write("\r\n\r\n");
out.print( comm.startDlistRow(cntr) );
out.write("\r\n\r\n");
out.print( comm.addDlistCheck(checkValue, "none") );
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(resources[i].getClassName()), "none" ) );
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(resources[i].getResourceName()), "none" ) );
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(resources[i].getResourceDescription()), "none" ) );
out.write("\r\n\r\n");
out.print( comm.endDlistRow() );
out.write("\r\n  \r\n");
// cntr alternates 1, 2, 1, and so on, so startDlistRow receives different values for odd and even
// rows.
if (cntr == 1) {
		cntr = 2;
	} else {
		cntr = 1;
	}

    }   //End the list 
   
out.write("   \r\n\r\n");
out.print( comm.endDlistTable() );
out.write("\r\n\r\n   \r\n</FORM>\r\n\r\n");

// Print out the message if there is no resource linked with this resource group.
if (resources.length == 0) {
      
out.write("\r\n<P>\r\n<P>\r\n");
out.println( UIUtil.toHTML((String)nls.get("emptyResourcesForResourceGroupView")) );
}
      
// Tells the parent frame that loading has finished and reports the total count through
// getResultsSize.
out.write("\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n           parent.afterLoads();\r\n           parent.setResultssize(getResultsSize());\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
}
catch (Exception exc) {
    // Any exception in the page body, such as a parse failure or a bean error, is rendered here
    // and does not reach the outer Throwable handler.
    com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, exc);
}

out.write("\r\n\r\n");
  } catch( Throwable t ) {
	// For errors outside the inner try, buffered output is discarded when the writer buffers, and
	// the throwable goes to the page context's error handling.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	}
	finally {
	
	// Nothing in this page pushes onto cleanUp, so this loop finds it empty; the page context goes
	// back to the factory whenever the factory was obtained.
	while (!cleanUp.isEmpty()) {
		((Tag)cleanUp.pop()).release();
	}
	
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
	}
}
