/*
 * Renders a customer-segment panel where the user picks how the account's amount spent should be
 * tested: not used, zero, greater than, less than, or a range. It also renders the currency entry
 * fields that go with each choice. On the server, `_jspService` reads the locale and language id
 * from the request's `CommandContext`, loads the localized string table, and activates a bean for
 * the default currency. It then writes those values into the HTML and the embedded script. In the
 * browser, `loadPanelData` runs on body load and copies the parent frame's `segmentDetails` object
 * into the form, and `savePanelData` copies the form back into that object. Any throwable is
 * handed to the page context, and the finally block releases tag handlers and the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentDefaultCurrencyDataBean;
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

public class _AccountAmountPanel extends HttpJspBase {

	/**
	 * Static, so one flag is shared by every instance; once set, later requests skip the init
	 * block.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Empty init hook, so the guarded block below does nothing except set the flag.
	 */
	public final void _jspx_init() throws JspException {
	}

  /**
   * Writes the page strictly top to bottom: the head and script first, then the form, whose field
   * names must match the names the script uses.
   */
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
    // Tag handlers on this stack are popped and released in the finally block, even when rendering
    // fails.
    Stack _jspx_TagEventStack = new Stack();


    try {
      // Double-checked test: the outer check avoids locking on every request, and the inner one
      // stops a second waiting thread from running init again.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      response.setContentType("text/html;charset=UTF-8");
     
// The command context must already be stored as a request attribute. If it is missing, `getLocale`
// throws a `NullPointerException`, which the catch block passes to `handlePageException`.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale jLocale = cmdContext.getLocale();
// Localized strings are read from this table by key. A missing key gives null, which `out.print`
// writes as the text "null".
Hashtable rsrc = (Hashtable)ResourceDirectory.lookup("segmentation.resources", jLocale);

   				   
//get the default currency
SegmentDefaultCurrencyDataBean currencyBean = new SegmentDefaultCurrencyDataBean(); 
// The bean has to be activated against the request before `getDefaultCurrency` can return a value.
DataBeanManager.activate(currencyBean, request);
// This currency code is printed beside each amount field and passed to the parent frame's
// conversion functions.
String defaultCurrency = currencyBean.getDefaultCurrency();
// The language id is printed as a bare script argument, after the quoted currency code.
Integer languageId = cmdContext.getLanguageId();

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print( rsrc.get("accountAmountSpentPanelTitle") );
      // In `showDivisions`, the single-value block is visible for doNotUse, zero, greaterThan and
      // lessThan, and the range block only for range. Choosing zero loads 0 into the value field.
      // The field is disabled for doNotUse and zero, so only greaterThan and lessThan leave it
      // editable.
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\nfunction showDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountAmountSpentOp" );
      out.write(");\r\n    showDivision(document.all.amountSpentValueDiv, (radioValue == \"");
      out.print( "doNotUse" );
      out.write("\" ||\r\n                                                    radioValue == \"");
      out.print( "zero" );
      out.write("\" ||\r\n                                                    radioValue == \"");
      out.print( "greaterThan" );
      out.write("\" ||\r\n                                                    radioValue == \"");
      out.print( "lessThan" );
      out.write("\"));\r\n\r\n    showDivision(document.all.amountSpentRangeDiv, radioValue == \"");
      out.print( "range" );
      out.write("\");\r\n\r\n    if (radioValue == \"");
      out.print( "zero" );
      out.write("\")\r\n     {\r\n      loadValue(");
      out.print( "accountAmountSpentValue" );
      out.write(", 0);\r\n     }\r\n\r\n    disableItem(");
      out.print( "accountAmountSpentValue" );
      out.write(", (radioValue == \"");
      out.print( "doNotUse" );
      out.write("\" ||\r\n                                                                           radioValue == \"");
      out.print( "zero" );
      // In `loadCurrencyValue`, a value above `maxCurrencyValue` is shown as that maximum
      // formatted. A non-numeric value is shown as stored, so a bad entry stays visible. When
      // formatting yields the string "NaN", the field is cleared; otherwise the formatted amount
      // is shown.
      out.write("\"));\r\n   }\r\n }\r\n\r\nfunction loadCurrencyValue(entryField, value)\r\n {\r\n\r\n  var currencyValue = parent.numberToCurrency(value, \"");
      out.print(defaultCurrency);
      out.write("\", ");
      out.print(languageId);
      out.write(");\r\n\r\n  if (value > maxCurrencyValue)\r\n   {\r\n    entryField.value = parent.numberToCurrency(maxCurrencyValue, \"");
      out.print(defaultCurrency);
      out.write("\", ");
      out.print(languageId);
      // `loadPanelData` first tells the parent the content frame has loaded. It then fills the
      // radio and the three amounts from `segmentDetails`, and calls `showDivisions` afterward so
      // block visibility matches the loaded radio. Next it checks the three invalid-value flags in
      // order: only the first one set is reported, and it is removed so the alert does not repeat
      // on the next load. With no flag set, focus goes to the first radio.
      out.write(");\r\n   }\r\n  else if (isNaN(value))\r\n   {\r\n    entryField.value = value;\r\n   }\r\n  else if (currencyValue === \"NaN\")\r\n   {\r\n    entryField.value = \"\";\r\n   }\r\n  else\r\n   {\r\n    entryField.value = currencyValue;\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print( "accountAmountSpentOp" );
      out.write(", o.");
      out.print( "accountAmountSpentOp" );
      out.write(");\r\n        loadCurrencyValue(");
      out.print( "accountAmountSpentValue" );
      out.write(", o.");
      out.print( "accountAmountSpentValue" );
      out.write(");\r\n        loadCurrencyValue(");
      out.print( "accountAmountSpentValue1" );
      out.write(", o.");
      out.print( "accountAmountSpentValue1" );
      out.write(");\r\n        loadCurrencyValue(");
      out.print( "accountAmountSpentValue2" );
      out.write(", o.");
      out.print( "accountAmountSpentValue2" );
      out.write(");\r\n       }\r\n     }\r\n    showDivisions();\r\n    if (parent.get && parent.get(\"");
      out.print( "invalidAccountAmountSpentValue" );
      out.write("\", false))\r\n     {\r\n      parent.remove(\"");
      out.print( "invalidAccountAmountSpentValue" );
      out.write("\");\r\n      alertDialog(\"");
      // The message is escaped for embedding inside a double-quoted script string.
      out.print(UIUtil.toJavaScript((String)rsrc.get("invalidAmount")));
      out.write("\");\r\n      ");
      out.print( "accountAmountSpentValue" );
      out.write(".select();\r\n      ");
      out.print( "accountAmountSpentValue" );
      out.write(".focus();\r\n     }\r\n    else if (parent.get && parent.get(\"");
      out.print( "invalidAccountAmountSpentValue1" );
      out.write("\", false))\r\n     {\r\n      parent.remove(\"");
      out.print( "invalidAccountAmountSpentValue1" );
      out.write("\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)rsrc.get("invalidAmount")));
      out.write("\");\r\n      ");
      out.print( "accountAmountSpentValue1" );
      out.write(".select();\r\n      ");
      out.print( "accountAmountSpentValue1" );
      out.write(".focus();\r\n     }\r\n    else if (parent.get && parent.get(\"");
      out.print( "invalidAccountAmountSpentValue2" );
      out.write("\", false))\r\n     {\r\n      parent.remove(\"");
      out.print( "invalidAccountAmountSpentValue2" );
      out.write("\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)rsrc.get("invalidAmount")));
      out.write("\");\r\n      ");
      out.print( "accountAmountSpentValue2" );
      out.write(".select();\r\n      ");
      out.print( "accountAmountSpentValue2" );
      out.write(".focus();\r\n     }\r\n    else\r\n     {\r\n      ");
      out.print( "accountAmountSpentOp" );
      // `getCurrencyValue` returns the text as typed when it is already a plain number (for
      // example "250") or when the parent's conversion cannot parse it. Only formatted text that
      // converts to a number, such as a value with group separators, is returned as the converted
      // number.
      out.write("[0].focus();\r\n     }\r\n   }\r\n }\r\n\r\nfunction getCurrencyValue(entryField)\r\n {\r\n  var value = parent.currencyToNumber(entryField.value, \"");
      out.print(defaultCurrency);
      out.write("\", ");
      out.print(languageId);
      // `savePanelData` writes the radio and all three amounts back into `segmentDetails`,
      // whichever option is selected.
      out.write(");\r\n  if (!isNaN(entryField.value) || isNaN(value)) {\r\n    return entryField.value;\r\n  }\r\n  return value;\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print( "accountAmountSpentOp" );
      out.write(" = getRadioValue(");
      out.print( "accountAmountSpentOp" );
      out.write(");\r\n        o.");
      out.print( "accountAmountSpentValue" );
      out.write(" = getCurrencyValue(");
      out.print( "accountAmountSpentValue" );
      out.write(");\r\n        o.");
      out.print( "accountAmountSpentValue1" );
      out.write(" = getCurrencyValue(");
      out.print( "accountAmountSpentValue1" );
      out.write(");\r\n        o.");
      out.print( "accountAmountSpentValue2" );
      out.write(" = getCurrencyValue(");
      out.print( "accountAmountSpentValue2" );
      // The body's onload handler fills the form only after the document, and so the form fields,
      // exists.
      out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print( rsrc.get("accountAmountSpentPanelTitle") );
      out.write("</H1>\r\n\r\n<P>");
      out.print( rsrc.get("accountAmountSpentPanelPrompt") );
      // With this action, submitting the form sends nothing to the server; data leaves only
      // through `savePanelData`.
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountAmountSpentOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "doNotUse" );
      // doNotUse is checked by default, and `loadPanelData` overrides it when saved details exist.
      out.write("\" ONCLICK=\"showDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( rsrc.get("doNotUseAccountAmountSpent") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountAmountSpentOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "zero" );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( rsrc.get("accountAmountSpentZero") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountAmountSpentOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "greaterThan" );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( rsrc.get("accountAmountSpentGreaterThan") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountAmountSpentOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "lessThan" );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( rsrc.get("accountAmountSpentLessThan") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountAmountSpentOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "range" );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( rsrc.get("accountAmountSpentRange") );
      // Both blocks start hidden until `showDivisions` runs on load or on a radio click.
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n<BR>\r\n\r\n<DIV id=\"amountSpentValueDiv\" style=\"display: none\">\r\n<P>");
      out.print( rsrc.get("accountAmountSpentValuePrompt") );
      out.write("<BR>\r\n<INPUT NAME=\"");
      out.print( "accountAmountSpentValue" );
      out.write("\" SIZE=\"8\">\r\n");
      out.print(defaultCurrency);
      out.write("\r\n</DIV>\r\n\r\n<DIV id=\"amountSpentRangeDiv\" style=\"display: none\">\r\n<P>");
      out.print( rsrc.get("accountAmountSpentValue1Prompt") );
      out.write("<BR>\r\n<INPUT NAME=\"");
      out.print( "accountAmountSpentValue1" );
      out.write("\" SIZE=\"8\">\r\n");
      out.print(defaultCurrency);
      out.write("\r\n<BR>\r\n");
      out.print( rsrc.get("accountAmountSpentValue2Prompt") );
      out.write("<BR>\r\n<INPUT NAME=\"");
      out.print( "accountAmountSpentValue2" );
      out.write("\" SIZE=\"8\">\r\n");
      out.print(defaultCurrency);
      out.write("\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
    } catch( Throwable t) {
       // Buffered partial markup is discarded so the error output is not mixed with it. A zero
       // buffer size means there is nothing to clear.
       if( out!=null && out.getBufferSize()!=0 ) out.clearBuffer();
       if( pageContext!=null ) pageContext.handlePageException( t );
    } finally {
      // Release every tag handler still on the stack, on success and on failure.
      while ( !_jspx_TagEventStack.empty() ) {
        ((Tag) _jspx_TagEventStack.pop()).release();
      }
      // The null check covers a failure before the factory was obtained; otherwise the page
      // context is returned to the factory.
      if( _jspxFactory!=null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
