/*
 * Serves a page for adding one discount range to a promotion's list of ranges, rendered as HTML
 * with client-side JavaScript. _jspService takes a CommandContext from the request and reads the
 * language, locale and localized message table from it. It then writes markup whose scripts read
 * the current ranges, values, currency and discount type from the top frame. Those scripts
 * validate the two form fields, add the new range to the parallel range and value arrays, keep
 * both sorted by range start, save them back to the top frame, and return to the wizard or
 * notebook view that the calcodeId request parameter selects. The table display and the duplicate
 * check both use formatRanges, which turns range starts into from-to rows.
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
 * A JSP page servlet whose only request work happens in _jspService; it keeps no per-request state
 * in fields.
 */
public class _RLDiscountRanges_5F_Add extends HttpJspBase {

    static final String fHeader = "";

    public _RLDiscountRanges_5F_Add( ) {
    }

    /**
     * Checked once without the lock and again inside it, so _jspx_init runs before the first
     * request is served; the flag is set only after _jspx_init returns.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body, so the first-request step in _jspService only sets the flag.
     */
    public final void _jspx_init() throws JspException {
    }

  /**
   * Writes the whole response in one pass: it sets the headers, resolves the localized strings,
   * and writes HTML and script text in document order. Any Throwable is routed to the page
   * context's exception handling, and the finally block releases resources on every exit,
   * including the early return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    // Any Tag still on this stack is popped and released in the finally block, on both normal and
    // exceptional exit.
    Stack _jspx_TagStack = new Stack();

    try {
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // A later call in this method replaces this with a UTF-8 content type before the page body
      // is written.
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments give no error page URL, no HTTP session, an 8192-byte output buffer and
      // automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Keeps the page's own writer so the catch block can clear its buffer even after out has
      // been reassigned.
      _jspx_out = out;

      // Writes license comment blocks as HTML comments, so the browser does not display them.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
                   /**
* Locale, gotten from CommandContext
*/
                   Locale            fLocale;
 
                   /**
* This file's NLS message file. 
*/
                  Hashtable         fMessages;
  
                  /**
* Style sheet and cache-control header markup.
*/
                   String            fStyleHeader;

                  /**
* Language ID, gotten from CommandContext.
*/
                  String            fLangId;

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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Switches the response to UTF-8 so that localized messages from the NLS table can be
      // encoded in any language.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 // This header and the two that follow forbid caching. An Expires date of 0 milliseconds after the
 // epoch marks the response as already expired, so each visit fetches a fresh copy of the range
 // data page.
 response.setHeader("Pragma", "No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control",  "no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// get the CommandContext bean from the request
CommandContext c;
// The attribute must hold a CommandContext. Any other type throws ClassCastException, which the
// catch block passes to handlePageException.
c = (CommandContext)request.getAttribute("CommandContext");
// without a CommandContext nothing more is rendered
if (c == null)
{
    // The finally block still runs on this return, so leftover tags and the page context are
    // released.
    return;
}
    // The language ID is printed into many JavaScript calls below as their quoted language
    // argument, so the parent frame's number and currency parsers and formatters use the shopper's
    // language.
    fLangId = c.getLanguageId().toString();
   	c.getStoreId();
    fLocale = c.getLocale();
    // Every fMessages.get below depends on this table. If the lookup returns null, the first get
    // throws NullPointerException. A missing key prints as "null" where out.print is used
    // directly, but throws where .toString() is called on it. Either exception ends in the catch
    // block.
    fMessages = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS",fLocale);
    // Built once per request and printed inside HEAD. The stylesheet file is chosen by
    // UIUtil.getCSSFile for the locale.
    fStyleHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" +
                                  "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" +
                                  "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(fLocale) + "' " +
                                  "type='text/css'>";

      out.write("\r\n\r\n");
      out.write("\r\n");
// A non-empty calcodeId means the page is editing an existing calculation code inside the
// notebook. A null or empty value means the page is part of the creation wizard. The scripts use
// this to pick where cancel and save navigate.
String calcodeId = request.getParameter("calcodeId");

      out.write("\r\n\r\n<HTML>\r\n<TITLE>");
      out.print(fMessages.get("RLAddRangeWindowTitle"));
      out.write("</TITLE>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<HEAD>\r\n");
      out.print(fStyleHeader);
      // The browser-side globals are set here. ranges and values are parallel arrays shared
      // through the top frame, where index i of values is the discount for the range starting at
      // ranges[i]. savePanelData changes them in place and saves them back. calCodeId starts as
      // null, so the wizard path is the default.
      out.write(" \r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<script language=JavaScript>\r\n\r\nvar calCodeId = null;\r\nvar fCurr=top.getData(\"RLDiscCurr\");\r\nvar newRange= new Array();\r\nvar whichDiscountType = top.getData(\"RLRangeType\");\r\nvar ranges=top.getData(\"RLDiscountRanges\");\r\nvar values=top.getData(\"RLDiscountValues\");\r\n\r\n</script>\r\n\r\n");

// Only a non-empty parameter replaces the null calCodeId. An empty string is treated the same as
// an absent one.
if (calcodeId != null && !calcodeId.equals("")) { 

      out.write("\r\n<script language=JavaScript>\r\n\tcalCodeId = \"");
      // The raw parameter passes through UIUtil.toJavaScript before it is placed inside the
      // double-quoted script literal.
      out.print(UIUtil.toJavaScript(calcodeId));
      out.write("\";\r\n</script>\r\n");
 } 

      // savePanelData first runs validatePanelData. It parses rangefrom as currency for the two
      // order-level types and as an integer for any other type. The discount is parsed as a plain
      // number for percent, as currency for value, and stays 0 for any other type. If the list is
      // empty and the new start is above zero, a 0 range with a 0 discount is seeded first. For
      // example, adding start 100 with discount 5 to an empty list gives ranges [0,100] and values
      // [0,5].
      out.write("\r\n\r\n</HEAD>\r\n<BODY CLASS=\"content\" ONLOAD=\"document.f1.rangefrom.focus();\">\r\n<SCRIPT>\r\n//global var to get the selected currency\r\n\r\nfunction discountType()\r\n{\r\n  if((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n    document.write(\"(\"+fCurr+\")\");\r\n  else\r\n    document.write('");
      out.print(UIUtil.toJavaScript((String)fMessages.get("byUnit")));
      out.write("');\r\n}\r\n\r\n\r\nfunction cancelAction()\r\n{\r\n\tif( calCodeId != null && calCodeId != '')\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLDiscountNotebook&startingPage=RLDiscountWizardRanges&calcodeId=\"+calCodeId);\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLDiscountWizard&startingPage=RLDiscountWizardRanges\");\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////\r\n// Add new range to the state of info\r\n////////////////////////////////////////////////////////////\r\nfunction savePanelData() \r\n{     \r\n var addedRange=0;\r\n var addedValue=0;\r\n if(validatePanelData())\r\n {\r\n  if((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n  {\r\n  addedRange = parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
      // Each out.print(fLangId) in this script fills the quoted language argument of a
      // parent-frame parse or format call.
      out.print(fLangId);
      out.write("\");\r\n\t}\r\n  else\r\n  {\r\n  // could be product level\r\n  addedRange = parent.strToInteger(trim(document.f1.rangefrom.value),\"");
      out.print(fLangId);
      out.write("\");\t\r\n  }\r\n\r\n  if(whichDiscountType == \"OrderLevelPercentDiscount\")\r\n  {\r\n  \t//percent discount\r\n  \taddedValue=parent.strToNumber(trim(document.f1.discount.value),\"");
      out.print(fLangId);
      out.write("\");\r\n  \r\n  }\r\n  else if(whichDiscountType == \"OrderLevelValueDiscount\")\r\n  {\r\n  \t//currency discount\r\n  \taddedValue = parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
      out.print(fLangId);
      // The nested loop sorts ranges in ascending order and swaps values in the same steps, so
      // pairs stay aligned. For example, ranges [0,50,200,100] with values [0,2,8,5] become
      // [0,50,100,200] and [0,2,5,8]. Both arrays are saved before navigation, so the notebook or
      // wizard page sees the new list.
      out.write("\");\r\n  }\r\n  \r\n  if((ranges.length==0)&&(eval(addedRange)>0))\r\n   {\r\n    ranges[0]=0;\r\n    values[0]=0;\r\n  }\r\n  \r\n   ranges[ranges.length]=addedRange;\r\n   values[values.length]=addedValue;\r\n   \r\n   //sorting\r\n  for(var i=0;i<ranges.length-1;i++)\r\n     for(var j=i+1;j<ranges.length;j++)\r\n      if(eval(ranges[i])>eval(ranges[j]))\r\n      {\r\n      var temp=ranges[j];\r\n      ranges[j]=ranges[i];\r\n      ranges[i]=temp;\r\n        \r\n      temp=values[j];\r\n      values[j]=values[i];\r\n      values[i]=temp;\r\n      } \r\n  \r\n  top.saveData(ranges,\"RLDiscountRanges\");\r\n  top.saveData(values,\"RLDiscountValues\");\r\n\tif( calCodeId != null && calCodeId != '')\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLDiscountNotebook&startingPage=RLDiscountWizardRanges&calcodeId=\"+calCodeId);\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLDiscountWizard&startingPage=RLDiscountWizardRanges\");\r\n\t}\r\n  }\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\")) {\r\n\treturn parent.numberToCurrency(range.toString(),fCurr,\"");
      out.print(fLangId);
      // Range bounds are shown as currency for order-level types. Any other type shows them as
      // numbers with 0 fraction digits, because those ranges count quantities.
      out.write("\");\r\n\t   // This is the value\r\n\t}\r\n  else {\r\n  // this may be a quantity\r\n  return parent.numberToStr(range.toString(),\"");
      out.print(fLangId);
      out.write("\",0);\t   \r\n  }\r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n      return parent.numberToStr(d.toString(),\"");
      out.print(fLangId);
      out.write("\",0);\r\n else\r\n      return parent.numberToCurrency(d.toString(),fCurr,\"");
      out.print(fLangId);
      // isValidPercentage accepts only integers from 0 to 100. validatePanelData rebuilds
      // newRange, then checks rangefrom: it must parse as currency or integer to match the type,
      // must not be negative, and its parsed number must print in at most 14 characters, the same
      // limit as the field's maxLength. Each failure shows a localized alert, selects the field
      // and returns false.
      out.write("\");\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction validatePanelData() {\r\n\r\n  // check for value of 'range from', the value of range from should be larger than\r\n  // the value of range to in the previous range (row)\r\n  newRange = formatRanges(ranges,values);\r\n  \r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n  {\r\n  \t//this is a $ value range\r\n  \tif(!parent.isValidCurrency(trim(document.f1.rangefrom.value),fCurr,\"");
      out.print(fLangId);
      out.write("\"))\r\n  \t{\r\n        // range from must be a currency value\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     \t}\r\n     \t\r\n     \tif(parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr, \"");
      out.print(fLangId);
      out.write("\")<0)\r\n     \t{\r\n        // range from must >=0\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     \t}\r\n    if((parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr, \"");
      out.print(fLangId);
      out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeTooLong").toString()));
      out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  else \r\n  {\r\n\t   // If this is the quantity range\r\n\r\n     if ( !parent.isValidInteger(trim(document.f1.rangefrom.value), \"");
      out.print(fLangId);
      out.write("\"))\r\n     {\r\n        // range from must be a integer\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n     if(parent.strToInteger(trim(document.f1.rangefrom.value), \"");
      out.print(fLangId);
      out.write("\")< 0)\r\n     {\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n   if((parent.strToInteger(trim(document.f1.rangefrom.value), \"");
      out.print(fLangId);
      out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeTooLong").toString()));
      // This duplicate check parses rangefrom with strToNumber for every type and compares it with
      // each existing rangeFrom. If the start already exists, the range is rejected, so two rows
      // can never share a start.
      out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n    \r\n  for(var i=0;i<newRange.length;i++)\r\n  {\r\n  \r\n  \tif(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
      out.print(fLangId);
      out.write("\")))\r\n  \t==newRange[i].rangeFrom){\r\n  \t\tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("rangeFromSame").toString()));
      // Discount checks depend on the type. Percent must be an integer from 0 to 100. Value must
      // be valid, non-negative currency of at most 14 characters and must not exceed the range
      // start; for example, a start of 50 with a discount of 60 raises discountOverRange. Any
      // other type gets no discount check.
      out.write("');\r\n  \t\tdocument.f1.rangefrom.select();\r\n\t  return false;\r\n  \t}\r\n  }\r\n  \r\n  // check in cell \"discount\"\r\n  if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n  {\r\n    if ( !isValidPercentage(trim(document.f1.discount.value),\"");
      out.print(fLangId);
      out.write("\")) \r\n      {\r\n\t parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("percentageInvalid").toString()));
      out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n     }\r\n  }\r\n  else if (whichDiscountType == \"OrderLevelValueDiscount\")\r\n  {\r\n    if(!parent.isValidCurrency(trim(document.f1.discount.value),fCurr,\"");
      out.print(fLangId);
      out.write("\"))\r\n    {\r\n\t parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("discountNotNumber").toString()));
      out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    \t\r\n    }\r\n    \r\n    if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr, \"");
      out.print(fLangId);
      out.write("\") <0)\r\n    {\r\n\t parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("discountNotNumber").toString()));
      out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    \t\r\n    }\r\n    \r\n   if((parent.currencyToNumber(trim(document.f1.discount.value),fCurr, \"");
      out.print(fLangId);
      out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("currencyTooLong").toString()));
      out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n   \r\n   if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr, \"");
      out.print(fLangId);
      out.write("\")>eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
      out.print(fLangId);
      out.write("\"))))\r\n   {\r\n    parent.alertDialog('");
      out.print(UIUtil.toJavaScript(fMessages.get("discountOverRange").toString()));
      // formatRanges makes one object per range with rangeFrom, discount and a rangeTo that starts
      // at the large marker value printed next. The marker stays on the last row and means the
      // range is open-ended.
      out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n   \r\n  }\r\n  return true;\r\n}   \r\n\r\n//format the ranges in the frame, convert to from and to object \r\nfunction formatRanges(ranges,values)\r\n{  \r\n  var aRangeDisplay = new Array();\r\n     \r\n  for(var i=0;i<ranges.length;i++) {\r\n    var aRange=new Object;\r\n    aRange.rangeFrom = ranges[i];\r\n    aRange.rangeTo = ");
      // The same literal is printed again where the table compares rangeTo to it to show the andUp
      // label. The two must stay identical or the last row prints the raw number.
      out.print("999999999999999.99999");
      out.write(";\r\n    aRange.discount= values[i];\r\n    aRangeDisplay[i]=aRange;   \t\r\n  }\r\n  \r\n  //format RangeTo\r\n  var increValue= 1;      \r\n  if ( whichDiscountType == \"OrderLevelPercentDiscount\" ) \r\n    increValue = 1 / Math.pow(10,parent.numericInfo[fCurr][\"");
      out.print(fLangId);
      // Each rangeTo except the last becomes the next rangeFrom minus increValue. increValue is 1,
      // or for the percent type one unit of the currency's smallest fraction. With minFrac 2,
      // ranges [0,100] give a first rangeTo of 99.99. The value type keeps a step of 1, giving 99.
      out.write("\"][\"currency\"][\"minFrac\"]);    \r\n  if(ranges.length>1)      \r\n    for(var i=0; i<ranges.length-1;i++)\r\n       aRangeDisplay[i].rangeTo=eval(parseFloat(aRangeDisplay[i+1].rangeFrom) - parseFloat(increValue)); \r\n  \r\n  return aRangeDisplay;\r\n}\r\n</SCRIPT>\r\n<H1>");
      out.print(fMessages.get("RLAddRangeWindowTitle"));
      out.write("</H1>\r\n\r\n\t   <P>");
      out.print(fMessages.get("rangeToMsg"));
      out.write("</P>\r\n\t\r\n<FORM NAME=\"f1\">\r\n \t");
      out.print(fMessages.get("discountRangeFrom"));
      // maxLength 14 matches the 14-character limit that validatePanelData applies to the parsed
      // start.
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n<BR>\t\r\n\t\t  \t\r\n<INPUT TYPE='TEXTFIELD' NAME='rangefrom' VALUE=\"\" LENGTH=10 maxLength=14><BR><BR>\r\n        \r\n<SCRIPT Language=\"JavaScript\">\r\nif(whichDiscountType == \"OrderLevelPercentDiscount\")\r\n{\r\n\t    // label should represent the percentage value for discount\r\n\t\tdocument.write(\"");
      out.print(UIUtil.toJavaScript((String)fMessages.get("discountInPercent")));
      out.write("\");\r\n}\r\nelse if (whichDiscountType == \"OrderLevelValueDiscount\")\r\n{\r\n   \t \tdocument.write(\"");
      out.print(UIUtil.toJavaScript((String)fMessages.get("discountRate")));
      out.write("\"+\"(\"+fCurr+\")\");\r\n}\r\n</SCRIPT>\r\n<BR>\t \r\n<INPUT TYPE='TEXTFIELD' NAME='discount' VALUE=\"\" LENGTH=10><BR><BR>\r\n</FORM>\r\n<P>");
      out.print(fMessages.get("currentRange"));
      out.write("</P> \r\n<FORM NAME=\"rangeForm\">\r\n<table class=\"list\" width = \"60%\" summary=");
      out.print(fMessages.get("discountRangeTblMsg") );
      // discountType() writes the currency in brackets for order-level types and the localized
      // byUnit text otherwise. Each header cell calls it, so the labels follow the range type.
      out.write(">\r\n<TR class=\"list_roles\"> \r\n   <TH WIDTH=\"20%\" id=\"t1\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
      out.print(fMessages.get("discountRangeFrom"));
      out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>\r\n   <TH WIDTH=\"20%\" id=\"t2\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
      out.print(fMessages.get("discountRangeTo"));
      // A discount column header is written only for the two order-level types, so other types get
      // a two-column table.
      out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>   \r\n    \r\n   <SCRIPT LANGUAGE=\"JavaScript\">\r\n  if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
      out.print(UIUtil.toJavaScript((String)fMessages.get("discountInPercent")));
      out.write("');\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n   else if (whichDiscountType == \"OrderLevelValueDiscount\")\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
      out.print(UIUtil.toJavaScript((String)fMessages.get("discountRate")));
      // Rows are written only where rangeTo is above zero. For example, integer ranges [0,1] give
      // the first row a rangeTo of 1 − 1 = 0, so that row is hidden. Visible rows alternate
      // between list_row1 and list_row2.
      out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n       \r\n   </script>\r\n</TR>\r\n\r\n<script>\r\n  newRange = formatRanges(ranges,values);\r\n\r\n   if(newRange.length>0) {\r\n    var classId = \"list_row1\";\r\n   \r\n    for (var i=0; i < newRange.length; i++)  \r\n      if(eval(newRange[i].rangeTo)>0)     \r\n      {\t\r\n      \r\n         document.writeln('<TR CLASS='+classId+'>');\r\n         document.writeln('<TD CLASS=\"list_info1\" headers=\"t1\">'  + showFormatRange(newRange[i].rangeFrom)+ '</TD>');\r\n         if(newRange[i].rangeTo==");
      out.print("999999999999999.99999");
      out.write(" ) \r\n              document.writeln('<TD CLASS=\"list_info1\" headers=\"t2\">' + '");
      out.print(UIUtil.toJavaScript((String)fMessages.get("andUp")));
      // The no-ranges message appears only when the array is empty. After that, the parent frame
      // is told the content is loaded, so this call must stay at the end of the body script.
      out.write("' + '</TD>');\r\n         else\t \r\n              document.writeln('<TD CLASS=\"list_info1\" headers=\"t2\">' + showFormatRange(newRange[i].rangeTo) + '</TD>');\r\n         document.writeln('<TD CLASS=\"list_info1\" headers=\"t3\">' + showFormatDiscount(newRange[i].discount) + '</TD>');\r\n         document.writeln('</TR>');\r\n\r\n         if (classId == \"list_row1\")\r\n            classId = \"list_row2\";\r\n         else\r\n            classId = \"list_row1\"\r\n         \r\n      }\r\n   }\r\n   \r\n   document.writeln('</TABLE>');\r\n   document.writeln('</FORM>');\r\n   \r\n   if(newRange.length==0)\r\n   \tdocument.write('<P>");
      out.print(UIUtil.toJavaScript((String)fMessages.get("discountNoRanges")));
      out.write("</P>');\r\n\r\n   parent.setContentFrameLoaded(true);\r\n   \r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
    } catch (Throwable t) {
        // Clears output that has not yet been flushed, so partial page text is not mixed with the
        // error handling output.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every exit, including the early return when CommandContext is missing. Leftover
      // tags are released first, then the page context is returned to the factory, which is done
      // only if the factory was obtained.
      while (!_jspx_TagStack.empty())
        ((Tag)_jspx_TagStack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
