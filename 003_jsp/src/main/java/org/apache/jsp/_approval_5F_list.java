/*
 * Renders the approvals list page: it reads search, sort and paging parameters from the request
 * and loads approval status rows through a list bean. It drops reseller user registration rows,
 * pages the rest by the startindex and listsize parameters, and writes an HTML table plus the
 * script functions the surrounding frames call. Hit and distinct-approver counts go back into the
 * parent frame's form when the request did not carry them, so later requests can pass them in
 * again. Exceptions in the page body go to ExceptionHandler, and anything else to the page
 * context's error handling.
 */
package org.apache.jsp;

import com.ibm.commerce.approval.beans.ApprovalStatusLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalStatusLightListBean;
import com.ibm.commerce.approval.objimpl.ApprovalStatusLight;
import com.ibm.commerce.approval.util.ApprovalStatusSortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.beans.SortedListBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.ubf.objects.FlowTypeAccessBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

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
 * Serves one request per call to _jspService; the only state kept between requests is the static
 * init flag.
 */
public class _approval_5F_list extends HttpJspBase {
  static final String fHeader = "";
  /**
   * Set once _jspx_init has run, so later requests skip the synchronized block.
   */
  private static boolean _jspx_inited = false;

  final public void _jspx_init() throws JspException {
  }
  /**
   * Builds the whole response in one pass: header and scripts first, then the table, then a
   * trailing script that reports counts back to the parent frame.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException
   {    JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        Throwable exception = null;
        // Holds tag handlers to release in the finally block, which pops and releases each one
        // left on it.
        Stack _jspx_iHelperStack = new Stack();    
    // The flag is checked again inside the lock so a thread that waited on the lock does not run
    // _jspx_init a second time.
    try {if(!_jspx_inited) {
       synchronized(this) {
              if(!_jspx_inited) {
                 
                _jspx_init();
                _jspx_inited=true;
              }
            }
          }_jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html;charset=ISO-8859-1");
          // The arguments are no error page URL, no session, an 8192-character buffer and
          // autoflush on; the buffer lets later header and content-type calls still take effect.
          pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);           
          pageContext.getServletContext();
          pageContext.getServletConfig();
          out = pageContext.getOut();
          
      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 charset set above; this works because nothing has been committed
      // yet, the output still being in the 8192-character buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache"); 
      out.write("\r\n");
      response.setDateHeader("Expires", 0l);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// Any Exception from here to the end of the page goes to ExceptionHandler.displayJspException
// instead of the outer Throwable handler.
try {

   out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
   out.print( fHeader );
   out.write("\r\n\r\n");
   String numHits = null;
   CommandContext cmdContext = null;

   // parameters
   String resultmsg = null;

   long jUserId;

   DateFormat simpleDateFormat;

   SortingAttribute sortAtt = null;
   
   // variables to hold the GET parameters
   String orderBy = null;
   // variables for search-related parameters
   String searchStatus = null;
   String searchFlowType = null;
   String searchId = null;
   String searchSubmitter = null;
   String searchApprover = null;
   String dateSelect = null;
   String submitTime = null;
   String searchYear = null;
   String searchMonth = null;
   String searchDay = null;
   String fromFind = null;

   // variable to remember where we were in the paging
   String startIndexParam = null;
   String listSizeParam = null;
   
   boolean isNumberOfHits = false;
   String numberOfDistinctApprovers = null;
   boolean showApproverColumn = false;
   
   // true when any search criterion narrows the list
   boolean searchBarCriteria = false;

     // Expects a CommandContext request attribute; without it the getLocale call throws and the
     // error reaches the inner catch.
     cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
     Locale locale = cmdContext.getLocale();
     String language = cmdContext.getLanguageId().toString();
     jUserId = cmdContext.getUserId();

     
     //Get the parameters from the URL
     numHits = request.getParameter("numberOfHits");
     numberOfDistinctApprovers = request.getParameter("numberOfDistinctApprovers");
     resultmsg = request.getParameter("resultmsg");
     searchStatus = request.getParameter("searchStatus");
     searchFlowType = request.getParameter("searchFlowType");
     searchId = request.getParameter("searchId");
     dateSelect = request.getParameter("dateSelect");
     searchYear = request.getParameter("searchYear");
     searchMonth = request.getParameter("searchMonth");
     searchDay = request.getParameter("searchDay");
     fromFind = request.getParameter("fromFind");
     
     searchSubmitter = request.getParameter("searchSubmitter");
	 searchApprover = request.getParameter("searchApprover");
	 
     startIndexParam = request.getParameter("startindex");
     listSizeParam = request.getParameter("listsize");

     // A non-empty numberOfHits means the counts came back from an earlier request, so they are
     // reused instead of taken from the bean.
     if( !(numHits == null || numHits.equals(""))){
     	isNumberOfHits = true;  //indicates we had parameters to set the bean
     }

     // With neither a status nor a request id given, the list defaults to status "0", the pending
     // rows per the status switch below.
     if( (searchStatus == null || searchStatus.equals("")) && (searchId == null || searchId.equals("")) ){
     	searchStatus = "0"; //set search to pending approvals if no status was specified.
     }
     if( !"0".equals(searchStatus) ){
     	searchBarCriteria = true;
     }
     
     // make the date parameter
     try {
     	// The date filter is built only when year, month and day have 4, 2 and 2 characters and
     	// all parse as integers; a one-digit month such as "3" fails the length check and leaves
     	// submitTime null, so no date filter is set.
     	if ( searchYear != null && searchMonth != null && searchDay != null ) {
     		if(searchYear.length() == 4 && searchMonth.length() == 2 && searchDay.length() == 2 ) {
     			// The parsed values are used only as a numeric check; a NumberFormatException is
     			// swallowed and submitTime stays null.
     			int y = Integer.parseInt(searchYear);
     			int m = Integer.parseInt(searchMonth);
     			int d = Integer.parseInt(searchDay);
     			// Joins the three parts into a YYYY-MM-DD string that is later handed to the bean
     			// with the comparison operator.
     			submitTime = searchYear + "-" + searchMonth + "-" + searchDay;
     		}
     	}
     }
     catch ( NumberFormatException nfe ){
     }
     // Submit and action times below are formatted with a long date and medium time in the user's
     // locale.
     simpleDateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);

     // Holds the localized strings for titles, headings, status names and messages; resultmsg is
     // also used as a key into it.
     Hashtable nlsProperties = (Hashtable)ResourceDirectory.lookup("approvals.approvalsNLS", locale);

   out.write("\r\n\r\n<link rel=stylesheet href=\"");
   out.print( UIUtil.getCSSFile( locale ) );
   out.write("\" type=\"text/css\">\r\n<TITLE>");
   out.print( UIUtil.toHTML((String)nlsProperties.get("approvalListTitle")) );
   out.write("</TITLE>\r\n\r\n");
   ApprovalStatusLightListBean asListBean = null;
   boolean justInstantiated = false;

   // Page scope lasts for this request only, so the bean is normally created here and its defaults
   // are applied below.
   synchronized(pageContext) {
             asListBean = (com.ibm.commerce.approval.beans.ApprovalStatusLightListBean)pageContext.getAttribute("approvalStatusListBean", PageContext.PAGE_SCOPE);
             if(asListBean == null) {
                  justInstantiated = true;

                  try {
                        asListBean = (com.ibm.commerce.approval.beans.ApprovalStatusLightListBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalStatusLightListBean");
                          } catch (java.lang.ClassNotFoundException exc) {
                              throw new InstantiationException(exc.getMessage());
                          } catch (Exception exc) {
                            throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalStatusLightListBean", exc);
                         }

                  pageContext.setAttribute("approvalStatusListBean", asListBean, PageContext.PAGE_SCOPE );
  }
}

       // introspect copies matching request parameters onto bean properties; then languageId,
       // startIndex 0, hitsPerPage 10000 and forWhom "A" are set, so the bean returns one large
       // result and paging happens in this page.
       if (justInstantiated) {
out.write("\r\n");
JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalStatusListBean"), request);
out.write("\r\n");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "languageId", language);
out.write("\r\n");
JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("approvalStatusListBean"), "startIndex", "0", null, null, false);
out.write("\r\n");
JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("approvalStatusListBean"), "hitsPerPage", "10000", null, null, false);
out.write("\r\n");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "forWhom", "A");
out.write("\r\n");
 }

out.write("\r\n\r\n");

   // sorting for the requested column; the two LOGONID columns differ by table alias
   sortAtt = new ApprovalStatusSortingAttribute();
   orderBy = request.getParameter("orderby");

   if (orderBy != null && !orderBy.equals("null") && !orderBy.equals("")) {
		// The sort keys match the column headings below: LOGONID1 is the submitter heading and
		// sorts on alias T4, and LOGONID2 is the approver heading and sorts on alias T6.
		if ( orderBy.equals("LOGONID1") ) {
			sortAtt.addSorting("LOGONID", true);
			sortAtt.setTableAlias("T4");
		}
		else if ( orderBy.equals("LOGONID2")) {
			sortAtt.addSorting("LOGONID", true);
			sortAtt.setTableAlias("T6");
		}
		else {
			// Any other non-empty value, including "null" excluded above, is passed through as the
			// sort column; only DESCRIPTION gets alias T2.
			sortAtt.addSorting(orderBy, true);
			if( orderBy.equals("DESCRIPTION") ) {
				sortAtt.setTableAlias("T2");
			}
			else {
				sortAtt.setTableAlias((String)null);
			}
		}
	}
	((SortedListBean) asListBean).setSortAtt(sortAtt);
	// Status is always set, either from the request or from the "0" default above.
	asListBean.setStatus(searchStatus); 
	// only set the flowType if a flow is actually selected
	if( searchFlowType != null && !searchFlowType.equals("") ) {
		asListBean.setFlowTypeId(searchFlowType);
		searchBarCriteria = true;
	}
	if( searchId != null && !searchId.equals("") ) {
		asListBean.setAprvstatusId(searchId); 
		searchBarCriteria = true;
	}
	if( searchSubmitter != null && !searchSubmitter.equals("") ) {
		asListBean.setSubmitterId(searchSubmitter); 
		searchBarCriteria = true;
	}
	if( searchApprover != null && !searchApprover.equals("") ) {
		asListBean.setApproverId(searchApprover); 
		searchBarCriteria = true;
	}
	
	// Only the five listed comparison operators are accepted, and only with a valid submitTime;
	// otherwise the date criterion is ignored.
	if( dateSelect != null && !dateSelect.equals("") && 
		(dateSelect.equals("=") || dateSelect.equals(">") || dateSelect.equals("<") || dateSelect.equals(">=") || dateSelect.equals("<=")) && 
		submitTime != null && !submitTime.equals("") ) {
		asListBean.setDateOp(dateSelect);
		asListBean.setSubmitTime(submitTime);
		searchBarCriteria = true;
	}
	
	// now that the bean has been set from all the criteria
	((SmartDataBeanImpl) asListBean).setCommandContext(cmdContext);
	
	// Hands the bean the count sent back by an earlier request, so it need not be taken from the
	// bean again.
	if( isNumberOfHits ){ // the bean gets the hit count that was passed in
		asListBean.setNumberOfHits(numHits);
	}
	// Activates the bean for this request after every criterion and the command context are set;
	// its result array is read right after.
	DataBeanManager.activate(asListBean,request);
	ApprovalStatusLightDataBean[] asbArray = (ApprovalStatusLightDataBean[]) asListBean.getApprovalStatusBeans();
	// Keeps the unfiltered array, since split-task lookups below must also see rows removed from
	// the displayed list.
	ApprovalStatusLightDataBean[] allStatusBeans = asbArray;

	if( !isNumberOfHits ){
		numHits = asListBean.getNumberOfHits();
		numberOfDistinctApprovers = asListBean.getNumberOfDistinctApprovers();
	}

	// numberOfDistinctApprovers must be an integer string; if numberOfHits came in without it,
	// parseInt throws and the inner catch reports it.
	int numberOfDistinctApproversInt = Integer.parseInt(numberOfDistinctApprovers);
	if( numberOfDistinctApproversInt > 1){
		showApproverColumn = true; //have multiple approvers.
	}
	else if( numberOfDistinctApproversInt == 1){
		// With exactly one distinct approver, the first row stands for all rows: the column is
		// shown only when that approver is not the current user.
		if( ((ApprovalStatusLight)asbArray[0]).getApproverId().longValue() != jUserId  ){
			showApproverColumn = true; //single approver, but not the current user.
		}
	}

	// When searching by request id, the status is taken from the first found row, so the
	// status-dependent columns and dialogs match that request.
	if( searchId != null && !searchId.equals("") && asbArray.length > 0){
		searchStatus = ((ApprovalStatusLight)asbArray[0]).getStatus().toString();		
	}

	// Remove reseller user registration tasks from the list
	Vector new_list = new java.util.Vector();
	// Each row costs one flow type lookup through refreshCopyHelper; rows whose flow identifier is
	// ResellerUserRegistrationAdd are left out.
	for (int n=0; n< asbArray.length; n++) {
		FlowTypeAccessBean flowClass = new FlowTypeAccessBean();
		flowClass.setInitKey_id(((ApprovalStatusLight)asbArray[n]).getFlowTypeId());
		flowClass.refreshCopyHelper();
		if (!flowClass.getIdentifier().equals("ResellerUserRegistrationAdd")) {
			new_list.addElement(asbArray[n]);
		}
	}
	// Copies the kept rows back into a plain array; all paging and counts below use this filtered
	// length.
	asbArray = new ApprovalStatusLightDataBean[new_list.size()];
	for (int n=0; n< new_list.size(); n++) {
		asbArray[n] = (ApprovalStatusLightDataBean)new_list.elementAt(n);
	}
	
	// Both startindex and listsize must be integer strings, and listsize must be positive for the
	// divisions below.
	int startIndex = Integer.parseInt(startIndexParam);
	int listSize = Integer.parseInt(listSizeParam);
	// parity is to know if we should write out the light or dark line
	int parity = 1;

	// Clamps the page end to the list; for example startIndex 20, listSize 10 and 25 rows give end
	// 25, not 30.
	int end = startIndex + listSize;
	if (end > asbArray.length) {
		end = asbArray.length;
	}

	int numberOfHits = asbArray.length;
	// Gives the zero-based index of the last page: 25 rows at 10 per page give 2, while 20 rows
	// give 2 and then drop to 1 because the last page is exactly full; 0 rows give -1.
	int pageNum = numberOfHits / listSize;
	if ( numberOfHits == (pageNum * listSize) ) pageNum--;
	String fRowsetName = null;
	// Converts the start offset to a one-based page number, so startIndex 10 with listSize 10 is
	// page 2.
	int currentPage = startIndex/listSize + 1;
	String strId = null;

// The script title depends on fromFind: "1" uses the search-results title, anything else the plain
// list title.
out.write("\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getUserNLSTitle() {\r\n");
if (fromFind != null && fromFind.equals("1")) {
out.write("\r\n   return \"");
out.print(UIUtil.toJavaScript((String)nlsProperties.get("searchApprovalListTitle")));
out.write("\"\r\n");
} else { 
out.write("\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nlsProperties.get("approvalListTitle")));
out.write("\"\r\n");
}
out.write("\r\n}\r\n\r\n\r\nfunction getResultsSize() { \r\n     return ");
// Parsing before printing makes the script return a bare integer; this is the bean's total count,
// not the filtered length.
out.print(Integer.parseInt(numHits));
out.write("; \r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
// orderBy is escaped for a script string; when absent, the word null is printed inside the quotes.
out.print(orderBy != null ? UIUtil.toJavaScript(orderBy) : orderBy);
out.write("\";\r\n}\r\n\r\nfunction getListSize() {\r\n    return \"");
out.print(listSizeParam);
out.write("\"\r\n}\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.approvalListForm.elements.length; i++) \r\n  {\r\n     var e = document.approvalListForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\nfunction processIt(theArg, theBCT) {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n  var ids = checked[0];\r\n  var index = ids.indexOf(\",\",0);\r\n  if (index > 0) {\r\n     checked = ids.substring(0,index) + \",\" + ids.substring(index+1, ids.length);\r\n  }\r\n  top.setContent(theBCT,top.getWebappPath() + 'DialogView?XMLFile=approvals.approvalRejectionCommentsDialog&amp;aprv_ids=' + checked + '&amp;aprv_act=' + theArg +\r\n             '&amp;viewtask=newDynamicListView&amp;returnLevel=1' + \r\n             '&amp;ActionXMLFile=approvals.approvalList&amp;cmd=AwaitingApprovalListView', true);\r\n}\r\n\r\n\r\nfunction processDetails(inChecked)\r\n{\r\n   var checked = inChecked;\r\n   var checked2 = '';\r\n // The test for != \"0\" is necessary because it seems to treat \"0\" as \"\"\r\n if(inChecked == \"\" && inChecked != \"0\") {\r\n \tchecked = parent.getChecked();\r\n    \tvar ids = checked[0];\r\n    \tvar index = ids.indexOf(\",\",0);\r\n    \tif (index > 0) {\r\n    \t\tchecked = ids.substring(0,index);\r\n    \t\tchecked2 = ids.substring(index+1, ids.length);\r\n    \t} else {\r\n\t\tchecked = ids;\r\n    \t}\r\n\r\n } else {\r\n   \r\n   \tvar index = inChecked.indexOf(\",\",0);\r\n   \tif (index > 0) {\r\n    \t\tchecked = inChecked.substring(0,index);\r\n    \t\tchecked2 = inChecked.substring(index+1, inChecked.length);\r\n    \t} \r\n\r\n }\r\n\r\n  params = new Object();\r\n\r\n ");
// Non-pending lists open the submission details dialog, while pending lists open the approval
// details dialog with the action, return command and comment titles it needs to approve or reject
// and come back here.
if ( !"0".equals(searchStatus) ){
out.write("     \r\n   params['XMLFile'] = 'approvals.approvalSubmissionDetailsDialog';\r\n   params['aprv_ids'] = checked;  \r\n   params['aprv_ids2'] = checked2;  \r\n");
} else {
out.write("\r\n    params['XMLFile'] = 'approvals.approvalDetailsDialog';\r\n    params['aprv_ids'] = checked;\r\n    params['aprv_ids2'] = checked2;\r\n    params['viewtask'] = 'newDynamicListView';\r\n    params['ActionXMLFile'] = 'approvals.approvalList';\r\n    params['cmd'] = 'AwaitingApprovalListView';\r\n    params['aBCT'] = getApprovalCommentsBCT();\r\n    params['rBCT'] = getRejectionCommentsBCT();\r\n");
}
out.write("\r\n   top.setContent(getApprovalDetailsBCT(),top.getWebappPath() + 'DialogView',true,params);\r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
out.print(language);
out.write("\";\r\n}\r\n\r\nfunction getApprovalCommentsBCT(){\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nlsProperties.get("approvalCommentsBCT")));
out.write("\";\r\n}\r\n\r\nfunction getRejectionCommentsBCT(){\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nlsProperties.get("rejectionCommentsBCT")));
out.write("\";\r\n}\r\n\r\nfunction getApprovalDetailsBCT(){\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nlsProperties.get("approvalDetailsBCT")));
out.write("\";\r\n}\r\n\r\nfunction getSearchBCT(){\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nlsProperties.get("approverSearchBCT")));
out.write("\";\r\n}\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//--> \r\n</SCRIPT>\r\n\r\n\r\n");
// Passes the zero-based last page index and the filtered row count to the control panel.
out.print( comm.addControlPanel("approvals.approvalList", pageNum, numberOfHits, locale) );
out.write("\r\n<FORM NAME=\"approvalListForm\" action=\"AwaitingApprovalListView?\" method=\"POST\">\r\n\r\n");
out.print( comm.startDlistTable(fRowsetName) );
out.write("\r\n");
out.print( comm.startDlistRowHeading() );
out.write("\r\n");
out.print( comm.addDlistCheckHeading());
out.write("\r\n");
// Each sortable heading carries the same key as the sort cases above, and the flag marks the
// heading matching the current orderBy.
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("requestNumberHeader"), "APRVSTATUS_ID", "APRVSTATUS_ID".equals(orderBy)) );
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("submitterHeader"), "LOGONID1", "LOGONID1".equals(orderBy)) );
out.write("\r\n");
if (showApproverColumn){ //indicate we have multiple approvers.
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("approverHeader"), "LOGONID2", "LOGONID2".equals(orderBy)) );
out.write("\r\n");
}
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("taskHeader"), "DESCRIPTION", "DESCRIPTION".equals(orderBy)) );
out.write("\r\n");
// Status has no sort key and is never marked as sorted.
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("statusHeader"), "none", false ) );
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("submissionDateHeader"), "SUBMITTIME", "SUBMITTIME".equals(orderBy)) );
out.write("\r\n");
// Status "1" adds an approve date heading and status "2" a reject date heading; both sort on
// ACTIONTIME.
if ( searchStatus != null && searchStatus.equals("1") ){
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("approveDateHeader"), "ACTIONTIME", "ACTIONTIME".equals(orderBy) ));
out.write("\r\n");
}
out.write("\r\n");
if ( searchStatus != null && searchStatus.equals("2")){
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("rejectDateHeader"), "ACTIONTIME", "ACTIONTIME".equals(orderBy)));
out.write("\r\n");
}
out.write("\r\n");
// Any status other than empty or "0" adds the comment heading; rows add the matching cells under
// the same test.
if ( searchStatus != null && !searchStatus.equals("") && !searchStatus.equals("0")){
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)nlsProperties.get("commentHeader"), "none", false ));
out.write("\r\n");
}
out.write("\r\n");
out.print( comm.endDlistRow() );
out.write("\r\n\r\n         \r\n");
	// Writes only the current page, from startIndex up to the clamped end.
	for (int i = startIndex; i < end; i++) {
		FlowTypeAccessBean flowClass = new FlowTypeAccessBean();
		flowClass.setInitKey_id(((ApprovalStatusLight)asbArray[i]).getFlowTypeId());
		flowClass.refreshCopyHelper();
		String splitTaskApprover = null;
		// For an org entity registration row, the org entity's first child user is looked up, and
		// the unfiltered list is searched for a row about that user; the last match's id becomes
		// the second id.
		if (flowClass.getIdentifier().equals("ResellerOrgEntityRegistrationAdd")) {
			OrgEntityDataBean oeBean = new OrgEntityDataBean();
			oeBean.setDataBeanKeyMemberId(((ApprovalStatusLight)asbArray[i]).getEntityId().toString());
			oeBean.populate();
			Long[] users = oeBean.getChildUsers();
			if (users != null) {
				for (int n=0; n< allStatusBeans.length; n++) {
					if ((((ApprovalStatusLight)allStatusBeans[n]).getEntityId()).equals(users[0])) {
						splitTaskApprover = ((ApprovalStatusLight)allStatusBeans[n]).getId().toString();
					}
				}
			}
		}
		String statusDesc = "";
		// Status 0, 1 and 2 map to pending, approved and rejected text; any other value leaves the
		// cell empty.
		switch( ((ApprovalStatusLight)asbArray[i]).getStatus().intValue() ){
		case 0:
			statusDesc = (String)nlsProperties.get("statusPending");
			break;
		case 1:
			statusDesc = (String)nlsProperties.get("statusApproved");
			break;
		case 2:
			statusDesc = (String)nlsProperties.get("statusRejected");
			break;
		}

out.write("\r\n\r\n");
out.print( comm.startDlistRow(parity) );
out.write("\r\n");
// A split row puts both ids, joined by a comma, in its checkbox and details link; processDetails
// splits them back into aprv_ids and aprv_ids2.
if (splitTaskApprover != null) {
out.print( comm.addDlistCheck(((ApprovalStatusLight)asbArray[i]).getId().toString() + "," + splitTaskApprover, "none"));
out.write("\r\n");
out.print( comm.addDlistColumn(((ApprovalStatusLight)asbArray[i]).getId().toString(), "javascript:processDetails('" + ((ApprovalStatusLight)asbArray[i]).getId().toString() + "," + splitTaskApprover + "')"));
} else {
out.print( comm.addDlistCheck(((ApprovalStatusLight)asbArray[i]).getId().toString(),"none"));
out.write("\r\n");
// A single id is passed unquoted, so processDetails receives it as a number and takes the else
// branch of its string test.
out.print( comm.addDlistColumn(((ApprovalStatusLight)asbArray[i]).getId().toString(), "javascript:processDetails(" + ((ApprovalStatusLight)asbArray[i]).getId().toString() + ")"));
}
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)asbArray[i]).getSubmitterName()),"none"));
out.write("\r\n");
if (showApproverColumn){ //indicate we have multiple approvers.
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)asbArray[i]).getApproverName()),"none"));
out.write("\r\n");
}
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)asbArray[i]).getFlowTypeDesc()),"none"));
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(statusDesc),"none"));
out.write("\r\n");
// Dates use the long-date, medium-time format built earlier.
out.print( comm.addDlistColumn(simpleDateFormat.format(((ApprovalStatusLight)asbArray[i]).getSubmitTime()),"none"));
out.write("\r\n");
// Adds the action time and comment cells for the same statuses that got the extra headings.
if ( searchStatus != null && !searchStatus.equals("") && !searchStatus.equals("0")){
out.write("\r\n");
out.print( comm.addDlistColumn(simpleDateFormat.format(((ApprovalStatusLight)asbArray[i]).getApproveTime()),"none"));
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)asbArray[i]).getComment()),"none"));
out.write("\r\n");
}
out.write("\r\n\r\n");
out.print( comm.endDlistRow() );
out.write("\r\n  \r\n");
		// switch the parity
		if ( parity == 1 ) {
			parity = 2;
		}
		else {
			parity = 1;
		}
	}
out.write("   \r\n\r\n");
out.print( comm.endDlistTable() );
out.write("\r\n\r\n   </FORM>\r\n\r\n");

   // The empty message depends on the bean's count, not the filtered length, and searchBarCriteria
   // picks which of the two messages appears.
   if(Integer.parseInt(numHits) == 0) {
out.write("\r\n<P>\r\n<P>\r\n");
if (!searchBarCriteria){
out.println(UIUtil.toHTML((String)nlsProperties.get("emptyApprovalList")));
} else {
out.println(UIUtil.toHTML((String)nlsProperties.get("emptyApprovalList2")));
}
} // end if for 0 records
// afterLoads runs first; then the find-view buttons, the status option, the result size, any
// message and the counts are set on the parent frame.
out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n        <!--\r\n           parent.afterLoads();\r\n");
// In search results that are not pending, the approve and reject buttons are hidden.
if (fromFind != null && fromFind.equals("1")){ 
	if ( searchStatus == null || !searchStatus.equals("0") ) {
out.write("     \r\nparent.hideButton('approveButton');\r\nparent.hideButton('rejectButton');   \r\n");
}
}
// Outside search results the status option is set from searchStatus, which must be an integer
// string here.
if ( fromFind == null || !fromFind.equals("1") ) { 
out.write("\r\n           parent.setoption(");
out.print(Integer.parseInt(searchStatus));
out.write(");\r\n");
}
out.write("\r\n             parent.setResultssize(getResultsSize());\r\n");
 // resultmsg is a key into the localized strings; the alert shows its text, and the parent form
 // field is cleared so it does not show again.
 if (resultmsg != null && !resultmsg.equals("")) { 
out.write("\r\n   alertDialog(\"");
out.print(UIUtil.toJavaScript(nlsProperties.get(resultmsg)));
out.write("\");\r\n   parent.generalForm.resultmsg.value = \"\";\r\n");
}
// Stores the counts in the parent form so the next request sends them back as numberOfHits and
// numberOfDistinctApprovers.
if (!isNumberOfHits){
out.write("\r\n  parent.generalForm.numberOfHits.value = \"");
out.print(numHits);
out.write("\";\r\n  parent.generalForm.numberOfDistinctApprovers.value = \"");
out.print(numberOfDistinctApprovers);
out.write("\";\r\n");
}
out.write("\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
}
 catch( Exception ex ) {
     // Reports the error through the commerce exception display instead of the container's error
     // page.
     ExceptionHandler.displayJspException(request, response, ex); 
   }
} catch( Throwable t ) {
         // Discards partly written output before handing the error to the page context, so an
         // error page does not follow half a table.
         if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
         if( pageContext != null ) pageContext.handlePageException( t );
} finally {
            // Handle remembered nested tags.
            while( !_jspx_iHelperStack.empty() )
               ((Tag)_jspx_iHelperStack.pop()).release();
            // Returns the page context to the factory after every request, including failed ones.
            if( _jspxFactory != null ) {
               _jspxFactory.releasePageContext( pageContext );
            }
         }
 }
}
