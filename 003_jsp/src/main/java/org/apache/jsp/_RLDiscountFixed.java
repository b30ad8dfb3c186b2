/*
 * Renders a localized HTML panel for entering a fixed order discount and an optional minimum
 * purchase amount, with embedded JavaScript that reads and writes a promotion object held by the
 * parent frame. The service method gets a page context, writes banner comments, and stops early
 * when the request carries no CommandContext. Otherwise it looks up a locale-specific string table
 * and stylesheet, then streams the page with entries from that table and the language id spliced
 * into the script. In the browser, initializeState fills the form from the parent's range and
 * value arrays, validatePanelData checks the entries, and savePanelData writes them back in the
 * same array shapes.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _RLDiscountFixed extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {
    static final String fHeader = "";
    /**
     * Static flag read by the double-checked block in _jspService, so _jspx_init runs once for the
     * class rather than on every request.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
    }

    /**
     * Builds the whole response in one pass inside a try block, so any Throwable, including a
     * NullPointerException from a missing string-table entry, goes to handlePageException, and the
     * finally block always releases the page context, even after the early return.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    		throws java.io.IOException, ServletException {
    	
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;


  try {

    // The flag is tested once outside and again inside the lock, so concurrent first requests
    // cannot both run the initializer.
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
    // With the standard JspFactory arguments this requests no error page, no session, an
    // 8192-character buffer and auto-flush, so the page never joins an HTTP session.
    pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();

    // Banner comments and the doctype are written before the CommandContext check, so even an
    // early return sends this prefix to the client.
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
      out.write("\r\n"); response.setContentType("text/html;charset=UTF-8"); out.write("\r\n\r\n"); response.setHeader("Pragma","No-cache"); out.write("\r\n"); response.setDateHeader("Expires",0); out.write("\r\n"); response.setHeader("Cache-Control","no-cache"); out.write("\r\n\r\n");  out.write("\r\n"); out.write("\r\n\r\n"); 	
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	// Without a command context the page body is not rendered
	if (commandContext == null) {
		// Because this return is inside the try block, the finally clause still releases the page
		// context.
		return;
	}
    	// The language id is written into every client-side currency conversion call below, so
    	// number formatting in the browser follows the user's language.
    	String myLANGID = commandContext.getLanguageId().toString();
	commandContext.getStoreId();
    	Locale jLocale = commandContext.getLocale();

	String headInfo = "";

	// Table of localized strings for this locale; every page label and error message below is
	// looked up in it by key.
	Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);

            // Get the stylesheet
   	 headInfo = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";

		
          out.write("\r\n");
          out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
          out.print(resourceBundle.get("RLDiscountFixed_title"));
          out.write("</TITLE>\r\n");
          out.print(headInfo);
          // calCodeId is read once, when the script loads, from the parent's rlpromotion object;
          // an empty or null value makes the panel hide the shipping and gift tabs, branch to the
          // ranges panel, and show the multi-range guide.
          out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<script language=JavaScript>\r\nvar calCodeId = null;\r\nif (parent.get) {\r\n\t\tvar o = parent.get(\"");
          out.print("rlpromotion");
          out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t\tcalCodeId = o.");
          out.print("calcodeId");
          out.write(";\r\n\t}\r\nvar fCurr=parent.getCurrency();\r\n\r\nfunction initializeState()\r\n{ \r\n\tvar fixedDiscount=0;\r\n\tvar hasMin = false;\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
          out.print("rlpromotion");
          out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t{\r\n\t\t\tvar ranges = o.");
          out.print("rlRanges");
          out.write(";\r\n\t\t\tvar values = o.");
          out.print("rlValues");
          // initializeState decodes two shapes. When there are at least two ranges and values[0]
          // is 0, a minimum is set: for ranges [0, 100] and values [0, 5], the discount field
          // shows 5, the minimum field shows 100, and the second radio is checked. Any other
          // shape, including a single range, treats values[0] as the discount and checks the None
          // radio.
          out.write(";\r\n\r\n\t\t\tif (ranges.length >=2)\r\n\t\t\t{\r\n\t\t\t\tif(eval(values[0]) == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar minQual=0;\r\n\t\t\t\t\tfixedDiscount=values[1];\r\n\t\t\t\t\tminQual=ranges[1];\r\n\t\t\t\t\tif (fixedDiscount != null && fixedDiscount != \"\" && !isNaN(fixedDiscount))\r\n\t\t\t\t\t\tdocument.fixedForm.fixedDiscount.value=parent.numberToCurrency(fixedDiscount,fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n\t\t\t\r\n\t\t\t\t\tif ((minQual != null) && (minQual != \"\") && !isNaN(minQual))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t //added for NaN fix\t\t\t\t\t\r\n\t\t\t\t\t\t hasMin=true;\r\n\t\t\t\t\t\t document.fixedForm.minRad[1].checked = true;\t\t\t\t\t\r\n\t\t\t\t\t\t document.fixedForm.minQual.value=parent.numberToCurrency(minQual,fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n\t\t\t\t\t}\t\t\t\r\n\t\t\t\t\tdocument.fixedForm.inCombinationWith.checked=o.");
          out.print("rlInCombinationWith");
          out.write(";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tfixedDiscount=values[0];\r\n\t\t\t\t\tif ((fixedDiscount != null) && (fixedDiscount != \"\")  && !isNaN(fixedDiscount))\r\n\t\t\t\t\t{\r\n \t\t\t\t\t\tdocument.fixedForm.fixedDiscount.value=parent.numberToCurrency(fixedDiscount,fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n \t\t\t\t\t}\r\n\t\t\t\t\tdocument.fixedForm.minRad[0].checked = true;\r\n\t\t\t\t\tdocument.fixedForm.inCombinationWith.checked=o.");
          out.print("rlInCombinationWith");
          out.write(";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse if (ranges.length == 1)\r\n\t\t\t{\r\n\t\t\t\tfixedDiscount=values[0];\r\n\t\t\t\tif ((fixedDiscount != null) && (fixedDiscount != \"\")  && !isNaN(fixedDiscount))\r\n\t\t\t\t{\r\n \t\t\t\t\tdocument.fixedForm.fixedDiscount.value=parent.numberToCurrency(fixedDiscount,fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n \t\t\t\t}\r\n\t\t\t\tdocument.fixedForm.minRad[0].checked = true;\r\n\t\t\t\tdocument.fixedForm.inCombinationWith.checked=o.");
          out.print("rlInCombinationWith");
          // The flags set by the parent are checked in a fixed order; only the first one found is
          // removed and reported, and the function returns before the flags after it are examined.
          out.write(";\r\n\r\n\t\t\t}\t\r\n\r\n\t\t\tcheckMinArea(hasMin);\r\n\t\t}\r\n\t}\r\n\t\r\n    if(calCodeId == null || calCodeId == '')\r\n    {\r\n\t    parent.setPanelAttribute( \"RLDiscountShipping\", \"hasTab\", \"NO\" );\r\n\t    parent.setPanelAttribute( \"RLDiscountGWP\", \"hasTab\", \"NO\" );\r\n        parent.TABS.location.reload();  \t\t\t    \r\n\t}  \r\n\t\r\n\tdocument.fixedForm.fixedDiscount.focus();\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"currencyInvalid\", false)) {\r\n\t\tparent.remove(\"currencyInvalid\");\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("currencyInvalid").toString()));
          out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"currencyTooLong\", false)) {\r\n\t\tparent.remove(\"currencyTooLong\");\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("currencyTooLong").toString()));
          out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"minCurrencyTooLong\", false)) {\r\n\t\tparent.remove(\"minCurrencyTooLong\");\r\n\t\treprompt(document.fixedForm.minQual,\"");
          // The minimum-amount length flag reuses the same currencyTooLong message as the discount
          // field, but focuses the minQual input.
          out.print(UIUtil.toJavaScript(resourceBundle.get("currencyTooLong").toString()));
          out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"minQualPurchaseAmountInvalid\", false)) {\r\n\t\tparent.remove(\"minQualPurchaseAmountInvalid\");\r\n\t\treprompt(document.fixedForm.minQual,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("minQualPurchaseAmountInvalid").toString()));
          out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"minQualPurchaseAmountTooLow\", false)) {\r\n\t\tparent.remove(\"minQualPurchaseAmountTooLow\");\r\n\t\treprompt(document.fixedForm.minQual,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("minQualPurchaseAmountTooLow").toString()));
          // validatePanelData checks the discount first, then the minimum only when the second
          // radio is checked. A value is rejected when its parsed number's string form exceeds 14
          // characters or when it fails isValidCurrency; the minimum must also be strictly greater
          // than the discount, so discount 10 with minimum 10 is rejected and minimum 11 passes.
          out.write("\");\r\n\t      return;\r\n\t}\r\n\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n      if(calCodeId == null || calCodeId == '')\r\n      {\r\n\t\t// set the target of next button in wizard branching\r\n\t\tparent.setNextBranch(\"");
          out.print("RLDiscountWizardRanges");
          out.write("\");\r\n      }\r\n\t\r\n\tvar numValue=parent.currencyToNumber(trim(document.fixedForm.fixedDiscount.value), fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n\r\n\r\n\tif (numValue.toString().length >14)\r\n\t{\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("currencyTooLong").toString()));
          out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if ( !parent.isValidCurrency(trim(document.fixedForm.fixedDiscount.value), fCurr, \"");
          out.print(myLANGID);
          out.write("\"))\r\n\t{\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("currencyInvalid").toString()));
          out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\r\n\tif (document.fixedForm.minRad[1].checked)\r\n\t{\r\n\t\tvar numMin=parent.currencyToNumber(trim(document.fixedForm.minQual.value), fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n\t\tif (numMin.toString().length > 14)\r\n\t\t{\r\n\t\t\treprompt(document.fixedForm.minQual,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("currencyTooLong").toString()));
          out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidCurrency(trim(document.fixedForm.minQual.value), fCurr, \"");
          out.print(myLANGID);
          out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.fixedForm.minQual,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("minQualPurchaseAmountInvalid").toString()));
          out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if (numMin <= numValue)\r\n\t\t{\r\n\t\t\treprompt(document.fixedForm.minQual,\"");
          out.print(UIUtil.toJavaScript(resourceBundle.get("minQualPurchaseAmountTooLow").toString()));
          // savePanelData mirrors initializeState's shapes. With a minimum it stores ranges [0,
          // min] and values [0, discount], for example [0, 100] and [0, 5]. Without one it stores
          // ranges [0] and values [discount].
          out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction validateNoteBookPanel(){\r\n\treturn validatePanelData();\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar ranges=new Array();\r\n\tvar values=new Array();\t\r\n\r\n\tif ( trim(document.fixedForm.fixedDiscount.value) != null && trim(document.fixedForm.fixedDiscount.value) != \"\")\r\n\t\tvar numValue=parent.currencyToNumber(trim(document.fixedForm.fixedDiscount.value), fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n\tif (document.fixedForm.minRad[1].checked)\r\n\t{\r\n\t\tif (trim(document.fixedForm.minQual.value) != null && trim(document.fixedForm.minQual.value) != \"\")\r\n\t\t\tvar numMin=parent.currencyToNumber(trim(document.fixedForm.minQual.value), fCurr,\"");
          out.print(myLANGID);
          out.write("\");\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=0;\r\n\t\tranges[1]=numMin;\r\n\t\tvalues[1]=numValue;\r\n\t}\r\n\telse\r\n\t{\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=numValue;\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
          out.print("rlpromotion");
          out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tvar tempRange = o.");
          out.print("rlRanges");
          out.write(";\r\n\t\t\tvar tempValue = o.");
          out.print("rlValues");
          // When the new arrays match the stored ones element by element, the stored array objects
          // are kept in place rather than replaced; any difference swaps in the freshly built
          // arrays.
          out.write(";\r\n\t\t\t// check if any modification \r\n\t\t\tif (((document.fixedForm.minRad[1].checked) && (tempRange[0]==ranges[0]) && (tempRange[1]==ranges[1]) && (tempValue[0]==values[0]) && (tempValue[1]==values[1])) || ((!document.fixedForm.minRad[1].checked) && (tempRange[0]==ranges[0]) && (tempValue[0]==values[0]))) {\r\n\t\t\t\to.");
          out.print("rlRanges");
          out.write(" = tempRange;\r\n\t\t\t\to.");
          out.print("rlValues");
          out.write(" = tempValue;\r\n\t\t\t} else {\r\n\t\t\t\to.");
          out.print("rlRanges");
          out.write(" = ranges;\r\n\t\t\t\to.");
          out.print("rlValues");
          // The promotion type and the in-combination flag are written on every save, whether or
          // not the ranges changed.
          out.write(" = values;\r\n\t\t\t}\r\n\t\t\to.");
          out.print("rlPromotionType");
          out.write(" = \"");
          out.print("OrderLevelValueDiscount");
          out.write("\";\r\n\t\t\to.");
          out.print("rlInCombinationWith");
          // Only when calCodeId is empty is the ranges panel made reachable and given a tab,
          // matching the branch that validatePanelData sets.
          out.write(" = document.fixedForm.inCombinationWith.checked;\r\n  \t\t\t\r\n\t\t      if(calCodeId == null || calCodeId == '')\r\n\t\t      {\r\n\t\t\t  parent.setPanelAccess(\"");
          out.print("RLDiscountWizardRanges");
          out.write("\", true );\r\n\t\t\t  parent.setPanelAttribute( \"");
          out.print("RLDiscountWizardRanges");
          // The form's element names are what the script above relies on: minRad index 0 is None
          // and index 1 is the minimum option, the minArea block starts hidden, and
          // initializeState runs on body load to fill the fields from the parent object.
          out.write("\", \"hasTab\", \"YES\" );\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n  return true;\r\n}\r\n\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"javascript:initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"fixedForm\">\r\n\r\n<H1>");
          out.print(resourceBundle.get("RLDiscountFixed"));
          out.write("</H1>\r\n\r\n\r\n");
          out.print(resourceBundle.get("Discount"));
          // The discount field allows 21 characters of typed text, while validation separately
          // limits the parsed number to 14 characters.
          out.write("<br>\r\n<input name=\"fixedDiscount\" type=\"TEXT\" size=14 maxLength=21> \r\n\t<script language=JavaScript>\r\n\t\tdocument.write(parent.getCurrency());\r\n\t</script>\r\n\r\n\r\n<p>");
          out.print(resourceBundle.get("minQualTitle"));
          // Each radio toggles minArea directly through checkMinArea, so choosing None hides the
          // minimum field but does not clear it.
          out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
          out.print(resourceBundle.get("None"));
          out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
          out.print(resourceBundle.get("minQual"));
          out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
          out.print(resourceBundle.get("purchaseAmount"));
          // The in-combination box starts checked; initializeState overwrites it from the stored
          // rlInCombinationWith value whenever ranges exist.
          out.write("<br>\r\n\t\t<input name=\"minQual\" type=\"TEXT\" size=14 maxLength=21> \r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\tdocument.write(parent.getCurrency());\r\n\t\t\t</script>\r\n\t\t</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<p><input name=\"inCombinationWith\" type=\"CHECKBOX\" checked> ");
          out.print(resourceBundle.get("inCombinationWith"));
          // The guide text passes through UIUtil.toJavaScript before being placed inside a
          // single-quoted document.write string that runs in the browser.
          out.write("</p>\r\n\r\n<script language=JavaScript>\r\n  if(calCodeId == null || calCodeId == '')\r\n  {\r\n\tdocument.write('<p>");
          out.print(UIUtil.toJavaScript(resourceBundle.get("multiRangeGuide").toString()));
          out.write("</p>');  \r\n  }\t\r\n</script>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
        } catch (Throwable t) {
        // Buffered output is discarded only when a buffer exists, so the error handling does not
        // follow a partly written page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The release runs on normal completion, early return and error alike, always through the
      // same factory that created the context.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

    }
}
