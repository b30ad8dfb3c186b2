/*
 * Renders the pricing panel of an auction-style notebook as an HTML page with embedded JavaScript,
 * filled in with the store's default currency and locale-specific labels. The single service
 * method reads the command context from the request, works out store, language, locale and
 * currency, then writes the page in order: no-cache headers, stylesheet and script includes,
 * currency format objects, validation messages, the client functions, and finally a form whose
 * fields depend on the "autype" request parameter. The client functions exchange values with the
 * enclosing frame through parent.get and parent.put. Any throwable is passed to the page context,
 * and the page context is always released at the end.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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
 * Servlet whose only request handling is _jspService; it keeps no per-request state in fields.
 */
public class _auc_5F_w_5F_aucstyle_5F_pricing extends HttpJspBase {

    
  static final String fHeader = "";



  /**
   * Static flag guarding the one-time call to _jspx_init across requests.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    String _value = null;
    Stack _jspx_TagStack = new Stack();

    try {

      // Checks the flag, locks, then checks again so that threads racing on the first request call
      // _jspx_init only once before the flag is set.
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
      // The arguments are: no error page URL, no session, an 8192-character buffer and auto-flush
      // on, so output is buffered until 8192 characters accumulate.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      // The returned objects are not kept; only the writer from the next line is used.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


      out.write("<!-- ========================================================================\r\n Licensed Materials - Property of IBM\r\n\r\n 5724-A18\r\n\r\n (c) Copyright IBM Corp. 2000, 2002\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n");
      out.write("\r\n\r\n");

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 content type set earlier; this still takes effect because only the
      // short header comments have been written, far below the 8192-character buffer, so the
      // response is not yet committed.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 // These three headers stop browsers and proxies from caching the panel, so every visit re-renders
 // it with current labels and currency; an Expires date of 0 is the epoch and is therefore already
 // past.
 response.setHeader("Pragma", "No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n");
 
  // Without a CommandContext attribute the defaults below apply: store "0", language "1" and
  // locale en_US.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  String storeId = "0";
  String langId= "1";
  Locale locale = null;
  if (cmdContext != null)
  {
    // The language id is kept as a string because it is both parsed to an Integer for the currency
    // lookup and printed into the JavaScript calls as a literal.
    langId = cmdContext.getLanguageId().toString();
    locale = cmdContext.getLocale();
    storeId = cmdContext.getStoreId().toString();
  }
  if (locale == null)
     locale = new Locale("en", "US");	
  // The access bean is keyed by store id and loaded by refreshCopyHelper before it is handed to
  // the currency manager.
  StoreAccessBean storeAccessBean = new StoreAccessBean();
  storeAccessBean.setInitKey_storeEntityId(storeId);
  storeAccessBean.refreshCopyHelper();
  // langId must parse as an int; a value such as "-1" parses fine, while a non-numeric value
  // throws and ends up in the catch block.
  String currency = CurrencyManager.getInstance().getDefaultCurrency(storeAccessBean , new Integer(Integer.parseInt(langId)));
  
  // Localized labels and messages for the negotiations tools; every label lookup below reads from
  // this table by key.
  Hashtable     p_example_misc = (Hashtable)ResourceDirectory.lookup("negotiations.negotiationsNLS", locale); 
  
  // The form built further down depends on this parameter; if it is absent the equals call there
  // throws and the page goes to exception handling.
  String autype = request.getParameter("autype");
  
  
  out.write("\r\n<link rel=\"stylesheet\" href=\"");
  out.print(UIUtil.getCSSFile(locale));
  out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n");
  out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n<!-- ---------------------------------------------------------------------------\r\n  WARNING: PLEASE INCLUDE FILE \"Util.js\" WHEN USING THIS FILE\r\n--------------------------------------------------------------------------- -->\r\n\r\n<SCRIPT>\r\n");
  // Emits the currency format objects that NumberFormat.js, included right after, uses to parse
  // and check amounts in the given currency.
  out.print(CurrencyFormatGenerator.getJSObjects());
  out.write("\r\n\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");

	
  // Each message is passed through UIUtil.toJavaScript before being written between single quotes,
  // so it can be embedded in a JavaScript string literal.
  out.write("\r\n<SCRIPT>\r\n\r\nvar msgInvalidInteger \t= '");
  out.print(UIUtil.toJavaScript((String)p_example_misc.get("msgInvalidInteger")));
  out.write("';\r\nvar msgInvalidNumber \t= '");
  out.print(UIUtil.toJavaScript((String)p_example_misc.get("msgInvalidNumber")));
  out.write("';\r\nvar msgInvalidCurrency \t= '");
  out.print(UIUtil.toJavaScript((String)p_example_misc.get("msgInvalidPrice")));
  out.write("';\r\nvar msgNegativeNumber \t= '");
  out.print(UIUtil.toJavaScript((String)p_example_misc.get("msgNegativeNumber")));
  // validatePanelData checks each non-empty field, rejects a leading minus sign, converts the
  // input to a locale-free number and stores it in the parent model; an empty field stores "". For
  // example, with a non-Dutch type and quant "12", isValidInteger passes, the first character is
  // not '-', and strToNumber yields 12, which is put under "quant".
  out.write("'\r\n\r\nfunction initializeState()\r\n{\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\n//******************************************\r\n// This function should do the following\r\n// for every form element:\r\n// i) Validate the input\r\n// ii)Remove all the locale specific formatting \r\n//    before saving it in Model.\r\n// ******************************************\r\nfunction validatePanelData() \r\n{\r\n\tvar form = document.PricingForm;\r\n\tif (parent.get(\"autype\") != \"");
  // "D" marks the Dutch auction type; the client checks the model's autype while the server branch
  // below checks the request parameter, so the two must agree for the fields the script reads to
  // exist.
  out.print( "D");
  out.write("\") \r\n\t{\t\t\r\n\t\tif (!isInputStringEmpty(form.quant.value) ) {\r\n\t\t\tif(!isValidInteger(form.quant.value, \"");
  out.print( langId );
  out.write("\")){\r\n\t\t\t\treprompt(form.quant, msgInvalidInteger);\r\n\t\t     \t\treturn false;  \r\n\t\t\t}\r\n\t\t\tvar p_quant = form.quant.value;\r\n\t\t      if (p_quant.charAt(0) == '-'){\r\n\t\t\t\treprompt(form.quant, msgNegativeNumber);\r\n\t\t     \t\treturn false;  \r\n\t\t\t}\r\n\t\t\tvar p_quant = strToNumber(form.quant.value, \"");
  out.print( langId );
  out.write("\")\r\n\t\t\tparent.put(\"quant\",p_quant);\r\n\t\t}else\r\n\t\t\tparent.put(\"quant\",\"\");\r\n\r\n\t\tif (!isInputStringEmpty(form.audeposit.value) ) {\r\n\t    \t\tvar deposit = form.audeposit.value;\r\n\t     \t\tif (!isValidCurrency(deposit,\"");
  out.print( currency );
  out.write("\",\"");
  out.print( langId );
  // The deposit is converted with the same currency and language as the validation call, so the
  // stored value is a plain number rather than a formatted amount.
  out.write("\")){\r\n\t\t\t\treprompt(form.audeposit, msgInvalidCurrency);\r\n\t\t\t\treturn false;  \r\n\t\t\t}\r\n\t\t\tif (deposit.charAt(0) == \"-\"){\r\n\t\t\t     reprompt(form.audeposit, msgNegativeNumber)\r\n\t\t\t     return false  \r\n\t\t\t}\r\n\t\t\tvar p_deposit = currencyToNumber(form.audeposit.value, \"");
  out.print( currency );
  out.write("\", \"");
  out.print( langId );
  out.write("\");\r\n\t\t\tparent.put(\"audeposit\",p_deposit);\r\n\t\t} else\r\n\t\t\tparent.put(\"audeposit\",\"\");\r\n\r\n\t\tif (!isInputStringEmpty(form.minbid.value) ) {\r\n\t\t\tvar minbid = form.minbid.value;\r\n\t\t\tif (!isValidCurrency(minbid,\"");
  out.print( currency);
  out.write("\",\"");
  out.print( langId );
  out.write("\")){\r\n\t\t\t\treprompt(form.minbid, msgInvalidCurrency)\r\n\t\t\t\treturn false  \r\n\t\t\t}\r\n\t\t\tif (minbid.charAt(0) == \"-\"){\r\n\t\t\t\treprompt(form.minbid, msgNegativeNumber)\r\n\t\t\t\treturn false  \r\n\t\t\t}\r\n\t\t\tvar p_minbid = currencyToNumber(form.minbid.value, \"");
  out.print( currency);
  out.write("\", \"");
  out.print( langId );
  out.write("\");\r\n\t\t\tparent.put(\"minbid\",p_minbid);\r\n\t\t}else\r\n\t\t\tparent.put(\"minbid\",\"\");\r\n\t}\r\n\telse {\r\n\t\t// Dutch Type\r\n\r\n\t\tif (!isInputStringEmpty(form.quant.value) ) {\r\n\r\n\t\t\tif(!isValidInteger(form.quant.value, \"");
  out.print( langId );
  out.write("\")){\r\n\t\t\t\treprompt(form.quant, msgInvalidInteger);\r\n\t\t     \t\treturn false;  \r\n\t\t\t}\r\n\t\t\tvar p_quant   = form.quant.value;\r\n\t\t      if (p_quant.charAt(0) == '-'){\r\n\t\t\t\treprompt(form.quant, msgNegativeNumber);\r\n\t\t     \t\treturn false;  \r\n\t\t\t}\r\n\t\t\tvar p_quant = strToNumber(form.quant.value, \"");
  out.print( langId );
  out.write("\")\r\n\t\t\tparent.put(\"quant\",p_quant);\r\n\t\t}else\r\n\t\t\tparent.put(\"quant\",\"\");\r\n\t\t\r\n\t\tif (!isInputStringEmpty(form.aucurprice.value) ) {\r\n\t\t\tvar aucurprice = form.aucurprice.value;\r\n\t\t\tif (!isValidCurrency(aucurprice,\"");
  out.print( currency );
  out.write("\",\"");
  out.print( langId );
  // The Dutch branch validates only quantity and offered price, since only those fields are
  // rendered for that type.
  out.write("\")){\r\n\t\t\t\treprompt(form.aucurprice, msgInvalidCurrency)\r\n\t\t\t\treturn false  \r\n\t\t\t}\r\n\t\t\tif (aucurprice.toString().charAt(0) == \"-\"){\r\n\t\t\t\treprompt(form.aucurprice, msgNegativeNumber)\r\n\t\t\t\treturn false  \r\n\t\t\t}\r\n\t\t\tvar p_curprice = currencyToNumber(form.aucurprice.value, \"");
  out.print( currency );
  out.write("\", \"");
  out.print( langId );
  // savePanelData records the currency and the raw typed strings under "_ds" keys so they can be
  // shown again unchanged; fields that do not belong to the current type are cleared to "", which
  // means switching type leaves no stale values.
  out.write("\");\r\n\t\t\tparent.put(\"aucurprice\",p_curprice);\r\n\t\t}else\r\n\t\t\tparent.put(\"aucurprice\",\"\");\r\n\t}\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar form = document.PricingForm;\r\n\tparent.put(\"aucur\",\"");
  out.print(currency );
  out.write("\");\r\n\tif (parent.get(\"autype\") != \"");
  out.print( "D");
  // retrievePanelData is the reverse of savePanelData: it refills the fields from the "_ds" keys
  // and clicks the stored pricing radio button, "ND" when none was saved.
  out.write("\") \r\n\t{\t\t\r\n\t\tfor (i=0;i<form.pricing.length;i++) {\r\n\t\t\tif (form.pricing[i].checked){\r\n\t\t\t\tparent.put(\"pricing\",form.pricing[i].value);\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t}\r\n\t\tparent.put(\"quant_ds\",form.quant.value);\r\n\t\tparent.put(\"minbid_ds\",form.minbid.value);\r\n\t\tparent.put(\"audeposit_ds\",form.audeposit.value);\r\n\t\tparent.put(\"aucurprice\",\"\");\r\n\t}\r\n\telse { // Dutch Type\r\n\t\tparent.put(\"audeposit_ds\",\"\");\r\n\t\tparent.put(\"minbid_ds\",\"\");\r\n\t\tparent.put(\"pricing\",\"\");\r\n\t\tparent.put(\"aucurprice_ds\",form.aucurprice.value);\r\n\t\tparent.put(\"quant_ds\",form.quant.value);\r\n\t}\r\n}\r\n\r\nfunction retrievePanelData()\r\n{\r\n\tvar form = document.PricingForm;\r\n\tif (parent.get(\"autype\") != \"");
  out.print( "D");
  // On load, initializeState tells the parent frame that this content frame has finished loading.
  out.write("\") \r\n\t{\r\n\t\tvar pricing = parent.get(\"pricing\",\"ND\");\r\n\t\tfor (i=0;i<form.pricing.length;i++) {\r\n\t\t\tif (form.pricing[i].value == pricing){\r\n\t\t\t\tform.pricing[i].click();\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t}\r\n\t\tform.audeposit.value = parent.get(\"audeposit_ds\",\"\");\r\n\t\tform.quant.value     = parent.get(\"quant_ds\",\"\");\r\n\t\tform.minbid.value    = parent.get(\"minbid_ds\",\"\");\r\n\t}\r\n\telse { // Dutch Type\r\n\t\tform.aucurprice.value = parent.get(\"aucurprice_ds\",\"\");\r\n\t\tform.quant.value   = parent.get(\"quant_ds\",\"\");\r\n\t}\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n\r\n\r\n<BODY class=content ONLOAD=\"initializeState();\">\r\n<BR><h1>");
  out.print(p_example_misc.get("AStylePricing"));
  out.write("</h1>\r\n\r\n\r\n<FORM NAME=\"PricingForm\">\r\n <TABLE ALIGN=\"LEFT\">\r\n");
 // Non-Dutch types get quantity, deposit, reserve price and a choice of pricing mechanism; the
 // Dutch type gets only quantity and offered price.
 if ( !autype.equals( "D" )){
  out.write("\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
  out.print(p_example_misc.get("Currency"));
  out.write(": ");
  out.print(currency);
  out.write("\r\n\t\t<BR>\t\r\n\t</TD>\r\n\t</TR>\r\n\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
  out.print(p_example_misc.get("AuctionQuantity"));
  out.write("<BR>\t\r\n      \t<INPUT size=\"17\" type=\"input\" name=\"quant\" maxlength=\"64\">\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
  out.print(p_example_misc.get("Deposit"));
  out.write("<BR>\t\r\n      \t<INPUT size=\"30\" type=\"input\" name=\"audeposit\" maxlength=\"64\">\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
  out.print(p_example_misc.get("ReservePrice"));
  out.write("<BR>\t\r\n      \t<INPUT size=\"30\" type=\"input\" name=\"minbid\" maxlength=\"64\">\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
  out.print(p_example_misc.get("PricingMechanism"));
  // Non-discriminative pricing is checked initially, which matches the "ND" default used by
  // retrievePanelData.
  out.write("<BR>\r\n\t\t<Label for=\"ND\">\r\n     \t\t<INPUT TYPE=\"radio\" NAME=\"pricing\" VALUE=\"ND\" id=\"ND\" CHECKED> \r\n\t\t");
  out.print(p_example_misc.get("NonDiscriminative"));
  out.write("\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t<TD>\r\n\t\t\r\n\t\t");
  out.print(p_example_misc.get("NonDiscriminativeDescriptionString"));
  out.write(" \r\n\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label for=\"D\">\r\n\t     \t<INPUT TYPE=\"radio\" NAME=\"pricing\" VALUE=\"D\" id=\"D\"> ");
  out.print(p_example_misc.get("Discriminative"));
  out.write("\r\n\t\t</Label>\r\n\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
  out.print(p_example_misc.get("DiscriminativeDescriptionString"));
  out.write(" \r\n\r\n\t</TD>\r\n\t</TR>\r\n");
  }else{
  out.write("\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
  out.print(p_example_misc.get("Currency"));
  out.write(": ");
  out.print(currency);
  out.write("\r\n\t\t<BR><BR>\t\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
  out.print(p_example_misc.get("AuctionQuantity"));
  out.write("<BR>\t\r\n      \t<INPUT size=\"30\" type=\"input\" name=\"quant\" maxlength=\"64\">\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
  out.print(p_example_misc.get("OfferedPrice"));
  out.write("<BR>\t\r\n      \t<INPUT size=\"30\" type=\"input\" name=\"aucurprice\" maxlength=\"64\">\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n");
  }
  // retrievePanelData is called inline after the closing FORM tag, so every field it fills already
  // exists in the document.
  out.write("\r\n </TABLE>\r\n</FORM>\r\n\r\n\r\n<SCRIPT LANGUAGE=\"Javascript\">\r\nretrievePanelData();\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Clears whatever has been buffered and not yet sent, so the error output does not follow a
      // half-written page.
      if(out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the failure happened before a page context existed, nothing further is done here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers still on the stack, whether or not the page finished normally.
      while (!_jspx_TagStack.empty())
        ((Tag)_jspx_TagStack.pop()).release();
      // Returns the page context to the factory; this is skipped only when getting the factory
      // itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
