/*
 * Serves one page of a discount wizard: a form for an order-level percentage discount with an
 * optional minimum purchase amount, plus the browser script that drives it. _jspService sets UTF-8
 * output and no-cache headers, takes the CommandContext from a request attribute for the language
 * and locale, and loads a localized text table. It then writes the page. The page's script reads
 * and updates a promotion object that belongs to the parent frame, so each visit to the panel
 * starts from the values saved on the last one. A static flag makes the empty init hook run only
 * once, and every exit releases the page context.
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
 * Each request runs through _jspService, which builds the whole response in one pass. The only
 * state kept between requests is the static init flag.
 */
public class _RLDiscountPercent extends HttpJspBase {


  static final String fHeader = "";

  /**
   * Static, so it is shared by every instance. It is set to true once _jspx_init has run, and
   * later requests then skip the synchronized block.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the complete HTML page for one request. If the CommandContext attribute is missing, it
   * stops after the leading comment blocks and doctype, so the browser gets no HTML body.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Tags pushed onto this stack are released in the finally block, whether the page ends
    // normally, returns early or fails.
    Stack _jspx_TagStack = new Stack();

    try {
      // The flag is tested again inside the lock, so two requests that reach this point together
      // still call _jspx_init only once.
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
      // Uses no error page URL and no session (false), with an 8192-byte output buffer that
      // flushes itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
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

	// Replaces the ISO-8859-1 charset set at the top, so the localized text written below goes out
	// as UTF-8.
	response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

	response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
	response.setDateHeader("Expires", 0);
      out.write("\r\n");
	response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");

      out.write("\r\n");
      out.write("\r\n\r\n");


	// With no CommandContext there is no language or locale, so the method returns. The finally
	// block still releases the page context.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null)
		return;
    	// The language id is written into several script calls below so that the parent frame
    	// parses and formats numbers and currency for that language.
    	String languageId = cmdContext.getLanguageId().toString();	
    	cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();

	// Any key missing from this table prints as "null" where the value goes straight to out.print.
	// Where toString() is called on it first, a missing key throws a NullPointerException, which
	// the catch block handles.
	Hashtable prop = (Hashtable) ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
	// Printed inside HEAD. It adds a no-cache meta tag, an expires meta tag and a stylesheet link
	// chosen by UIUtil.getCSSFile for the locale.
	java.lang.String Cache = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";

      out.write("\r\n");

      out.write("\r\n\r\n\r\n<HTML>\r\n");

/* Content panel of the RLDiscount wizard.  It prompts the user for the percentage discount
 * and the minimum qualifying amount of the promotion, prefilled from the promotion object
 * held by the parent frame, and writes the entered values back to that object.
 */

      out.write("<HEAD>\r\n<TITLE>");
      out.print( prop.get("RLDiscountPercent_title") );
      out.write("</TITLE>\r\n");
      out.print( Cache );
      // calCodeId is read from the parent's promotion object when the page loads. When it is null
      // or empty, the script hides three other panel tabs, sends Next to RLDiscountWizardRanges,
      // enables that panel on save and shows the multiRangeGuide text.
      out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<script language=JavaScript>\r\n\r\nvar calCodeId = null;\r\nif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t\tcalCodeId = o.");
      out.print( "calcodeId" );
      out.write(";\r\n}\r\n\r\nvar fCurr=parent.getCurrency();\r\n\r\n\r\nfunction initializeState()\r\n{\r\n\tvar percentDiscount;\r\n\tvar hasMin = false;\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t{\r\n\t\t\tvar ranges = o.");
      out.print( "rlRanges" );
      out.write(";\r\n\t\t\tvar values = o.");
      out.print( "rlValues" );
      // initializeState reads the saved arrays in the same layout that savePanelData writes. With
      // two or more ranges and values[0] equal to 0, the percent is values[1] and the minimum is
      // ranges[1]. For example, ranges [0,50] and values [0,10] give 10 percent and a 50 minimum,
      // formatted as currency, with the second radio checked. In every other case values[0] is the
      // percent and "None" is selected.
      out.write(";\r\n\t\t\tif (ranges.length >= 2)\r\n\t\t\t{\r\n\t\t\t\tif(eval(values[0]) == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tpercentDiscount = values[1];\r\n\t\t\t\t\tif (percentDiscount != null && percentDiscount != \"\" && !isNaN(percentDiscount))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.percentageForm.percentageDiscount.value=percentDiscount;\r\n\t\t\t\t\t}\t\r\n\t\t\t\t\tminQual = ranges[1];\r\n\t\t\t\r\n\t\t\t\t\tif ((minQual != null) && (minQual != \"\") && !isNaN(minQual))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t//added for NaN fix\r\n\t\t\t\t\t\thasMin = true;\r\n\t\t\t\t\t\tdocument.percentageForm.minRad[1].checked = true;\t\t\t\r\n\t\t\t\t\t\tdocument.percentageForm.minQual.value=parent.numberToCurrency(minQual,fCurr,\"");
      out.print( languageId );
      out.write("\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tdocument.percentageForm.inCombinationWith.checked = o.");
      out.print( "rlInCombinationWith" );
      out.write(";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.percentageForm.minRad[0].checked = true;\r\n\t\t\t\t\t//added for NaN fix\r\n\t\t\t\t\tpercentDiscount = values[0];\r\n\t\t\t\t\tif (percentDiscount != null && percentDiscount != \"\" && !isNaN(percentDiscount))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.percentageForm.percentageDiscount.value=percentDiscount;\r\n\t\t\t\t\t}\t\r\n\t\t\t\t\tdocument.percentageForm.inCombinationWith.checked = o.");
      out.print( "rlInCombinationWith" );
      // A single range means no minimum. If ranges is empty, the fields keep their defaults, and
      // checkMinArea(false) still hides the minimum area.
      out.write(";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse if (ranges.length == 1)\r\n\t\t\t{\r\n\t\t\t\tdocument.percentageForm.minRad[0].checked = true;\r\n\t\t\t\t//added for NaN fix\r\n\t\t\t\tpercentDiscount = values[0];\r\n\t\t\t\tif (percentDiscount != null && percentDiscount != \"\" && !isNaN(percentDiscount))\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.percentageForm.percentageDiscount.value=percentDiscount;\r\n\t\t\t\t}\t\r\n\t\t\t\tdocument.percentageForm.inCombinationWith.checked = o.");
      out.print( "rlInCombinationWith" );
      // The parent flags percentageInvalid, currencyTooLong and minQualPurchaseAmountInvalid are
      // each removed once read, so they fire only once. Each check returns, so at most one message
      // is shown per load, in that order.
      out.write(";\r\n\t\t\t}\r\n\r\n\t\t      checkMinArea(hasMin);\r\n\t\t}\r\n\t}\r\n\t\r\n    if(calCodeId == null || calCodeId == '')\r\n    {\r\n\t    parent.setPanelAttribute( \"RLDiscountFixed\", \"hasTab\", \"NO\" );\r\n\t    parent.setPanelAttribute( \"RLDiscountShipping\", \"hasTab\", \"NO\" );\r\n\t    parent.setPanelAttribute( \"RLDiscountGWP\", \"hasTab\", \"NO\" );\r\n        parent.TABS.location.reload();  \t\t\t    \r\n\t}  \r\n\t\r\n\tdocument.percentageForm.percentageDiscount.focus();\r\n\tparent.setContentFrameLoaded(true);\r\n\t\r\n\tif (parent.get(\"percentageInvalid\", false)) {\r\n\t\tparent.remove(\"percentageInvalid\");\r\n\t\treprompt(document.percentageForm.percentageDiscount,\"");
      // Each message passes through UIUtil.toJavaScript before it goes inside a double-quoted
      // script string. The same pattern is used at each similar call.
      out.print( UIUtil.toJavaScript(prop.get("percentageInvalid").toString()) );
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\r\n\tif (parent.get(\"currencyTooLong\", false)) {\r\n\t\tparent.remove(\"currencyTooLong\");\r\n\t\treprompt(document.percentageForm.minQual,\"");
      out.print( UIUtil.toJavaScript(prop.get("currencyTooLong").toString()) );
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\r\n\tif (parent.get(\"minQualPurchaseAmountInvalid\", false)) {\r\n\t\tparent.remove(\"minQualPurchaseAmountInvalid\");\r\n\t\treprompt(document.percentageForm.minQual,\"");
      out.print( UIUtil.toJavaScript(prop.get("minQualPurchaseAmountInvalid").toString()) );
      // validatePanelData rejects the percentage unless parent.isValidInteger accepts it and it
      // falls between 0 and 100 inclusive. "150" fails, while "0" and "100" pass.
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n    if(calCodeId == null || trim(calCodeId) == '')\r\n    {\r\n\t\t// set the target of next button in wizard branching\r\n\t\tparent.setNextBranch(\"RLDiscountWizardRanges\");    \r\n\t}\r\n\t\r\n\tif (!isValidPercentage(trim(document.percentageForm.percentageDiscount.value),\"");
      out.print(languageId);
      out.write("\"))\r\n\t{\r\n\t\treprompt(document.percentageForm.percentageDiscount,\"");
      out.print( UIUtil.toJavaScript(prop.get("percentageInvalid").toString()) );
      // The minimum is checked only when the second radio is chosen. The number from
      // currencyToNumber must be at most 14 characters as a string; this is tested before the
      // currency format. The field itself allows 21 characters, to leave room for separators.
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\tif (document.percentageForm.minRad[1].checked)\r\n\t{\r\n\t\tif (parent.currencyToNumber(trim(document.percentageForm.minQual.value), fCurr,\"");
      out.print(languageId);
      out.write("\").toString().length > 14)\r\n\t\t{\r\n\t\t\treprompt(document.percentageForm.minQual,\"");
      out.print( UIUtil.toJavaScript(prop.get("currencyTooLong").toString()) );
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidCurrency(trim(document.percentageForm.minQual.value), fCurr, \"");
      out.print(languageId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.percentageForm.minQual,\"");
      out.print( UIUtil.toJavaScript(prop.get("minQualPurchaseAmountInvalid").toString()) );
      // validateNoteBookPanel only delegates to validatePanelData. savePanelData converts the
      // percentage with strToNumber, leaving it as "" if the field is blank. A blank minimum
      // becomes 0.
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\t\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction validateNoteBookPanel(){\r\n\treturn validatePanelData();\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar ranges=new Array();\r\n\tvar values=new Array();\t\r\n\r\n\tvar numPercent=\"\";\r\n\tif (trim(document.percentageForm.percentageDiscount.value) != null && trim(document.percentageForm.percentageDiscount.value) != \"\" )\r\n      \tnumPercent=parent.strToNumber(trim(document.percentageForm.percentageDiscount.value),\"");
      out.print(languageId);
      out.write("\");\r\n\tif (document.percentageForm.minRad[1].checked)\r\n\t{\r\n\t\tvar numMin=0;\r\n\t\tif (trim(document.percentageForm.minQual.value) != null && trim(document.percentageForm.minQual.value) != \"\")\r\n\t\t\tnumMin=parent.currencyToNumber(trim(document.percentageForm.minQual.value), fCurr,\"");
      out.print(languageId);
      // With a minimum, the arrays become ranges [0,min] and values [0,pct]. For example, "10" and
      // "50.00" give [0,50] and [0,10]. Without one, they become ranges [0] and values [pct].
      // These are the layouts initializeState reads back.
      out.write("\");\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=0;\r\n\t\tranges[1]=numMin;\r\n\t\tvalues[1]=numPercent;\r\n\t}\r\n\telse\r\n\t{\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=numPercent;\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tvar tempRange = o.");
      out.print( "rlRanges" );
      out.write(";\r\n\t\t\tvar tempValue = o.");
      out.print( "rlValues" );
      // Element-wise == lets the loose string-to-number comparison count a stored "10" as equal to
      // a new 10. In that case the stored arrays are kept, and new ones replace them only when a
      // value has changed.
      out.write(";\r\n\t\t\t// check if any modification \r\n\t\t\tif (((document.percentageForm.minRad[1].checked) && (tempRange[0]==ranges[0]) && (tempRange[1]==ranges[1]) && (tempValue[0]==values[0]) && (tempValue[1]==values[1])) || ((!document.percentageForm.minRad[1].checked) && (tempRange[0]==ranges[0]) && (tempValue[0]==values[0]))) {\r\n\t\t\t\to.");
      out.print( "rlRanges" );
      out.write(" = tempRange;\r\n\t\t\t\to.");
      out.print( "rlValues" );
      out.write(" = tempValue;\r\n\t\t\t} else {\r\n\t\t\t\to.");
      out.print( "rlRanges" );
      out.write(" = ranges;\r\n\t\t\t\to.");
      out.print( "rlValues" );
      // The promotion type and the combination flag are written on every save, whether or not the
      // arrays changed. savePanelData always returns true.
      out.write(" = values;\r\n\t\t\t}\r\n\t\t\to.");
      out.print( "rlPromotionType" );
      out.write(" = \"");
      out.print( "OrderLevelPercentDiscount" );
      out.write("\";\r\n\t\t\to.");
      out.print( "rlInCombinationWith" );
      out.write(" = document.percentageForm.inCombinationWith.checked;\r\n  \r\n\t\t      if(calCodeId == null || calCodeId == '')\r\n\t\t      {\r\n\t\t\tparent.setPanelAccess(\"RLDiscountWizardRanges\", true );\r\n\t\t\tparent.setPanelAttribute( \"RLDiscountWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n  return true;\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"javascript:initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"percentageForm\">\r\n\r\n<H1>");
      out.print( prop.get("RLDiscountPercent") );
      out.write("</H1>\r\n");
      out.print( prop.get("Discount") );
      // maxLength 3 is just enough for "100", the largest value isValidPercentage accepts.
      out.write("<br>\r\n<input name=\"percentageDiscount\" type=\"TEXT\" size=3 maxLength=3> ");
      out.print( prop.get("percentage_symbol") );
      out.write("\r\n\r\n\r\n<p>");
      out.print( prop.get("minQualTitle") );
      // The first radio, "None", is checked by default, and minArea starts hidden. Each radio's
      // onClick calls checkMinArea, which shows or hides the minimum field without clearing what
      // was typed.
      out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
      out.print( prop.get("None") );
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
      out.print( prop.get("minQual") );
      out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
      out.print( prop.get("purchaseAmount") );
      // The currency label comes from parent.getCurrency as the page loads, the same source as
      // fCurr. The combination checkbox starts checked until initializeState copies in the saved
      // flag.
      out.write("<br>\r\n\t\t<input name=\"minQual\" type=\"TEXT\" size=14 maxLength=21> \r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\tdocument.write(parent.getCurrency());\r\n\t\t\t</script>\r\n\t\t</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<p><input name=\"inCombinationWith\" type=\"CHECKBOX\" checked> ");
      out.print( prop.get("inCombinationWith") );
      // The guide text is written only when calCodeId is null or empty. It passes through
      // toJavaScript because it sits inside a single-quoted document.write string.
      out.write("</p>\r\n<script language=JavaScript>\r\n  if(calCodeId == null || calCodeId == '')\r\n  {\r\n\tdocument.write('<p>");
      out.print( UIUtil.toJavaScript(prop.get("multiRangeGuide").toString()) );
      out.write("</p>');  \r\n  }\t\r\n</script>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // On any failure, the buffered output is cleared so that a half-written page is not sent.
      // The throwable is then passed to handlePageException if a page context exists.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Release any tags allocated in this page
      while (!_jspx_TagStack.empty()) {
        ((Tag)_jspx_TagStack.pop()).release();
      }

      // Runs on every exit, including the early return when the CommandContext is missing, so the
      // factory gets back the page context it handed out.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
