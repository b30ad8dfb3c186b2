/*
 * Renders the HTML list of approval requests for the current user, along with a script block that
 * the surrounding frames call for the title, result count, sort order and detail dialogs. The
 * single service method reads the command context and the request parameters, then configures an
 * ApprovalStatusLightListBean with sorting and filter criteria and activates it. It drops
 * ResellerUserRegistrationAdd entries and writes one table row per entry inside the requested page
 * window. Counts computed on a first request are written back into the parent frame's form, so
 * later requests send them as numberOfHits and numberOfDistinctApprovers and the bean receives the
 * total directly.
 */
package org.apache.jsp;

import com.ibm.commerce.approval.beans.ApprovalStatusLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalStatusLightListBean;
import com.ibm.commerce.approval.util.ApprovalStatusSortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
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
 * All page work happens in _jspService; the class holds no per-request state in fields, only the
 * static header text and the one-time initialisation flag.
 */
public class _approval_5F_list extends HttpJspBase {

    /**
     * Printed into the HEAD element right after it opens; static and final, so every request
     * writes the same value.
     */
    static final String fHeader = "";

    /**
     * Shared by all instances of the class; set to true only after _jspx_init has returned, inside
     * a lock on the instance.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body, so the one-time initialisation step that _jspService guards has no effect
     * beyond setting the flag.
     */
    public final void _jspx_init() throws JspException {
    }

    // service method

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


        // Popped and released in the finally block; the code shown never pushes a tag, so that
        // loop finds it empty.
        Stack tagstack = new Stack();

        try {

            // Double-checked test: the outer check skips locking on every request, and the inner
            // check under the lock stops two threads entering through this instance from both
            // running initialisation.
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
            // Sessions are off (false), the buffer is 8192 bytes and autoflush is on; because
            // output is buffered, the outer catch can still clear partial output before error
            // handling.
            pageContext = _jspxFactory.getPageContext(this, request, response, "",false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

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
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");

            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");

            // Replaces the ISO-8859-1 content type set earlier; this works because only whitespace
            // has been written to the buffer and nothing has been committed yet.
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

            // Any Exception from here on, including the NumberFormatException from the
            // Integer.parseInt calls below and bean creation failures, is rendered by
            // ExceptionHandler; only other Throwables reach the outer catch.
            try {
                out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");

                out.print(fHeader);
                out.write("\r\n\r\n");

                boolean searchCriterionSpecified = false;
                String searchDate = null;
                boolean showApprover = false;
                Locale locale = null;
                String langId = null;
                long result = 0;
                CommandContext cmdContext = null;

                // The CommandContext must be present as a request attribute. Its locale drives
                // CSS, resources and date formatting, its language id goes to the bean, and its
                // user id is later compared with the approver id.
                cmdContext = (CommandContext)request.getAttribute("CommandContext");
                locale = cmdContext.getLocale();
                langId = cmdContext.getLanguageId().toString();
                result = cmdContext.getUserId();

                // Retrieve the request parameter's into variables
                String numberOfHitsParam = request.getParameter("numberOfHits");
                String numberOfDistinctApproversParam = request.getParameter("numberOfDistinctApprovers");
                String resultmsgParam = request.getParameter("resultmsg");
                String statusFilterSelect=request.getParameter("searchStatus");
                String flowTypeFilterSelect=request.getParameter("searchFlowType");
                String idFilterSelect=request.getParameter("searchId");
                String statuslabel = null;
                String searchDateOp = request.getParameter("dateSelect");        
                String searchYear = request.getParameter("searchYear");
                String searchMonth = request.getParameter("searchMonth");
                String searchDay = request.getParameter("searchDay");
                String fromFindView = request.getParameter("fromFind");
                String searchSubmitterId = request.getParameter("searchSubmitter");
                String searchApproverId = request.getParameter("searchApprover");
                final String startindexParam = request.getParameter("startindex");
                final String listsizeParam = request.getParameter("listsize");
                int isNumberOfHits = 0;
                // Used as a flag: 1 means the caller passed a total from an earlier request, so
                // the count is not read back from the bean.
                if ((numberOfHitsParam!=null) && !numberOfHitsParam.equals("")) isNumberOfHits = 1;
                // With neither a status nor an id filter, the status defaults to "0" (pending). If
                // only an id is given, status stays null or empty here and is later taken from the
                // first found row.
                if (    (   (statusFilterSelect==null) ||
                            (statusFilterSelect.equals(""))    
                        ) &&
                        (   (idFilterSelect==null) ||
                            (idFilterSelect.equals(""))    
                        )
                   ) statusFilterSelect = "0";

                // The default "0" does not count as a search criterion; any other status does,
                // which selects the second empty-list message at the end of the page.
                if (statusFilterSelect != null && !statusFilterSelect.equals("0")) searchCriterionSpecified =true;
                try {
                     // A date is built only when the widths are exactly 4, 2 and 2 and all three
                     // parse as integers, giving year-month-day joined by hyphens; a month sent as
                     // "7" is rejected, so callers must pad it to "07".
                     if ((searchYear!=null) && (searchMonth != null) && (searchDay != null) &&
                         (searchYear.length()==4) && (searchMonth.length() == 2) && (searchDay.length() == 2)) {
                         Integer.parseInt(searchYear);
                         Integer.parseInt(searchMonth);
                         Integer.parseInt(searchDay);
                         searchDate = searchYear + "-" + searchMonth + "-" + searchDay;
                     }
                 } catch (NumberFormatException nfe) {}

                // Long date with medium time in the user's locale; reused for every row's submit
                // and action times.
                DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.MEDIUM,locale);
            
                String aFileName = "approvals.approvalsNLS";
                // Localised strings keyed by names such as approvalListTitle; every label, title,
                // breadcrumb text and result message on the page is looked up here.
                Hashtable approvalsNLS = (Hashtable)ResourceDirectory.lookup(aFileName, locale);

                out.write("\r\n\r\n<link rel=stylesheet href=\"");

                // get up-to-date CSS file for user
                out.print(UIUtil.getCSSFile(locale));
                out.write("\" type=\"text/css\">\r\n<TITLE>");

                // get user NLS title
                out.print(UIUtil.toHTML((String)approvalsNLS.get("approvalListTitle")));
                out.write("</TITLE>\r\n\r\n");

                ApprovalStatusLightListBean approvalStatusListBean = null;
                boolean approvalStatusListBeanCreated = false;
                // Page scope lasts for one invocation of the page, so the lookup finds nothing and
                // a new bean is created on each request; the property block below therefore runs
                // every time.
                synchronized (pageContext) {
                    approvalStatusListBean = (ApprovalStatusLightListBean)pageContext.getAttribute("approvalStatusListBean", PageContext.PAGE_SCOPE);
                    if (approvalStatusListBean == null) {
                        approvalStatusListBeanCreated = true;
                        try {
                            // The class loader of this class loads the bean. A missing class
                            // becomes an InstantiationException and any other failure a
                            // ServletException, and both are Exceptions handled by the inner
                            // catch.
                            approvalStatusListBean = (ApprovalStatusLightListBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalStatusLightListBean");
                        } catch (ClassNotFoundException exc) {
                            throw new InstantiationException(exc.getMessage());
                        } catch (Exception exc) {
                            throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalStatusLightListBean", exc);
                        }
                        pageContext.setAttribute("approvalStatusListBean", approvalStatusListBean, PageContext.PAGE_SCOPE);
                    }
                }

                // Properties are only initialised on a newly created bean
                if (approvalStatusListBeanCreated) {
                out.write("\r\n");
                // introspect copies every request parameter whose name matches a bean property.
                // The explicit settings after it then override languageId, startIndex and
                // hitsPerPage and fix forWhom to "A", so their order matters.
                JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalStatusListBean"), request);
                out.write("\r\n");
                JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "languageId", langId);
                out.write("\r\n");
                JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "startIndex", startindexParam);
                out.write("\r\n");
                JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "hitsPerPage", listsizeParam);
                out.write("\r\n");
                JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalStatusListBean"), "forWhom", "A");
                out.write("\r\n");
                }

                out.write("\r\n\r\n");

                // The two logon id columns come from different table aliases
                SortingAttribute sortAtt = new ApprovalStatusSortingAttribute();
                String orderby = request.getParameter("orderby");
                if (orderby != null && !orderby.equals("null") && !orderby.equals("")) {
                    if (orderby.equals("LOGONID1")) {
                        sortAtt.addSorting("LOGONID", true);
                        sortAtt.setTableAlias("T4");
                    } else if (orderby.equals("LOGONID2")) {
                        sortAtt.addSorting("LOGONID", true);
                        sortAtt.setTableAlias("T6");
                    } else {
                        sortAtt.addSorting(orderby, true);
                        if (orderby.equals("DESCRIPTION")) {
                            sortAtt.setTableAlias("T2");
                        } else {
                            sortAtt.setTableAlias(null);
                        }
                    }
                }
                // Each filter setter below is called only for a non-empty parameter, so criteria
                // not sent keep whatever introspect gave the bean; each one applied marks the
                // search as user-specified.
                approvalStatusListBean.setSortAtt(sortAtt);
                approvalStatusListBean.setStatus(statusFilterSelect);
                if (flowTypeFilterSelect != null && !flowTypeFilterSelect.equals("")) {
                    approvalStatusListBean.setFlowTypeId(flowTypeFilterSelect);
                    searchCriterionSpecified = true;
                }
                if (idFilterSelect != null && !idFilterSelect.equals("")) {
                    approvalStatusListBean.setAprvstatusId(idFilterSelect);
                    searchCriterionSpecified = true;
                }
                if (searchSubmitterId != null && !searchSubmitterId.equals("")) {
                    approvalStatusListBean.setSubmitterId(searchSubmitterId);
                    searchCriterionSpecified = true;
                }
                if (searchApproverId != null && !searchApproverId.equals("")) {
                    approvalStatusListBean.setApproverId(searchApproverId);
                    searchCriterionSpecified = true;
                }
                // Applied only when the operator is one of =, >, <, >= or <= and a valid date was
                // built; for example dateSelect ">=" with a well-formed date sets both the
                // operator and the submit time.
                if (searchDateOp != null && !searchDateOp.equals("") && (searchDateOp.equals("=") || searchDateOp.equals(">")
                        || searchDateOp.equals("<") || searchDateOp.equals(">=") || searchDateOp.equals("<="))
                        && (searchDate != null && !searchDate.equals(""))) {
                    approvalStatusListBean.setDateOp(searchDateOp);
                    approvalStatusListBean.setSubmitTime(searchDate);
                    searchCriterionSpecified = true;
                }
                approvalStatusListBean.setCommandContext(cmdContext);
                // A total from an earlier request is handed to the bean only when present;
                // otherwise the bean's own count is read after activation.
                if (isNumberOfHits != 0) {
                    approvalStatusListBean.setNumberOfHits(numberOfHitsParam);
                }
                // Activation runs the query, so getApprovalStatusBeans must be read after it and
                // not before.
                DataBeanManager.activate(approvalStatusListBean, request);
                ApprovalStatusLightDataBean[] alertBeans = approvalStatusListBean.getApprovalStatusBeans();

                // Both counts stay strings and are parsed with Integer.parseInt further down, so
                // they must hold digits whether they came from the request or from the bean.
                String numberOfHits = numberOfHitsParam;
                String numberOfDistinctApprovers = numberOfDistinctApproversParam;
                if (isNumberOfHits == 0) {
                    numberOfHits = approvalStatusListBean.getNumberOfHits();
                    numberOfDistinctApprovers = approvalStatusListBean.getNumberOfDistinctApprovers();
                }

                // The approver column is shown unless the current user is the only approver
                int distinctApprovers = Integer.parseInt(numberOfDistinctApprovers);
                if (distinctApprovers > 1) {
                    showApprover = true;
                } else if (distinctApprovers == 1
                        && alertBeans[0].getApproverId().longValue() != result) {
                    showApprover = true;
                }
                // When searching by id, the status-dependent columns follow the first row found;
                // for example a rejected row (status 2) brings in the reject-date heading.
                if (idFilterSelect != null && !idFilterSelect.equals("") && alertBeans.length > 0) {
                    statusFilterSelect = alertBeans[0].getStatus().toString();
                }

                // Reseller user registrations are not listed on their own
                Vector filteredBeans = new Vector();
                for (int k = 0; k < alertBeans.length; k++) {
                    FlowTypeAccessBean flowTypeBean = new FlowTypeAccessBean();
                    flowTypeBean.setInitKey_id(alertBeans[k].getFlowTypeId());
                    flowTypeBean.refreshCopyHelper();
                    if (!flowTypeBean.getIdentifier().equals("ResellerUserRegistrationAdd")) {
                        filteredBeans.addElement(alertBeans[k]);
                    }
                }
                // Copies the kept entries into a typed array in query order; paging and rows below
                // work only on this filtered array.
                ApprovalStatusLightDataBean[] aprv = new ApprovalStatusLightDataBean[filteredBeans.size()];
                for (int k = 0; k < filteredBeans.size(); k++) {
                    aprv[k] = (ApprovalStatusLightDataBean) filteredBeans.elementAt(k);
                }

                // The window runs from startIndex up to but not including endIndex, clamped to the
                // filtered length; for example start 20, size 10 and 25 entries show entries 20
                // through 24.
                int startIndex = Integer.parseInt(startindexParam);
                int listSize = Integer.parseInt(listsizeParam);
                int endIndex = startIndex + listSize;
                if (endIndex > aprv.length) {
                    endIndex = aprv.length;
                }
                int currentColor = 1;
                int userRange = aprv.length;
                // index of the last page, zero based
                int pageRange = userRange / listSize;
                if (userRange == pageRange * listSize) {
                    pageRange--;
                }
                String listSummary = null;
                int currentPage = startIndex / listSize + 1;

                // The functions written here are called by the parent frame and by the row links,
                // and the values baked into them come from this request.
                out.write("\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getUserNLSTitle() {\r\n");

                // The find view ("1") gets the search title; every other value gets the normal
                // list title.
                if (fromFindView != null && fromFindView.equals("1")) {
                out.write("\r\n   return \"");
                out.print(UIUtil.toJavaScript((String)approvalsNLS.get("searchApprovalListTitle")));
                out.write("\"\r\n");
                } else {
                out.write("\r\n  return \"");

                // get user NLS title
                out.print(UIUtil.toJavaScript((String)approvalsNLS.get("approvalListTitle")));
                out.write("\"\r\n");
                }

                out.write("\r\n}\r\n\r\n\r\nfunction getResultsSize() { \r\n     return ");

                // get the results size
                out.print(Integer.parseInt(numberOfHits));
                out.write("; \r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");

                // A missing order is written as the text "null", which the next request treats as
                // no sorting.
                out.print(orderby == null ? "null" : UIUtil.toJavaScript(orderby));
                out.write("\";\r\n}\r\n\r\nfunction getListSize() {\r\n    return \"");

                out.print(UIUtil.toJavaScript(listsizeParam));
                out.write("\"\r\n}\r\n\r\n// This function is needed because the Framework keeps selected items from previous visits\r\nfunction deSelectAll() \r\n{\r\n  for (var i=0; i < document.approvalListForm.elements.length; i++) \r\n  {\r\n     var e = document.approvalListForm.elements[i];\r\n     if (e.type == 'checkbox' && e.name != 'select_deselect') \r\n     {\r\n        parent.removeEntry(e.name);\r\n     }\t\r\n  }\r\n}\r\n\r\nfunction processIt(theArg, theBCT) {\r\n  checked = parent.getChecked();\r\n  deSelectAll();\r\n  var ids = checked[0];\r\n  var index = ids.indexOf(\",\",0);\r\n  if (index > 0) {\r\n     checked = ids.substring(0,index) + \",\" + ids.substring(index+1, ids.length);\r\n  }\r\n  top.setContent(theBCT,top.getWebappPath() + 'DialogView?XMLFile=approvals.approvalRejectionCommentsDialog&amp;aprv_ids=' + checked + '&amp;aprv_act=' + theArg +\r\n             '&amp;viewtask=newDynamicListView&amp;returnLevel=1' + \r\n             '&amp;ActionXMLFile=approvals.approvalList&amp;cmd=AwaitingApprovalListView', true);\r\n}\r\n\r\n\r\nfunction processDetails(inChecked)\r\n{\r\n   var checked = inChecked;\r\n   var checked2 = '';\r\n // The test for != \"0\" is necessary because it seems to treat \"0\" as \"\"\r\n if(inChecked == \"\" && inChecked != \"0\")\r\n {\r\n    checked = parent.getChecked();\r\n    var ids = checked[0];\r\n    var index = ids.indexOf(\",\",0);\r\n    if (index > 0) {\r\n    \tchecked = ids.substring(0,index);\r\n    \tchecked2 = ids.substring(index+1, ids.length);\r\n    } else {\r\n\tchecked = ids;\r\n    }\r\n\r\n }\r\n\r\n  params = new Object();\r\n\r\n ");

                // Any non-pending filter opens the submission details dialog. Pending opens the
                // approval details dialog, which also receives the return view and the breadcrumb
                // labels for the approval and rejection comment dialogs.
                if (!"0".equals(statusFilterSelect)) {
                out.write("     \r\n   params['XMLFile'] = 'approvals.approvalSubmissionDetailsDialog';\r\n   params['aprv_ids'] = checked;  \r\n   params['aprv_ids2'] = checked2;  \r\n");
                  } else {
                 out.write("\r\n    params['XMLFile'] = 'approvals.approvalDetailsDialog';\r\n    params['aprv_ids'] = checked;\r\n    params['aprv_ids2'] = checked2;\r\n    params['viewtask'] = 'newDynamicListView';\r\n    params['ActionXMLFile'] = 'approvals.approvalList';\r\n    params['cmd'] = 'AwaitingApprovalListView';\r\n    params['aBCT'] = getApprovalCommentsBCT();\r\n    params['rBCT'] = getRejectionCommentsBCT();\r\n");
                    }
                    out.write("\r\n   top.setContent(getApprovalDetailsBCT(),top.getWebappPath() + 'DialogView',true,params);\r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\nfunction getLang() {\r\n  return \"");

                // get lang id
                out.print(langId);
                out.write("\";\r\n}\r\n\r\nfunction getApprovalCommentsBCT(){\r\n  return \"");

                // get user BCT
                out.print(UIUtil.toJavaScript((String)approvalsNLS.get("approvalCommentsBCT")));
                out.write("\";\r\n}\r\n\r\nfunction getRejectionCommentsBCT(){\r\n  return \"");

                // get user BCT
                out.print(UIUtil.toJavaScript((String)approvalsNLS.get("rejectionCommentsBCT")));
                out.write("\";\r\n}\r\n\r\nfunction getApprovalDetailsBCT(){\r\n  return \"");

                // get user BCT
                out.print(UIUtil.toJavaScript((String)approvalsNLS.get("approvalDetailsBCT")));
                out.write("\";\r\n}\r\n\r\nfunction getSearchBCT(){\r\n  return \"");

                // get user BCT
                out.print(UIUtil.toJavaScript((String)approvalsNLS.get("approverSearchBCT")));
                out.write("\";\r\n}\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//--> \r\n</SCRIPT>\r\n\r\n\r\n");

                // The control panel gets the zero-based last page index and the filtered entry
                // count, not the total from numberOfHits.
                out.print(comm.addControlPanel("approvals.approvalList",
                                      pageRange,
                                      userRange,
                                      locale));

                out.write("\r\n<FORM NAME=\"approvalListForm\" action=\"AwaitingApprovalListView?\" method=\"POST\">\r\n\r\n");

                out.print(comm.startDlistTable(listSummary));
                out.write("\r\n");

                out.print(comm.startDlistRowHeading());
                out.write("\r\n");
                out.print(comm.addDlistCheckHeading());
                out.write("\r\n");
                // Each sortable heading carries the orderby token that the next request sends
                // back, and the third argument marks the column currently sorted; headings given
                // "none" cannot be sorted.
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("requestNumberHeader"), "APRVSTATUS_ID", "APRVSTATUS_ID".equals(orderby)));
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("submitterHeader"), "LOGONID1", "LOGONID1".equals(orderby)));
                out.write("\r\n");
                if (showApprover) {
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("approverHeader"), "LOGONID2", "LOGONID2".equals(orderby)));
                out.write("\r\n");
                  }
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("taskHeader"), "DESCRIPTION", "DESCRIPTION".equals(orderby)));
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("statusHeader"), "none", false));
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("submissionDateHeader"), "SUBMITTIME", "SUBMITTIME".equals(orderby)));
                out.write("\r\n");
                // Status 1 adds an approve-date heading and status 2 a reject-date heading, both
                // sorting on ACTIONTIME; any non-pending status adds a comment heading. The row
                // cells further down must stay in step with these headings.
                if (statusFilterSelect != null && statusFilterSelect.equals("1")) {
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("approveDateHeader"), "ACTIONTIME", "ACTIONTIME".equals(orderby)));
                out.write("\r\n");
                  }
                out.write("\r\n");
                if (statusFilterSelect != null && statusFilterSelect.equals("2")) {
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("rejectDateHeader"), "ACTIONTIME", "ACTIONTIME".equals(orderby)));
                out.write("\r\n");
                  }
                out.write("\r\n");
                if ((statusFilterSelect != null) && (!statusFilterSelect.equals("")) && (!statusFilterSelect.equals("0") )){
                out.write("\r\n");
                out.print(comm.addDlistColumnHeading((String)approvalsNLS.get("commentHeader"), "none",false));
                out.write("\r\n");
                  }
                out.write("\r\n");
                out.print(comm.endDlistRow());
                out.write("\r\n\r\n         \r\n");

                // Only rows inside the page window are written, so the indexes refer to the
                // filtered array.
                for (int i = startIndex ; i < endIndex; ++i) {
                FlowTypeAccessBean flowTypeBean = new FlowTypeAccessBean();
                flowTypeBean.setInitKey_id(aprv[i].getFlowTypeId());
                flowTypeBean.refreshCopyHelper(); 
                String reOrgAprvId = null;

                // If the flowtype is "ResellerOrgEntityRegistrationAdd" we need to check if
                // this approval application is an OrganizationEntity add with user.
                // If it is, we need the user aprvId so we can display it and handle both approvals
                // together
                if (flowTypeBean.getIdentifier().equals("ResellerOrgEntityRegistrationAdd")) {
                    OrgEntityDataBean orgBean =  new OrgEntityDataBean();
                    orgBean.setDataBeanKeyMemberId(aprv[i].getEntityId().toString());
                    orgBean.populate();
                    Long userMemId[] = orgBean.getChildUsers();
                
                    if (userMemId != null) {
                        for (int cj =0; cj<alertBeans.length;cj++){
                            if (alertBeans[cj].getEntityId().equals(userMemId[0])) {
                                reOrgAprvId = alertBeans[cj].getId().toString();    
                            }     
                        }
                    }    
                }

                // Maps the numeric status to its localised label; any other code gets an empty
                // label.
                switch (aprv[i].getStatus()) {
                case 0:
                    statuslabel=(String)approvalsNLS.get("statusPending");
                    break;
                case 1:
                    statuslabel=(String)approvalsNLS.get("statusApproved");
                    break;
                case 2:
                    statuslabel=(String)approvalsNLS.get("statusRejected");
                    break;
                default:
                    statuslabel="";
                    break;
                }

                out.write("\r\n\r\n");

                out.print(comm.startDlistRow(currentColor));
                out.write("\r\n");

                // For a paired organisation and user request, the checkbox value joins both ids
                // with a comma, which processIt and processDetails split so both approvals are
                // handled together.
                if (reOrgAprvId != null) {
                out.write("\r\n");
                out.print(comm.addDlistCheck((aprv[i].getId().toString() + "," + reOrgAprvId), "none"));
                out.write("\r\n");
                out.print(comm.addDlistColumn(aprv[i].getId().toString(),("javascript:processDetails(" + aprv[i].getId().toString()+","+reOrgAprvId+")")));
                out.write("\r\n");
                } else {
                out.write("\r\n");
                out.print(comm.addDlistCheck(aprv[i].getId().toString(), "none"));
                out.write("\r\n");
                out.print(comm.addDlistColumn(aprv[i].getId().toString(),("javascript:processDetails(" + aprv[i].getId().toString()+")")));
                out.write("\r\n");
                }
                out.write("\r\n");
                out.print(comm.addDlistColumn(UIUtil.toHTML(aprv[i].getSubmitterName()),"none"));
                out.write("\r\n");

                if(showApprover) {
                out.write("\r\n");
                out.print(comm.addDlistColumn(UIUtil.toHTML((aprv[i].getApproverName())),"none"));
                out.write("\r\n");
                }
                out.write("\r\n");
                out.print(comm.addDlistColumn(UIUtil.toHTML(aprv[i].getFlowTypeDesc()),"none"));
                out.write("\r\n");
                out.print(comm.addDlistColumn(UIUtil.toHTML(statuslabel),"none"));
                out.write("\r\n");
                // Every row shows its submit time through the locale formatter created above.
                out.print(comm.addDlistColumn(formatter.format(aprv[i].getSubmitTime()),"none"));
                out.write("\r\n");

                // Any non-pending filter adds the action time and comment cells to each row.
                if ((statusFilterSelect != null) && (!statusFilterSelect.equals("")) && (!statusFilterSelect.equals("0"))){
                out.write("\r\n");
                out.print(comm.addDlistColumn(formatter.format(aprv[i].getApproveTime()),"none"));
                out.write("\r\n");
                out.print(comm.addDlistColumn(UIUtil.toHTML(aprv[i].getComment()),"none"));
                out.write("\r\n");
                  }
                out.write("\r\n\r\n");
                out.print(comm.endDlistRow());
                out.write("\r\n  \r\n");

                    // Alternates between 1 and 2 so consecutive rows get different styles.
                    if (currentColor == 1) {
                        currentColor = 2;
                    } else {
                        currentColor = 1;
                    }
                }

                out.write("   \r\n\r\n");
                out.print(comm.endDlistTable());
                out.write("\r\n\r\n   </FORM>\r\n\r\n");

                // Tests the total from numberOfHits, not the filtered length; the message depends
                // on whether any search criterion was given.
                if(Integer.parseInt(numberOfHits) == 0) {
                out.write("\r\n<P>\r\n<P>\r\n");

                    if (searchCriterionSpecified == false) out.println(UIUtil.toHTML((String)approvalsNLS.get("emptyApprovalList")));
                    else out.println(UIUtil.toHTML((String)approvalsNLS.get("emptyApprovalList2")));
                }

                out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n        <!--\r\n           parent.afterLoads();\r\n");

                // In the find view with a non-pending filter, the approve and reject buttons are
                // hidden in the parent frame.
                if ((fromFindView !=null) && (fromFindView.equals("1") ) && ((statusFilterSelect == null) ||!statusFilterSelect.equals("0"))) { 
                out.write("     \r\nparent.hideButton('approveButton');\r\nparent.hideButton('rejectButton');   \r\n");
                   } 
                // Outside the find view, the parent's status selector is set to the filter in use;
                // this requires statusFilterSelect to parse as an integer.
                if ((fromFindView ==null) || (!fromFindView.equals("1") ))  {
                out.write("\r\n           parent.setoption(");
                out.print(Integer.parseInt(statusFilterSelect));
                out.write(");\r\n");
                    }
                out.write("\r\n             parent.setResultssize(getResultsSize());\r\n");

                // resultmsg is a key into the localised strings. The message is shown once, then
                // cleared in the parent form so the next request does not show it again.
                if ((resultmsgParam != null) && !resultmsgParam.equals("")) {
                out.write("\r\n   alertDialog('");
                out.print(approvalsNLS.get(resultmsgParam));
                out.write("');\r\n   parent.generalForm.resultmsg.value = \"\";\r\n");
                }
                // Counts from a first request are stored in the parent form, so later requests
                // send them back and skip reading them from the bean.
                if (isNumberOfHits == 0) {
                out.write("\r\n  parent.generalForm.numberOfHits.value = \"");
                out.print(numberOfHits);
                out.write("\";\r\n  parent.generalForm.numberOfDistinctApprovers.value = \"");
                out.print(numberOfDistinctApprovers);
                out.write("\";\r\n");
                }
                out.write("\r\n//-->\r\n</SCRIPT>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

            } catch( Exception e ) {
                // Renders the error through ExceptionHandler instead of passing it on, so the
                // outer catch never sees these exceptions.
                ExceptionHandler.displayJspException(request, response, e); 
            }
        } catch (Throwable t) {
            // Discards partly written output before the page context's exception handling produces
            // its own response.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on every path, releasing any tags and returning the page context to the factory
            // that supplied it.
            while (!tagstack.empty()) { ((Tag) tagstack.pop()).release(); }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
