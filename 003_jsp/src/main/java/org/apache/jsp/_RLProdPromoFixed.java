/*
 * Renders a panel page where a fixed discount amount and an optional minimum purchase quantity are
 * entered for a promotion, inside a frameset whose parent frame holds the shared data. _jspService
 * reads the CommandContext from the request and looks up localized strings for its locale. It then
 * writes HTML plus embedded JavaScript, filling in the localized text, the language id and the CSS
 * link. In the browser, the functions initializeState, validatePanelData and savePanelData read
 * and write the parent's 'rlpromotion' object through parent.get and parent.put. Each request
 * builds its own page context and writer and releases them in the finally block.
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
 * The container calls _jspService for each request, possibly on many threads at once, so
 * per-request state lives in local variables and only the init flag is shared.
 */
public class _RLProdPromoFixed extends HttpJspBase {

    static final String fHeader = "";

    /**
     * Static, so one flag serves every instance; _jspService checks it before and after taking the
     * lock, and later requests skip the lock entirely.
     */
    private static boolean _jspx_inited = false;

    /**
     * Setup hook that has nothing to prepare, but _jspService still calls it once before the first
     * request writes any output.
     */
    public final void _jspx_init() throws JspException {
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

          // These are declared null before the try so that the catch and finally blocks can test
          // how far setup got before deciding what to clear or release.
          JspFactory _jspxFactory = null;
            PageContext pageContext = null;

            Object page = this;
            
            JspWriter _jspx_out = null;
          
          // Any tag handlers left on this stack are released in the finally block, whichever path
          // the request takes.
          Stack _jspx_bufStack = new Stack();
          

        try {
          // Double-checked test: the unlocked read lets later requests skip synchronization, and
          // the second read inside the lock stops two simultaneous first requests from both
          // running _jspx_init.
          if (!_jspx_inited) {
            synchronized(this) {
              if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
              }
            }
          }
          _jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html;charset=ISO-8859-1");
          // Requests a page context with no error page URL, no session, an 8192-character buffer
          // and auto-flush on; the writer obtained below writes into that buffer, which is what
          // lets the catch block discard partial output.
          pageContext = _jspxFactory.getPageContext(this, request, response,
                      "", false, 8192, true);

          pageContext.getServletContext();
          pageContext.getServletConfig();
          _jspx_out = pageContext.getOut();
          

      // Static markup, such as the comment blocks, the doctype and blank lines, is copied into the
      // buffer unchanged.
      _jspx_out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      _jspx_out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      // Sets the content type again, now UTF-8, replacing the ISO-8859-1 value set before the page
      // context was created.
      response.setContentType("text/html;charset=UTF-8");
      _jspx_out.write("\r\n\r\n");


	// prevent browser from caching the page
	response.setHeader("Pragma","No-cache");
      _jspx_out.write("\r\n");
	response.setDateHeader("Expires",0);
      _jspx_out.write("\r\n");
	response.setHeader("Cache-Control","no-cache");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n");

	// The CommandContext request attribute supplies the language and locale. Without it, the
	// method returns early, and the response holds only the header comments written so far.
	CommandContext microContext = (CommandContext)request.getAttribute("CommandContext");
	if (microContext == null) {
		return;
	}

	java.lang.Integer langId = null;

	langId = microContext.getLanguageId();
	// The language id is printed into every browser call that parses or formats numbers, so the
	// client uses that language's number and currency formats. A null id throws here and goes to
	// the catch block.
	String strLangId=langId.toString();
	microContext.getStoreId();
	Locale jLocale = microContext.getLocale();
	// Localized strings are looked up by key for the context's locale. Each later get supplies a
	// title, heading, label or message, and the error messages pass through UIUtil.toJavaScript
	// before going inside JavaScript string literals.
	Hashtable promoNickNames = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
	String cssPath = UIUtil.getCSSFile(jLocale);
	// The CSS path is joined into a LINK tag along with no-cache META tags, and the whole string
	// is printed inside HEAD.
	String strCSS= "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + cssPath + "' type='text/css'>";

      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      _jspx_out.print(promoNickNames.get("RLDiscountFixed_title"));
      _jspx_out.write("</TITLE>\r\n");
      _jspx_out.print(strCSS);
      // This script runs as the page loads. It copies the parent's rlPromotionType into
      // MYRLPROMOTIONTYPE only when the type is one of four item-level or product-level
      // value-discount names, and copies calcodeId into calCodeId. Any other type leaves
      // MYRLPROMOTIONTYPE undefined, so no H1 heading is written later.
      _jspx_out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<script language=JavaScript>\r\nvar MYRLPROMOTIONTYPE;\r\nvar fCurr=parent.getCurrency();\r\nvar calCodeId = null;\r\n\r\nif (parent.get) {\r\n\tvar o = parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n\tif (o != null)\r\n\t{\r\n\t\tif(o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write(" == \"");
      _jspx_out.print("ItemLevelPerItemValueDiscount");
      _jspx_out.write("\" )\r\n\t\t{\r\n\t\t  MYRLPROMOTIONTYPE=\"");
      _jspx_out.print("ItemLevelPerItemValueDiscount");
      _jspx_out.write("\";\r\n\t\t}\r\n\t\telse if(o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write(" == \"");
      _jspx_out.print("ItemLevelValueDiscount");
      _jspx_out.write("\" )\r\n\t\t{\r\n\t\t  MYRLPROMOTIONTYPE=\"");
      _jspx_out.print("ItemLevelValueDiscount");
      _jspx_out.write("\";\r\n\t\t}\r\n\t\telse if(o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write(" == \"");
      _jspx_out.print("ProductLevelPerItemValueDiscount");
      _jspx_out.write("\" )\r\n\t\t{\r\n\t\t  MYRLPROMOTIONTYPE=\"");
      _jspx_out.print("ProductLevelPerItemValueDiscount");
      _jspx_out.write("\";\r\n\t\t}\r\n\t\telse if(o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write(" == \"");
      _jspx_out.print("ProductLevelValueDiscount");
      _jspx_out.write("\" )\r\n\t\t{\r\n\t\t  MYRLPROMOTIONTYPE=\"");
      _jspx_out.print("ProductLevelValueDiscount");
      _jspx_out.write("\";\r\n\t\t}\r\n\t\t\r\n\t\tcalCodeId = o.");
      _jspx_out.print("calcodeId");
      // initializeState runs on body load. When calCodeId is null or empty, it turns off the tabs
      // of the BXGY and GWP panels and reloads the tab frame. It then fills the form from rlRanges
      // and rlValues. With at least two ranges and values[0] equal to 0, values[1] is the discount
      // and ranges[1] is the minimum; otherwise values[0] is the discount and the 'None' radio is
      // checked.
      _jspx_out.write(";\r\n\t}\r\n}\r\n\r\n\r\nfunction initializeState()\r\n{\r\n\r\n      if(calCodeId == null || calCodeId == '')\r\n      {\r\n\t    parent.setPanelAttribute( \"RLProdPromoBXGY\", \"hasTab\", \"NO\" );\r\n\t    parent.setPanelAttribute( \"RLProdPromoGWP\", \"hasTab\", \"NO\" );\r\n        parent.TABS.location.reload();  \t\t\t    \r\n\t  }  \r\n\r\n\tvar hasMin=false;\r\n\tvar fixedDiscount=0;\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t{\r\n\t\t\tvar ranges = o.");
      _jspx_out.print("rlRanges");
      _jspx_out.write(";\r\n\t\t\tvar values = o.");
      _jspx_out.print("rlValues");
      // For example, ranges [0,3] with values [0,5] show 5, formatted in the parent's currency, in
      // the discount box, check the second radio and put 3 in the minimum box. Ranges [0] with
      // values [7] show 7 with no minimum. Empty or non-numeric entries leave their box blank.
      _jspx_out.write(";\r\n\t\t\tif (ranges.length >=2)\r\n\t\t\t{\r\n\t\t\t\tif(eval(values[0]) == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar minQual=0;\r\n\t\t\t\t\tfixedDiscount=values[1];\r\n\t\t\t\t\tif ((fixedDiscount != null) && (fixedDiscount != \"\") && !isNaN(fixedDiscount))\r\n\t\t\t\t\t\tdocument.fixedForm.fixedDiscount.value=parent.numberToCurrency(fixedDiscount,fCurr,\"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\");\r\n\t\t\t\t\tminQual=ranges[1];\r\n\t\t\t\r\n\t\t\t\t\tif ((minQual != null) && (minQual != \"\") && !isNaN(minQual))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\thasMin=true;\r\n\t\t\t\t\t\tdocument.fixedForm.minRad[1].checked = true;\t\t\t\t\t\r\n\t\t\t\t\t\tdocument.fixedForm.minQual.value=parent.strToNumber(minQual,\"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\");\r\n\t\t\t\t\t}\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tfixedDiscount=values[0];\r\n\t\t\t\t\tif ((fixedDiscount != null) && (fixedDiscount != \"\") && !isNaN(fixedDiscount))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.fixedForm.fixedDiscount.value=parent.numberToCurrency(fixedDiscount,fCurr,\"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tdocument.fixedForm.minRad[0].checked = true;\r\n\t\t\t\t}\t\t\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tfixedDiscount=values[0];\r\n\t\t\t\tif ((fixedDiscount != null) && (fixedDiscount != \"\") && !isNaN(fixedDiscount))\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.fixedForm.fixedDiscount.value=parent.numberToCurrency(fixedDiscount,fCurr,\"");
      _jspx_out.print(strLangId);
      // After the form is filled, error flags that an earlier failed check left in the parent are
      // tested in a fixed order. The first flag found is removed and its message is shown on the
      // matching field before returning, so at most one message appears per load.
      _jspx_out.write("\");\r\n\t\t\t\t}\r\n\t\t\t\tdocument.fixedForm.minRad[0].checked = true;\r\n\t\t\t}\t\r\n\r\n\t\t\tcheckMinArea(hasMin);\r\n\t\t}\r\n\t}\r\n\t\tdocument.fixedForm.fixedDiscount.focus();\r\n\t\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"currencyInvalid\", false)) {\r\n\t\tparent.remove(\"currencyInvalid\");\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("currencyInvalid").toString()));
      _jspx_out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"currencyTooLong\", false)) {\r\n\t\tparent.remove(\"currencyTooLong\");\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("currencyTooLong").toString()));
      _jspx_out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"numberTooLong\", false)) {\r\n\t\tparent.remove(\"numberTooLong\");\r\n\t\treprompt(document.fixedForm.minQual,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("numberTooLong").toString()));
      _jspx_out.write("\");\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"minQualNotNumber\", false)) {\r\n\t\tparent.remove(\"minQualNotNumber\");\r\n\t\treprompt(document.fixedForm.minQual,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("minQualNotNumber").toString()));
      // validatePanelData, which validateNoteBookPanel also calls, routes the next step to the
      // ranges panel when calCodeId is empty and records the visit in the parent. It then checks
      // the discount, and each failure reprompts the field and returns false.
      _jspx_out.write("\");\r\n\t      return;\r\n\t}\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n   if(calCodeId == null || calCodeId == '')\r\n   {\r\n\t\t// set the target of next button in wizard branching\r\n\t\tparent.setNextBranch(\"RLProdPromoWizardRanges\");\r\n\t}\r\n\t\r\n\tparent.put(\"visitedRLProdPromoFixed\", true);\r\n\tvar numValue=parent.currencyToNumber(trim(document.fixedForm.fixedDiscount.value), fCurr,\"");
      _jspx_out.print(strLangId);
      // The length test runs on the parsed number's string form before the format test: a value
      // whose number prints as more than 14 characters gets the too-long message even if its
      // format is valid.
      _jspx_out.write("\");\r\n\r\n\r\n\tif (numValue.toString().length >14)\r\n\t{\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("currencyTooLong").toString()));
      _jspx_out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if ( !parent.isValidCurrency(trim(document.fixedForm.fixedDiscount.value), fCurr, \"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\"))\r\n\t{\r\n\t\treprompt(document.fixedForm.fixedDiscount,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("currencyInvalid").toString()));
      // The minimum is checked only when the second radio is chosen. It fails if it is longer than
      // 14 characters, if it is not a valid integer, or if it is zero or less. For example, 0
      // passes the integer test but fails the last one and shows the minQualNotNumber message.
      _jspx_out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\r\n\tif (document.fixedForm.minRad[1].checked)\r\n\t{\r\n\t\tvar numMin=parent.strToNumber(trim(document.fixedForm.minQual.value),\"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\");\r\n\t\tif (numMin.toString().length > 14)\r\n\t\t{\r\n\t\t\treprompt(document.fixedForm.minQual,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("numberTooLong").toString()));
      _jspx_out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidInteger(trim(document.fixedForm.minQual.value), \"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.fixedForm.minQual,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("minQualNotNumber").toString()));
      _jspx_out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if (eval(numMin) <= 0)\r\n\t\t{\r\n\t\t\treprompt(document.fixedForm.minQual,\"");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("minQualNotNumber").toString()));
      // savePanelData builds the arrays that initializeState reads back. With a minimum it saves
      // ranges [0, min] and values [0, discount]; without one it saves ranges [0] and values
      // [discount]. So a discount of 5 with a minimum of 3 saves ranges [0,3] and values [0,5],
      // and an empty box saves an empty string in its slot.
      _jspx_out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction validateNoteBookPanel(){\r\n\treturn validatePanelData();\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar ranges=new Array();\r\n\tvar values=new Array();\t\r\n\r\n\tvar numValue=\"\";\r\n\tif (trim(document.fixedForm.fixedDiscount.value) != null && trim(document.fixedForm.fixedDiscount.value) != \"\")\r\n\t\tnumValue=parent.currencyToNumber(trim(document.fixedForm.fixedDiscount.value), fCurr,\"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\");\r\n\tif (document.fixedForm.minRad[1].checked)\r\n\t{     \r\n\t\tvar numMin = \"\";\r\n\t\tif (trim(document.fixedForm.minQual.value) != null && trim(document.fixedForm.minQual.value) != \"\")\r\n\t\t\tnumMin=parent.strToNumber(trim(document.fixedForm.minQual.value),\"");
      _jspx_out.print(strLangId);
      _jspx_out.write("\");\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=0;\r\n\t\tranges[1]=numMin;\r\n\t\tvalues[1]=numValue;\r\n\t\tparent.put(\"hasMin\", true);\r\n\t}\r\n\telse\r\n\t{\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=numValue;\r\n\t\tparent.put(\"hasMin\", false);\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      _jspx_out.print("rlpromotion");
      // The arrays and the chosen type are written onto the parent's 'rlpromotion' object only
      // when that object exists. When calCodeId is empty, the ranges panel is also made reachable
      // and given a tab.
      _jspx_out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\to.");
      _jspx_out.print("rlRanges");
      _jspx_out.write(" = ranges;\r\n\t\t\to.");
      _jspx_out.print("rlValues");
      _jspx_out.write(" = values;\r\n\t\t\to.");
      _jspx_out.print("rlPromotionType");
      // checkMinArea shows or hides the minimum-quantity block through its display style, and the
      // radios below call it with false or true. The inline script after the FORM tag picks the
      // heading from MYRLPROMOTIONTYPE: the two per-item types get one text and the two
      // whole-value types get the other.
      _jspx_out.write(" = MYRLPROMOTIONTYPE;\r\n\t\t\t\r\n\t\t      if(calCodeId == null || calCodeId == '')\r\n\t\t      {\r\n\t\t\t\tparent.setPanelAccess(\"RLProdPromoWizardRanges\", true );\r\n\t\t\t\tparent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n  return true;\r\n}\r\n\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"javascript:initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by Example Vendor as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  Example Vendor, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  Example Vendor.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"fixedForm\">\r\n<Script>\r\n  if (MYRLPROMOTIONTYPE==\"ItemLevelPerItemValueDiscount\" || MYRLPROMOTIONTYPE==\"ProductLevelPerItemValueDiscount\") {\r\n    document.write('<H1>");
      _jspx_out.print(promoNickNames.get("RLProdPromoFixedPerItem"));
      _jspx_out.write("</H1>');\r\n  } else if (MYRLPROMOTIONTYPE==\"ItemLevelValueDiscount\" || MYRLPROMOTIONTYPE==\"ProductLevelValueDiscount\") {\r\n    document.write('<H1>");
      _jspx_out.print(promoNickNames.get("RLProdPromoFixedForAll"));
      _jspx_out.write("</H1>');\r\n  }\r\n\r\n</Script>\r\n");
      _jspx_out.print(promoNickNames.get("Discount"));
      // The discount box accepts up to 18 characters, while validation rejects values whose parsed
      // number runs past 14 characters.
      _jspx_out.write("<br>\r\n<input name=\"fixedDiscount\" type=\"TEXT\" size=14 maxLength=18> \r\n\t<script language=JavaScript>\r\n\t\tdocument.write(parent.getCurrency());\r\n\t</script>\r\n\r\n\r\n<p>");
      _jspx_out.print(promoNickNames.get("minQualTitle"));
      // The 'None' radio is checked in the markup, so the minimum block starts hidden until
      // initializeState or a click shows it. Index 1 of minRad is the one every script treats as
      // meaning a minimum applies.
      _jspx_out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
      _jspx_out.print(promoNickNames.get("None"));
      _jspx_out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
      _jspx_out.print(promoNickNames.get("minQual"));
      _jspx_out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
      _jspx_out.print(promoNickNames.get("purchaseAmountOfQuantity"));
      _jspx_out.write("<br>\r\n\t\t<input name=\"minQual\" type=\"TEXT\" size=14 maxLength=14> \r\n\t\t\t");
      _jspx_out.print(promoNickNames.get("Items"));
      // The multi-range guide text appears only when calCodeId is empty, the same case in which
      // validation routes the next step to the ranges panel.
      _jspx_out.write("\r\n\t\t</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<script language=JavaScript>\r\n  if(calCodeId == null || calCodeId == '')\r\n  {\r\n\tdocument.write('<p>");
      _jspx_out.print(UIUtil.toJavaScript(promoNickNames.get("multiRangeGuide").toString()));
      _jspx_out.write("</p>');  \r\n  }\t\r\n</script>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t){
      // Any throwable, such as a missing resource string or a null language id, first discards the
      // unflushed buffered output, so that handlePageException does not follow partial HTML.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
        _jspx_out.clearBuffer();
      }
      if (pageContext != null) {
        pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early return for a missing CommandContext. Tag handlers
      // are released first, and then the page context goes back to the factory, which is null only
      // if the failure came before getDefaultFactory.
      while (!_jspx_bufStack.empty()) {
        ((Tag) _jspx_bufStack.pop()).release();
      }
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
