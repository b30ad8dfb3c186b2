/*
 * Renders the page for adding one discount range to a promotion, shown in a frame inside a wizard
 * or a notebook. The Java side reads the command context from the request, loads the locale's
 * label table and stylesheet, and writes HTML with embedded JavaScript whose labels and language
 * id are filled in per request. In the browser, the script reads the current ranges, discount
 * values, currency and range type from the top frame. It checks the new entry, merges it into the
 * sorted parallel arrays and saves them back. It then reloads the parent into the wizard or
 * notebook view, chosen by whether a calcodeId parameter was sent, and also lists the existing
 * ranges as from, to and discount rows.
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
 * Servlet for the page; all of the work happens in _jspService, which runs once per request.
 */
public class _RLProdPromoRanges_5F_Add extends HttpJspBase
{
  /**
   * Shadowed inside _jspService by a local of the same name, so the header printed into the page
   * is the locally built string, not this one.
   */
  static final String fHeader = "";

  /**
   * Static, so it is shared by every request; it only records whether _jspx_init has already run.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has no body, so the once-only initialisation in _jspService does nothing beyond setting the
   * flag.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the whole page in one pass; any Throwable is routed to the catch block, and the finally
   * block always releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      Object page = null;
      Object config = null;
      JspWriter out = null;
      _RLProdPromoRanges_5F_Add _jspx_page = this;
      Object exception = null;

      // Holds tag handlers so the finally block can release them even when the page fails
      // part-way.
      Stack _jspx_tagstack = new Stack();
      try
      {
        // The flag is checked both before and inside the lock: later requests skip the lock, and
        // two first requests cannot both run _jspx_init.
        if (!_jspx_inited) {
          synchronized (this) {
            if (!_jspx_inited) {
              _jspx_init();
              _jspx_inited = true;
            }
          }
        }

        _jspxFactory = JspFactory.getDefaultFactory();
        // This first content type applies only until the UTF-8 type is requested further down.
        response.setContentType("text/html;charset=ISO-8859-1");
        // No error page URL and no session; the 8192-character buffer with auto-flush lets the
        // catch block discard output that has not yet been sent.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        pageContext.getServletContext();
        config = pageContext.getServletConfig();
        out = pageContext.getOut();

        // The blank lines written here and below are the whitespace left between directives in the
        // page source.
        out.write("\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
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
        out.write("\r\n\r\n");
        out.write("\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // Requests a UTF-8 content type in place of the ISO-8859-1 one set before the page context
        // was created.
        response.setContentType("text/html;charset=UTF-8");
        out.write("\r\n\r\n");

        // Together with the Expires and Cache-Control headers that follow, this tells browsers and
        // proxies not to reuse a stored copy, so the range table always shows the latest top-frame
        // data.
        response.setHeader("Pragma", "No-cache");
        out.write("\r\n");
        // An Expires value of 0 milliseconds is a time already past, so the response counts as
        // expired as soon as it arrives.
        response.setDateHeader("Expires", 0L);
        out.write("\r\n");
        response.setHeader("Cache-Control", "no-cache");
        out.write("\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n");

    CommandContext fCommandContext;

    String  langId;

    Locale jLocale;

    Hashtable resources ;

    // The language id, locale and label table used below all come from this request attribute.
    fCommandContext=(CommandContext)request.getAttribute("CommandContext");

    // Without a command context the page ends after the output written so far
    if (fCommandContext == null) {
        return;
    }

    // Printed into every parent-frame parse and format call in the script, so numbers are read and
    // shown in the user's language.
    langId = fCommandContext.getLanguageId().toString();

    fCommandContext.getStoreId();

    jLocale= fCommandContext.getLocale();

    // Label table for the page; keys later read with toString() throw when missing, which sends
    // the request to the catch block, while keys passed straight to print show as "null".
    resources = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);

    // Stylesheet chosen for the locale and linked in the header built next.
    final String CSSFile = UIUtil.getCSSFile(jLocale);
    // The header holds no-cache meta tags plus the stylesheet link, and it is printed into the
    // HEAD section.
    final String fHeader = new StringBuffer()
      .append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='")
      .append(CSSFile).append("' type='text/css'>").toString();

    out.write("\r\n");
    out.write("\r\n\r\n");

    // A non-empty calcodeId means an existing promotion is being edited: the script's save and
    // cancel paths then return to the notebook view with this id instead of to the wizard.
    final String jCalCodeId=request.getParameter("calcodeId");

    out.write("\r\n\r\n<HTML>\r\n<TITLE>");
    // print(Object) writes the label's string form, so an absent key appears as the text "null".
    out.print( resources.get("RLAddRangeWindowTitle") );
    out.write("</TITLE>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<HEAD>\r\n");
    out.print( fHeader );
    // These script globals read the shared state from the top frame; ranges and values are
    // parallel arrays, with values[i] being the discount for the threshold ranges[i], and
    // savePanelData writes both back.
    out.write(" \r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<script>\r\nvar calCodeId = null;\r\nvar fCurr=top.getData(\"RLDiscCurr\");\r\nvar newRange= new Array();\r\nvar whichDiscountType = top.getData(\"RLRangeType\");\r\nvar ranges=top.getData(\"RLDiscountRanges\");\r\nvar values=top.getData(\"RLDiscountValues\");\r\n</script>\r\n\r\n");
 // Only a non-empty id is written into the script, so calCodeId stays null for a new promotion.
 if (jCalCodeId !=null && !jCalCodeId.equals("") ){
    out.write("\r\n<script language=JavaScript>\r\n\tcalCodeId = \"");
    // Escaped for use inside a double-quoted JavaScript string literal.
    out.print(UIUtil.toJavaScript(jCalCodeId));
    out.write("\";\r\n</script>\r\n");
 }
    // discountType writes the "by unit" label only for item- and product-level types, whose ranges
    // are quantities; cancelAction leaves the arrays untouched and just reloads the parent view.
    out.write("\r\n\r\n</HEAD>\r\n<BODY CLASS=\"content\" ONLOAD=\"document.f1.rangefrom.focus();\">\r\n<SCRIPT>\r\n//global var to get the selected currency\r\n\r\nfunction discountType()\r\n{\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) {\r\n  // var whichDiscountType = parent.parent.get(\"");
    out.print("rlPromotionType");
    out.write("\");\r\n  document.write('");
    // The label is escaped because it lands inside a single-quoted document.write argument.
    out.print(UIUtil.toJavaScript((String)resources.get("byUnit")));
    // savePanelData parses the range as an integer quantity for item- and product-level types and
    // as a currency amount otherwise, so both branches need the language id.
    out.write("');\r\n  }    \r\n}\r\n\r\n\r\nfunction cancelAction()\r\n{\r\n\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWizardRanges\");\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&startingPage=RLProdPromoWizardRanges&calcodeId=\"+calCodeId);\r\n\t}\r\n\r\n}\r\n////////////////////////////////////////////////////////////\r\n// Add new range to the state of info\r\n////////////////////////////////////////////////////////////\r\nfunction savePanelData() \r\n{     \r\n var addedRange=0;\r\n var addedValue=0;\r\n if(validatePanelData())\r\n {\r\n  if((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n  addedRange = parent.strToInteger(trim(document.f1.rangefrom.value),\"");
    out.print(langId);
    out.write("\");\t\r\n\t}\r\n  else\r\n  {\r\n  // could be order level\r\n  addedRange = parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
    out.print(langId);
    out.write("\");\r\n  }\r\n\r\n  if(whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n  {\r\n  \t//percent discount\r\n  \taddedValue=parent.strToNumber(trim(document.f1.discount.value),\"");
    out.print(langId);
    out.write("\");\r\n  \r\n  }\r\n  else if((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n  \t//currency discount\r\n  \taddedValue = parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
    out.print(langId);
    // If the arrays are empty and the new threshold is above 0, a 0 threshold with a 0 discount is
    // added first, so adding 5 gives ranges [0,5]. The exchange sort swaps ranges and values
    // together so pairs stay aligned: ranges [0,10] plus 5 becomes [0,10,5] and then [0,5,10].
    out.write("\");\r\n  }\r\n  \r\n  if((ranges.length==0)&&(eval(addedRange)>0))\r\n   {\r\n    ranges[0]=0;\r\n    values[0]=0;\r\n  }\r\n  \r\n   ranges[ranges.length]=addedRange;\r\n   values[values.length]=addedValue;\r\n   \r\n   //sorting\r\n  for(var i=0;i<ranges.length-1;i++)\r\n     for(var j=i+1;j<ranges.length;j++)\r\n      if(eval(ranges[i])>eval(ranges[j]))\r\n      {\r\n      var temp=ranges[j];\r\n      ranges[j]=ranges[i];\r\n      ranges[i]=temp;\r\n        \r\n      temp=values[j];\r\n      values[j]=values[i];\r\n      values[i]=temp;\r\n      } \r\n  \r\n\ttop.saveData(ranges,\"RLDiscountRanges\");\r\n\ttop.saveData(values,\"RLDiscountValues\");\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWizardRanges\");\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&startingPage=RLProdPromoWizardRanges&calcodeId=\"+calCodeId);\r\n\t}\r\n  }\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  if((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n\treturn parent.numberToStr(range.toString(),\"");
    out.print(langId);
    out.write("\",0);\r\n\t   // This is the quantity\r\n\t}\r\n  else {\r\n  // this may be a value\r\n  return parent.numberToCurrency(range.toString(),fCurr,\"");
    out.print(langId);
    // Percent discounts are shown as plain numbers with 0 as the last argument; every other type
    // is shown as an amount in the current currency.
    out.write("\");\r\n  }\r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n      return parent.numberToStr(d.toString(),\"");
    out.print(langId);
    out.write("\",0);\r\n else\r\n      return parent.numberToCurrency(d.toString(),fCurr,\"");
    out.print(langId);
    // isValidPercentage accepts only integers from 0 to 100 inclusive. validatePanelData rebuilds
    // newRange from the current arrays before checking, and order-level types are checked as
    // currency amounts.
    out.write("\");\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction validatePanelData() {\r\n\r\n  // check for value of 'range from', the value of range from should be larger than\r\n  // the value of range to in the previous range (row)\r\n  newRange = formatRanges(ranges,values);\r\n  \r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n  {\r\n  \t//this is a $ value range\r\n  \tif(!parent.isValidCurrency(trim(document.f1.rangefrom.value),fCurr,\"");
    out.print(langId);
    // Each failed check shows a localized alert, selects the offending field and returns false, so
    // savePanelData changes nothing.
    out.write("\"))\r\n  \t{\r\n        // range from must be a currency value\r\n   \t  parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeFromNotNumber").toString()));
    out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     \t}\r\n     \t\r\n     \tif(parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
    out.print(langId);
    out.write("\")<0)\r\n     \t{\r\n        // range from must >=0\r\n   \t  parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeFromNotNumber").toString()));
    // The length test is on the string form of the parsed number, so a value longer than 14
    // characters, such as one with many decimals, is rejected even though the field allows 14
    // typed characters.
    out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     \t}\r\n    if((parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
    out.print(langId);
    out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeTooLong").toString()));
    out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  else if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n\t   // If this is the quantity range\r\n\r\n     if ( !parent.isValidInteger(trim(document.f1.rangefrom.value), \"");
    out.print(langId);
    out.write("\"))\r\n     {\r\n        // range from must be a integer\r\n   \t  parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeFromNotNumber").toString()));
    out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n     if(parent.strToInteger(trim(document.f1.rangefrom.value), \"");
    out.print(langId);
    out.write("\")< 0)\r\n     {\r\n   \t  parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeFromNotNumber").toString()));
    out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n   if((parent.strToInteger(trim(document.f1.rangefrom.value), \"");
    out.print(langId);
    out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeTooLong").toString()));
    // The duplicate test compares the parsed entry with every existing rangeFrom, so entering 5
    // when ranges already hold 5 is refused instead of creating two rows with the same start.
    out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n    \r\n  for(var i=0;i<newRange.length;i++)\r\n  {\r\n  \r\n  \tif(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
    out.print(langId);
    out.write("\")))\r\n  \t==newRange[i].rangeFrom){\r\n  \t\tparent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("rangeFromSame").toString()));
    // For percentage types the discount must pass isValidPercentage; for value types it must be a
    // valid, non-negative currency amount of at most 14 characters.
    out.write("');\r\n  \t\tdocument.f1.rangefrom.select();\r\n\t  return false;\r\n  \t}\r\n  }\r\n  \r\n  // check in cell \"discount\"\r\n  if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n  {\r\n    if ( !isValidPercentage(trim(document.f1.discount.value),\"");
    out.print(langId);
    out.write("\")) \r\n      {\r\n\t parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("percentageInvalid").toString()));
    out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n     }\r\n  }\r\n  else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n    if(!parent.isValidCurrency(trim(document.f1.discount.value),fCurr,\"");
    out.print(langId);
    out.write("\"))\r\n    {\r\n\t parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("discountNotNumber").toString()));
    out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    \t\r\n    }\r\n    \r\n    if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
    out.print(langId);
    out.write("\") <0)\r\n    {\r\n\t parent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("discountNotNumber").toString()));
    out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    \t\r\n    }\r\n    \r\n   if((parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
    out.print(langId);
    out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
    out.print(UIUtil.toJavaScript(resources.get("currencyTooLong").toString()));
    // formatRanges turns the parallel arrays into objects in which each rangeTo is the next
    // rangeFrom minus 1. Ranges [0,5,10] give rangeTo values 4, 9 and then the open-ended marker
    // printed next for the last row.
    out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n      \r\n  }\r\n  return true;\r\n}   \r\n\r\n//format the ranges in the frame, convert to from and to object \r\nfunction formatRanges(ranges,values)\r\n{  \r\n  var aRangeDisplay = new Array();\r\n     \r\n  for(var i=0;i<ranges.length;i++) {\r\n    var aRange=new Object;\r\n    aRange.rangeFrom = ranges[i];\r\n    aRange.rangeTo = ");
    // The marker must match the value the table script compares against when it prints the "and
    // up" label.
    out.print("999999999999999.99999");
    out.write(";\r\n    aRange.discount= values[i];\r\n    aRangeDisplay[i]=aRange;   \t\r\n  }\r\n  \r\n  //format RangeTo\r\n  var increValue= 1;      \r\n  if(ranges.length>1)      \r\n    for(var i=0; i<ranges.length-1;i++)\r\n       aRangeDisplay[i].rangeTo=eval(parseFloat(aRangeDisplay[i+1].rangeFrom) - parseFloat(increValue)); \r\n  \r\n  return aRangeDisplay;\r\n}\r\n</SCRIPT>\r\n<H1>");
    out.print( resources.get("RLAddRangeWindowTitle") );
    out.write("</H1>\r\n\r\n\t   <P>");
    out.print( resources.get("rangeToMsg") );
    out.write("</P>\r\n\t\r\n<FORM NAME=\"f1\">\r\n \t");
    out.print( resources.get("prodPromoRangeFrom"));
    // The rangefrom field's maxLength of 14 matches the 14-character limit in the checks. The
    // discount label is written only for item- and product-level types, so order-level types get
    // no label above the discount field.
    out.write("<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n<BR>\t\r\n\t\t  \t\r\n<INPUT TYPE='TEXTFIELD' NAME='rangefrom' VALUE=\"\" LENGTH=10 maxLength=14><BR><BR>\r\n        \r\n<SCRIPT Language=\"JavaScript\">\r\nif(whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n{\r\n\t    // label should represent the percentage value for discount\r\n\t\tdocument.write(\"");
    out.print(UIUtil.toJavaScript((String) resources.get("discountInPercent")));
    out.write("\");\r\n}\r\nelse if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n{\r\n   \t \tdocument.write(\"");
    out.print(UIUtil.toJavaScript((String) resources.get("discountRate")));
    out.write("\"+\"(\"+fCurr+\")\");\r\n}\r\n</SCRIPT>\r\n<BR>\t \r\n<INPUT TYPE='TEXTFIELD' NAME='discount' VALUE=\"\" LENGTH=10><BR><BR>\r\n</FORM>\r\n<P>");
    out.print( resources.get("currentRange"));
    out.write("</P> \r\n<FORM NAME=\"rangeForm\">\r\n<table class=\"list\" width = \"60%\" summary=");
    out.print( resources.get("discountRangeTblMsg"));
    out.write(">\r\n<TR class=\"list_roles\"> \r\n   <TH WIDTH=\"20%\" id=\"t1\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
    out.print( resources.get("prodPromoRangeFrom") );
    out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>\r\n   <TH WIDTH=\"20%\" id=\"t2\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
    out.print( resources.get("prodPromoRangeTo") );
    out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>   \r\n    \r\n   <SCRIPT LANGUAGE=\"JavaScript\">\r\n  if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
    out.print(UIUtil.toJavaScript((String) resources.get("discountInPercent")));
    out.write("');\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n   else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
    out.print(UIUtil.toJavaScript((String) resources.get("discountRate")));
    // Rows alternate between list_row1 and list_row2, and only rows whose rangeTo is above 0 are
    // shown: with ranges [0,1] the first row has rangeTo 0 and is skipped.
    out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n       \r\n   </script>\r\n</TR>\r\n\r\n<script>\r\n  newRange = formatRanges(ranges,values);\r\n\r\n   if(newRange.length>0) {\r\n    var classId = \"list_row1\";\r\n   \r\n    for (var i=0; i < newRange.length; i++)  \r\n      if(eval(newRange[i].rangeTo)>0)     \r\n      {\t\r\n      \r\n         document.writeln('<TR CLASS='+classId+'>');\r\n         document.writeln('<TD CLASS=\"list_info1\" headers=\"t1\">'  + showFormatRange(newRange[i].rangeFrom)+ '</TD>');\r\n         if(newRange[i].rangeTo==");
    // A row whose rangeTo equals the marker is the last one, so its "to" cell shows the "and up"
    // label instead of a number.
    out.print("999999999999999.99999");
    out.write(" ) \r\n              document.writeln('<TD CLASS=\"list_info1\" headers=\"t2\">' + '");
    out.print(UIUtil.toJavaScript((String) resources.get("andUp")));
    // The message about having no ranges is written only when the arrays are empty.
    out.write("' + '</TD>');\r\n         else\t \r\n              document.writeln('<TD CLASS=\"list_info1\" headers=\"t2\">' + showFormatRange(newRange[i].rangeTo) + '</TD>');\r\n         document.writeln('<TD CLASS=\"list_info1\" headers=\"t3\">' + showFormatDiscount(newRange[i].discount) + '</TD>');\r\n         document.writeln('</TR>');\r\n\r\n         if (classId == \"list_row1\")\r\n            classId = \"list_row2\";\r\n         else\r\n            classId = \"list_row1\"\r\n         \r\n      }\r\n   }\r\n   \r\n   document.writeln('</TABLE>');\r\n   document.writeln('</FORM>');\r\n   \r\n   if(newRange.length==0)\r\n   \tdocument.write('<P>");
    out.print(UIUtil.toJavaScript((String) resources.get("discountNoRanges")));
    // setContentFrameLoaded(true) runs after the table is written, which tells the parent frame
    // that this content is ready.
    out.write("</P>');\r\n\r\n   parent.setContentFrameLoaded(true);\r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
      }
      catch (Throwable t)
      {
        // Output that is still buffered is discarded, so a failure part-way through does not send
        // half a page.
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }

        // Without a page context the Throwable goes no further, and the response carries whatever
        // was already flushed.
        if (pageContext != null) pageContext.handlePageException(t);
      }
      finally {
        // Runs on success, on error and on the early return when the command context is missing.
        while (!_jspx_tagstack.empty()) {
          ((Tag)_jspx_tagstack.pop()).release();
        }
        // Hands the page context back to the factory so it can be reused.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
