/*
 * Renders the percentage-discount panel of a promotion wizard as an HTML page with embedded
 * JavaScript. The servlet first sets no-cache headers and reads the CommandContext from the
 * request. It then looks up a locale-specific message table and writes markup and script, splicing
 * in localized strings and the language id. The browser script reads and writes a shared
 * "rlpromotion" object owned by the parent frame. It loads saved ranges into the form on load,
 * validates the percentage and minimum quantity, and saves them back as parallel range/value
 * arrays.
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

public class _RLProdPromoPercent extends HttpJspBase {

  static final String fHeader = "";

  // jsp initializations
  private static boolean _jspx_inited = false;

  /**
   * The body is empty, so the one-time guard in _jspService only flips _jspx_inited; any setup
   * added here runs once per servlet instance, before the first response.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // custom tag handlers still to be released when the page finishes
    Stack tagStack = new Stack();


    // The flag is checked once without the lock and again inside it, so concurrent first requests
    // call _jspx_init only once; the static flag is shared by all instances of this class.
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
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error-page URL, no session required, an 8192-byte output buffer, and
      // auto-flush on. Because output is buffered, the catch block below can still discard a
      // partly written page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      // Static prologue: license banner comments, then the doctype and XML declarations. All of it
      // is written before the command context is checked, so it appears even when the page body is
      // skipped.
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

	// Replaces the ISO-8859-1 content type set above. The servlet API lets the charset change only
	// while the response is uncommitted, which holds here because the little output so far sits in
	// the buffer.
	response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
	// These three headers keep the browser from reusing a cached copy. Each visit then rebuilds
	// the panel from the parent's current promotion object.
	response.setHeader("Pragma","No-cache");
      out.write("\r\n");
	response.setDateHeader("Expires",0);
      out.write("\r\n");
	response.setHeader("Cache-Control","no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	
	// extract the Command Context out of the current HttpRequest.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	
	// Without a CommandContext attribute the whole HTML document is skipped, and the response
	// holds only the prologue and blank lines.
	if (commandContext != null) { 
	
		// store the locale and language id for future use.
		String langId = (commandContext.getLanguageId()).toString();
		commandContext.getStoreId();
		Locale locale = commandContext.getLocale();
	
		// get resource bundles	
		Hashtable rlN = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", locale);

		// Make the no-cache meta tags and the stylesheet link
		String meta = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";
      // The meta string written below has two parts. It holds no-cache meta tags for browsers that
      // ignore the HTTP headers, and a stylesheet link chosen for the current locale.
      out.write("\r\n");
      out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      // The message table comes from a Hashtable. A missing key makes get return null, which print
      // writes as the text "null" rather than failing.
      out.print(rlN.get("RLProdPromoPercent_title"));
      out.write("</TITLE>\r\n");
      out.print(meta);
      out.write("\r\n");
      // The script reads calCodeId from the parent's "rlpromotion" object when the page loads. An
      // empty or missing calCodeId is treated later as creating a new promotion, not editing one
      // with an existing calculation code.
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<script language=JavaScript>\r\n\r\nvar fCurr=parent.getCurrency();\r\nvar calCodeId = null;\r\n\r\nif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t\tcalCodeId = o.");
      out.print("calcodeId");
      out.write(";\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tvar percentDiscount;\r\n\t\tif (o != null)\r\n\t\t{\r\n\t\t\tvar ranges = o.");
      out.print("rlRanges");
      out.write(";\r\n\t\t\tvar values = o.");
      out.print("rlValues");
      // When two ranges are saved and the first value is 0, the promotion has a minimum-quantity
      // tier. For example, ranges [0,5] and values [0,10] fill 10 as the percentage, select the
      // second radio and show 5 as the minimum. Otherwise the first value is the percentage and
      // the "None" radio is chosen.
      out.write(";\r\n\t\t\tvar hasMin=\tfalse;\r\n\t\t\tif (ranges.length == 2)\r\n\t\t\t{\r\n\t\t\t\tif(eval(values[0]) == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tpercentDiscount = values[1];\r\n\t\t\t\t\tif ((percentDiscount != null) && (percentDiscount != \"\") && !isNaN(percentDiscount))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.percentageForm.percentageDiscount.value=percentDiscount;\r\n\t\t\t\t\t}\t\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\tminQual = ranges[1];\r\n\t\t\t\r\n\t\t\t\t\tif ((minQual != null) && (trim(minQual) != '') && !isNaN(minQual))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t//added for NaN fix\t\t\t\t\t\r\n\t\t\t\t\t\thasMin = true;\r\n\t\t\t\t\t\tdocument.percentageForm.minRad[1].checked = true;\r\n\t\t\t\t\t\tdocument.percentageForm.minQual.value=parent.strToNumber(minQual,\"");
      out.print(langId);
      // For a new promotion (empty calCodeId), the fixed, BXGY and GWP tabs are hidden and the tab
      // frame is reloaded. Error flags left in the parent by an earlier failed check are consumed
      // one at a time, and the matching field is re-prompted.
      out.write("\");\t\t\t\t\t\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.percentageForm.minRad[0].checked = true;\r\n\t\t\t\t\tpercentDiscount = values[0];\r\n\t\t\t\t\tif ((percentDiscount != null) && (percentDiscount != \"\") && !isNaN(percentDiscount))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.percentageForm.percentageDiscount.value=percentDiscount;\r\n\t\t\t\t\t}\t\r\n\t\t\t\t}\t\r\n\t\t\t}\r\n\t\t\telse if (ranges.length == 1)\r\n\t\t\t{\r\n\t\t\t\tdocument.percentageForm.minRad[0].checked = true;\r\n\t\t\t\tpercentDiscount = values[0];\r\n\t\t\t\tif ((percentDiscount != null) && (percentDiscount != \"\") && !isNaN(percentDiscount))\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.percentageForm.percentageDiscount.value=percentDiscount;\r\n\t\t\t\t}\t\r\n\t\t\t}\r\n            checkMinArea(hasMin);\r\n\t\t}\r\n\t}\r\n\t\r\n    if(calCodeId == null || calCodeId == '')\r\n    {\r\n\t   parent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"NO\" );\r\n\t   parent.setPanelAttribute( \"RLProdPromoBXGY\", \"hasTab\", \"NO\" );\r\n\t   parent.setPanelAttribute( \"RLProdPromoGWP\", \"hasTab\", \"NO\" );\r\n       parent.TABS.location.reload();  \t\t\t    \r\n\t}  \r\n\t\r\n\tdocument.percentageForm.percentageDiscount.focus();\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"percentageInvalid\", false)) {\r\n\t\tparent.remove(\"percentageInvalid\");\r\n\t\treprompt(document.percentageForm.percentageDiscount,\"");
      // toString is called on the looked-up message. A key missing from the bundle therefore
      // throws NullPointerException here, which the catch below passes to handlePageException.
      out.print(UIUtil.toJavaScript(rlN.get("percentageInvalid").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\r\n\tif (parent.get(\"numberTooLong\", false)) {\r\n\t\tparent.remove(\"numberTooLong\");\r\n\t\treprompt(document.percentageForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlN.get("numberTooLong").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\r\n\tif (parent.get(\"minQualNotNumber\", false)) {\r\n\t\tparent.remove(\"minQualNotNumber\");\r\n\t\treprompt(document.percentageForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlN.get("minQualNotNumber").toString()));
      // validatePanelData points the wizard's next branch at the ranges panel for new promotions
      // only. It then checks the percentage, and checks the minimum quantity only when the second
      // radio is selected.
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\t// set the target of next button in wizard branching\r\n      if(calCodeId == null || calCodeId == '')\r\n      {\r\n\t\tparent.setNextBranch(\"RLProdPromoWizardRanges\");    \r\n\t}\r\n\t\r\n\tif (!isValidPercentage(trim(document.percentageForm.percentageDiscount.value),\"");
      out.print(langId);
      out.write("\"))\r\n\t{\r\n\t\treprompt(document.percentageForm.percentageDiscount,\"");
      out.print(UIUtil.toJavaScript(rlN.get("percentageInvalid").toString()));
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\tif (document.percentageForm.minRad[1].checked)\r\n\t{\r\n\t\tif (parent.strToNumber(trim(document.percentageForm.minQual.value), \"");
      out.print(langId);
      // The limit of 14 characters matches the maxLength of the minQual input. Separators can
      // still make the typed text longer than the parsed number, so the parsed number is what gets
      // measured.
      out.write("\").toString().length > 14)\r\n\t\t{\r\n\t\t\treprompt(document.percentageForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlN.get("numberTooLong").toString()));
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidInteger(trim(document.percentageForm.minQual.value), \"");
      out.print(langId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.percentageForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlN.get("minQualNotNumber").toString()));
      // Requiring a value above 0 rejects 0 and negatives. For example, "0" fails here, so the
      // later equality test with 0 can never be reached with a value that passed this one.
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if (!(eval(parent.strToNumber(trim(document.percentageForm.minQual.value),\"");
      out.print(langId);
      out.write("\")) > 0))\r\n    {\r\n      reprompt(document.percentageForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlN.get("minQualNotNumber").toString()));
      out.write("\");\r\n\t\t\treturn false;\r\n    }\r\n    else if (eval(parent.strToNumber(trim(document.percentageForm.minQual.value),\"");
      out.print(langId);
      out.write("\")) == 0)\r\n    {\r\n      reprompt(document.percentageForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlN.get("minQualNotNumber").toString()));
      // validateNoteBookPanel delegates to the same checks, so wizard and notebook use one rule
      // set. savePanelData parses the percentage only if it is non-blank; otherwise numPercent
      // stays an empty string.
      out.write("\");\r\n\t\t\treturn false;\r\n    }\r\n\t}\t\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction validateNoteBookPanel(){\r\n\treturn validatePanelData();\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar ranges=new Array();\r\n\tvar values=new Array();\t\r\n\r\n\t\tvar numPercent=\"\";\r\n    \tif ( trim(document.percentageForm.percentageDiscount.value) != null && trim(document.percentageForm.percentageDiscount.value) != \"\")\r\n    \t{\r\n\t\t\tnumPercent=parent.strToNumber(trim(document.percentageForm.percentageDiscount.value),\"");
      out.print(langId);
      out.write("\");\r\n\t\t}\t\r\n\t\r\n\tif (document.percentageForm.minRad[1].checked)\r\n\t{\r\n\t\tif (trim(document.percentageForm.minQual.value) != null && trim(document.percentageForm.minQual.value) != \"\")\r\n\t\t{\r\n\t\t\tvar numMin = null;\r\n\t\t\tnumMin = parent.strToNumber(trim(document.percentageForm.minQual.value), \"");
      out.print(langId);
      // The data is saved in the same layout initializeState reads. With a minimum of 5 and 10
      // percent it saves ranges [0,5] and values [0,10]; without a minimum it saves ranges [0] and
      // values [10]. numMin is declared inside the if, but JavaScript function scope leaves it
      // undefined, not an error, when minQual is blank.
      out.write("\");\r\n\t\t}\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=0;\r\n\t\tranges[1]=numMin;\r\n\t\tvalues[1]=numPercent;\r\n\t}\r\n\telse\r\n\t{\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=numPercent;\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\to.");
      out.print("rlRanges");
      out.write(" = ranges;\r\n\t\t\to.");
      out.print("rlValues");
      // The promotion type follows the catalog entry type of the selected entry. ProductBean maps
      // to the product-level type, while ItemBean and PackageBean both map to the item-level type;
      // any other value leaves rlPromotionType unchanged.
      out.write(" = values;\r\n\t\t\tif(o.");
      out.print("rlPromotionCatEntryType");
      out.write(" == 'ProductBean')\r\n\t\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("ProductLevelPercentDiscount");
      out.write("\";\r\n\t\t\telse if(o.");
      out.print("rlPromotionCatEntryType");
      out.write(" == 'ItemBean')\r\n\t\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("ItemLevelPercentDiscount");
      out.write("\";\r\n\t\t\telse if(o.");
      out.print("rlPromotionCatEntryType");
      out.write(" == 'PackageBean')\r\n\t\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("ItemLevelPercentDiscount");
      // For a new promotion, saving unlocks the ranges panel and shows its tab. isValidPercentage
      // accepts only an integer from 0 to 100, so "50" passes and "150" fails the upper bound.
      // checkMinArea shows or hides the minimum-quantity block, found by id through document.all.
      out.write("\";\r\n\r\n\t\t      if(calCodeId == null || calCodeId == '')\r\n\t\t      {\r\n\t\t\t\tparent.setPanelAccess(\"RLProdPromoWizardRanges\", true );\r\n\t\t\t\tparent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"javascript:initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"percentageForm\">\r\n\r\n<H1>");
      out.print(rlN.get("RLProdPromoPercent"));
      out.write("</H1>\r\n");
      out.print(rlN.get("Discount"));
      // maxLength 3 admits "100", the largest value isValidPercentage allows.
      out.write("<br>\r\n<input name=\"percentageDiscount\" type=\"TEXT\" size=3 maxLength=3> ");
      out.print(rlN.get("percentage_symbol"));
      out.write("\r\n\r\n\r\n<p>");
      out.print(rlN.get("minQualTitle"));
      out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
      out.print(rlN.get("None"));
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
      out.print(rlN.get("minQual"));
      out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
      out.print(rlN.get("purchaseAmountOfQuantity"));
      out.write("<br>\r\n\t\t<input name=\"minQual\" type=\"TEXT\" size=14 maxLength=14> \r\n\t\t\t");
      out.print(rlN.get("Items"));
      // The multi-range guidance paragraph is written on the client, and only when calCodeId is
      // empty. An edited promotion with a calculation code does not show it.
      out.write("\r\n\t\t</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<script language=JavaScript>\r\n  if(calCodeId == null || calCodeId == '')\r\n  {\r\n\tdocument.write('<p>");
      out.print(UIUtil.toJavaScript(rlN.get("multiRangeGuide").toString()));
      out.write("</p>');  \r\n  }\t\r\n</script>\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");

	
	}

    } catch (Throwable t) {
      // Partly written output is dropped before the exception is handed on. The error response is
      // then not mixed with half a page; with a zero-size (unbuffered) writer there is nothing to
      // clear.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // pageContext is still null if the failure happened before getPageContext returned. In that
      // case the exception is swallowed and not reported.
      if (pageContext != null) {
        pageContext.handlePageException(t);
      }
    } finally {
      while (!tagStack.empty()) {
        ((Tag) tagStack.pop()).release();
      }
      // Returns the page context to the factory on both the normal path and the error path. The
      // check skips this if obtaining the factory itself failed.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
