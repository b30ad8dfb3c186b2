/*
 * Serves one page of a multi-panel promotion editor where the user picks a free gift SKU, a gift
 * quantity and an optional minimum purchase quantity. On each request it sends no-cache headers
 * and loads localized text for the command context's locale. If a discountSKU parameter is
 * present, it looks that SKU up in the catalog. The lookup result is written into inline
 * JavaScript as needValidation, and as a type and id that are filled in only when the match is an
 * item. That script loads and saves the form fields through a shared promotion object held by the
 * parent frame. When the entered SKU has not been confirmed, the script reloads this same view
 * with the SKU, calCodeId and next panel name so the server-side lookup runs again.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _RLProdPromoGWP extends HttpJspBase  {

    final static String fHeader = "";

  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time initialization in _jspService only flips the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    StringBuffer sb = null;
    ServletConfig config = null;
    Object page = this;
    JspWriter out = null;
    Object _jspx_page_124 = null;
    Stack _jsptags_stack = new Stack();

    try {


      // Double-checked so that only one request runs initialization. The flag is static but the
      // lock is this instance, so the guarantee holds per servlet instance.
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
      // Requests no session, an 8192-byte buffer and autoflush. The buffer size matters to the
      // catch block, which can only discard output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
     "", false, 8192, true);
      ServletContext application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      // Static license comments and the doctype go straight to the buffered writer. They are part
      // of the response even when the page returns early because no CommandContext is set.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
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

 response.setContentType("text/html;charset=UTF-8"); 

      out.write("\r\n\r\n");

 // cachecontrol 
	response.setHeader("Pragma","No-cache");

      out.write("\r\n");

	response.setDateHeader("Expires",0);

      out.write("\r\n");

	response.setHeader("Cache-Control","no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// Without a command context there is no language, locale or store to work with. The method
	// returns, and the response holds only the text written so far.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null) {
		return;
	}
 	// The language id is later embedded in every strToNumber and isValidInteger call in the
 	// script, so quantities are parsed by the user's locale rules.
 	String sLanguage = cmdContext.getLanguageId().toString(); 
 	Integer storeId = cmdContext.getStoreId();
 	Locale locale = cmdContext.getLocale();
 	// Resource table keyed by message name, used for every label and alert below. Keys read with
 	// plain out.print print whatever get returns. Keys followed by toString() throw if the entry
 	// is absent, and the throw lands in the catch block.
 	Hashtable nls = (Hashtable) ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", locale);

 	// Head markup for no-cache meta tags, an expired date and a stylesheet link whose file is
 	// chosen by UIUtil.getCSSFile for the locale.
 	String stdHeader = new StringBuffer().append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(locale)).append("' type='text/css'>").toString();

      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      out.print(nls.get("RLProdPromoGWP_title"));
      out.write("</TITLE>\r\n");
      //  jsp:useBean
      CatalogEntryDataBean catBean = null;
      // Page-scoped bean lookup. A fresh page context normally has no catBean yet, so the bean is
      // created here and stored under that name for this request.
      synchronized (pageContext) {
        catBean = (CatalogEntryDataBean) pageContext.getAttribute("catBean" , PageContext.PAGE_SCOPE);
        if (catBean == null){
          try {
            catBean = (CatalogEntryDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.catalog.beans.CatalogEntryDataBean");
          }
          catch (ClassNotFoundException exc) {
            // A missing bean class is reported as InstantiationException. Any other creation
            // failure is wrapped in ServletException naming the class.
            throw new InstantiationException(exc.getMessage());
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.catalog.beans.CatalogEntryDataBean", exc);
          }
          pageContext.setAttribute("catBean", catBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write("\r\n");
      // Copies request parameters onto catBean properties whose names match.
      JspRuntimeLibrary.introspect(pageContext.findAttribute("catBean"), request);

      // Declares the script-wide needValidation flag early. The script block written further down
      // assigns the server-computed value to it.
      out.write("\r\n<SCRIPT>\r\nvar needValidation = false;\r\n</SCRIPT>\r\n");
      out.print(stdHeader);
      out.write("\r\n");

	// Reads the same request attribute already checked for null above, so this context is non-null
	// here.
	CommandContext cmdCntxt = (CommandContext)request.getAttribute("CommandContext");
	String sStoreId = cmdCntxt.getStoreId().toString();
 	
	// needValidation2 starts true. It turns false only when a non-blank SKU matches at least one
	// catalog entry, so a blank or missing SKU leaves validation required.
	String skuToCheck, calCodeId;
	String catEntryIdParentProduct = null;
	String catEntryTypeParentProduct = null;
	boolean needValidation2 = true;
	calCodeId = request.getParameter("calCodeId");
	skuToCheck = request.getParameter("discountSKU"); 
        String gotoPanelName  = request.getParameter("gotoPanelName");
	// look up the entered SKU; validation is needed unless a matching entry is found
	if (skuToCheck != null && !skuToCheck.trim().equals(""))
	{
		// Search bean set up for an exact, case-insensitive SKU match in the current command
		// context. Activation through DataBeanManager runs the search and fills the result list.
		RLCatEntrySearchListDataBean catEntrySearchDataBean = new RLCatEntrySearchListDataBean();
		catEntrySearchDataBean.setCommandContext(cmdCntxt);
		catEntrySearchDataBean.setSku(skuToCheck);
		catEntrySearchDataBean.setSkuCaseSensitive("no");
		catEntrySearchDataBean.setSkuOperator("EQUAL");
		DataBeanManager.activate(catEntrySearchDataBean, request);

		int resultSetSize = 0;
		CatalogEntryDataBean resultList[] = null;
		CatalogEntryDataBean catEntryDataBean;
		resultList = catEntrySearchDataBean.getResultList();
		// A null result list is treated as zero matches, which keeps needValidation2 true and both
		// ids null.
		if (resultList != null) 
			resultSetSize = resultList.length;
		if (resultSetSize > 0)
		{
			// Only the first match is used. Any further entries with the same SKU are ignored.
			catEntryDataBean = resultList[0];
			catEntryDataBean.setCommandContext(catEntrySearchDataBean.getCommandContext());
			needValidation2 = false;
			// keep the type and catEntryId only if the entry is an item
			catEntryTypeParentProduct = catEntryDataBean.getType();
			catEntryIdParentProduct = catEntryDataBean.getCatalogEntryID();
			// Only an ItemBean keeps its type and id. A product or package match still sets
			// needValidation2 to false but clears both values. The script then shows
			// RLInvalidItemSKU: needValidation is false, the SKU is non-blank and cType is blank.
			if (!catEntryTypeParentProduct.trim().equals("ItemBean"))
			{
				catEntryTypeParentProduct = null;
				catEntryIdParentProduct = null;
			}	
				
		} else {
			needValidation2 = true;
		}
	}

      // From here the response is the client-side controller. Server values are spliced into the
      // script text: needValidation as a literal true or false, and the type, id, SKU and next
      // panel name passed through UIUtil.toJavaScript into single-quoted strings.
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nvar calCodeId = null;\r\nneedValidation = ");
      out.print(needValidation2);
      out.write(";\r\n\r\nfunction initializeState()\r\n{\r\n\tvar cType = '");
      out.print(UIUtil.toJavaScript(catEntryTypeParentProduct));
      out.write("';\r\n\tvar cId = '");
      out.print(UIUtil.toJavaScript(catEntryIdParentProduct));
      out.write("';\r\n\tvar discountSku = '");
      out.print(UIUtil.toJavaScript(skuToCheck));
      out.write("';\r\n\tvar nextPanel = '");
      out.print(UIUtil.toJavaScript(gotoPanelName));
      // initializeState first tries the promotion saved in the top frame under RLPromotion, which
      // callSearch stores before opening the search dialog. Found, it is put back into the parent
      // model with the saved page array. Otherwise the parent model's own rlpromotion is read. Its
      // calcodeId decides tab handling.
      out.write("'\r\n\t\t\r\n\tvar rlPromo = top.getData(\"RLPromotion\",0);\r\n\tif   (rlPromo != null)\r\n\t{\r\n\t\tcalCodeId = rlPromo.");
      out.print("calcodeId");
      out.write(";\r\n        parent.put(\"");
      out.print("rlpromotion");
      out.write("\",rlPromo);\r\n\r\n\t\tvar pgArray =top.getData(\"RLGWPPageArray\",0);\r\n\t\tif(pgArray != null)\r\n\t\t{\r\n\t\t\tparent.pageArray = pgArray;\r\n\t\t}\r\n        \r\n\t}\r\n\telse\r\n\t{\tif (parent.get) {\r\n\t\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\t\tcalCodeId = o.");
      out.print("calcodeId");
      // An empty calcodeId means a new promotion: this panel and the type panel get tabs, the
      // ranges panel loses its tab, and the tab frame is reloaded. A non-empty one only gives this
      // panel a tab.
      out.write(";\r\n\t\t\t}\r\n\t}\r\n\r\n\r\n\r\n\t\t\tif( calCodeId == null || trim(calCodeId) == '')\r\n\t\t\t{\r\n\t\t\t\tif(parent.getPanelAttribute(\"RLProdPromoGWP\",\"hasTab\")==\"NO\")\r\n\t\t\t\t{\r\n\t\t\t  \t    parent.setPanelAccess(\"RLProdPromoGWP\", true);\r\n\t\t\t\t\tparent.setPanelAttribute( \"RLProdPromoGWP\", \"hasTab\", \"YES\" );\r\n\t\t\t        parent.setPanelAccess(\"RLProdPromoType\", true);\r\n\t\t\t        parent.setPanelAttribute( \"RLProdPromoType\", \"hasTab\", \"YES\" );\r\n\t\t\t\t\tparent.TABS.location.reload();\r\n\t\t\t\t\tparent.setPreviousPanel(\"RLProdPromoType\");\r\n\t\t\t\t}\r\n\t\t\t    parent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"NO\" );\r\n    \t\t    parent.TABS.location.reload();  \t\t\t    \r\n\t\t\t}\t\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tparent.setPanelAttribute( \"RLProdPromoGWP\", \"hasTab\", \"YES\" );\r\n\t\t\t\tparent.TABS.location.reload();\t\t\t\r\n\t\t\t}\r\n\t\r\n\t\tif (parent.get) {\r\n\t\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      // Fills the form from the model. An rlRequiredQty of '-1', null or "" selects the no-minimum
      // radio and hides the quantity area. A numeric value selects the second radio and shows it.
      // Example: rlRequiredQty 3 checks maxRad[1] and puts 3 in rlMinProdPurchaseQty.
      out.write("\", null);\r\n\t\t\tvar hasMax = false;\r\n\t\t\tif (o != null) {\r\n\t\t\t\twith (document.prodPromoGWPForm)\r\n\t\t\t\t{\t\r\n\t\t\t\t\trlProdGiftSku.value = o.");
      out.print("rlDiscountItemSku");
      out.write(";\r\n\t\t\t\t\tif(!isNaN(o.");
      out.print("rlMaxDiscountItemQty");
      out.write("))\r\n\t\t\t\t\trlProdGiftQty.value = o.");
      out.print("rlMaxDiscountItemQty");
      out.write(";\r\n\t\t\t\t\tif(o.");
      out.print("rlRequiredQty");
      out.write(" == '-1' || o.");
      out.print("rlRequiredQty");
      out.write(" == null || o.");
      out.print("rlRequiredQty");
      out.write(" == \"\")\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\thasMax = false;\r\n\t\t\t\t\t\tmaxRad[0].checked=true;\r\n\t\t\t\t\t}else\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tif(!isNaN(o.");
      out.print("rlRequiredQty");
      out.write("))\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\thasMax = true;\r\n\t\t\t\t\t\t\tmaxRad[1].checked=true;\r\n\t\t\t\t\t\t\trlMinProdPurchaseQty.value = o.");
      out.print("rlRequiredQty");
      // When the lookup found an item, its catentry id is stored on the model. The panel then
      // finishes on a new promotion or when no next panel was passed, and otherwise jumps to
      // nextPanel. That is how a validation reload started by validateNoteBookPanel resumes
      // navigation.
      out.write(";\r\n\t\t\t\t\t\t}\t\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcheckMaxArea(hasMax);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\r\n\t}\r\n\t\r\n\tif (trim(cType) != '' && trim(cId) != '')\r\n\t{\r\n\t\tif (parent.get)\r\n\t\t{\r\n\t\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\t\tif (o != null)\r\n\t\t\t{\r\n\t\t\t\to.");
      out.print("rlPromotionGWPCatEntryID");
      out.write(" = \"");
      out.print(UIUtil.toJavaScript(catEntryIdParentProduct));
      // Two error cases for a non-blank SKU. A match that is not an item sets needValidation back
      // to true and shows RLInvalidItemSKU. No match at all shows RLInvalidSKU.
      out.write("\";\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (calCodeId == null || trim(calCodeId) == '')\r\n\t\t{\r\n\t\t\t\tparent.finish();\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tif (nextPanel == null || trim(nextPanel) == '' || nextPanel == 'undefined')\r\n\t\t\t{\r\n\t\t\t\tparent.finish();\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tparent.gotoPanel(nextPanel);\t\t\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tif ( (!needValidation && trim(discountSku) != '') && (trim(cType) == null || trim(cType) == '' || trim(cId) == '' || trim(cId) == null))\r\n\t\t{\r\n\t\t\t\tneedValidation = true;\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript(nls.get("RLInvalidItemSKU").toString()));
      out.write("\");\t\t\t\t\t\t\r\n\t\t}\r\n\t\telse\r\n\t\tif (needValidation && trim(discountSku) != '')\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript(nls.get("RLInvalidSKU").toString()));
      // Error flags left in the parent model are checked in a fixed order. Each is removed before
      // its prompt, and the function returns after the first one, so only one message shows per
      // load.
      out.write("\");\r\n\t\t}\r\n\t}\r\n\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"prodQtyTooLong\", false)) {\r\n\t\tparent.remove(\"prodQtyTooLong\");\r\n\t\treprompt(document.prodPromoGWPForm.rlProdGiftQty,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodQtyNumberTooLong").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"prodQtyNotNumber\", false)) {\r\n\t\tparent.remove(\"prodQtyNotNumber\");\r\n\t\treprompt(document.prodPromoGWPForm.rlProdGiftQty,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"reqProdQtyTooLong\", false)) {\r\n\t\tparent.remove(\"reqProdQtyTooLong\");\r\n\t\treprompt(document.prodPromoGWPForm.rlMinProdPurchaseQty,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodQtyNumberTooLong").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"reqProdQtyNotNumber\", false)) {\r\n\t\tparent.remove(\"reqProdQtyNotNumber\");\r\n\t\treprompt(document.prodPromoGWPForm.rlMinProdPurchaseQty,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\tif (parent.get(\"noSKUEntered\", false)) {\r\n\t\tparent.remove(\"noSKUEntered\");\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript(nls.get("SKUNotEntered").toString()));
      // savePanelData writes the form back to the model. A blank gift quantity becomes "". The
      // minimum quantity is parsed only when the second radio is checked, and becomes -1
      // otherwise, the same value initializeState reads as no minimum.
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\twith (document.prodPromoGWPForm)\r\n\t\t\t{\r\n\t\t\t\to.");
      out.print("rlDiscountItemSku");
      out.write(" = rlProdGiftSku.value;\r\n\t\t\t\tif (trim(rlProdGiftQty.value) != null && trim(rlProdGiftQty.value) != \"\")\r\n\t\t\t\t{\r\n\r\n\t\t\t\t\to.");
      out.print("rlMaxDiscountItemQty");
      out.write(" = parent.strToNumber(trim(rlProdGiftQty.value),\"");
      out.print(sLanguage);
      out.write("\");\r\n\t\t\t\t}\t\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
      out.print("rlMaxDiscountItemQty");
      out.write(" = \"\";\r\n\t\t\t\t}\t\r\n\t\t\t\tif (maxRad[1].checked)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (trim(rlMinProdPurchaseQty.value) != null && trim(rlMinProdPurchaseQty.value) != \"\")\r\n\t\t\t\t\t\to.");
      out.print("rlRequiredQty");
      out.write(" = parent.strToNumber(trim(rlMinProdPurchaseQty.value),\"");
      out.print(sLanguage);
      out.write("\");\r\n\t\t\t\t\telse\r\n\t\t\t\t\t\to.");
      out.print("rlRequiredQty");
      out.write(" = \"\";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\to.");
      out.print("rlRequiredQty");
      // The promotion type is derived from the catalog entry type of the promotion: ProductBean
      // gives the product-level rule, ItemBean and PackageBean give the item-level rule. Any other
      // type leaves rlPromotionType unchanged.
      out.write(" = -1;\r\n\t\t\t\t}\r\n\t\t\t\tif(o.");
      out.print("rlPromotionCatEntryType");
      out.write(" == 'ProductBean')\r\n\t\t\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("ProductLevelBuyXGetYFree");
      out.write("\";\r\n\t\t\t\telse if(o.");
      out.print("rlPromotionCatEntryType");
      out.write(" == 'ItemBean')\r\n\t\t\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("ItemLevelBuyXGetYFree");
      out.write("\";\r\n\t\t\t\telse if(o.");
      out.print("rlPromotionCatEntryType");
      out.write(" == 'PackageBean')\r\n\t\t\t\t\to.");
      out.print("rlPromotionType");
      out.write(" = \"");
      out.print("ItemLevelBuyXGetYFree");
      // validatePanelData requires a SKU, then checks the gift quantity and, when a minimum is
      // chosen, the minimum quantity. An unconfirmed SKU then reloads this view with discountSKU
      // and returns false, so the notebook stays on this panel until the server lookup clears
      // needValidation.
      out.write("\";\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\twith (document.prodPromoGWPForm)\r\n\t{\r\n\t\tif(trim(rlProdGiftSku.value) == \"\" || trim(rlProdGiftSku.value) == null)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript(nls.get("SKUNotEntered").toString()));
      // Same checks as validatePanelData. The reload also carries calCodeId and gotoPanelName, so
      // after a successful lookup initializeState can move straight to the requested panel.
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t} \r\n\r\n\t\tif (!validateQty(rlProdGiftQty)) return false;\r\n\t\tif (maxRad[1].checked)\r\n\t\t{\r\n\t\t\tif (!validateQty(rlMinProdPurchaseQty)) return false;\r\n\t\t}\r\n\t}\r\n\tif (needValidation) \r\n\t{\r\n\t\tthis.location.replace(\"/webapp/wcs/tools/servlet/RLProdPromoGWPView?discountSKU=\" + document.prodPromoGWPForm.rlProdGiftSku.value);\r\n\t\treturn false; // this will force to stay in the same panel\r\n\t} else {\r\n\t\treturn true; // go to next panel\r\n\t}\t\r\n\r\n}\r\n\r\n\r\nfunction validateNoteBookPanel(gotoPanelName){\r\n\r\n\twith (document.prodPromoGWPForm)\r\n\t{\r\n\t\tif(trim(rlProdGiftSku.value) == \"\" || trim(rlProdGiftSku.value) == null)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript(nls.get("SKUNotEntered").toString()));
      // validateQty rejects three cases in order: a parsed number longer than 14 characters, a
      // value that is not a valid integer for the language, and a value below 1. Example: "0"
      // passes the first two and fails the third; "5" passes all.
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t} \r\n\r\n\t\tif (!validateQty(rlProdGiftQty)) return false;\r\n\t\tif (maxRad[1].checked)\r\n\t\t{\r\n\t\t\tif (!validateQty(rlMinProdPurchaseQty)) return false;\r\n\t\t}\r\n\t}\r\n\tif (needValidation) \r\n\t{\r\n\t\tthis.location.replace(\"/webapp/wcs/tools/servlet/RLProdPromoGWPView?discountSKU=\" + document.prodPromoGWPForm.rlProdGiftSku.value + \"&calCodeId=\" + calCodeId + \"&gotoPanelName=\"+ gotoPanelName);\r\n\t\treturn false; // this will force to stay in the same panel\r\n\t} else {\r\n\t\treturn true; // go to next panel\r\n\t}\t\r\n}\r\n\r\n\r\nfunction validateQty(qtyField)\r\n{\r\n\tif(parent.strToNumber(trim(qtyField.value),\"");
      out.print(sLanguage);
      out.write("\").toString().length > 14)\r\n\t{\r\n\t\treprompt(qtyField,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodQtyNumberTooLong").toString()));
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if ( !parent.isValidInteger(trim(qtyField.value), \"");
      out.print(sLanguage);
      out.write("\")) \r\n\t{\r\n\t\treprompt(qtyField,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\telse if (!(eval(parent.strToNumber(trim(qtyField.value),\"");
      out.print(sLanguage);
      out.write("\")) >= 1))\r\n\t{\r\n\t\treprompt(qtyField,\"");
      out.print(UIUtil.toJavaScript(nls.get("prodMinNotNumber").toString()));
      // checkMaxArea shows or hides the minimum-quantity block. callSearch saves the model, the
      // page array and the promotion into the top frame, and records the typed SKU and this
      // panel's name. It then opens the search dialog, and initializeState restores that state
      // when the panel loads again.
      out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\t\r\n}\r\n\r\nfunction checkMaxArea(hasMax)\r\n{\r\n\tif (hasMax)\r\n\t{\r\n\t\tdocument.all[\"maxArea\"].style.display = \"block\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.all[\"maxArea\"].style.display = \"none\";\r\n\t}\r\n}\r\n\r\nfunction callSearch()\r\n{\r\n\t\t// Added by jdoe\r\n\tvar rlpagename = \"RLProdPromoGWP\";\r\n\tvar productSKU = document.prodPromoGWPForm.rlProdGiftSku.value;\r\n\ttop.saveModel(parent.parent.model);\r\n\ttop.saveData(parent.pageArray, \"RLGWPPageArray\");\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null) {\t\t\t\r\n\t\t\ttop.saveData(o,\"RLPromotion\");\r\n\t\t}\r\n\t}\r\n\ttop.put(\"inputsku\",productSKU);\r\n\ttop.put(\"");
      out.print("rlPromotionSearchPage");
      // setValidationFlag runs on every change to a non-blank SKU field, forcing a server lookup
      // on the next validation even if a previous SKU was confirmed.
      out.write("\",rlpagename);\r\n\ttop.showContent(\"/webapp/wcs/tools/servlet/RLSearchDialogView?ActionXMLFile=RLPromotion.RLSearchDialog\");\r\n}\r\n\r\nfunction setValidationFlag()\r\n{\r\n\tif(trim(document.prodPromoGWPForm.rlProdGiftSku.value) != '')\r\n\t{\r\n\t\tneedValidation = true;\r\n\t}\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"prodPromoGWPForm\">\r\n\r\n<H1>");
      out.print(nls.get("RLProdPromoGWP_title"));
      out.write("</H1>\r\n\r\n<p>");
      out.print(nls.get("prodGiftSkuLabel"));
      out.write("<br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td> <INPUT NAME=\"rlProdGiftSku\" TYPE=\"TEXT\" SIZE=15  maxLength=50 onChange=\"setValidationFlag()\"> </td>\r\n<td> <BUTTON type=\"BUTTON\" value=");
      out.print(nls.get("rlSearchProduct"));
      out.write(" name=\"rlSearchProduct\" CLASS=\"enabled\" STYLE=\"width:auto;text-align:center\" onClick=\"javascript:callSearch();\">&nbsp;");
      out.print(nls.get("rlSearchProduct"));
      out.write("</BUTTON> </td> \r\n</tr>\r\n</table>\r\n</p>\r\n\r\n<p>");
      out.print(nls.get("prodGiftQtyLabel"));
      // The 14-character limit on both quantity inputs matches the length check in validateQty.
      out.write("<br>\r\n<INPUT NAME=\"rlProdGiftQty\" TYPE=\"TEXT\" SIZE=10 MAXLENGTH=14>\r\n \t\t\t");
      out.print(nls.get("Items"));
      out.write("</p>\r\n\r\n<p>");
      out.print(nls.get("prodPurchaseMinChoiceLabel"));
      // The first radio, no minimum, is checked by default and the quantity block starts hidden.
      // savePanelData treats this state as rlRequiredQty -1.
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"maxRad\" onClick=\"javascript:checkMaxArea(false);\" checked>");
      out.print(nls.get("prodPurchaseNoMinQtyLabel"));
      out.write("<br>\r\n<INPUT TYPE=\"RADIO\" NAME=\"maxRad\" onClick=\"javascript:checkMaxArea(true);\">");
      out.print(nls.get("prodPurchaseMinQtyLabel"));
      out.write("\r\n<DIV ID=\"maxArea\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t<INPUT NAME=\"rlMinProdPurchaseQty\" TYPE=\"TEXT\" SIZE=10 MAXLENGTH=14>\r\n\t\t\t\t");
      out.print(nls.get("Items"));
      out.write("</p>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");

    } catch (Throwable t) {
      // Discards output still in the buffer so the error handling does not follow a half-written
      // page. Output already flushed by autoflush cannot be taken back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while(!_jsptags_stack.empty()){((Tag) _jsptags_stack.pop()).release();}
      // Runs on every exit, including the early return when no command context is set, so the page
      // context is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
