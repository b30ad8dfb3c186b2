/*
 * Renders an HTML list of the action groups tied to one resource group, with sorting and paging
 * driven by request parameters. It reads locale and language from the request's command context
 * and loads localized strings. It fills a list bean with the sort and resource group id, activates
 * it, and writes one page of rows plus JavaScript helpers that a parent frame calls. Errors inside
 * the page body go to ExceptionHandler; any other throwable clears the buffer and goes to the page
 * context.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightListBeanUtility;
import com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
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

public class _ActionGroupsForResourceGroup_5F_view extends HttpJspBase {
    static final String fHeader = "";


    /**
     * Static, so one init pass covers every instance; it is checked again under the lock so that
     * two first requests do not both run _jspx_init.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
      JspFactory  _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out           = null;
      Stack _jspxTagStack     = new Stack();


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
        // Arguments: no error page, no session, an 8192-character buffer, and auto-flush on, so
        // the header calls below still take effect until the buffer first fills.
        pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();

	

      out.write("\r\n");
      out.write("\r\n\r\n");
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

	// Sets the content type again, with UTF-8 in place of the earlier ISO-8859-1 value.
	response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");

	// Avoid caching of the page
	response.setHeader("Pragma","No-cache");
      out.write("\r\n");
	// An Expires date of 0 lies in the past, so browsers treat the page as already stale.
	response.setDateHeader ("Expires", 0);
      out.write("\r\n");
	response.setHeader("Cache-Control","no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
try {
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print(fHeader);
      out.write("\r\n\r\n");

	Locale jLocale = null;
	String jLanguageId = null;

	// If the request carries no command context, jLocale and jLanguageId stay null and are passed
	// on as null.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
		
	if (cmdContext != null) {
		jLocale		   = cmdContext.getLocale();
		cmdContext.getStoreId().toString();
		jLanguageId	   = cmdContext.getLanguageId().toString();
		cmdContext.getUserId().toString();
		cmdContext.getUser().getRegisterType();
	}

	request.getParameter("resultmsg");
	String rdOwnerId = request.getParameter("ownerId");

	// retrieve the NLS strings
	Hashtable nlsupd_rsc	 = (Hashtable)ResourceDirectory.lookup("policyeditor.policyeditorNLS", jLocale);

      out.write("\r\n\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      // UIUtil.toHTML is applied to the localized title before it goes into the TITLE element.
      out.print( UIUtil.toHTML((String)nlsupd_rsc.get("ResourcesViewTitle")) );
      out.write("</TITLE>\r\n\r\n");
 

	ActionGroupLightListBeanUtility bnViewGroupList = null;
	// the language is only set on a newly created bean
	boolean beanCreated = false;

	
	// Page-scope attributes belong to this request's page context, so on a fresh context the
	// lookup finds nothing and a new bean is built and stored.
	synchronized (pageContext) {
		bnViewGroupList = (ActionGroupLightListBeanUtility) pageContext.getAttribute("actionGroupForResourceGroupBean",PageContext.PAGE_SCOPE);

		if (bnViewGroupList == null) {
			beanCreated = true;
			try {
				bnViewGroupList = (ActionGroupLightListBeanUtility) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightListBeanUtility");
			}  catch (ClassNotFoundException exc) {
				// ClassNotFoundException is rethrown as InstantiationException; any other failure
				// becomes a ServletException; both reach the inner catch below.
				throw new InstantiationException(exc.getMessage());
			}  catch (Exception exc) {
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightListBeanUtility", exc);
			}
			pageContext.setAttribute("actionGroupForResourceGroupBean", bnViewGroupList, PageContext.PAGE_SCOPE);
		}
	}

	if (beanCreated) {

      out.write("\r\n");
      // findAttribute searches every scope and finds the bean in page scope, where it was just
      // stored.
      JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("actionGroupForResourceGroupBean"), "languageId", jLanguageId);
      out.write("\r\n");

	}	

      out.write("\r\n\r\n");
 

	//Sort Object
	SortingAttribute jSort = new PolicySortingAttribute();
	String jOrderby = request.getParameter("orderby");

	String orderby = jOrderby;

	// define 3 basic order by criteria
	if (orderby != null && !orderby.equals("null") && !orderby.equals("") ) {
		if (orderby.equals("GROUPNAME")) {
			jSort.setTableAlias("T5");
		} else if (orderby.equals("DISPLAYNAME")) {
			jSort.setTableAlias("T4");
		} else {		// otherwise, default to name
			orderby = "GROUPNAME";
			jSort.setTableAlias("T5");
		}
		jSort.addSorting(orderby, true);
	}

	// Set the bean to sort on the specified column.
	bnViewGroupList.setSortAtt(jSort);

	String resourceGroupId = request.getParameter("resourceGroupId");
	// A missing or non-numeric resourceGroupId makes Integer.valueOf throw NumberFormatException,
	// which the inner catch hands to ExceptionHandler.
	bnViewGroupList.setResourceGroupId( Integer.valueOf(resourceGroupId));

	// Initialize the bean.
	DataBeanManager.activate(bnViewGroupList, request);

	// Read only after activation, because the array comes from the activated bean; it is reused
	// below for paging and rows.
	ActionGroupLightDataBean[] data = bnViewGroupList.getActionGroupBeans();

      out.write("\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getOwnerId() {\r\n   return \"");
      // When ownerId is absent, print receives a null String and writes the text null, so
      // getOwnerId returns the string "null".
      out.print(rdOwnerId == null ? null : UIUtil.toJavaScript(rdOwnerId));
      out.write("\";\r\n}\r\n\r\nfunction getResourceGroupId() {\r\n   return \"");
      out.print(resourceGroupId);
      out.write("\";\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
      // Total number of matches over all pages, not only the rows shown on this page.
      out.print(bnViewGroupList.getActionGroupBeans().length);
      out.write("; \r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
      out.print(jLanguageId);
      out.write("\";\r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
      out.print(jOrderby == null ? null : UIUtil.toJavaScript(jOrderby));
      out.write("\";\r\n}\r\n\r\n\r\n\r\n\r\nfunction getactiongroupNewBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)nlsupd_rsc.get("actiongroupNewBCT")));
      out.write("\";\r\n}");
   
      out.write("\r\n\r\nfunction getactiongroupChangeBCT(){\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)nlsupd_rsc.get("actiongroupChangeBCT")));
      out.write("\";\r\n}");
   
      out.write("\r\n\r\nfunction getactiongrouplistBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)nlsupd_rsc.get("actiongrouplistBCT")));
      out.write("\";\r\n}");
   
      out.write("\r\n\r\n\r\nfunction getShowActionsBCT(){\r\n  return \"");
      out.print( UIUtil.toJavaScript((String)nlsupd_rsc.get("ActionsBCT")) );
      out.write("\";\r\n}\r\n\r\nfunction getShowResourceGroupBCT() {\r\n  return \"");
      out.print( UIUtil.toJavaScript((String)nlsupd_rsc.get("ResourceGroupBCT")) );
      out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
      out.print( UIUtil.toJavaScript((String)nlsupd_rsc.get("PoliciesBCT")) );
      // deSelectAll removes each row checkbox except select_deselect from the parent's selection.
      // It runs before each doShow function sends the checked ids and the owner id to another list
      // view.
      out.write("\";\r\n}\r\n\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.ActionGroupsForResourceGroupViewForm.elements.length; i++) \r\n  {\r\n     var e = document.ActionGroupsForResourceGroupViewForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\n\r\nfunction doShowActions() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowActionsBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ActionsForActionGroupView&amp;cmd=ActionsForActionGroupView&amp;actionGroupId=' + checked + '&amp;ownerId=' + getOwnerId()\r\n, true)\r\n}\r\nfunction doShowResourceGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowResourceGroupBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ResourceGroupsForActionGroupView&amp;cmd=ResourceGroupsForActionGroupView&amp;actionGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowPoliciesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForActionGroupView&amp;cmd=PoliciesForActionGroupView&amp;actionGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n");
      // Under IE, detected through document.all, onLoad runs at once while the body is parsed.
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n");

	// Get page size and start index	
	int startIndex = Integer.parseInt(request.getParameter("startindex"));
	// Both startindex and listsize are required integers. A missing or bad value throws
	// NumberFormatException, and the inner catch reports it.
	int pageSize = Integer.parseInt(request.getParameter("listsize"));
	// end is clamped to the data length. For example, startIndex 20, pageSize 10 and 25 items give
	// end 25, so 5 rows are shown.
	int end = ((startIndex+pageSize) > data.length)? data.length : (startIndex+pageSize);
	int classId = 1;					// used for drawing alternating rows

	int Max = bnViewGroupList.getActionGroupBeans().length;
	// pageNum is the zero-based index of the last page. For example, 25 items at 10 per page give
	// 2, and 20 items give 2, which is then decremented to 1.
	int pageNum = (Max/pageSize); 
       		if (Max == pageNum * pageSize) 
          		pageNum--;
		
	String PageURL = null;								   
	int start = startIndex/pageSize + 1;
	Object propId = null;

      out.write("\r\n\r\n");
// The control panel receives the last page index and the total count for the named list view.
out.print( comm.addControlPanel("policyeditor.ActionGroupsForResourceGroupView", pageNum, Max, jLocale) );
      out.write("\r\n<FORM NAME=\"ActionGroupsForResourceGroupViewForm\" action=\"\" method=\"GET\">\r\n\r\n");
out.print( comm.startDlistTable(PageURL) );
      out.write("\r\n");
out.print( comm.startDlistRowHeading() );
      out.write("\r\n");
out.print( comm.addDlistCheckHeading() );
      out.write("\r\n");
// The heading is marked active by comparing the raw orderby parameter. An unknown value is sorted
// by GROUPNAME, but it marks no heading.
out.print( comm.addDlistColumnHeading( (String)nlsupd_rsc.get("NameHeader"), "GROUPNAME", "GROUPNAME".equals(jOrderby)) );
      out.write("\r\n");
out.print( comm.addDlistColumnHeading( (String)nlsupd_rsc.get("DisplayNameHeader"), "DISPLAYNAME", "DISPLAYNAME".equals(jOrderby)) );
      out.write("\r\n");
out.print( comm.addDlistColumnHeading( (String)nlsupd_rsc.get("DescriptionHeader"), "none", false) );
      out.write("\r\n");
out.print( comm.endDlistRow() );
      out.write("\r\n         \r\n");
 
	// Generate listing
	
	for( int i=startIndex; i< end; i++ ) {	
      out.write("\r\n\r\n");
out.print( comm.startDlistRow(classId) );
      out.write("\r\n\r\n");
// The checkbox value is the action group id, which the doShow functions later pass as
// actionGroupId.
out.print( comm.addDlistCheck(data[i].getActionGroupId().toString(), "none") );
      out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(data[i].getActionGroupBaseName()), "none") );
      out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(data[i].getActionGroupName()), "none") );
      out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(data[i].getActionGroupDescription()), "none") );
      out.write("\r\n");
out.print( comm.endDlistRow() );
      out.write("\r\n  \r\n");
 
		// set classId
		if (classId == 1) classId = 2; else classId = 1;
	} // for

      out.write("   \r\n\r\n");
out.print( comm.endDlistTable() );
      out.write("\r\n\r\n   \r\n</FORM>\r\n\r\n");

	// The empty-list message follows the table, which then holds only its heading row.
	if (data.length == 0) {
      out.write("\r\n<P>\r\n<P>\r\n");
 out.println(UIUtil.toHTML((String)nlsupd_rsc.get("emptyActionGroupsForResourceGroupView"))); 
	}

      // Tells the parent frame that loading is done and passes it the total result count.
      out.write("\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n           parent.afterLoads();\r\n           parent.setResultssize(getResultsSize());\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
 } //TRY
  catch (Exception ex) {
    // Exceptions in the page body are rendered by ExceptionHandler instead of reaching the outer
    // catch, so the output written up to that point is kept.
    ExceptionHandler.displayJspException(request, response, ex);
  }
      out.write("\r\n\r\n");
      } catch (Throwable t) {
        // Partial output is discarded before handlePageException, so the error output does not
        // follow a half-written page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } finally {
        while (!_jspxTagStack.empty()) {
          ((Tag) _jspxTagStack.pop()).release();
        }
        // The page context is returned to the factory even on failure; the null check covers
        // failures that happen before the factory is obtained.
        if (_jspxFactory != null)
          _jspxFactory.releasePageContext(pageContext);
      }
    }
}
