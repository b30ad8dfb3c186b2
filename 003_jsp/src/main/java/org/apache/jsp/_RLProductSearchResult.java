/*
 * Renders a product search result page for the promotion tools. It reads the command context and
 * search parameters from the request, sets up a catalog entry search bean with entry-type flags
 * chosen by the calling page name and with the store path, and runs the search. It then writes an
 * HTML list with one selectable row per result. Each row's check value holds part number, type and
 * entry id joined by ';'. The emitted addAction script splits that value and stores the chosen
 * entry in the client-side RLPromotion data before returning to a wizard or notebook page.
 */
package org.apache.jsp;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _RLProductSearchResult extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{


    static final String fHeader = "";

  /**
   * Guards the once-only call to _jspx_init. It is read first without the lock so that later
   * requests skip synchronization, then checked again under the lock so two first requests cannot
   * both run the init.
   */
  private static boolean _jspx_inited;

  public final void _jspx_init()
    throws org.apache.jasper.runtime.JspException
  {
  }

  /**
   * Handles every request. Exceptions thrown inside the search block are passed to
   * ExceptionHandler, and the page still ends with its closing script. Any other failure, such as
   * a non-numeric startindex, reaches the outer catch, which clears buffered output and hands the
   * error to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        Object page = this;
        JspWriter out = null;
        Stack tagStack = new Stack();

    try {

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
      // No session is joined (false). Output is buffered in 8192 characters and flushed
      // automatically, so the header calls below only work while the short markup written so far
      // is still in the buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n\r\n");
      out.write("\r\n  \r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n    \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n  \r\n\r\n");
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
      
    // Sets the content type to UTF-8 after the ISO-8859-1 setting above. Like the three cache
    // headers that follow, it relies on the response not yet being committed.
    response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");

    response.setHeader("Pragma", "No-cache");

      out.write("\r\n");

    // A date value of 0 is the epoch, which is already past, so the page counts as expired at
    // once.
    response.setDateHeader("Expires", 0);

      out.write("\r\n");

    response.setHeader("Cache-Control", "no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

    
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    // Without the context there is no locale, store or language to work from. The page ends after
    // the leading markup, and the finally block still releases the page context.
    if (cmdContext == null) {
	  return;
    }

    Locale jLocale                              = null;

    String pLanguageId                          = cmdContext.getLanguageId().toString();
    Integer pStoreId                            = cmdContext.getStoreId();
    jLocale                               = cmdContext.getLocale();
    // Every visible label and message below is looked up by key in this locale-specific table.
    Hashtable rlpromoNLS                        = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
    String sCMBCSS = UIUtil.getCSSFile(jLocale);
    String sMetaTags = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>";
                // Adds the locale's stylesheet to the no-cache meta tags; the combined string is
                // printed into the HEAD.
                sMetaTags = sMetaTags +"<LINK rel='stylesheet' href='" + sCMBCSS + "' type='text/css'>";

      out.write("\r\n");
      out.write("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      // A key missing from the table yields null, which JspWriter.print writes as the text "null".
      out.print(rlpromoNLS.get("ProductSearchResultBrowserTitle"));
      out.write("</TITLE>\r\n");
      out.print(sMetaTags);
      out.write("\r\n<SCRIPT>\r\n\r\ntop.mccmain.mcccontent.isInsideWizard = function() {\r\n       return true;\r\n}\r\n\r\nfunction onLoad () {\r\n\tparent.loadFrames();\r\n\tparent.parent.setContentFrameLoaded(true);\r\n}\r\n\r\n</SCRIPT>\r\n");

      //Retrieve the command context
      CommandContext cc = (CommandContext)request.getAttribute("CommandContext");
      String storeIds = "";
      // The store id list starts with the current store and is used below with the "IN" operator.
      // For example, store 5 with a catalog store path of [5, 3] gives "5 5 3".
      storeIds = cc.getStoreId().toString(); 
      try 
      {
        // Any exception while reading the store path is swallowed, leaving only the current store
        // id in the list.
        Integer intArray[] = cc.getStore().getStorePath("com.ibm.commerce.catalog");
        if (intArray != null)
          for (int i = 0; i < intArray.length; i++)
            storeIds += " " + intArray[i].toString();
      } 
      catch (Exception e) 
      {
      }
      // These search parameters may be null and are passed to the search bean unchanged.
      String searchTermName = request.getParameter("searchTermName");
      String nameType = request.getParameter("nameType");
      String nameCaseSensitive = request.getParameter("nameCaseSensitive");
      String nameOperator = request.getParameter("nameOperator");
      
      String searchTermShortDesc = request.getParameter("searchTermShortDesc");
      String shortDescType = request.getParameter("shortDescType");
      String shortDescCaseSensitive = request.getParameter("shortDescCaseSensitive");
      String shortDescOperator = request.getParameter("shortDescOperator");
      // pagename selects both the entry-type filter and the empty-result messages further down.
      String pagename=request.getParameter("pagename");
      String calCodeId=request.getParameter("calCodeId");
      String promoType=request.getParameter("promotype");
      String bIndex = request.getParameter("startindex");
      String pSize = request.getParameter("pageSize");

      // A missing or empty startindex gives 0. A non-numeric value throws NumberFormatException
      // outside the inner try, so it ends in handlePageException.
      int beginIndex = 0;
      int pageSize = 0; 
      if ( bIndex != null && bIndex.length() != 0)
      {
        beginIndex = Integer.parseInt(bIndex);
      }
      if( pSize != null && pSize.length() != 0) 
        pageSize = Integer.parseInt(pSize); 

           

      out.write("\r\n\r\n\t");
      com.ibm.commerce.catalog.beans.CatalogEntryDataBean catBean = null;
      // Looks the bean up in page scope and creates it only if it is absent. Page scope belongs to
      // this request's PageContext, so each request gets its own bean.
      synchronized (pageContext) {
        catBean = (com.ibm.commerce.catalog.beans.CatalogEntryDataBean)pageContext.getAttribute("catBean", PageContext.PAGE_SCOPE);
        if (catBean == null){
          try {
            catBean = (com.ibm.commerce.catalog.beans.CatalogEntryDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.catalog.beans.CatalogEntryDataBean");
          }  catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.catalog.beans.CatalogEntryDataBean", exc);
          }
          pageContext.setAttribute("catBean", catBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write("\r\n\t");
      // Copies request parameters onto bean properties whose names match.
      org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("catBean"), request);
      out.write("\r\n\r\n");
      com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean catEntSearchListBean = null;
      synchronized (pageContext) {
        catEntSearchListBean = (com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean)pageContext.getAttribute("catEntSearchListBean", PageContext.PAGE_SCOPE);
        if (catEntSearchListBean == null){
          try {
            catEntSearchListBean = (com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean");
          }  catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.epromotion.databeans.RLCatEntrySearchListDataBean", exc);
          }
          pageContext.setAttribute("catEntSearchListBean", catEntSearchListBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write("\r\n\t");
      // Fills the search bean from matching request parameters before the explicit setters below
      // override the fields they touch.
      org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("catEntSearchListBean"), request);
      out.write("\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<body  onLoad=\"onLoad();\" class=\"content_list\">\r\n\r\n");
      ((com.ibm.commerce.beans.SmartDataBeanImpl)catEntSearchListBean).setCommandContext(cc);

    // Any exception from here to the end of the form is shown through ExceptionHandler, and the
    // closing script at the end is still written.
    try 
    {
      // Example: pagename RLProdPromoWhat with an empty calCodeId searches items, packages and
      // products. With calCodeId set and promotype ItemBean, it searches items only. Both GWP
      // pages search items only, and any other page name leaves the bean's default flags.
      if (pagename.equals("RLProdPromoWhat")) {
        if (calCodeId == null || calCodeId.trim().equals(""))
        {
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsItem(true);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsPackage(true);          
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsProduct(true);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsDynamicKit(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsBundle(false);
        }
        else if (calCodeId == null || calCodeId.trim().equals(""))
        {
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsItem(true);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsPackage(true);          
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsProduct(true);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsDynamicKit(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsBundle(false);
        }
        else if (promoType.equals("ProductBean"))
        {
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsItem(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsPackage(false);          
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsProduct(true);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsDynamicKit(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsBundle(false);
        }
        else if (promoType.equals("ItemBean"))
        {
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsItem(true);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsPackage(false);          
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsProduct(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsDynamicKit(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsBundle(false);
        }
        else if (promoType.equals("PackageBean"))
        {
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsItem(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsPackage(true);          
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsProduct(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsDynamicKit(false);
          ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsBundle(false);
        }
      } else if (pagename.equals("RLProdPromoGWP")||pagename.equals("RLDiscountGWP")) 
      {
        ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsItem(true);
        ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsPackage(false);          
        ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsProduct(false);
        ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsDynamicKit(false);
        ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setIsBundle(false);
      }
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setStoreIds(storeIds);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setStoreIdOperator("IN");

      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setName(searchTermName);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setNameCaseSensitive(nameCaseSensitive);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setNameTermOperator(nameOperator);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setNameType(nameType);

      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setShortDesc(searchTermShortDesc);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setShortDescCaseSensitive(shortDescCaseSensitive);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setShortDescOperator(shortDescOperator);
      ((com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean)catEntSearchListBean).setShortDescType(shortDescType);

    ((com.ibm.commerce.search.beans.SearchBaseDataBean)catEntSearchListBean).setBeginIndex(String.valueOf(beginIndex));       

    // Runs the search with every setting made above, so all setters must come before this call.
    com.ibm.commerce.beans.DataBeanManager.activate(catEntSearchListBean, request);

    int size = 0;
    int entsize = 0;
    Integer cnt = null;
    // A null result array leaves size and entsize at 0, so the table stays empty and the
    // empty-result messages are shown.
    CatalogEntryDataBean cae[] = catEntSearchListBean.getResultList();
    if(cae != null)
    {
    
      size = cae.length;
      // The total match count can be larger than the returned array. It drives paging and the
      // messages, while size bounds the row loop.
      cnt = Integer.valueOf(catEntSearchListBean.getResultCount());      
      entsize = cnt.intValue();
    }

    // listsize is required. A missing or non-numeric value throws NumberFormatException, and a
    // value of 0 makes the division below throw; both go to the inner catch.
    int listsize = Integer.parseInt(request.getParameter("listsize"));

    // Row style number, alternated between 1 and 2 after each row.
    int etab = 1;

    // Integer division truncates: 25 results with listsize 10 give 2.
    int pages = entsize / listsize;
    int next = beginIndex + listsize;

      out.write("\r\n\t<table>\r\n \t<tr>\r\n \t<td>");
      out.print(rlpromoNLS.get("ProductSearchResultBrowserTitle"));
      out.write("\r\n \t</td>\r\n \t</tr>\r\n \t</table>\r\n\r\n<SCRIPT>\r\n\r\nfunction getResultsSize () {\r\n\treturn ");
      // getResultsSize returns this count and is called by the closing script to report the size
      // to the parent frame.
      out.print(entsize);
      // addAction picks its target from the page name saved in top-level data under
      // rlPromotionSearchPage, not from this request's pagename. It writes the chosen part number,
      // type and ids into RLPromotion and returns to the wizard when no calcodeId is set,
      // otherwise to the notebook for that calcodeId.
      out.write(";\r\n}\r\n\r\nfunction addAction()\r\n{\r\n\tvar checked = parent.getChecked().toString();\r\n\tvar params = checked.split(';');\r\n\r\n\tvar partNumber = params[0];\r\n\tvar catEntryType = params[1];\r\n\tvar catEntryID = params[2];\r\n\r\n\tvar rlpagename=top.get(\"");
      out.print( "rlPromotionSearchPage" );
      out.write("\", null);\r\n\tvar calCodeId = null;\r\n\tif (rlpagename == \"RLProdPromoWhat\")\r\n\t{\r\n\t\tvar rlPromo = top.getData(\"RLPromotion\");\r\n\t\tif (rlPromo != null)\r\n\t\t{\r\n\t\t\trlPromo.");
      out.print( "rlProductSku" );
      out.write(" = partNumber;\r\n\t\t\trlPromo.");
      out.print( "rlPromotionCatEntryType" );
      out.write(" = catEntryType;\r\n\r\n\t\t\trlPromo.");
      out.print( "rlPromotionCatEntryID" );
      out.write(" = catEntryID;\r\n\t\t\ttop.saveData(rlPromo,\"RLPromotion\");\r\n\t\t\tcalCodeId = rlPromo.");
      out.print( "calcodeId" );
      out.write(";\r\n\t\t}\r\n\r\n\t\tif( (calCodeId == null) || (calCodeId == '') )\r\n\t\t{\r\n\t\t\tparent.parent.location.replace(\"/webapp/wcs/tools/servlet/WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWhat\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tparent.parent.location.replace(\"/webapp/wcs/tools/servlet/NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&startingPage=RLProdPromoWhat&calcodeId=\"+calCodeId);\r\n\t\t}\r\n\t}\r\n\telse\r\n\tif (rlpagename == \"RLProdPromoGWP\")\r\n\t{\r\n\t\tvar calCodeId = null;\r\n\t\tvar rlPromo = top.getData(\"RLPromotion\");\r\n\t\tif (rlPromo != null)\r\n\t\t{\r\n\t\t\trlPromo.");
      out.print( "rlDiscountItemSku" );
      out.write(" = partNumber;\r\n\t\t\trlPromo.");
      out.print( "rlPromotionGWPCatEntryID" );
      out.write(" = catEntryID;\r\n\t\t\tcalCodeId = rlPromo.");
      out.print( "calcodeId" );
      out.write(";\r\n\t\t}\r\n\r\n\t\tif( (calCodeId == null) || (calCodeId == '') )\r\n\t\t{\r\n\t\t\tparent.parent.location.replace(\"/webapp/wcs/tools/servlet/WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoGWP\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tparent.parent.location.replace(\"/webapp/wcs/tools/servlet/NotebookView?XMLFile=RLPromotion.RLProdPromoNotebook&startingPage=RLProdPromoGWP&calcodeId=\"+calCodeId);\r\n\t\t}\r\n\t}\r\n\telse\r\n\tif (rlpagename == \"RLDiscountGWP\")\r\n\t{\r\n\t\tvar rlPromo = top.getData(\"RLPromotion\");\r\n\t\tvar calCodeId = null;\r\n\t\tif (rlPromo != null)\r\n\t\t{\r\n\t\t\trlPromo.");
      out.print( "rlDiscountItemSku" );
      out.write(" =  partNumber;\r\n\t\t\trlPromo.");
      out.print( "rlPromotionGWPCatEntryID" );
      out.write(" = catEntryID;\r\n\t\t\tcalCodeId = rlPromo.");
      out.print( "calcodeId" );
      out.write(";\r\n\t\t}\r\n\r\n\t\tif( (calCodeId == null) || (calCodeId == '') )\r\n\t\t{\r\n\t\t\tparent.parent.location.replace(\"/webapp/wcs/tools/servlet/WizardView?XMLFile=RLPromotion.RLDiscountWizard&startingPage=RLDiscountGWP\");\r\n\t\t}else\r\n\t\t{\r\n\t\t\tparent.parent.location.replace(\"/webapp/wcs/tools/servlet/NotebookView?XMLFile=RLPromotion.RLDiscountNotebook&startingPage=RLDiscountGWP&calcodeId=\"+calCodeId);\r\n\t\t}\r\n\t}\r\n}\r\n\r\n</SCRIPT>\r\n \t\r\n");
      // The control panel is given the page count and total result count computed above.
      out.print(comm.addControlPanel("RLPromotion.RLSearchResult", pages, entsize, jLocale));
      out.write("\r\n<form name=\"productSearchForm\">\r\n");
      out.print(comm.startDlistTable((String)rlpromoNLS.get("ProductSearchSummary")));
      out.write("\r\n");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n");
      // The heading checkbox calls the parent frame's selectDeselectAll.
      out.print(comm.addDlistCheckHeading(true, "parent.selectDeselectAll();"));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)rlpromoNLS.get("productFindSkuSearchString"), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)rlpromoNLS.get("productFindName"), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)rlpromoNLS.get("productFindShortDesc"), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)rlpromoNLS.get("ProductFindPrice"), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)rlpromoNLS.get("ProductFindType"), "none", false));
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n");

    // The row count is beginIndex + listsize, capped at the array length. With beginIndex 0 and
    // listsize 10, 25 results give 10 rows and 7 results give 7. Rows are always taken from index
    // 0.
    int tempcount = beginIndex + listsize;

    if(tempcount > size)
      tempcount = size;

    for(int i = 0; i < tempcount; i++ )
    {
      CatalogEntryDataBean ce = cae[i];
      // Gives each result the list bean's command context so its description, price and type
      // lookups below run in this request's context.
      ce.setCommandContext(((com.ibm.commerce.beans.SmartDataBeanImpl)catEntSearchListBean).getCommandContext());

      out.write("\r\n \r\n");
      out.print(comm.startDlistRow(etab));
      out.write("\r\n\r\n");
      // The value is "partNumber;type;catentryId". addAction splits it on ';' and reads the parts
      // in this order, so the order and separator must match.
      out.print(comm.addDlistCheck(new StringBuffer().append(ce.getPartNumber()).append(";").append(((CatalogEntryAccessBean)ce).getType()).append(";").append(ce.getCatalogEntryID()).toString(), "parent.setChecked();", ce.getPartNumber()));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(ce.getPartNumber()), "none"));
      out.write("\r\n");
  
        //Name
      if (ce.getDescription().getName() != null) {

      out.write("\r\n");
      // A null name takes the else branch and writes an empty cell, so every row keeps as many
      // cells as there are headings.
      out.print(comm.addDlistColumn(UIUtil.toHTML(ce.getDescription().getName() ), "none"));
      out.write("\r\n");
    
      } else {

      out.write("\r\n");
      out.print(comm.addDlistColumn("", "none"));
      out.write("\r\n");
    
      }

      
        //Short Description
      if (ce.getDescription().getShortDescription() != null) {

      out.write("\r\n");
      // A null short description also gets an empty cell in the else branch.
      out.print(comm.addDlistColumn(UIUtil.toHTML(ce.getDescription().getShortDescription() ), "none"));
      out.write("\r\n");
    
      } else {

      out.write("\r\n");
      out.print(comm.addDlistColumn("", "none"));
      out.write("\r\n");
    
      }

      
      // Price
      try {
        // The contract price is tried first. Any exception, for example a null amount making
        // toString throw, falls back to the list price.
        if (((FormattedMonetaryAmountDataBean) ce.getCalculatedContractPrice()).getAmount().toString() != null)
        {
      
      out.write("\r\n\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(((MonetaryAmountDataBean) ce.getCalculatedContractPrice()).getPrimaryFormattedPrice().getFormattedValue()), "none"));
      out.write("\r\n\t");
      
        }
      } 
      catch (Exception e) 
      {
        try 
        {
          // If the list price also throws, the catch below writes an empty price cell.
          if (ce.getListPrice().getAmount().toString() != null)
          {
      
      out.write("\r\n\t\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(((MonetaryAmountDataBean) ce.getListPrice()).getPrimaryFormattedPrice().getFormattedValue()), "none"));
      out.write("\r\n\t\t");
      
          }
        } 
        catch (Exception eN) 
        {
      out.write("\r\n");
      out.print(comm.addDlistColumn("", "none"));
      out.write("\r\n");
        }
      }

  
    // Entry Type
    if (((CatalogEntryAccessBean)ce).getType().toString()!= null)
    {
      String catentryid = new String();

      // Turns the entry type into a table key: ProductBean, ItemBean and PackageBean get an "rl"
      // prefix. Any other type is used unchanged as the key, and a key missing from the table
      // makes toString throw, which goes to the inner catch.
      catentryid =((CatalogEntryAccessBean)ce).getType().toString();

      if (catentryid.equals("ProductBean"))
      {
        catentryid = "rlProductBean";
      }
      else if (catentryid.equals("ItemBean"))
      {
        catentryid = "rlItemBean";
      }
      else if (catentryid.equals("PackageBean"))
      {
        catentryid = "rlPackageBean";
      }


      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(rlpromoNLS.get(catentryid).toString()), "none"));
      out.write("\r\n");
    }
  
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n");

  
      // Toggles the row style so consecutive rows alternate between style 1 and style 2.
      if (etab == 1){
        etab = 2;
      }else{
        etab = 1;
      }

    }

      out.write("\r\n");
    out.print(comm.endDlistTable());

      out.write("\r\n\r\n");

    // Only for an empty total count. RLProdPromoWhat with a calCodeId adds a modify-search
    // message, and the GWP pages add an item-only message.
    if (entsize == 0)
    { 
      if (pagename.equals("RLProdPromoWhat"))
      { 
      if (calCodeId != null && !calCodeId.equals(""))
      { 
      
      out.write("\r\n\t\t\t<P><P>\r\n\t\t\t");
      out.print(rlpromoNLS.get("ProductSearchEmpty"));
      out.write("\r\n\t\t\t<P><P>\r\n\t\t\t");
      out.print(rlpromoNLS.get("ProductSearchModifyEmpty"));
      out.write("\r\n");
  
      }else 
      {
      
      out.write("\r\n\t\t\t<P><P>\r\n\t\t\t");
      out.print(rlpromoNLS.get("ProductSearchEmpty"));
      out.write("\r\n");
  
      }
      } 
      else if (pagename.equals("RLProdPromoGWP")||pagename.equals("RLDiscountGWP"))
      {   
      
      out.write("\r\n\t\t<P><P>\r\n\t\t");

    
    
      out.print(rlpromoNLS.get("ProductSearchEmpty"));
    
    
      out.write("\r\n\t\t<P><P>\r\n\t\t");
      out.print(rlpromoNLS.get("ProductSearchItemEmpty"));
      out.write("\r\n");

          }
    }  
  

      out.write("\r\n\r\n\r\n</form>\r\n");
    }
    catch (Exception ex) {
        // The handler reports the error in the response. Execution then continues to the closing
        // script below.
        com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, ex);
    }

  
      // Closing script: it calls the parent frame's afterLoads and passes it the result count from
      // getResultsSize.
      out.write("\r\n<script>\r\n<!--\r\nparent.afterLoads();\r\nparent.setResultssize(getResultsSize());\r\n//-->\r\n</script>\r\n\r\n</body>\r\n\r\n</html>\r\n");
    } catch (Throwable t) {
      // Clears buffered output, when there is a buffer, so the partial page is not sent ahead of
      // the error handling.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!tagStack.empty())
        ((javax.servlet.jsp.tagext.Tag)tagStack.pop()).release();
      // Releases the page context on every path, including the early return when the command
      // context is missing.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
