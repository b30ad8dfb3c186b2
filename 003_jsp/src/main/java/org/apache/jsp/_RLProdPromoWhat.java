/*
 * Renders the product-selection step of a promotion wizard, where a merchant enters the SKU that a
 * promotion applies to. Each request reads the CommandContext from the request and loads
 * locale-specific text. If a prodSKU parameter is present, it searches the catalog for an equal
 * SKU. The outcome (product type, product id and whether the SKU still needs checking) is written
 * into client-side script. That script's initializeState either stores the product in the parent
 * wizard's promotion object and moves to another panel, or shows an alert. Client validation
 * reloads this same view with the typed SKU, so server lookup and client navigation alternate
 * until a SKU resolves.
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

public class _RLProdPromoWhat extends HttpJspBase {

  static final String fHeader = "";
  private static boolean _jspx_inited = false;

  /**
   * Empty hook, run once through the flag check at the start of _jspService.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {


    // Declared null before the try so the catch and finally blocks can test which objects were
    // obtained before a failure.
    JspFactory _jspxFactory = null; PageContext pageContext = null;
    Object session = null; Object application = null;
    JspWriter out = null; _RLProdPromoWhat page = this; Object config = null;



    // Drained in the finally block, which releases each tag handler still on the stack.
    Stack tagStack = new Stack();

    try {
      // Double-checked flag: the outer test skips the lock once init has run, and the inner test
      // stops two concurrent first requests from both running init.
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
      // Arguments are no error page URL, no session, an 8192-byte output buffer and auto-flush on;
      // because output is buffered, the catch block can still discard unsent text.
      pageContext =_jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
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
out.write("\r\n\r\n");
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
 // Sets the content type again, now to UTF-8, replacing the ISO-8859-1 value set before the writer
 // was obtained.
 response.setContentType("text/html;charset=UTF-8"); 
out.write("\r\n\r\n");
 // These three headers and the meta tags built below ask browsers and proxies not to cache, so
 // each visit re-runs the SKU lookup instead of showing a stale result.
 response.setHeader("Pragma","No-cache"); 
out.write("\r\n");
 response.setDateHeader("Expires",0); 
out.write("\r\n");
 response.setHeader("Cache-Control","no-cache"); 
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
   	
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext"); 			
	// Without a command context there is no language, locale or store, so the page returns after
	// the template text already written; the finally block still releases the page context.
	if (commandContext == null){
		return;
	}
	
	String langId = commandContext.getLanguageId().toString();
	commandContext.getStoreId();
	Locale jLocale = commandContext.getLocale();
	// Locale-specific text table used for every label and alert below; out.print of a missing key
	// prints "null", while keys later read with toString() must exist or the resulting exception
	// reaches the catch block.
	Hashtable rlPromotionNLS = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);

	String rlCSSFile = com.ibm.commerce.tools.util.UIUtil.getCSSFile(jLocale);
	// Head markup combining no-cache meta tags with a stylesheet link chosen for the request
	// locale.
	String metaTag = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" +
		"<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" +
		"<LINK rel='stylesheet' href='" + rlCSSFile + "' type='text/css'>"; 

out.write("\r\n");
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
out.print(rlPromotionNLS.get("RLProdPromoWhat_title"));
out.write("</TITLE>\r\n");
out.print(metaTag  );
out.write("\r\n");
    CatalogEntryDataBean catBean = null;

    // Finds catBean in page scope or creates and stores it there, holding the page context's lock
    // for the check-and-set.
    synchronized (pageContext) {
        // Look up the bean in page scope;
        // if it is not found, then instantiate a new java bean
        catBean = (CatalogEntryDataBean) pageContext.getAttribute("catBean", pageContext.PAGE_SCOPE);
        if ( catBean == null ) {
            try {
                catBean = (CatalogEntryDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.catalog.beans.CatalogEntryDataBean");
            }
            catch (ClassNotFoundException ex) {
                // Either failure ends the request through the outer catch, which passes it to
                // handlePageException.
                throw new InstantiationException(ex.getMessage());
            }
            catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.catalog.beans.CatalogEntryDataBean", exc);
            }
            pageContext.setAttribute("catBean", catBean, pageContext.PAGE_SCOPE);
        }
    }
out.write("\r\n");
// Copies each request parameter whose name matches a writable catBean property onto the bean.
org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("catBean"), request);
// Declares needValidation as false for the first script block; the later block reassigns it from
// skuValid.
out.write("\r\n<SCRIPT>\r\nvar needValidation = false;\r\nvar o = top.getData(\"RLPromotion\");\r\n\r\n</SCRIPT>\r\n");
   	
	// Same attribute as before, known non-null here because a null one returned earlier.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	String storeId2 = cmdContext.getStoreId().toString();
	RLCatEntrySearchListDataBean catSearchDataBean;
	// Defaults for a request without a SKU: skuValid stays true and type, id and SKU stay null.
	String prodSkuParam = null;
	boolean skuValid = true;
	String prodType=null;
	String prodId=null;

	prodSkuParam = request.getParameter("prodSKU");
	String promoType = request.getParameter("promotype");
	String calCodeStrId=request.getParameter("calCodeId");
	// gotoPanelName arrives only through the reload URL built in validateNoteBookPanel and tells
	// initializeState which panel to open next.
	String nextPanel = request.getParameter("gotoPanelName");

	// The catalog is searched only for a non-blank SKU; blank or absent input keeps the defaults
	// above.
	if (prodSkuParam != null && !prodSkuParam.trim().equals("")) {			
			catSearchDataBean = new RLCatEntrySearchListDataBean();
			catSearchDataBean.setCommandContext( cmdContext );
				
			// The search is set up as an equality match on the SKU with case sensitivity turned
			// off.
			catSearchDataBean.setSku( prodSkuParam );			
			catSearchDataBean.setSkuCaseSensitive("no");
			catSearchDataBean.setSkuOperator("EQUAL");												
			// activate runs the search bean with this request; its result list is read only
			// afterwards.
			DataBeanManager.activate(catSearchDataBean, request); 
			int catFound = 0;
			prodType = null;
			com.ibm.commerce.catalog.beans.CatalogEntryDataBean[] foundProds = catSearchDataBean.getResultList();
			// A null result list counts as zero matches, the same as an empty one.
			if( foundProds != null ) {
				catFound = foundProds.length;
			}

			if( catFound > 0 ) {
				// Only the first match is used; if several entries share the SKU, the rest are
				// ignored.
				com.ibm.commerce.catalog.beans.CatalogEntryDataBean catKey = foundProds[0];
				catKey.setCommandContext( catSearchDataBean.getCommandContext()); 
				// skuValid is emitted as the page's needValidation, so false here means the SKU
				// resolved and need not be sent back for checking.
				skuValid=false;

				prodType = catKey.getType();
				prodId = catKey.getCatalogEntryID();

				// Applies only when editing an existing promotion (non-blank calCodeId). If the
				// found entry's type differs from promotype, type and id are cleared while
				// skuValid stays false. initializeState then sees an empty type with
				// needValidation false and shows RLInvalidModifySKU. trim is called on promotype,
				// so such a request must carry promotype.
				if (calCodeStrId != null && !calCodeStrId.trim().equals("") && !promoType.trim().equals(prodType.trim())){
					//user typed invalid sku in existing promo
					prodType=null;
					prodId=null;
				}
				
			} else { // Not found
				// An unknown SKU leaves needValidation true, so initializeState shows RLInvalidSKU
				// for the non-blank entry and the next validation reloads this view again.
				skuValid=true;
			}// end of else not found
		}// end of prodSKu!='' if block

out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nvar calCodeId = null;\r\nvar promotype = null;\r\nvar whichDiscountType = null;\r\nneedValidation = ");
// Prints the Java boolean as a bare JavaScript true or false literal.
out.print(skuValid);
out.write(";\r\n\r\nfunction initializeState()\r\n{\r\n\tvar cType = '");
// Server values are escaped with UIUtil.toJavaScript because they are placed inside quoted
// JavaScript string literals.
out.print(UIUtil.toJavaScript(prodType));
out.write("';\r\n\tvar cId = '");
out.print(UIUtil.toJavaScript(prodId));
out.write("';\r\n\tvar prodSku = '");
out.print(UIUtil.toJavaScript(prodSkuParam));
out.write("';\r\n\tvar promoType = '");
out.print(UIUtil.toJavaScript(promoType));
out.write("'\r\n\tvar nextPanel = '");
out.print(UIUtil.toJavaScript(nextPanel));
out.write("'\r\n\tvar o = parent.get(\"");
out.print( "rlpromotion");
out.write("\", null);\r\n\tif (o != null)\r\n\t{\r\n\t\tcalCodeId = o.");
out.print( "calcodeId");
out.write(";\r\n\t\tif (calCodeId != null && trim(calCodeId) != '')\r\n\t\t{\r\n\t\t\tpromotype = o.");
out.print( "rlPromotionCatEntryType" );
out.write("; \r\n\t\t}\r\n\t}\r\n\t\r\n\tif (trim(cType) != '' && trim(cId) != '')\r\n\t{\r\n\r\n\t\tif (parent.get)\r\n\t\t{\r\n\t\t\tvar o = parent.get(\"");
out.print( "rlpromotion");
out.write("\", null);\r\n\t\t\tif (o != null)\r\n\t\t\t{\r\n\t\t\t\tdocument.whatForm.rlSku.value = o.");
out.print ("rlProductSku" );
out.write(";\r\n\t\t\t\to.");
out.print ("rlPromotionCatEntryType");
out.write(" = \"");
out.print(UIUtil.toJavaScript(prodType));
out.write("\";\r\n\t\t\t\to.");
out.print ("rlPromotionCatEntryID");
out.write(" =  \"");
out.print(UIUtil.toJavaScript(prodId));
// When both type and id resolved, they are copied into the shared promotion object. A new
// promotion (blank calCodeId) goes to RLPromotionWhen; an existing one goes to nextPanel when
// given, otherwise it calls finish.
out.write("\";\r\n\t\t\t\tif (calCodeId == null || trim(calCodeId) == '')\r\n\t\t\t\t{\r\n\t\t\t\t\tparent.gotoPanel(\"RLPromotionWhen\");\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tif (nextPanel == null || trim(nextPanel) == '' || nextPanel == 'undefined')\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tparent.finish();\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tparent.gotoPanel(nextPanel);\t\t\t\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\r\n\t}\r\n\telse\r\n\t{\r\n\t\tif ( (!needValidation && trim(prodSku) != '') && (trim(cType) == null || trim(cType) == '' || trim(cId) == '' || trim(cId) == null))\r\n\t\t{\r\n\t\t\tif (calCodeId != null && trim(calCodeId) != '') \r\n\t\t\t{\t\r\n\t\t\t\tneedValidation = true;\r\n\t\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript(rlPromotionNLS.get("RLInvalidModifySKU").toString()));
out.write("\");\t\t\t\t\t\t\r\n\t\t\t}\t\r\n\t\t}\r\n\t\telse if (needValidation && trim(prodSku) != '')\r\n\t\t{\t\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript(rlPromotionNLS.get("RLInvalidSKU").toString()));
// Restores the promotion object that callSearch saved under RLPromotion, and for an existing
// promotion re-enables tabs by discount type. For range-based types, a single-value tab is also
// enabled when rlRanges has two or fewer entries; for example, a length of 2 enables
// RLDiscountPercent next to the ranges tab.
out.write("\");\r\n\t\t}\r\n\t\t\r\n\t}\r\n     \r\n     \r\n\tvar rlPromo = top.getData(\"RLPromotion\",0);\r\n\tif   (rlPromo != null)\r\n\t{\r\n\t      parent.put(\"");
out.print( "rlpromotion");
out.write("\",rlPromo);\r\n\t}\r\n\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
out.print( "rlpromotion");
out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\tdocument.whatForm.rlSku.value = o.");
out.print("rlProductSku");
out.write(";\r\n\t\t\tcalCodeId = o.");
out.print("calcodeId");
out.write(";\r\n\t\t\twhichDiscountType = o.");
out.print("rlPromotionType");
out.write(";\r\n\t\t\tif( calCodeId != null && calCodeId != '')\r\n\t\t\t{\r\n\t\t\t\tif( whichDiscountType != null || whichDiscountType != '')\r\n\t\t\t\t{\r\n\t\t\t        var pgArray = top.getData(\"RLProdPromoWhatPageArray\");\r\n\t\t\t        if(pgArray != null)\r\n\t\t\t        {\r\n\t\t\t        \tparent.pageArray = pgArray;\r\n\t\t\t        }\r\n\t\t\t\t\r\n\t\t\t\t    if (whichDiscountType == \"");
out.print("OrderLevelPercentDiscount");
out.write("\") {\r\n\t\t\t\t      \tparent.setPanelAttribute( \"RLDiscountWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t\t\t\tvar ranges = o.");
out.print("rlRanges");
out.write(";\r\n\t\t\t\t\t\tif(ranges.length <= 2)\r\n\t\t\t  \t\t    \tparent.setPanelAttribute( \"RLDiscountPercent\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("OrderLevelValueDiscount");
out.write("\"){\r\n\t\t\t      \t\tparent.setPanelAttribute( \"RLDiscountWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t\t\t\tvar ranges = o.");
out.print("rlRanges");
out.write(";\r\n\t\t\t\t\t\tif(ranges.length <= 2)\r\n\t\t\t\t\t      \tparent.setPanelAttribute( \"RLDiscountFixed\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("OrderLevelFixedShippingDiscount");
out.write("\"){\r\n\t\t\t\t      \tparent.setPanelAttribute( \"RLDiscountShipping\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("OrderLevelFreeGift");
out.write("\"){\r\n\t\t\t\t      \tparent.setPanelAttribute( \"RLDiscountGWP\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("ItemLevelPercentDiscount");
out.write("\" || o.");
out.print("rlPromotionType");
out.write(" == \"");
out.print("ProductLevelPercentDiscount");
out.write("\"){\r\n\t\t\t      \t\tparent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t\t\t\tvar ranges = o.");
out.print("rlRanges");
out.write(";\r\n\t\t\t\t\t\tif(ranges.length <= 2)\r\n\t\t\t\t\t      \tparent.setPanelAttribute( \"RLProdPromoPercent\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("ItemLevelPerItemValueDiscount");
out.write("\" || o.");
out.print("rlPromotionType");
out.write(" == \"");
out.print("ProductLevelPerItemValueDiscount");
out.write("\"){\r\n\t\t\t      \t\tparent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t\t\t\tvar ranges = o.");
out.print("rlRanges");
out.write(";\r\n\t\t\t\t\t\tif(ranges.length <= 2)\r\n\t\t\t\t\t      \tparent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("ItemLevelValueDiscount");
out.write("\" || o.");
out.print("rlPromotionType");
out.write(" == \"");
out.print("ProductLevelValueDiscount");
out.write("\"){\r\n\t\t\t      \t\tparent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n\t\t\t\t\t\tvar ranges = o.");
out.print("rlRanges");
out.write(";\r\n\t\t\t\t\t\tif(ranges.length <= 2)\r\n\t\t\t\t\t      \tparent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("ItemLevelSameItemPercentDiscount");
out.write("\" || whichDiscountType == \"");
out.print("ProductLevelSameItemPercentDiscount");
out.write("\"){\r\n\t\t\t      \t\tparent.setPanelAttribute( \"RLProdPromoBXGY\", \"hasTab\", \"YES\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }else if (whichDiscountType == \"");
out.print("ItemLevelBuyXGetYFree");
out.write("\" || o.");
out.print("rlPromotionType");
out.write(" == \"");
out.print("ProductLevelBuyXGetYFree");
// After the frame is marked loaded, flags left by other panels raise one alert each. The first
// flag found is removed before its alert, so it does not show again on the next load.
out.write("\"){\r\n\t\t\t      \t\tparent.setPanelAttribute( \"RLProdPromoGWP\", \"hasTab\", \"YES\" );\r\n\t\t\t\t      \t//parent.setPanelAttribute( \"RLDiscountPercent\", \"hasTab\", \"NO\" );\r\n\t\t                parent.TABS.location.reload();\r\n\t\t\t\t    }\r\n\t\t\t        //parent.parent.pageArray=top.getData(\"RLProdPromoWhatPageArray\");\r\n\t\t\t\t}  \r\n\t\t\t}  //end of if whichDiscountType.\r\n\t\t}\t\r\n\t}\r\n\r\n\tparent.setContentFrameLoaded(true);\r\n\r\n\tif (parent.get(\"PurchaseSKUNotEntered\", false)) {\r\n\t\tparent.remove(\"PurchaseSKUNotEntered\");\r\n\t\talertDialog(\"");
out.print(UIUtil.toJavaScript(rlPromotionNLS.get("PurchaseSKUNotEntered").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n\r\n\tif (parent.get(\"cannotBeAProduct\", false)) {\r\n\t\tparent.remove(\"cannotBeAProduct\");\r\n\t\talertDialog(\"");
out.print(UIUtil.toJavaScript(rlPromotionNLS.get("cannotBeAProduct").toString()));
out.write("\");\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
out.print( "rlpromotion");
out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\to.");
out.print("rlProductSku");
// validatePanelData rejects a blank SKU. When needValidation is set, it reloads this view with
// prodSKU, promotype and calCodeId and returns false to keep the wizard on this panel while the
// server looks the SKU up.
out.write(" = document.whatForm.rlSku.value;\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\twith (document.whatForm)\r\n\t{\r\n\t\tif(trim(rlSku.value) == \"\" || trim(rlSku.value) == null)\r\n\t\t{\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript(rlPromotionNLS.get("PurchaseSKUNotEntered").toString()));
out.write("\");\r\n\t\t\treturn false;\r\n\t\t} \r\n\t}\r\n\r\n\tif (needValidation) \r\n\t{\r\n\t\t\tthis.location.replace(\"/webapp/wcs/tools/servlet/RLProdPromoWhatView?prodSKU=\" + document.whatForm.rlSku.value + \"&promotype=\" + promotype + \"&calCodeId=\" + calCodeId);\r\n\t\t\treturn false; // this will force to stay in the same panel\r\n\t} else {\r\n\t\treturn true; // go to next panel\r\n\t}\t\r\n\t\r\n}\r\n\r\nfunction validateNoteBookPanel(gotoPanelName){\r\n\r\n\twith (document.whatForm)\r\n\t{\r\n\t\tif(trim(rlSku.value) == \"\" || trim(rlSku.value) == null)\r\n\t\t{\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript(rlPromotionNLS.get("PurchaseSKUNotEntered").toString()));
// validateNoteBookPanel repeats that check and also passes gotoPanelName. callSearch saves the
// model, page array and promotion object before opening the search dialog, which is what lets
// initializeState restore them on return.
out.write("\");\r\n\t\t\treturn false;\r\n\t\t} \r\n\t}\r\n\r\n\tif (needValidation) \r\n\t{\r\n\t\t\tthis.location.replace(\"/webapp/wcs/tools/servlet/RLProdPromoWhatView?prodSKU=\" + document.whatForm.rlSku.value + \"&promotype=\" + promotype + \"&calCodeId=\" + calCodeId + \"&gotoPanelName=\"+ gotoPanelName);\r\n\t\t\treturn false; // this will force to stay in the same panel\r\n\t} else {\r\n\t\treturn true; // go to next panel\r\n\t}\t\r\n\r\n}\r\n\r\n\r\nfunction callSearch()\r\n{\r\n\t// Added by Dana Smith\r\n\tvar rlpagename = \"RLProdPromoWhat\";\r\n\tvar productSKU = document.whatForm.rlSku.value;\r\n\ttop.saveModel(parent.parent.model);\r\n\ttop.saveData(parent.pageArray, \"RLProdPromoWhatPageArray\");\t\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
out.print( "rlpromotion");
out.write("\", null);\r\n\t\tif (o != null) {\r\n\t\t\ttop.saveData(o,\"RLPromotion\");\r\n\t\t}\r\n\t}\r\n\ttop.put(\"inputsku\",productSKU);\t\r\n\ttop.put(\"");
out.print( "rlPromotionSearchPage");
out.write("\", rlpagename);\r\n\ttop.showContent(\"");
out.print("/webapp/wcs/tools/servlet/RLSearchDialogView?ActionXMLFile=RLPromotion.RLSearchDialog");
// setValidationFlag runs on field change, so any non-blank edit forces a server check before
// leaving the panel. The body then writes the localized heading, SKU field and search button.
out.write("\");\r\n\r\n}\r\nfunction setValidationFlag()\r\n{\r\n\tif(trim(document.whatForm.rlSku.value) != '')\r\n\t{\r\n\t\tneedValidation = true;\r\n\t}\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"whatForm\">\r\n\r\n<H1>");
out.print(rlPromotionNLS.get("RLProdPromoWhat_title"));
out.write("</H1>\r\n\r\n<p>");
out.print(rlPromotionNLS.get("prodSkuLabel"));
out.write("<br>\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n<td> <INPUT NAME=\"rlSku\" TYPE=\"TEXT\" SIZE=15 maxLength=50 onChange=\"setValidationFlag()\"> </td>\r\n<td> <BUTTON type=\"BUTTON\" value=");
out.print(rlPromotionNLS.get("rlSearchProduct"));
out.write(" name=\"rlSearchProduct\" CLASS=\"enabled\" STYLE=\"width:auto;text-align:center\" onClick=\"javascript:callSearch();\">&nbsp;");
out.print(rlPromotionNLS.get("rlSearchProduct"));
out.write("</BUTTON> </td> </p>\r\n</tr>\r\n</table>\r\n</p>\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {

      // Clears buffered output that has not been sent, so error handling does not append to a
      // half-written page.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) {
        // With no page context there is nothing to hand the throwable to, and it is dropped.
        pageContext.handlePageException(t);
      }
    } finally {
      // Release the tags left in the stack.
      while(!tagStack.empty())
        ((Tag)tagStack.pop()).release();

      // Release the page context.
      if (_jspxFactory != null) {
        // Runs on every exit, including the early return for a missing command context, and
        // returns the page context to the factory.
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
