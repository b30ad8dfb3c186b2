/*
 * Renders the first panel of a promotion wizard: an HTML page with four radio buttons for the kind
 * of order-level discount, plus script that the enclosing frameset calls. Each request reads the
 * command context from the request, looks up localized strings and a stylesheet for its locale,
 * sets no-cache headers and writes the markup. The script shares one promotion object with the
 * parent frame. initializeState restores the saved choice on load, savePanelData records the
 * chosen type and next branch, and validatePanelData resets ranges and type-specific fields when
 * the choice differs from the one loaded.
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

/**
 * Holds no per-request state; every request is handled inside _jspService, and the only shared
 * field is the static init flag.
 */
public class _RLDiscountType extends HttpJspBase {


     static final String fHeader = "";


    public _RLDiscountType( ) {
    }

    /**
     * Shared by all instances and threads; set once after _jspx_init has run so later requests
     * skip the lock.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body, so the one-time init step does nothing beyond flipping the flag.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Writes the whole page in one pass; any Throwable is caught below and handed to the page
     * context, and the context is released in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


        try {
            // The outer test avoids locking on most requests; the inner test under the lock stops
            // two first requests from both running init.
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
            // No error page URL and no session are requested, with an 8192-byte buffer that
            // auto-flushes; the buffer keeps the response uncommitted so the header calls further
            // down still take effect.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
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
      // Replaces the ISO-8859-1 content type set above; this works only because the text written
      // so far still sits in the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      // An Expires date of 0 is the epoch, already past, so together with the two no-cache headers
      // browsers refetch the panel each time.
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// Without a command context the method returns early, and the response holds only the comment
	// text already buffered.
	CommandContext jspCommandContext = (CommandContext)request.getAttribute("CommandContext");
	if (jspCommandContext == null)
		return;

	jspCommandContext.getLanguageId().toString();
	
	jspCommandContext.getStoreId();
	
	// The locale chooses both the resource table for every label below and the stylesheet file in
	// the style string.
	Locale jspLocale = jspCommandContext.getLocale();

	// Retrieve the nls properties file
	Hashtable promotionNLS1 = (Hashtable) ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jspLocale);
	// Define the HTML style sheet
	String promotionStyle1  = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" +
	             "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" +
                "<LINK rel='stylesheet'" + " href='" + UIUtil.getCSSFile(jspLocale) + "'"
                + " type='text/css'" + ">";

      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      // Labels come from the locale's table by key; a missing key prints as the text null.
      out.print( promotionNLS1.get("RLDiscountType_title"));
      out.write("</TITLE>\r\n");
      out.print( promotionStyle1 );
      // lastBranch and currBranch are radio indices 0 to 3, in the same order as the buttons in
      // the form; ranges and values mirror the promotion object's range arrays.
      out.write("\r\n\r\n<script language=JavaScript>\r\nvar lastBranch = 0;\r\nvar currBranch = 0;\r\n\r\nvar ranges = new Array();\r\nvar values = new Array();\r\n\r\nfunction initializeState()\r\n{\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tif(o.");
      out.print("rlPromotionType");
      out.write(" == \"");
      out.print("OrderLevelPercentDiscount");
      out.write("\")\r\n\t\t\t{\r\n\t\t\tlastBranch=0;\r\n\t\t\t}\r\n\t\t\telse if (o.");
      out.print("rlPromotionType");
      out.write(" == \"");
      out.print("OrderLevelValueDiscount");
      out.write("\")\r\n\t\t\t{\r\n\t\t\tlastBranch=1;\r\n\t\t\t}\r\n\t\t\telse if (o.");
      out.print("rlPromotionType");
      out.write(" == \"");
      out.print("OrderLevelFixedShippingDiscount");
      out.write("\")\r\n\t\t\t{\r\n\t\t\tlastBranch=2;\r\n\t\t\t}\r\n\t\t\telse if (o.");
      out.print("rlPromotionType");
      out.write(" == \"");
      out.print("OrderLevelFreeGift");
      // A type string that matches none of the four leaves lastBranch at 0, so the first radio is
      // checked; for example OrderLevelFixedShippingDiscount gives 2 and checks the third button.
      out.write("\")\r\n\t\t\t{\r\n\t\t\tlastBranch=3;\r\n\t\t\t}\r\n\r\n\t\t\tdocument.typeForm.discType[eval(lastBranch)].checked = true;\r\n\t\t\tdocument.typeForm.discType[eval(lastBranch)].focus();\r\n\t\t\tranges = o.");
      out.print("rlRanges");
      out.write(";\r\n\t\t\tvalues = o.");
      out.print("rlValues");
      // hasMin marks a first range whose value is 0. If the type changed and ranges exist, both
      // arrays are replaced with empty ones and the shipping mode or free-gift SKU is blanked for
      // branch 2 or 3. Otherwise the ranges panel is next when real ranges remain: 3 ranges with
      // values[0] of 0 qualify, 2 such ranges do not, and 2 ranges without a zero first value do.
      out.write(";\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\t\tdocument.typeForm.discType[0].focus();\r\n\t}\r\n\r\n    parent.setPanelAttribute( \"RLDiscountWizardRanges\", \"hasTab\", \"NO\" );\r\n    parent.TABS.location.reload();  \t\t\t    \r\n\t\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n  var hasMin = false;\r\n  if(ranges.length >=2 && eval(values[0]) == 0)\r\n  {\r\n\thasMin=true;\r\n  }\t  \r\n  if (typeChanged()) {\r\n\tif(ranges.length != 0)\r\n\t{\r\n\t\tvar newRanges = new Array();\r\n\t\tvar newValues = new Array();\r\n\t\tif (parent.get) {\r\n\t\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\t\tif (o != null) {\r\n\t\t\t\to.");
      out.print("rlRanges");
      out.write(" = newRanges;\r\n\t\t\t\to.");
      out.print("rlValues");
      out.write(" = newValues;\r\n\t\t\t\tif(eval(lastBranch) == 0 || eval(lastBranch) == 1)\r\n\t\t\t\t{\r\n\t\t\t\t}\r\n\t\t\t\telse if(eval(lastBranch) == 2)\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
      out.print("rlShipModeId");
      out.write(" = \"\";\t\r\n\t\t\t\t}\r\n\t\t\t\telse if(eval(lastBranch) == 3)\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
      out.print("rlDiscountItemSku");
      // The loop stops at the first checked radio; it relies on one being checked, which the
      // default check on the first button provides.
      out.write(" = \"\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n  } else if ((hasMin && (ranges.length >2)) || (!hasMin && (ranges.length>1))) {\r\n    parent.setNextBranch(\"RLDiscountWizardRanges\");\r\n  }\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar i = 0;\r\n\tvar promotionType = \"\";\r\n\twhile (!document.typeForm.discType[i].checked)\r\n\t{\r\n\t\ti++;\r\n\t}\r\n\r\n\tswitch(i) \r\n\t{\r\n\t\tcase 0:\r\n\t\t\tpromotionType = \"");
      out.print("OrderLevelPercentDiscount");
      out.write("\";\r\n\t\t\tparent.setNextBranch(\"RLDiscountPercent\");\r\n\t\t\tbreak;\r\n\t\tcase 1:\r\n\t\t\tpromotionType = \"");
      out.print("OrderLevelValueDiscount");
      out.write("\";\r\n\t\t\tparent.setNextBranch(\"RLDiscountFixed\");\r\n\t\t\tbreak;\r\n\t\tcase 2:\r\n\t\t\tpromotionType = \"");
      out.print("OrderLevelFixedShippingDiscount");
      out.write("\";\r\n\t\t\tparent.setNextBranch(\"RLDiscountShipping\");\r\n\t\t\tbreak;\r\n\t\tcase 3:\r\n\t\t\tpromotionType = \"");
      out.print("OrderLevelFreeGift");
      // The chosen index picks both the stored type string and the next wizard panel, so cases
      // must stay aligned with initializeState's mapping.
      out.write("\";\r\n\t\t\tparent.setNextBranch(\"RLDiscountGWP\");\r\n\t\t\tbreak;\r\n\t}\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\to.");
      out.print("rlPromotionType");
      // typeChanged compares against currBranch, which only savePanelData updates; before that
      // runs, currBranch is 0, so a saved type other than the first counts as changed.
      out.write(" = promotionType;\r\n\t\t}\r\n\t}\r\n\tcurrBranch = i;\r\n    return true;\r\n}\r\n\r\nfunction typeChanged()\r\n{\r\n  if (lastBranch!=currBranch)\r\n    return true;\r\n  else \r\n    return false;\r\n}\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"typeForm\">\r\n\r\n<H1>");
      out.print( promotionNLS1.get("RLDiscountType_title"));
      // The button order here defines indices 0 to 3 used throughout the script; reordering them
      // breaks both restore and save.
      out.write("</H1>\r\n\r\n<p><input name=\"discType\" type=\"RADIO\" checked > ");
      out.print( promotionNLS1.get("RLDiscountPercent"));
      out.write("</p>\r\n<p><input name=\"discType\" type=\"RADIO\" > ");
      out.print( promotionNLS1.get("RLDiscountFixed"));
      out.write("</p>\r\n<p><input name=\"discType\" type=\"RADIO\" > ");
      out.print( promotionNLS1.get("RLDiscountShipping"));
      out.write("</p>\r\n<p><input name=\"discType\" type=\"RADIO\" > ");
      out.print( promotionNLS1.get("RLDiscountGWP"));
      out.write("</p>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Drops partly written output so the error handling below starts from an empty buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
       // Runs on success, early return and error alike, returning the page context to the factory.
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
