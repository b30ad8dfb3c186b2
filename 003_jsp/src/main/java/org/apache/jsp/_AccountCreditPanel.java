/*
 * Renders the HTML panel where a user sets the account-credit condition of a customer segment: six
 * radio choices, a single-value field and a two-field range. On the server side it reads the
 * request's CommandContext for locale and language, looks up a localized string table, and writes
 * markup and script with those strings in place. In the browser, loadPanelData copies values from
 * the parent frame's segmentDetails object into the form, showDivisions shows the fields that fit
 * the selected choice, and savePanelData writes the choice and numbers back to the same object.
 * The parent frame flags invalid entries by key, and the page then alerts and focuses the matching
 * field.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

/**
 * Account credit value input panel.
 */

public class _AccountCreditPanel extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {

  /**
   * Static, so it is shared by every instance of the class; it turns true once _jspx_init has run
   * and is never reset.
   */
  private static boolean _jspx_inited = false;

  /**
   * Empty one-time initialization hook, run at most once under the flag check in _jspService.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Writes the whole panel into the page buffer; any Tag left on the handler stack is released in
   * the finally block whether or not an error occurred.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
      javax.servlet.jsp.JspWriter out = null;
    Object page = this;

    java.util.Stack _jspx_iHandlerStack = new java.util.Stack();

    try {
      // The outer test skips locking on every request once init is done; the inner test under the
      // lock keeps a second waiting thread from running init again.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // A later call in the body asks for UTF-8 for the same response.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments are: no error page URL, a session is needed, an 8192-byte buffer, and auto-flush
      // on; the buffer is what the catch block can clear.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
        out = pageContext.getOut();

        // Sent to the browser as an HTML comment, ahead of the page itself.
        out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n");
        response.setContentType("text/html;charset=UTF-8");
        com.ibm.commerce.command.CommandContext commandContext = null;
          // The CommandContext must already be stored as a request attribute; if it is missing,
          // getLocale below throws a NullPointerException, which the catch block passes to
          // handlePageException.
          commandContext = ( com.ibm.commerce.command.CommandContext )  request.getAttribute( "CommandContext" );
          
        java.util.Locale strLocale = null;
          strLocale = commandContext.getLocale();
        // Localized strings for this locale; a key absent from the table gives null, which
        // out.print writes as the text "null".
        java.util.Hashtable rb = ( java.util.Hashtable )  ResourceDirectory.lookup( "segmentation.resources", strLocale );
        java.lang.Integer languageId = null;
          // Printed into getNumberValue so the client parses numbers with this language's rules.
          languageId = commandContext.getLanguageId();
        out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
        out.print( UIUtil.getCSSFile(strLocale));
        out.write("\" type=\"text/css\">\r\n<TITLE>");
        out.print( rb.get("accountCreditPanelTitle") );
        // showDivisions shows the single-value div for doNotUse, zero, 100, greaterThan and
        // lessThan, and the range div only for range. For zero and 100 it also fills in the value
        // ("0" or "100") and disables the field, as it does for doNotUse, so only greaterThan and
        // lessThan leave it editable.
        out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\nfunction showDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
        out.print( "accountCreditOp" );
        out.write(");\r\n    showDivision(document.all.accountCreditValueDiv, (radioValue == \"");
        out.print( "doNotUse" );
        out.write("\" ||\r\n                                                      radioValue == \"");
        out.print( "zero" );
        out.write("\" ||\r\n                                                      radioValue == \"");
        out.print( "100" );
        out.write("\" ||\r\n                                                      radioValue == \"");
        out.print( "greaterThan" );
        out.write("\" ||\r\n                                                      radioValue == \"");
        out.print( "lessThan" );
        out.write("\"));\r\n\r\n    showDivision(document.all.accountCreditRangeDiv, radioValue == \"");
        out.print( "range" );
        out.write("\");\r\n\r\n    if (radioValue == \"");
        out.print( "zero" );
        out.write("\")\r\n     {\r\n      ");
        out.print( "accountCreditValue" );
        out.write(".value = \"0\";\r\n     }\r\n    else if (radioValue == \"");
        out.print( "100" );
        out.write("\")\r\n     {\r\n      ");
        out.print( "accountCreditValue" );
        out.write(".value = \"100\";\r\n     }\r\n\r\n    disableItem(");
        out.print( "accountCreditValue" );
        out.write(", (radioValue == \"");
        out.print( "doNotUse" );
        out.write("\" ||\r\n                                                                     radioValue == \"");
        out.print( "zero" );
        out.write("\" ||\r\n                                                                     radioValue == \"");
        out.print( "100" );
        // loadPanelData first tells the parent frame that the content frame has loaded, then fills
        // the form from segmentDetails when that object exists.
        out.write("\"));\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
        out.print( "segmentDetails" );
        out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
        out.print( "accountCreditOp" );
        out.write(", o.");
        out.print( "accountCreditOp" );
        out.write(");\r\n        ");
        out.print( "accountCreditValue" );
        out.write(".value = o.");
        out.print( "accountCreditValue" );
        out.write(";\r\n        ");
        out.print( "accountCreditValue1" );
        out.write(".value = o.");
        out.print( "accountCreditValue1" );
        out.write(";\r\n        ");
        out.print( "accountCreditValue2" );
        out.write(".value = o.");
        out.print( "accountCreditValue2" );
        // showDivisions runs after loading so the visible fields match the restored radio choice
        // rather than the default.
        out.write(";\r\n       }\r\n     }\r\n    showDivisions();\r\n    if (parent.get && parent.get(\"");
        out.print( "invalidAccountCreditValue" );
        // Only the first invalid flag found, in the order value, value1, value2, is handled; it is
        // removed before the alert so that reloading the panel does not show the same message
        // again.
        out.write("\", false))\r\n     {\r\n      parent.remove(\"");
        out.print( "invalidAccountCreditValue" );
        out.write("\");\r\n      alertDialog(\"");
        // toJavaScript escapes the message so it can sit inside a double-quoted script string.
        out.print( UIUtil.toJavaScript( (String)rb.get("invalidAccountCredit") ) );
        out.write("\");\r\n      ");
        out.print( "accountCreditValue" );
        out.write(".select();\r\n      ");
        out.print( "accountCreditValue" );
        out.write(".focus();\r\n     }\r\n    else if (parent.get && parent.get(\"");
        out.print( "invalidAccountCreditValue1" );
        out.write("\", false))\r\n     {\r\n      parent.remove(\"");
        out.print( "invalidAccountCreditValue1" );
        out.write("\");\r\n      alertDialog(\"");
        out.print( UIUtil.toJavaScript( (String)rb.get("invalidAccountCredit") ) );
        out.write("\");\r\n      ");
        out.print( "accountCreditValue1" );
        out.write(".select();\r\n      ");
        out.print( "accountCreditValue1" );
        out.write(".focus();\r\n     }\r\n    else if (parent.get && parent.get(\"");
        out.print( "invalidAccountCreditValue2" );
        out.write("\", false))\r\n     {\r\n      parent.remove(\"");
        out.print( "invalidAccountCreditValue2" );
        out.write("\");\r\n      alertDialog(\"");
        out.print( UIUtil.toJavaScript( (String)rb.get("invalidAccountCredit") ) );
        out.write("\");\r\n      ");
        out.print( "accountCreditValue2" );
        out.write(".select();\r\n      ");
        out.print( "accountCreditValue2" );
        // With no error flagged, focus goes to the first radio button.
        out.write(".focus();\r\n     }\r\n    else\r\n     {\r\n      ");
        out.print( "accountCreditOp" );
        // getNumberValue returns the raw text when it already reads as a plain number or when
        // locale parsing gives NaN; otherwise it returns the parsed number. Example: "12" passes
        // isNaN, so the string "12" is kept; "1,5" fails isNaN, so if strToNumber gives 1.5, that
        // number is stored.
        out.write("[0].focus();\r\n     }\r\n   }\r\n }\r\n\r\nfunction getNumberValue(entryField)\r\n {\r\n  var value = parent.strToNumber(entryField.value, ");
        out.print( languageId );
        out.write(");\r\n  if (!isNaN(entryField.value) || isNaN(value))\r\n   {\r\n    return entryField.value;\r\n   }\r\n  return value;\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
        out.print( "segmentDetails" );
        // savePanelData stores all three numeric fields whichever radio is selected, so values
        // from hidden fields are saved too.
        out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
        out.print( "accountCreditOp" );
        out.write(" = getRadioValue(");
        out.print( "accountCreditOp" );
        out.write(");\r\n        o.");
        out.print( "accountCreditValue" );
        out.write(" = getNumberValue(");
        out.print( "accountCreditValue" );
        out.write(");\r\n        o.");
        out.print( "accountCreditValue1" );
        out.write(" = getNumberValue(");
        out.print( "accountCreditValue1" );
        out.write(");\r\n        o.");
        out.print( "accountCreditValue2" );
        out.write(" = getNumberValue(");
        out.print( "accountCreditValue2" );
        // Loading the body runs loadPanelData, which in turn runs showDivisions.
        out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
        out.print( rb.get("accountCreditPanelTitle") );
        out.write("</H1>\r\n\r\n<P>");
        out.print( rb.get("accountCreditPanelPrompt"));
        // The form's action is an empty javascript: URL, so submitting it sends nothing to the
        // server; data leaves the panel only through savePanelData.
        out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
        out.print( "accountCreditOp" );
        out.write("\" TYPE=\"RADIO\" VALUE=\"");
        out.print( "doNotUse" );
        // doNotUse is checked in the markup, so it stays the choice when segmentDetails gives no
        // saved value.
        out.write("\" ONCLICK=\"showDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
        out.print( rb.get("doNotUseAccountCredit"));
        out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
        out.print( "accountCreditOp" );
        out.write("\" TYPE=\"RADIO\" VALUE=\"");
        out.print( "zero" );
        out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
        out.print( rb.get("accountCreditZero"));
        out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
        out.print( "accountCreditOp" );
        out.write("\" TYPE=\"RADIO\" VALUE=\"");
        out.print( "100" );
        out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
        out.print( rb.get("accountCredit100"));
        out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
        out.print( "accountCreditOp" );
        out.write("\" TYPE=\"RADIO\" VALUE=\"");
        out.print( "greaterThan" );
        out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
        out.print( rb.get("accountCreditGreaterThan"));
        out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
        out.print( "accountCreditOp" );
        out.write("\" TYPE=\"RADIO\" VALUE=\"");
        out.print( "lessThan" );
        out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
        out.print( rb.get("accountCreditLessThan"));
        out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
        out.print( "accountCreditOp" );
        out.write("\" TYPE=\"RADIO\" VALUE=\"");
        out.print( "range" );
        out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
        out.print( rb.get("accountCreditRange"));
        // Both field groups start hidden; showDivisions reveals one of them once the page loads.
        out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n<BR>\r\n\r\n<DIV id=\"accountCreditValueDiv\" style=\"display: none\">\r\n<P>");
        out.print( rb.get("accountCreditValuePrompt"));
        out.write("<BR>\r\n<INPUT NAME=\"");
        out.print( "accountCreditValue" );
        out.write("\" SIZE=\"8\">\r\n</DIV>\r\n\r\n<DIV id=\"accountCreditRangeDiv\" style=\"display: none\">\r\n<P>");
        out.print( rb.get("accountCreditValue1Prompt"));
        out.write("<BR>\r\n<INPUT NAME=\"");
        out.print( "accountCreditValue1" );
        out.write("\" SIZE=\"8\">\r\n<BR>\r\n");
        out.print( rb.get("accountCreditValue2Prompt"));
        out.write("<BR>\r\n<INPUT NAME=\"");
        out.print( "accountCreditValue2" );
        out.write("\" SIZE=\"8\">\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");

    } catch (Throwable t) {
      // Clears whatever is still buffered so the error output does not follow a half-written
      // panel; output already flushed cannot be taken back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // When pageContext is null, the failure happened before the page context existed, and there
      // is nothing to pass it to.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Pops and releases each tag handler left on the stack, on success and on error.
      while (!_jspx_iHandlerStack.empty())
        ((javax.servlet.jsp.tagext.Tag) _jspx_iHandlerStack.pop()).release();
      // Returns the page context to the factory; the check covers a failure before the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
