/*
 * Renders the "add discount range" page of the discount wizard as an HTML page with embedded
 * JavaScript. The server side reads the request's CommandContext for language and locale, loads
 * the localized wizard strings, and writes markup with those strings and the language id spliced
 * into script calls. The browser side reads and writes the wizard's shared state through
 * top.getData and top.saveData (the keys rangeType, discSubType, discCurr and discountRanges).
 * validatePanelData must pass before savePanelData adds the new range, sorts the list by starting
 * value and reloads the ranges page.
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
 * Serves one page per request; all per-request values are locals of _jspService, and the only
 * shared state is the static init flag.
 */
public class _DiscountWizardRanges_5F_Add extends HttpJspBase
{
  /**
   * Shared by every instance because it is static, while the lock below is taken on the instance.
   */
  private static boolean _jspx_inited = false;
  static final String fHeader = "";

  /**
   * Has an empty body, so the one-time init step below only flips the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
 throws IOException, ServletException
  {
	JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    
    // Anything left on this stack is released in the finally block, after both a normal finish and
    // a failure.
    Stack jspxTags = new Stack();

    try {
      // Checked once without the lock so later requests skip synchronization, and again inside it
      // so two first requests arriving together do not both run the init.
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
        // The arguments ask for no session, an 8192-byte output buffer and automatic flushing when
        // that buffer fills.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        // All page text goes through this writer, so the header calls below still work while the
        // output stays buffered and uncommitted.
        out = pageContext.getOut();
        out.write("\r\n<!--==========================================================================\r\nLicensed Materials - Property of Acme\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  Acme Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
        out.write("<!--==========================================================================\r\nLicensed Materials - Property of Acme\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  Acme Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\r\n===========================================================================-->\r\n");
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
        out.write(" \r\n");
        out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // Declares UTF-8 for the page so the localized strings written later are sent in that
        // encoding, in place of the ISO-8859-1 type set earlier.
        response.setContentType("text/html;charset=UTF-8");
        out.write("\r\n\r\n");
        // This header, together with the Expires date of 0 and Cache-Control below, keeps browsers
        // and proxies from reusing an old copy, so the range table always shows the current wizard
        // state.
        response.setHeader("Pragma", "No-cache");
        out.write("\r\n");
        response.setDateHeader("Expires", 0);
        out.write("\r\n");
        response.setHeader("Cache-Control", "no-cache");
        out.write("\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n\r\n");

  // Without a command context there is no language or locale to render with, so the page stops
  // after the markup already written.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  if (cmdContext == null) return;
  // The language id is written into every parse and format call in the script, so numbers typed by
  // the user are read with their own locale's separators.
  String langId = cmdContext.getLanguageId().toString();
  cmdContext.getStoreId();
  Locale loc = cmdContext.getLocale();
  // Gives the table of localized labels and messages for this locale; every get on it below
  // assumes the key exists, since toString or a cast is applied to the result.
  Hashtable discWizardNLS = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS", loc);
  String cssFile = UIUtil.getCSSFile(loc);
  // Holds the no-cache meta tags and the stylesheet link for the locale; it is printed into the
  // HEAD below.
  String fHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='"+cssFile+"' type='text/css'>";

        out.write("\r\n\r\n\r\n<HTML>\r\n<TITLE>");
        // Labels that land in HTML text are printed as they are, while those placed inside
        // JavaScript string literals go through UIUtil.toJavaScript first.
        out.print(discWizardNLS.get("addRangeWindowTitle"));
        out.write("</TITLE>\r\n<HEAD>\r\n");
        out.print(fHeader);
        // discountType writes the unit shown after the range headings: the currency code when
        // rangeType is 0, or the localized "by unit" text otherwise. cancelAction returns to the
        // ranges page without saving anything.
        out.write(" \r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n</HEAD>\r\n<BODY CLASS=\"content\" ONLOAD=\"document.f1.rangefrom.focus();\">\r\n<SCRIPT>\r\n//global var to get the selected currency\r\nvar fCurr=top.getData(\"discCurr\");\r\n\r\nfunction discountType()\r\n{\r\n  if(top.getData(\"rangeType\")==0)\r\n    document.write(\"(\"+fCurr+\")\");\r\n  else\r\n    document.write('");
        out.print( UIUtil.toJavaScript((String)discWizardNLS.get("byUnit")));
        // savePanelData builds the new range only after validation passes. Quantity ranges
        // (rangeType 1) read the start as an integer, and currency ranges read it as an amount in
        // the wizard currency.
        out.write("');\r\n}\r\n\r\n\r\nfunction cancelAction()\r\n{\r\n  parent.location.replace(\"WizardView?XMLFile=discount.discountWizard&startingPage=DiscountWizardRanges\");\r\n\r\n}\r\n////////////////////////////////////////////////////////////\r\n// Add new range to the state of info\r\n////////////////////////////////////////////////////////////\r\nfunction savePanelData() \r\n{     \r\n if(validatePanelData())\r\n {\r\n  var datasent = new Object;\r\n  var whichDiscountType = top.getData(\"rangeType\");\r\n  var ranges = new Array();\r\n  if(top.getData(\"discountRanges\"))\r\n      ranges = top.getData(\"discountRanges\");\r\n  \r\n  if ( whichDiscountType == 1 )\r\n  { \r\n\tdatasent.rangeFrom = parent.strToInteger(trim(document.f1.rangefrom.value),\"");
        out.print(langId);
        out.write("\");\r\n  }\r\n  else\r\n  {\r\n  \tdatasent.rangeFrom = parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
        out.print(langId);
        out.write("\");\r\n  }\r\n\r\n  datasent.rangeTo = ");
        // Every new range gets this value as its end. The table later shows any end equal to it
        // with the "and up" label, so each added range is shown as open-ended.
        out.print("999999999999999.99999");
        // discSubType 0 means the discount is a percentage and is read as a plain number; any
        // other value reads it as a currency amount.
        out.write(";\r\n\r\n  if(top.getData(\"discSubType\")==0)\r\n  {\r\n  \t//percent discount\r\n  \tdatasent.discount=parent.strToNumber(trim(document.f1.discount.value),\"");
        out.print(langId);
        out.write("\");\r\n  \r\n  }\r\n  else\r\n  {\r\n  \t//currency discount\r\n  \tdatasent.discount = parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
        out.print(langId);
        // When the list is still empty and the first start is above zero, a zero-discount range
        // from 0 is added first. Example: entering 100 with 10 gives [{from 0, discount 0}, {from
        // 100, discount 10}].
        out.write("\");\r\n  }\r\n  \r\n     if((ranges.length==0)&&(eval(datasent.rangeFrom)>0))\r\n   {\r\n         var bRange=new Object;\r\n  \t\r\n  \tbRange.rangeFrom = 0;\r\n  \tbRange.rangeTo = ");
        out.print("999999999999999.99999");
        // The nested loops sort the list ascending by start by swapping start and discount between
        // entries. The result is stored under discountRanges, and the ranges page is reloaded.
        // showFormatRange formats a quantity with no decimals or an amount in the wizard currency.
        out.write(";\r\n  \tbRange.discount=0;\r\n  \tranges[0]=bRange;\r\n  }\r\n  \r\n   ranges[ranges.length]=datasent;\r\n   \r\n       //sorting\r\n    for(var i=0;i<ranges.length-1;i++)\r\n     for(var j=i+1;j<ranges.length;j++)\r\n      if(eval(ranges[i].rangeFrom)>eval(ranges[j].rangeFrom))\r\n      {\r\n      var temp=ranges[j].rangeFrom;\r\n      ranges[j].rangeFrom=ranges[i].rangeFrom;\r\n      ranges[i].rangeFrom=temp;\r\n        \r\n      temp=ranges[j].discount;\r\n      ranges[j].discount=ranges[i].discount;\r\n      ranges[i].discount=temp;\r\n       } \r\n  \r\n  top.saveData(ranges,\"discountRanges\");\r\n  parent.location.replace(\"WizardView?XMLFile=discount.discountWizard&startingPage=DiscountWizardRanges\");\r\n  }\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  var whichDiscountType = top.getData(\"rangeType\");\r\n  if ( whichDiscountType == 1 ) {\r\n\t   // This is the quantity\r\n\treturn parent.numberToStr(range.toString(),\"");
        out.print(langId);
        out.write("\",0);\t   \r\n  }\r\n  else if(whichDiscountType == 0){\r\n  // this is a $ value\r\n  \treturn parent.numberToCurrency(range.toString(),fCurr,\"");
        out.print(langId);
        out.write("\");\r\n  }\r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n if (top.getData(\"discSubType\")==0)\r\n      return parent.numberToStr(d.toString(),\"");
        out.print(langId);
        // showFormatDiscount formats the same way, but picks the form from discSubType rather than
        // rangeType.
        out.write("\",0);\r\n else\r\n      return parent.numberToCurrency(d.toString(),fCurr,\"");
        out.print(langId);
        // isValidPercentage accepts an integer from 0 to 100, so 150 and -5 fail.
        // validatePanelData stops at the first failing check, shows its message and selects the
        // field at fault.
        out.write("\");\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction validatePanelData() {\r\n\r\n  // check for value of 'range from', the value of range from should be larger than\r\n  // the value of range to in the previous range (row)\r\n    \t\r\n  var whichDiscountType = top.getData(\"rangeType\");\r\n  if ( whichDiscountType == 1 ) \r\n  {\r\n\t   // This is the quantity range\r\n\r\n     if ( !parent.isValidInteger(trim(document.f1.rangefrom.value), \"");
        out.print(langId);
        out.write("\"))\r\n     {\r\n        // range from must be a integer\r\n   \t  parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeFromNotNumber").toString()));
        out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n     if(parent.strToInteger(trim(document.f1.rangefrom.value), \"");
        out.print(langId);
        out.write("\")< 0)\r\n     {\r\n   \t  parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeFromNotNumber").toString()));
        // The length test is on the string form of the parsed number and matches the field's
        // maxlength of 14. For example, 123456789012345 has 15 characters and is rejected as too
        // long.
        out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     }\r\n     \r\n   if((parent.strToInteger(trim(document.f1.rangefrom.value), \"");
        out.print(langId);
        out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeTooLong").toString()));
        // Currency starts get the same three checks as quantity starts: valid format for the
        // currency, not negative, and no more than 14 characters.
        out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  else if ( whichDiscountType == 0)\r\n  {\r\n  \t//this is a $ value range\r\n  \tif(!parent.isValidCurrency(trim(document.f1.rangefrom.value),fCurr,\"");
        out.print(langId);
        out.write("\"))\r\n  \t{\r\n        // range from must be a currency value\r\n   \t  parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeFromNotNumber").toString()));
        out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     \t}\r\n     \t\r\n     \tif(parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
        out.print(langId);
        out.write("\")<0)\r\n     \t{\r\n        // range from must >=0\r\n   \t  parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeFromNotNumber").toString()));
        out.write("');\r\n   \t  document.f1.rangefrom.select();\r\n   \t  return false;\r\n     \t}\r\n    if((parent.currencyToNumber(trim(document.f1.rangefrom.value),fCurr,\"");
        out.print(langId);
        out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeTooLong").toString()));
        // A start equal to an existing start is refused, because two ranges cannot begin at the
        // same value. For example, if a range from 100 exists, entering 100 again shows the
        // rangeFromSame message.
        out.write("');\r\n   \tdocument.f1.rangefrom.focus();\r\n   \tdocument.f1.rangefrom.select();\r\n   \treturn false;\r\n   }\r\n  }\r\n  \r\n  var ranges = new Array();\r\n  if(top.getData(\"discountRanges\"))\r\n      ranges = top.getData(\"discountRanges\"); \r\n  \r\n  for(var i=0;i<ranges.length;i++)\r\n  {\r\n  \r\n  \tif(eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
        out.print(langId);
        out.write("\")))\r\n  \t==ranges[i].rangeFrom){\r\n  \t\tparent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("rangeFromSame").toString()));
        // The discount field is checked by discSubType: a percentage must pass isValidPercentage,
        // and a currency discount must be valid, not negative and no more than 14 characters.
        out.write("');\r\n  \t\tdocument.f1.rangefrom.select();\r\n\t  return false;\r\n  \t}\r\n  }\r\n  \r\n  // check in cell \"discount\"\r\n  if (top.getData(\"discSubType\")==0)\r\n  {\r\n    if ( !isValidPercentage(trim(document.f1.discount.value),\"");
        out.print(langId);
        out.write("\")) \r\n      {\r\n\t parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("percentageInvalid").toString()));
        out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n     }\r\n  }\r\n  else\r\n  {\r\n    if(!parent.isValidCurrency(trim(document.f1.discount.value),fCurr,\"");
        out.print(langId);
        out.write("\"))\r\n    {\r\n\t parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("discountNotNumber").toString()));
        out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    \t\r\n    }\r\n    \r\n    if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
        out.print(langId);
        out.write("\") <0)\r\n    {\r\n\t parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("discountNotNumber").toString()));
        out.write("'); \r\n\t document.f1.discount.select();\r\n\t return false;\r\n    \t\r\n    }\r\n    \r\n   if((parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
        out.print(langId);
        out.write("\")).toString().length >14)\r\n   {\r\n   \tparent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("currencyTooLong").toString()));
        // For a currency discount on a currency range, the discount may not exceed the range
        // start. For example, a start of 50 with a discount of 60 shows discountOverRange.
        out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n   }\r\n   \r\n   if(whichDiscountType == 0)\r\n   {\r\n    if(parent.currencyToNumber(trim(document.f1.discount.value),fCurr,\"");
        out.print(langId);
        out.write("\")>eval(parseFloat(parent.strToNumber(trim(document.f1.rangefrom.value), \"");
        out.print(langId);
        out.write("\"))))\r\n    {\r\n    parent.alertDialog('");
        out.print( UIUtil.toJavaScript(discWizardNLS.get("discountOverRange").toString()));
        out.write("');\r\n   \tdocument.f1.discount.focus();\r\n   \tdocument.f1.discount.select();\r\n   \treturn false;\r\n    }\r\n   }\r\n  }\r\n  return true;\r\n}   \r\n\r\n</SCRIPT>\r\n<H1>");
        out.print(discWizardNLS.get("addRangeWindowTitle"));
        out.write("</H1>\r\n\r\n\t   <P>");
        out.print(discWizardNLS.get("rangeToMsg"));
        // The form is named f1 because every script function above reads document.f1.rangefrom and
        // document.f1.discount, and the body's onload handler puts focus on rangefrom.
        out.write("</P>\r\n\t\r\n   <FORM NAME=\"f1\">\r\n \t");
        out.print(discWizardNLS.get("discountRangeFrom"));
        // The discount label is chosen in the browser, since discSubType lives only in the wizard
        // state: a percent label, or a rate label followed by the currency code.
        out.write("<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n \t<BR>\t\r\n\r\n\t\t  \t\r\n\t<INPUT TYPE='TEXTFIELD' NAME='rangefrom' VALUE=\"\" LENGTH=10 maxlength=14><BR><BR>\r\n        \r\n        <SCRIPT Language=\"JavaScript\">\r\n\tif(top.getData(\"discSubType\")==0)\r\n\t{\r\n\t    // label should represent the percentage value for discount\r\n\t\tdocument.write(\"");
        out.print( UIUtil.toJavaScript((String)discWizardNLS.get("discountInPercent")));
        out.write("\");\r\n\t }\r\n\telse\r\n\t{\r\n   \t \tdocument.write(\"");
        out.print( UIUtil.toJavaScript((String)discWizardNLS.get("discountRate")));
        out.write("\"+\"(\"+fCurr+\")\");\r\n   \t }\r\n\t   </SCRIPT>\r\n\t   <BR>\t \r\n\t<INPUT TYPE='TEXTFIELD' NAME='discount' VALUE=\"\" LENGTH=10 maxlength=14><BR><BR>\r\n   </FORM>\r\n<P>");
        out.print(discWizardNLS.get("currentRange"));
        // The table summary attribute is written without quotes around the localized text.
        out.write("</P> \r\n<FORM NAME=\"rangeForm\">\r\n<table class=\"list\" width = \"60%\" summary=");
        out.print(discWizardNLS.get("discountRangeTblMsg"));
        out.write(">\r\n<TR class=\"list_roles\"> \r\n   <TH WIDTH=\"20%\" id=\"t1\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
        out.print(discWizardNLS.get("discountRangeFrom"));
        out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>\r\n   <TH WIDTH=\"20%\" id=\"t2\">\r\n       <TABLE class=\"list_role_off\">\r\n          <TR>\r\n   \t\t<TD class=\"list_header\">");
        out.print(discWizardNLS.get("discountRangeTo"));
        // The third column heading is written by script for the same reason as the discount label:
        // it depends on discSubType.
        out.write("\r\n   \t\t\t<SCRIPT LANGUAGE=\"JavaScript\">discountType()</script>\r\n    \t\t</TD>\r\n    \t </TR>\r\n       </TABLE>\r\n   </TH>   \r\n    \r\n   <SCRIPT LANGUAGE=\"JavaScript\">\r\n  if (top.getData(\"discSubType\")==0)\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
        out.print( UIUtil.toJavaScript((String)discWizardNLS.get("discountInPercent")));
        out.write("');\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n   else\r\n   {\r\n      document.write('<TH WIDTH=\"20%\" id=\"t3\"> <TABLE class=\"list_role_off\"> <TR><TD class=\"list_header\">'+'");
        out.print( UIUtil.toJavaScript((String) discWizardNLS.get("discountRate")));
        // Shows stored ranges whose end is above zero, alternating list_row1 and list_row2 for
        // each row written. Starts go through showFormatRange and discounts through
        // showFormatDiscount.
        out.write("');\r\n      document.write(\"(\"+fCurr+\")\");\r\n      document.write('</TD></TR></TABLE></TH>')\r\n   }\r\n       \r\n   </script>\r\n</TR>\r\n\r\n<script>\r\n   if(top.getData(\"discountRanges\"))\r\n   {\r\n      var ranges=top.getData(\"discountRanges\");\r\n      \r\n      var classId = \"list_row1\";\r\n\r\n      for (var i=0; i < ranges.length; i++)  \r\n      if(eval(ranges[i].rangeTo)>0)     \r\n      {\t\r\n      \r\n         document.writeln('<TR CLASS='+classId+'>');\r\n         document.writeln('<TD CLASS=\"list_info1\" headers=\"t1\">'  + showFormatRange(ranges[i].rangeFrom)+ '</TD>');\r\n         if(ranges[i].rangeTo==");
        out.print("999999999999999.99999");
        // An end equal to the open-ended marker is shown as the localized "and up" text instead of
        // a number.
        out.write(" ) \r\n              document.writeln('<TD CLASS=\"list_info1\" headers=\"t2\">' + '");
        out.print( UIUtil.toJavaScript((String)discWizardNLS.get("andUp")));
        // The table and form are closed whether or not any ranges exist; the "no ranges" message
        // appears only when the wizard holds no discountRanges at all.
        out.write("' + '</TD>');\r\n         else\t \r\n              document.writeln('<TD CLASS=\"list_info1\" headers=\"t2\">' + showFormatRange(ranges[i].rangeTo) + '</TD>');\r\n         document.writeln('<TD CLASS=\"list_info1\" headers=\"t3\">' + showFormatDiscount(ranges[i].discount) + '</TD>');\r\n         document.writeln('</TR>');\r\n\r\n         if (classId == \"list_row1\")\r\n            classId = \"list_row2\";\r\n         else\r\n            classId = \"list_row1\"\r\n         \r\n      }\r\n   }\r\n   \r\n   document.writeln('</TABLE>');\r\n   document.writeln('</FORM>');\r\n   \r\n   if(!top.getData(\"discountRanges\"))\r\n   \tdocument.write('<P>");
        out.print( UIUtil.toJavaScript((String)discWizardNLS.get("discountNoRanges")));
        // Turns off the wizard's progress indicator once the page body has been written.
        out.write("</P>');\r\n\r\n   top.showProgressIndicator(false);\r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
      } catch( Throwable t ) {
        // Throws away buffered output so a partly written page is not sent ahead of the error
        // handling.
        if ( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        // If the failure came before the page context was created, the exception is not passed on
        // here.
        if ( pageContext != null ) pageContext.handlePageException( t );
      } finally {
        while( !jspxTags.empty() )
           ((Tag)jspxTags.pop()).release();
        // Returns the page context to the factory on every path, including the early return when
        // there is no command context.
        if ( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
      }
  }
}
