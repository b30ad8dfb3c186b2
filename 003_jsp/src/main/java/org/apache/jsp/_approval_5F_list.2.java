/*
 * Renders an HTML list of approval requests for the current user. It reads search, sort and paging
 * parameters from the request and sets up a page-scoped list bean. It activates that bean to fetch
 * the approval entries, drops reseller user registration tasks, and writes one table row per entry
 * inside the requested page window. Embedded JavaScript hands result counts, the sort column, list
 * size and localized titles to the enclosing frame, and opens detail or comment dialogs for
 * checked rows. Errors in the page body go to the commerce exception handler, and anything
 * escaping that is cleared from the buffer and passed to the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.approval.beans.ApprovalStatusLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalStatusLightListBean;
import com.ibm.commerce.approval.objimpl.ApprovalStatusLight;
import com.ibm.commerce.approval.util.ApprovalStatusSortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.ubf.objects.FlowTypeAccessBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.text.DateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class _approval_5F_list extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase 
{
  /**
   * Static, so it is shared by all instances; it is set after _jspx_init runs and checked again
   * inside the lock so that concurrent first requests run init only once.
   */
  private static boolean _jspx_inited = false;
  static final String fHeader = "";

  /**
   * Has no work to do; _jspService calls it once under the _jspx_inited guard.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Builds the whole response in one pass: it reads inputs, fills the list bean, filters and
   * windows the entries, and then writes the head, script, table and trailing script in that
   * order.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    javax.servlet.jsp.JspFactory _jspFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object _jspx_exception = null;
    // Any Tag pushed onto this stack is released in the finally block at the end of the request.
    java.util.Stack _jspx_iter = new java.util.Stack();
	
	
    try {
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Requests no session, an 8192-byte buffer and autoflush; because output is buffered, the
      // headers set below still reach the client as long as the buffer has not flushed.
      pageContext = _jspFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2001\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // These three headers keep browsers and proxies from caching the list, so each visit shows
      // current approval states.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// Any exception in the page body is caught here and shown through
	// ExceptionHandler.displayJspException instead of the generic page error path; for example, a
	// missing CommandContext attribute makes getLocale below throw a NullPointerException that
	// lands here.
	try {
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");

out.print(fHeader);

      out.write("\r\n\r\n");



  // General

  CommandContext commandContext = null;

  Locale         locale         = null;

  String     langId              = null;  

  long       userId              = 0L; 


  // Inputs

  String inNumberOfHits          = null;

  String inNumberOfDistinctApprovers = null;

  String msgKey                  = null;

  String searchStatus            = null;

  String searchFlowType          = null;

  String searchId                = null;

  String dateSelect              = null;

  String searchYear              = null;

  String searchMonth             = null;

  String searchDay               = null;

  String fromFind                = null;

  String searchSubmitter         = null;

  String searchApprover          = null;

  String startindex              = null;

  String listsize                = null;

  // Local

  boolean hasNumberOfHits        = false;

  DateFormat formatter           = null;

  Hashtable nlsHashtable         = null;

  boolean newBean                = false;

  int i                          = 0;

  String limitedStatus           = null;

  String searchDate              = null;

  boolean searchActive           = false;

  String orderby                 = null;



  ApprovalStatusLightListBean approvalStatusListBean  = null;

  ApprovalStatusLightDataBean[] approvalStatusBeans = null;

  ApprovalStatusLightDataBean[] allStatusBeans = null;

  boolean showApprover           = false;

  int numberOfReplies;









    // Initialize General

    commandContext = (CommandContext)request.getAttribute("CommandContext");    

    locale = commandContext.getLocale();

    // The language ID as text; it is passed to the bean's languageId property and echoed by the
    // getLang script function.
    langId = (commandContext.getLanguageId()).toString();   

    userId  = commandContext.getUserId();



    // Read Inputs

    inNumberOfHits = (String)request.getParameter("numberOfHits");

    inNumberOfDistinctApprovers = (String)request.getParameter("numberOfDistinctApprovers");

    msgKey        = (String)request.getParameter("resultmsg");

    searchStatus  = (String)request.getParameter("searchStatus");

    searchFlowType = (String)request.getParameter("searchFlowType");

    searchId      = (String)request.getParameter("searchId");

    dateSelect  = (String)request.getParameter("dateSelect");

    searchYear  = (String)request.getParameter("searchYear");

    searchMonth = (String)request.getParameter("searchMonth");

    searchDay   = (String)request.getParameter("searchDay");

    fromFind    = (String)request.getParameter("fromFind");

    searchSubmitter = (String)request.getParameter("searchSubmitter");

    searchApprover  = (String)request.getParameter("searchApprover");

    startindex = (String)request.getParameter("startindex");

    listsize   = (String)request.getParameter("listsize");



    // True when the client already posted a hit count, which happens once the trailing script has
    // stored the counts in parent.generalForm; the bean is then handed that count rather than
    // asked for it.
    if (inNumberOfHits != null  && !inNumberOfHits.equals("")){

      hasNumberOfHits = true;

    }

    // With neither a status nor a request ID given, the status defaults to "0", which the row
    // switch below labels as pending.
    if ((searchStatus == null || searchStatus.equals("")) &&

        (searchId == null || searchId.equals("")) ) {

      searchStatus = "0";

    }



    // Any status other than "0" counts as a search; the filters below also set this flag, and it
    // decides which empty-list message is shown.
    if (searchStatus != null && !searchStatus.equals("0")) {

      searchActive = true;

    }



    try {

      // The date is only built when the year has 4 characters, the month and day have 2, and all
      // three parse as integers; the parsed values serve only as that check, and the result is the
      // three parts joined by hyphens. A NumberFormatException leaves searchDate null, so the date
      // filter is skipped.
      if (searchYear != null && searchMonth != null && searchDay != null &&

          searchYear.length() == 4 &&

          searchMonth.length() == 2 &&

          searchDay.length() == 2) {

         int year = Integer.parseInt(searchYear);

         int month = Integer.parseInt(searchMonth);

         int day = Integer.parseInt(searchDay);

         searchDate = searchYear + "-" + searchMonth + "-" + searchDay;

      }

    } catch (NumberFormatException e) {

      // Failt to retrieve Date from search Paramenters

    }



    // Initialize Local



    formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);

    // Every heading, title, status label and message below is read from this locale-specific
    // table.
    nlsHashtable = (Hashtable)ResourceDirectory.lookup("approvals.approvalsNLS", locale);

      out.write("\r\n\r\n<link rel=stylesheet href=\"");

out.print(UIUtil.getCSSFile(locale));

      out.write("\" type=\"text/css\">\r\n<TITLE>");

out.print(UIUtil.toHTML((String)nlsHashtable.get("approvalListTitle")));

      out.write("</TITLE>\r\n\r\n");

    // Create bean containing Approvals list

    synchronized (pageContext)

    {

      // Looks the bean up in page scope and creates and stores it only if it is absent; page scope
      // is new for each request, so newBean is normally true.
      approvalStatusListBean = (com.ibm.commerce.approval.beans.ApprovalStatusLightListBean) pageContext.getAttribute("approvalStatusListBean",PageContext.PAGE_SCOPE);

      if (approvalStatusListBean==null) {

        newBean=true;

        try {

          approvalStatusListBean = (com.ibm.commerce.approval.beans.ApprovalStatusLightListBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.approval.beans.ApprovalStatusLightListBean");

        } catch (java.lang.ClassNotFoundException exc) {

          throw new InstantiationException(exc.getMessage());

        } catch (Exception exc) {

          throw new ServletException(" "+ "Cannot create bean of class "+"com.ibm.commerce.approval.beans.ApprovalStatusLightListBean", exc);

        }

        pageContext.setAttribute("approvalStatusListBean", approvalStatusListBean, PageContext.PAGE_SCOPE); 

      }

    }

    // The property steps run only for a newly created bean. introspect first copies matching
    // request parameters into the bean, and the fixed values set afterwards override any request
    // parameters with the same names.
    if(newBean) {

      out.write("\r\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.introspect((java.lang.Object) pageContext.findAttribute("approvalStatusListBean"), request);
      out.write("\r\n");
     // Prepare Bean Properties
    org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "languageId", langId);
      out.write("\r\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("approvalStatusListBean"), "startIndex", "0", null, null, false);
      out.write("\r\n");
    // The bean is asked for start index 0 with 10000 hits per page; the page then windows the
    // array itself using startindex and listsize.
    org.apache.jasper.runtime.JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("approvalStatusListBean"), "hitsPerPage", "10000", null, null, false);
      out.write("\r\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "forWhom", "A");
      out.write("\r\n");
    }
      out.write("\r\n\r\n");

     

    // Read orderby and prepare sorting attribute for the list bean.

    SortingAttribute sortAtt = new ApprovalStatusSortingAttribute();

    // The literal text "null" is treated as no sort, which matches what getSortby below emits when
    // orderby is absent and the value is posted back.
    orderby = (String)request.getParameter("orderby");

    if (orderby != null && !orderby.equals("null") && !orderby.equals("")) {

      // LOGONID1 and LOGONID2 both sort on LOGONID but use different table aliases, T4 or T6,
      // which tie them to the submitter and approver headings at 612 and 616.
      if (orderby.equals("LOGONID1")) {

        sortAtt.addSorting( "LOGONID", true);

        sortAtt.setTableAlias("T4");

      } else if (orderby.equals("LOGONID2")) {

        sortAtt.addSorting( "LOGONID", true);

        sortAtt.setTableAlias("T6");

      } else {

        // Any other value is passed through as a column name; only DESCRIPTION gets an alias (T2),
        // and every other column is sorted with a null alias.
        sortAtt.addSorting( orderby, true);        



        if (orderby.equals("DESCRIPTION"))

          sortAtt.setTableAlias("T2");

        else



        // MUST not have table alias prefixing the column name 

        sortAtt.setTableAlias(null);

      }

    }

    approvalStatusListBean.setSortAtt(sortAtt);



    // Set incoming parameters

    approvalStatusListBean.setStatus(searchStatus);

    // Each non-empty filter below is passed to the bean and marks the request as a search.
    if (searchFlowType != null && !searchFlowType.equals("")) {

       approvalStatusListBean.setFlowTypeId(searchFlowType);

       searchActive = true;

    }

    if (searchId != null && !searchId.equals("")) {

       approvalStatusListBean.setAprvstatusId(searchId);

       searchActive = true;

    }

    if (searchSubmitter != null && !searchSubmitter.equals("")) {

       approvalStatusListBean.setSubmitterId(searchSubmitter);

       searchActive = true;

    }

    if (searchApprover != null && !searchApprover.equals("")) {

       approvalStatusListBean.setApproverId(searchApprover);

       searchActive = true;

    }

    // The date operator must be one of =, >, <, >= or <=, and it applies only when a valid
    // searchDate was built above.
    if (dateSelect != null && !dateSelect.equals("") &&

        (dateSelect.equals("=") || dateSelect.equals(">") || dateSelect.equals("<") ||

         dateSelect.equals(">=") || dateSelect.equals("<=")) &&

        (searchDate != null && !searchDate.equals(""))) {

       approvalStatusListBean.setDateOp(dateSelect);

       approvalStatusListBean.setSubmitTime(searchDate);

       searchActive = true;

    }

    // The bean needs the command context before activation, because activate below runs the query.
    approvalStatusListBean.setCommandContext(commandContext);

    if (hasNumberOfHits) {

       approvalStatusListBean.setNumberOfHits(inNumberOfHits);

    }

    // Populates the bean; every array and count read after this point comes from that activation.
    DataBeanManager.activate(approvalStatusListBean, request);

    approvalStatusBeans = approvalStatusListBean.getApprovalStatusBeans();

    // Keeps the unfiltered array so the split-task lookup in the row loop can still find entries
    // removed by the reseller filter below.
    allStatusBeans = approvalStatusBeans;



    if (!hasNumberOfHits) { // if this comes in the request, don't over write it

      inNumberOfHits = approvalStatusListBean.getNumberOfHits();

      inNumberOfDistinctApprovers = approvalStatusListBean.getNumberOfDistinctApprovers();

    }

    // The approver column appears when more than one distinct approver exists, or when exactly one
    // exists and it is not the current user; for example, a count of 1 whose first entry has
    // approver ID equal to userId hides the column.
    int numberOfApprovers = Integer.parseInt(inNumberOfDistinctApprovers);

    if (numberOfApprovers > 1) {

       showApprover = true;

    } else if (numberOfApprovers == 1) {

       if ((((ApprovalStatusLight)approvalStatusBeans[0]).getApproverId()).longValue() != userId) {

          showApprover = true;

       }

    }



    // If we have a specific ID search, the status should be the one

    // of the item with that particular ID

    if(searchId != null && !searchId.equals("") &&

       approvalStatusBeans.length>0) {

      searchStatus=(((ApprovalStatusLight)approvalStatusBeans[0]).getStatus()).toString();

    }



    // Remove reseller user registration tasks from the list

    Vector new_list = new java.util.Vector();

    for (int n=0; n< approvalStatusBeans.length; n++) {

       FlowTypeAccessBean flowClass = new FlowTypeAccessBean();

       flowClass.setInitKey_id(((ApprovalStatusLight)approvalStatusBeans[n]).getFlowTypeId());

       flowClass.refreshCopyHelper();

       if (!flowClass.getIdentifier().equals("ResellerUserRegistrationAdd")) {

          new_list.addElement(approvalStatusBeans[n]);

       }

    }

    // Copies the kept entries back into a typed array, which the paging and rows use from here on.
    approvalStatusBeans = new ApprovalStatusLightDataBean[new_list.size()];

    for (int n=0; n< new_list.size(); n++) {

       approvalStatusBeans[n] = (ApprovalStatusLightDataBean)new_list.elementAt(n);

    }



    // Computes the window [start, end), clamped to the filtered length; for example, 23 entries
    // with startindex 20 and listsize 10 give end 23, so rows 20 to 22 are written.
    int start = Integer.parseInt(startindex);

    int absoluteListSize = Integer.parseInt(listsize);

    int end = start+absoluteListSize;

    if (end > approvalStatusBeans.length){

      end = approvalStatusBeans.length;

    }



   // Alternates between 1 and 2 per row; startDlistRow uses it to vary row styling.
   int rowselect = 1;

    int totalCount = approvalStatusBeans.length;

    int page_number = (totalCount/absoluteListSize) ;

    if (totalCount == page_number*absoluteListSize){

        page_number --;   
     }

    String className = null;

    int listNumber=(start/absoluteListSize)+1;

      // getUserNLSTitle returns the search-results title when the page was reached from the find
      // dialog (fromFind "1"), and the normal list title otherwise.
      out.write("\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getUserNLSTitle() {\r\n");
 if (fromFind != null && fromFind.equals("1")) { 
      out.write("\r\n   return \"");
out.print(UIUtil.toJavaScript((String)nlsHashtable.get("searchApprovalListTitle")));
      out.write("\"\r\n");
 } else { 
      out.write("\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nlsHashtable.get("approvalListTitle")));
      out.write("\"\r\n");
 } 
      out.write("\r\n}\r\n\r\n\r\nfunction getResultsSize() { \r\n     return ");
// getResultsSize reports the hit count from the bean or request, not the filtered array length
// that set_t_item_page receives below.
out.print(Integer.parseInt(inNumberOfHits));
      out.write("; \r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
out.print(orderby == null ? null : UIUtil.toJavaScript(orderby));
      out.write("\";\r\n}\r\n\r\nfunction getListSize() {\r\n    return \"");
out.print(absoluteListSize);
      out.write("\"\r\n}\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.approvalListForm.elements.length; i++) \r\n  {\r\n     var e = document.approvalListForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\nfunction processIt(theArg, theBCT) {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n  var ids = checked[0];\r\n  var index = ids.indexOf(\",\",0);\r\n  if (index > 0) {\r\n     checked = ids.substring(0,index) + \",\" + ids.substring(index+1, ids.length);\r\n  }\r\n  top.setContent(theBCT,top.getWebappPath() + 'DialogView?XMLFile=approvals.approvalRejectionCommentsDialog&amp;aprv_ids=' + checked + '&amp;aprv_act=' + theArg +\r\n             '&amp;viewtask=newDynamicListView&amp;returnLevel=1' + \r\n             '&amp;ActionXMLFile=approvals.approvalList&amp;cmd=AwaitingApprovalListView', true);\r\n}\r\n\r\n\r\nfunction processDetails(inChecked)\r\n{\r\n   var checked = inChecked;\r\n   var checked2 = '';\r\n // The test for != \"0\" is necessary because it seems to treat \"0\" as \"\"\r\n if(inChecked == \"\" && inChecked != \"0\") {\r\n \tchecked = parent.getChecked();\r\n    \tvar ids = checked[0];\r\n    \tvar index = ids.indexOf(\",\",0);\r\n    \tif (index > 0) {\r\n    \t\tchecked = ids.substring(0,index);\r\n    \t\tchecked2 = ids.substring(index+1, ids.length);\r\n    \t} else {\r\n\t\tchecked = ids;\r\n    \t}\r\n\r\n } else {\r\n   \r\n   \tvar index = inChecked.indexOf(\",\",0);\r\n   \tif (index > 0) {\r\n    \t\tchecked = inChecked.substring(0,index);\r\n    \t\tchecked2 = inChecked.substring(index+1, inChecked.length);\r\n    \t} \r\n\r\n }\r\n\r\n  params = new Object();\r\n\r\n ");
 if (searchStatus == null || !searchStatus.equals("0")) { 
      out.write("     \r\n   params['XMLFile'] = 'approvals.approvalSubmissionDetailsDialog';\r\n   params['aprv_ids'] = checked;  \r\n   params['aprv_ids2'] = checked2;  \r\n");
 } else { 
      out.write("\r\n    params['XMLFile'] = 'approvals.approvalDetailsDialog';\r\n    params['aprv_ids'] = checked;\r\n    params['aprv_ids2'] = checked2;\r\n    params['viewtask'] = 'newDynamicListView';\r\n    params['ActionXMLFile'] = 'approvals.approvalList';\r\n    params['cmd'] = 'AwaitingApprovalListView';\r\n    params['aBCT'] = getApprovalCommentsBCT();\r\n    params['rBCT'] = getRejectionCommentsBCT();\r\n");
 } 
      out.write("\r\n   top.setContent(getApprovalDetailsBCT(),top.getWebappPath() + 'DialogView',true,params);\r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");
out.print(langId);
      out.write("\";\r\n}\r\n\r\nfunction getApprovalCommentsBCT(){\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nlsHashtable.get("approvalCommentsBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getRejectionCommentsBCT(){\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nlsHashtable.get("rejectionCommentsBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getApprovalDetailsBCT(){\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nlsHashtable.get("approvalDetailsBCT")));
      out.write("\";\r\n}\r\n\r\nfunction getSearchBCT(){\r\n  return \"");
out.print( UIUtil.toJavaScript((String)nlsHashtable.get("approverSearchBCT")));
      // Passes the filtered total and the page size to the frame for its paging controls.
      out.write("\";\r\n}\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//--> \r\n</SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\tparent.set_t_item_page(");
out.print(totalCount);
      out.write(", ");
out.print(absoluteListSize);
      out.write(");\r\n</SCRIPT>\r\n\r\n<FORM NAME=\"approvalListForm\" action=\"AwaitingApprovalListView?\" method=\"POST\">\r\n\r\n");
out.print(comm.startDlistTable(className));
      out.write("\r\n");
out.print(comm.startDlistRowHeading());
      out.write("\r\n");
out.print(comm.addDlistCheckHeading());
      out.write("\r\n");
// Each sortable heading carries the key posted back as orderby, and its third argument marks the
// heading that matches the current sort.
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("requestNumberHeader"), "APRVSTATUS_ID", "APRVSTATUS_ID".equals(orderby)));
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("submitterHeader"), "LOGONID1", "LOGONID1".equals(orderby)));
      out.write("\r\n");
 if (showApprover) { 
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("approverHeader"), "LOGONID2", "LOGONID2".equals(orderby)));
      out.write("\r\n");
 } 
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("taskHeader"), "DESCRIPTION", "DESCRIPTION".equals(orderby)));
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("statusHeader"), "none", false));
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("submissionDateHeader"), "SUBMITTIME","SUBMITTIME".equals(orderby)));
      out.write("\r\n");
 // The action time heading is labeled as the approve date for status "1" and as the reject date
 // for status "2".
 if (searchStatus != null && searchStatus.equals("1")) { 
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("approveDateHeader"), "ACTIONTIME", "ACTIONTIME".equals(orderby)));
      out.write("\r\n");
 } 
      out.write("\r\n");
 if (searchStatus != null && searchStatus.equals("2")) { 
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("rejectDateHeader"), "ACTIONTIME", "ACTIONTIME".equals(orderby)));
      out.write("\r\n");
 } 
      out.write("\r\n");
 // A comment heading is added for any non-empty status other than "0", which matches the action
 // time and comment cells added at 723.
 if (searchStatus != null && !searchStatus.equals("") && !searchStatus.equals("0")) { 
      out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nlsHashtable.get("commentHeader"), "none", false));
      out.write("\r\n");
 } 
      out.write("\r\n");
out.print(comm.endDlistRow());
      out.write("\r\n\r\n         \r\n");
// Writes one row for each entry in the window. A flow type lookup runs again for each row because
// the ResellerOrgEntityRegistrationAdd case needs extra data.
for (i=start; i< end ; i++) { FlowTypeAccessBean flowClass = new FlowTypeAccessBean();
       flowClass.setInitKey_id(((ApprovalStatusLight)approvalStatusBeans[i]).getFlowTypeId());
       flowClass.refreshCopyHelper();
       String splitTaskApprover = null;
	  // For reseller organization registrations, the organization's first child user is looked up,
	  // and the unfiltered list is scanned for an entry whose entity ID equals that user. The last
	  // match's ID becomes splitTaskApprover, so one row can act on both requests.
	  if (flowClass.getIdentifier().equals("ResellerOrgEntityRegistrationAdd")) {

          OrgEntityDataBean oeBean = new OrgEntityDataBean();
          oeBean.setDataBeanKeyMemberId(
		  ((ApprovalStatusLight)approvalStatusBeans[i]).getEntityId().toString());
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

      String color = "" ;

	  // Status code 0, 1 or 2 maps to the pending, approved or rejected label; any other code
	  // shows an empty cell.
	  switch (((ApprovalStatusLight)approvalStatusBeans[i]).getStatus().intValue()){

		  case 0:

            color = (String)nlsHashtable.get("statusPending")  ;
			break;

		  case 1:

            color =  (String)nlsHashtable.get("statusApproved") ;
			break;

		  case 2:

            color =  (String)nlsHashtable.get("statusRejected")  ; 
			break;
         default:
            color =  "";
            break;
	  }

      out.write("\r\n\r\n");
out.print(comm.startDlistRow(rowselect));
      out.write("\r\n");
 if (splitTaskApprover != null) { 
      out.write("\r\n");
// The check value and the detail link carry "id,otherId"; the pair is quoted so the script gets
// one string, which processDetails splits at the comma into aprv_ids and aprv_ids2.
out.print(comm.addDlistCheck(((ApprovalStatusLight)approvalStatusBeans[i]).getId().toString() + "," + splitTaskApprover, "none"));
      out.write("\r\n");
out.print(comm.addDlistColumn(((ApprovalStatusLight)approvalStatusBeans[i]).getId().toString(), "javascript:processDetails('" + ((ApprovalStatusLight)approvalStatusBeans[i]).getId().toString() + "," + splitTaskApprover + "')"));
      out.write("\r\n");
 } else { 
      out.write("\r\n");
out.print(comm.addDlistCheck(((ApprovalStatusLight)approvalStatusBeans[i]).getId().toString(), "none"));
      out.write("\r\n");
// A single ID is passed to processDetails unquoted, so the script receives it as a number rather
// than a string.
out.print(comm.addDlistColumn(((ApprovalStatusLight)approvalStatusBeans[i]).getId().toString(), "javascript:processDetails(" + ((ApprovalStatusLight)approvalStatusBeans[i]).getId().toString() + ")"));
      out.write("\r\n");
 } 
      out.write("\r\n");
// Submitter, approver, task and comment text are escaped with toHTML before they are placed in
// cells.
out.print(comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)approvalStatusBeans[i]).getSubmitterName()), "none"));
      out.write("\r\n");
 if (showApprover) { 
      out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)approvalStatusBeans[i]).getApproverName()), "none"));
      out.write("\r\n");
 } 
      out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)approvalStatusBeans[i]).getFlowTypeDesc()), "none"));
      out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(color), "none"));
      out.write("\r\n");
out.print(comm.addDlistColumn(formatter.format((((ApprovalStatusLight)approvalStatusBeans[i]).getSubmitTime())),"none"));
      out.write("\r\n");
 // Rows for any non-pending status also get the action time and comment cells, matching the
 // headings added under the same condition.
 if (searchStatus != null && !searchStatus.equals("") && !searchStatus.equals("0")) { 
      out.write("\r\n");
out.print(comm.addDlistColumn(formatter.format((((ApprovalStatusLight)approvalStatusBeans[i]).getApproveTime())),"none"));
      out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(((ApprovalStatusLight)approvalStatusBeans[i]).getComment()),"none"));
      out.write("\r\n");
 } 
      out.write("\r\n\r\n");
out.print(comm.endDlistRow());
      out.write("\r\n  \r\n");
if (rowselect == 1) {rowselect = 2;} else {rowselect =1; }
      }
      out.write("   \r\n\r\n");
out.print(comm.endDlistTable());
      out.write("\r\n\r\n   </FORM>\r\n\r\n");

    // The empty message depends on the hit count, not on rows written: emptyApprovalList when no
    // filter is active, and emptyApprovalList2 when any filter is set.
    numberOfReplies = Integer.parseInt(inNumberOfHits);
    if ( numberOfReplies == 0){

      out.write("\r\n<P>\r\n<P>\r\n");

      if (!searchActive) {

         out.println(UIUtil.toHTML((String)nlsHashtable.get("emptyApprovalList")));



      } else {

         out.println(UIUtil.toHTML((String)nlsHashtable.get("emptyApprovalList2")));



      }

	}

      out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n        <!--\r\n           parent.afterLoads();\r\n");
 // Approve and reject buttons are hidden for find results whose status is not pending.
 if ((fromFind != null && fromFind.equals("1")) &&
           (searchStatus == null || !searchStatus.equals("0"))) { 
      out.write("     \r\nparent.hideButton('approveButton');\r\nparent.hideButton('rejectButton');   \r\n");
 } 
 // The frame's status selector is synced to the numeric status only when the page was not reached
 // from find.
 if (fromFind == null || !fromFind.equals("1")) { 
      out.write("\r\n           parent.setoption(");
out.print(Integer.parseInt(searchStatus));
      out.write(");\r\n");

		} 
      out.write("\r\n             parent.setResultssize(getResultsSize());\r\n");
 // resultmsg is used as a key into the text table; after the alert, the hidden field is cleared so
 // a reload does not repeat the message.
 if (msgKey != null && !msgKey.equals("")) { 
      out.write("\r\n   alertDialog(\"");
out.print(UIUtil.toJavaScript(nlsHashtable.get(msgKey)));
      out.write("\");\r\n   parent.generalForm.resultmsg.value = \"\";\r\n");
 } 
 // Stores the counts in the parent form so the next request posts them back, which sets
 // hasNumberOfHits and keeps these values unchanged.
 if (!hasNumberOfHits) { 
      out.write("\r\n  parent.generalForm.numberOfHits.value = \"");
out.print(inNumberOfHits);
      out.write("\";\r\n  parent.generalForm.numberOfDistinctApprovers.value = \"");
out.print(inNumberOfDistinctApprovers);
      out.write("\";\r\n");
 } 
      out.write("\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");


	}
	catch (Exception e) {
 	    com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);		 
    }
  } catch (Throwable t) {
    // Buffered output is dropped before handlePageException so that a partial page is not mixed
    // with the error output.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    while (!_jspx_iter.empty()) ((Tag) _jspx_iter.pop()).release();
    if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
  }
}
}
