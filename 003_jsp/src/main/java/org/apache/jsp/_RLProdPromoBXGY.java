/*
 * Renders an HTML form panel for a percentage-discount promotion, with a required quantity of one
 * SKU and an optional cap on how many items get the discount. The form's values live in a
 * JavaScript object that the parent frame holds. _jspService builds the page context, reads the
 * CommandContext from the request and loads the locale's string table. It then writes a page whose
 * script fills the form from the parent's "rlpromotion" object on load, validates the input and
 * writes it back. Any failure while rendering goes to the page context's exception handling, and
 * the context is released in finally.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

public class _RLProdPromoBXGY extends HttpJspBase {

	

  static final String fHeader = "";

  /**
   * Static, so one flag covers every instance of this class; _jspService tests it to run
   * _jspx_init once, before the first request is rendered.
   */
  private static boolean _jspx_inited = false;

  /**
   * Empty hook; it runs once, under the lock in _jspService.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;


    try {
      // The outer test skips the lock on every later request; the inner test stops a second init
      // when two first requests both pass the outer test.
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
      // No error page URL, no HTTP session (false), an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>");
out.write("\r\n");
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
out.write('\r');
out.write('\n');
 // UTF-8 lets the localized strings from the nls table print in any language.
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

	// - get useful stuff from the command context
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	// Without a CommandContext the response holds only the comment banners written above; finally
	// still releases the page context.
	if (cmdContext == null) return;
	// The language id is written into the script so that parent.strToNumber and
	// parent.isValidInteger parse numbers by the user's language rules.
	String languageId = cmdContext.getLanguageId().toString();	
	cmdContext.getStoreId();

	Locale jLocale = cmdContext.getLocale();
	// Every message below is read with nls.get(...).toString(). A missing key there throws
	// NullPointerException, which the catch block passes to handlePageException. The plain
	// out.print(nls.get(...)) calls print "null" instead.
	Hashtable nls = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS",jLocale);
	// Builds the HEAD block: no-cache META tags, then a stylesheet link picked for the locale.
	String Header = new StringBuffer().append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(jLocale)).append("' type='text/css'>").toString();


out.write("\r\n");
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
out.print( nls.get("RLProdPromoBXGY_title"));
out.write("</TITLE>\r\n");
out.print( Header);
// initializeState copies SKU, required quantity and percentage from the parent object into the
// form. A max quantity of '-1', null or "" selects the first radio and hides maxArea. Any other
// value selects the second radio and fills rlMaxProdYQty.
out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nfunction initializeState()\r\n{\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
// Property names are fixed Java literals, so this prints the key the script reads, e.g.
// o.rlProductSku.
out.print( "rlpromotion");
out.write("\", null);\r\n\t\tvar hasMax = false;\r\n\t\tif (o != null) {\r\n\t\t\twith (document.bxgyForm)\r\n\t\t\t{\t\r\n\t\t\t\trlProdXSku.value = o.");
out.print( "rlProductSku");
out.write(";\r\n\t\t\t\t\r\n\t\t\t\tvar requiredQty = o.");
out.print( "rlRequiredQty");
out.write(";\r\n\t\t\t\tif (requiredQty != null && requiredQty != \"\")\r\n\t\t\t\t{\r\n\t\t\t\t\trlProdXQty.value = requiredQty;\r\n\t\t\t\t}\t\r\n\t\t\t\t\r\n\t\t\t\tvar percentDiscount = o.");
out.print( "rlValue");
out.write(";\r\n\t\t\t\tif (percentDiscount != null && percentDiscount != \"\")\r\n\t\t\t\t{\r\n\t\t\t\t\tpercentageDiscount.value = percentDiscount;\r\n\t\t\t\t}\t\r\n\r\n\t\t\t\tif(o.");
out.print( "rlMaxDiscountItemQty");
out.write(" == '-1' || o.");
out.print( "rlMaxDiscountItemQty");
out.write(" == null || o.");
out.print( "rlMaxDiscountItemQty");
out.write(" == \"\")\r\n\t\t\t\t{\r\n\t\t\t\t\thasMax = false;\r\n\t\t\t\t\tmaxRad[0].checked=true;\r\n\t\t\t\t}else\r\n\t\t\t\t{\r\n\t\t\t\t\tvar maxDiscountItemQty = o.");
out.print( "rlMaxDiscountItemQty");
// The parent's error flags are checked in a fixed order, and the first one set is removed and
// reprompted before returning. Any later flags stay set in the parent until a later load.
out.write("\r\n\t\t\t\t\tif (maxDiscountItemQty != null && maxDiscountItemQty != \"\")\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\thasMax = true;\r\n\t\t\t\t\t\tmaxRad[1].checked=true;\r\n\t\t\t\t\t\trlMaxProdYQty.value = maxDiscountItemQty;\r\n\t\t\t\t\t}\t\r\n\t\t\t\t}\r\n\t\t\t\tcheckMaxArea(hasMax);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tdocument.bxgyForm.rlProdXSku.focus();\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"prodQtyTooLong\", false)) {\r\n\t\tparent.remove(\"prodQtyTooLong\");\r\n\t\treprompt(document.bxgyForm.rlProdXQty,\"");
// Each message goes through UIUtil.toJavaScript before it is placed between double quotes in the
// script.
out.print( UIUtil.toJavaScript(nls.get("prodQtyNumberTooLong").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"prodQtyNotNumber\", false)) {\r\n\t\tparent.remove(\"prodQtyNotNumber\");\r\n\t\treprompt(document.bxgyForm.rlProdXQty,\"");
out.print( UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"percentNotValid\", false)) {\r\n\t\tparent.remove(\"percentNotValid\");\r\n\t\treprompt(document.bxgyForm.percentageDiscount,\"");
out.print( UIUtil.toJavaScript(nls.get("percentageInvalid").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"maxProdQtyTooLong\", false)) {\r\n\t\tparent.remove(\"maxProdQtyTooLong\");\r\n\t\treprompt(document.bxgyForm.rlMaxProdYQty,\"");
out.print( UIUtil.toJavaScript(nls.get("prodQtyNumberTooLong").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"maxProdQtyNotNumber\", false)) {\r\n\t\tparent.remove(\"maxProdQtyNotNumber\");\r\n\t\treprompt(document.bxgyForm.rlMaxProdYQty,\"");
out.print( UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"noSKUEntered\", false)) {\r\n\t\tparent.remove(\"noSKUEntered\");\r\n\t\treprompt(document.bxgyForm.rlProdXSku,\"");
out.print( UIUtil.toJavaScript(nls.get("SKUNotEntered").toString()));
// savePanelData writes the form back. A blank field becomes "". Numbers are converted by
// parent.strToNumber with the language id. With the first radio checked, '-1' is stored, the same
// sentinel initializeState reads as "no maximum".
out.write("\");\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
out.print( "rlpromotion");
out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\twith (document.bxgyForm)\r\n\t\t\t{\r\n\t\t\t\tif (trim(rlProdXQty.value) != null && trim(rlProdXQty.value) != \"\")\r\n\t\t\t\t\to.");
out.print( "rlRequiredQty");
out.write(" = parent.strToNumber(trim(rlProdXQty.value),\"");
out.print( languageId);
out.write("\");\r\n                else\t\r\n\t\t\t\t\to.");
out.print( "rlRequiredQty");
out.write(" = \"\";\r\n\t\t\t\tif (trim(percentageDiscount.value) != null && trim(percentageDiscount.value) != \"\")\r\n\t\t\t\t\to.");
out.print( "rlValue");
out.write(" = parent.strToNumber(trim(percentageDiscount.value),\"");
out.print( languageId);
out.write("\");\r\n\t\t\t\telse\r\n\t\t\t\t\to.");
out.print( "rlValue");
out.write(" = \"\";\r\n\r\n\t\t\t\tif (maxRad[1].checked)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (trim(rlMaxProdYQty.value)!= null && trim(rlMaxProdYQty.value) != \"\")\r\n\t\t\t\t\t\to.");
out.print( "rlMaxDiscountItemQty");
out.write(" = parent.strToNumber(trim(rlMaxProdYQty.value),\"");
out.print( languageId);
out.write("\");\r\n\t\t\t\t\telse\r\n\t\t\t\t\t\to.");
out.print( "rlMaxDiscountItemQty");
out.write(" = \"\";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
out.print( "rlMaxDiscountItemQty");
out.write(" = '-1';\r\n\t\t\t\t}\r\n\t\t\t\tif(o.");
// The promotion type follows the catalog entry type: ItemBean gives
// ItemLevelSameItemPercentDiscount, ProductBean gives ProductLevelSameItemPercentDiscount. Any
// other type leaves rlPromotionType as it was.
out.print( "rlPromotionCatEntryType");
out.write(" == 'ItemBean')\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
out.print( "rlPromotionType");
out.write(" = \"");
out.print( "ItemLevelSameItemPercentDiscount");
out.write("\";\r\n\t\t\t\t}\r\n\t\t\t\telse if (o.");
out.print( "rlPromotionCatEntryType");
out.write(" == 'ProductBean')\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
out.print( "rlPromotionType");
out.write(" = \"");
out.print( "ProductLevelSameItemPercentDiscount");
// validatePanelData requires a non-blank SKU, a valid required quantity and a valid percentage.
// The max quantity is checked only when the second radio is on. It stops at the first failure and
// returns false.
out.write("\"\r\n\t\t\t\t}\t\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n\twith (document.bxgyForm)\r\n\t{\r\n\t\tif(trim(rlProdXSku.value) == \"\" || trim(rlProdXSku.value) == null)\r\n\t\t{\r\n\t\t\treprompt(rlProdXSku,\"");
out.print( UIUtil.toJavaScript(nls.get("SKUNotEntered").toString()));
out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateQty(rlProdXQty)) return false;\r\n\t\tif (!isValidPercentage(trim(percentageDiscount.value),\"");
out.print( languageId);
out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(percentageDiscount,\"");
out.print( UIUtil.toJavaScript(nls.get("percentageInvalid").toString()));
// validateQty rejects a converted value longer than 14 characters, matching MAXLENGTH=14 on both
// quantity inputs. It also rejects a non-integer, or a value below 1. For example, "0" passes the
// first two checks but fails >= 1 and shows prodMinNotNumber.
out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\tif (maxRad[1].checked)\r\n\t\t{\r\n\t\t\tif (!validateQty(rlMaxProdYQty)) return false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n\r\n}\r\n\r\nfunction validateNoteBookPanel(){\r\n\treturn validatePanelData();\r\n}\r\n\r\n\r\nfunction validateQty(qtyField)\r\n{\r\n\tif(parent.strToNumber(trim(qtyField.value),\"");
out.print( languageId);
out.write("\").toString().length > 14)\r\n\t{\r\n\t\treprompt(qtyField,\"");
out.print( UIUtil.toJavaScript(nls.get("prodQtyNumberTooLong").toString()));
out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if ( !parent.isValidInteger(trim(qtyField.value), \"");
out.print( languageId);
out.write("\")) \r\n\t{\r\n\t\treprompt(qtyField,\"");
out.print( UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if (!(eval(parent.strToNumber(trim(qtyField.value),\"");
out.print( languageId);
out.write("\")) >= 1))\r\n\t{\r\n\t\treprompt(qtyField,\"");
out.print( UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
// isValidPercentage takes the trimmed raw text and accepts an integer from 0 to 100 inclusive:
// "100" passes, "101" fails. checkMaxArea shows or hides maxArea through document.all. The body's
// onload runs initializeState once the form exists.
out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\t\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction checkMaxArea(hasMax)\r\n{\r\n\tif (hasMax)\r\n\t{\r\n\t\tdocument.all[\"maxArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"maxArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"bxgyForm\">\r\n\r\n<H1>");
out.print( nls.get("RLProdPromoBXGY_title"));
out.write("</H1>\r\n\r\n<p>");
out.print( nls.get("prodXLabel"));
// The SKU field is read-only, so within this page only initializeState fills it.
out.write("<br>\r\n<input name=\"rlProdXSku\" type=\"TEXT\" style=\"border-style:none\" size=15 readonly maxLength=50></p>\r\n<p>");
out.print( nls.get("prodXQtyLabel"));
out.write("<br>\r\n<INPUT NAME=\"rlProdXQty\" TYPE=\"TEXT\" SIZE=10 MAXLENGTH=14></p>\r\n\r\n");
out.print( nls.get("DiscountBXGY"));
// maxLength 3 leaves room for "100", the largest percentage isValidPercentage accepts.
out.write("<br>\r\n<input name=\"percentageDiscount\" type=\"TEXT\" size=3 maxLength=3> ");
out.print( nls.get("percentage_symbol"));
out.write("\r\n\r\n<p>");
out.print( nls.get("prodYMaxChoiceLabel"));
// Radio order matters: the script treats maxRad[0] as "no maximum" and maxRad[1] as "has maximum".
// The first radio is checked and maxArea hidden by default, matching the no-max state.
out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"maxRad\" onClick=\"javascript:checkMaxArea(false);\" checked>");
out.print( nls.get("prodYNoMaxQtyLabel"));
out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"maxRad\" onClick=\"javascript:checkMaxArea(true);\">");
out.print( nls.get("prodYMaxQtyLabel"));
out.write("\r\n<DIV ID=\"maxArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t<INPUT NAME=\"rlMaxProdYQty\" TYPE=\"TEXT\" SIZE=10 MAXLENGTH=14>\r\n\t\t\t\t");
out.print( nls.get("Items"));
out.write("</p>\t\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
  } catch( Throwable t ) {
    // Any partly written page is discarded from the buffer, so error handling does not follow half
    // a form.
    if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
    if( pageContext != null ) pageContext.handlePageException( t );
  } finally {
    // Runs on success, on the early return for a missing CommandContext, and after errors.
    if( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
