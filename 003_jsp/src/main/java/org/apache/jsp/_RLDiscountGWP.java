/*
 * Renders the gift-with-purchase panel of a promotion notebook as an HTML page with embedded
 * JavaScript. On each request it reads the command context and loads localized text for its
 * locale. If a SKU arrives as discountSKU, it looks up the matching catalog entry and writes the
 * outcome into script variables such as needValidation, cType and cId. In the browser,
 * initializeState restores the form from the promotion object kept by the parent frame,
 * savePanelData writes the form back into it, and the validate functions reload this same view
 * with the typed SKU when a lookup is still pending. Everything runs inside one try/finally, so
 * the page context is released on every exit, including the early return.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean;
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

public class _RLDiscountGWP extends HttpJspBase {


  static final String fHeader = "";

  /**
   * Shared by every request to this servlet instance; it flips to true after _jspx_init has run
   * once.
   */
  private static boolean _jspx_inited = false;
  /**
   * Called at most once per instance, from the double-checked block in _jspService. It has no
   * body, so that block only sets the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Builds the whole response in one pass. It writes the header markup, checks the command
   * context, resolves the catalog bean and the SKU lookup, emits the client script with server
   * values embedded in it, and then emits the form.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
           throws java.io.IOException, ServletException
  {
    JspFactory 	          _jspxFactory = null ;
    PageContext 	     pageContext = null;
    JspWriter		         out = null ;
    Object		              page = this ;
    // Holds tag handlers that the finally block pops and releases in last-in, first-out order.
    java.util.Stack		   _jspx_iFrameStack = new java.util.Stack();
    
    try {
      // The flag is tested once without the lock and again inside it. Only the first thread
      // through the synchronized block calls _jspx_init, and later requests skip the lock
      // entirely.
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
      // Arguments: no error page URL, no HTTP session, an 8192-byte output buffer and auto-flush
      // on. Because session is false, this page cannot keep state between requests on the server;
      // the client scripts keep it in the parent and top frames instead.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      // Static header markup copied verbatim into the response. The blank writes that follow only
      // reproduce line breaks from the page template.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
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
      // Replaces the ISO-8859-1 content type set at the start with a UTF-8 one before any
      // localized text is written.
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

	// Without a CommandContext request attribute, the page stops after the header markup. The
	// finally block still runs and releases the page context.
	CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	if (commandContext == null) {
		return;
	}
	
	// languageId is passed as a string to every client-side number and currency helper below, so
	// parsing and formatting follow the user's language.
	String languageId = commandContext.getLanguageId().toString();
	commandContext.getStoreId();
	Locale jLocale = commandContext.getLocale();	
	// Every label and message on the page comes from this table. A key that is missing makes
	// nameTable.get(...).toString() throw a NullPointerException, which lands in the catch at the
	// end: the buffered output is cleared and the exception goes to handlePageException.
	Hashtable nameTable = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);

	
	String sStyle = UIUtil.getCSSFile(jLocale);
	
	// Cache meta tags plus the locale's stylesheet link, printed later inside the HEAD element.
	String metaHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" +
						"<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"+ 
						"<LINK rel='stylesheet' href='"+sStyle+"' type='text/css'>";
	

  out.write("\r\n");
  out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
  out.print(nameTable.get("RLDiscountGWP_title"));
  out.write("</TITLE>\r\n");

CatalogEntryDataBean catBean = null;
boolean newBean = false;

// Locks on the page context while it checks for a page-scoped catBean and creates one if none
// exists. The new bean is stored back in page scope, so findAttribute below sees it.
synchronized(pageContext) {

	catBean = (CatalogEntryDataBean) pageContext.getAttribute("catBean", PageContext.PAGE_SCOPE);
	//no catalog entry bean, we have to instantiate one

	
	if (catBean == null) {
		newBean = true;
		try {
			

			catBean = (com.ibm.commerce.catalog.beans.CatalogEntryDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(),
					"com.ibm.commerce.catalog.beans.CatalogEntryDataBean");

		}
		catch (ClassNotFoundException except) {
			// A missing class is rethrown as InstantiationException. Like any other Throwable
			// here, it reaches the catch at the end of _jspService.
			throw new InstantiationException(except.getMessage());
		}
		catch (Exception exc) {
			throw new ServletException(" Cannot create bean of class com.ibm.commerce.catalog.beans.CatalogEntryDataBean", exc);
		}
		pageContext.setAttribute("catBean", catBean, PageContext.PAGE_SCOPE);
	}
}

  out.write("\r\n");
  // Copies request parameters onto the bean properties whose names match.
  org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("catBean"), request);
  out.write("\r\n<SCRIPT>\r\nvar needValidation = false;\r\n</SCRIPT>\r\n\r\n");
  out.print(metaHeader);
  out.write("\r\n");

	// Reads the same request attribute as commandContext. It is non-null here because the early
	// return above has already run otherwise.
	CommandContext ctx = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	String sStoreId = ctx.getStoreId().toString();
	String	itemId = null;
	String	itemType = null;
	// Starts as true, so when no discountSKU is sent the script receives needValidation = true.
	// Only a lookup that returns at least one row sets it to false.
	boolean skuNotFound = true;

	// validatePanelData sends only discountSKU when it reloads this view. validateNoteBookPanel
	// also sends calCodeId and gotoPanelName, and gotoPanelName is read back into the script's
	// nextPanel.
	String targetSKU = request.getParameter("discountSKU");
	String calCodeId = request.getParameter("calCodeId");
	String gotoPanel = request.getParameter("gotoPanelName");
	//look up the catalog entry for the entered SKU
	if (targetSKU != null && !targetSKU.trim().equals(""))
	{	
			// Configures a SKU search that matches the entered text exactly and ignores case.
			RLCatEntrySearchListDataBean cesl = new RLCatEntrySearchListDataBean();
			cesl.setCommandContext(ctx);
			cesl.setSku(targetSKU);
			cesl.setSkuCaseSensitive("no");
			cesl.setSkuOperator("EQUAL");

			//Activate the data bean
			DataBeanManager.activate(cesl, request);
			int resultLen = 0;
			CatalogEntryDataBean result[] = null;
			result = cesl.getResultList();
			if (result != null) resultLen=result.length;
			// Only the first row is used when several catalog entries match.
			if (resultLen > 0){
				 CatalogEntryDataBean obj = result[0];
				 obj.setCommandContext(cesl.getCommandContext());
				 skuNotFound = false;
				 // The result row is cast to CatalogEntryAccessBean to read its type string.
				 itemType = ((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)obj).getType();
				 itemId =  obj.getCatalogEntryID();
				 // Only entries whose type is ItemBean keep their type and id. For any other type
				 // both are cleared, while skuNotFound stays false, so the script sees a found SKU
				 // with no usable item id.
				 if (!itemType.trim().equals("ItemBean")){
				 	 itemType=null;
				 	 itemId=null;

				 } 
			}else {
				skuNotFound = true;
				

			}
	 }

  // The script's initial needValidation comes straight from skuNotFound. For example, SKU "ABC"
  // with no match gives needValidation = true, and a matching item gives false.
  out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nvar calCodeId = null;\r\nvar fCurr = null;\r\nneedValidation = ");
  out.print(skuNotFound);
  // The currency comes from the promotion saved in the top frame, if there is one. Otherwise it is
  // taken from the parent notebook.
  out.write(";\r\n\r\nvar rlPromo = top.getData(\"RLPromotion\",0);\r\nif   (rlPromo != null)\r\n{\r\n\tfCurr = rlPromo.");
  out.print("rlCurrency");
  // Server-side item type, item id, SKU and target panel are passed through UIUtil.toJavaScript
  // and placed inside single-quoted script literals.
  out.write(";\r\n}\r\nelse\r\n{\r\n\tfCurr=parent.getCurrency();\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n\tvar cType = '");
  out.print(UIUtil.toJavaScript(itemType));
  out.write("';\r\n\tvar cId = '");
  out.print(UIUtil.toJavaScript(itemId));
  out.write("';\r\n\tvar discountSku = '");
  out.print(UIUtil.toJavaScript(targetSKU));
  out.write("';\t\r\n\tvar nextPanel = '");
  out.print(UIUtil.toJavaScript(gotoPanel));
  // An empty calCodeId marks a promotion with no calculation code yet. In that case, if this panel
  // has no tab, both this panel and RLDiscountType get tabs, the tab frame reloads, and
  // RLDiscountType becomes the previous panel.
  out.write("'\t\r\n\tvar rlPromo = top.getData(\"RLPromotion\",0);\r\n\tif   (rlPromo != null)\r\n\t{\r\n\t\tcalCodeId = rlPromo.");
  out.print("calcodeId");
  out.write(";\r\n        parent.put(\"");
  out.print("rlpromotion");
  out.write("\",rlPromo);\r\n   \t\tvar pgArray =top.getData(\"RLDiscountGWPPageArray\",0);\r\n\t\tif(pgArray != null)\r\n\t\t{\r\n\t\t\tparent.pageArray = pgArray;\r\n\t\t}       \r\n\t}\r\n\telse\r\n\t{\t\r\n\t\tif (parent.get)\r\n\t\t {\r\n\t\t\tvar o = parent.get(\"");
  out.print("rlpromotion");
  out.write("\", null);\r\n\t\t\tcalCodeId = o.");
  out.print("calcodeId");
  out.write(";\r\n \t\t}\r\n\t}\r\n\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\t\tif(parent.getPanelAttribute(\"RLDiscountGWP\",\"hasTab\")==\"NO\")\r\n\t\t{\r\n\t\t      parent.setPanelAccess(\"RLDiscountGWP\", true);\r\n\t\t\tparent.setPanelAttribute( \"RLDiscountGWP\", \"hasTab\", \"YES\" );\r\n\t\t      parent.setPanelAccess(\"RLDiscountType\", true);\r\n\t\t      parent.setPanelAttribute( \"RLDiscountType\", \"hasTab\", \"YES\" );\r\n\t\t\tparent.TABS.location.reload();\r\n\t\t\tparent.setPreviousPanel(\"RLDiscountType\");\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tparent.setPanelAttribute( \"RLDiscountGWP\", \"hasTab\", \"YES\" );\r\n\t\tparent.TABS.location.reload();\t\t\t\r\n\t}\r\n\t\r\n\t\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
  out.print("rlpromotion");
  // Restores the form only when the saved ranges hold exactly one element. A range of 0 selects
  // the first radio and hides the amount area. Any other numeric range selects the second radio
  // and shows the amount formatted as currency.
  out.write("\", null);\r\n\t\tvar hasMin = false;\r\n\t\tif (o != null) {\r\n\t\t\twith (document.discountGWPForm)\r\n\t\t\t{\t\r\n\t\t\t\tvar discountSKU = o.");
  out.print("rlDiscountItemSku");
  out.write(";\r\n\t\t\t\tif(discountSKU != null && trim(discountSKU)!= '')\r\n\t\t\t\t{\r\n\t\t\t\t\trlProdGiftSku.value = discountSKU;\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\tvar ranges = o.");
  out.print("rlRanges");
  out.write(";\r\n\t\t\t\tvar values = o.");
  out.print("rlValues");
  out.write(";\r\n\t\t\t\tif (ranges.length == 1)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar minQualify = ranges[0];\r\n\t\t\t\t\tif(eval(minQualify) == 0)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tminRad[0].checked = true;\r\n\t\t\t\t\t\tcheckMinArea(false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse if ((minQualify != null) && (minQualify != \"\") && !isNaN(minQualify))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tminRad[1].checked = true;\r\n\t\t\t\t\t\tminQual.value=parent.numberToCurrency(minQualify,fCurr,\"");
  out.print(languageId);
  out.write("\");\r\n\t\t\t\t\t\tcheckMinArea(true);\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif (values[0] != null && values[0] != \"\" && !isNaN(values[0]))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\trlProdGiftQty.value=values[0];\r\n\t\t\t\t\t\tinCombinationWith.checked=o.");
  out.print("rlInCombinationWith");
  // When the lookup produced both a type and an id, the id is stored on the promotion. The
  // notebook then finishes if there is no calCodeId or no valid nextPanel; otherwise it moves to
  // nextPanel.
  out.write(";\r\n\t\t\t\t\t}\t\r\n\t\t\t\t}\r\n\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tif (trim(cType) != '' && trim(cId) != '')\r\n\t{\r\n\t\tif (parent.get)\r\n\t\t{\r\n\t\t\tvar o = parent.get(\"");
  out.print("rlpromotion");
  out.write("\", null);\r\n\t\t\tif (o != null)\r\n\t\t\t{\r\n\t\t\t\to.");
  out.print("rlPromotionGWPCatEntryID");
  out.write(" = \"");
  out.print(UIUtil.toJavaScript(itemId));
  // If the lookup found a SKU but no item id, the invalid-item message is shown. If the SKU is
  // still unvalidated and non-blank, the invalid-SKU message is shown.
  out.write("\";\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (calCodeId == null || trim(calCodeId) == '')\r\n\t\t{\r\n\t\t\t\tparent.finish();\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tif (nextPanel == null || trim(nextPanel) == '' || nextPanel == 'undefined')\r\n\t\t\t{ \r\n\t\t\t\tparent.finish();\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tparent.gotoPanel(nextPanel);\t\t\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t}\r\n\telse\r\n\t{\r\n\t\tif ( (!needValidation && trim(discountSku) != '') && (trim(cType) == null || trim(cType) == '' || trim(cId) == '' || trim(cId) == null))\r\n\t\t{\r\n\t\t\t\tneedValidation = true;\r\n\t\t\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(nameTable.get("RLInvalidItemSKU").toString()));
  out.write("\");\t\t\t\t\t\t\r\n\t\t}\r\n\t\telse\r\n\t\tif (needValidation && trim(discountSku) != '')\r\n\t\t{\r\n\t\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(nameTable.get("RLInvalidSKU").toString()));
  // Error flags left in the parent by an earlier validation are checked in a fixed order. Each one
  // is removed before its prompt, and the function returns after the first flag that is set, so
  // only one message appears per load.
  out.write("\");\r\n\t\t}\r\n\t}\r\n   \r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"prodQtyNumberTooLong\", false)) {\r\n\t\tparent.remove(\"prodQtyNumberTooLong\");\r\n\t\treprompt(document.discountGWPForm.rlProdGiftQty,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("prodQtyNumberTooLong").toString()));
  out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"prodMinNotNumber\", false)) {\r\n\t\tparent.remove(\"prodMinNotNumber\");\r\n\t\treprompt(document.discountGWPForm.rlProdGiftQty,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("prodMinNotNumber").toString()));
  out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"minCurrencyTooLong\", false)) {\r\n\t\tparent.remove(\"minCurrencyTooLong\");\r\n\t\treprompt(document.discountGWPForm.minQual,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("currencyTooLong").toString()));
  out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"minCurrencyInvalid\", false)) {\r\n\t\tparent.remove(\"minCurrencyInvalid\");\r\n\t\treprompt(document.discountGWPForm.minQual,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("minQualPurchaseAmountInvalid").toString()));
  out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"noSKUEntered\", false)) {\r\n\t\tparent.remove(\"noSKUEntered\");\r\n\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(nameTable.get("SKUNotEntered").toString()));
  // Writes the form back as single-element arrays. For example, a minimum of 50.00 with quantity 2
  // gives ranges [50] and values [2]; choosing no minimum gives ranges [0]. initializeState reads
  // these arrays back when the form is restored.
  out.write("\");\r\n\t\treturn;\r\n\t}\r\n\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar ranges=new Array();\r\n\tvar values=new Array();\t\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
  out.print("rlpromotion");
  out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\twith (document.discountGWPForm)\r\n\t\t\t{\r\n\t\t\t\to.");
  out.print("rlDiscountItemSku");
  out.write(" = rlProdGiftSku.value;\r\n\t\t\t\tvar freebieQuantity = \"\";\r\n\t\t\t\tif (trim(rlProdGiftQty.value) != null && trim(rlProdGiftQty.value)!= \"\")\r\n\t\t\t\t\tfreebieQuantity = parent.strToNumber(trim(rlProdGiftQty.value),\"");
  out.print(languageId);
  out.write("\");\r\n\r\n\t\t\t\tif (minRad[1].checked)\r\n\t\t\t\t{\r\n\t\t\t\t\tparent.put(\"hasMinQualGWP\",true);\r\n\t\t\t\t\tvar minPurchase = \"\";\r\n\t\t\t\t\tif (trim(minQual.value) != null && trim(minQual.value) != \"\")\r\n\t\t\t\t\t\tminPurchase=parent.currencyToNumber(trim(minQual.value), fCurr,\"");
  out.print(languageId);
  out.write("\");\r\n\t\t\t\t\tranges[0]=minPurchase;\r\n\t\t\t\t\tvalues[0]=freebieQuantity;\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tranges[0]=0;\r\n\t\t\t\t\tvalues[0]=freebieQuantity;\r\n\t\t\t\t}\r\n\t\t\t\to.");
  out.print("rlRanges");
  out.write(" = ranges;\r\n\t\t\t\to.");
  out.print("rlValues");
  out.write(" = values;\r\n\t\t\t\to.");
  out.print("rlPromotionType");
  out.write(" = \"");
  out.print("OrderLevelFreeGift");
  out.write("\";\r\n\t\t\t\to.");
  out.print("rlInCombinationWith");
  // Rejects a blank SKU or a bad quantity. When a minimum is chosen, it also rejects an amount
  // whose numeric form exceeds 14 characters or that is not valid currency. Then, if the SKU is
  // still unvalidated, it reloads this view with the SKU and returns false so the notebook stays
  // on this panel.
  out.write(" = document.discountGWPForm.inCombinationWith.checked;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\twith (document.discountGWPForm)\r\n\t{\r\n\t\tif(trim(rlProdGiftSku.value) == \"\" || trim(rlProdGiftSku.value) == null)\r\n\t\t{\r\n\t\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(nameTable.get("SKUNotEntered").toString()));
  out.write("\");\r\n\t\t\treturn false;\r\n\t\t} \r\n\t\tif (!validateQty(rlProdGiftQty)) return false;\r\n\t\tif (minRad[1].checked)\r\n\t\t{\r\n\t\t\tif (parent.currencyToNumber(trim(minQual.value), fCurr,\"");
  out.print(languageId);
  out.write("\").toString().length > 14)\r\n\t\t\t{\r\n\t\t\t\treprompt(minQual,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("currencyTooLong").toString()));
  out.write("\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\telse if ( !parent.isValidCurrency(trim(minQual.value), fCurr, \"");
  out.print(languageId);
  out.write("\"))\r\n\t\t\t{\r\n\t\t\t\treprompt(minQual,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("minQualPurchaseAmountInvalid").toString()));
  // Uses the same checks as validatePanelData, but the reload also carries calCodeId and the
  // requested panel name. After the server lookup succeeds, initializeState can then move straight
  // to that panel.
  out.write("\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tif (needValidation) \r\n\t{\r\n\t\tthis.location.replace(\"/webapp/wcs/tools/servlet/RLDiscountGWPView?discountSKU=\" + document.discountGWPForm.rlProdGiftSku.value);\r\n\t\treturn false; // this will force to stay in the same panel\r\n\t} else {\r\n\t\treturn true; // go to next panel\r\n\t}\t\r\n}\r\n\r\n\r\nfunction validateNoteBookPanel(gotoPanelName){\r\n\twith (document.discountGWPForm)\r\n\t{\r\n\t\tif(trim(rlProdGiftSku.value) == \"\" || trim(rlProdGiftSku.value) == null)\r\n\t\t{\r\n\t\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(nameTable.get("SKUNotEntered").toString()));
  out.write("\");\r\n\t\t\treturn false;\r\n\t\t} \r\n\t\tif (!validateQty(rlProdGiftQty)) return false;\r\n\t\tif (minRad[1].checked)\r\n\t\t{\r\n\t\t\tif (parent.currencyToNumber(trim(minQual.value), fCurr,\"");
  out.print(languageId);
  out.write("\").toString().length > 14)\r\n\t\t\t{\r\n\t\t\t\treprompt(minQual,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("currencyTooLong").toString()));
  out.write("\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\telse if ( !parent.isValidCurrency(trim(minQual.value), fCurr, \"");
  out.print(languageId);
  out.write("\"))\r\n\t\t\t{\r\n\t\t\t\treprompt(minQual,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("minQualPurchaseAmountInvalid").toString()));
  // validateQty accepts only integers of at most 14 characters that are at least 1. For example,
  // "0" passes the first two checks but fails the last one.
  out.write("\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tif (needValidation) \r\n\t{\r\n\t\tthis.location.replace(\"/webapp/wcs/tools/servlet/RLDiscountGWPView?discountSKU=\" + document.discountGWPForm.rlProdGiftSku.value + \"&calCodeId=\" + calCodeId + \"&gotoPanelName=\"+ gotoPanelName);\r\n\t\treturn false; // this will force to stay in the same panel\r\n\t} else {\r\n\t\treturn true; // go to next panel\r\n\t}\t\r\n\r\n}\r\n\r\n\r\nfunction validateQty(qtyField)\r\n{\r\n\tif(parent.strToNumber(trim(qtyField.value),\"");
  out.print(languageId);
  out.write("\").toString().length > 14)\r\n\t{\r\n\t\treprompt(qtyField,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("prodQtyNumberTooLong").toString()));
  out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if ( !parent.isValidInteger(trim(qtyField.value), \"");
  out.print(languageId);
  out.write("\")) \r\n\t{\r\n\t\treprompt(qtyField,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("prodMinNotNumber").toString()));
  out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if (!(eval(parent.strToNumber(trim(qtyField.value),\"");
  out.print(languageId);
  out.write("\")) >= 1))\r\n\t{\r\n\t\treprompt(qtyField,\"");
  out.print(UIUtil.toJavaScript(nameTable.get("prodMinNotNumber").toString()));
  // checkMinArea shows or hides the amount block. callSearch saves the model, the page array when
  // calCodeId is empty, and the promotion with its currency into the top frame, then opens the
  // search dialog. This lets initializeState restore them when the panel is shown again.
  out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\t\r\n}\r\n\r\nfunction checkMinArea(hasMin)\r\n{\r\n\tif (hasMin)\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"minArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\nfunction callSearch()\r\n{\r\n\t// Added by alex\r\n\tvar rlpagename = \"RLDiscountGWP\";\r\n\ttop.saveModel(parent.parent.model);\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\t\ttop.saveData(parent.pageArray, \"RLDiscountGWPPageArray\");\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
  out.print("rlpromotion");
  out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\to.");
  out.print("rlCurrency");
  out.write(" = fCurr;\r\n\t\t\ttop.saveData(o,\"RLPromotion\");\r\n\t\t}\r\n\t}\r\n\ttop.put(\"inputsku\",document.discountGWPForm.rlProdGiftSku.value);\t\r\n\ttop.put(\"");
  out.print("rlPromotionSearchPage");
  // setValidationFlag marks any non-blank SKU edit as unvalidated, so the next validate call
  // reloads this view to look it up. initializeState runs once the body has loaded.
  out.write("\", rlpagename);\r\n\ttop.showContent(\"/webapp/wcs/tools/servlet/RLSearchDialogView?ActionXMLFile=RLPromotion.RLSearchDialog\");\r\n}\r\n\r\nfunction setValidationFlag()\r\n{\r\n\tif(trim(document.discountGWPForm.rlProdGiftSku.value) != '')\r\n\t{\r\n\t\tneedValidation = true;\r\n\t}\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"discountGWPForm\">\r\n\r\n<H1>");
  out.print(nameTable.get("RLDiscountGWP_title"));
  out.write("</H1>\r\n\r\n<p>");
  out.print(nameTable.get("prodGiftSkuLabel"));
  // Changing the SKU field calls setValidationFlag.
  out.write("<br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td> <INPUT NAME=\"rlProdGiftSku\" TYPE=\"TEXT\" SIZE=15 MAXLENGTH=50 onChange=\"setValidationFlag()\"> </td>\r\n<td> <BUTTON type=\"BUTTON\" value=");
  out.print(nameTable.get("rlSearchProduct"));
  out.write(" name=\"rlSearchProduct\" CLASS=\"enabled\" STYLE=\"width:auto;text-align:center\" onClick=\"javascript:callSearch();\">&nbsp;");
  out.print(nameTable.get("rlSearchProduct"));
  out.write("</BUTTON> </td> \r\n</tr>\r\n</table>\r\n</p>\r\n\r\n<p>");
  out.print(nameTable.get("prodGiftQtyLabel"));
  // The 14-character field limit matches the 14-character checks in validateQty.
  out.write("<br>\r\n<INPUT NAME=\"rlProdGiftQty\" TYPE=\"TEXT\" SIZE=10 MAXLENGTH=14></p>\r\n\r\n<p>");
  out.print(nameTable.get("minQualTitle"));
  // The first radio, checked by default, means no minimum purchase; the second one shows the
  // amount area. The scripts refer to them as minRad[0] and minRad[1].
  out.write("</p>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(false);\" checked>");
  out.print(nameTable.get("None"));
  out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"minRad\" onClick=\"javascript:checkMinArea(true);\">");
  out.print(nameTable.get("minQual"));
  out.write("\r\n<DIV ID=\"minArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<p>");
  out.print(nameTable.get("purchaseAmount"));
  // The currency code is written next to the amount field by the script at render time, using the
  // fCurr value resolved earlier.
  out.write("<br>\r\n\t\t<input name=\"minQual\" type=\"TEXT\" size=14 MAXLENGTH=21> \r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\tdocument.write(fCurr);\t\t\r\n\t\t\t</script>\r\n\t\t</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<p><input name=\"inCombinationWith\" type=\"CHECKBOX\" checked> ");
  out.print(nameTable.get("inCombinationWith"));
  out.write("</p>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Any failure discards the partial page still held in the buffer before the page context
      // handles the exception.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers still on the stack.
      while (!_jspx_iFrameStack.empty()) {
        ((Tag) _jspx_iFrameStack.pop()).release();
      }
      // Returns the page context to the factory. This is skipped only if the factory itself was
      // never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
