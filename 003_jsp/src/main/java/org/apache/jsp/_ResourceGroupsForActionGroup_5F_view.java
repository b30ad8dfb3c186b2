/*
 * Renders an HTML list of the resource groups attached to one action group. The list is sortable
 * and paged. `_jspService` reads the locale, store, language and user from the request's
 * CommandContext attribute and loads the policy editor's localized text table. It then gets a list
 * bean, sets its sort order and action group id, and activates it to fill an array of resource
 * groups. From that array it writes JavaScript helpers for the enclosing frames, a control panel,
 * and one table row for each entry in the current page. The request must carry numeric
 * `actionGroupId`, `startindex` and `listsize` parameters.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBeanUtility;
import com.ibm.commerce.accesscontrol.policyeditor.objimpl.ResourceGroupLight;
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

public class _ResourceGroupsForActionGroup_5F_view extends HttpJspBase 
{
	static final String fHeader = "";

	/**
	 * Becomes true once `_jspx_init` has run. It is static, so the flag is shared by every
	 * instance of this page class.
	 */
	private static boolean _jspx_inited = false;
	public final void _jspx_init() throws JspException {}
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException { 

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		Stack _jspx_tagPool = new Stack();
		try {
			// The flag is checked a second time inside the lock, so a thread that waited for the
			// lock does not run `_jspx_init` again.
			if (!_jspx_inited) {
				synchronized (this) {
					if (!_jspx_inited) {
						_jspx_init();
							_jspx_inited = true;
					}
				}
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			// This first content type uses ISO-8859-1. The header is set again to UTF-8 further
			// down, while the output is still buffered.
			response.setContentType("text/html;charset=ISO-8859-1");
			// The arguments give no error page URL, request no session, and set an 8192-character
			// buffer that flushes automatically when full.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true); 
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();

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
			out.write("\r\n\r\n");
			out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");

			out.write("\r\n");
			out.write("\r\n");
			response.setContentType("text/html;charset=UTF-8");
			out.write("\r\n\r\n");
			response.setHeader("Pragma", "No-cache");
			out.write("\r\n");
			response.setDateHeader("Expires", 0);
			out.write("\r\n");
			response.setHeader("Cache-Control", "no-cache");
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n\r\n");

			// Any Exception thrown from here to the matching catch goes to
			// `ExceptionHandler.displayJspException` and does not reach the outer Throwable
			// handler. This includes bad numbers in the request, a failed bean creation and a zero
			// list size.
			try {
	

			out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
			out.print("");
			out.write("\r\n\r\n");
 /**
   Resources for error messages and GUI text
 */
 
   String ActionXMLFile = null;
   String startIndex = null;            // Start of current search 
   String listSize = null;              // Listsize of panel
   String orderBy = null;               // Order by
   String lang = null;                  // Language
   String storeId = null;               // Store
   String customerId = null;            // User
   String url = null;
   String resultMsg = null;               // Result message
   String ownerId = null;
   Locale cmdContextLocale = null;      // command context locale
   String  userType = null;             // customer/admin

// standard way of getting parameters
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
// Without a CommandContext, the locale, store, language, user and user type all stay null. The
// null locale and language are then passed on unchanged to the text lookup, the CSS lookup and the
// bean.
if (commandContext != null) {
    cmdContextLocale = commandContext.getLocale();

    // default store id : from the command context
    storeId = commandContext.getStoreId().toString();  

    // default language id : from the command context 
    lang = commandContext.getLanguageId().toString();

    // default user id : from the command context
    customerId = commandContext.getUserId().toString();

    // user type : registered/anonymous 
    userType = commandContext.getUser().getRegisterType();
} 

   resultMsg = request.getParameter("resultmsg");
   ownerId = request.getParameter("ownerId");
   
// This table of localized strings supplies the page title, the breadcrumb labels returned by the
// script functions, the column headings and the empty-list message.
Hashtable policyNLS = (Hashtable)ResourceDirectory.lookup("policyeditor.policyeditorNLS", cmdContextLocale);

			out.write("\r\n\r\n<link rel=stylesheet href=\"");
			out.print( UIUtil.getCSSFile(cmdContextLocale));
			out.write("\" type=\"text/css\">\r\n<TITLE>");
			// The title text is HTML-escaped before output. Text that goes into script string
			// literals is passed through `toJavaScript` instead.
			out.print( UIUtil.toHTML((String)policyNLS.get("ResourcesViewTitle")));
			out.write("</TITLE>\r\n\r\n");

  // Read the resource group list bean from the page context.
  // If it doesn't exist yet, then instantiate one.

//*********************************************************************
//-- Bean declarations
//*********************************************************************

  ResourceGroupLightListBeanUtility resourceGroupListBean = null;
  boolean beanCreated = false;

  // Page scope lasts only for one run of this page, so the lookup normally finds nothing and a new
  // bean is created on each request.
  synchronized (pageContext) {
    // Find this bean in the page context.
    resourceGroupListBean = (ResourceGroupLightListBeanUtility)pageContext.getAttribute("resourceGroupForResourceBean", PageContext.PAGE_SCOPE);
    if(null == resourceGroupListBean) // No bean found, so create one
    {
      beanCreated = true;
      try {
        resourceGroupListBean = (ResourceGroupLightListBeanUtility)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBeanUtility");
      } 
      catch (ClassNotFoundException exc) {
          // A missing class is turned into an InstantiationException. Other creation failures
          // become a ServletException. The inner catch handles both.
          throw new InstantiationException(exc.getMessage());
      }
      catch (Exception exc) {
          throw new ServletException(" Cannot create bean of class com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightListBeanUtility", exc);
      }
      pageContext.setAttribute("resourceGroupForResourceBean", resourceGroupListBean, PageContext.PAGE_SCOPE);  // could use PAGE_SCOPE or REQUEST_SCOPE instead
    }
  }

  // the language is only set on a newly created bean
  if (beanCreated) {
			out.write("\r\n");
			// Sets the bean's `languageId` property from `lang` through property introspection.
			// This runs only for a bean created above, so a bean already in page scope keeps its
			// own language.
			JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("resourceGroupForResourceBean"), "languageId", lang);
			out.write("\r\n");
  }
			out.write("\r\n\r\n");

      // A sort is added only for a non-empty `orderby` other than the literal text "null".
      // Example: `orderby=DISPLAYNAME` gives alias T4 with key DISPLAYNAME. `orderby=FOO` falls
      // back to alias T5 with key GRPNAME. With no sort added, the sort attribute is still set on
      // the bean, empty.
      SortingAttribute sortingAttribute = new PolicySortingAttribute();
      // `orderBy` keeps the raw parameter for the script and the heading marks. `sortKey` may be
      // replaced by GRPNAME when the value is not one of the two known columns.
      String sortKey = orderBy = request.getParameter("orderby");
      if(orderBy != null && !orderBy.equals("null") && !orderBy.equals(""))
      {
         if (orderBy.equals("GRPNAME"))
         {
            sortingAttribute.setTableAlias("T5");
         }
           
         else if (orderBy.equals("DISPLAYNAME")) 
         {
            sortingAttribute.setTableAlias("T4");
         }
            
         else {
            sortingAttribute.setTableAlias("T5");
            sortKey = "GRPNAME";
         }
              
         sortingAttribute.addSorting(sortKey,true);
      }
      ((SortedListBean)resourceGroupListBean).setSortAtt(sortingAttribute);

      String actionGroupId = request.getParameter("actionGroupId");
      // A missing or non-numeric `actionGroupId` makes the Integer constructor throw
      // NumberFormatException before the bean is activated.
      resourceGroupListBean.setActionGroupId(new Integer(actionGroupId));

      // activating the bean runs its query
      DataBeanManager.activate(resourceGroupListBean,request);

      // This array is read for both the paging bounds and the rows. Its length is also what
      // `getResultsSize` reports to the parent frame.
      ResourceGroupLightDataBean[] resourceGroupBeans = resourceGroupListBean.getResourceGroupBeans();

			out.write("\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getOwnerId() {\r\n   return \"");
			// Printing a null String through the writer outputs the text "null". So with no
			// `ownerId`, the script function returns "null". The same holds for `orderBy` below.
			out.print( ownerId == null ? ownerId : UIUtil.toJavaScript(ownerId) );
			out.write("\";\r\n}\r\n\r\nfunction getActionGroupId() {\r\n   return \"");
			// Unlike `ownerId` and `orderBy`, `actionGroupId` and `lang` are printed without
			// JavaScript escaping.
			out.print( actionGroupId );
			out.write("\";\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
			// This is a second call to `getResourceGroupBeans`. Its length becomes the result
			// count that the closing script passes to `parent.setResultssize`.
			out.print( resourceGroupListBean.getResourceGroupBeans().length );
			out.write("; \r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
			out.print( lang );
			out.write("\";\r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
			out.print( orderBy == null ? orderBy : UIUtil.toJavaScript(orderBy) );
			out.write("\";\r\n}\r\n\r\nfunction getresourcegroupNewBCT() {\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("resourcegroupNewBCT")));
			out.write("\";\r\n}\r\n\r\nfunction getresourcegroupChangeBCT(){\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("resourcegroupChangeBCT")));
			out.write("\";\r\n}\r\n\r\nfunction getresourcegrouplistBCT() {\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("resourcegrouplistBCT")));
			out.write("\";\r\n}\r\n\r\n\r\nfunction getShowActionGroupBCT(){\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("ActionGroupBCT")));
			out.write("\";\r\n}\r\n\r\nfunction getShowResourcesBCT() {\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("ResourcesBCT")));
			out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("PoliciesBCT")));
			out.write("\";\r\n}\r\nfunction getShowMemberGroupBCT() {\r\n  return \"");
			out.print(UIUtil.toJavaScript((String)policyNLS.get("MemberGroupBCT")));
			// In the written script, each `doShow` function reads the checked resource group ids
			// from the parent frame and clears the framework's remembered selections. It then
			// loads the matching related list into the top frame, passing `resourceGroupId` and
			// `ownerId`.
			out.write("\";\r\n}\r\n\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.ResourceGroupsForActionGroupViewForm.elements.length; i++) \r\n  {\r\n     var e = document.ResourceGroupsForActionGroupViewForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\n\r\n\r\nfunction doShowResources() {\r\n\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowResourcesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ResourcesForResourceGroupView&amp;cmd=ResourcesForResourceGroupView&amp;resourceGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowActionGroup() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowActionGroupBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ActionGroupsForResourceGroupView&amp;cmd=ActionGroupsForResourceGroupView&amp;resourceGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowPoliciesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForResourceGroupView&amp;cmd=PoliciesForResourceGroupView&amp;resourceGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n");
/*******************************************************************************
 * Paging variables
 ******************************************************************************/
   int startPage = 0;                   // Start of search
   int numResults = 0;                  // Number of elements in the list
   int endPage = 0;                     // Calculated endpage from search
   int size = 0;                        // Paging size
   int maxpages = 0;                    // maxpages
   int style = 1;                       // Current style
   int currentPage = 0;                 // current page  
   String tName = null;                 // table name for dlist-tables
   ResourceGroupLightDataBean resourceGroupBean = null;

/*************************************************************************
 * Read the input and set up data structures that will generate the Dialog
 ************************************************************************/

    startPage = Integer.parseInt(request.getParameter("startindex"));
    // Both paging parameters must parse as integers. A list size of zero later causes an
    // ArithmeticException in the page count. A negative start index causes an out-of-bounds error
    // when the first row is read.
    size = Integer.parseInt(request.getParameter("listsize"));    

    // Example: start 20, size 10 and 25 results give an end of 30. The check below caps it to 25,
    // so rows 20 to 24 are shown.
    endPage = startPage + size;
 
    // The cap stops the row loop from reading past the end of the array on the last, partial page.
    if (endPage > resourceGroupBeans.length) {
        endPage = resourceGroupBeans.length;
    }

    style = 1;
 // This matches `resourceGroupBeans.length`, since it comes from the same bean after activation.
 numResults = resourceGroupListBean.getResourceGroupBeans().length;
 // calculate total pages

    maxpages = numResults/size;
    // Examples: 25 results with size 10 give 2. 20 results give 2, then 1. 0 results give 0, then
    // -1.
    if (numResults == (maxpages * size)) { // an exact multiple leaves no partial last page
        maxpages--;
    }
 // tName is for multiple tables on a view
    tName = null;
// currentPage number is 1-based, not 0-based          
   currentPage = (startPage / size) + 1;

/* 
 * control panel
 */
 
			out.write("\r\n\r\n");
			// The control panel receives the page count and total result count computed above, and
			// the command locale.
			out.print(comm.addControlPanel("policyeditor.ResourceGroupsForActionGroupView", maxpages, numResults, cmdContextLocale));
			out.write("\r\n<FORM NAME=\"ResourceGroupsForActionGroupViewForm\" action=\"\" method=\"GET\">\r\n\r\n");

/*
 * list
 */

			out.print(comm.startDlistTable(tName));
			out.write("\r\n");
			out.print(comm.startDlistRowHeading());
			out.write("\r\n");
			out.print(comm.addDlistCheckHeading());
			out.write("\r\n");
			// Only the name and display name columns are given sort keys, matching the two keys
			// accepted earlier. A heading is marked when `orderBy` equals its key. The description
			// column is given the key "none" and is never marked.
			out.print(comm.addDlistColumnHeading((String)policyNLS.get("NameHeader"), "GRPNAME", "GRPNAME".equals(orderBy)));
			out.write("\r\n");
			out.print(comm.addDlistColumnHeading((String)policyNLS.get("DisplayNameHeader"), "DISPLAYNAME", "DISPLAYNAME".equals(orderBy)));
			out.write("\r\n");
			out.print(comm.addDlistColumnHeading((String)policyNLS.get("DescriptionHeader"), "none", false));
			out.write("\r\n");
			out.print(comm.endDlistRow());
			out.write("\r\n         \r\n");
 // When the start index is at or beyond the capped end, no rows are written.
 for (int i = startPage; i < endPage ; i++)  
    {
			out.write("\r\n\r\n");
			// `style` starts at 1 and flips between 1 and 2 after each row, so neighboring rows
			// alternate styles.
			out.print(comm.startDlistRow(style));
			out.write("\r\n\r\n");
			// The check box value is the resource group id. These values are what
			// `parent.getChecked` returns to the script's `doShow` functions.
			out.print(comm.addDlistCheck(((ResourceGroupLight)resourceGroupBeans[i]).getResourceGroupId().toString(), "none"));
			out.write("\r\n");
			// Each text column is HTML-escaped. The cast requires every array entry to be a
			// ResourceGroupLight.
			out.print(comm.addDlistColumn(UIUtil.toHTML(((ResourceGroupLight)resourceGroupBeans[i]).getResourceGroupBaseName()), "none"));
			out.write("\r\n");
			out.print(comm.addDlistColumn(UIUtil.toHTML(((ResourceGroupLight)resourceGroupBeans[i]).getResourceGroupName()), "none"));
			out.write("\r\n");
			out.print(comm.addDlistColumn(UIUtil.toHTML(((ResourceGroupLight)resourceGroupBeans[i]).getResourceGroupDescription()), "none"));
			out.write("\r\n\r\n");
			out.print(comm.endDlistRow());
			out.write("\r\n  \r\n");
 
        // switch the row styles
        if (style == 1) {
            style = 2;
        } else {
            style = 1;
        }
    }


			out.write("   \r\n\r\n");
			out.print( comm.endDlistTable());
			out.write("\r\n\r\n   \r\n</FORM>\r\n\r\n");
 // The empty message depends on the whole result, not the current page. A start index past the end
 // therefore shows an empty table with no message.
 if (resourceGroupBeans.length == 0) { 
			out.write("\r\n<P>\r\n<P>\r\n");
 out.println(UIUtil.toHTML((String)policyNLS.get("emptyResourceGroupsForActionGroupView")));
 } 

			// After the list is written, the script tells the parent frame loading has finished
			// and passes it the result count.
			out.write("\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n           parent.afterLoads();\r\n           parent.setResultssize(getResultsSize());\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
			}catch(Exception e) {ExceptionHandler.displayJspException(request, response, e);}
			out.write("\r\n\r\n");
		} catch (Throwable t) {
			// Buffered partial output is discarded so the page error output is not mixed with it.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// Releases any tag handlers still held in the pool before the request ends.
			while (!_jspx_tagPool.empty()) {
				((Tag)_jspx_tagPool.pop()).release();
			}
			// The factory is still null if the failure happened before it was fetched. In that
			// case there is no page context to release.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
