/*
 * Renders an HTML panel where the user chooses how an order count is matched and enters the bound
 * values. The Java side only resolves the locale from the request's command context, looks up
 * localized text in the segmentation.resources table and writes HTML and JavaScript. The five
 * operator constants become both the radio button values and the strings the script compares
 * against. In the browser, loadPanelData copies the parent frame's segmentDetails object into the
 * form, shows the matching input block and reports any invalid-value flag the parent set.
 * savePanelData writes the form back into that object. Both exchanges happen only when the parent
 * frame provides get.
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

public class _OrdersPanel extends HttpJspBase {

/////////////////
//  CONSTANTS  //
/////////////////

private static final String DO_NOT_USE         = "doNotUse";
/**
 * Each operator string is written into both a radio VALUE and the comparisons in showDivisions, so
 * the two always match.
 */
private static final String EQUAL_TO           = "equalTo";
private static final String GREATER_THAN_OR_EQUAL_TO = "greaterThanOrEqualTo";
private static final String LESS_THAN_OR_EQUAL_TO= "lessThanOrEqualTo";
/**
 * Only this value shows the two-field range block; each of the other four shows the single-field
 * block.
 */
private static final String RANGE              = "range";


  public _OrdersPanel( ) {
  }

  /**
   * Static, so it is shared by every request to this class and lets _jspx_init run once.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;


    Stack _jspx_resourceInjectorStack = new Stack();

    try {
      // The flag is tested before and inside the lock, so concurrent first requests call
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      out.write("<!--\r\n");
      out.write("//********************************************************************\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("//* Licensed Materials - Property of Example Vendor\r\n");
      out.write("//*\r\n");
      out.write("//* 5724-A18\r\n");
      out.write("//*\r\n");
      out.write("//* (c) Copyright Example Vendor 2000, 2002\r\n");
      out.write("//*\r\n");
      out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
      out.write("//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n");
      out.write("//*\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("-->\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // The declared charset is switched to UTF-8 after the header comment has been buffered.
      response.setContentType("text/html;charset=UTF-8");

///////////////////////////////////////////
//  PAGE-SPECIFIC RETRIEVAL AND CREATION //
///////////////////////////////////////////

Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
// The table is cast to Hashtable, and each key is read with get; out.print writes a missing entry
// as the text null.
Hashtable resources = (Hashtable) ResourceDirectory.lookup("segmentation.resources", locale);

      out.write("\r\n");
      out.write("\r\n<HTML>\r\n");
      out.write("\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
      // The stylesheet link is chosen per locale.
      out.print( UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n");

// Held in a variable because the same title fills both the TITLE element and the H1.
Object pageTitle = resources.get("ordersPanelTitle");

      out.write("<TITLE>");
      out.print( pageTitle );
      // showDivisions reads the checked ordersOp value. doNotUse and the three single-value
      // operators show ordersValueDiv, only range shows ordersRangeDiv, and ordersValue is
      // disabled only when doNotUse is checked.
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\nfunction showDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "ordersOp" );
      out.write(");\r\n    showDivision(document.all.ordersValueDiv, (radioValue == \"");
      out.print( DO_NOT_USE );
      out.write("\" ||\r\n                                               radioValue == \"");
      out.print( EQUAL_TO );
      out.write("\" ||\r\n                                               radioValue == \"");
      out.print( GREATER_THAN_OR_EQUAL_TO );
      out.write("\" ||\r\n                                               radioValue == \"");
      out.print( LESS_THAN_OR_EQUAL_TO );
      out.write("\"));\r\n    showDivision(document.all.ordersRangeDiv, radioValue == \"");
      out.print( RANGE );
      out.write("\");\r\n    disableItem(");
      out.print( "ordersValue" );
      out.write(", radioValue == \"");
      out.print( DO_NOT_USE );
      // loadPanelData first tells the parent the content frame is loaded. If a segmentDetails
      // object exists, it copies ordersOp and the three values into the form, then calls
      // showDivisions so the matching block is visible.
      out.write("\");\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print( "ordersOp" );
      out.write(", o.");
      out.print( "ordersOp" );
      out.write(");\r\n        loadValue(");
      out.print( "ordersValue" );
      out.write(", o.");
      out.print( "ordersValue" );
      out.write(");\r\n        loadValue(");
      out.print( "ordersValue1" );
      out.write(", o.");
      out.print( "ordersValue1" );
      out.write(");\r\n        loadValue(");
      out.print( "ordersValue2" );
      out.write(", o.");
      out.print( "ordersValue2" );
      // Invalid-value flags are checked in the order ordersValue, ordersValue1, ordersValue2, and
      // only the first one set is removed and reported with focus on its field. With none set,
      // focus goes to the first radio button.
      out.write(");\r\n       }\r\n     }\r\n    showDivisions();\r\n    if (parent.get && parent.get(\"");
      out.print( "invalidOrdersValue" );
      out.write("\", false))\r\n     {\r\n      parent.remove(\"");
      out.print( "invalidOrdersValue" );
      out.write("\");\r\n      alertDialog(\"");
      // The message is escaped for a JavaScript string because it is written between double quotes
      // in the script.
      out.print(UIUtil.toJavaScript((String)resources.get("invalidOrders")));
      out.write("\");\r\n      ");
      out.print( "ordersValue" );
      out.write(".select();\r\n      ");
      out.print( "ordersValue" );
      out.write(".focus();\r\n     }\r\n    else if (parent.get && parent.get(\"");
      out.print( "invalidOrdersValue1" );
      out.write("\", false))\r\n     {\r\n      parent.remove(\"");
      out.print( "invalidOrdersValue1" );
      out.write("\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)resources.get("invalidOrders")));
      out.write("\");\r\n      ");
      out.print( "ordersValue1" );
      out.write(".select();\r\n      ");
      out.print( "ordersValue1" );
      out.write(".focus();\r\n     }\r\n    else if (parent.get && parent.get(\"");
      out.print( "invalidOrdersValue2" );
      out.write("\", false))\r\n     {\r\n      parent.remove(\"");
      out.print( "invalidOrdersValue2" );
      out.write("\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)resources.get("invalidOrders")));
      out.write("\");\r\n      ");
      out.print( "ordersValue2" );
      out.write(".select();\r\n      ");
      out.print( "ordersValue2" );
      out.write(".focus();\r\n     }\r\n    else\r\n     {\r\n      ");
      out.print( "ordersOp" );
      // savePanelData stores the checked operator and the getIntValue result of each of the three
      // fields back into segmentDetails; no parent get means nothing is saved.
      out.write("[0].focus();\r\n     }\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print( "ordersOp" );
      out.write(" = getRadioValue(");
      out.print( "ordersOp" );
      out.write(");\r\n        o.");
      out.print( "ordersValue" );
      out.write(" = getIntValue(");
      out.print( "ordersValue" );
      out.write(");\r\n        o.");
      out.print( "ordersValue1" );
      out.write(" = getIntValue(");
      out.print( "ordersValue1" );
      out.write(");\r\n        o.");
      out.print( "ordersValue2" );
      out.write(" = getIntValue(");
      out.print( "ordersValue2" );
      // loadPanelData runs on body load, so both DIVs, which start hidden, are revealed only by
      // the script.
      out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print( pageTitle );
      out.write("</H1>\r\n\r\n<P>");
      out.print( resources.get("ordersPanelPrompt") );
      // With ACTION set to javascript:, a submit does not post to the server; values move only
      // through the script functions above.
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "ordersOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( DO_NOT_USE );
      // doNotUse is CHECKED by default. With no saved details, showDivisions therefore shows
      // ordersValueDiv with ordersValue disabled.
      out.write("\" ONCLICK=\"showDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("doNotUseOrders") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "ordersOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( EQUAL_TO );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("ordersEqualTo") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "ordersOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( GREATER_THAN_OR_EQUAL_TO );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("ordersGreaterThanOrEqualTo") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "ordersOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( LESS_THAN_OR_EQUAL_TO );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("ordersLessThanOrEqualTo") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "ordersOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( RANGE );
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("ordersRange") );
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE><BR>\r\n\r\n<DIV id=\"ordersValueDiv\" style=\"display: none\">\r\n<P>");
      out.print( resources.get("ordersValuePrompt") );
      out.write("<BR>\r\n<INPUT NAME=\"");
      out.print( "ordersValue" );
      // MAXLENGTH 8 lets a field hold at most eight characters, for example 99999999.
      out.write("\" SIZE=\"8\" MAXLENGTH=\"8\"></INPUT>\r\n</DIV>\r\n\r\n<DIV id=\"ordersRangeDiv\" style=\"display: none\">\r\n<P>");
      out.print( resources.get("ordersValue1Prompt") );
      out.write("<BR>\r\n<INPUT NAME=\"");
      out.print( "ordersValue1" );
      // ordersValue1 and ordersValue2 are the two bounds shown only when range is checked.
      out.write("\" SIZE=\"8\" MAXLENGTH=\"8\"></INPUT><BR>\r\n");
      out.print( resources.get("ordersValue2Prompt") );
      out.write("<BR>\r\n<INPUT NAME=\"");
      out.print( "ordersValue2" );
      out.write("\" SIZE=\"8\" MAXLENGTH=\"8\"></INPUT>\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Buffered partial HTML is discarded before the exception is handed to the page context.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Tag handlers left on the stack are released and the page context is returned to the
      // factory, whether or not rendering failed.
      while (!_jspx_resourceInjectorStack.empty()) {
        ((Tag) _jspx_resourceInjectorStack.pop()).release();
      }
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }

}
