/*
 * Renders the admin form for adding a scheduled job, or for editing one when a jobId parameter is
 * present, as a servlet page driven by _jspService. Three request-scoped data beans are created or
 * reused first: the URL registry list, the scheduler job list and the application type list.
 * Values from request parameters are then filled in, for an existing job, from the stored job, and
 * a start timestamp is split into separate year, month, day and time fields. Finally the page
 * writes HTML holding localized labels, client-side validation script and a form that posts to
 * AddJob or EditJob. toHtmlAttribute escapes every request-derived value placed in the markup.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.scheduler.beans.ApplicationTypeDataBean;
import com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean;
import com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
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
 * One servlet instance serves all requests, so per-request state lives only in locals inside
 * _jspService; the only shared state is the static init flag.
 */
public class _SchedulerAdd extends HttpJspBase {



static final String fHeader = "";
    /**
     * Static and set once by the locked check in _jspService, so _jspx_init runs for the first
     * request only and is skipped afterwards.
     */
    private static boolean _jspx_inited = false;


  public final void _jspx_init() throws JspException   {
  }

  // escapes text for use inside a quoted HTML attribute value or element content
  private static String toHtmlAttribute(String text) {
    // Null passes straight through rather than becoming an empty string, so callers must supply
    // non-null text to get escaped output.
    if (text == null) return null;
    // Sized to the input length; each escape adds characters, so the buffer grows as needed. For
    // example "a<b" becomes "a&lt;b".
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        // The single quote is escaped too, so the result is safe inside attributes delimited by
        // either quote style, not only the double quotes this page uses.
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Runs top to bottom for each request: set up the page context, load the beans, resolve form
   * values, then write the page. Any Throwable falls to the catch near the end, and the page
   * context is always released in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;


    Stack _jspx_iData = new Stack();
    try {
      // Checked again inside the lock so that, of two threads that both see false, only the first
      // to enter runs _jspx_init.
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
      // The arguments give no error page URL, no session (false), an 8192-character output buffer
      // and autoflush on, so the page never creates or joins an HTTP session.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Every later write goes to this buffered writer; a failure before the buffer flushes can
      // still be cleared by the catch handler.
      out = pageContext.getOut();
      // Writes two fixed HTML comment banners at the very top of the response body.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");

      out.write("\r\n");
      out.write("\r\n");
      // A second content type call switches the declared charset to UTF-8 for the localized text
      // written below.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

      // keep the page out of browser and proxy caches
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");

/***************************    HEADER   BEGIN  **************************************** */


      out.write("\r\n");
      out.write("\r\n\r\n\r\n");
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

    /* declare a UrlRegistryItemsDataBean bean */
    UrlRegistryItemsDataBean urlItems = null;
    // Records whether this request created the bean; it only decides whether an extra newline is
    // written, and the bean is used the same way either way.
    boolean urlItemsCreated = false;

    // ---------------------------------------------------------
    //  Instantiate new UrlRegistryItemsDataBean
    // ---------------------------------------------------------
    synchronized (request) {
      // Reuses a bean already stored under "urlItems" in request scope, for example by a
      // forwarding page; the lock on the request keeps two lookups from racing to create it.
      urlItems = (UrlRegistryItemsDataBean) pageContext.getAttribute("urlItems", PageContext.REQUEST_SCOPE);

      if (urlItems == null){
        urlItemsCreated = true;
        try {
          // The class is loaded through this servlet's class loader by name, which yields an
          // unpopulated bean; it is filled later by DataBeanManager.activate.
          urlItems = (UrlRegistryItemsDataBean) Beans.instantiate(this.getClass().getClassLoader(),
          "com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean");
        } catch (ClassNotFoundException exc) {
          // InstantiationException is a checked exception this method does not declare; it is
          // caught by the outer Throwable handler and passed to handlePageException.
          throw new InstantiationException(exc.getMessage());
        } catch (Exception exc) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.scheduler.beans.UrlRegistryItemsDataBean", exc);
        }

        // Stored back in request scope so any later page in the same request finds the same
        // instance.
        pageContext.setAttribute("urlItems", urlItems, PageContext.REQUEST_SCOPE);
      }
    }
      if (urlItemsCreated) {
      out.write("\r\n");
      }
      out.write("\r\n");

    /* declare a SchedulerItemsDataBean bean */
    SchedulerItemsDataBean schedulerItems = null;
    boolean schedulerItemsCreated = false;

    // ---------------------------------------------------------
    //  Instantiate new SchedulerItemsDataBean
    // ---------------------------------------------------------
    synchronized (request) {
      // Same lookup-or-create pattern as the URL bean; this bean is activated only when an
      // existing job is loaded for editing.
      schedulerItems = (SchedulerItemsDataBean) pageContext.getAttribute("schedulerItems", PageContext.REQUEST_SCOPE);

      if (schedulerItems == null){
        schedulerItemsCreated = true;
        try {
          schedulerItems = (SchedulerItemsDataBean) Beans.instantiate(this.getClass().getClassLoader(),
          "com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean");
        } catch (ClassNotFoundException exc) {
          throw new InstantiationException(exc.getMessage());
        } catch (Exception exc) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.scheduler.beans.SchedulerItemsDataBean", exc);
        }

        // Stored under "schedulerItems" so the bean can be found by name for the rest of the
        // request.
        pageContext.setAttribute("schedulerItems", schedulerItems, PageContext.REQUEST_SCOPE);
      }
    }
      if (schedulerItemsCreated) {
      out.write("\r\n");
      }
      out.write("\r\n");

    /* declare an ApplicationTypeDataBean bean */
    ApplicationTypeDataBean appTypeItems = null;
    boolean appTypeItemsCreated = false;

    // ---------------------------------------------------------
    //  Instantiate new ApplicationTypeDataBean
    // ---------------------------------------------------------
    synchronized (request) {
      // Same lookup-or-create pattern; this bean supplies the options for the application type
      // drop-down at the end of the form.
      appTypeItems = (ApplicationTypeDataBean) pageContext.getAttribute("appTypeItems", PageContext.REQUEST_SCOPE);

      if (appTypeItems == null){
        appTypeItemsCreated = true;
        try {
          appTypeItems = (ApplicationTypeDataBean) Beans.instantiate(this.getClass().getClassLoader(),
          "com.ibm.commerce.scheduler.beans.ApplicationTypeDataBean");
        } catch (ClassNotFoundException exc) {
          throw new InstantiationException(exc.getMessage());
        } catch (Exception exc) {
          throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.scheduler.beans.ApplicationTypeDataBean", exc);
        }

        // Stored under "appTypeItems" in request scope like the other two beans.
        pageContext.setAttribute("appTypeItems", appTypeItems, PageContext.REQUEST_SCOPE);
      }
    }
      if (appTypeItemsCreated) {
      out.write("\r\n");
      }
      out.write("\r\n\r\n\r\n");

  /****************************    HTML BEGIN  ******************************/

  /*
  ************************************************************
      GLOBAL VARIABLES
  ************************************************************
  */

  String webPrefix = UIUtil.getWebPrefix(request);
  // Stays null until the resource lookups below succeed; if they fail, the label lookups further
  // down use these tables as they are.
  Hashtable schedulerNls = null;
  Hashtable adminNls = null;

  // Alt text for the calendar image; it is replaced by the localized "calendarTool" entry if the
  // lookup succeeds.
  String calendarTool = new String ("");

  
  // ---------------------------------------------------------
  //  Get the command context
  // ---------------------------------------------------------
  CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
  cmdContext.getStoreId();

  // Every request parameter is normalized to "" when absent, so later code can call equals without
  // null checks and treat "" as "not supplied".
  String resultPage = request.getParameter("RESULTPAGE");
  if (resultPage == null) resultPage = new String("");
  
  // A non-empty jobId switches the whole page into edit mode: title, script URL, form action,
  // hidden jobId field and a read-only path.
  String jobId = request.getParameter("jobId");
  if (jobId == null) jobId = new String("");
  
  // Each form value below follows the same rule: the request value wins, and "" marks it as open
  // to filling from a stored job or from the start timestamp.
  String pathInfo = request.getParameter("pathInfo");
  if (pathInfo == null) pathInfo = new String("");
  
  String queryString = request.getParameter("queryString");
  if (queryString == null) queryString = new String("");

  String start = request.getParameter("start");
  if (start == null) start = new String("");

  String host = request.getParameter("host");
  if (host == null) host = new String("");

  String interval = request.getParameter("interval");
  if (interval == null) interval = new String("");

  String attempts = request.getParameter("attempts");
  if (attempts == null) attempts = new String("");

  String delay = request.getParameter("delay");
  if (delay == null) delay = new String("");

  String schedulerPolicy = request.getParameter("schedulerPolicy");
  if (schedulerPolicy == null) schedulerPolicy = new String("");

  String priority = request.getParameter("priority");
  if (priority == null) priority = new String("");

  String applicationType = request.getParameter("applicationType");
  if (applicationType == null) applicationType = new String("");

  String name = request.getParameter("name");
  if (name == null) name = new String("");

  // These four parts are overwritten whenever start parses at the step below, so they keep their
  // request values only when start is empty or cannot be parsed.
  String startYear = request.getParameter("startYear");
  if (startYear == null) startYear = new String("");

  String startMonth = request.getParameter("startMonth");
  if (startMonth == null) startMonth = new String("");

  String startDay = request.getParameter("startDay");
  if (startDay == null) startDay = new String("");

  String startTime = request.getParameter("startTime");
  if (startTime == null) startTime = new String("");
  
  // Failures here are sent to ExceptionHandler.displayJspException, and rendering then carries on
  // with whatever values were resolved before the failure.
  try {

	// All three lookups use the command context locale, so labels, messages and the calendar alt
	// text share one language.
	calendarTool = (String)((Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale())).get("calendarTool");
  	schedulerNls = (Hashtable) ResourceDirectory.lookup ("adminconsole.SchedulerNLS", cmdContext.getLocale());
  	adminNls = (Hashtable) ResourceDirectory.lookup ("adminconsole.AdminConsoleNLS", cmdContext.getLocale());
	// Loads the stored job only on a first display for an existing job; when RESULTPAGE is set,
	// the posted values are shown instead of being reloaded. Either way exactly one of the job
	// bean and the URL list bean is activated.
	if ((jobId != null) && !(jobId.equals("")) & resultPage.equals("")) {
		// set the scheduler ref num and fill the empty fields from the existing job
		schedulerItems.setJobRefNum(jobId);
		// Activation looks up the job by the reference number set just above; every field below
		// reads row 0, the first row the bean returns.
		DataBeanManager.activate(schedulerItems, request);

		// A field is taken from the stored job only when the request left it empty, so a posted
		// value always takes precedence over the saved one.
		if (pathInfo.equals("")) pathInfo = schedulerItems.getPathInfo(0);
		if (queryString.equals("")) queryString = schedulerItems.getQueryString(0);
		if (start.equals("")) start = schedulerItems.getStart(0);
		if (host.equals("")) host = schedulerItems.getHost(0);
		if (interval.equals("")) interval = schedulerItems.getInterval(0);
		if (attempts.equals("")) attempts = schedulerItems.getAttempts(0);
		if (delay.equals("")) delay = schedulerItems.getDelay(0);
		// The job's sequence value feeds the scheduler policy drop-down, which offers the options
		// "0" and "1".
		if (schedulerPolicy.equals("")) schedulerPolicy = schedulerItems.getSequence(0);
		if (priority.equals("")) priority = schedulerItems.getPriority(0);
		if (applicationType.equals("")) applicationType = schedulerItems.getApplicationType(0);
		// The job's user reference number is shown as the job name.
		if (name.equals("")) name = schedulerItems.getUserReferenceNumber(0);
	} else {
		// Populates the list of registered URLs; whenever that list is rendered, jobId is empty,
		// so this branch has run.
		DataBeanManager.activate(urlItems, request);
	}
	try {
		// Splits a stored or posted start timestamp into the separate year, month, day and time
		// inputs the form shows.
		if (start != null && !start.equals("")) {
			// Timestamp.valueOf only accepts the JDBC form yyyy-mm-dd hh:mm:ss with optional
			// fractions; any other text throws, the catch below ignores it, and the four fields
			// keep their request values.
			Date d = Timestamp.valueOf(start);
			// getYear counts years since 1900 and getMonth counts from zero, hence the +1900 and
			// +1 adjustments; getDate is already the day of the month.
			startYear = new String("" + (1900+d.getYear()));
			startMonth = new String("" + (1 + d.getMonth()));
			startDay = new String("" + d.getDate());
			// Hours and minutes are zero-padded to two digits to fit the five-character time
			// input: hour 9 with minute 5 gives "09:05", hour 14 with minute 30 gives "14:30".
			if (d.getHours() < 10) {
				startTime = "0" + d.getHours();
			} else {
				startTime = "" + d.getHours();
			}
			if (d.getMinutes() < 10) {
				startTime += ":0" + d.getMinutes();
			} else {
				startTime += ":" + d.getMinutes();
			}
		}
	} catch (Exception e) {
		// do nothing
	}
	// activate the applications types
	DataBeanManager.activate(appTypeItems, request);
  } catch ( ECSystemException ecse ) {
   com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, ecse);
  } catch( Exception e ) {
    // Catches anything not already handled above, including runtime exceptions from the lookups or
    // activations, and reports it through the same handler.
    com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
  }


      // From here on the HTML response is written, using the values resolved above.
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
      out.print(fHeader);
      out.write("\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.write("\" type=\"text/css\"> \r\n<TITLE>");
      // The title shows the edit text when a jobId is present and the add text otherwise;
      // schedulerNls must have loaded for this to work.
      out.print(((jobId != null) && !(jobId.equals(""))) ? schedulerNls.get("schedulerEditTitle") : schedulerNls.get("schedulerAddTitle"));
      out.write("</TITLE>\r\n<SCRIPT SRC=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"");
      out.print(webPrefix);
      // The client-side lengthValidation checks byte length through the parent frame's
      // isValidUTF8length, then focuses the field and alerts with the localized maximum-length
      // message.
      out.write("javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- //hide script from old browsers\r\n       //\r\n\r\n      function lengthValidation( param, length ) {\r\n          if (!parent.isValidUTF8length(param.value, length)) {\r\n               param.focus();\r\n               param.select();\r\n               alertDialog('");
      out.print(  UIUtil.toJavaScript(adminNls.get("AdminConsoleExceedMaxLength")));
      out.write("');\r\n               return false;\r\n          }\r\n          return true;\r\n      }      \r\n       \r\n    function validatePanelData() {\r\n\r\n          // building the URL\r\n          ");
      // Emits the JavaScript url variable: EditJob with the jobId escaped for a JavaScript string
      // in edit mode, AddJob otherwise.
      out.print(  ((jobId != null) && !(jobId.equals(""))) ? new StringBuffer().append("var url = 'EditJob?URL=MsgMessagingSystemResponseView&ERR_COM=MsgMessagingSystemResponseView&jobId=").append(UIUtil.toJavaScript(jobId)).append("';").toString() : "var url = 'AddJob?URL=MsgMessagingSystemResponseView&ERR_COM=MsgMessagingSystemResponseView';");
      // The client-side script joins the date parts with colons and appends ":00" for seconds, so
      // inputs of year, month, day and "09:05" become "…:09:05:00".
      out.write("\r\n          var params = '';\r\n          var pathInfo = '';\r\n          var start = '';\r\n\r\n\t  start = schedulerForm.startYear.value + \":\" +  schedulerForm.startMonth.value + \":\" + schedulerForm.startDay.value + \":\" + schedulerForm.startTime.value + \":00\";\r\n\r\n          // commands that must be specified\r\n          if (schedulerForm.pathInfo.value == '') {\r\n               alertDialog('");
      out.print(  UIUtil.toJavaScript((String) schedulerNls.get("schedulerPathInfoMissing")));
      // Path and start time are the only required fields; a blank one triggers a localized alert
      // and the form is not submitted.
      out.write("');\r\n               return false;\r\n          } else {\r\n               pathInfo = '&pathInfo=' + schedulerForm.pathInfo.value\r\n          }\r\n          if (schedulerForm.startTime.value == '') {\r\n               alertDialog('");
      out.print( UIUtil.toJavaScript((String) schedulerNls.get("schedulerStartMissing")) );
      // Before submitting, the script copies the joined start string into the hidden start field,
      // replacing its "00:00:00" placeholder. Optional fields are checked only when non-empty:
      // query string up to 1000 bytes and host up to 128 bytes.
      out.write("');\r\n               return false;\r\n          } else {\r\n          \tdocument.schedulerForm.start.value = start;\r\n               \tstart = '&start=' + start;\r\n          }          \r\n\r\n          // optional parameters\r\n          if (schedulerForm.name.value != '') params = params + '&name=' + escape(schedulerForm.name.value);\r\n          \r\n          if (schedulerForm.queryString.value != '') {\r\n          \tif (lengthValidation(schedulerForm.queryString, 1000)) {\r\n          \t\tparams = params + '&queryString=' + escape(schedulerForm.queryString.value);\r\n          \t}\r\n          \telse {\r\n          \t\treturn false;\r\n          \t}\r\n          }\r\n          \r\n          if (schedulerForm.host.value != '') {\r\n          \tif (lengthValidation(schedulerForm.host, 128)) {\r\n          \t\tparams = params + '&host=' + escape(schedulerForm.host.value);\r\n          \t}\r\n          \telse {\r\n          \t\treturn false;\r\n          \t}\r\n          }\r\n          \r\n          if (schedulerForm.interval.value != '') {\r\n          \tif(isValidPositiveInteger(schedulerForm.interval.value)) { \r\n          \t\tif(schedulerForm.applicationType.value == '");
      out.print( "broadcast" );
      // For the "broadcast" application type, any positive interval is rejected with a warning
      // before the interval is added.
      out.write("' && schedulerForm.interval.value > 0) {\r\n          \t\t\talertDialog('");
      out.print( UIUtil.toJavaScript(schedulerNls.get("schedulerBroadcastIntervalWarning")) );
      out.write("') ;\r\n          \t\t\treturn false;\r\n          \t\t}\r\n          \t\tparams = params + '&interval=' + schedulerForm.interval.value;\r\n          \t}\r\n          \telse {           \t\t\r\n          \t\tschedulerForm.interval.focus();\r\n               \t\tschedulerForm.interval.select();\r\n               \t\talertDialog('");
      out.print(UIUtil.toJavaScript(schedulerNls.get("schedulerIncorrectIntervalValue")));
      out.write("');\r\n          \t\treturn false;\r\n          \t}\r\n          }\r\n          \r\n          if (schedulerForm.attempts.value != '') {\r\n          \tif(isValidPositiveInteger(schedulerForm.attempts.value)) {\r\n          \t\tparams = params + '&attempts=' + schedulerForm.attempts.value;\r\n          \t}\r\n          \telse {\r\n          \t\tschedulerForm.attempts.focus();\r\n               \t\tschedulerForm.attempts.select();\r\n               \t\talertDialog('");
      out.print(UIUtil.toJavaScript(schedulerNls.get("schedulerIncorrectAttemptsValue")));
      out.write("');\r\n          \t\treturn false;          \r\n          \t}\r\n          }\r\n          \r\n          if (schedulerForm.delay.value != '') {\r\n          \tif(isValidPositiveInteger(schedulerForm.delay.value)) { \r\n          \t\tparams = params + '&delay=' + schedulerForm.delay.value; \r\n          \t} else {\r\n          \t\tschedulerForm.delay.focus();\r\n               \t\tschedulerForm.delay.select();\r\n               \t\talertDialog('");
      out.print(UIUtil.toJavaScript(schedulerNls.get("schedulerIncorrectRetriesValue")));
      // Attempts and delay must be positive integers. The script ends by submitting the form, so
      // the field values travel in the POST body to the form action.
      out.write("');\r\n          \t\treturn false;\r\n          \t}\r\n          }\r\n          \r\n          if (schedulerForm.applicationType.value != '') {          \t\r\n          \tparams = params + '&applicationType=' + schedulerForm.applicationType.value;\r\n          }\r\n\r\n  \tif(schedulerForm.schedulerPolicy.value != '') {\r\n  \t\tparams = params + '&schedulerPolicy=' + schedulerForm.schedulerPolicy.value;\r\n  \t}\r\n\t  \r\n  \tif(schedulerForm.priority.value != '') {\r\n  \t\tparams = params + '&priority=' + schedulerForm.priority.value;\r\n  \t} \r\n\t\t\r\n          // location.href = url + pathInfo + start + params;\r\n          \r\n          document.schedulerForm.submit();\r\n    }\r\n    \r\n    function setupDate1() {\r\n    \twindow.yearField = document.schedulerForm.startYear;\r\n    \twindow.monthField = document.schedulerForm.startMonth;\r\n    \twindow.dayField = document.schedulerForm.startDay;\r\n    }\r\n\r\n    function onLoad() {\r\n       if (parent.setContentFrameLoaded)\r\n       {\r\n\r\n");
// RESULTPAGE is "YES" only when this page is reached through its own submitted form, which carries
// that hidden field.
if( "YES".equals(resultPage) ){
            ErrorDataBean myBean = new ErrorDataBean();
            // Activation fills the bean with the error for this request; a non-empty message is
            // shown as an alert so the user can correct the form.
            DataBeanManager.activate(myBean, request);
	    if (myBean.getMessage() != null && myBean.getMessage().length() > 0) {
      out.write("  \t\t\r\n  \t\t\talertDialog('");
      out.print( UIUtil.toJavaScript( myBean.getMessage() ));
      out.write("');\r\n");
   } else {
      // With no error message, the script steps back to the previous page through the top frame's
      // goBack.
      out.write("\r\n\t\t\ttop.goBack();\r\n");


	}
}   
      // The calendar iframe starts hidden and is hidden again on any document click; the calendar
      // link shows it.
      out.write("       \r\n          parent.setContentFrameLoaded(true);\r\n       }\r\n    }\r\n\r\n// -->\r\n</script>\r\n</HEAD>\r\n<BODY ONLOAD=\"onLoad()\"  class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\ndocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" ID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO SRC=\"Calendar\">\r\n</IFRAME>\r\n\r\n<FORM NAME=\"schedulerForm\" METHOD=\"POST\" ACTION=\"");
      // The form posts to the same command that the script's url variable names, decided by the
      // same jobId check.
      out.print( (jobId != null) && !(jobId.equals("")) ? "EditJob" : "AddJob");
      out.write("\">\r\n");

// In edit mode the jobId is sent as a hidden field, escaped, so EditJob knows which job to update.
if ((jobId != null) && !(jobId.equals(""))) {

      out.write("\r\n\t<input type=\"hidden\" name=\"jobId\" value=\"");
      out.print( toHtmlAttribute(jobId) );
      out.write("\">\r\n");
 }

      // ERR_COM points back at this view so an error can return here, and the RESULTPAGE hidden
      // field marks that return.
      out.write("\r\n<input type=\"hidden\" name=\"RESULTPAGE\" value=\"YES\">\r\n<input type=\"hidden\" name=\"URL\" value=\"MsgMessagingSystemResponseView\">\r\n<input type=\"hidden\" name=\"ERR_COM\" value=\"SchedulerAddView\">\r\n<input type=\"hidden\" name=\"start\" value=\"00:00:00\">\r\n<input type=\"hidden\" name=\"langId\" value=\"");
      out.print( cmdContext.getPreferredLanguage() );
      out.write("\">\r\n<H1>");
      out.print(  ( (jobId != null) && !(jobId.equals("")) ) ? schedulerNls.get("schedulerEditTitle") : schedulerNls.get("schedulerAddTitle") );
      out.write("</H1>\r\n<TABLE>\r\n     <TR><TD><LABEL for=\"S1\">");
      out.print( schedulerNls.get("schedulerPathInfoCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD>\r\n\r\n");

	// A new job picks its path from the registered URL list; an existing job's path is shown but
	// cannot be changed.
	if(jobId == null || jobId.equals("")) {

      out.write("\r\n               <select name=\"pathInfo\" id=\"S1\">\r\n");

			String selected = "";
			// Marks the entry that equals the current path as SELECTED; when nothing matches, the
			// browser falls back to the first option.
			for (int i = 0; i < urlItems.size(); i++) {
				selected = "";
        if ( (urlItems.getURL(i)).equals(pathInfo) ){
					selected = "SELECTED";
				}
		 		out.println("<option value='" + urlItems.getURL(i) +
          "' " + selected + ">");
		 		out.println(urlItems.getURL(i));
		 		out.println("</option>");
			}

      out.write("\r\n          </select>\r\n");

	} else {

      // The visible drop-down is named displayPathInfo, so it is not submitted as the path; the
      // hidden pathInfo field below carries the value instead.
      out.write("\r\n               <select name=\"displayPathInfo\" id=\"S1\"><option value=\"");
      out.print( toHtmlAttribute(pathInfo) );
      out.write("\">");
      out.print( toHtmlAttribute(pathInfo) );
      out.write("</option></select>\r\n               <input type=\"hidden\" name=\"pathInfo\" value=\"");
      out.print( toHtmlAttribute(pathInfo) );
      out.write("\">\r\n");

	}

      out.write("\r\n          </TD></TR>\r\n     <TR><TD><LABEL for=\"S2\">");
      out.print( schedulerNls.get("schedulerQueryStringCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><INPUT NAME=\"queryString\" SIZE=\"40\" id=\"S2\" VALUE=\"");
      out.print( toHtmlAttribute(queryString) );
      // The header row above the start inputs labels the year, month and day columns.
      out.write("\"></TD></TR>\r\n\r\n     <TR><TD><TABLE>\r\n     <TR><TD><TR><TD>&nbsp;</TD>\r\n     \t <TD>");
      out.print( schedulerNls.get("schedulerYear") );
      out.write("</TD>\r\n     \t <TD>");
      out.print( schedulerNls.get("schedulerMonth") );
      out.write("</TD>\r\n     \t <TD>");
      out.print( schedulerNls.get("schedulerDay") );
      out.write("</TD>\r\n     \t <TD></TD><TD></TD><TD></TD></TR>     \r\n     <TR>\r\n     <TD><LABEL for=\"S2\">");
      out.print( schedulerNls.get("schedulerStartCaption") );
      // The start inputs are limited to 4, 2, 2 and 5 characters, matching the formats produced by
      // the timestamp split above.
      out.write("</LABEL></TD>\r\n     <TD><INPUT NAME=\"startYear\" VALUE=\"");
      out.print( toHtmlAttribute(startYear) );
      out.write("\" maxlength=\"4\" size=\"4\" id=\"S2\"></TD>\r\n     <TD><INPUT NAME=\"startMonth\" VALUE=\"");
      out.print( toHtmlAttribute(startMonth) );
      out.write("\" maxlength=\"2\" size=\"2\" id=\"S2\"></TD>\r\n     <TD><INPUT NAME=\"startDay\" VALUE=\"");
      out.print( toHtmlAttribute(startDay) );
      // setupDate1 points the calendar script at the three date inputs before showCalendar opens
      // the picker next to the image.
      out.write("\" maxlength=\"2\" size=\"2\" id=\"S2\"></TD>\r\n     <TD><A HREF=\"javascript:setupDate1();showCalendar(document.schedulerForm.calImg1)\">\r\n               <IMG SRC=\"");
      out.print( webPrefix );
      out.write("images/tools/calendar/calendar.gif\" BORDER=\"0\" alt=\"");
      out.print( calendarTool );
      out.write("\" id=calImg1></A>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n     <TD><LABEL for=\"S3\">");
      out.print( schedulerNls.get("schedulerStartTime") );
      out.write("</LABEL></TD>\r\n     <TD><INPUT NAME=\"startTime\" VALUE=\"");
      out.print( toHtmlAttribute(startTime) );
      out.write("\" maxlength=\"5\" size=\"5\" id=\"S3\"></TD></TR>     \r\n     </TABLE></TD></TR>\r\n\r\n     <TR><TD><LABEL for=\"S4\">");
      out.print(  schedulerNls.get("schedulerNameCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><INPUT NAME=\"name\"  SIZE=\"40\" id=\"S4\" VALUE=\"");
      out.print( toHtmlAttribute(name) );
      out.write("\"></TD></TR>    \r\n     <TR><TD><LABEL for=\"S6\">");
      out.print( schedulerNls.get("schedulerHostCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><INPUT NAME=\"host\"  SIZE=\"40\" id=\"S6\" VALUE=\"");
      out.print( toHtmlAttribute(host) );
      out.write("\"></TD></TR>\r\n     <TR><TD><LABEL for=\"S7\">");
      out.print( schedulerNls.get("schedulerIntervalCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><INPUT NAME=\"interval\"  SIZE=\"10\" id=\"S7\" VALUE=\"");
      out.print( toHtmlAttribute(interval) );
      out.write("\"></TD></TR>\r\n     <TR><TD><LABEL for=\"S8\">");
      out.print( schedulerNls.get("schedulerAttemptsCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><INPUT NAME=\"attempts\"  SIZE=\"10\" id=\"S8\" VALUE=\"");
      out.print( toHtmlAttribute(attempts) );
      out.write("\"></TD></TR>\r\n     <TR><TD><LABEL for=\"S9\">");
      out.print( schedulerNls.get("schedulerDelayCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><INPUT NAME=\"delay\"  SIZE=\"10\" id=\"S9\" VALUE=\"");
      out.print( toHtmlAttribute(delay) );
      out.write("\"></TD></TR>\r\n     <TR><TD><LABEL for=\"S10\">");
      out.print( schedulerNls.get("schedulerSchedulerPolicyCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD>\r\n     <select name=\"schedulerPolicy\">\r\n     \t<option value=\"0\" ");
      // Option "0" is selected both for "0" and when no policy is known, so it is the default.
      out.print( (schedulerPolicy.equals("0") || schedulerPolicy.equals("")) ? "SELECTED" : "" );
      out.write(">");
      out.print( schedulerNls.get("schedulerPolicyValue_0") );
      out.write("</option>\r\n     \t<option value=\"1\" ");
      out.print( schedulerPolicy.equals("1") ? "SELECTED" : "" );
      out.write(">");
      out.print( schedulerNls.get("schedulerPolicyValue_1") );
      out.write("</option>\r\n     </select>\r\n     \r\n     </TD></TR>\r\n     <TR><TD><LABEL for=\"S11\">");
      out.print( schedulerNls.get("schedulerPriorityCaption") );
      out.write("</LABEL> ");
      out.print( schedulerNls.get("schedulerPriorityNote") );
      out.write("</TD></TR>\r\n     <TR><TD><select name=\"priority\" id=\"S11\">");
 
     // An empty priority defaults to 5, so the middle of the range 1 to 10 is preselected for a
     // new job.
     if (priority.equals("")) priority = new String("5");
     for (int i = 1; i <= 10; i++) {
 
      out.write("\r\n     <option VALUE=\"");
      out.print( i );
      out.write("\" ");
      // Compares the text of the priority with each number, so "3" selects option 3, while a value
      // outside 1 to 10 selects none.
      out.print(priority.equals( "" + i) ? "SELECTED" : "" );
      out.write(">");
      out.print( i );
      out.write("</option>\r\n     ");
 
     }
 
      out.write("</TD></TR>\r\n     <TR><TD><LABEL for=\"S12\">");
      out.print( schedulerNls.get("schedulerApplicationTypeCaption") );
      out.write("</LABEL></TD></TR>\r\n     <TR><TD><select NAME=\"applicationType\" id=\"S12\">\r\n     \t\t<option value=\"\"></option>\r\n     \t\t\r\n");


		// A leading blank option lets the application type stay unset; in that case the script
		// leaves the parameter out.
		String selected = new String("");
		// The option whose value equals the current applicationType is marked SELECTED; the flag
		// is reset for every entry.
		for (int i = 0; i < appTypeItems.size(); i++) {
      		if ((appTypeItems.getApplicationType(i)).equals(applicationType)) {
				selected = "SELECTED";
			} else {
				selected = "";
			}
			out.println("<option value='" + appTypeItems.getApplicationType(i) +
      		"' " + selected + ">");

			// The label comes from the entry "schedulerAppType_" plus the type when that entry
			// exists, otherwise the raw type value is shown.
			out.println(schedulerNls.get("schedulerAppType_" + appTypeItems.getApplicationType(i)) != null ?  schedulerNls.get("schedulerAppType_" + appTypeItems.getApplicationType(i)) : appTypeItems.getApplicationType(i));
			out.println("</option>");
		}
 

      // Closes the form and the document; the try block ends here, so any error during rendering
      // goes to the handler below.
      out.write("     \t\t\r\n    \t</select>\r\n     </TD></TR>\r\n</TABLE>\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n");
    }
    catch (Throwable t) {
      // Discards buffered but unsent output so an error page is not appended to half a form; with
      // a zero-size buffer nothing can be cleared.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Hands the failure to the container's page exception handling; this page was set up with no
      // error page URL.
      if (pageContext != null) pageContext.handlePageException(t);
      }
    finally {
      // Releases any tag handlers left on the stack, so their resources are freed even after an
      // exception.
      while (!_jspx_iData.empty()) {
        Tag tag = (Tag) _jspx_iData.pop();
        tag.release();
      }
      // Always returns the page context to the factory, if one was obtained, so it is not leaked
      // across requests.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
