/*
 * Renders the approval submission search dialog as an HTML page. It reads the locale and language
 * from the request's command context, loads the localized approvals text table, and writes a
 * stylesheet link, client-side validation script and a search form. Two list beans, one of
 * approval task flow types and one of approvers, are created in page scope, filled from request
 * parameters, activated through DataBeanManager and turned into drop-down options. Failures while
 * building the page go to ExceptionHandler, anything escaping that goes to the page context's
 * error handling, and the finally block returns the page context to the factory.
 */
package org.apache.jsp;

import com.ibm.commerce.approval.beans.ApprovalMemberLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalTaskLightDataBean;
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
 * Servlet for one JSP page; the container calls _jspService once per request, and the only mutable
 * state is the static init flag.
 */
public class _approval_5F_submission_5F_search_5F_dialog extends HttpJspBase {


    static final String fHeader =
		""
	;


  public _approval_5F_submission_5F_search_5F_dialog( ) {
	}

  /**
   * Static, so it is shared by all instances; once set after the first _jspx_init run, later
   * requests skip the synchronized block.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the once-only guard in _jspService has no work to perform here.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the whole response for one request through the page context's JspWriter. Headers set
   * part way through the output still apply because the page text before them is far shorter than
   * the 8192-character buffer, so nothing has been flushed yet.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    // Tag handlers placed here are released in the finally block, whichever path the request
    // takes.
    Stack jspx_iframeTempDriver = new Stack();

    try {
      // The flag is tested again inside the lock so that two first requests arriving together
      // still run _jspx_init only once.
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
      // Arguments are: no error page URL, no session, an 8192-character buffer and auto-flush
      // enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
out.write("<!-- ========================================================================\r\n");
out.write("//********************************************************************\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//* Licensed Materials - Property of Acme Software\r\n");
out.write("//*\r\n");
out.write("//* 5724-A18\r\n");
out.write("//*\r\n");
out.write("//* (c) Copyright Acme Software 2001, 2002\r\n");
out.write("//*\r\n");
out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
out.write("//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n");
out.write("//*\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//*\r\n");
out.write(" ===========================================================================-->\r\n");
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
out.write("\r\n\r\n\r\n");
out.write("<!--\r\n");
out.write("//********************************************************************\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//* Licensed Materials - Property of Acme Software\r\n");
out.write("//*\r\n");
out.write("//* 5724-A18\r\n");
out.write("//*\r\n");
out.write("//* (c) Copyright Acme Software 2000, 2002\r\n");
out.write("//*\r\n");
out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
out.write("//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n");
out.write("//*\r\n");
out.write("//*--------------------------------------------------------------------->\r\n");
out.write("\r\n");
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
// Failures from here to the end of the page, including bean creation errors, are passed to
// ExceptionHandler.displayJspException instead of the outer Throwable handler.
try {
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print(fHeader);
out.write("\r\n\r\n");

	// -----------------------------------------------------------
   // Determine the locale and language from the command context
   // -----------------------------------------------------------
	Locale jLocale = null;
	String localeName = null;
	// When no CommandContext attribute is present, jLocale and localeName stay null and go on as
	// null to the resource lookup, the stylesheet choice and the languageId bean property.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext != null) 
	{
		jLocale = cmdContext.getLocale();
		localeName = cmdContext.getLanguageId().toString();
		cmdContext.getUserId().toString();
	}

	// -----------------------------------------------------------
   // Lookup NLS resource file
   // -----------------------------------------------------------
	Hashtable nls = (Hashtable)ResourceDirectory.lookup("approvals.approvalsNLS", jLocale);
  
out.write("\r\n\r\n<link rel=stylesheet href=\"");
out.print(UIUtil.getCSSFile(jLocale));
out.write("\" type=\"text/css\">\r\n<TITLE>");
// Text placed in HTML goes through UIUtil.toHTML, while text placed inside JavaScript string
// literals below goes through UIUtil.toJavaScript.
out.print(UIUtil.toHTML((String)nls.get("submissionSearchTitle")));
out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\ndateWarning = \"");
out.print(UIUtil.toJavaScript((String)nls.get("dateWarning")));
out.write("\";\r\nyearError = \"");
out.print(UIUtil.toJavaScript((String)nls.get("yearError")));
out.write("\";\r\nmonthError = \"");
out.print(UIUtil.toJavaScript((String)nls.get("monthError")));
out.write("\";\r\ndayError = \"");
out.print(UIUtil.toJavaScript((String)nls.get("dayError")));
out.write("\";\r\nreqNumError = \"");
out.print(UIUtil.toJavaScript((String)nls.get("reqNumError")));
out.write("\";\r\nfutureDate = \"");
out.print(UIUtil.toJavaScript((String)nls.get("futureDate")));
out.write("\";\r\ninvalidSpec = \"");
out.print(UIUtil.toJavaScript((String)nls.get("invalidSpec")));
// The script checks in this order: a non-empty request number must be all digits; the date must
// pass validDate, and if not, the year (exactly four digits) is blamed first, then the month (1 to
// 12), then the day; the date may not be later than now; changing the date while the operator is
// the empty none value shows dateWarning and records the new date, so resubmitting the same date
// passes that check; a request number cannot be combined with any other filter, so searchId 123
// with status 1 shows invalidSpec.
out.write("\";\r\n\r\nfunction initializeState()\r\n{\r\n  document.SearchForm.YEAR1.value = getCurrentYear();\r\n  document.SearchForm.MONTH1.value = getCurrentMonth();\r\n  document.SearchForm.DAY1.value = getCurrentDay();\r\n  document.SearchForm.searchId.focus();\r\n  parent.setContentFrameLoaded(true);\r\n  origYear = document.SearchForm.YEAR1.value;\r\n  origMonth = document.SearchForm.MONTH1.value;\r\n  origDay = document.SearchForm.DAY1.value;\r\n}\r\n\r\nfunction setupDate()\r\n{\r\n  window.yearField = document.SearchForm.YEAR1;\r\n  window.monthField = document.SearchForm.MONTH1;\r\n  window.dayField = document.SearchForm.DAY1;\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n}\r\n\r\n\r\nfunction doPrompt (field,msg)\r\n{\r\n    alertDialog(msg);\r\n    field.focus();\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n     var searchId            = document.SearchForm.searchId.value;\r\n     var flowtype            = document.SearchForm.searchFlowType.selectedIndex;\r\n     var searchFlowType      = document.SearchForm.searchFlowType.options[flowtype].value;\r\n     var stat                = document.SearchForm.searchStatus.selectedIndex;\r\n     var searchStatus        = document.SearchForm.searchStatus.options[stat].value;\r\n     var approver            = document.SearchForm.approverId.selectedIndex;\r\n     var searchApprover      = document.SearchForm.approverId.options[approver].value;\r\n     var ds                  = document.SearchForm.dateSelect.selectedIndex;\r\n     var dateSelect          = document.SearchForm.dateSelect.options[ds].value;\r\n     var year                = document.SearchForm.YEAR1.value;\r\n     var month               = document.SearchForm.MONTH1.value;\r\n     var day                 = document.SearchForm.DAY1.value;\r\n\r\n     var pattern = /^\\d+$/;             // pattern for a string which only contains digits (0...9)\r\n     \r\n     searchId = trim(searchId);\r\n     if (!isInputStringEmpty(searchId)) {\r\n      if ( !pattern.test(searchId) ) {\r\n         doPrompt(document.SearchForm.searchId, reqNumError);\r\n         return false;\r\n      }\r\n     }\t\r\n       \r\n     if(!validDate(year, month,day))\r\n     {\r\n        year = trim(year);\r\n        if(year.length != 4 || !pattern.test(year))\r\n        {\r\n           doPrompt(document.SearchForm.YEAR1, yearError);\r\n        }\r\n        else\r\n        {\r\n          month = trim(month);\r\n          if((!pattern.test(month)) || month < 1 || month > 12)\r\n          {\r\n            doPrompt(document.SearchForm.MONTH1, monthError);\r\n          }\r\n          else\r\n          {\r\n            doPrompt(document.SearchForm.DAY1,dayError);\r\n          }\r\n         }\r\n         return false;\r\n     }\r\n\r\n     var today = new Date();\r\n     var sDate = new Date(year, month - 1, day);\r\n     if(sDate.getTime() > today.getTime())\r\n     {\r\n        doPrompt(document.SearchForm.MONTH1,futureDate);\r\n        return false;\r\n     }\r\n\r\n     if((origYear != year || origMonth != month || origDay != day) && isInputStringEmpty(dateSelect) )\r\n     {\r\n        origYear = year;\r\n        origMonth = month;\r\n        origDay = day;\r\n        alertDialog(dateWarning);\r\n        return false;\r\n     }\r\n\r\n     if(!isInputStringEmpty(searchId) &&\r\n       (!isInputStringEmpty(searchFlowType) || !isInputStringEmpty(searchApprover) || \r\n        !isInputStringEmpty(dateSelect) || !isInputStringEmpty(searchStatus)))\r\n     {\r\n       alertDialog(invalidSpec);\r\n       return false;\r\n     }\r\n\r\n}\r\n\r\nfunction getApprovalSubmissionsBCT()\r\n{\r\n  return \"");
out.print(UIUtil.toJavaScript((String)nls.get("searchApprovalSubmissionsBCT")));
out.write("\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n");

	// The bean reference and created flag follow the useBean pattern: reuse a bean already in page
	// scope, otherwise create and initialize one.
	com.ibm.commerce.approval.beans.ApprovalTaskLightListBean  approvalTaskListBean= null;
	boolean approvalTaskListBeanCreated = false;

synchronized( pageContext)
{
 // Page scope belongs to this request's page context, so a bean is found only if one was already
 // stored there; the created flag decides whether request parameters are copied in.
 approvalTaskListBean = (com.ibm.commerce.approval.beans.ApprovalTaskLightListBean)pageContext.getAttribute("approvalTaskListBean", PageContext.PAGE_SCOPE);
if ( approvalTaskListBean == null){
	approvalTaskListBeanCreated = true;
	try {
		// The class is loaded through this servlet's class loader; a missing class becomes
		// InstantiationException and any other failure a ServletException, both caught by the
		// inner try.
		approvalTaskListBean = (com.ibm.commerce.approval.beans.ApprovalTaskLightListBean)java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalTaskLightListBean");
	} catch (ClassNotFoundException e) {
		throw new InstantiationException(e.getMessage());
	} catch (Exception e) {
		throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalTaskLightListBean", e);
	}
	pageContext.setAttribute("approvalTaskListBean",approvalTaskListBean , PageContext.PAGE_SCOPE);
	}
}
if (approvalTaskListBeanCreated) {
out.write("\r\n");
// introspect copies request parameters onto bean properties of the same name; languageId is set
// afterwards, so the command context value replaces any languageId parameter.
JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalTaskListBean"), request);
out.write("\r\n");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalTaskListBean"), "languageId", localeName);
out.write("\r\n");
}
out.write("\r\n\r\n");

	com.ibm.commerce.approval.beans.ApprovalApproversLightListBean  approvalApproversListBean= null;
	boolean approvalApproversListBeanCreated = false;

synchronized( pageContext)
{
 approvalApproversListBean = (com.ibm.commerce.approval.beans.ApprovalApproversLightListBean)pageContext.getAttribute("approvalApproversListBean", PageContext.PAGE_SCOPE);
if ( approvalApproversListBean == null){
	approvalApproversListBeanCreated = true;
	try {
		approvalApproversListBean = (com.ibm.commerce.approval.beans.ApprovalApproversLightListBean)java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalApproversLightListBean");
	} catch (ClassNotFoundException e) {
		throw new InstantiationException(e.getMessage());
	} catch (Exception e) {
		throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalApproversLightListBean", e);
	}
	pageContext.setAttribute("approvalApproversListBean",approvalApproversListBean , PageContext.PAGE_SCOPE);
	}
}
if (approvalApproversListBeanCreated) {
out.write("\r\n");
JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalApproversListBean"), request);
out.write("\r\n");
// forWhom is fixed to S after the request parameters are applied, so a request parameter of that
// name cannot change it.
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("approvalApproversListBean"), "forWhom", "S");
out.write("\r\n");
}
out.write("\r\n\r\n\r\n");

	// The approvers bean receives the command context before activation; each activate call fills
	// its bean, so the getter called right after it returns the rows read for this request.
	approvalApproversListBean.setCommandContext(cmdContext);
	DataBeanManager.activate(approvalTaskListBean, request);
	ApprovalTaskLightDataBean[] approvalBeans = approvalTaskListBean.getApprovalTaskBeans(); 
	DataBeanManager.activate(approvalApproversListBean, request);
	ApprovalMemberLightDataBean[] approverBeans = approvalApproversListBean.getApproverBeans();

// The document-level click handler hides the calendar iframe, which showCalendar displays from the
// link beside the date fields.
out.write("\r\n\r\n</HEAD>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onClick()\">\r\n   document.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\"\r\nID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\nSRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n<H1>");
out.print(UIUtil.toHTML((String)nls.get("submitterFindTitle")));
out.write("</H1>\r\n <FORM Name=\"SearchForm\" >   \r\n   \r\n\t<TABLE>\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print(UIUtil.toHTML((String)nls.get("requestNumberLabel")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><INPUT TYPE=\"text\" NAME=\"searchId\" SIZE=17 MAXLENGTH=\"17\" VALUE=\"\"></TD></TR>\r\n\t  <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print(UIUtil.toHTML((String)nls.get("taskLabel")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><SELECT NAME=\"searchFlowType\">\r\n        \t <OPTION VALUE=\"\" SELECTED>");
out.print(UIUtil.toHTML((String)nls.get("all")));
out.write(" \r\n\r\n");

		ApprovalTaskLight approvalM = null;
		// Each task bean adds one option whose value is the flow type id and whose label is the
		// escaped description, trimmed after escaping; the empty option written first stands for
		// all flow types and stays selected.
		for(int i = 0; i < approvalBeans.length ; i ++)
		{
			approvalM = (ApprovalTaskLight) approvalBeans[i];
			
out.write("\r\n     <OPTION VALUE=\"");
out.print(approvalM.getFlowTypeId().toString());
out.write("\">");
out.print(UIUtil.toHTML(approvalM.getFlowTypeDesc()).trim());
out.write("\r\n");

		}
		
out.write("\r\n    \t\t</SELECT></TD></TR>\t\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print(UIUtil.toHTML((String)nls.get("approverHeader")));
out.write("</LABEL></TH></TR>\r\n        <TR><TD><SELECT NAME=\"approverId\">\r\n    \t      <OPTION VALUE=\"\" SELECTED>");
out.print(UIUtil.toHTML((String)nls.get("all")));
out.write(" \r\n");

		ApprovalMemberLight m = null;
		// Each approver adds one option with the member id as value and the trimmed, escaped name
		// as label; with an empty array only the all option remains.
		for(int i = 0; i < approverBeans.length ; i ++)
		{
			m = (ApprovalMemberLight) approverBeans[i];
			
out.write("\r\n     <OPTION VALUE=\"");
out.print(m.getMemberId().toString());
out.write("\">");
out.print(UIUtil.toHTML(m.getName().trim()));
out.write("\r\n");

		}
		
out.write("\r\n        </SELECT></TD></TR>\t\t\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print(UIUtil.toHTML((String)nls.get("statusLabel")));
// The status filter submits 0 for pending, 1 for approved or 2 for rejected, and an empty value
// for all statuses.
out.write("</LABEL></TH></TR>\r\n        <TR><TD>\r\n    \t\t<SELECT NAME=\"searchStatus\">\r\n        \t<OPTION VALUE=\"\" SELECTED>");
out.print(UIUtil.toHTML((String)nls.get("all")));
out.write(" \r\n        \t<OPTION VALUE=\"0\" >");
out.print(UIUtil.toHTML((String)nls.get("statusPending")));
out.write(" \r\n        \t<OPTION VALUE=\"1\">");
out.print(UIUtil.toHTML((String)nls.get("statusApproved")));
out.write("\r\n        \t<OPTION VALUE=\"2\">");
out.print(UIUtil.toHTML((String)nls.get("statusRejected")));
out.write(" \r\n    \t\t</SELECT>\r\n       </TD></TR>\r\n       <TR><TD ALIGN=\"LEFT\"><LABEL>");
out.print(UIUtil.toHTML((String)nls.get("dateLabel")));
out.write("</LABEL></TH></TR>\r\n       <TR><TD>\r\n             <SELECT NAME=\"dateSelect\">\r\n                <OPTION VALUE=\"\" SELECTED>");
out.print(UIUtil.toHTML((String)nls.get("none")));
// The operator values are written as HTML entities, so the browser submits the decoded text. For
// example "&lt;=" is sent as "<=" and "&gt;" as ">". The empty "none" value tells
// validatePanelData that no date filter is chosen.
out.write("\r\n                <OPTION VALUE=\"&lt;\">");
out.print(UIUtil.toHTML((String)nls.get("before")));
out.write("\r\n                <OPTION VALUE=\"&lt;=\">");
out.print(UIUtil.toHTML((String)nls.get("on_or_before")));
out.write("\r\n                <OPTION VALUE=\"=\">");
out.print(UIUtil.toHTML((String)nls.get("on")));
out.write("\r\n                <OPTION VALUE=\"&gt;=\">");
out.print(UIUtil.toHTML((String)nls.get("on_or_after")));
out.write("\r\n                <OPTION VALUE=\"&gt;\">");
out.print(UIUtil.toHTML((String)nls.get("after")));
// YEAR1, MONTH1 and DAY1 are the fields that initializeState fills with today's date and
// validatePanelData checks; the calendar link first points window.yearField, monthField and
// dayField at them through setupDate.
out.write("\r\n             </SELECT>\r\n\t\t <INPUT TYPE=\"text\" NAME=\"YEAR1\" SIZE=\"4\" MAXLENGTH=\"4\" VALUE=\"\" >\r\n             <INPUT TYPE=\"text\" NAME=\"MONTH1\" SIZE=\"2\" MAXLENGTH=\"2\" VALUE=\"\" >\r\n             <INPUT TYPE=\"text\" NAME=\"DAY1\" SIZE=\"2\" MAXLENGTH=\"2\" VALUE=\"\" >\r\n             <A HREF=\"#\" onClick=\r\n");
out.write("\"javascript:setupDate();showCalendar(document.SearchForm.calImg1)\">\r\n             <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 \r\n            alt=\"");
out.print(nls.get("calendarImgAlt"));
out.write("\"></A>\r\n\t</TD></TR>\r\n  \r\n\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
} catch (Exception e) {
	// The error display goes into the same response after whatever page text was already written.
	ExceptionHandler.displayJspException(request, response, e);
}
out.write("\r\n\r\n");
} catch( Throwable t ) {
      // Buffered output is discarded first so a partial page is not sent ahead of the error
      // handling output.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Left out when the page context was never created, in which case the Throwable is not
      // reported here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Release any tag handlers left on the stack
      while (!jspx_iframeTempDriver.empty()) {
        ((Tag) jspx_iframeTempDriver.pop()).release();
      }
      // Skipped when the factory was never obtained, since pageContext would then also be unset.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
