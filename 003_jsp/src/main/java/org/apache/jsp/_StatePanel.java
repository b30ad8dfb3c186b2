/*
 * Renders the state panel of a segment notebook: a page that lets the user choose whether a
 * segment ignores the customer's state, requires one of a list of states, or excludes them. On the
 * server it reads the locale from the request's CommandContext, loads the segmentation label
 * bundle, and activates a SegmentStatesDataBean to get every known state. It then writes those
 * states into a JavaScript array allStates, followed by functions that move states between a
 * selected list and an available list. loadPanelData runs on body load and fills both lists from
 * the segmentDetails object held by the parent frame, and savePanelData writes the choices back to
 * it. The panel relies on the parent frame providing get and setContentFrameLoaded, and on the two
 * included scripts for the radio and list helpers.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentStatesDataBean;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

// ***************************************************************************************
// 
// Page name   - _StatePanel
// Description - SegmentNotebook State panel
// 
// ***************************************************************************************
public class _StatePanel extends HttpJspBase {


    public _StatePanel( ) {
    }

    /**
     * Static flag shared by every instance; it becomes true once _jspx_init has run.
     */
    private static boolean _jspx_inited = false;

    /**
     * Empty init hook, run at most once through the guarded block in _jspService.
     */
    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	// Tag handlers on this stack are released in the finally block; nothing in this page pushes
	// one.
	Stack _tagstack = new Stack();


        try {

	    // Checked without the lock and again inside it, so concurrent first requests run
	    // _jspx_init only once.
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
            // No error page URL, joins the session, 8192-character buffer with automatic flushing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

	    out.write("<!--\r\n");
    out.write("//********************************************************************\r\n");
    out.write("//*-------------------------------------------------------------------\r\n");
    out.write("//* Licensed Materials - Property of IBM\r\n");
    out.write("//*\r\n");
    out.write("//* 5724-A18\r\n");
    out.write("//*\r\n");
    out.write("//* (c) Copyright IBM Corp. 2000, 2002\r\n");
    out.write("//*\r\n");
    out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
    out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
    out.write("//*\r\n");
    out.write("//*-------------------------------------------------------------------\r\n");
    out.write("-->\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n\r\n");

    // Replaces the ISO-8859-1 type set before the page context was created with UTF-8 for this
    // response.
    response.setContentType("text/html;charset=UTF-8");
    // The request must carry a CommandContext attribute; without one this cast-and-call throws a
    // NullPointerException, which goes to handlePageException. The locale chooses both the label
    // bundle and the stylesheet.
    Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
    Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

    SegmentStatesDataBean stateBean = new SegmentStatesDataBean();
    // activate fills the bean from the request before getStates is read; calling getStates on an
    // unactivated bean would not use the request.
    DataBeanManager.activate(stateBean, request);
    SegmentStatesDataBean.State[] states = stateBean.getStates();

    
	out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<STYLE type='text/css'>\r\n.selectWidth {width: 320px;}\r\n</STYLE>\r\n<link rel=stylesheet href=\"");
	out.print( UIUtil.getCSSFile(locale) );
	out.write("\" type=\"text/css\">\r\n<TITLE>");
	out.print( resourceBundle.get("statePanelTitle") );
	out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nvar allStates = new Array();\r\n\r\n");
    // A null array writes no entries, leaving allStates empty, so both lists on the page start
    // empty.
    if (states != null) {
        for (int i = 0; i < states.length; i++) {

    
	// For i = 0 this writes allStates[0] = new Object(); and then sets stateName and stateAbbr on
	// it from the bean's name and abbreviation; the abbreviation is the value later stored in the
	// segment.
	out.write("\r\nallStates[");
	out.print( i );
	out.write("] = new Object();\r\nallStates[");
	out.print( i );
	out.write("].stateName = \"");
	out.print( states[i].getName() );
	out.write("\";\r\nallStates[");
	out.print( i );
	out.write("].stateAbbr = \"");
	out.print( states[i].getAbbr() );
	out.write("\";\r\n");
 
		}
	}

    
	// When the doNotUse radio is chosen, both lists are disabled and both move buttons get the
	// disabled class; any other choice enables them.
	out.write("\r\n\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
	out.print( "stateOp");
	out.write(");\r\n    disableItem(");
	out.print( "states");
	out.write(", radioValue == \"");
	out.print( "doNotUse");
	out.write("\");\r\n    disableItem(availableStates, radioValue == \"");
	out.print( "doNotUse");
	out.write("\");\r\n    if (radioValue == \"");
	out.print( "doNotUse");
	// Does nothing unless the parent frame has get; setContentFrameLoaded is still called
	// afterwards, if present, so the parent learns the frame has loaded.
	out.write("\")\r\n     {\r\n      removeFromSloshBucketButton.className = 'disabled';\r\n      addToSloshBucketButton.className = 'disabled';\r\n     }\r\n    else\r\n     {\r\n      removeFromSloshBucketButton.className = 'enabled';\r\n      addToSloshBucketButton.className = 'enabled';\r\n     }\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
	out.print( "segmentDetails");
	out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
	out.print( "stateOp");
	out.write(", o.");
	out.print( "stateOp");
	out.write(");\r\n        var values = o.");
	out.print( "states");
	// Each state goes to the selected list if its abbreviation appears in the saved values,
	// otherwise to the available list, and both keep allStates order. With allStates abbreviations
	// A, B, C and saved values C, A, the selected list shows A then C and the available list shows
	// B.
	out.write(";\r\n        var currentSelected = 0;\r\n        var currentAvailable = 0;\r\n        for (var i = 0; i < allStates.length; i++)\r\n         {\r\n          var found = false;\r\n          for (var j = 0; j < values.length; j++)\r\n           {\r\n            if (allStates[i].stateAbbr == values[j])\r\n             {\r\n              ");
	out.print( "states");
	out.write(".options[currentSelected] = new Option(allStates[i].stateName, allStates[i].stateAbbr);\r\n              currentSelected++;\r\n              found = true;\r\n              break;\r\n             }\r\n           }\r\n          if (!found)\r\n           {\r\n            availableStates.options[currentAvailable] = new Option(allStates[i].stateName, allStates[i].stateAbbr);\r\n            currentAvailable++;\r\n           }\r\n         }\r\n       }\r\n      initializeSloshBuckets(");
	out.print( "states");
	// disableDivisions runs after the saved radio value is restored, so the lists match that
	// value, and focus then goes to the first radio button.
	out.write(",\r\n                             removeFromSloshBucketButton,\r\n                             availableStates,\r\n                             addToSloshBucketButton);\r\n     }\r\n    disableDivisions();\r\n    ");
	out.print( "stateOp");
	// Copies the chosen radio value and the value of every option in the selected list, selected
	// or not, back into the parent's segmentDetails object.
	out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
	out.print( "segmentDetails");
	out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
	out.print( "stateOp");
	out.write(" = getRadioValue(");
	out.print( "stateOp");
	out.write(");\r\n        var values = new Array();\r\n        for (var i = 0; i < ");
	out.print( "states");
	out.write(".length; i++)\r\n         {\r\n          values[i] = ");
	out.print( "states");
	out.write(".options[i].value;\r\n         }\r\n        o.");
	out.print( "states");
	// Moves highlighted states from the available list to the selected list, but only when the
	// radio is not doNotUse, so disabled lists cannot be changed through the button.
	out.write(" = values;\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\nfunction addToSelectedStates()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
	out.print( "stateOp");
	out.write(");\r\n    if (radioValue != \"");
	out.print( "doNotUse");
	out.write("\")\r\n     {\r\n      move(availableStates, ");
	out.print( "states");
	out.write(");\r\n      updateSloshBuckets(");
	out.print( "states");
	// The reverse move, with the same doNotUse guard, passing the buttons in swapped order so each
	// list's button state is recomputed.
	out.write(",\r\n                         addToSloshBucketButton,\r\n                         availableStates,\r\n                         removeFromSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\nfunction removeFromSelectedStates()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
	out.print( "stateOp");
	out.write(");\r\n    if (radioValue != \"");
	out.print( "doNotUse");
	out.write("\")\r\n     {\r\n      move(");
	out.print( "states");
	out.write(", availableStates);\r\n      updateSloshBuckets(");
	out.print( "states");
	out.write(",\r\n                         removeFromSloshBucketButton,\r\n                         availableStates,\r\n                         addToSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
	out.print( resourceBundle.get("statePanelTitle") );
	out.write("</H1>\r\n\r\n<P>");
	out.print( resourceBundle.get("statePanelPrompt") );
	// The form posts nowhere; its values leave the page only through savePanelData. doNotUse is
	// checked by default, so the lists start disabled until loadPanelData restores a saved choice.
	out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
	out.print( "stateOp");
	out.write("\" TYPE=\"RADIO\" VALUE=\"");
	out.print( "doNotUse");
	out.write("\" ONCLICK=\"disableDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
	out.print( resourceBundle.get("doNotUseState") );
	out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
	out.print( "stateOp");
	out.write("\" TYPE=\"RADIO\" VALUE=\"");
	out.print( "oneOf");
	out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
	out.print( resourceBundle.get("stateOneOf") );
	out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
	out.print( "stateOp");
	out.write("\" TYPE=\"RADIO\" VALUE=\"");
	out.print( "notOneOf");
	out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
	out.print( resourceBundle.get("stateNotOneOf") );
	out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE><BR>\r\n\r\n<TABLE border=0>\r\n <TR>\r\n  <TD width=160></TD>\r\n  <TD width=70></TD>\r\n  <TD width=10></TD>\r\n  <TD width=160></TD>\r\n </TR>\r\n\r\n <TR>\r\n  <TD valign='top'>\r\n    ");
	out.print( resourceBundle.get("selectedStatesPrompt") );
	out.write("<BR>\r\n    <SELECT NAME=\"");
	out.print( "states");
	// Tab order runs selected list, remove button, available list, add button; changing a
	// selection here updates which move button is enabled.
	out.write("\"\r\n            TABINDEX=\"1\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.removeFromSloshBucketButton, document.segmentForm.availableStates, document.segmentForm.addToSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n  <TD>\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"4\"\r\n           NAME=\"addToSloshBucketButton\"\r\n           VALUE=\"  ");
	out.print( resourceBundle.get("stateAddButton") );
	out.write("  \"\r\n           ONCLICK=\"addToSelectedStates()\">\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"2\"\r\n           NAME=\"removeFromSloshBucketButton\"\r\n           VALUE=\"  ");
	out.print( resourceBundle.get("stateRemoveButton") );
	out.write("  \"\r\n           ONCLICK=\"removeFromSelectedStates()\">\r\n  </TD>\r\n  <TD width=20></TD>\r\n  <TD valign='top'>\r\n    ");
	out.print( resourceBundle.get("availableStatesPrompt") );
	// The available list calls updateSloshBuckets with the add button first, the mirror of the
	// selected list's call.
	out.write("<BR>\r\n    <SELECT NAME=\"availableStates\"\r\n            TABINDEX=\"3\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.addToSloshBucketButton, document.segmentForm.");
	out.print( "states");
	out.write(", document.segmentForm.removeFromSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
} catch (Throwable t) {
        // Drops buffered output so an error page does not follow a partly written panel.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Shows the error page or rethrows as a ServletException.
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      } finally {
	// Release any tag handlers still on the stack
	while (!_tagstack.empty()) ((Tag)_tagstack.pop()).release();
	// Returns the page context to the factory whether or not the page succeeded.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
}
