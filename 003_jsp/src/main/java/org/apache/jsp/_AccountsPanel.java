/*
 * Renders the HTML panel where a user picks which accounts a customer segment includes or
 * excludes. On each request the server side reads the locale from the request's CommandContext
 * attribute, loads localized strings, activates a data bean that supplies the account names, and
 * writes those names into a JavaScript array. The browser script restores the radio choice and
 * selected accounts from the parent frame's segmentDetails object, moves options between the two
 * lists, and writes the choice back when saving. Any exception is passed to the page context's
 * error handling, and the finally block always gives the page context back to the factory.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentAccountListDataBean;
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

public class _AccountsPanel extends HttpJspBase {

	public _AccountsPanel( ) {
	}

	/**
	 * Static, so it is shared by every instance; it is set once, after the first request has run
	 * _jspx_init.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Has an empty body, so the one-time initialization guarded in _jspService does no work.
	 */
	public final void _jspx_init() throws JspException {
	}

	// Makes a value safe to place inside a double-quoted JavaScript string literal
	private static String escapeJavaScript(String value) {
		// A null input is returned unchanged.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r")
				.replace("\n", "\\n").replace("<", "\\u003C");
	}

    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Stack _jspx_resourceStack = new Stack();


        try {
            // Double-checked test: the outer check skips the lock on later requests, and the inner
            // check stops two first requests from both running _jspx_init.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // A later call, after the license comment, replaces this with UTF-8 so localized text
            // can be sent.
            response.setContentType("text/html;charset=ISO-8859-1");
            // Arguments are: no error page URL, session required, an 8192-character buffer, and
            // auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
            // The results of these three calls are not kept; only the writer is used below.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

      // The license text goes out inside an HTML comment, so it appears in the page source but is
      // not displayed.
      out.write("<!--\r\n");
      out.write("//********************************************************************\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("//* Licensed Materials - Property of IBM\r\n");
      out.write("//*\r\n");
      out.write("//* 5724-A18\r\n");
      out.write("//*\r\n");
      out.write("//* (c) Copyright IBM Corp. 2001, 2002\r\n");
      out.write("//*\r\n");
      out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
      out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
      out.write("//*\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("-->\r\n");

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

      out.write("\r\n\r\n");

// Change the content type to contain UTF-8
response.setContentType("text/html;charset=UTF-8");

	// If the CommandContext attribute is missing, this throws, and the catch block hands the
	// exception to handlePageException.
	Locale	    locale	= ((CommandContext)request.getAttribute("CommandContext")).getLocale();
	// A missing key in this table makes get return null, and print then writes the text "null"
	// into the page.
	Hashtable	resources	= (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);
	SegmentAccountListDataBean   axb = new SegmentAccountListDataBean();
	// The bean has to be activated against the request before getAccounts is called.
	DataBeanManager.activate(axb, request);

	String[]    accounts = axb.getAccounts();

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<STYLE type='text/css'>\r\n.selectWidth {width: 200px;}\r\n</STYLE>\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(locale) );
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print( resources.get("accountsPanelTitle") );
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nvar allAccounts = new Array();\r\n\r\n");
 // A null account array leaves allAccounts empty, so both lists render with no options.
 if (accounts != null)
  {
   // Each name gets the same index as in the Java array, e.g. {"A","B"} produces allAccounts[0] =
   // "A"; and allAccounts[1] = "B";.
   for (int i=0; i<accounts.length; i++)
    {
      out.write("\r\nallAccounts[");
      out.print( i );
      out.write("] = \"");
      out.print( escapeJavaScript(accounts[i]) );
      out.write("\";\r\n");
    }
  }

      // When the radio is set to doNotUse, disableDivisions disables both lists and marks the add
      // and remove buttons as disabled; any other choice enables them again.
      out.write("\r\n\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountsOp" );
      out.write(");\r\n    disableItem(");
      out.print( "accounts" );
      out.write(", radioValue == \"");
      out.print( "doNotUse" );
      out.write("\");\r\n    disableItem(availableAccounts, radioValue == \"");
      out.print( "doNotUse" );
      out.write("\");\r\n    if (radioValue == \"");
      out.print( "doNotUse" );
      // loadPanelData keeps the order of allAccounts and puts each name in the selected list if it
      // appears in o.accounts, otherwise in the available list. For example, allAccounts [A,B,C]
      // with o.accounts [C,A] gives selected A, C and available B. Saved values that are not in
      // allAccounts are dropped.
      out.write("\")\r\n     {\r\n      removeFromSloshBucketButton.className = 'disabled';\r\n      addToSloshBucketButton.className = 'disabled';\r\n     }\r\n    else\r\n     {\r\n      removeFromSloshBucketButton.className = 'enabled';\r\n      addToSloshBucketButton.className = 'enabled';\r\n     }\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print( "accountsOp" );
      out.write(", o.");
      out.print( "accountsOp" );
      out.write(");\r\n        var values = o.");
      out.print( "accounts" );
      out.write(";\r\n        var currentSelected = 0;\r\n        var currentAvailable = 0;\r\n        for (var i = 0; i < allAccounts.length; i++)\r\n         {\r\n          var found = false;\r\n          for (var j = 0; j < values.length; j++)\r\n           {\r\n            if (allAccounts[i] == values[j])\r\n             {\r\n              ");
      out.print( "accounts" );
      out.write(".options[currentSelected] = new Option(allAccounts[i], allAccounts[i]);\r\n              currentSelected++;\r\n              found = true;\r\n              break;\r\n             }\r\n           }\r\n          if (!found)\r\n           {\r\n            availableAccounts.options[currentAvailable] = new Option(allAccounts[i], allAccounts[i]);\r\n            currentAvailable++;\r\n           }\r\n         }\r\n       }\r\n      initializeSloshBuckets(");
      out.print( "accounts" );
      // The script calls disableDivisions after the lists are filled, so the restored radio choice
      // sets the control states, then reports to the parent that the frame has loaded.
      out.write(",\r\n                             removeFromSloshBucketButton,\r\n                             availableAccounts,\r\n                             addToSloshBucketButton);\r\n     }\r\n    disableDivisions();\r\n    ");
      out.print( "accountsOp" );
      // savePanelData stores every option in the selected list, not just the highlighted ones,
      // together with the radio value.
      out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print( "accountsOp" );
      out.write(" = getRadioValue(");
      out.print( "accountsOp" );
      out.write(");\r\n        var values = new Array();\r\n        for (var i = 0; i < ");
      out.print( "accounts" );
      out.write(".length; i++)\r\n         {\r\n          values[i] = ");
      out.print( "accounts" );
      out.write(".options[i].value;\r\n         }\r\n        o.");
      out.print( "accounts" );
      // Both move functions do nothing while doNotUse is chosen, matching the disabled look the
      // buttons get from disableDivisions.
      out.write(" = values;\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\nfunction addToSelectedAccounts()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountsOp" );
      out.write(");\r\n    if (radioValue != \"");
      out.print( "doNotUse" );
      out.write("\")\r\n     {\r\n      move(availableAccounts, ");
      out.print( "accounts" );
      out.write(");\r\n      updateSloshBuckets(");
      out.print( "accounts" );
      out.write(",\r\n                         addToSloshBucketButton,\r\n                         availableAccounts,\r\n                         removeFromSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\nfunction removeFromSelectedAccounts()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountsOp" );
      out.write(");\r\n    if (radioValue != \"");
      out.print( "doNotUse" );
      out.write("\")\r\n     {\r\n      move(");
      out.print( "accounts" );
      out.write(", availableAccounts);\r\n      updateSloshBuckets(");
      out.print( "accounts" );
      // The body's onload runs loadPanelData, so the lists fill only after the whole form exists.
      out.write(",\r\n                         removeFromSloshBucketButton,\r\n                         availableAccounts,\r\n                         addToSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print( resources.get("accountsPanelTitle") );
      out.write("</H1>\r\n\r\n<P>");
      out.print( resources.get("accountsPanelPrompt") );
      // The form action is a javascript: URL, so the form never submits to the server; data leaves
      // the page only through savePanelData.
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountsOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "doNotUse" );
      // doNotUse is checked by default, and loadPanelData replaces it with the saved choice.
      out.write("\" ONCLICK=\"disableDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("doNotUseAccounts") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountsOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "oneOf" );
      out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("accountsOneOf") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountsOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "notOneOf" );
      out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("accountsNotOneOf") );
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE><BR>\r\n\r\n<TABLE border=0>\r\n <TR>\r\n  <TD width=160></TD>\r\n  <TD width=70></TD>\r\n  <TD width=10></TD>\r\n  <TD width=160></TD>\r\n </TR>\r\n\r\n <TR>\r\n  <TD valign='top'>\r\n    ");
      out.print( resources.get("selectedAccountsPrompt") );
      out.write("<BR>\r\n    <SELECT NAME=\"");
      out.print( "accounts" );
      // Tab order is: selected list 1, remove button 2, available list 3, add button 4.
      out.write("\"\r\n            TABINDEX=\"1\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.removeFromSloshBucketButton, document.segmentForm.availableAccounts, document.segmentForm.addToSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n  <TD>\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"4\"\r\n           NAME=\"addToSloshBucketButton\"\r\n           VALUE=\"  ");
      out.print( resources.get("accountAddButton") );
      out.write("  \"\r\n           ONCLICK=\"addToSelectedAccounts()\">\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"2\"\r\n           NAME=\"removeFromSloshBucketButton\"\r\n           VALUE=\"  ");
      out.print( resources.get("accountRemoveButton") );
      out.write("  \"\r\n           ONCLICK=\"removeFromSelectedAccounts()\">\r\n  </TD>\r\n  <TD width=20></TD>\r\n  <TD valign='top'>\r\n    ");
      out.print( resources.get("availableAccountsPrompt") );
      // Each list's onChange refreshes the button states, passing the button that moves options
      // out of that list first.
      out.write("<BR>\r\n    <SELECT NAME=\"availableAccounts\"\r\n            TABINDEX=\"3\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.addToSloshBucketButton, document.segmentForm.");
      out.print( "accounts" );
      out.write(", document.segmentForm.removeFromSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
        } catch( Throwable t ) {
            // Buffered output that is not yet flushed is discarded so error output is not mixed
            // with half a page; an unbuffered writer, with buffer size 0, has nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Pops and releases any tag handlers left on the stack, even after an exception.
            while(!_jspx_resourceStack.empty()) 
                ((Tag) _jspx_resourceStack.pop()).release();
            // Returns the page context to the factory only if the factory was obtained.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
