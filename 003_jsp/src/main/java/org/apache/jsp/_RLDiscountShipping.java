/*
 * Renders the panel for editing an order-level fixed shipping discount, in the user's locale, for
 * a page hosted in a parent frame. _jspService reads the CommandContext from the request, loads
 * the localized strings and the store's shipping modes, and writes HTML with embedded script. That
 * script moves data both ways between the form and an object the parent frame keeps under the key
 * "rlpromotion". initializeState fills the form from that object, validatePanelData checks it, and
 * savePanelData writes it back. Any Throwable clears the buffered output and goes to the page
 * context's exception handling, and the page context is always released.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.epromotion.databeans.RLDiscountShippingModeDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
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

public class _RLDiscountShipping extends HttpJspBase {


    static final String fHeader = "";
    /**
     * Becomes true once _jspx_init has run, so later requests skip the synchronized block.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;


    try {
      // The first check avoids taking the lock on every request. The second check, made under the
      // lock, stops two racing threads from both running _jspx_init.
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
      // The arguments give no error page URL, no session, an 8192-byte output buffer and
      // autoflush. Until that buffer fills, nothing written is sent, which is what lets the catch
      // block discard output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("\r\n");
      out.write("\r\n");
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
      out.write("\r\n");
      // Asks for UTF-8 output for the localized text written below. The ISO-8859-1 type was set
      // before the page context was created.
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

		// Without a CommandContext the method returns here. The client then gets only the header
		// comments and DOCTYPE already written, and the finally block still releases the page
		// context.
		com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
		if (commandContext == null)
			return;
		// The language id is written into each currency call in the script, so number parsing and
		// formatting follow the user's language. A null id throws here and reaches the catch
		// block.
		String jLanguageId = commandContext.getLanguageId().toString();
		Integer jStoreId = commandContext.getStoreId();
		java.util.Locale jLocale = commandContext.getLocale();

		// Any key missing from this table prints as "null" through out.print. Keys read with
		// toString() throw instead, and the catch block handles the failure.
		Hashtable rlpromotionResourceBundle = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
		// Repeats the no-cache rule as META tags in the HTML and links the stylesheet UIUtil
		// chooses for the locale.
		String resourceNoCache = new StringBuffer()
			.append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='")
			.append(UIUtil.getCSSFile(jLocale)).append("' type='text/css'>").toString();

      out.write("\r\n");
      out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      out.print(rlpromotionResourceBundle.get("RLDiscountShipping_title"));
      out.write("</TITLE>\r\n");
      out.print(resourceNoCache);
      out.write("\r\n\r\n");

	RLDiscountShippingModeDataBean shippingModeList = null;

      // Locking the request keeps lookup-then-create atomic, so one bean is stored in request
      // scope and reused by anything else handling the same request.
      synchronized (request) {
        shippingModeList = (RLDiscountShippingModeDataBean) pageContext.getAttribute("shippingModeList", PageContext.REQUEST_SCOPE);
        if (shippingModeList == null){
          try {
            shippingModeList = (RLDiscountShippingModeDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.epromotion.databeans.RLDiscountShippingModeDataBean");
          }

          catch (ClassNotFoundException exc) {
            // A missing class becomes an InstantiationException. Any other creation failure is
            // wrapped in a ServletException naming the class. Both are caught by the outer
            // Throwable handler.
            throw new InstantiationException(exc.getMessage());
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.epromotion.databeans.RLDiscountShippingModeDataBean", exc);
          }
          pageContext.setAttribute("shippingModeList", shippingModeList, PageContext.REQUEST_SCOPE);
          {
      out.write("\r\n");
          }
        }
      }
      out.write("\r\n");
      // Activation runs whether the bean was found or just created, and it runs before getLength
      // and the per-index getters are called below.
      DataBeanManager.activate(shippingModeList, request);
      // fCurr is read from the parent once, when the script loads. Every later currency conversion
      // in this page uses it.
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<script language=JavaScript>\r\n\r\nvar fCurr=parent.getCurrency();\r\n\r\nfunction initializeState()\r\n{\r\n\t");
      out.write("\r\n\tvar shippingCost=0;\r\n\tvar shippingModes = new Array();\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tvar ranges = o.");
      out.print("rlRanges");
      out.write(";\r\n\t\t\tvar values = o.");
      out.print("rlValues");
      // Form fields are filled only when exactly one range exists. For example, ranges ["0"] and
      // values ["5"] check "None" for the minimum, hide its area and set shippingCost to 5. With
      // any other count, shippingCost stays 0 and free shipping is selected.
      out.write(";\r\n\t\t\tif (ranges.length == 1)\r\n\t\t\t{\r\n\t\t\t\tvar minQual = ranges[0];\r\n\t\t\t\tif(eval(minQual) == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.shippingForm.minRad[0].checked = true;\r\n\t\t\t\t\tcheckMinArea(false);\r\n\t\t\t\t}\r\n\t\t\t\telse if ((minQual != null) && (minQual != \"\") && !isNaN(minQual))\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.shippingForm.minRad[1].checked = true;\r\n\t\t\t\t\tdocument.shippingForm.minQual.value=parent.numberToCurrency(minQual,fCurr,\"");
      out.print(jLanguageId);
      out.write("\");\r\n\t\t\t\t\tcheckMinArea(true);\r\n\t\t\t\t}\r\n\t\t\t\tshippingCost=values[0];\r\n\t\t\t\tdocument.shippingForm.inCombinationWith.checked=o.");
      out.print("rlInCombinationWith");
      out.write(";\r\n\t\t\t}\r\n\r\n\r\n\t\t\t");
      // The list built from the bean runs in the browser only when the parent has no cached
      // "shippingModes". After the first visit the cached list is reused, so later panel loads
      // skip the server data in the script.
      out.write("var shipModes = parent.get(\"shippingModes\", null);\r\n\t\t\tif(shipModes == null)\r\n\t\t\t{\r\n\t\t\t");

				// Emits one script object per mode. A bean of length 2 yields two smode literals
				// stored at indexes 0 and 1.
				for(int i=0; i<shippingModeList.getLength(); i++) {

			
      out.write("\r\n\t\t\t\tvar smode = new Object();\r\n\t\t\t\tsmode.desc =\"");
      // The description sits inside a double-quoted script string, so it is escaped with
      // UIUtil.toJavaScript. The id is printed unescaped.
      out.print(UIUtil.toJavaScript(shippingModeList.getShipModeDesc(i).toString()));
      out.write("\";\r\n\t\t\t\tsmode.id  =\"");
      out.print(shippingModeList.getShipModeId(i));
      out.write("\";\r\n\t\t\t\tshippingModes[shippingModes.length] = smode ;\r\n\t\t\t");
}
      out.write("\r\n\r\n\t\t\tparent.put(\"shippingModes\", shippingModes);\r\n\t\t\t}\r\n\r\n\r\n\t\t\t");
      // With no cached list, the only option is the localized "all shipping modes" text with the
      // value "null", preselected. Otherwise one option is built per cached mode, and the option
      // whose id equals the promotion's rlShipModeId is selected.
      out.write("var allShippingModes = parent.get(\"shippingModes\", null);\r\n\t\t\tif(allShippingModes == null)\r\n\t\t\t{\r\n\t\t\t\tdocument.shippingForm.allShippingModes.options[0] = new Option( \'");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("RLDiscountAllShippingModes").toString()));
      out.write("\', \"null\", true, true);\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tfor ( var i=0; i< allShippingModes.length; i++) \r\n\t\t\t\t{\r\n\t\t\t\t\tvar shippingModeDesc = allShippingModes[i].desc;\r\n\t\t\t\t\tvar shippingModeId = allShippingModes[i].id; \r\n\t\t\t\t\tdocument.shippingForm.allShippingModes.options[i] = new Option( shippingModeDesc, shippingModeId, false, false);\r\n\t\t\t\t\tif(shippingModeId == eval(trim(\'o.");
      out.print("rlShipModeId");
      // A stored cost that evaluates to 0 selects free shipping. A non-empty numeric cost selects
      // the second radio and shows the value formatted in fCurr for the user's language.
      out.write("\')) ) \r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.shippingForm.allShippingModes.options[i].selected=true;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\t\t\t\t\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.shippingForm.allShippingModes.options[i].selected=false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\r\n\r\n\t\t\tif (eval(shippingCost)==0)\r\n\t\t\t{\r\n\t\t\t\tdocument.shippingForm.hasCost[0].checked = true;\r\n\t\t\t\tcheckAmoArea(false);\r\n\t\t\t}\r\n\t\t\telse if ((shippingCost != null) && (shippingCost != \"\") && !isNaN(shippingCost))\r\n\t\t\t{\r\n\t\t\t\tdocument.shippingForm.hasCost[1].checked = true;\r\n\t\t\t\tdocument.shippingForm.shippingCost.value=parent.numberToCurrency(shippingCost,fCurr,\"");
      out.print(jLanguageId);
      // After the content frame is marked loaded, the error flags left in the parent are checked
      // in order: cost too long, cost invalid, minimum too long, minimum invalid, no mode chosen.
      // Only the first flag found is removed, and its field is reprompted before returning.
      out.write("\");\r\n\t\t\t\tcheckAmoArea(true);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\r\n\tif (parent.get(\"currencyTooLong\", false)) {\r\n\t\tparent.remove(\"currencyTooLong\");\r\n\t\treprompt(document.shippingForm.shippingCost,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("currencyTooLong").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"currencyInvalid\", false)) {\r\n\t\tparent.remove(\"currencyInvalid\");\r\n\t\treprompt(document.shippingForm.shippingCost,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("currencyInvalid").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"minCurrencyTooLong\", false)) {\r\n\t\tparent.remove(\"minCurrencyTooLong\");\r\n\t\treprompt(document.shippingForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("currencyTooLong").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"minCurrencyInvalid\", false)) {\r\n\t\tparent.remove(\"minCurrencyInvalid\");\r\n\t\treprompt(document.shippingForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("minQualPurchaseAmountInvalid").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"noShipModeSelected\", false)) {\r\n\t\tparent.remove(\"noShipModeSelected\");\r\n\t\treprompt(document.shippingForm.allShippingModes,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("shipModeNotSelected").toString()));
      // validatePanelData checks the cost field only when its second radio is checked. The limit
      // is on the length of the converted number's string form, so "1234567890.12345" (16
      // characters) fails as too long. After that, isValidCurrency must accept the trimmed text.
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n\tif (document.shippingForm.hasCost[1].checked)\r\n\t{\r\n\t\tif (parent.currencyToNumber(trim(document.shippingForm.shippingCost.value), fCurr,\"");
      out.print(jLanguageId);
      out.write("\").toString().length >14)\r\n\t\t{\r\n\t\t\treprompt(document.shippingForm.shippingCost,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("currencyTooLong").toString()));
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidCurrency(trim(document.shippingForm.shippingCost.value), fCurr, \"");
      out.print(jLanguageId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.shippingForm.shippingCost,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("currencyInvalid").toString()));
      // The minimum purchase field gets the same two checks, but its format failure shows the
      // minQualPurchaseAmountInvalid message.
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\r\n\tif (document.shippingForm.minRad[1].checked)\r\n\t{\r\n\t\tif (parent.currencyToNumber(trim(document.shippingForm.minQual.value), fCurr,\"");
      out.print(jLanguageId);
      out.write("\").toString().length > 14)\r\n\t\t{\r\n\t\t\treprompt(document.shippingForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("currencyTooLong").toString()));
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\telse if ( !parent.isValidCurrency(trim(document.shippingForm.minQual.value), fCurr, \"");
      out.print(jLanguageId);
      out.write("\"))\r\n\t\t{\r\n\t\t\treprompt(document.shippingForm.minQual,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("minQualPurchaseAmountInvalid").toString()));
      // getSelected returns "" only when no option is selected. The fallback option valued "null"
      // therefore passes this check.
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\r\n\tif(getSelected(document.shippingForm.allShippingModes) == \"\")\r\n\t{\r\n\t\treprompt(document.shippingForm.allShippingModes,\"");
      out.print(UIUtil.toJavaScript(rlpromotionResourceBundle.get("shipModeNotSelected").toString()));
      // numShip and numMin start at 0, so an empty or unchecked field stores 0. The hasShipCost
      // and hasMinShipRang flags are only ever set to true here.
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\n\r\nfunction validateNoteBookPanel(){\r\n\treturn validatePanelData();\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar ranges=new Array();\r\n\tvar values=new Array();\t\r\n\tvar numShip=0;\r\n\tvar numMin=0;\r\n\tif (document.shippingForm.hasCost[1].checked)\r\n\t{\r\n\t    parent.put(\"hasShipCost\",true);\t\r\n\t    if (trim(document.shippingForm.shippingCost.value) != null && trim(document.shippingForm.shippingCost.value) != \"\")\r\n\t  \t   numShip=parent.currencyToNumber(trim(document.shippingForm.shippingCost.value), fCurr,\"");
      out.print(jLanguageId);
      out.write("\");\r\n\t}\r\n\r\n\r\n\tif (document.shippingForm.minRad[1].checked)\r\n\t{\r\n\t\tparent.put(\"hasMinShipRang\",true);\r\n\t\tif (trim(document.shippingForm.minQual.value) != null && trim(document.shippingForm.minQual.value) != \"\")\r\n\t\t\tnumMin=parent.currencyToNumber(trim(document.shippingForm.minQual.value), fCurr,\"");
      out.print(jLanguageId);
      // A single range is always written. For example, a cost of 5 with no minimum gives ranges
      // [0] and values [5], and a minimum of 50 gives ranges [50].
      out.write("\");\r\n\t\tranges[0]=numMin;\r\n\t\tvalues[0]=numShip;\r\n\t}\r\n\telse\r\n\t{\r\n\t\tranges[0]=0;\r\n\t\tvalues[0]=numShip;\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\to.");
      out.print("rlRanges");
      out.write(" = ranges;\r\n\t\t\to.");
      out.print("rlValues");
      out.write(" = values;\r\n\t\t\to.");
      out.print("rlShipModeId");
      // The promotion object is changed only when the parent has one. Its type is fixed to
      // OrderLevelFixedShippingDiscount, and savePanelData returns true either way.
      out.write(" = getSelected(document.shippingForm.allShippingModes);\r\n\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("OrderLevelFixedShippingDiscount");
      out.write("\";\r\n\t\t\to.");
      out.print("rlInCombinationWith");
      // checkMinArea and checkAmoArea show or hide their div through document.all. getSelected
      // returns the value of the first selected option.
      out.write(" = document.shippingForm.inCombinationWith.checked;\r\n\t\t}\r\n\t}\r\n\r\n    return true;\r\n}\r\n\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\nfunction getSelected(aComponent)\r\n{\r\n   for (var i=0; i< aComponent.options.length; i++) {\r\n       if (aComponent.options[i].selected) {\r\n\t   return aComponent.options[i].value;\r\n       }\r\n   }\r\n   return \"\";\r\n}\r\n\r\n\r\nfunction checkAmoArea(hasAmo)\r\n{\r\n\tif (hasAmo)\r\n\t{\r\n\t\tdocument.all[\"amoArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"amoArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\" onload=\"javascript:initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n");
      // Both radio groups start with their first button checked and their detail divs hidden.
      // initializeState then changes the form to match any stored promotion.
      out.write("5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"shippingForm\">\r\n\r\n<H1>");
      out.print(rlpromotionResourceBundle.get("RLDiscountShipping"));
      out.write("</H1>\r\n\r\n<INPUT TYPE=\"RADIO\" NAME=\"hasCost\" onClick=\"javascript:checkAmoArea(false);\" checked>");
      out.print(rlpromotionResourceBundle.get("freeShipping"));
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"hasCost\" onClick=\"javascript:checkAmoArea(true);\">");
      out.print(rlpromotionResourceBundle.get("shippingCosts"));
      // The field is 14 characters wide but allows 21. Longer input is caught by the 14-character
      // check on the converted number in validatePanelData.
      out.write("<br>\r\n<DIV ID=\"amoArea\" STYLE=\"display:none;\">\r\n\t<input name=\"shippingCost\" type=\"TEXT\" size=14 maxLength=21> \r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\tdocument.write(parent.getCurrency());\r\n\t\t\t</script>\r\n</DIV>\r\n\r\n<p>");
      out.print(rlpromotionResourceBundle.get("shippingModeTitle"));
      // The SELECT is sent empty. Its options are created by initializeState on load.
      out.write("</p>\r\n<SELECT NAME=\'allShippingModes\' CLASS=\'selectWidth\'>\r\n ");
      out.write("<!-- all available shipping Modes for the store -->\r\n</SELECT>\r\n\r\n\r\n<p>");
      out.print(rlpromotionResourceBundle.get("minQualTitle"));
      out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
      out.print(rlpromotionResourceBundle.get("None"));
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
      out.print(rlpromotionResourceBundle.get("minQual"));
      out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
      out.print(rlpromotionResourceBundle.get("purchaseAmount"));
      // The combination checkbox starts checked. It is overwritten from rlInCombinationWith only
      // when the stored promotion has exactly one range.
      out.write("<br>\r\n\t\t<input name=\"minQual\" type=\"TEXT\" size=14 maxLength=21> \r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\tdocument.write(parent.getCurrency());\r\n\t\t\t</script>\r\n\t\t</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<p><input name=\"inCombinationWith\" type=\"CHECKBOX\" checked> ");
      out.print(rlpromotionResourceBundle.get("inCombinationWith"));
      out.write("</p>\r\n\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Discards any buffered output that has not been sent before the exception is handled.
      // Output already flushed by autoflush stays with the client.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs even after the early return for a missing CommandContext, so each page context
      // obtained is released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
