/*
 * Renders the search dialog for requests for quotation. It sets no-cache headers, loads localized
 * text tables for the request's locale and writes an HTML form with a name field, a state list and
 * two date-and-time groups, along with client script that checks the input. The script's
 * validatePanelData accepts a search only when a single one of the four criteria is set, as its
 * checks judge them, and it reports bad dates, times or an oversized name through the parent
 * frame's dialogs. All output goes through the page context's writer. Any failure clears the
 * buffered output and is passed to the page context's exception handling, and the context is
 * released in every case.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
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

/**
 * Servlet whose whole response is built in _jspService. Its only field state is the static init
 * flag.
 */
public class _rfq_5F_find_5F_dialog extends HttpJspBase {


    static final String	fHeader = "";

  public _rfq_5F_find_5F_dialog( ) {
  }

  /**
   * Static, so one flag is shared by every instance of this class and records that the init step
   * has already run.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the first request only sets _jspx_inited.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Tag handlers pushed here are released in the finally block, whether or not the page
    // completes.
    Stack _jspxTagObjects = new Stack();


    try {
      // The flag is checked again inside the lock so that a thread that waited on the lock sees it
      // set and skips the init step.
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
      // Passes no error page URL, no session and an 8192-character buffer with auto-flush. Until
      // the buffer fills and flushes, the catch block can still discard what was written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can clear its buffer.
      _jspx_out = out;

      out.write("<!-- ========================================================================\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n ===========================================================================-->\r\n");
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

   // Force UTF-8 encoding
   response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n<HTML>\r\n<HEAD>\r\n\r\n");
 // set language
	Locale	jLocale = null;
	String	lErrorMessage = "";
	// The command context is optional. Without it, jLocale stays null, and that null is what
	// ResourceDirectory.lookup and UIUtil.getCSSFile receive.
	CommandContext	jContext = (CommandContext)request.getAttribute("CommandContext");
	// A missing SubmitErrorMessage parameter becomes the empty string.
	lErrorMessage = request.getParameter("SubmitErrorMessage");
	if(lErrorMessage == null) lErrorMessage = "";

	if(jContext != null) {
		jLocale = jContext.getLocale();
	}
		Hashtable	rfqNLS 	= null;
		Hashtable negotiationsNLS = null;
		Hashtable	userNLS = null;
		// rfqNLS supplies most labels and messages, and negotiationsNLS supplies only
		// msgInvalidSize. A key that is absent from a table gives null from Hashtable.get, and
		// out.print writes that as the text null.
		rfqNLS 	= (Hashtable)ResourceDirectory.lookup("rfq.rfqNLS",jLocale);
	    negotiationsNLS = (Hashtable)ResourceDirectory.lookup("negotiations.negotiationsNLS",jLocale);
   		userNLS   = (Hashtable)ResourceDirectory.lookup("csr.userNLS",jLocale);

      out.write("\r\n \r\n<LINK rel=\"stylesheet\" href=\"");
      // The stylesheet link is chosen by the same locale as the text tables.
      out.print(UIUtil.getCSSFile(jLocale));
      // Each value printed inside a script string literal, starting with msgInvalidSize, goes
      // through UIUtil.toJavaScript so that it fits the quoted literal.
      out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n\r\n\r\n<SCRIPT>\r\nvar msgInvalidSize = '");
      out.print(UIUtil.toJavaScript((String)negotiationsNLS.get("msgInvalidSize")));
      out.write("';\r\n\r\nfunction getResultBCT() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript(rfqNLS.get("rfq_bct_result")));
      // formatTime pads an hour or minute below 10 that lacks a leading zero. For example, 9:5
      // splits into 9 and 5 and becomes 09:05:00. formatDate does not pad, so 2002, 3, 7 gives
      // 2002-3-7. A creation date is checked only when any of its year, month or day boxes is
      // filled. A failed validDate or validTime call shows an alert and returns false before
      // anything further is checked.
      out.write("\";\r\n}\r\n\r\nfunction initializeState(){\r\n\t  document.rfqsearchform.focus();\r\n\t  parent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction getAfterCreateDate(){\r\n\twindow.yearField = document.rfqsearchform.byear;\r\n\twindow.monthField = document.rfqsearchform.bmonth;\r\n\twindow.dayField = document.rfqsearchform.bday;\r\n}\r\n\r\nfunction getAfterActiveDate(){\r\n\twindow.yearField = document.rfqsearchform.ayear;\r\n\twindow.monthField = document.rfqsearchform.amonth;\r\n\twindow.dayField = document.rfqsearchform.aday;\r\n}\r\n\r\nfunction savePanelData(){\r\n\treturn true;\r\n}\r\n\r\nfunction formatDate(year,month,day){\r\n\tvar fdate = \"\" + year + \"-\" + month + \"-\" + day;\r\n\treturn fdate;\r\n}\r\n\r\nfunction formatTime(tm){\r\n\tvar hr, mn, ftime;\r\n\tvar splitTimeArray = tm.split(\":\");\r\n\tif ( splitTimeArray[0] < 10 && splitTimeArray[0].charAt(0) != \"0\" )\r\n\t\thr = \"0\" + splitTimeArray[0];\r\n\telse\r\n\t\thr = splitTimeArray[0];\r\n\t\t\r\n\tif ( splitTimeArray[1] < 10 && splitTimeArray[1].charAt(0) != \"0\" )\r\n\t\tmn = \"0\" + splitTimeArray[1];\r\n\telse\r\n\t\tmn = splitTimeArray[1];\r\n\t\t\r\n\tvar ftime = \"\" + hr + \":\" + mn + \":00\";\r\n\treturn ftime;\r\n}\r\n\r\n\r\n\r\nfunction validatePanelData(){\r\n\tvar form = document.rfqsearchform;\r\n\r\n\tvar createdate = \"\";\r\n\tvar createtime = \"\";\r\n\tvar createday;\r\n\tif ((form.byear.value!=\"\")||(form.bmonth.value!=\"\")||(form.bday.value!=\"\")){\r\n\t\tif ( validDate(form.byear.value, form.bmonth.value, form.bday.value))\r\n\t\t\t createdate = formatDate(form.byear.value, form.bmonth.value,form.bday.value);\r\n\t\telse {\r\n\t\t\tcreatedate=\"\";\r\n\t                parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidDate")));
      out.write("\");\r\n\t                return false;\r\n\t\t}\t\r\n\t\r\n\t\tif (validTime(form.btime.value))\r\n\t\t\tcreatetime = formatTime(form.btime.value);\r\n\t\telse{\r\n\t\t\tcreatetime = \"\";\r\n\t                parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidTime")));
      // The active date group repeats the creation date checks on the ayear, amonth, aday and
      // atime boxes. Its time alert text begins with a space.
      out.write("\");\r\n\t               \treturn false;\r\n\t\t}\t\r\n\t\tcreateday = document.rfqsearchform.createday;\r\n\t}\t\t\r\n\tcreateday = createdate + \" \" + createtime;\r\n\t\r\n\r\n\tvar activedate = \"\";\r\n\tvar activetime =\"\";\r\n\tif ((form.ayear.value!=\"\")||(form.amonth.value!=\"\")||(form.aday.value!=\"\")){\r\n\t\tif ( validDate(form.ayear.value,form.amonth.value,form.aday.value))\r\n\t\t\t \tactivedate = formatDate(form.ayear.value, form.amonth.value,form.aday.value);\r\n\t\telse{\r\n\t\t\tactivedate=\"\";\r\n\t                parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidDate")));
      out.write("\");\r\n\t                return false;\r\n\t\t}\t\r\n\t\t\r\n\t\tif (validTime(form.atime.value))\r\n\t\t\tactivetime = formatTime(form.atime.value);\r\n\t\telse{\r\n\t\t\tactivetime = \"\";\r\n\t                     parent.alertDialog(\" ");
      out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidTime")));
      // The name is checked with isValidUTF8length against 200 before the criteria are counted.
      // Each of the four branches accepts one criterion while the other three are empty. Name and
      // state count by their length, and the two dates count through isInputStringEmpty on the
      // joined date and time string. Any other mix, including none or two criteria, shows
      // msgSearchCriterionRequired and blocks the search.
      out.write("\");\r\n\t                     return false;\r\n\t\t}\t\r\n\t}\t\t\r\n\tvar activeday = null;\r\n\tactiveday = activedate + \" \" + activetime;\r\n\r\n\r\n\tif (!isValidUTF8length(form.name.value,200)) {\r\n\t\treprompt(form.name, msgInvalidSize);\r\n\t\treturn false;\r\n\t}\r\n\r\n\r\n\tif ((form.name.value.length != 0) &&\r\n\t\t(form.state.value.length == 0) &&\r\n\t\t(isInputStringEmpty(createday)) &&\r\n\t\t(isInputStringEmpty(activeday))) {\r\n\t\treturn true;\r\n\t}\r\n\telse if ((form.name.value.length == 0) &&\r\n\t\t(form.state.value.length != 0) &&\r\n\t\t(isInputStringEmpty(createday)) &&\r\n\t\t(isInputStringEmpty(activeday))) {\r\n\t\treturn true;\r\n\t}\r\n\telse if ((form.name.value.length == 0) &&\r\n\t\t(form.state.value.length == 0) &&\r\n\t\t(!(isInputStringEmpty(createday))) &&\r\n\t\t(isInputStringEmpty(activeday))) {\r\n\t\treturn true;\r\n\t}\r\n\telse if ((form.name.value.length == 0) &&\r\n\t\t(form.state.value.length == 0) &&\r\n\t\t(isInputStringEmpty(createday)) &&\r\n\t\t(!(isInputStringEmpty(activeday)))) {\r\n\t\treturn true;\r\n\t}\r\n\telse {\r\n\t\talertDialog (\"");
      out.print(UIUtil.toJavaScript((String)rfqNLS.get("msgSearchCriterionRequired")));
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY  ONLOAD=\"initializeState()\" class=\"content\">\r\n<BR><h1>");
      // Values in the HTML body are printed as stored, without the script escaping used above.
      out.print(rfqNLS.get("RFQfindTitle"));
      out.write("</h1>\r\n<p>");
      out.print(rfqNLS.get("msgfind"));
      out.write("</p>\r\n\r\n<FORM name=\"rfqsearchform\" >\r\n<TABLE>\r\n    <TR>\r\n\t<TD>\r\n\t    <LABEL>\r\n\t    ");
      out.print(rfqNLS.get("name"));
      out.write("<BR>\r\n\t    <INPUT type=\"Text\" name=\"name\" size=\"50\">\r\n\t    </LABEL>\r\n\t</TD>\r\n    </TR>\r\n\r\n    <TR>\r\n\t<TD>\r\n\t    <LABEL for=\"status\">\r\n\t    ");
      out.print(rfqNLS.get("status"));
      // The blank option, which is selected first, leaves state.value empty, and validatePanelData
      // reads that as no state criterion. Codes 1 to 4 are sent for the active, closed, complete
      // and next round labels.
      out.write("<BR>\r\n\t    </LABEL>\r\n\t    <SELECT NAME=\"state\" ID=\"status\">\r\n        \t<OPTION VALUE=\"\" SELECTED> \r\n        \t<OPTION VALUE=\"1\">");
      out.print(rfqNLS.get("active"));
      out.write(" \r\n        \t<OPTION VALUE=\"2\">");
      out.print(rfqNLS.get("closed"));
      out.write(" \r\n        \t<OPTION VALUE=\"3\">");
      out.print(rfqNLS.get("complete"));
      out.write("\t\t\r\n         \t<OPTION VALUE=\"4\">");
      out.print(rfqNLS.get("nextround"));
      out.write(" \r\n    \t    </SELECT>\r\n\t</TD>\r\n    </TR>\r\n\t\r\n    <TR>\r\n\t<TD>\r\n\t    <LABEL>\r\n\t    ");
      out.print(rfqNLS.get("createafter"));
      out.write("<BR>\r\n\t    </LABEL>\r\n\t    <TABLE>\r\n\t\t<TR>\r\n\t\t    <TD>\r\n\t\t\t<LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("year"));
      // The maxlength values limit the year to 4 characters, month and day to 2, and time to 5,
      // enough for HH:MM.
      out.write("<BR>\r\n\t\t        <INPUT name=\"byear\" size=\"5\" type=\"input\" maxlength=\"4\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t    <TD>\r\n\t\t    \t<LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("month"));
      out.write("<BR>\r\n\t\t    \t<INPUT name=\"bmonth\" size=\"5\" type=\"input\" maxlength=\"2\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t    <TD>\r\n\t\t\t<LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("day"));
      // getAfterCreateDate points window.yearField, monthField and dayField at the creation date
      // boxes before the calendar window opens.
      out.write("<BR>\r\n\t\t    \t<INPUT name=\"bday\" size=\"5\" type=\"input\" maxlength=\"2\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t    <TD width=\"25\">\r\n\t\t        &nbsp;\r\n\t\t\t<A href=\"#\" onClick=\"getAfterCreateDate();window.open('/webapp/wcs/tools/servlet/Calendar','cal','WIDTH=200,HEIGHT=250,left=630,top=310')\"><IMG src=\"/wcs/images/tools/calendar/calendar.gif\" border=\"1\" border=\"0\" name=\"calendar\" alt=\"");
      out.print(rfqNLS.get("calendarTool"));
      out.write("\"></A>\r\n\t\t    </TD>\r\n\t\t    <TD>\r\n\t\t        <LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("time"));
      out.write("<BR>\r\n\t\t\t<INPUT name=\"btime\" size=\"5\" type=\"input\" maxlength=\"5\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t</TR>\r\n\t    </TABLE>\r\n\t</TD>\r\n    </TR>\r\n\r\n    <TR>\r\n\t<TD>\r\n\t    <LABEL>\r\n\t    ");
      out.print(rfqNLS.get("activeafter"));
      out.write("<BR>\r\n\t    </LABEL>\r\n\t    <TABLE>\r\n\t        <TR>\r\n\t\t    <TD>\r\n\t\t        <LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("year"));
      out.write("<BR>\r\n\t\t  \t<INPUT name=\"ayear\" size=\"5\" type=\"input\" maxlength=\"4\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t    <TD>\r\n\t\t\t<LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("month"));
      out.write("<BR>\r\n\t\t    \t<INPUT name=\"amonth\" size=\"5\" type=\"input\" maxlength=\"2\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t    <TD>\r\n\t\t    \t<LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("day"));
      // This link's onClick calls getAfterActiveDate instead, so the same shared window fields
      // point at the active date boxes.
      out.write("<BR>\r\n\t\t\t<INPUT name=\"aday\" size=\"5\" type=\"input\" maxlength=\"2\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t    <TD width=\"25\">\r\n\t\t    \t&nbsp;\r\n\t\t\t<A href=\"#\" onClick=\"getAfterActiveDate();window.open('/webapp/wcs/tools/servlet/Calendar','cal','WIDTH=200,HEIGHT=250,left=630,top=310')\"><IMG src=\"/wcs/images/tools/calendar/calendar.gif\" border=\"1\" border=\"0\" name=\"calendar\" alt=\"");
      out.print(rfqNLS.get("calendarTool"));
      out.write("\"></A>\r\n\t\t    </TD>\r\n\t\t    <TD>\r\n\t\t    \t<LABEL>\r\n\t\t\t");
      out.print(rfqNLS.get("time"));
      out.write("<BR>\r\n\t\t\t<INPUT name=\"atime\" size=\"5\" type=\"input\" maxlength=\"5\">\r\n\t\t\t</LABEL>\r\n\t\t    </TD>\r\n\t\t</TR>\r\n\t    </TABLE>\r\n\t</TD>\r\n    </TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Output that is still buffered is discarded so that the exception handling does not follow
      // a half-written page.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Tag handlers are released, and the page context is returned to the factory, on both normal
      // and failed runs.
      while (!_jspxTagObjects.empty()) {
        ((Tag) _jspxTagObjects.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
