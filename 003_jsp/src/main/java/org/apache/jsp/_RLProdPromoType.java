/*
 * Streams an HTML wizard panel where the user picks one of five discount kinds for a product-level
 * promotion. It also emits browser script that reads and updates a promotion object held by the
 * parent frame. On the server it takes the command context from the request, loads locale-specific
 * labels and a stylesheet link, and writes the page; with no command context only the leading
 * comment blocks and the no-cache headers go out. In the browser, initializeState restores the
 * earlier choice, savePanelData turns the checked radio and the catalog entry type into a
 * promotion type name and the next panel, and validatePanelData clears fields a changed choice
 * makes stale or routes on to the ranges panel. The radio index, 0 to 4 in form order, is the
 * branch number the whole script uses.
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
 * Page servlet whose per-request work is all in _jspService; HttpJspBase supplies the servlet
 * lifecycle around it.
 */
public class _RLProdPromoType extends HttpJspBase {

	static final String fHeader = "";
/**
 * Static, so the one-time initialisation guard is shared by every instance of this page class in
 * the class loader.
 */
private static boolean _jspx_inited = false;
/**
 * Has an empty body; _jspService runs it at most once, before the first request is served.
 */
public final void _jspx_init() throws JspException {
}
  /**
   * Handles one request: prepares the page context and writer, writes the panel, routes any
   * failure to the page context, and releases resources in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
	
	// Holds tag handlers that the finally block pops and releases.
	Stack stack = new Stack();

    try {
        // The unlocked check skips locking on most requests; the second check inside the lock
        // stops two threads that both saw false from running the initialisation twice.
        if (!_jspx_inited) {
            synchronized (this) {
                if (!_jspx_inited) {
                    _jspx_init();
                    _jspx_inited = true;
                }
            }
        }
        _jspFactory = JspFactory.getDefaultFactory();
        // This ISO-8859-1 type is replaced further down by a UTF-8 one; the text written before
        // then is well under the 8192-character buffer, so nothing has been sent yet.
        response.setContentType("text/html;charset=ISO-8859-1");
        // Arguments: no error page, no session, an 8192-character buffer, and auto-flush when the
        // buffer fills.
        pageContext = _jspFactory.getPageContext(this, request, response, "", false, 8192, true);
        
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
// Resets the character set to UTF-8 so the localised label text that follows is encoded correctly.
response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");

	// These three headers ask browsers and proxies not to cache the panel; Expires 0 is the epoch,
	// so the page is already stale.
	response.setHeader ("Pragma", "No-cache"); 
out.write("\r\n");
	response.setDateHeader ("Expires", 0); 
out.write("\r\n");
	response.setHeader ("Cache-Control", "no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");

// The command context is a request attribute; if it is absent the if block is skipped and the
// response ends after the headers.
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// without a command context nothing further is rendered
if (commandContext != null) {
	commandContext.getLanguageId().toString();
	commandContext.getStoreId();

	Locale jLocale = null;
	jLocale = commandContext.getLocale();
	String jStaticInfoBaseName = "RLPromotion.RLPromotionNLS";
	// The labels for this panel come back as a Hashtable keyed by message name for the context's
	// locale; each later jStaticInfo.get prints one label.
	Hashtable jStaticInfo = (Hashtable)ResourceDirectory.lookup(jStaticInfoBaseName, jLocale);

	String jCssFile = UIUtil.getCSSFile(jLocale);
	String jCssString = null;
	// Builds the head fragment: two no-cache meta tags followed by a stylesheet link to the
	// locale's CSS file.
	jCssString = new StringBuffer("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='").append(jCssFile).append("' type='text/css'>").toString();
out.write("\r\n");


	/*****
		This panel is used to get the product based discount type selection
	 *****/
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
out.print(jStaticInfo.get("RLProdPromoType_title"));
out.write("</TITLE>\r\n");
out.print(jCssString);
// In the emitted script, lastBranch is the radio index chosen on an earlier visit and currBranch
// the one saved this time; both start at 0, the first radio.
out.write("\r\n\r\n<script language=JavaScript>\r\nvar lastBranch = 0;\r\nvar currBranch = 0;\r\nvar calCodeId = null;\r\n\r\nvar ranges = new Array();\r\nvar values = new Array();\r\nvar catentryType;\r\n\r\nfunction initializeState()\r\n{\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
out.print("rlpromotion");
out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tif(top.get(\"chosenBranch\"))\r\n\t\t\t{\r\n\t\t\tlastBranch=top.get(\"chosenBranch\");\r\n\t\t\t}\r\n\t\t\tcatentryType = o.");
out.print("rlPromotionCatEntryType");
// If the catalog entry type changed to PackageBean while the saved branch was 3, the branch falls
// back to 0, because option 3 sits in the sameItemFree block that is hidden for packages. Example:
// branch 3 saved for an ItemBean, now a PackageBean, so radio 0 is checked and focused.
out.write(";\r\n\r\n\t\t\tif(top.get(\"lastCatentType\"))\r\n\t\t\t{\r\n\t\t\t\tlastCatentType=top.get(\"lastCatentType\");\r\n\t\t\t\tif(lastCatentType != catentryType && catentryType == 'PackageBean' && eval(lastBranch) >2)\r\n\t\t\t\t{\r\n\t\t\t\t\tif(eval(lastBranch)== 3)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tlastBranch = 0; \r\n\t\t\t\t\t} \r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif(catentryType == 'PackageBean')\r\n\t\t\t{\r\n\t\t\t\tdocument.all[\"sameItemFree\"].style.display = \"none\";\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.all[\"sameItemFree\"].style.display = \"block\";\r\n\t\t\t}\r\n\t\t\tdocument.typeForm.discType[eval(lastBranch)].checked = true;\r\n\t\t\tdocument.typeForm.discType[eval(lastBranch)].focus();\r\n\t\t\tranges = o.");
out.print("rlRanges");
out.write(";\r\n\t\t\tvalues = o.");
out.print("rlValues");
out.write(";\r\n\t\t\tcalCodeId = o.");
out.print("calcodeId");
// With no calculation code id the ranges tab is switched off and the tab frame reloaded; the panel
// then reports itself loaded to the parent.
out.write(";\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.typeForm.discType[0].focus();\r\n\t}\r\n\t\r\n    if(calCodeId == null || calCodeId == '')\r\n    {\r\n\t    parent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"NO\" );\r\n\t    parent.TABS.location.reload();  \t\t\t    \r\n    }\r\n\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n  var hasMin = false;\r\n  if(ranges.length >=2 && eval(values[0]) == 0)\r\n  {\r\n\thasMin=true;\r\n  }\t  \r\n\r\n  if (typeChanged()) {\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
out.print("rlpromotion");
// hasMin is true when there are at least two ranges and the first value is 0. typeChanged compares
// lastBranch with currBranch, and only savePanelData sets currBranch. When the type changed from
// branch 0 to 2 and ranges exist, the ranges and values are replaced with fresh empty arrays.
out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tif(eval(lastBranch)== 0 || eval(lastBranch)== 1 || eval(lastBranch)== 2)\r\n\t\t\t{\r\n\t\t\t\tif(ranges.length != 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar newRanges = new Array();\r\n\t\t\t\t\tvar newValues = new Array();\r\n\t\t\t\t\to.");
out.print("rlRanges");
out.write(" = newRanges;\r\n\t\t\t\t\to.");
out.print("rlValues");
out.write(" = newValues;\r\n\t\t\t\t}\r\n\t\t\t\tif(eval(currBranch)== 3 || eval(currBranch)== 4)\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
out.print("rlMaxDiscountItemQty");
out.write(" = \"\";\r\n\t\t\t\t\to.");
out.print("rlRequiredQty");
out.write(" = \"\";\r\n\t\t\t\t\to.");
out.print("rlValue");
out.write(" = \"\";\r\n\t\t\t\t\to.");
out.print("rlDiscountItemSku");
// Leaving branch 3 clears the quantity and value fields; leaving branch 4 clears the quantity and
// SKU fields; each keeps the field the other uses.
out.write(" = \"\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse if(eval(lastBranch)== 3)\r\n\t\t\t{\r\n\t\t\t\to.");
out.print("rlMaxDiscountItemQty");
out.write(" = \"\";\r\n\t\t\t\to.");
out.print("rlRequiredQty");
out.write(" = \"\";\r\n\t\t\t\to.");
out.print("rlValue");
out.write(" = \"\";\r\n\t\t\t}\r\n\t\t\telse if( eval(lastBranch)== 4)\r\n\t\t\t{\r\n\t\t\t\to.");
out.print("rlMaxDiscountItemQty");
out.write(" = \"\";\r\n\t\t\t\to.");
out.print("rlRequiredQty");
out.write(" = \"\";\r\n\t\t\t\to.");
out.print("rlDiscountItemSku");
// When the type is unchanged and is 0 to 2, the ranges panel comes next only if more than one real
// range remains. Example: three ranges with a first value of 0 gives hasMin and 3 > 2, so it
// routes there; two such ranges do not.
out.write(" = \"\";\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n  }\r\n  else if(eval(lastBranch)== 0 || eval(lastBranch)== 1 || eval(lastBranch)== 2)\r\n  {\r\n\t if ((hasMin && (ranges.length >2)) || (!hasMin && (ranges.length>1))) {\r\n\t\tparent.setNextBranch(\"RLProdPromoWizardRanges\");\r\n\t}\r\n  }\r\n  return true;\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\r\nif (parent.get) {\r\n\tvar o = parent.get(\"");
out.print("rlpromotion");
// The loop stops at the first checked radio, and its index selects the case below; the markup
// checks the first radio, so a checked one normally exists.
out.write("\", null);\r\n\tif (o != null)\r\n\t{\r\n\t\tvar i = 0;\r\n\t\tvar promotionType = \"\";\r\n\t\twhile (!document.typeForm.discType[i].checked)\r\n\t\t{\r\n\t\t\ti++;\r\n\t\t}\r\n\r\n\t\tswitch(i) \r\n\t\t{\r\n\t\t\tcase 0:\r\n\t\t\t\tif(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ProductBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ProductLevelPercentDiscount");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ItemBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelPercentDiscount");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'PackageBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelPercentDiscount");
out.write("\";\r\n\t\t\t\tparent.setNextBranch(\"RLProdPromoPercent\");\r\n\t\t\t\tbreak;\r\n\t\t\tcase 1:\r\n\t\t\t\tif(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ProductBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ProductLevelValueDiscount");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ItemBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelValueDiscount");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'PackageBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelValueDiscount");
out.write("\";\r\n\t\t\t\tparent.setNextBranch(\"RLProdPromoFixed\");\r\n\t\t\t\tbreak;\r\n\t\t\tcase 2:\r\n\t\t\t\tif(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ProductBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ProductLevelPerItemValueDiscount");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ItemBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelPerItemValueDiscount");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'PackageBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelPerItemValueDiscount");
// Case 3 names a type only for ItemBean and ProductBean; for a PackageBean promotionType stays
// empty, and initializeState hides this option for packages.
out.write("\";\r\n\t\t\t\tparent.setNextBranch(\"RLProdPromoFixed\");\r\n\t\t\t\tbreak;\r\n\t\t\tcase 3:\r\n\t\t\t\tif(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ItemBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelSameItemPercentDiscount");
out.write("\";\r\n\t            if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ProductBean')\r\n\t            \tpromotionType = \"");
out.print("ProductLevelSameItemPercentDiscount");
out.write("\";\r\n\t\t\t\tparent.setNextBranch(\"RLProdPromoBXGY\");\r\n\t\t\t\tbreak;\r\n\t\t\tcase 4:\r\n\t\t\t\tif(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ProductBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ProductLevelBuyXGetYFree");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'ItemBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelBuyXGetYFree");
out.write("\";\r\n\t\t\t\telse if(o.");
out.print("rlPromotionCatEntryType");
out.write(" == 'PackageBean')\r\n\t\t\t\t\tpromotionType = \"");
out.print("ItemLevelBuyXGetYFree");
// The branch and entry type are stored on the top frame, so initializeState can restore them when
// the panel is shown again.
out.write("\";\r\n\t\t\t\tparent.setNextBranch(\"RLProdPromoGWP\");\r\n\t\t\t\tbreak;\r\n\t\t}\r\n\r\n\t\ttop.put(\"chosenBranch\", i);\r\n\t\ttop.put(\"lastCatentType\",o.");
out.print("rlPromotionCatEntryType");
out.write(");\r\n\t\tcurrBranch = i;\r\n\t\to.");
out.print("rlPromotionType");
// The five discType radios appear in this order, and their indexes 0 to 4 are the branch numbers
// used by every script function above.
out.write(" = promotionType;\r\n\t}\r\n\t}\r\n}\r\n\r\nfunction typeChanged()\r\n{\r\n  if (lastBranch!=currBranch)\r\n    return true;\r\n  else \r\n    return false;\r\n}\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"typeForm\">\r\n\r\n<H1>");
out.print(jStaticInfo.get("RLProdPromoType_title"));
out.write("</H1>\r\n\r\n<p><input name=\"discType\" type=\"RADIO\" checked > ");
out.print(jStaticInfo.get("RLProdPromoPercent"));
out.write("</p>\r\n<p><input name=\"discType\" type=\"RADIO\" > ");
out.print(jStaticInfo.get("RLProdPromoFixedForAll"));
out.write("</p>\r\n<p><input name=\"discType\" type=\"RADIO\" > ");
out.print(jStaticInfo.get("RLProdPromoFixedPerItem"));
// The fourth radio sits inside the sameItemFree DIV so initializeState can hide it for package
// entries without changing the radio indexes.
out.write("</p>\r\n\r\n<DIV ID=\"sameItemFree\" STYLE=\"display:block;\">\r\n\t<p><input name=\"discType\" type=\"RADIO\" > ");
out.print(jStaticInfo.get("RLProdPromoBXGY"));
out.write("</p>\r\n</DIV> \r\n<p><input name=\"discType\" type=\"RADIO\" > ");
out.print(jStaticInfo.get("RLProdPromoGWP"));
out.write("</p>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
}
  } catch (Throwable t) {
    // Any buffered partial page is discarded before the page context handles the exception, so
    // half-written HTML is not mixed with the error output.
    if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {

    // Pops and releases every tag handler left on the stack, even after an exception.
    while (!stack.empty())
	    ((Tag)stack.pop()).release();
  
    // Returns the page context to the factory; if the factory was never obtained, there is nothing
    // to release.
    if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    
  }
}
}
