/*
 * Renders a page for changing one entry of an order-level discount range list, and lists all
 * current ranges below the form. The server side reads the CommandContext request attribute, a
 * locale-specific text table and an optional calcodeId parameter, then writes HTML whose
 * JavaScript works on data kept in the top frame: the range type, the currency, the range starts,
 * the discount values and the index of the entry being edited. That script fills the two input
 * fields from the chosen entry, checks edits against the neighbouring ranges, stores them back
 * with top.saveData and returns to the ranges page. Without a CommandContext, only the HTTP
 * headers, comment banners and blank lines are written.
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
 * Has no instance fields, so each request runs entirely within _jspService and only the static
 * init flag is shared between requests.
 */
public class _RLDiscountRanges_5F_Modify
  extends HttpJspBase {


    static final String fHeader = "";

  /**
   * Static, so it is shared by every instance; once it is true, later requests skip the lock in
   * _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Runs at most once, under the lock in _jspService, before the first request writes output; its
   * body is empty.
   */
  public final void _jspx_init()
    throws JspException { }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These stay null until the page context is obtained, which is why the catch and finally
    // blocks test them before use.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Emptied by releaseTags in the finally block, whatever the outcome of the request.
    Stack tagStack = new Stack();

    try {
      // The outer test avoids taking the lock once the flag is set, and the inner test stops a
      // second thread that was waiting on the lock from running _jspx_init again.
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
      // Arguments are no error page, no HTTP session, an 8192-character output buffer and
      // automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Every later write goes into the page context's buffer, so the catch block can still
      // discard output that has not yet been flushed.
      out = pageContext.getOut();

      // Writes the HTML comment banners and the document type and XML declarations that begin
      // every response.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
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
      // Replaces the ISO-8859-1 content type set before the page context was created, so the page
      // is declared as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0L);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      
    // Everything from the HEAD onwards is written only when this attribute is present; otherwise
    // the response ends after the blank lines above.
    CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");

    if(commandContext != null)
    {
        // Printed as a string literal into each generated call to the parent frame's number and
        // currency helpers, so parsing and formatting follow the user's language.
        String language_id = commandContext.getLanguageId().toString();
        commandContext.getStoreId();
        Locale locale     = commandContext.getLocale();
        // Supplies every heading, label and alert text below; where .toString() is called on a key
        // that is missing from the table, the resulting exception goes to the catch block and then
        // to handlePageException.
        Hashtable rloptions = (Hashtable) ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", locale);
        // no-cache meta tags and the locale's style sheet
        String fLang = new StringBuffer().append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(locale)).append("' type='text/css'>").toString();

      out.write("\r\n");
      out.write("\r\n\r\n");
     
  // When this parameter is absent or empty, the script variable calCodeId stays null and Cancel
  // and Save return to the wizard view; otherwise they return to the notebook view with calcodeId
  // appended.
  String calCodeId       = request.getParameter("calcodeId");
 

      out.write("\r\n \r\n<HTML>\r\n<HEAD>\r\n");
      out.print(fLang);
      // Declares page-wide script variables read from the top frame; index selects the entry of
      // ranges and values being edited, and whichDiscountType chooses currency or quantity
      // handling in every function that follows.
      out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<script language=JavaScript>\r\nvar calCodeId = null;\r\n\r\n//global var to get the selected currency\r\nvar fCurr=top.getData(\"RLDiscCurr\");\r\nvar newRange= new Array();\r\nvar whichDiscountType = top.getData(\"RLRangeType\");\r\nvar ranges=top.getData(\"RLDiscountRanges\");\r\nvar values=top.getData(\"RLDiscountValues\");\r\nvar index=top.getData(\"RLModifyRangeIndex\");\r\n</script>\r\n\r\n");
 // The assignment is written only for a non-null, non-empty parameter, and the value goes through
 // UIUtil.toJavaScript before it is placed between the single quotes.
 if(calCodeId != null && !calCodeId.equals("") )
	        {
      out.write("\r\n<script language=JavaScript>\r\n\tcalCodeId = '");
      out.print( UIUtil.toJavaScript(calCodeId) );
      out.write("';\r\n</script>\r\n");
      }
      // initializeState runs on body load. For the two order-level types it shows ranges[index] as
      // currency in fCurr; for any other type it shows the value as a number with 0 decimals. The
      // discount field is filled only for the two order-level types, and it is then focused and
      // selected.
      out.write("\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY CLASS=\"content\" ONLOAD=\"initializeState();\">\r\n\r\n<script language=JavaScript>\r\n//////////////////////////////////////////////////////////\r\n// Load data and initialize the data from state of info\r\n//////////////////////////////////////////////////////////\r\nfunction initializeState()\r\n{   \r\n  // init\r\n  var modifyEntryOfRangeFrom    = ranges[index];\r\n  \r\n  var modifyEntryOfRangeDiscount= values[index];\r\n  \r\n  \r\n  // add them to GUI\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\")) \r\n  {\r\n  \tdocument.f1.rangefrom.value= parent.numberToCurrency(modifyEntryOfRangeFrom.toString(),fCurr,\"");
      out.print(language_id);
      out.write("\");\r\n  }\r\n  else\r\n  \tdocument.f1.rangefrom.value= parent.numberToStr(modifyEntryOfRangeFrom.toString(),\"");
      out.print(language_id);
      out.write("\",0);\r\n  \r\n  if(whichDiscountType == \"OrderLevelPercentDiscount\")\r\n  {\r\n  \t//percent discount\r\n     document.f1.discount.value = parent.numberToStr(modifyEntryOfRangeDiscount.toString(),\"");
      out.print(language_id);
      out.write("\", 0);\r\n     \r\n  }\r\n  else if(whichDiscountType == \"OrderLevelValueDiscount\")\r\n  {\r\n       document.f1.discount.value = parent.numberToCurrency(modifyEntryOfRangeDiscount.toString(),fCurr,\"");
      out.print(language_id);
      // discountType writes the currency code in parentheses for the two order-level types, and
      // the localized byUnit label for any other type; the form and the table headers call it
      // inline.
      out.write("\");\r\n  }\r\n  \r\n  document.f1.rangefrom.focus();\r\n  document.f1.rangefrom.select();\r\n  \r\n}\r\n\r\n\r\nfunction discountType()\r\n{\r\n  if((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n    document.write(\"(\"+fCurr+\")\");\r\n  else\r\n    document.write('");
      out.print(UIUtil.toJavaScript((String)rloptions.get("byUnit")));
      // savePanelData stores nothing unless validatePanelData passes. It then converts both fields
      // back to numbers in place at ranges[index] and values[index], saves both arrays to the top
      // frame and returns with location.replace, the same as cancelAction. Because
      // location.replace replaces the current history entry, the Back button does not return to
      // this page.
      out.write("');\r\n}\r\n\r\nfunction cancelAction()\r\n{\r\n\tif( calCodeId != null && calCodeId != '')\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLDiscountNotebook&startingPage=RLDiscountWizardRanges&calcodeId=\"+calCodeId);\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLDiscountWizard&startingPage=RLDiscountWizardRanges\");\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////\r\n// Add new range to the state of info\r\n////////////////////////////////////////////////////////////\r\nfunction savePanelData() \r\n{  \r\nif(validatePanelData())\r\n{\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n  { \r\n\tranges[index] = parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
      out.print(language_id);
      out.write("\");\r\n  }\r\n  else\r\n  {\r\n  // quantity\r\n  ranges[index] = parent.strToInteger(trim(document.f1.rangefrom.value),\"");
      out.print(language_id);
      out.write("\");\r\n  }\r\n  if(whichDiscountType == \"OrderLevelPercentDiscount\")\r\n  {\r\n  \t//percent discount\r\n  \tvalues[index] = parent.strToInteger(trim(document.f1.discount.value),\"");
      out.print(language_id);
      out.write("\");\r\n  }\r\n  else if(whichDiscountType == \"OrderLevelValueDiscount\")\r\n  {\r\n  \t//currency discount\r\n  \tvalues[index] = parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
      out.print(language_id);
      // showFormatRange and showFormatDiscount format the table cells. Ranges use the same
      // currency-or-quantity rule as the input field. Discounts show as whole numbers for the
      // percent type and as currency for every other type.
      out.write("\");\r\n  }\t\r\n  top.saveData(ranges,\"RLDiscountRanges\");\r\n  top.saveData(values,\"RLDiscountValues\");\r\n\r\n\tif( calCodeId != null && calCodeId != '')\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLDiscountNotebook&startingPage=RLDiscountWizardRanges&calcodeId=\"+calCodeId);\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLDiscountWizard&startingPage=RLDiscountWizardRanges\");\r\n\t}\r\n  }\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\")) {\r\n\t// this is a $ value\r\n  \treturn parent.numberToCurrency(range.toString(),fCurr,\"");
      out.print(language_id);
      out.write("\");\r\n  }\r\n  else{\r\n     // This may be the quantity\r\n\treturn parent.numberToStr(range.toString(),\"");
      out.print(language_id);
      out.write("\",0);\t   \r\n  }\r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n      return parent.numberToStr(d.toString(),\"");
      out.print(language_id);
      out.write("\",0);\r\n else\r\n      return parent.numberToCurrency(d.toString(),fCurr,\"");
      out.print(language_id);
      // isValidPercentage accepts an integer from 0 to 100, so 150 fails the upper test.
      // validatePanelData then checks the range start: it must be a valid currency or integer,
      // must not be negative, and must not be too long. On the first failure it shows the matching
      // message, selects the field and returns false.
      out.write("\");\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction validatePanelData() {\r\n  //check in cell \"range Start\"\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n  {\r\n  \t//this is a $ value range\r\n  \tif(!parent.isValidCurrency(trim(document.f1.rangefrom.value),fCurr,\"");
      out.print(language_id);
      out.write("\"))\r\n  \t{\r\n        // range from must be a currency value\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.focus();\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n    }\r\n     \r\n    if(parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr, \"");
      out.print(language_id);
      out.write("\")<0)\r\n    {\r\n        // range from must >=0\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n    }\r\n     \t\t\r\n    if((parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr, \"");
      out.print(language_id);
      // The length is taken from the parsed number's string, decimal point included:
      // 12345678901.25 is 14 characters and passes, while a 15-digit integer fails with
      // rangeTooLong.
      out.write("\")).toString().length >14)\r\n    {\r\n   \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeTooLong").toString()));
      // For types other than the two order-level ones the range start is a quantity and must parse
      // as an integer, so a decimal entry is rejected with rangeFromNotNumber.
      out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n    }\r\n  }  \r\n  else  \r\n  {\r\n  // If this is the quantity range\r\n     if ( !parent.isValidInteger(trim(document.f1.rangefrom.value), \"");
      out.print(language_id);
      out.write("\"))\r\n     {\r\n        // range from must be a integer\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.focus();\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n     if(parent.strToInteger(trim(document.f1.rangefrom.value), \"");
      out.print(language_id);
      out.write("\")< 0)\r\n     {\r\n   \t  parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeFromNotNumber").toString()));
      out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n   if((parent.strToInteger(trim(document.f1.rangefrom.value), \"");
      out.print(language_id);
      out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeTooLong").toString()));
      // With more than one range, the new start must lie strictly between its neighbours. Example:
      // ranges [0,100,500] and index 1 accept values from 101 to 499 for quantities; 500 gives
      // rangeFromBig and 0 gives rangeFromSmall. The first and last entries are checked against
      // one neighbour only.
      out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  \r\n  if(ranges.length>1)\r\n  {\r\n      if(eval(index)<ranges.length-1)\r\n      {\r\n         if(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
      out.print(language_id);
      out.write("\")))>= eval(parseFloat(parent.strToNumber(ranges[eval(index)+1]), \"");
      out.print(language_id);
      out.write("\" )))\r\n         {\r\n            parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeFromBig").toString()));
      out.write("');\r\n            document.f1.rangefrom.focus();\r\n            document.f1.rangefrom.select();\r\n            return false;\r\n         }\r\n       }\r\n      if(eval(index)>0)\r\n      { \r\n      \tif(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
      out.print(language_id);
      out.write("\")))<= eval(parseFloat(parent.strToNumber(ranges[eval(index)-1]), \"");
      out.print(language_id);
      out.write("\" )))\r\n      \t{\r\n         \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("rangeFromSmall").toString()));
      // Discount checks depend on the type. Percent discounts must pass isValidPercentage, and
      // value discounts must be valid, non-negative currency of at most 14 characters. No discount
      // check is made for other types.
      out.write("');\r\n         \tdocument.f1.rangefrom.focus();\r\n        \tdocument.f1.rangefrom.select();\r\n        \treturn false;\r\n      \t}\r\n      }\r\n   \r\n  }\t \r\n  \r\n  \r\n  // check in cell \"discount\"\r\n\r\n  if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n  {\r\n     if ( !isValidPercentage(trim(document.f1.discount.value),\"");
      out.print(language_id);
      out.write("\")) \r\n     {\r\n\t parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("percentageInvalid").toString()));
      out.write("'); \r\n\t document.f1.discount.focus();\r\n\t document.f1.discount.select();\r\n\t return false;\r\n     }\r\n  }\r\n  else if(whichDiscountType == \"OrderLevelValueDiscount\")\r\n  {\r\n    if(!parent.isValidCurrency(trim(document.f1.discount.value),fCurr,\"");
      out.print(language_id);
      out.write("\"))\r\n    {\r\n\t parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("discountNotNumber").toString()));
      out.write("'); \r\n\t document.f1.discount.focus();\r\n\t document.f1.discount.select();\r\n\t return false;\r\n    }\r\n    \r\n    if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr, \"");
      out.print(language_id);
      out.write("\") <0)\r\n    {\r\n\t parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("discountNotNumber").toString()));
      out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    }\r\n    \r\n   if((parent.currencyToNumber(trim(document.f1.discount.value),fCurr, \"");
      out.print(language_id);
      out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("currencyTooLong").toString()));
      // A value discount may not exceed the range start it belongs to: with a start of 50.00, a
      // discount of 60.00 gives discountOverRange, while a discount of 50.00 is accepted.
      out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n   \r\n   if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr, \"");
      out.print(language_id);
      out.write("\")>eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
      out.print(language_id);
      out.write("\"))))\r\n   {\r\n    parent.alertDialog('");
      out.print(UIUtil.toJavaScript(rloptions.get("discountOverRange").toString()));
      out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  return true;\r\n}   \r\n\r\n//format the ranges in the frame, convert to from and to object \r\nfunction formatRanges(ranges,values)\r\n{  \r\n  var aRangeDisplay = new Array();\r\n     \r\n  for(var i=0;i<ranges.length;i++) {\r\n    var aRange=new Object;\r\n    aRange.rangeFrom = ranges[i];\r\n    aRange.rangeTo = ");
      // open upper bound of the last range
      out.print("999999999999999.99999");
      // formatRanges pairs each start with its discount and derives upper bounds. Every range
      // except the last ends one step below the next start. The step is 1, or 1/10^minFrac of the
      // currency for the percent type. Example: quantity ranges [0,100] become 0–99 and 100
      // upward; percent-type ranges [0,100] with minFrac 2 end at 99.99. The last range keeps the
      // large sentinel printed above as its bound.
      out.write(";\r\n    aRange.discount= values[i];\r\n    aRangeDisplay[i]=aRange;   \t\r\n  }\r\n  \r\n  //format RangeTo\r\n  var increValue= 1;      \r\n  if ( whichDiscountType == \"OrderLevelPercentDiscount\" ) \r\n    increValue = 1 / Math.pow(10,parent.numericInfo[fCurr][\"");
      out.print(language_id);
      out.write("\"][\"currency\"][\"minFrac\"]);    \r\n  if(ranges.length>1)      \r\n    for(var i=0; i<ranges.length-1;i++)\r\n       aRangeDisplay[i].rangeTo=eval(parseFloat(aRangeDisplay[i+1].rangeFrom) - parseFloat(increValue)); \r\n  \r\n  return aRangeDisplay;\r\n}\r\n</SCRIPT>\r\n<H1>");
      out.print( rloptions.get("RLModifyRangeWindowTitle") );
      out.write("</H1>\r\n\t   <P>");
      out.print(rloptions.get("rangeToMsg"));
      out.write("</P>\r\n   <FORM NAME=\"f1\">\t  \t \t   \r\n     ");
      out.print(rloptions.get("discountRangeFrom"));
      // The rangefrom and discount inputs in form f1 are the fields that initializeState fills and
      // that validatePanelData and savePanelData read; maxLength limits the typed start to 21
      // characters.
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n     <BR>\t\t  \t\r\n     <INPUT TYPE='TEXTFIELD' NAME='rangefrom' VALUE=\"\" LENGTH=10 maxLength=21><BR><BR>\r\n\t<SCRIPT LANGUAGE=\"JavaScript\">\r\n   if(whichDiscountType == \"OrderLevelPercentDiscount\")\r\n   {\r\n      document.write('");
      out.print(UIUtil.toJavaScript((String)rloptions.get("discountInPercent")));
      out.write(" ')\r\n   }\r\n   else if(whichDiscountType == \"OrderLevelValueDiscount\")\r\n   {\r\n      document.write('");
      out.print(UIUtil.toJavaScript((String)rloptions.get("discountRate")));
      out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n   }\r\n\t</script>\t\r\n\t <BR>\t \r\n    <INPUT TYPE='TEXTFIELD' NAME='discount' VALUE=\"\" LENGTH=10><BR><BR>\r\n\t\t\r\n   </FORM>\r\n <P>");
      out.print(rloptions.get("currentRange"));
      // A second form holds the read-only table of all current ranges, which shows the saved
      // values rather than the ones being typed.
      out.write("</P>  \r\n<FORM NAME=\"rangeForm\">\r\n<table class=\"list\" width = \"60%\" summary=");
      out.print(rloptions.get("discountRangeTblMsg"));
      out.write(">\r\n<TR class=\"list_roles\"> \r\n   <TH WIDTH=\"20%\" id=\"t1\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
      out.print(rloptions.get("discountRangeFrom"));
      out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>\r\n   <TH WIDTH=\"20%\" id=\"t2\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
      out.print(rloptions.get("discountRangeTo"));
      // The third column header is written only for the two order-level types; its label is
      // discountInPercent or discountRate followed by the currency.
      out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>   \r\n    \r\n   <SCRIPT LANGUAGE=\"JavaScript\">\r\n  if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
      out.print(UIUtil.toJavaScript((String)rloptions.get("discountInPercent")));
      out.write("');\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n   else if(whichDiscountType == \"OrderLevelValueDiscount\")\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
      out.print(UIUtil.toJavaScript((String)rloptions.get("discountRate")));
      // Rows are written only where the upper bound is above 0: quantity ranges [0,1] give the
      // first range an upper bound of 0, so that row is left out. Row classes alternate between
      // list_row1 and list_row2, and each cell's headers attribute links it to a column id.
      out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n       \r\n   </script>\r\n</TR>\r\n\r\n<script>\r\n  newRange = formatRanges(ranges,values);\r\n\r\n   if(newRange.length>0)\r\n   {\r\n      var classId = \"list_row1\";\r\n\r\n      for (var i=0; i < newRange.length; i++)\r\n      if(eval(newRange[i].rangeTo)>0)      \r\n      {\r\n         document.writeln('<TR CLASS='+classId+'>');\r\n         document.writeln('<TD headers=\"t1\" CLASS=\"list_info1\">'  + showFormatRange(newRange[i].rangeFrom)+ '</TD>');\r\n         if(newRange[i].rangeTo==");
      // This must equal the sentinel printed into formatRanges exactly, or the last range would
      // show the number instead of the andUp label.
      out.print("999999999999999.99999");
      out.write(" ) \r\n              document.writeln('<TD headers=\"t2\" CLASS=\"list_info1\">'  + '");
      out.print(UIUtil.toJavaScript((String)rloptions.get("andUp")));
      out.write("' + '</TD>');\r\n         else\t \r\n              document.writeln('<TD headers=\"t2\" CLASS=\"list_info1\">'  + showFormatRange(newRange[i].rangeTo) + '</TD>');\r\n         document.writeln('<TD headers=\"t3\" CLASS=\"list_info1\">' + showFormatDiscount(newRange[i].discount) + '</TD>');\r\n         document.writeln('</TR>');\r\n\r\n         if (classId == \"list_row1\")\r\n            classId = \"list_row2\";\r\n         else\r\n            classId = \"list_row1\"\r\n         \r\n      }\r\n   }\r\n   \r\n   document.writeln('</TABLE>');\r\n   document.writeln('</FORM>');\r\n   \r\n   if(newRange.length=0)\r\n   \tdocument.write('<P>");
      out.print(UIUtil.toJavaScript((String)rloptions.get("discountNoRanges")));
      // Runs after the table and form have been closed, so the parent frame is told the content
      // has loaded only once the whole listing exists.
      out.write("</P>');\r\n\r\n   parent.setContentFrameLoaded(true);\r\n   \r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

	 }

    } catch (Throwable t) {
      // Discards buffered output only when the writer has a buffer, so a failing request does not
      // send half a page before the exception is handled.
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
      // handlePageException deals with the throwable through the page context; with no error page
      // set, it is not forwarded to another page.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The finally block runs on success and on failure, so tags and the page context are
      // released after every request.
      releaseTags(tagStack);
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Pops until empty and calls release on each Tag, so the most recently pushed tag is released
   * first.
   */
  private void releaseTags(Stack tags) {
    while (!tags.empty()) {
      ((Tag)tags.pop()).release();
    }
  }
}
