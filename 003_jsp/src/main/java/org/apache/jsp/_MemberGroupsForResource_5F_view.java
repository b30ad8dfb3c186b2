/*
 * Renders one page of a sortable HTML list of the member groups tied to the resource named by the
 * resourceId request parameter, drawn inside a frame whose parent supplies list controls.
 * _jspService takes the locale and language from the request's CommandContext and looks up
 * localized strings. It then gets a list bean from page scope, sets its sorting and resource id,
 * and activates it through DataBeanManager to obtain the group array. Next it writes JavaScript
 * that the parent frame calls to read the owner, result count and sort key and to open related
 * views for the checked groups. Last it writes one table row per group in the window that starts
 * at startindex and holds at most listsize rows.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightListBeanUtility;
import com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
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

/**
 * Servlet for the member-groups-for-resource list; all state lives in locals of _jspService except
 * the shared init flag.
 */
public class _MemberGroupsForResource_5F_view extends HttpJspBase {


	static final String fHeader = "";


    /**
     * Static, so it is shared by every instance and every request; once it is true, _jspx_init is
     * skipped.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object application = null;
    JspWriter out = null;
    Object page = this;
    Object config = null;
    Stack _jspx_TagStack = new Stack();

    String languageId = null;
    String resultmsg = null;
    String ownerId = null;
    Hashtable nls = null;
    

    try {
      // The flag is checked once unlocked, then again under the lock, so concurrent first requests
      // run _jspx_init just once.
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
      // The page context is built with no session, an 8192-byte buffer and autoflush on; the
      // buffer is what lets the outer catch discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      

      out.write("\r\n\r\n\r\n\r\n");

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
      out.write("\r\n");
      out.write("\r\n");
 
    // This header, an Expires date of 0 and Cache-Control no-cache together make browsers fetch
    // the list again on every visit rather than show a cached page.
    response.setHeader("Pragma","No-cache"); 
      out.write("\r\n");
 
    response.setDateHeader("Expires",0);   
      out.write("\r\n");
 
    response.setHeader("Cache-Control","no-cache");   
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
 
try {	
	

      out.write("\r\n");
      out.write("\r\n<HTML>\r\n<HEAD>\r\n");
 out.print(fHeader); 
      out.write("\r\n");
      out.write("\r\n");

	Locale cmdLocale = null;
	CommandContext cmdContext = null;
	String storeId = null;
	/* Get the CommandContext */
	cmdContext = (CommandContext)request.getAttribute("CommandContext");
	// Without a CommandContext attribute, cmdLocale, storeId and languageId stay null and the page
	// carries on with those nulls.
	if (cmdContext != null)
	{
	   cmdLocale = cmdContext.getLocale();
	   storeId = cmdContext.getStoreId().toString();
	   languageId = cmdContext.getLanguageId().toString();
	   String userId = cmdContext.getUserId().toString();
	   String registerType = cmdContext.getUser().getRegisterType();
	}
	resultmsg = request.getParameter("resultmsg");
        
 	ownerId = request.getParameter("ownerId");
	
        // nls holds the localized strings; every later nls.get key (titles, headers, breadcrumbs,
        // empty message) must exist in this bundle.
        nls = (Hashtable)ResourceDirectory.lookup(
                
	"policyeditor.policyeditorNLS",
	cmdLocale);

      out.write("\r\n\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(cmdLocale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)nls.get("MemberGroupViewTitle")));
      out.write("</TITLE>\r\n\r\n");
      //############ jsp:useBean
      com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightListBeanUtility memberGroupListBean = null;
      boolean _jspx_specialCreate = false;
      // The bean is reused if page scope already has it under memberGroupForPolicyBean; otherwise
      // it is created by class name and stored there.
      synchronized (pageContext) {
        memberGroupListBean = (com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightListBeanUtility) pageContext.getAttribute("memberGroupForPolicyBean", PageContext.PAGE_SCOPE);
        if (memberGroupListBean == null){
          _jspx_specialCreate = true;
          try {
            memberGroupListBean = (com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightListBeanUtility) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightListBeanUtility");
          } catch (ClassNotFoundException exc) {
            // This runs inside the inner try, so it and the ServletException below both reach
            // ExceptionHandler through the inner catch.
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightListBeanUtility", exc);
          }
          pageContext.setAttribute("memberGroupForPolicyBean", memberGroupListBean, PageContext.PAGE_SCOPE);
        }
      }
      // languageId is pushed into the bean only when it was freshly created, never into one found
      // in page scope.
      if (_jspx_specialCreate == true) {
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("memberGroupForPolicyBean"), "languageId"
		, languageId);
      out.write("\r\n");
      }
      out.write("\r\n\r\n");
	
	SortingAttribute sortAtt;
	sortAtt = new PolicySortingAttribute();

	String sortby = null;	
	sortby = request.getParameter("orderby");
	// The raw orderby value is kept so the matching column heading can be marked as the current
	// sort below.
	String defaultOrder = sortby;
	 // Only MBRGRPNAME and DESCRIPTION add a sort on alias T1; a missing, empty, "null" or other
	 // orderby leaves sortAtt with no sorting.
	 if (sortby != null && !sortby.equals("null") && !sortby.equals("")) {
	
	if (sortby.equals("MBRGRPNAME")) {
	
		sortAtt.setTableAlias("T1");	
		sortAtt.addSorting(sortby, true);
	}
	else if (sortby.equals("DESCRIPTION")) {
		sortAtt.setTableAlias("T1");
		sortAtt.addSorting(sortby, true);
	}
}

	
	memberGroupListBean.setSortAtt(sortAtt) ;
	
	// A missing or non-numeric resourceId makes valueOf throw NumberFormatException, which the
	// inner catch passes to ExceptionHandler.
	Integer resourceId= Integer.valueOf(request.getParameter("resourceId"));

	memberGroupListBean.setResourceId(resourceId);

	// The sort attribute and resource id must be set before activation, since activation is what
	// fills the bean that getMemberGroupBeans reads.
	DataBeanManager.activate(memberGroupListBean, request);

	final MemberGroupLightDataBean[] memberGroupBeans = memberGroupListBean.getMemberGroupBeans();
	
      out.write("\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getOwnerId() {\r\n   return \"");
      // If ownerId is null, print writes the text null, so getOwnerId returns the string "null"
      // and not an empty value.
      out.print(ownerId == null ? null : UIUtil.toJavaScript(ownerId));
      out.write("\";\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
      out.print(memberGroupListBean.getMemberGroupBeans().length);
      out.write("; \r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
      out.print(languageId);
      out.write("\";\r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
      out.print(sortby == null ? null : UIUtil.toJavaScript(sortby));
      out.write("\";\r\n}\r\n\r\n\r\nfunction getShowResourcesBCT(){\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)nls.get("ResourcesBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowActionsBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)nls.get("ActionsBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)nls.get("PoliciesBCT")));
      out.write("\";\r\n}\r\n\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.MemberGroupsForResourceViewForm.elements.length; i++) \r\n  {\r\n     var e = document.MemberGroupsForResourceViewForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\n\r\nfunction doShowActions() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowActionsBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ActionsForMemberGroupView&amp;cmd=ActionsForMemberGroupView&amp;memberGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\nfunction doShowResources() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowResourcesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.ResourcesForMemberGroupView&amp;cmd=ResourcesForMemberGroupView&amp;memberGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n\r\ntop.setContent(getShowPoliciesBCT(),\r\n       top.getWebappPath() +'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForMemberGroupView&amp;cmd=PoliciesForMemberGroupView&amp;memberGroupId=' + checked + '&amp;ownerId=' + getOwnerId(), true)\r\n}\r\n\r\n\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n");

	int startindex;
	int listsize   ;
	int lastpage = 0;
	int endindex = 0;
	int resultssize = 0;
	
	// Both parameters are required; a missing or non-numeric value throws NumberFormatException
	// before any row is written.
	startindex= Integer.parseInt(request.getParameter("startindex"));
	listsize= Integer.parseInt(request.getParameter("listsize"));
	
	endindex = startindex + listsize;
	// endindex is clamped to the array length: startindex 20, listsize 10 and 25 groups give 30,
	// cut to 25, so rows 20 to 24 are shown.
	if  ( endindex  > memberGroupBeans.length) {
	  endindex = memberGroupBeans.length;
	  }
	  
	  String critVal = "none";
	  int color = 1;
	  int currPage = 0;
	  
          resultssize = memberGroupListBean.getMemberGroupBeans().length;
          // lastpage is a zero-based index: 25 results with listsize 10 give 2 (pages 0 to 2),
          // while 20 results give 2, corrected to 1 below. A listsize of 0 throws
          // ArithmeticException here.
          lastpage = resultssize / listsize;

	  /* For the final page, if the resultssize is evenly divisible by listsize, then the lastpage is off by 1  */
	  if ( resultssize == listsize * lastpage ) { 
	    	lastpage = lastpage - 1; 
	  }
	  String tableName = null;
	  // One-based page number: startindex 10 with listsize 10 gives page 2.
	  currPage = startindex / listsize + 1;
      out.write("\r\n\r\n");
      // The control panel gets the last page index and total count so it can draw paging for this
      // list.
      out.print(comm.addControlPanel("policyeditor.MemberGroupsForResourceView", lastpage, resultssize, cmdLocale));
      out.write("\r\n<FORM NAME=\"MemberGroupsForResourceViewForm\" action=\"\" method=\"GET\">\r\n\r\n");
      out.print(comm.startDlistTable(tableName));
      out.write("\r\n");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n");
      out.print(comm.addDlistCheckHeading());
      out.write("\r\n");
      // The column key sent back as orderby matches a value the sort branch above accepts, and the
      // heading is flagged when it equals the current order.
      out.print(comm.addDlistColumnHeading((String)nls.get("DisplayNameHeader") , "MBRGRPNAME" , "MBRGRPNAME".equals(defaultOrder)));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)nls.get("DescriptionHeader"), "DESCRIPTION", "DESCRIPTION".equals(defaultOrder)));
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n         \r\n");

	// Row j reads memberGroupBeans[j]; the checkbox name is the group id, which is what
	// parent.getChecked later returns to the navigation functions.
	for (int j = startindex; j < endindex; j++) {

      out.write("\r\n\r\n");
      out.print(comm.startDlistRow(color));
      out.write("\r\n\r\n");
      out.print(comm.addDlistCheck(memberGroupBeans[j].getMemberGroupId().toString(),  critVal));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(memberGroupBeans[j].getMemberGroupName()),  critVal));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(memberGroupBeans[j].getMemberGroupDescription()),  critVal));
      out.write("\r\n\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n  \r\n");

		// The row style alternates 1, 2, 1, 2 so that neighbouring rows differ.
		switch (color) {
			case 1:
				color = 2;
				break;
			case 2:
				color = 1;
				break; 
		} // end switch
	

	} // end for

      out.write("   \r\n\r\n");
      out.print(comm.endDlistTable());
      out.write("\r\n\r\n   \r\n</FORM>\r\n\r\n");
 // The localized empty message is added only when the bean returned no groups; the empty table is
 // still written above it.
 if (memberGroupBeans.length == 0) { 
      out.write("\r\n<P>\r\n<P>\r\n");
      out.println(UIUtil.toHTML((String)nls.get("emptyMemberGroupsForResourceView")));        
 } 
      // These calls run after the table exists, so the parent frame learns the result count only
      // once the rows are written.
      out.write("\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n           parent.afterLoads();\r\n           parent.setResultssize(getResultsSize());\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
 
}
    catch(Exception e) {
       // Any Exception in the page body, including bad parameters or a failed bean activation, is
       // handled here, so the outer catch sees only errors raised before this try, from the
       // handler itself or non-Exception throwables.
       ExceptionHandler.displayJspException(request, response,e);
    } 
	

      out.write("\r\n\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded first so the error page is not mixed with a half-written
      // list.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while(!_jspx_TagStack.empty()) {
	      ((Tag)_jspx_TagStack.pop()).release();
      }
      // The page context is returned to the factory even on error, provided the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
