/*
 * Renders a summary page for one e-coupon promotion. It takes the CommandContext request
 * attribute, loads a locale-specific label table, gets an ECouponDetailsDataBean from request
 * scope (creating it if absent), activates it and writes HTML. Much of the detail is written as
 * JavaScript helper functions in the head, which the body then calls inline; they rely on the
 * enclosing frame's parent for numberToCurrency and setContentFrameLoaded. The bean's purchase
 * condition type selects one of three body sections: order (1), product (0) or category (2).
 * Free-text bean values placed in HTML are escaped with htmlEncode.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.tools.ecoupon.ECouponDetailsDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _eCouponSummary extends HttpJspBase {
static final String fHeader = "";
/**
 * Shared by all instances of this class; set once after the first request has run _jspx_init, so
 * later requests skip the synchronized block.
 */
private static boolean _jspx_inited = false;
/**
 * Does nothing; it is the hook that the one-time initialization step in _jspService calls.
 */
public final void _jspx_init() throws JspException { }
  /**
   * Escapes the five characters that are special in HTML text and attribute values and copies
   * every other character unchanged; a null value becomes the text "null" through String.valueOf.
   * Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
   */
  private static String htmlEncode(Object value) {
    String s = String.valueOf(value);
    // The input length is only a starting capacity; each escape makes the result longer, and the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  /**
   * Writes the whole page for one request inside one try, so any Throwable, including a failed
   * bean creation, reaches the page error handling, and the finally block always returns the page
   * context to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Stack _jspx_pageContextStack = new Stack();
    try {
      // Checked both outside and inside the lock on this servlet, so that two first requests
      // arriving together run _jspx_init only once.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Initial type used while the page context and its writer are set up; UTF-8 replaces it
      // further down.
      response.setContentType("text/html;charset=ISO-8859-1");

      // Asks for no session (false), an 8192-character output buffer and auto-flush, so output is
      // held until the buffer fills or the page ends; this lets the error path below discard text
      // that has not been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--==========================================================================\r\nLicensed Materials - Property of Example\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  Example Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--==========================================================================\r\nLicensed Materials - Property of Example\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  Example Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n===========================================================================-->\r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Declares the page as UTF-8, overriding the ISO-8859-1 type given before the page context
      // was created.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 // Together with the Expires date of 0 and the Cache-Control header below, asks browsers and
 // proxies not to reuse a stored copy, so each view reflects the bean's current data.
 response.setHeader("Pragma","No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires",0); 
      out.write("\r\n");
 response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
 // The page depends on a CommandContext placed in request scope before it runs; without one it
 // stops with only the header comments written, and the finally block still releases the page
 // context.
 CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if ( cmdContext == null )	{
		return;
	}
    // Language id as text, passed with the coupon currency to the browser-side numberToCurrency
    // calls below.
    String lang = cmdContext.getLanguageId().toString();
	cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
    // Label table for the request locale; every visible label below is read from it by key, and
    // each key read with toString() must be present or the page drops into the error handling.
    Hashtable eCouponNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS",jLocale);
 // Extra head markup written after the title: no-cache meta tags that match the response headers,
 // and a stylesheet link that UIUtil chooses for the locale.
 String fDetail = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
			  + "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"
              + "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "'"
              + "type='text/css'>";
	
      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n");
      ECouponDetailsDataBean dbCoupon = null;
      boolean beanCreated = false;
      // Locks the request while reading and possibly storing the bean, so two threads sharing this
      // request cannot both create one; a bean already stored under ecouponsummary is reused as
      // is.
      synchronized (request) {
        dbCoupon = (ECouponDetailsDataBean) pageContext.getAttribute("ecouponsummary", PageContext.REQUEST_SCOPE);
        if (dbCoupon == null){
          beanCreated = true;
          try {
            // Created with this class's loader; a missing class becomes InstantiationException and
            // any other failure becomes ServletException, and the outer catch handles both.
            dbCoupon = (ECouponDetailsDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.ecoupon.ECouponDetailsDataBean");
          } catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.ecoupon.ECouponDetailsDataBean", exc);
          }
          pageContext.setAttribute("ecouponsummary", dbCoupon, PageContext.REQUEST_SCOPE);
        }
      }
      if (beanCreated) {
        out.write("\r\n");
      }
      out.write("\r\n");
      // Activated against this request before any getter is read; every value printed afterwards
      // comes from the activated bean.
      DataBeanManager.activate(dbCoupon, request);

      out.write("\r\n\r\n<TITLE>");
      out.print(eCouponNLS.get("eCouponSummary_title"));
      out.write("</TITLE>\r\n");
      out.print(fDetail);
      // Starts the head script: initializeState tells the parent frame that the content has
      // loaded, savePanelData is an empty hook, and writeCurrency writes a space followed by the
      // coupon's currency code.
      out.write("\r\n<SCRIPT>\r\n\r\nfunction initializeState()\r\n{\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction savePanelData() {}\r\n\r\nfunction writeCurrency()\r\n{\r\n\tdocument.write(\" ");
      out.print(dbCoupon.getECouponCurr());
      out.write("\");\r\n}\r\n\r\nfunction fixedValue()\r\n{\r\n\t");
// fixedValue shows the fixed discount for the purchase condition type: 1 uses the order amount, 0
// the product amount and 2 the category amount, each formatted by the parent frame in the coupon
// currency and language; for any other type the function body is empty.
if ((dbCoupon.getPurchaseConditionType()) == 1) { 
      out.write("\r\n\t\tdocument.write(\"<I>\" + parent.numberToCurrency(\"");
      out.print(dbCoupon.getOrderFixedAmt());
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\") + \"</I>\");\r\n\t");
}
else if ((dbCoupon.getPurchaseConditionType()) == 0 ){
      out.write("\r\n\t\tdocument.write(\"<I>\" + parent.numberToCurrency(\"");
      out.print(dbCoupon.getProductFixedAmt());
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\") + \"</I>\");\r\n\t");
} 
else if ((dbCoupon.getPurchaseConditionType()) == 2 ){
      out.write("\r\n\t\tdocument.write(\"<I>\" + parent.numberToCurrency(\"");
      out.print(dbCoupon.getCategoryFixedAmt());
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\") + \"</I>\");\r\n\t");
} 

      out.write("\r\n}\r\n\r\nfunction writeTotalNumOffer()\r\n{\r\n\t");
// Writes the offer limit when the bean has one; otherwise it writes the localized any-number
// label, escaped for a single-quoted script string.
if ( dbCoupon.isHasNumOffer() ) { 
      out.write("\r\n\t\tdocument.write(\"");
      out.print(new Integer(dbCoupon.getECouponNumOffer()).toString());
      out.write("\");\r\n\t");
}else { 
      out.write("\r\n\t\tdocument.write('");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponDetailsAnyNumber").toString()));
      out.write("');\r\n\t");
} 
      out.write("\r\n}\r\n\r\nfunction writePurchaseCondition()\r\n{\r\n\tdocument.write(\"");
      // writePurchaseCondition builds the order-condition table: a minimum amount row always, and
      // a maximum amount row only when the bean reports a maximum; each amount is formatted by the
      // parent frame and followed by writeCurrency.
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponOrderPurchase").toString()));
      out.write("\");\r\n\tdocument.write(\"<br>\");\r\n\tdocument.write(\"<TABLE>\");\r\n\tdocument.write(\"<TR>\");\r\n\tdocument.write('<TD>");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponDetailsMinAmtLabel").toString()));
      out.write("</TD>');\r\n\tdocument.write(\"<TD><I>\" + parent.numberToCurrency(\"");
      out.print(dbCoupon.getMinAmt());
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\"));\r\n\twriteCurrency();\r\n\tdocument.write(\"</TD></I>\");\r\n\tdocument.write(\"</TR>\");\r\n\t");
if ( dbCoupon.isHasMax() ) { 
      out.write("\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponDetailsMaxAmtLabel").toString()));
      out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>\" + parent.numberToCurrency(\"");
      out.print(dbCoupon.getMaxAmt());
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\"));\r\n\t\twriteCurrency();\r\n\t\tdocument.write(\"</TD></I>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t");
}

      out.write("\r\n\tdocument.write(\"</TABLE>\");\r\n\tdocument.write(\"<br>\");\r\n}\r\n\r\nfunction writeStatus()\r\n{\r\n\t");
 if( dbCoupon.getPromoStatus().equals("A") ) { 
      out.write("\r\n\t\tdocument.write('");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("Active").toString()));
      out.write("');\r\n\t");
 } else if( dbCoupon.getPromoStatus().equals("E") ) { 
      out.write("\r\n\t\tdocument.write('");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("Expired").toString()));
      out.write("');\r\n\t");
 } else if( dbCoupon.getPromoStatus().equals("I") ) {
      out.write("\r\n\t\tdocument.write('");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("Inactive").toString()));
      out.write("');\r\n\t");
 } else if( dbCoupon.getPromoStatus().equals("D") ) {
      out.write("\r\n\t\tdocument.write('");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("Deleted").toString()));
      out.write("');\r\n\t");
 }
      out.write("\r\n}\r\n\r\nfunction writeDateTime()\r\n{\r\n\t");
// With a date range, writes a two-row table of the locale-formatted start and end dates; without
// one, writes the localized always label.
if ( dbCoupon.isHasDateTimeRange() ) { 
      out.write("\r\n\t\tdocument.write(\"<br>\");\r\n\t\tdocument.write(\"<TABLE>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponDetailsStartDateLabel").toString()));
      out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
      out.print(dbCoupon.getStartDateLocale());
      out.write("</TD></I>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponDetailsEndDateLabel").toString()));
      out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
      out.print(dbCoupon.getEndDateLocale());
      out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"</TABLE>\");\r\n\t\tdocument.write(\"<br>\");\r\n\t");
}else { 
      out.write("\r\n\t\tdocument.write('");
      out.print(UIUtil.toJavaScript(eCouponNLS.get("eCouponAlways").toString()));
      out.write("');\r\n\t");
} 
      // Body: the title, then the name, descriptions and image paths as escaped text, with the
      // head's script functions called inline where their values belong.
      out.write("\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY class = \"content\" onload= \"initializeState()\">\r\n<FORM NAME=\"eCouponSummaryForm\">\r\n<H1>");
      out.print(eCouponNLS.get("eCouponSummary_title"));
      out.write("</H1>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsNameLabel"));
      out.write("\r\n<I>");
      out.print(htmlEncode(dbCoupon.getECouponName()));
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsDescLabel"));
      out.write("\r\n<I>");
      out.print(htmlEncode(dbCoupon.getECouponDesc()));
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsShortDescLabel"));
      out.write("\r\n<I>");
// Short description, long description and both image paths may be null; a null value is skipped,
// leaving an empty italic element instead of the text null.
if (dbCoupon.getShortDesc() != null){
      out.print(htmlEncode(dbCoupon.getShortDesc()));
 }
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsLongDescLabel"));
      out.write("\r\n<I>");
if (dbCoupon.getLongDesc() != null){
      out.print(htmlEncode(dbCoupon.getLongDesc()));
 }
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsDateRange"));
      out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\nwriteDateTime();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsThumbnailPathLabel"));
      out.write("\r\n<I>");
if (dbCoupon.getThumbNailPath() != null){
      out.print(htmlEncode(dbCoupon.getThumbNailPath()));
 }
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsFullImagePathLabel"));
      out.write("\r\n<I>");
if (dbCoupon.getFullImagePath() != null){
      out.print(htmlEncode(dbCoupon.getFullImagePath()));
 }
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsPurchaseCond"));
      out.write("\r\n<I>\r\n");
// Order condition: writes the purchase-condition table, then the discount, shown as a percentage
// when the order type is 0 and otherwise as the fixed amount plus currency through fixedValue.
if ( (dbCoupon.getPurchaseConditionType()) == 1 ) {
      out.write("\r\n\t<SCRIPT Language=\"JavaScript\">\r\n\twritePurchaseCondition();\r\n\t</SCRIPT>\r\n");

	if ( (dbCoupon.getOrderType()) == 0 ) {

      out.write("\r\n\t\t<p>");
      out.print(eCouponNLS.get("eCouponDetailsDiscValue"));
      out.write("\r\n\t\t");

		// The stored percentage is a string; it is converted to Double and printed with intValue,
		// which drops the fraction, so a converted 12.75 shows as 12 before the percent label.
		Double orderPercentAmt = ECStringConverter.StringToDouble(dbCoupon.getOrderPercentageAmt());
		
      out.write("\r\n\t\t<I>");
      out.print(orderPercentAmt.intValue());
      out.write("</I>\r\n\t\t<I>");
      out.print(eCouponNLS.get("percentage_symbol"));
      out.write("</I></p>\r\n\t");

	}else{
      out.write("\r\n\t\t<p>");
      out.print(eCouponNLS.get("eCouponDetailsDiscValue"));
      out.write("\r\n\t\t<I><SCRIPT Language=\"JavaScript\">\r\n\t\t  fixedValue();\r\n\t\t  writeCurrency();\r\n\t\t</SCRIPT></I>\r\n\t");

	} // End if
	
      out.write("\r\n");
} else if ( (dbCoupon.getPurchaseConditionType()) == 0 ){

      // Product condition: a table of item SKU, quantity and discounted flag, followed by the
      // discount value chosen by the product type.
      out.write("\r\n\t");
      out.print(eCouponNLS.get("eCouponProductPurchaseCondition_title"));
      out.write("\r\n\r\n\t<table CLASS=\"list\" BORDER=0 CELLPADDING=1 CELLSPACING=1>\r\n\t\t<TR CLASS=\"list_roles\">\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponItemHeading"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponSummaryQnty"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponDiscountedHeading"));
      out.write("</TH>\r\n\t\t</TR>\r\n\t");

		// With three products the row classes come out 2, 1, 2; an empty product vector leaves the
		// table with only its header row.
		int rowselect = 1;
		
		// The two vectors are linked by index: each product entry is a Hashtable holding
		// productSKU and qty strings, and checkedProduct holds the row indexes of discounted items
		// as decimal strings.
		Vector product = dbCoupon.getProduct();
		Vector checkedProduct = dbCoupon.getCheckedProducts();
		
		for(int i=0;i<product.size();i++){
			Hashtable _product = (Hashtable)product.elementAt(i);
			// alternate the row style, starting with list_row2
			if(rowselect==1){rowselect=2;}else{rowselect=1;}

      out.write("\t<TR CLASS=\"list_row");
      out.print(rowselect);
      out.write("\">\r\n\t\t\t\t<TD>");
      out.print(htmlEncode((String)_product.get("productSKU")));
      out.write("</TD>\r\n\t\t\t\t<TD>");
      out.print((String)_product.get("qty"));
      out.write("</TD>\r\n\t\t\t\t");
// Row i counts as discounted when the checked vector contains i as text, so row 0 needs "0";
// Integer elements in that vector would not match.
if(checkedProduct.contains(new Integer(i).toString())){
      out.write("\r\n\t\t\t\t\t<TD>");
      out.print(eCouponNLS.get("eCouponDiscounted"));
      out.write("</TD>\r\n\t\t\t\t");
 	}else{
      out.write("\r\n\t\t\t\t\t<TD>");
      out.print(eCouponNLS.get("eCouponNotDiscounted"));
      out.write("</TD>\r\n\t\t\t\t");
}
      out.write("\r\n\t\t\t</TR>\r\n\t\t");
		}

      out.write("\r\n\t</TABLE>\r\n");
// Product type 0 means a percentage discount; any other value falls back to fixedValue, which for
// this purchase condition prints the product fixed amount.
if((dbCoupon.getProductType()) == 0){
      out.write("\r\n\t\t<p>");
      out.print(eCouponNLS.get("eCouponDetailsDiscValue"));
      out.write("\r\n\t\t");

		Double productPercentAmt = ECStringConverter.StringToDouble(dbCoupon.getProductPercentageAmt());
		
      out.write("\r\n\t\t<I>");
      out.print(productPercentAmt.intValue());
      out.write("</I>\r\n\t\t<I>");
      out.print(eCouponNLS.get("percentage_symbol"));
      out.write("</I></p>\r\n\t");

	}else{
      out.write("\r\n\t\t<p>");
      out.print(eCouponNLS.get("eCouponDetailsDiscValue"));
      out.write("\r\n\t\t<I><SCRIPT Language=\"JavaScript\">\r\n\t\t  fixedValue();\r\n\t\t  writeCurrency();\r\n\t\t</SCRIPT></I>\r\n\t");

	} // End if

} else if((dbCoupon.getPurchaseConditionType()) == 2){
      // Category condition: like the product table, but with minimum and maximum quantity and
      // amount columns; each optional cell stays empty when its key is absent from the category
      // entry.
      out.write("\r\n\t");
      out.print(eCouponNLS.get("eCouponCategoryPurchaseCondition_title"));
      out.write("\r\n\t<table CLASS=\"list\" BORDER=0 CELLPADDING=1 CELLSPACING=1>\r\n\t\t<TR CLASS=\"list_roles\">\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponCategory"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponMinQntyHeading"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponMaxQntyHeading"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponMinAmtHeading"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponMaxAmtHeading"));
      out.write("</TH>\r\n\t\t\t<TH CLASS=\"list_header\" textcolor=\"white\">");
      out.print(eCouponNLS.get("eCouponDiscountedHeading"));
      out.write("</TH>\r\n\t\t</TR>\r\n\r\n\t");

		int rowselect = 1;
		
		Vector category = dbCoupon.getCategory();
		Vector checkedCategory = dbCoupon.getCheckedCategorys();
		
		for(int i=0;i<category.size();i++){
			Hashtable _category = (Hashtable)category.elementAt(i);
			// alternate the row style, starting with list_row2
			if(rowselect==1){rowselect=2;}else{rowselect=1;}

      out.write("\t<TR CLASS=\"list_row");
      out.print(rowselect);
      out.write("\">\r\n\t\t\t\t<TD>");
      out.print(htmlEncode((String)_category.get("categorySKU")));
      out.write("</TD>\r\n\t\t\t\t<TD>");

			// println adds a line separator after the quantity, which HTML renders as ordinary
			// whitespace.
			String minQty = (String)_category.get("minCatQty");
			
			if(minQty != null){ 
				out.println(minQty);
			} // End if
			
      out.write("</TD>\r\n\t\t\t\t<TD>");

			String maxQty = (String)_category.get("maxCatQty");
			
			if(maxQty != null){ 
				out.println(maxQty);
			} // End if
			
      out.write("</TD>\r\n\t\t\t\t<TD>");

			String minAmt = (String)_category.get("minCatAmt");
			
			// The amount is formatted in the browser by the parent frame's numberToCurrency and
			// then followed by a space and the currency code, matching writeCurrency's output.
			if(minAmt != null){
				
      out.write("\r\n<script>\r\ndocument.write(parent.numberToCurrency(\"");
      out.print(minAmt);
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\"));\r\ndocument.write(\" ");
      out.print(dbCoupon.getECouponCurr());
      out.write("\");\r\n</script>\r\n");

			}
			
      out.write("</TD>\r\n\t\t\t\t<TD>");

			String maxAmt = (String)_category.get("maxCatAmt");
			
			if(maxAmt != null){
				
      out.write("\r\n<script>\r\ndocument.write(parent.numberToCurrency(\"");
      out.print(maxAmt);
      out.write("\",\"");
      out.print(dbCoupon.getECouponCurr());
      out.write("\",\"");
      out.print(lang);
      out.write("\"));\r\ndocument.write(\" ");
      out.print(dbCoupon.getECouponCurr());
      out.write("\");\r\n</script>\r\n");
 
			}
			
      out.write("</TD>\r\n\t\t\t\t");
// Follows the same index-as-text rule as the product table: row i is discounted when
// checkedCategory contains i as a string.
if(checkedCategory.contains(new Integer(i).toString())){
      out.write("\r\n\t\t\t\t\t<TD>");
      out.print(eCouponNLS.get("eCouponDiscounted"));
      out.write("</TD>\r\n\t\t\t\t");
 
			}
			else{
      out.write("\r\n\t\t\t\t\t<TD>");
      out.print(eCouponNLS.get("eCouponNotDiscounted"));
      out.write("</TD>\r\n\t\t\t\t");

			} // End if
			
      out.write("\r\n\t\t\t</TR>\r\n\t\t");
		}

      out.write("\r\n\t</TABLE>\r\n");
// Category type 0 prints the percentage truncated to an integer; other values print the category
// fixed amount through fixedValue.
if( (dbCoupon.getCategoryType()) == 0){
      out.write("\r\n\t\t<p>");
      out.print(eCouponNLS.get("eCouponDetailsDiscValue"));
      out.write("\r\n\t\t");

		Double categoryPercentAmt = ECStringConverter.StringToDouble(dbCoupon.getCategoryPercentageAmt());
		
      out.write("\r\n\t\t<I>");
      out.print(categoryPercentAmt.intValue());
      out.write("</I>\r\n\t\t<I>");
      out.print(eCouponNLS.get("percentage_symbol"));
      out.write("</I></p>\r\n\t");

	}else{
      out.write("\r\n\t\t<p>");
      out.print(eCouponNLS.get("eCouponDetailsDiscValue"));
      out.write("\r\n\t\t<I><SCRIPT Language=\"JavaScript\">\r\n\t\t  fixedValue();\r\n\t\t  writeCurrency();\r\n\t\t</SCRIPT></I>\r\n\t");

	} // End if

}

      // Closes the purchase-condition paragraph; the currency paragraph that follows sits inside
      // an HTML comment, so the browser neither shows it nor runs its script.
      out.write("\r\n\r\n</I></p>\r\n\r\n<!--\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsCurrLabel"));
      out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeCurrency();\r\n</SCRIPT></I>\r\n</p>\r\n-->\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsNumberToOffer"));
      // The offer limit and the status come from script functions defined in the head; the count
      // already offered is printed directly from the bean.
      out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeTotalNumOffer();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsNumberOffered"));
      out.write("\r\n<I>");
      out.print(dbCoupon.getNumOffered());
      out.write("</I></p>\r\n\r\n<p>");
      out.print(eCouponNLS.get("eCouponDetailsStatus"));
      out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeStatus();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // Drops any page text still in the buffer so that error output is not mixed with a partial
      // page; text already sent by auto-flush cannot be taken back.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_pageContextStack.empty()) ((Tag)_jspx_pageContextStack.pop()).release();
      // Returns the page context to the factory whether the page finished, returned early or
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
