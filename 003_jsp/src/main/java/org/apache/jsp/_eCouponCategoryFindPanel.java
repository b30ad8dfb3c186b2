/*
 * Renders a store-tools panel for finding eCoupon categories by SKU, name and short description,
 * each paired with a match-type list. _jspService sets up a page context and sends no-cache
 * headers. It then reads the command context from the request and, only when that context exists,
 * loads the locale's message table and writes the HTML page. The emitted script refills the fields
 * from the request through jsParam. When asked to search, it checks that at least one field is
 * filled and has the top frame load a list view with the search values. Errors go to the page
 * context, and the page context is released at the end.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.util.UIUtil;

import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * A single instance may serve many requests, so per-request state lives in locals of _jspService;
 * only the init flag is shared, and it is static.
 */
public class _eCouponCategoryFindPanel extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {

  static final String fHeader = "";	

	
	
  /**
   * Set after _jspx_init has run, and tested both before and inside the lock in _jspService.
   */
  private static boolean _jspx_inited = false;

  
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  
  }

  // escape a request value for use inside a JavaScript string literal
  private static String jsParam(HttpServletRequest request, String name) {
    // Only a non-null value is passed through UIUtil.toJavaScript, because every caller prints the
    // result between double quotes inside the emitted script.
    String value = request.getParameter(name);
    // A null parameter becomes an empty string, so an absent field is left empty.
    return value == null ? "" : UIUtil.toJavaScript(value);
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
     throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext =null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx_tags = new Stack();
    
    try {
      
      // The flag is tested again inside the lock, so a thread that waited for another thread's
      // init does not run _jspx_init a second time.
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
      // The arguments ask for no session, an 8192-character output buffer and auto-flush, with an
      // empty error-page URL; out below writes into that buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write("<!-- ==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");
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
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Sets the content type again, this time with the UTF-8 charset, after the earlier
      // ISO-8859-1 value.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
    
  		// Together with the Expires and Cache-Control headers below, this asks browsers and
  		// proxies not to reuse a stored copy, so the refilled search values always come from the
  		// current request.
  		response.setHeader("Pragma", "No-cache");
  	
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      com.ibm.commerce.command.CommandContext cmdContext = null;
      Integer jLanguageId = null;
      String jStoreLanguageId = null;
      java.util.Locale jLocale = null;
      java.util.Hashtable eCouponCategoryNLS = null;
      // The whole HTML page is written only inside the following if block; when no CommandContext
      // attribute is present, the response carries nothing but the license comments and line
      // breaks already written.
      cmdContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");     
      	
      if (cmdContext != null) {
      jLanguageId = cmdContext.getLanguageId();
      jStoreLanguageId = jLanguageId.toString();
      
      cmdContext.getStoreId();
      jLocale = cmdContext.getLocale();
      // Every visible label, title and message below is read from this table by key;
      // out.print(Object) writes "null" for a key the table lacks.
      eCouponCategoryNLS  = (java.util.Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", jLocale);
      
      // get CSS file
      String cssFile = com.ibm.commerce.tools.util.UIUtil.getCSSFile(jLocale);
      
      // headerStr string is the string to be printed to include CSS file
      String headerStr = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" +
                            "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" +
                            "<LINK rel='stylesheet' href='" + cssFile + "'" +
                            "type='text/css'>";
      
      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
      out.print(headerStr);
      out.write("\r\n\r\n<TITLE>");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFind"));
      out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction loadPanelData() {\r\n\t// prefill the find input box if the user entered\r\n\t// something on the previous screen.\r\n\tdocument.categorySearchForm.srSku.value = \"");
      // Each refill value is the request parameter of the same name as the form field, so a panel
      // reloaded with srSku=abc shows abc in the SKU box, and an absent parameter leaves the box
      // empty.
      out.print(jsParam(request, "srSku"));
      out.write("\";\r\n\tdocument.categorySearchForm.srName.value = \"");
      out.print(jsParam(request, "srName"));
      out.write("\";\r\n\tdocument.categorySearchForm.srShort.value = \"");
      out.print(jsParam(request, "srShort"));
      out.write("\";\r\n\tif (\"");
      // The match type is printed twice: once to test for emptiness in the script and once as the
      // option key, so srSkuType=1 produces options["1"].selected = true, while an absent
      // parameter yields "" != "" and leaves the default option selected.
      out.print(jsParam(request, "srSkuType"));
      out.write("\" != \"\") {\r\n\t\tdocument.categorySearchForm.srSkuType.options[\"");
      out.print(jsParam(request, "srSkuType"));
      out.write("\"].selected = true;\r\n\t}\r\n\tif (\"");
      out.print(jsParam(request, "srNameType"));
      out.write("\" != \"\") {\r\n\t\tdocument.categorySearchForm.srNameType.options[\"");
      out.print(jsParam(request, "srNameType"));
      out.write("\"].selected = true;\r\n\t}\r\n\tif (\"");
      out.print(jsParam(request, "srShortType"));
      out.write("\" != \"\") {\r\n\t\tdocument.categorySearchForm.srShortType.options[\"");
      out.print(jsParam(request, "srShortType"));
      out.write("\"].selected = true;\r\n\t}\r\n\tdocument.categorySearchForm.srSku.focus();\r\n\r\n   if (parent.setContentFrameLoaded) {\r\n      parent.setContentFrameLoaded(true);\r\n   }\r\n}\r\n\r\nfunction validateSearchSKU(s1, s2, s3) {\r\n   if (isEmpty(s1) && isEmpty(s2) && isEmpty(s3)) {\r\n      alertDialog(\"");
      // This message lands inside a JavaScript string passed to alertDialog, so it is escaped with
      // UIUtil.toJavaScript. validateSearchSKU shows it only when all three search strings are
      // empty.
      out.print(UIUtil.toJavaScript((String)eCouponCategoryNLS.get("eCouponCategorySearchEmpty")));
      out.write("\");\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction findCategorys() {\r\n  // get the search strings from the fields\r\n  //alertDialog(\" inside find categorys\");\r\n  var skuSearchString   = document.categorySearchForm.srSku.value;\r\n  var nameSearchString  = document.categorySearchForm.srName.value;\r\n  var shortSearchString = document.categorySearchForm.srShort.value;\r\n\r\n  var skuSearchStringType   = document.categorySearchForm.srSkuType.value;\r\n  var nameSearchStringType  = document.categorySearchForm.srNameType.value;\r\n  var shortSearchStringType = document.categorySearchForm.srShortType.value;\r\n\r\n  // create the base url\r\n  if (validateSearchSKU(skuSearchString, nameSearchString, shortSearchString)) {\r\n\t\tvar url = \"/webapp/wcs/tools/servlet/NewDynamicListView\";\r\n\t\tvar urlparm = new Object();\r\n\t\turlparm.ActionXMLFile = \"eCoupon.eCouponCategorySearch\";\r\n\t\turlparm.cmd = \"eCouponCategorySearchView\";\r\n\t\turlparm.store_rn = \"");
      // The store id from the command context goes into the search request as store_rn, so the
      // list view searches the same store this panel was opened for.
      out.print(cmdContext.getStoreId().toString());
      out.write("\";\r\n\t\turlparm.srLocation = \"2\";\r\n\t\turlparm.srSku = skuSearchString;\r\n\t\turlparm.srName = nameSearchString;\r\n\t\turlparm.srShort = shortSearchString;\r\n\t\turlparm.srSkuType = skuSearchStringType;\r\n\t\turlparm.srNameType = nameSearchStringType;\r\n\t\turlparm.srShortType = shortSearchStringType;\r\n\t\ttop.setContent(\"");
      // top.setContent receives this browser title, the list-view servlet URL and the urlparm
      // object, which carries all three search strings and their match types.
      out.print(eCouponCategoryNLS.get("eCouponCategorySearchBrowserTitle"));
      out.write("\", url, false, urlparm);\r\n  }\r\n  //alertDialog(\"done with findCategorys\");\r\n}\r\n\r\nfunction goBackToRefererURL() {\r\n  // get the return URL\r\n//  var goBackURL = top.getData(\"finderReturnURL\");\r\n\r\n//  if (goBackURL != null) {\r\n//      parent.location.replace(goBackURL);\r\n//  }\r\n//  else {\r\n      // if we don't have a URL, send an alert\r\n      // alertDialog(\"Referer URL not specified- Throwing back to Category Add\");\r\n//      parent.location.replace(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=eCoupon.eCouponCategoryAdd\");\r\n//  }\r\n\r\n\ttop.goBack();\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY onload=\"loadPanelData()\" class=\"content\">\r\n\r\n<FORM NAME=\"categorySearchForm\">\r\n\r\n  <H1>");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindPrompt"));
      out.write("</H1>\r\n\r\n  <P>");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindDescription"));
      out.write("\r\n  <TABLE border=0 cellpadding=0 cellspacing=0>\r\n     <TR>\r\n       <TD width=\"75\" align=\"left\" nowrap>&nbsp;</TD>\r\n       <TD width=\"210\" align=\"left\">&nbsp;</TD>\r\n     </TR>\r\n\r\n\r\n     <TR valign=\"bottom\">\r\n       <TD></TD>\r\n       <TD width=\"210\" align=\"left\" nowrap>\r\n          ");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindSkuSearchString"));
      out.write("<BR>\r\n          <INPUT type=text name=srSku size=20 maxlength=64>\r\n       </TD>\r\n\t<TD>\r\n\t  <SELECT NAME=\"srSkuType\">\r\n\t    <OPTION VALUE=\"");
      // Each match-type list offers value 0, labelled by the MatchesContaining key, and value 1,
      // labelled by the ExactPhrase key; findCategorys sends the selected value as srSkuType,
      // srNameType or srShortType.
      out.print(0);
      out.write("\">");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindMatchesContaining"));
      out.write("</OPTION>\r\n\t    <OPTION VALUE=\"");
      out.print(1);
      out.write("\">");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindExactPhrase"));
      out.write("</OPTION>\r\n\t  </SELECT>\r\n\t</TD>\r\n     </TR>\r\n\r\n     <TR><TD colspan=4>&nbsp;</TD></TR>\r\n\r\n     <TR valign=\"bottom\">\r\n       <TD></TD>\r\n       <TD width=\"210\" align=\"left\" nowrap>\r\n          ");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindName"));
      out.write("<BR>\r\n          <INPUT type=text name=srName size=20 maxlength=64>\r\n       </TD>\r\n\t<TD>\r\n\t  <SELECT NAME=\"srNameType\">\r\n\t    <OPTION VALUE=\"");
      out.print(0);
      out.write("\">");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindMatchesContaining"));
      out.write("</OPTION>\r\n\t    <OPTION VALUE=\"");
      out.print(1);
      out.write("\">");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindExactPhrase"));
      out.write("</OPTION>\r\n\t  </SELECT>\r\n\t</TD>\r\n     </TR>\r\n\r\n     <TR><TD colspan=4>&nbsp;</TD></TR>\r\n\r\n     <TR valign=\"bottom\">\r\n       <TD></TD>\r\n       <TD width=\"210\" align=\"left\" nowrap>\r\n          ");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindShortDesc"));
      out.write("<BR>\r\n          <INPUT type=text name=srShort size=20 maxlength=64>\r\n       </TD>\r\n\t<TD>\r\n\t  <SELECT NAME=\"srShortType\">\r\n\t    <OPTION VALUE=\"");
      out.print(0);
      out.write("\">");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindMatchesContaining"));
      out.write("</OPTION>\r\n\t    <OPTION VALUE=\"");
      out.print(1);
      out.write("\">");
      out.print(eCouponCategoryNLS.get("eCouponCategoryFindExactPhrase"));
      // This closing script calls parent.setContentFrameLoaded(true) while the body is parsed.
      // loadPanelData calls it again on load, but only if the parent defines it.
      out.write("</OPTION>\r\n\t  </SELECT>\r\n\t</TD>\r\n     </TR>\r\n  </TABLE>\r\n\r\n</FORM>\r\n<script>\r\nparent.setContentFrameLoaded(true);\r\n</script>\r\n</BODY>\r\n</HTML>\r\n");
      }
    } catch (Throwable t) {
      // Discards any partly written page still in the buffer, so it is not sent ahead of whatever
      // handlePageException produces for the throwable.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases each tag left on the stack, so no tag handler stays held after the request,
      // whether or not an exception occurred.
      while (!_jspx_tags.empty()) {
        ((javax.servlet.jsp.tagext.Tag)_jspx_tags.pop()).release();
      }
      // The page context is handed back to the factory only when the factory was obtained; if
      // getDefaultFactory was never reached, there is nothing to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
