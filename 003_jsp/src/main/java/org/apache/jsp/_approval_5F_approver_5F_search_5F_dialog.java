/*
 * Renders a search dialog for approval requests, which can be filtered by request number, flow
 * type, submitter, an optional approver, status and date. The user id, locale and language come
 * from the CommandContext request attribute, and the dialog's labels come from a localized label
 * table looked up with that locale. Three approval list beans are created in page scope and filled
 * from request parameters. Each is then activated through DataBeanManager, and the arrays it
 * returns become the options of the select lists. Embedded JavaScript validates the fields on the
 * client. Exceptions raised while building the page go to ExceptionHandler, outer failures go to
 * pageContext.handlePageException, and the page context is released in every case.
 */
package org.apache.jsp;

import com.ibm.commerce.approval.beans.ApprovalApproversLightListBean;
import com.ibm.commerce.approval.beans.ApprovalMemberLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean;
import com.ibm.commerce.approval.beans.ApprovalTaskLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalTaskLightListBean;
import com.ibm.commerce.approval.objimpl.ApprovalMemberLight;
import com.ibm.commerce.approval.objimpl.ApprovalTaskLight;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
 * Request data lives only in locals of _jspService; the only shared state is the static
 * initialization flag and the constant header string.
 */
public class _approval_5F_approver_5F_search_5F_dialog extends HttpJspBase {

    static final String fHeader = "";


    /**
     * Static, so every instance of this class shares one flag, which records whether _jspx_init
     * has already run.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body; _jspService calls it at most once, guarded by _jspx_inited.
     */
    public final void _jspx_init() throws JspException {
    }

    public _approval_5F_approver_5F_search_5F_dialog( ) {
    }

    /**
     * Works in a fixed order: page context setup, cache headers, command context and labels, bean
     * creation and activation, the HTML form, then error handling and release of the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)

        throws IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter jspx_out = null;

        // Holds tags that the finally block releases; nothing in this method pushes onto it.
        Stack _jspx_iFrameTags = new Stack();

        try {
            // The flag is checked again inside the lock, so two concurrent first requests cannot
            // both run _jspx_init.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }

            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Requests no session, an 8192-byte output buffer and autoflush; the empty string is
            // passed as the error page URL.
            pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();  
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
out.write("\r\n\r\n\r\n");
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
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

try { 

out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print( fHeader );
out.write("\r\n\r\n");

Object          approvalSubmittersListBean = null;
Object       	approvalApproversListBean = null;
// Stays "N" unless the approver checks below switch it to "Y"; it is emitted as the hidden
// dispApprover field.
String       	dispApprover = "N";


// One index shared by the task, submitter and approver loops; each loop resets it to 0.
int             i;
CommandContext  cmdContext;
Locale          jLocale;
String          jLanguageId;
Hashtable       jLabels;
boolean         hasApprovers = false;
// Compared with the single approver's member id to decide whether the approver list is shown.
long            tcUserId;

ApprovalTaskLightDataBean[]        tasks;
ApprovalMemberLightDataBean[]      submitters;
ApprovalMemberLightDataBean[]      approvers;

 
cmdContext  = (CommandContext) request.getAttribute("CommandContext");
tcUserId    = cmdContext.getUserId();
jLocale     = cmdContext.getLocale();
jLanguageId = cmdContext.getLanguageId().toString();
// The lookup result is cast to Hashtable, and every visible label below is read from it by key.
jLabels     = (Hashtable) ResourceDirectory.lookup("approvals.approvalsNLS", jLocale);

out.write("\r\n\r\n<link rel=stylesheet href=\"");
out.print(UIUtil.getCSSFile(jLocale));
out.write("\" type=\"text/css\">\r\n<TITLE>");
// Labels go through UIUtil.toHTML when placed in markup and through UIUtil.toJavaScript when
// placed inside JavaScript string literals.
out.print( UIUtil.toHTML( (String) jLabels.get("approverSearchTitle")) );
// Loads the shared client utilities, then defines the localized error messages as JavaScript
// globals that the validation functions below use.
out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\ndateWarning = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("dateWarning")));
out.write("\";\r\nyearError = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("yearError")));
out.write("\";\r\nmonthError = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("monthError")));
out.write("\";\r\ndayError = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("dayError")));
out.write("\";\r\nreqNumError = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("reqNumError")));
out.write("\";\r\nfutureDate = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("futureDate")));
out.write("\";\r\ninvalidSpec = \"");
out.print( UIUtil.toJavaScript((String) jLabels.get("invalidSpec")));
// validatePanelData runs its checks in order and stops at the first failure. First, a non-empty
// searchId must be all digits. The date must then be valid, with the year, month or day field
// named in the message. It must not lie in the future. If the date was changed while no comparator
// is chosen, the user is warned once; the new date is kept as the baseline, so a second validation
// passes that check. A request number cannot be combined with any other criterion unless the
// status is still the default.
out.write("\";\r\n\r\nfunction initializeState()\r\n{\r\n  document.SearchForm.YEAR1.value = getCurrentYear();\r\n  document.SearchForm.MONTH1.value = getCurrentMonth();\r\n  document.SearchForm.DAY1.value = getCurrentDay();\r\n  document.SearchForm.searchId.focus();\r\n  parent.setContentFrameLoaded(true);\r\n  origYear = document.SearchForm.YEAR1.value;\r\n  origMonth = document.SearchForm.MONTH1.value;\r\n  origDay = document.SearchForm.DAY1.value;\r\n}\r\n\r\nfunction setupDate()\r\n{\r\n  window.yearField = document.SearchForm.YEAR1;\r\n  window.monthField = document.SearchForm.MONTH1;\r\n  window.dayField = document.SearchForm.DAY1;\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n}\r\n\r\n\r\nfunction doPrompt (field,msg)\r\n{\r\n    alertDialog(msg);\r\n    field.focus();\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n     var searchId            = document.SearchForm.searchId.value;\r\n     var flowtype            = document.SearchForm.searchFlowType.selectedIndex;\r\n     var searchFlowType      = document.SearchForm.searchFlowType.options[flowtype].value;\r\n     var stat                = document.SearchForm.searchStatus.selectedIndex;\r\n     var searchStatus        = document.SearchForm.searchStatus.options[stat].value;\r\n     var submitter           = document.SearchForm.submitterId.selectedIndex;\r\n     var searchSubmitter     = document.SearchForm.submitterId.options[submitter].value;\r\n     var ds                  = document.SearchForm.dateSelect.selectedIndex;\r\n     var dateSelect          = document.SearchForm.dateSelect.options[ds].value;\r\n     var year                = document.SearchForm.YEAR1.value;\r\n     var month               = document.SearchForm.MONTH1.value;\r\n     var day                 = document.SearchForm.DAY1.value;\r\n\r\n     var pattern = /^\\d+$/;             // pattern for a string which only contains digits (0...9)\r\n     \r\n     searchId = trim(searchId);\r\n     if (!isInputStringEmpty(searchId)) {\r\n      if ( !pattern.test(searchId) ) {\r\n         doPrompt(document.SearchForm.searchId, reqNumError);\r\n         return false;\r\n      }\r\n     }\t\r\n       \r\n     if(!validDate(year, month,day))\r\n     {\r\n        year = trim(year);\r\n        if(year.length != 4 || !pattern.test(year))\r\n        {\r\n           doPrompt(document.SearchForm.YEAR1, yearError);\r\n        }\r\n        else\r\n        {\r\n          month = trim(month);\r\n          if((!pattern.test(month)) || month < 1 || month > 12)\r\n          {\r\n            doPrompt(document.SearchForm.MONTH1, monthError);\r\n          }\r\n          else\r\n          {\r\n            doPrompt(document.SearchForm.DAY1,dayError);\r\n          }\r\n         }\r\n         return false;\r\n     }\r\n\r\n     var today = new Date();\r\n     var sDate = new Date(year, month - 1, day);\r\n     if(sDate.getTime() > today.getTime())\r\n     {\r\n        doPrompt(document.SearchForm.MONTH1,futureDate);\r\n        return false;\r\n     } \r\n\r\n     if((origYear != year || origMonth != month || origDay != day) && isInputStringEmpty(dateSelect) )\r\n     {\r\n        origYear = year;\r\n        origMonth = month;\r\n        origDay = day;\r\n        alertDialog(dateWarning);\r\n        return false;\r\n     }\r\n\r\n     if(!isInputStringEmpty(searchId) && \r\n       (!isInputStringEmpty(searchFlowType) || !isInputStringEmpty(searchSubmitter) || \r\n        !isInputStringEmpty(dateSelect) || searchStatus != \"");
out.print( "0");
out.write("\"))\r\n    {\r\n       alertDialog(invalidSpec);\r\n       return false;\r\n    }\r\n}\r\n\r\nfunction getApprovalsBCT()\r\n{\r\n  return \"");
// Supplies the localized breadcrumb text for the approvals search through a function, which the
// enclosing tools frame can query.
out.print( UIUtil.toJavaScript((String) jLabels.get("searchApprovalsBCT")));
out.write("\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n");
// useBean
 String _jspx_beanName = "approvalTaskListBean";
 // Each of the three useBean blocks has the same shape: look for the bean in page scope and, if it
 // is absent, instantiate it, store it, and only then apply request parameters and fixed
 // properties.
 com.ibm.commerce.approval.beans.ApprovalTaskLightListBean approvalTaskListBean = null;
 boolean _jspx_beanCreated = false;
 synchronized (pageContext) {
  // Page scope belongs to this request's page context, so the lookup normally misses and a fresh
  // bean is created on each request.
  if ((approvalTaskListBean = (com.ibm.commerce.approval.beans.ApprovalTaskLightListBean) pageContext.getAttribute(_jspx_beanName, PageContext.PAGE_SCOPE)) == null) {
  _jspx_beanCreated = true;
  try {
    // Uses this class's loader through java.beans.Beans; any failure other than a missing class is
    // wrapped in a ServletException that names the bean class.
    approvalTaskListBean = (com.ibm.commerce.approval.beans.ApprovalTaskLightListBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalTaskLightListBean");
  } catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
  } catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalTaskLightListBean", exc);
  }
          // Stored under the same name that findAttribute uses below, so introspection and
          // property setting act on this instance.
          pageContext.setAttribute(_jspx_beanName, approvalTaskListBean, PageContext.PAGE_SCOPE);
          
  }
 }
// Runs only for a newly created bean, so a bean already in page scope keeps its properties
// unchanged.
if (_jspx_beanCreated) {// begin useBeanScript
out.write("\r\n");
// Copies request parameters onto bean properties with matching names, so search criteria in the
// request can shape the list.
JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalTaskListBean"), request);
out.write("\r\n");
// Set after introspection, so the command context's language id takes precedence over any
// languageId request parameter.
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalTaskListBean"), "languageId", jLanguageId);
out.write("\r\n");
}
out.write("\r\n\r\n");
// useBean
 _jspx_beanName = "approvalSubmittersListBean";
 _jspx_beanCreated = false;
 com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean submittersListBean = null;
 synchronized (pageContext) {
  if ((submittersListBean = (com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean) pageContext.getAttribute(_jspx_beanName, PageContext.PAGE_SCOPE)) == null) {
  _jspx_beanCreated = true;
  try {
    submittersListBean = (com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean");
  } catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
  } catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalSubmittersLightListBean", exc);
  }
          pageContext.setAttribute(_jspx_beanName, submittersListBean, PageContext.PAGE_SCOPE);
          
  }
 }
if (_jspx_beanCreated) {// begin useBeanScript
out.write("\r\n");
JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalSubmittersListBean"), request);
out.write("\r\n");
}
out.write("\r\n\r\n");
// useBean
 _jspx_beanName = "approvalApproversListBean";
 _jspx_beanCreated = false;
 com.ibm.commerce.approval.beans.ApprovalApproversLightListBean approversListBean = null;
 synchronized (pageContext) {
  if ((approversListBean = (com.ibm.commerce.approval.beans.ApprovalApproversLightListBean) pageContext.getAttribute(_jspx_beanName, PageContext.PAGE_SCOPE)) == null) {
  _jspx_beanCreated = true;
  try {
    approversListBean = (com.ibm.commerce.approval.beans.ApprovalApproversLightListBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalApproversLightListBean");
  } catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
  } catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalApproversLightListBean", exc);
  }
          pageContext.setAttribute(_jspx_beanName, approversListBean, PageContext.PAGE_SCOPE);
          
  }
 }
if (_jspx_beanCreated) {// begin useBeanScript
out.write("\r\n");
JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalApproversListBean"), request);
out.write("\r\n");
// Set after introspection, so a forWhom request parameter cannot change the value "A" given here.
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalApproversListBean"), "forWhom", "A");
out.write("\r\n");
}
out.write("\r\n\r\n");

// The submitter and approver beans receive the command context directly, while the task bean
// receives only the language id; both calls come before activation.
submittersListBean.setCommandContext(cmdContext);
approversListBean.setCommandContext(cmdContext);

// Activation populates each bean, so every get...Beans call must follow its bean's activate call.
DataBeanManager.activate(approvalTaskListBean, request);
tasks      = ((ApprovalTaskLightListBean) approvalTaskListBean).getApprovalTaskBeans();

DataBeanManager.activate(submittersListBean, request);
submitters = ((ApprovalSubmittersLightListBean) submittersListBean).getSubmitterBeans();

DataBeanManager.activate(approversListBean, request);
approvers = ((ApprovalApproversLightListBean) approversListBean).getApproverBeans();

//
// NOTE: This page displays Approvers in a drop-down ONLY if
// there are multiple potential approvers.  A submitter can be
// the only potential approver.  If there is only one potential
// approver and that approver is NOT the submitter, then also
// display the drop-down.
//
// These conditions are checked below, and hasApprovers is set
// to true when one of the above conditions are met; viz.
//
//   * If there are multiple approvers ... they could include submitters;
//                                         so, also display them
//
//   * If there is only one approver and that approver is a non-Submitter;
//     then also display them
//
// ELSE - Do not display.  This happens when there is only one approver,
//        and that approver is also the submitter ...
//
if ( approvers.length > 1 ) {
   // For example, with tcUserId 1001, approvers for members 1001 and 2002 give a length of 2, so
   // the list is shown.
   hasApprovers = true;
   dispApprover = "Y";
} else if ( approvers.length == 1 ) {
          ApprovalMemberLight  approver = approvers[0];
          // With tcUserId 1001, a single approver with member id 1001 keeps the list hidden and
          // dispApprover "N"; a single approver with member id 2002 shows it and sets "Y".
          if ( approver.getMemberId().longValue() != tcUserId ) {
             hasApprovers = true;
             dispApprover = "Y";
          }
}

// The page onload runs initializeState, which fills today's date and signals the parent frame; any
// click in the document hides the calendar IFRAME, which loads the Calendar servlet.
out.write("\r\n\r\n</HEAD>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onClick()\">\r\n   document.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\"\r\nID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\nSRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n<H1>");
out.print( UIUtil.toHTML((String) jLabels.get("approverFindTitle")));
// The hidden field records in the form whether the approverId select was rendered.
out.write("</H1>\r\n <FORM Name=\"SearchForm\" >   \r\n <INPUT TYPE=\"HIDDEN\" NAME=\"dispApprover\" VALUE=\"");
out.print( dispApprover );
out.write("\">\r\n   \r\n\t<TABLE>\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print( UIUtil.toHTML((String)jLabels.get("requestNumberLabel")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><INPUT TYPE=\"text\" NAME=\"searchId\" SIZE=17 MAXLENGTH=\"17\" VALUE=\"\"></TD></TR>\r\n\t  <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print( UIUtil.toHTML((String)jLabels.get("taskLabel")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><SELECT NAME=\"searchFlowType\">\r\n    \t      <OPTION VALUE=\"\" SELECTED>");
out.print( UIUtil.toHTML((String)jLabels.get("all")));
out.write(" \r\n");

// Options follow the order of the task array after the leading "all" option with an empty value,
// which the validation treats as no flow-type filter.
for (i = 0; i < tasks.length; i++) {
     ApprovalTaskLight task = tasks[i];

out.write("\r\n     <OPTION VALUE=\"");
// The option value is the flow type id; the visible text is the trimmed, HTML-escaped description.
out.print( task.getFlowTypeId().toString());
out.write("\">");
out.print( UIUtil.toHTML(task.getFlowTypeDesc().trim()));
out.write("\r\n");
 } 

out.write("\r\n    \t\t </SELECT></TD></TR>\t\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print( UIUtil.toHTML((String)jLabels.get("submitterHeader")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><SELECT NAME=\"submitterId\">\r\n    \t      <OPTION VALUE=\"\" SELECTED>");
out.print( UIUtil.toHTML((String)jLabels.get("all")));
out.write(" \r\n");

// Submitter options carry member ids, and the empty "all" option means no submitter filter.
for (i = 0; i < submitters.length; i++) {
     ApprovalMemberLight submitter = submitters[i];

out.write("\r\n     <OPTION VALUE=\"");
out.print( submitter.getMemberId().toString());
out.write("\">");
out.print( UIUtil.toHTML(submitter.getName().trim()));
out.write("\r\n");
 } 

out.write("\r\n        </SELECT></TD></TR>\t\r\n\r\n");

     // Only display the APPROVER list when hasApprovers was set above
     if ( hasApprovers ) {

out.write("\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print( UIUtil.toHTML((String)jLabels.get("approverHeader")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><SELECT NAME=\"approverId\">\r\n    \t      <OPTION VALUE=\"\" SELECTED>");
out.print( UIUtil.toHTML((String)jLabels.get("all")));
out.write(" \r\n");

     // Lists every approver, which can include the current user when more than one approver
     // exists.
     for (i = 0; i < approvers.length; i++) {
          ApprovalMemberLight approver = approvers[i];

out.write("\r\n     <OPTION VALUE=\"");
out.print( approver.getMemberId().toString());
out.write("\">");
out.print( UIUtil.toHTML(approver.getName().trim()));
out.write("\r\n");
 } 

out.write("\r\n        </SELECT></TD></TR>\t\r\n");
 } // End if 

out.write("\r\n\r\n\r\n\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print( UIUtil.toHTML((String)jLabels.get("statusLabel")));
// Status values are 0 for pending, 1 for approved and 2 for rejected, with pending preselected.
out.write("</LABEL></TH></TR>\r\n        <TR><TD>\r\n    \t\t<SELECT NAME=\"searchStatus\">\r\n        \t<OPTION VALUE=\"0\" SELECTED>");
out.print( UIUtil.toHTML((String)jLabels.get("statusPending")));
out.write(" \r\n        \t<OPTION VALUE=\"1\">");
out.print( UIUtil.toHTML((String)jLabels.get("statusApproved")));
out.write("\r\n        \t<OPTION VALUE=\"2\">");
out.print( UIUtil.toHTML((String)jLabels.get("statusRejected")));
out.write(" \r\n    \t\t</SELECT>\r\n    \t   </TD></TR>\r\n         <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print( UIUtil.toHTML((String)jLabels.get("dateLabel")));
out.write("</LABEL></TH></TR>\r\n         <TR><TD>\r\n             <SELECT NAME=\"dateSelect\">\r\n                <OPTION VALUE=\"\" SELECTED>");
out.print( UIUtil.toHTML((String)jLabels.get("none")));
// The option values are written as HTML entities, which the browser decodes to comparison
// operators; the first option's empty value means no date filter.
out.write("\r\n                <OPTION VALUE=\"&lt;\">");
out.print( UIUtil.toHTML((String)jLabels.get("before")));
out.write("\r\n                <OPTION VALUE=\"&lt;=\">");
out.print( UIUtil.toHTML((String)jLabels.get("on_or_before")));
out.write("\r\n                <OPTION VALUE=\"=\">");
out.print( UIUtil.toHTML((String)jLabels.get("on")));
out.write("\r\n                <OPTION VALUE=\"&gt;=\">");
out.print( UIUtil.toHTML((String)jLabels.get("on_or_after")));
out.write("\r\n                <OPTION VALUE=\"&gt;\">");
out.print( UIUtil.toHTML((String)jLabels.get("after")));
// The date inputs' maximum lengths of 4, 2 and 2 match the four-digit year check in
// validatePanelData; the calendar link first binds the fields through setupDate.
out.write("\r\n             </SELECT>\r\n\t\t <INPUT TYPE=\"text\" NAME=\"YEAR1\" SIZE=\"4\" MAXLENGTH=\"4\" VALUE=\"\" >\r\n             <INPUT TYPE=\"text\" NAME=\"MONTH1\" SIZE=\"2\" MAXLENGTH=\"2\" VALUE=\"\" >\r\n             <INPUT TYPE=\"text\" NAME=\"DAY1\" SIZE=\"2\" MAXLENGTH=\"2\" VALUE=\"\" >\r\n             <A HREF=\"#\" onClick=\r\n\"javascript:setupDate();showCalendar(document.SearchForm.calImg1)\">\r\n             <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 \r\n             alt=\"");
// Printed directly from the label table, without the toHTML call used for the other labels.
out.print( jLabels.get("calendarImgAlt"));
out.write("\"></A>\r\n\t   </TD></TR>\r\n  \r\n\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

} catch (Exception e) {
	      // Renders the error through ExceptionHandler within this response; content already
	      // buffered is not cleared here.
	      ExceptionHandler.displayJspException(request, response, e);
}

out.write("\r\n\r\n");
 } catch( Throwable t ) {
        // Discards unflushed output before the page exception handler runs, so partial HTML is not
        // sent with the error.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // The null check covers failures that occur before getPageContext returns.
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
        // Releases any tags left on the stack, on both normal and failing paths.
        while( ! _jspx_iFrameTags.empty() )
            ((Tag) _jspx_iFrameTags.pop()).release();
        // Returns the page context to the factory in every case; the check skips release when the
        // factory was never obtained.
        if (factory != null) factory.releasePageContext(pageContext);
    }
}
}
