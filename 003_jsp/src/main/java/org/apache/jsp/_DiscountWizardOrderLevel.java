/*
 * Builds the order-level step of a discount wizard: one HTML page whose embedded JavaScript reads
 * and writes wizard state kept by the parent frame through parent.get and parent.put. _jspService
 * takes the CommandContext from the request to get the language, the locale and a localized string
 * table, then writes the page. The language id is spliced into every currency and number call in
 * the script, and the localized texts fill the labels and error messages. The script shows either
 * a percentage field or an amount field, depending on the parent's discSubType, plus an optional
 * minimum purchase amount. The parent frame calls validatePanelData and then savePanelData, and
 * initializeState restores saved values when the page is shown again.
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

import org.apache.jasper.runtime.JspException;

public class _DiscountWizardOrderLevel extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
    {
    static final java.lang.String  fHeader = "";
  public _DiscountWizardOrderLevel( ) {
  }
  /**
   * Set once the first request has run _jspx_init; it is static, so it covers every instance of
   * the class.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {
  }

  /**
   * Each request uses its own page context, writer and tag stack. The finally block returns the
   * page context to the factory even when the method returns early or throws.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    java.util.Stack _jspx_iTagStack = new java.util.Stack();

    try {
      // The first test skips the lock once setup is done. The second test inside the lock keeps a
      // thread that waited on the lock from running _jspx_init again.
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
      // The arguments give no error page URL, no session, an 8192-character buffer and auto-flush,
      // so output is sent once the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      // Both results are discarded; these calls have no effect on the page.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--==========================================================================\r\nLicensed Materials - Property of IBM\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  IBM Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("<!--==========================================================================\r\nLicensed Materials - Property of IBM\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  IBM Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

      // This replaces the ISO-8859-1 type set earlier. The text written so far is far below the
      // 8192-character buffer, so the response is not yet committed when the header changes.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n\r\n");

String      languageId;
Locale      userLocale;
Hashtable   nls;
String      CSSRef;
String 	header;

//
// Begin main logic block
//
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
// With no CommandContext attribute, the response ends after only the comment text written above,
// and no HTML body is sent.
if (cmdContext == null) {
	return;
}
// If the context has no language id, this throws, and the catch block below handles it like any
// other page failure.
languageId  = cmdContext.getLanguageId().toString();
// The store id is read but never used.
cmdContext.getStoreId();
userLocale  = cmdContext.getLocale();
// Every label and message below comes from this table. A key missing from the table prints as the
// text null, while a null table makes the first get throw into the catch block.
nls         = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS", userLocale);
CSSRef	    = UIUtil.getCSSFile(userLocale);
// CSSRef is put into the link tag as it is, so the stylesheet URL must already be valid for an
// HTML attribute.
header      = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'><LINK rel='stylesheet' href='" + CSSRef + "' type='text/css'>";
//
// End main logic block
//
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      out.print(nls.get("discountWizardOrderLevel_title"));
      out.write("</TITLE>\r\n");
      out.print(header);
      // In the script, subType 0 means a percentage off and 1 means a fixed amount off. fCurr is
      // the currency code that every currency conversion call in the script uses. initializeState
      // restores fields only after an earlier validation has set visitedWizOrderLevel. It turns
      // stored numbers back into text with numberToCurrency and picks the help key that matches
      // the subType.
      out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<script language=JavaScript>\r\n\r\nvar subType=0;\r\nvar fCurr=parent.get(\"discCurr\");\r\nvar numNet=0;\r\nvar numMin=0;\r\n\r\n\r\n\r\nfunction initializeState()\r\n{\r\n\t\r\n\r\n\tsubType=parent.get(\"discSubType\");\r\n\tsetInputAreaVis();\r\n\r\n\tvar visitedWizOrderLevel = parent.get(\"visitedWizOrderLevel\", false);\r\n\tif (visitedWizOrderLevel)\r\n\t{\r\n\t\tif (eval(subType)==0)\r\n\t\t{\r\n\t\t\tdocument.orderForm.orderPercentage.value=parent.get(\"orderPercentage\");\r\n\t\t\tparent.pageArray[\"DiscountWizardOrderLevel\"].helpKey=\"MC.discount.order.Help\";\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\toNet=parent.get(\"orderNet\");\r\n\t\t\tif ((oNet != null)&&(oNet != \"\"))\r\n\t\t\t{\r\n\t\t\t\tdocument.orderForm.orderNet.value=parent.numberToCurrency(oNet,fCurr,\"");
      out.print(languageId);
      out.write("\");\r\n\t\t\t}\r\n\t\t\tparent.pageArray[\"DiscountWizardOrderLevel\"].helpKey=\"MC.discount.orderamount.Help\";\r\n\t\t}\r\n\r\n\t\tvar hasMin=\tparent.get(\"hasMin\");\r\n\t\tif (hasMin)\r\n\t\t{\r\n\t\t\tdocument.orderForm.minRad[1].checked = true;\r\n\t\t\toMin = parent.get(\"orderMin\");\r\n\t\t\tif ((oMin != null) && (oMin != \"\"))\r\n\t\t\t{\r\n\t\t\t\tdocument.orderForm.orderMin.value=parent.numberToCurrency(oMin,fCurr,\"");
      out.print(languageId);
      // removeTopFrameEntries only resets visitedWizOrderLevel. validatePanelData sets that flag
      // to true first and then resets it on every failed check. As a result, initializeState
      // repopulates the fields only after a validation that passed.
      out.write("\");\r\n\t\t\t}\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tdocument.orderForm.minRad[0].checked = true;\r\n\t\t}\t\r\n\t\tcheckMinArea(hasMin);\r\n\t}\r\n\r\n\tif (eval(subType)==0)\r\n\t{\r\n\t\tdocument.orderForm.orderPercentage.focus();\r\n\t\tparent.pageArray[\"DiscountWizardOrderLevel\"].helpKey=\"MC.discount.order.Help\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.orderForm.orderNet.focus();\r\n\t\tparent.pageArray[\"DiscountWizardOrderLevel\"].helpKey=\"MC.discount.orderamount.Help\";\r\n\t}\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\nfunction removeTopFrameEntries()\r\n{\r\n/*\tif (eval(subType)==0)\r\n\t{\r\n\t\tparent.remove(\"orderPercentage\");\r\n\t}\r\n\telse\r\n\t{\r\n\t\tparent.remove(\"orderNet\");\r\n\t}\r\n\r\n\tif (document.orderForm.minRad[1].checked)\r\n\t{\r\n\t\tparent.remove(\"orderMin\");\r\n\t}*/\r\n\tparent.put(\"visitedWizOrderLevel\", false);\r\n\t\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n\r\n\tparent.put(\"visitedWizOrderLevel\", true);\r\n\r\n\tif (eval(subType)==0)\r\n\t{\r\n\t\tif (!isValidPercentage(trim(document.orderForm.orderPercentage.value),\"");
      out.print(languageId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.orderForm.orderPercentage,\"");
      // toJavaScript makes the localized message usable inside the double-quoted script string
      // that reprompt receives.
      out.print(UIUtil.toJavaScript(nls.get("percentageInvalid").toString()));
      out.write("\");\r\n\t\t\tremoveTopFrameEntries();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\r\n\t\tif (parent.currencyToNumber(trim(document.orderForm.orderNet.value), fCurr,\"");
      out.print(languageId);
      // The parsed amount's string form may be at most 14 characters, which matches the
      // 14-character limit on the amount fields. For example, an amount that parses to
      // 123456789012345 has 15 characters and is rejected as too long.
      out.write("\").toString().length >14)\r\n\t\t{\r\n\t\t\treprompt(document.orderForm.orderNet,\"");
      out.print(UIUtil.toJavaScript(nls.get("currencyTooLong").toString()));
      out.write("\");\r\n\t\t\tremoveTopFrameEntries();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidCurrency(trim(document.orderForm.orderNet.value), fCurr, \"");
      out.print(languageId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.orderForm.orderNet,\"");
      out.print(UIUtil.toJavaScript(nls.get("currencyInvalid").toString()));
      // The minimum amount is checked only when the second minRad button, the one that shows the
      // minimum area, is checked. Otherwise any leftover text in orderMin is ignored.
      out.write("\");\r\n\t\t\tremoveTopFrameEntries();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\r\n\tif (document.orderForm.minRad[1].checked)\r\n\t{\r\n\t\tif (parent.currencyToNumber(trim(document.orderForm.orderMin.value), fCurr,\"");
      out.print(languageId);
      out.write("\").toString().length > 14)\r\n\t\t{\r\n\t\t\treprompt(document.orderForm.orderMin,\"");
      out.print(UIUtil.toJavaScript(nls.get("currencyTooLong").toString()));
      out.write("\");\r\n\t\t\tremoveTopFrameEntries();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidCurrency(trim(document.orderForm.orderMin.value), fCurr, \"");
      out.print(languageId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.orderForm.orderMin,\"");
      out.print(UIUtil.toJavaScript(nls.get("minQualPurchaseAmountInvalid").toString()));
      // numMin and numNet are assigned only in savePanelData. During validation they hold the
      // values from the last save, or 0 before the first one, so the minimum check below parses
      // both form fields directly.
      out.write("\");\r\n\t\t\tremoveTopFrameEntries();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if (eval(subType)==1 && (eval(parent.currencyToNumber(trim(document.orderForm.orderMin.value), fCurr,\"");
      // For a fixed-amount discount, the minimum purchase must be strictly greater than the
      // discount amount. With orderNet 50, a minimum of 50 is rejected as too low, while 60
      // passes. Percentage discounts skip this check.
      out.print(languageId);
      out.write("\")) <= eval(parent.currencyToNumber(trim(document.orderForm.orderNet.value), fCurr,\"");
      out.print(languageId);
      out.write("\"))))\r\n\t\t{\r\n\t\t\treprompt(document.orderForm.orderMin,\"");
      out.print(UIUtil.toJavaScript(nls.get("minQualPurchaseAmountTooLow").toString()));
      // A minimum that parses to 0 is stored as hasMin false in the parent, but validation still
      // succeeds.
      out.write("\");\r\n\t\t\tremoveTopFrameEntries();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if( eval(parent.currencyToNumber(trim(document.orderForm.orderMin.value), fCurr,\"");
      out.print(languageId);
      // isValidPercentage accepts only whole numbers from 0 to 100 inclusive: "100" passes, while
      // "101" and "-1" fail. The input's three-character limit matches this range.
      out.write("\")) == 0)\r\n\t\t{\r\n\t\t\tparent.put(\"hasMin\", false);\r\n\t\t}\r\n\t}\r\n\r\n\treturn true;\r\n}\r\n\r\n\r\n\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) <= 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) >= 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\tif (eval(subType)==0)\r\n\t{\r\n\t    parent.put(\"orderPercentage\", parent.strToNumber(trim(document.orderForm.orderPercentage.value),\"");
      out.print(languageId);
      // The parent keeps plain numbers, not text formatted for the locale, and initializeState
      // formats them back for display. numNet and numMin keep the last saved values for this page.
      out.write("\"));\r\n\r\n\t}\r\n\telse\r\n\t{\r\n\t\tnumNet=parent.currencyToNumber(trim(document.orderForm.orderNet.value), fCurr,\"");
      out.print(languageId);
      out.write("\");\r\n\t    parent.put(\"orderNet\", numNet);\r\n\t}\r\n\r\n\tif (document.orderForm.minRad[1].checked)\r\n\t{\r\n\t\tparent.put(\"hasMin\", true);\r\n\t\tnumMin=parent.currencyToNumber(trim(document.orderForm.orderMin.value), fCurr,\"");
      out.print(languageId);
      // For any subType other than 0 or 1, setInputAreaVis changes nothing, and the initial styles
      // below stay in effect: percentage shown, amount hidden. writeCurrency runs while the page
      // is still being parsed and writes the label found at the selected index of the parent's
      // storeCurrArray.
      out.write("\");\r\n\t\tparent.put(\"orderMin\", numMin);\r\n\t}\r\n\telse\r\n\t{\r\n\t\tparent.put(\"hasMin\", false);\r\n\t}\r\n\r\n\r\n    return true;\r\n}\r\n\r\n\r\nfunction hidePercentageInputArea()\r\n{\r\n\tdocument.all[\"percentageInputArea\"].style.display = \"none\";\r\n}\r\n\r\nfunction hideAmountInputArea()\r\n{\r\n\tdocument.all[\"amountInputArea\"].style.display = \"none\";\r\n}\r\n\r\nfunction showPercentageInputArea()\r\n{\r\n\tdocument.all[\"percentageInputArea\"].style.display = \"block\";\r\n}\r\n\r\nfunction showAmountInputArea()\r\n{\r\n\tdocument.all[\"amountInputArea\"].style.display = \"block\";\r\n}\r\n\r\nfunction setInputAreaVis()\r\n{\r\n\tswitch(eval(subType))\r\n\t{\r\n\t\tcase 0: // percentage currently selected\r\n\t\t\tshowPercentageInputArea();\r\n\t\t\thideAmountInputArea();\r\n\t\t\tbreak;\r\n\t\tcase 1: // by total\r\n\t\t\tshowAmountInputArea();\r\n\t\t\thidePercentageInputArea();\r\n\t\t\tbreak;\r\n\t}\r\n\t\r\n}\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n\r\nfunction writeCurrency()\r\n{\r\n\tvar storeCurrs = parent.get(\"storeCurrArray\");\r\n\tdocument.write(storeCurrs[parent.get(\"discCurrSelectedIndex\")]);\r\n}\r\n\r\n\r\n</script>\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"javascript:initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"orderForm\">\r\n\r\n<H1>");
      out.print(nls.get("DiscountWizardOrderLevel"));
      out.write("</H1>\r\n<DIV ID=\"percentageInputArea\" STYLE=\"display:block;\">\r\n");
      out.print(nls.get("discPercentOffTotal"));
      out.write("<br>\r\n<input name=\"orderPercentage\" type=\"TEXT\" size=3 MAXLENGTH=3> ");
      out.print(nls.get("percentage_symbol"));
      out.write("\r\n</DIV>\r\n\r\n\r\n<DIV ID=\"amountInputArea\" STYLE=\"display:none;\">\r\n");
      out.print(nls.get("discAmountOffTotal"));
      // The two amount inputs use the same 14-character limit that validatePanelData enforces on
      // the parsed number.
      out.write("<br>\r\n<input name=\"orderNet\" type=\"TEXT\" size=14 MAXLENGTH=14> \r\n\t<script language=JavaScript>\r\n\t\twriteCurrency();\r\n\t</script>\r\n</DIV>\r\n\r\n\r\n<p>");
      out.print(nls.get("discountMinQualTitle"));
      // minRad[0] means no minimum and minRad[1] means a minimum is required. The script tests
      // index 1 to decide whether to read orderMin, so the two buttons must stay in this order.
      out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
      out.print(nls.get("None"));
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
      out.print(nls.get("discountMinQual"));
      out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
      out.print(nls.get("purchaseAmount"));
      out.write("<br>\r\n\t\t<input name=\"orderMin\" type=\"TEXT\" size=14 MAXLENGTH=14> \r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\twriteCurrency();\r\n\t\t\t</script></p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (java.lang.Throwable t) {
      // out is set back to the writer captured at the start. Clearing the buffer drops the
      // half-written page when it has not been flushed yet. After that, the throwable goes to the
      // page context's exception handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while(!_jspx_iTagStack.empty()) ((javax.servlet.jsp.tagext.Tag) _jspx_iTagStack.pop()).release();
      // The page context goes back to the factory only if the factory was obtained, which also
      // covers the early return when there is no CommandContext.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
