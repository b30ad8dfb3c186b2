/*
 * Renders a panel where the user picks customer segments into a selected list under one rule: do
 * not use, one of, all of, or not one of. On the server it reads the locale from the request's
 * CommandContext, looks up a localized label table, activates a segment list bean and writes every
 * segment name into the script array allSegments. In the browser, loadPanelData runs on body load
 * and reads a "segmentDetails" object from the parent frame through parent.get, and savePanelData
 * writes the radio choice and the selected names back to that object. The add and remove functions
 * move options between the two lists.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentDataBean;
import com.ibm.commerce.tools.segmentation.SegmentListDataBean;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet whose _jspService builds the whole page anew for each request; apart from the static
 * init flag it keeps no state in fields.
 */
public class _SegmentsPanel extends HttpJspBase {


	/**
	 * Static, so one flag is shared by every instance and the init hook runs once per loaded
	 * class.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Empty init hook, called once from the guarded block in _jspService.
	 */
	public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
    // Tags pushed here are released in the finally block; this page pushes none, so that loop
    // finds the stack empty.
    Stack _jspx_resourceTags = new Stack();

  try {
    // The flag is tested again inside the synchronized block so that two concurrent first requests
    // do not both call _jspx_init.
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
    // Page context with no error page URL, a session, an 8192-byte output buffer and autoflush on.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;

    // Writes the licence text as an HTML comment, so the browser receives it but does not display
    // it.
    out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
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


	// Declares UTF-8 for the page, replacing the earlier ISO-8859-1 value, before any localized
	// labels or segment names are written.
	response.setContentType("text/html;charset=UTF-8");

	// If the request carries no CommandContext, the getLocale call throws a NullPointerException,
	// which the catch block passes to handlePageException.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale	      jLocale        = commandContext.getLocale ();
	// Labels are looked up by key further down; a missing key makes get return null, and out.print
	// then writes the text "null" into the page.
	Hashtable	      segLbl         = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);

	SegmentListDataBean segments = new SegmentListDataBean();
	// The bean is activated against the request before getSegmentList is read, so the list comes
	// from the activated bean.
	DataBeanManager.activate(segments,request);
	SegmentDataBean[] segmentList = segments.getSegmentList();

	

    out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<STYLE type='text/css'>\r\n.selectWidth {width: 200px;}\r\n</STYLE>\r\n<link rel=stylesheet href=\"");
    out.print( UIUtil.getCSSFile(jLocale));
    out.write("\" type=\"text/css\">\r\n<TITLE>");
    out.print( segLbl.get("segmentsPanelTitle"));
    out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nvar allSegments = new Array();\r\n\r\n");
    // A null list leaves allSegments empty, and loadPanelData then fills neither select list.
    if (segmentList != null) {
				for (int i=0; i<segmentList.length; i++) {

    // Each name becomes one array entry indexed by its position; for the names A and B this emits
    // allSegments[0] = "A"; and allSegments[1] = "B";.
    out.write("\r\nallSegments[");
    out.print(i);
    out.write("] = \"");
    // Names are printed inside a double-quoted script string, escaped for JavaScript.
    out.print(UIUtil.toJavaScript(segmentList[i].getSegmentName()));
    out.write("\";\r\n");
				}
			}

    // disableDivisions greys out both select lists and both buttons whenever the "doNotUse" radio
    // is checked, and enables them for any other choice.
    out.write("\r\n\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
    out.print( "segmentsOp");
    out.write(");\r\n    disableItem(");
    out.print( "segments");
    out.write(", radioValue == \"");
    out.print( "doNotUse");
    out.write("\");\r\n    disableItem(availableSegments, radioValue == \"");
    out.print( "doNotUse");
    out.write("\");\r\n    if (radioValue == \"");
    out.print( "doNotUse");
    // loadPanelData places each name of allSegments in the selected list if the saved o.segments
    // contains it, and in the available list otherwise. For allSegments A, B, C and saved B, the
    // selected list gets B and the available list gets A and C. Both lists keep the order of
    // allSegments, not the saved order. Without parent.get or a saved object, the lists stay
    // empty, but disableDivisions, the focus call and the loaded signal still run.
    out.write("\")\r\n     {\r\n      removeFromSloshBucketButton.className = 'disabled';\r\n      addToSloshBucketButton.className = 'disabled';\r\n     }\r\n    else\r\n     {\r\n      removeFromSloshBucketButton.className = 'enabled';\r\n      addToSloshBucketButton.className = 'enabled';\r\n     }\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
    out.print( "segmentDetails");
    out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
    out.print( "segmentsOp");
    out.write(", o.");
    out.print( "segmentsOp");
    out.write(");\r\n        var values = o.");
    out.print( "segments");
    out.write(";\r\n        var currentSelected = 0;\r\n        var currentAvailable = 0;\r\n        for (var i = 0; i < allSegments.length; i++)\r\n         {\r\n          var found = false;\r\n          for (var j = 0; j < values.length; j++)\r\n           {\r\n            if (allSegments[i] == values[j])\r\n             {\r\n              ");
    out.print( "segments");
    out.write(".options[currentSelected] = new Option(allSegments[i], allSegments[i]);\r\n              currentSelected++;\r\n              found = true;\r\n              break;\r\n             }\r\n           }\r\n          if (!found)\r\n           {\r\n            availableSegments.options[currentAvailable] = new Option(allSegments[i], allSegments[i]);\r\n            currentAvailable++;\r\n           }\r\n         }\r\n       }\r\n      initializeSloshBuckets(");
    out.print( "segments");
    out.write(",\r\n                             removeFromSloshBucketButton,\r\n                             availableSegments,\r\n                             addToSloshBucketButton);\r\n     }\r\n    disableDivisions();\r\n    ");
    out.print( "segmentsOp");
    // savePanelData copies the value of every option in the selected list, not only the
    // highlighted ones, and sets o.segments to that array along with the radio value.
    out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
    out.print( "segmentDetails");
    out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
    out.print( "segmentsOp");
    out.write(" = getRadioValue(");
    out.print( "segmentsOp");
    out.write(");\r\n        var values = new Array();\r\n        for (var i = 0; i < ");
    out.print( "segments");
    out.write(".length; i++)\r\n         {\r\n          values[i] = ");
    out.print( "segments");
    out.write(".options[i].value;\r\n         }\r\n        o.");
    out.print( "segments");
    // The add and remove functions check the radio value first, so no option moves while
    // "doNotUse" is chosen. After a move they call updateSloshBuckets to refresh the button
    // states.
    out.write(" = values;\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\nfunction addToSelectedSegments()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
    out.print( "segmentsOp");
    out.write(");\r\n    if (radioValue != \"");
    out.print( "doNotUse");
    out.write("\")\r\n     {\r\n      move(availableSegments, ");
    out.print( "segments");
    out.write(");\r\n      updateSloshBuckets(");
    out.print( "segments");
    out.write(",\r\n                         addToSloshBucketButton,\r\n                         availableSegments,\r\n                         removeFromSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\nfunction removeFromSelectedSegments()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
    out.print( "segmentsOp");
    out.write(");\r\n    if (radioValue != \"");
    out.print( "doNotUse");
    out.write("\")\r\n     {\r\n      move(");
    out.print( "segments");
    out.write(", availableSegments);\r\n      updateSloshBuckets(");
    out.print( "segments");
    out.write(",\r\n                         removeFromSloshBucketButton,\r\n                         availableSegments,\r\n                         addToSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
    out.print( segLbl.get("segmentsPanelTitle"));
    out.write("</H1>\r\n\r\n<P>");
    out.print( segLbl.get("segmentsPanelPrompt"));
    // The form's ACTION is an empty javascript: URL, so submitting it sends no request; the data
    // leaves the page only through savePanelData.
    out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
    out.print( "segmentsOp");
    out.write("\" TYPE=\"RADIO\" VALUE=\"");
    out.print( "doNotUse");
    // "doNotUse" is checked in the markup, and loadPanelData replaces that choice with the saved
    // one when a saved object exists.
    out.write("\" ONCLICK=\"disableDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
    out.print( segLbl.get("doNotUseSegments"));
    out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
    out.print( "segmentsOp");
    out.write("\" TYPE=\"RADIO\" VALUE=\"");
    out.print( "oneOf");
    out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
    out.print( segLbl.get("segmentsOneOf"));
    out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
    out.print( "segmentsOp");
    out.write("\" TYPE=\"RADIO\" VALUE=\"");
    out.print( "allOf");
    out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
    out.print( segLbl.get("segmentsAllOf"));
    out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
    out.print( "segmentsOp");
    out.write("\" TYPE=\"RADIO\" VALUE=\"");
    out.print( "notOneOf");
    out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
    out.print( segLbl.get("segmentsNotOneOf"));
    out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE><BR>\r\n\r\n<TABLE border=0>\r\n <TR>\r\n  <TD width=160></TD>\r\n  <TD width=70></TD>\r\n  <TD width=10></TD>\r\n  <TD width=160></TD>\r\n </TR>\r\n\r\n <TR>\r\n  <TD valign='top'>\r\n    ");
    out.print( segLbl.get("selectedSegmentsPrompt"));
    out.write("<BR>\r\n    <SELECT NAME=\"");
    out.print( "segments");
    // The tab order runs from the selected list (1) to the remove button (2), the available list
    // (3) and the add button (4).
    out.write("\"\r\n            TABINDEX=\"1\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.removeFromSloshBucketButton, document.segmentForm.availableSegments, document.segmentForm.addToSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n  <TD>\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"4\"\r\n           NAME=\"addToSloshBucketButton\"\r\n           VALUE=\"  ");
    out.print( segLbl.get("segmentAddButton"));
    out.write("  \"\r\n           ONCLICK=\"addToSelectedSegments()\">\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"2\"\r\n           NAME=\"removeFromSloshBucketButton\"\r\n           VALUE=\"  ");
    out.print( segLbl.get("segmentRemoveButton"));
    out.write("  \"\r\n           ONCLICK=\"removeFromSelectedSegments()\">\r\n  </TD>\r\n  <TD width=20></TD>\r\n  <TD valign='top'>\r\n    ");
    out.print( segLbl.get("availableSegmentsPrompt"));
    // This onChange passes the add button first and the remove button last, the reverse of the
    // selected list's handler, so each list drives the button that moves options out of it.
    out.write("<BR>\r\n    <SELECT NAME=\"availableSegments\"\r\n            TABINDEX=\"3\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.addToSloshBucketButton, document.segmentForm.");
    out.print( "segments");
    out.write(", document.segmentForm.removeFromSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
  } catch (Throwable t) {
    // On any throwable, unsent buffered output is discarded before handlePageException builds the
    // error response.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
		// Runs on success, on error and on early return, releasing pooled tags and then the page
		// context.
		while (!_jspx_resourceTags.empty()) {
		  Tag t = (Tag)_jspx_resourceTags.pop();
		  t.release();
		}
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
