/*
 * Serves an HTML page for editing one tier of a promotion's discount ranges: its start value and
 * its discount, shown above a read-only table of every current range. The server side sets
 * no-cache headers, reads the CommandContext request attribute for the language and locale, looks
 * up the localized text table and writes the page, placing the language id and localized strings
 * into inline JavaScript. In the browser, the page reads the range arrays, discount type, currency
 * and edit index that earlier pages stored through top.getData. It fills the form on load and, on
 * save, validates the input, writes the arrays back with top.saveData and sends the parent frame
 * back to the ranges page. The parent frame must supply the conversion, validation and dialog
 * functions the script calls, such as numberToStr, currencyToNumber, isValidInteger and
 * alertDialog.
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

public class _RLProdPromoRanges_5F_Modify extends HttpJspBase {
    static final String fHeader = "";
    /**
     * Static flag shared by every instance, so the empty init hook below runs on the first request
     * and is then skipped.
     */
    private static boolean _jspx_inited = false;

    /**
     * Init hook called once under the lock in _jspService; it has no body, so it does no setup.
     */
    public final void _jspx_init()
            throws JspException {}

    /**
     * Builds the whole response in one pass. Nothing past the cache headers is written unless the
     * request carries a CommandContext attribute, and any Throwable is passed to the page
     * context's exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        // Collects tag handlers that the finally block pops and releases, however the method
        // exits.
        Stack _jspx_resourceInjectorStack = new Stack();
        try {
            // The flag is tested again inside the lock, so a thread that waited for the lock does
            // not run the init a second time.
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
            // The arguments ask for no error page, no HTTP session, an 8192-character buffer and
            // auto-flush, so output stays discardable by the catch block until that much is
            // written.
            pageContext = _jspxFactory.getPageContext(this, request,
                    response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            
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
                response.setContentType("text/html;charset=UTF-8");
            
out.write("\r\n\r\n");
            
                // These three headers keep the browser from reusing a stale copy, which would show
                // ranges that are out of date after an edit.
                response.setHeader("Pragma", "No-cache");
            
out.write("\r\n");
            
                // A date value of 0 is the epoch, so the page counts as already expired.
                response.setDateHeader("Expires", 0);
            
out.write("\r\n");
            
                response.setHeader("Cache-Control", "no-cache");
            
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
    // Stays null when there is no CommandContext, but in that case nothing that prints it runs.
    String language = null;
    Hashtable rlPromotionNLS;
        
    // Everything from here to the end of the page sits inside this null check. Without the
    // attribute the client gets only the comment header and blank lines, with no HTML body.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    if(cmdContext != null){
        // The language id is printed as a quoted JavaScript string argument to every parent-frame
        // formatting and parsing call, so numbers are read and shown with that language's
        // separators.
        language = cmdContext.getLanguageId().toString();
        cmdContext.getStoreId();
        Locale messageLocale = (cmdContext.getLocale());
        // The localized string table for the user's locale. Lookups that end in toString() throw
        // on a missing key, and the catch block handles that throw.
        rlPromotionNLS = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS",messageLocale);
        
        // Head markup repeating the no-cache rule as META tags and linking the locale's stylesheet
        // from UIUtil.getCSSFile; it is printed inside HEAD below.
        String metaData = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"+
                        "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"+
                        "<LINK rel='stylesheet' href='" +UIUtil.getCSSFile(messageLocale)+ "' type='text/css'>";
        
    
out.write("\r\n");
out.write("\r\n\r\n");

	// Present when the page is opened from the notebook for an existing calculation code. It
	// decides where Cancel and Save send the parent frame.
	String calCodeId=request.getParameter("calcodeId");

    
// The same localized title is used for the window TITLE and the H1 heading further down.
out.write("\r\n\r\n\r\n<HTML>\r\n<TITLE>");
out.print( rlPromotionNLS.get("RLModifyRangeWindowTitle") );
out.write("</TITLE>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<HEAD>\r\n");
out.print( metaData );
// Script globals read once at load from data the top frame holds: the currency code, the discount
// type, the parallel arrays of range starts and discount values, and the position being edited.
// Every later function reads these shared globals.
out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT language=JavaScript>\r\n\r\n//global var to get the selected currency\r\nvar calCodeId = null;\r\n\r\nvar fCurr=top.getData(\"RLDiscCurr\");\r\nvar newRange= new Array();\r\nvar whichDiscountType = top.getData(\"RLRangeType\");\r\nvar ranges=top.getData(\"RLDiscountRanges\");\r\nvar values=top.getData(\"RLDiscountValues\");\r\nvar index=top.getData(\"RLModifyRangeIndex\");\r\n\r\n</script>\r\n\r\n");
// the id is written unquoted into the script, so only plain numbers are accepted
if(calCodeId != null && !calCodeId.equals("") && calCodeId.matches("\\d+")){ 
// Replaces the null default only for an all-digit id. Otherwise calCodeId stays null, and Cancel
// and Save return to the wizard rather than the notebook.
out.write("\r\n<script language=JavaScript>\r\n\tcalCodeId = ");
out.print(calCodeId);
out.write(";\r\n</script>\r\n");
}
// initializeState fills the form from position index of both arrays. The six Item- and
// Product-level types treat the range start as an integer quantity, and all others format it as
// currency. For example, with index 1 and ranges [10,20,50], the field shows 20 formatted for the
// language.
out.write("\r\n\r\n\r\n</HEAD>\r\n<BODY CLASS=\"content\" ONLOAD=\"initializeState();\">\r\n<SCRIPT language=JavaScript>\r\n\r\n//////////////////////////////////////////////////////////\r\n// Load data and initialize the data from state of info\r\n//////////////////////////////////////////////////////////\r\nfunction initializeState()\r\n{   \r\n  // init\r\n  var modifyEntryOfRangeFrom    = ranges[index];\r\n  \r\n  var modifyEntryOfRangeDiscount= values[index];\r\n  \r\n  \r\n  // add them to GUI\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\")  || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) \r\n  {\r\n  \tdocument.f1.rangefrom.value= parent.numberToStr(modifyEntryOfRangeFrom.toString(),\"");
out.print(language);
out.write("\",0);\r\n  }\r\n  else\r\n  \tdocument.f1.rangefrom.value= parent.numberToCurrency(modifyEntryOfRangeFrom.toString(),fCurr,\"");
out.print(language);
out.write("\");\r\n  \r\n  if(whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n  {\r\n  \t//percent discount\r\n     document.f1.discount.value = parent.numberToStr(modifyEntryOfRangeDiscount.toString(),\"");
out.print(language);
out.write("\", 0);\r\n     \r\n  }\r\n  else if((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n       document.f1.discount.value = parent.numberToCurrency(modifyEntryOfRangeDiscount.toString(),fCurr,\"");
out.print(language);
// discountType writes the column unit inline where it is called: the localized byUnit text for the
// six quantity types, otherwise the currency code in brackets, for example (USD).
out.write("\");\r\n  }\r\n  \r\n  document.f1.rangefrom.focus();\r\n  document.f1.rangefrom.select();\r\n  \r\n}\r\n\r\n\r\nfunction discountType()\r\n{\r\n  if((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n    document.write('");
// The string passes through UIUtil.toJavaScript because it is placed inside a single-quoted script
// literal.
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("byUnit")));
// Cancel and Save pick the same target: the wizard ranges page when calCodeId is null or empty,
// otherwise the notebook ranges page with the id appended. savePanelData changes nothing unless
// validatePanelData returns true, and then it parses the fields back with the same type split as
// initializeState.
out.write("');\r\n  else\r\n    document.write(\"(\"+fCurr+\")\");\r\n}\r\n\r\nfunction cancelAction()\r\n{\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWizardRanges\");\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&startingPage=RLProdPromoWizardRanges&calcodeId=\"+calCodeId);\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////\r\n// Add new range to the state of info\r\n////////////////////////////////////////////////////////////\r\nfunction savePanelData() \r\n{  \r\nif(validatePanelData())\r\n{\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  { \r\n\t// quantity\r\n  ranges[index] = parent.strToInteger(trim(document.f1.rangefrom.value),\"");
out.print(language);
out.write("\");\r\n  }\r\n  else\r\n  {\r\n  ranges[index] = parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
out.print(language);
out.write("\");\r\n  }\r\n  if(whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n  {\r\n  \t//percent discount\r\n  \tvalues[index] = parent.strToInteger(trim(document.f1.discount.value),\"");
out.print(language);
out.write("\");\r\n  }\r\n  else if((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n  \t//currency discount\r\n  \tvalues[index] = parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
out.print(language);
// Both arrays are saved to the top frame before the parent frame is replaced, so the ranges page
// that loads next reads the edited values.
out.write("\");\r\n  }\t\r\n  top.saveData(ranges,\"RLDiscountRanges\");\r\n  top.saveData(values,\"RLDiscountValues\");\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\t\tparent.location.replace(\"WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWizardRanges\");\r\n\t}else\r\n\t{\r\n\t\tparent.location.replace(\"NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&startingPage=RLProdPromoWizardRanges&calcodeId=\"+calCodeId);\r\n\t}\r\n  }\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) {\r\n\t   // This is the quantity\r\n\treturn parent.numberToStr(range.toString(),\"");
out.print(language);
out.write("\",0);\t   \r\n  }\r\n  else{\r\n  // this is a $ value\r\n  \treturn parent.numberToCurrency(range.toString(),fCurr,\"");
out.print(language);
out.write("\");\r\n  }\r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n      return parent.numberToStr(d.toString(),\"");
out.print(language);
out.write("\",0);\r\n else\r\n      return parent.numberToCurrency(d.toString(),fCurr,\"");
out.print(language);
// isValidPercentage accepts only a valid integer from 0 to 100 inclusive, so 100 passes and 101 or
// -1 fails. validatePanelData checks the range start first, as currency for the two Order-level
// types and as an integer for the six quantity types, then its order against neighbours, then the
// discount. It stops at the first failure, shows a localized alert and returns false.
out.write("\");\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction validatePanelData() {\r\n  //check in cell \"range Start\"\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n  {\r\n  \t//this is a $ value range\r\n  \tif(!parent.isValidCurrency(trim(document.f1.rangefrom.value),fCurr,\"");
out.print(language);
out.write("\"))\r\n  \t{\r\n        // range from must be a currency value\r\n   \t  parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeFromNotNumber").toString()) );
// A negative start is rejected with the same message as an unreadable one. This step selects the
// field but does not refocus it.
out.write("');\r\n   \t  document.f1.rangefrom.focus();\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n    }\r\n     \r\n    if(parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
out.print(language);
out.write("\")<0)\r\n    {\r\n        // range from must >=0\r\n   \t  parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeFromNotNumber").toString()) );
out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n    }\r\n     \t\t\r\n    if((parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
out.print(language);
// The limit applies to the string form of the parsed number, so a 15-digit value such as
// 123456789012345 fails with rangeTooLong.
out.write("\")).toString().length >14)\r\n    {\r\n   \tparent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeTooLong").toString()) );
out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n    }\r\n  }  \r\n  else if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) \r\n  {\r\n  // If this is the quantity range\r\n     if ( !parent.isValidInteger(trim(document.f1.rangefrom.value), \"");
out.print(language);
out.write("\"))\r\n     {\r\n        // range from must be a integer\r\n   \t  parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeFromNotNumber").toString()) );
out.write("');\r\n   \t  document.f1.rangefrom.focus();\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n     if(parent.strToInteger(trim(document.f1.rangefrom.value), \"");
out.print(language);
out.write("\")< 0)\r\n     {\r\n   \t  parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeFromNotNumber").toString()) );
out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n   if((parent.strToInteger(trim(document.f1.rangefrom.value), \"");
out.print(language);
out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeTooLong").toString()) );
// With more than one range, the new start must stay strictly between its neighbours. eval turns
// the stored index into a number before the +1 and -1 steps. For example, with ranges [10,20,50]
// and index 1, 50 fails with rangeFromBig, 10 fails with rangeFromSmall and 30 passes. The first
// and last positions are checked on one side only.
out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  \r\n  if(ranges.length>1)\r\n  {\r\n      if(eval(index)<ranges.length-1)\r\n      {\r\n         if(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
out.print(language);
out.write("\")))>= eval(parseFloat(parent.strToNumber(ranges[eval(index)+1]), \"");
out.print(language);
out.write("\" )))\r\n         {\r\n            parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeFromBig").toString()) );
out.write("');\r\n            document.f1.rangefrom.focus();\r\n            document.f1.rangefrom.select();\r\n            return false;\r\n         }\r\n       }\r\n      if(eval(index)>0)\r\n      { \r\n      \tif(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
out.print(language);
out.write("\")))<= eval(parseFloat(parent.strToNumber(ranges[eval(index)-1]), \"");
out.print(language);
out.write("\" )))\r\n      \t{\r\n         \tparent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeFromSmall").toString()) );
// Discount check for the two percent types. Only the Item- and Product-level value types get the
// currency check that follows, so other types skip discount validation.
out.write("');\r\n         \tdocument.f1.rangefrom.focus();\r\n        \tdocument.f1.rangefrom.select();\r\n        \treturn false;\r\n      \t}\r\n      }\r\n   \r\n  }\t \r\n  \r\n  \r\n  // check in cell \"discount\"\r\n\r\n  if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n  {\r\n     if ( !isValidPercentage(trim(document.f1.discount.value),\"");
out.print(language);
out.write("\")) \r\n     {\r\n\t parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("percentageInvalid").toString()) );
out.write("'); \r\n\t document.f1.discount.focus();\r\n\t document.f1.discount.select();\r\n\t return false;\r\n     }\r\n  }\r\n  else if((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n    if(!parent.isValidCurrency(trim(document.f1.discount.value),fCurr,\"");
out.print(language);
out.write("\"))\r\n    {\r\n\t parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("discountNotNumber").toString()) );
// A negative currency discount shows the same message as an unreadable one, and the field is
// selected but not refocused.
out.write("'); \r\n\t document.f1.discount.focus();\r\n\t document.f1.discount.select();\r\n\t return false;\r\n    }\r\n    \r\n    if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
out.print(language);
out.write("\") <0)\r\n    {\r\n\t parent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("discountNotNumber").toString()) );
out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    }\r\n    \r\n   if((parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
out.print(language);
out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
out.print( UIUtil.toJavaScript(rlPromotionNLS.get("currencyTooLong").toString()) );
// formatRanges builds display rows from the two parallel arrays. Each row's upper bound starts at
// the marker printed below and becomes the next row's start minus one step. With ranges
// [10,20,50], the bounds are 19, 49 and the marker.
out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  return true;\r\n}   \r\n\r\n//format the ranges in the frame, convert to from and to object \r\nfunction formatRanges(ranges,values)\r\n{  \r\n  var aRangeDisplay = new Array();\r\n     \r\n  for(var i=0;i<ranges.length;i++) {\r\n    var aRange=new Object;\r\n    aRange.rangeFrom = ranges[i];\r\n    aRange.rangeTo = ");
out.print("999999999999999.99999");
// For OrderLevelPercentDiscount the step is one unit of the currency's smallest fraction, read
// from the parent's numericInfo table. With minFrac 2, the step is 0.01, so the bound below a
// start of 20 is 19.99.
out.write(";\r\n    aRange.discount= values[i];\r\n    aRangeDisplay[i]=aRange;   \t\r\n  }\r\n  \r\n  //format RangeTo\r\n  var increValue= 1;      \r\n  if ( whichDiscountType == \"OrderLevelPercentDiscount\" ) \r\n    increValue = 1 / Math.pow(10,parent.numericInfo[fCurr][\"");
out.print(language);
out.write("\"][\"currency\"][\"minFrac\"]);    \r\n  if(ranges.length>1)      \r\n    for(var i=0; i<ranges.length-1;i++)\r\n       aRangeDisplay[i].rangeTo=eval(parseFloat(aRangeDisplay[i+1].rangeFrom) - parseFloat(increValue)); \r\n  \r\n  return aRangeDisplay;\r\n}\r\n</SCRIPT>\r\n<H1>");
out.print(rlPromotionNLS.get("RLModifyRangeWindowTitle"));
out.write("</H1>\r\n\t   <P>");
out.print(rlPromotionNLS.get("rangeToMsg"));
out.write("</P>\r\n   <FORM NAME=\"f1\">\t  \t \t   \r\n     ");
out.print(rlPromotionNLS.get("prodPromoRangeFrom"));
// The range start field accepts at most 18 characters. The discount field below sets no maxLength.
out.write("<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n     <BR>\t\t  \t\r\n     <INPUT TYPE='TEXTFIELD' NAME='rangefrom' VALUE=\"\" LENGTH=10 maxLength=18><BR><BR>\r\n\t<SCRIPT LANGUAGE=\"JavaScript\">\r\n   if(whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n   {\r\n      document.write('");
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("discountInPercent")));
out.write(" ')\r\n   }\r\n   else if((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n   {\r\n      document.write('");
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("discountRate")));
out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n   }\r\n\t</script>\t\r\n\t <BR>\t \r\n    <INPUT TYPE='TEXTFIELD' NAME='discount' VALUE=\"\" LENGTH=10><BR><BR>\r\n\t\t\r\n   </FORM>\r\n <P>");
out.print(rlPromotionNLS.get("currentRange"));
out.write("</P>  \r\n<FORM NAME=\"rangeForm\">\r\n<table class=\"list\" width = \"60%\" summary=");
out.print(rlPromotionNLS.get("discountRangeTblMsg"));
out.write(">\r\n<TR class=\"list_roles\"> \r\n   <TH WIDTH=\"20%\" id=\"t1\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
out.print(rlPromotionNLS.get("prodPromoRangeFrom"));
out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>\r\n   <TH WIDTH=\"20%\" id=\"t2\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
out.print(rlPromotionNLS.get("prodPromoRangeTo"));
// The third header column is written only for the percent and value discount types. It must match
// the third data cell each row writes.
out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>   \r\n    \r\n   <SCRIPT LANGUAGE=\"JavaScript\">\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\"))\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("discountInPercent")));
out.write("');\r\n      document.write('</TD></TR></TABLE></TH>');\r\n   }\r\n   else if((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("discountRate")));
// Rows whose upper bound is zero or less are skipped. For example, with ranges [0,1], the first
// row's bound is 1 - 1 = 0, so that row is hidden. Row classes alternate between list_row1 and
// list_row2 for each row written.
out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n       \r\n   </script>\r\n</TR>\r\n\r\n<script>\r\n  newRange = formatRanges(ranges,values);\r\n\r\n   if(newRange.length>0)\r\n   {\r\n      var classId = \"list_row1\";\r\n\r\n      for (var i=0; i < newRange.length; i++)\r\n      if(eval(newRange[i].rangeTo)>0)      \r\n      {\r\n         document.writeln('<TR CLASS='+classId+'>');\r\n         document.writeln('<TD headers=\"t1\" CLASS=\"list_info1\">'  + showFormatRange(newRange[i].rangeFrom)+ '</TD>');\r\n         if(newRange[i].rangeTo==");
out.print("999999999999999.99999");
// The last range keeps the marker bound from formatRanges and is labelled with the localized andUp
// text instead of a number.
out.write(" ) \r\n              document.writeln('<TD headers=\"t2\" CLASS=\"list_info1\">'  + '");
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("andUp")));
// The empty-list message is written only when both arrays are empty. Marking the content frame as
// loaded is the script's last step, after the table is written.
out.write("' + '</TD>');\r\n         else\t \r\n              document.writeln('<TD headers=\"t2\" CLASS=\"list_info1\">'  + showFormatRange(newRange[i].rangeTo) + '</TD>');\r\n         document.writeln('<TD headers=\"t3\" CLASS=\"list_info1\">' + showFormatDiscount(newRange[i].discount) + '</TD>');\r\n         document.writeln('</TR>');\r\n\r\n         if (classId == \"list_row1\")\r\n            classId = \"list_row2\";\r\n         else\r\n            classId = \"list_row1\"\r\n         \r\n      }\r\n   }\r\n   \r\n   document.writeln('</TABLE>');\r\n   document.writeln('</FORM>');\r\n   \r\n   if(newRange.length==0)\r\n   \tdocument.write('<P>");
out.print(UIUtil.toJavaScript((String) rlPromotionNLS.get("discountNoRanges")));
out.write("</P>');\r\n\r\n   parent.setContentFrameLoaded(true);\r\n   \r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
}
        } catch (Throwable t) {
            // Buffered output that has not yet been sent is dropped, so the error page does not
            // follow a half-written form.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The finally block runs on both normal and error exits, releasing each stacked tag
            // handler and then returning the page context to the factory.
            while(!_jspx_resourceInjectorStack.empty()) {
                ((Tag)_jspx_resourceInjectorStack.pop()).release();
            }
            // The factory is null only if the failure came before getDefaultFactory returned, and
            // then there is no page context to release.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
