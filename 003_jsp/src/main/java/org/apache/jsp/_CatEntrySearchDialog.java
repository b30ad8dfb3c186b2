/*
 * Renders the catalog-entry search dialog as an HTML page with embedded JavaScript. The request's
 * CommandContext supplies locale, store and language, and JSPHelper supplies the request
 * parameters. The parameters are defaulted and checked against fixed values before any markup is
 * written. Two of them, actionEP and searchType, pick the result title, help keys, heading, label
 * texts and which type checkboxes start disabled. getCatalogList fills the catalog drop-down for
 * the current store. The emitted findAction script gathers the form values into a urlPara object
 * and hands it to the enclosing tools frame, either to show results or to return to an earlier
 * page.
 */
package org.apache.jsp;

import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.catalog.objects.CatalogAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.ras.ECTrace;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

/**
 * A dialog for searching catalog entries.
 */
public class _CatEntrySearchDialog extends HttpJspBase {

  static final String fHeader =
  "";



  /**
   * Get the list of catalogs for this store.
   * @param storeId the store id. 
   * @return a vector which contains the catalog information. 
   */
  public Vector getCatalogList(Integer storeId)
  {
    // The vector is created before the lookup, so callers get an empty vector rather than null
    // when the store has no catalogs or the finder fails.
    Vector catalogs = new Vector(); 
    // findByStoreId is called on a data bean instance through the access-bean type, so the
    // vector's elements are treated as CatalogAccessBean instances.
    CatalogAccessBean catalogAccessBean = new CatalogDataBean();
    try
    {
      Enumeration catalogEnum = catalogAccessBean.findByStoreId(storeId);
      while(catalogEnum.hasMoreElements()){
        // Each element is cast as it is added. A failed cast lands in the catch below and leaves
        // the catalogs already collected in the vector.
        catalogs.addElement((CatalogAccessBean) catalogEnum.nextElement());
      }
    }catch (Exception e){
        // Any exception is traced and swallowed instead of rethrown. The page still renders with
        // whatever catalogs were gathered before the failure, possibly none, which gives an empty
        // catalog select.
        ECTrace.trace(30L, this.getClass().getName(),"getCatalogList", "Exception getting catalog list in title");
    }
    return catalogs;
  }

  /**
   * Escapes a request value for use inside a JavaScript string literal; null stays null.
   */
  private static String toJavaScriptString(String value)
  {
    // A null value is passed through unchanged, and JspWriter.print writes a null String as the
    // text "null". A missing actionEP therefore appears in the script as strActionEP="null", not
    // as an empty string.
    return value == null ? null : UIUtil.toJavaScript(value);
  }

  /**
   * Guards the one-time call to _jspx_init, which is made in the double-checked block at the start
   * of _jspService.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }
  /**
   * Builds the whole dialog for one request: it reads the context, normalizes the parameters, then
   * writes head, script and form markup in document order through the page-context writer.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.Servlet page = this;
    javax.servlet.jsp.JspWriter _jspx_page_out = null;
    // Tags pushed on this stack are released in the finally block, whether the page completes or
    // fails.
    Stack _jspx_eatTag_Stack=new Stack();
    try {
      // The flag is checked again inside the lock, so two first requests that both pass the outer
      // check still call _jspx_init only once.
      if(!_jspx_inited){
        synchronized(this){
          if (!_jspx_inited){
            _jspx_init();
            _jspx_inited=true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html;charset=ISO-8859-1");
      // Per the JspFactory API the arguments mean no error page URL, no session, an 8192-character
      // buffer and auto-flush on. The buffer is what lets the header calls further down still take
      // effect after text has been written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                                                "", false, 8192, true);

      // Both results are discarded, so these two calls have no effect on the output.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write("\r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
      out.write("<!--\r\n" +
					"//********************************************************************\r\n" +
					"//*-------------------------------------------------------------------\r\n" +
					"//* Licensed Materials - Property of IBM\r\n" +
					"//*\r\n" +
					"//* 5724-A18\r\n" +
					"//*\r\n" +
					"//* (c) Copyright IBM Corp. 2000, 2002\r\n" +
					"//*\r\n" +
					"//* US Government Users Restricted Rights - Use, duplication or\r\n" +
					"//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n" +
					"//*\r\n" +
					"//*--------------------------------------------------------------------->\r\n" +
					"\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 content type set before the page context existed. This only works
      // because the little text written so far is still in the buffer and the response is not yet
      // committed.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache"); 
      out.write("\r\n");
      response.setDateHeader("Expires",0); 
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n");
      CommandContext cmdContext = null;
      // The CommandContext must be present as a request attribute. If it is absent, cmdContext is
      // null and the next line throws; the outer catch then hands that exception to
      // handlePageException.
      cmdContext = (CommandContext) request.getAttribute("CommandContext");
      Locale 	jLocale  = cmdContext.getLocale();
      Integer	storeId  = cmdContext.getStoreId();
      Integer   lang = cmdContext.getLanguageId();
      Hashtable nl = null;
      // Every visible label below is looked up in this locale-specific table. A missing key gives
      // null, which is printed as "null".
      nl = (Hashtable) ResourceDirectory.lookup("catalog.CategoryNLS",jLocale);
      JSPHelper command=new JSPHelper(request);
      String redirectURL=command.getParameter("redirectURL");
      String redirectCmd=command.getParameter("redirectCmd");
      String redirectXML=command.getParameter("redirectXML");
      String catID=command.getParameter("catID");
      String searchType=command.getParameter("searchType");
      String actionEP=command.getParameter("actionEP");
      String goback=command.getParameter("goback");
      String allStores=command.getParameter("allStores");
      String resultTitle ="";
      // An absent or empty redirectURL falls back to the product update dialog. redirectCmd and
      // redirectXML are then turned from null into empty strings, so the script receives "" rather
      // than "null".
      if(redirectURL==null || redirectURL.length()==0) {
        redirectURL="/webapp/wcs/tools/servlet/ProductUpdateDialog";
      }
      if(redirectCmd==null || redirectCmd.length()==0) {
        redirectCmd="";
      }
      if(redirectXML==null || redirectXML.length()==0) {
        redirectXML="";
      }
      // The sample-product title is the default. actionEP PLU replaces the title and also forces
      // the redirect URL and a searchType of notItem, whatever the request asked for. MA, NC and
      // PB change only the title; any other value keeps the default.
      resultTitle=(String)nl.get("catalogSearch_resultTitle_sampleProduct");
      if(actionEP!=null){
        if(actionEP.equals("PLU")) {
          resultTitle=(String)nl.get("catalogSearch_PLUResultTitle");
          redirectURL="/webapp/wcs/tools/servlet/ProductUpdateDialog";
          searchType="notItem";
        } else
          if(actionEP.equals("MA")) {
            resultTitle=(String)nl.get("catalogSearch_MAResultTitle");
          } else
            if(actionEP.equals("NC")) {
              resultTitle=(String)nl.get("catalogSearch_NCResultTitle");
            }else
              if(actionEP.equals("PB")) {
                resultTitle=(String)nl.get("catalogSearch_PBResultTitle");
              }
      }
      // searchType is limited to five literals. For example, a missing value or "foo" becomes
      // "catentry". Because only these literals survive, it is printed into the script below
      // without escaping.
      if(searchType==null || !(searchType.equals("catentry") || searchType.equals("product") || searchType.equals("item") || searchType.equals("notItem") || searchType.equals("package"))) {
        searchType="catentry";
      }
      out.write("\r\n\r\n");
      out.write("\r\n\r\n" +
					"<HTML>\r\n" +
					"<HEAD>\r\n\r\n" +
					"<LINK rel=stylesheet href=\"");
      // Picks the stylesheet for the request's locale.
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write("\" type=\"text/css\">\r\n\r\n" +
					"<TITLE>");
      out.print(nl.get("catentrySearchTitle"));
      out.write("</TITLE>\r\n\r\n" +
					"<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n" +
					"<SCRIPT LANGUAGE=\"JavaScript\">\r\n" +
					"var strActionEP=\"");
      // strActionEP and goback become script globals that findAction reads to choose the
      // navigation path once the form is valid.
      out.print(toJavaScriptString(actionEP));
      out.write("\";\r\n" +
					"var goback=\"");
      out.print(toJavaScriptString(goback));
      out.write("\";\r\n\r\n");
      // onLoad resets the saved detail flag in the top frame, sets a help key for some entry
      // points, preselects the type checkboxes and then tells the parent frame that the content
      // has loaded.
      out.write("\r\n" +
					"/////////////////////////\r\n" +
					"// initialization\r\n" +
					"/////////////////////////\r\n" +
					"function onLoad() {\r\n\r\n" +
					"\t//\r\n" +
					"\t// Ensure that if we hit the bct find we flush the saved data\r\n" +
					"\ttop.put(\"ProductUpdateDetailDataExists\", \"false\");\r\n\r\n");
      // Only MA and PB set a help key here; PLU, NC and any other value set none.
      // selectDefaultCatentryTypes runs afterwards, so for an item search its SKU help key
      // replaces the one set here.
      if (actionEP != null) {
        if (!(actionEP.equals("PLU"))) {
          if (actionEP.equals("MA")) {
            out.write("\r\n" +
					"\t\t\tparent.setCurrentPanelAttribute(\"helpKey\",\"MC.catalogTool.catentrySearchMA.Help\");\r\n");
          } else if (actionEP.equals("NC")) {
            // NC sets no help key
          } else if (actionEP.equals("PB")) {
            out.write("\r\n" +
					"\t\t\tparent.setCurrentPanelAttribute(\"helpKey\",\"MC.catalogTool.catentrySearchPB.Help\");\r\n");
          }
        }
      }
      // searchTypes shows the type checkboxes only when the second radio button is chosen. It
      // hides every cell whose checkbox was disabled, starting at cell 1 because cell 0 holds only
      // a spacer. checkTypes ORs the five checked states and, if none is set, alerts and restores
      // the defaults.
      out.write("\r\n" +
					"\tselectDefaultCatentryTypes()\r\n\r\n" +
					"\tparent.setContentFrameLoaded(true);\r\n" +
					"}\r\n\r\n" +
					"///////////////////////\r\n" +
					"// This function preselect the default catalog entry types for search\r\n" +
					"///////////////////////\r\n" +
					"function selectDefaultCatentryTypes() {\r\n\r\n" +
					"\tif (\"");
      // The server-side searchType is written as a literal into each client comparison, so only
      // one branch can match at run time. For example, searchType item checks Item and disables
      // Product, Package, Bundle and DynKit.
      out.print(searchType);
      out.write("\" == \"package\") {\r\n" +
					"\t\tdocument.all.searchProduct.disabled = true;\r\n" +
					"\t\tdocument.all.searchItem.disabled = true;\r\n" +
					"\t\tdocument.all.searchPackage.checked = true;\r\n" +
					"\t\t\r\n" +
					"\t} else if (\"");
      out.print(searchType);
      out.write("\" == \"item\") {\r\n" +
					"\t\tparent.setCurrentPanelAttribute(\"helpKey\",\"MC.catalogTool.catentrySearchSKU.Help\");\r\n" +
					"\t\tdocument.all.searchProduct.disabled = true;\r\n" +
					"\t\tdocument.all.searchItem.checked = true;\r\n" +
					"\t\tdocument.all.searchDynKit.disabled = true;\r\n" +
					"\t\tdocument.all.searchPackage.disabled = true;\r\n" +
					"\t\tdocument.all.searchBundle.disabled = true;\r\n" +
					"\t\t\r\n" +
					"\t} else if (\"");
      out.print(searchType);
      out.write("\" == \"notItem\") {\r\n" +
					"\t\tdocument.all.searchProduct.checked = true;\r\n" +
					"//\t\tdocument.all.searchItem.disabled = true;\r\n" +
					"\t\t\r\n" +
					"\t} else if (\"");
      out.print(searchType);
      out.write("\" == \"product\") {\r\n" +
					"\t\tdocument.all.searchProduct.checked = true;\r\n" +
					"\t\tdocument.all.searchItem.disabled = true;\r\n" +
					"\t\tdocument.all.searchPackage.disabled = true;\r\n" +
					"\t\tdocument.all.searchBundle.disabled = true;\r\n" +
					"\t\tdocument.all.searchDynKit.disabled = true;\r\n" +
					"\t\t\r\n" +
					"\t} else {\r\n" +
					"\t\tdocument.all.searchProduct.checked = true;\r\n" +
					"\t}\r\n\r\n" +
					"}//End of defaultSelectedTypes()\r\n\r\n" +
					"////////////////////////\r\n" +
					"// clean up the form\r\n" +
					"////////////////////////\r\n" +
					"function cleanForm() {\r\n" +
					"\tdocument.searchForm.reset();\r\n" +
					"}\r\n\r\n" +
					"////////////////////////\r\n" +
					"// display catentry search types only when specific option is chosen\r\n" +
					"////////////////////////\r\n" +
					"function searchTypes() {\r\n" +
					"\tif (document.searchForm.searchType[0].checked) {\r\n" +
					"\t\tdocument.all.typeFrame.style.display = \"none\";\r\n" +
					"\t} else {\r\n" +
					"\t\tdocument.all.typeFrame.style.display = \"block\";\r\n" +
					"\t\tfor (var i=1; i<searchTypeTable.rows(0).cells.length; i++)\r\n" +
					"\t\t{\r\n" +
					"\t\t\tif (searchTypeTable.rows(0).cells(i).firstChild.disabled)\r\n" +
					"\t\t\t{\r\n" +
					"\t\t\t\tsearchTypeTable.rows(0).cells(i).style.display = \"none\";\r\n" +
					"\t\t\t}\r\n" +
					"\t\t}\r\n" +
					"\t}\r\n" +
					"}\r\n\r\n\r\n" +
					"////////////////////////\r\n" +
					"// This function check to make sure at least 1 type is selected for search\r\n" +
					"////////////////////////\r\n" +
					"function checkTypes() {\r\n" +
					"\tif (! ( document.typeFrame.searchProduct.checked | document.typeFrame.searchItem.checked \r\n" +
					"              | document.typeFrame.searchPackage.checked | document.typeFrame.searchBundle.checked \r\n" +
					"              | document.typeFrame.searchDynKit.checked))\r\n" +
					"\t{\r\n" +
					"\t\talertDialog(\"");
      // The alert text goes through UIUtil.toJavaScript directly, not through the null-tolerant
      // wrapper, so a missing resource key fails here.
      out.print(UIUtil.toJavaScript((String)nl.get("catalogSearch_searchSpecifiedType")));
      out.write("\");\r\n" +
					"\t\tselectDefaultCatentryTypes();\r\n" +
					"\t\treturn false;\r\n" +
					"\t}\t\t\r\n" +
					"\telse\r\n" +
					"\t{\r\n" +
					"\t\treturn true;\r\n" +
					"\t}\r\n\r\n" +
					"}\r\n\r\n\r\n");
      // validateEntries only calls checkTypes. goBackWithParameters steps the breadcrumb counter
      // back two entries and opens the global url under resultTitle. The variant that keeps the
      // title steps back one entry and reopens that trail entry's location.
      out.write("\r\n" +
					"///////////////////////\r\n" +
					"// validate all the inputs before sending form to result page\r\n" +
					"///////////////////////\r\n" +
					"function validateEntries() {\r\n" +
					"\t//return true;\r\n" +
					"\treturn checkTypes();\r\n" +
					"}\r\n\r\n" +
					"///////////////////////\r\n" +
					"// return back to the previous page with the form value if GO_BACK option is specified\r\n" +
					"///////////////////////\r\n" +
					"function goBackWithParameters(urlPara)\r\n" +
					"{\r\n" +
					"\ttop.mccbanner.counter --;\r\n" +
					"\ttop.mccbanner.counter --;\r\n" +
					"\ttop.mccbanner.showbct();\r\n" +
					"\t\r\n" +
					"\ttop.setContent(\"");
      out.print(resultTitle);
      out.write("\",url,true, urlPara);     \r\n" +
					"\r\n" +
					"}\r\n\r\n" +
					"function goBackWithParametersWithoutChangingTitle(urlPara)\r\n" +
					"{\r\n" +
					"\ttop.mccbanner.counter --;\r\n" +
					"\ttop.mccbanner.showbct();\r\n" +
					"\t\r\n" +
					"\ttop.showContent(top.mccbanner.trail[top.mccbanner.counter].location, \r\n" +
					"\t\t\t\t\turlPara);\r\n" +
					"}\r\n\r\n" +
					"///////////////////////\r\n" +
					"// activation search action and forward to resulting page when data are validated\r\n" +
					"///////////////////////\r\n" +
					"function findAction() {\r\n" +
					"\tif (validateEntries() == true) {\r\n" +
					"\t\turl \t\t\t= \"");
      // The assignment to url has no var, so it sets a global that goBackWithParameters also
      // reads. The paging fields listsize and startindex are fixed at '22' and '0'.
      out.print(toJavaScriptString(redirectURL));
      out.write("\";\r\n" +
					"\t\tvar urlPara \t\t= new Object();\r\n" +
					"\t\turlPara.listsize\t= '22';\r\n" +
					"\t\turlPara.startindex\t= '0';\r\n" +
					"  \t\turlPara.cmd\t\t= \"");
      out.print(toJavaScriptString(redirectCmd));
      out.write("\";\r\n" +
					"  \t\turlPara.ActionXMLFile\t= \"");
      // The same redirectXML value is sent as both ActionXMLFile and XMLFile.
      out.print(toJavaScriptString(redirectXML));
      out.write("\";\r\n" +
					"  \t\turlPara.XMLFile\t\t= \"");
      out.print(toJavaScriptString(redirectXML));
      out.write("\";\r\n" +
					"  \t\turlPara.searchType\t= \"");
      out.print(searchType);
      out.write("\";\r\n" +
					"  \t\turlPara.actionEP\t= \"");
      out.print(toJavaScriptString(actionEP));
      out.write("\";\r\n" +
					"  \t\turlPara.catID\t\t= document.all.catalogID.value;\r\n" +
					"  \t\turlPara.category\t= document.all.category.value;\r\n" +
					"  \t\turlPara.categoryOp\t= document.all.categoryOp.value;\r\n" +
					"  \t\turlPara.sku             = document.all.sku.value;\r\n" +
					"  \t\turlPara.skuOp\t\t= document.all.skuOp.value;\r\n" +
					"  \t\turlPara.name\t\t= document.all.name.value;\r\n" +
					"  \t\turlPara.nameOp\t\t= document.all.nameOp.value;\r\n" +
					"  \t\turlPara.searchScope\t= document.all.searchScope.checked;\r\n" +
					"  \t\turlPara.manuNum\t\t= document.all.manuNum.value;\r\n" +
					"  \t\turlPara.manuNumOp\t= document.all.manuNumOp.value;\r\n" +
					"  \t\turlPara.manuName\t= document.all.manuName.value;\r\n" +
					"  \t\turlPara.manuNameOp\t= document.all.manuNameOp.value;\r\n" +
					"  \t\turlPara.CEpublished\t= document.all.published.checked;\r\n" +
					"  \t\turlPara.CEnotPublished\t= document.all.notPublished.checked;\r\n" +
					"  \t\turlPara.displayNum\t= document.all.displayNum.value;\r\n" +
					"  \t\turlPara.orderby\t\t= document.all.sortBy.value;\r\n" +
					"  \t\turlPara.languageId\t= \"");
      // The language id is printed as an Integer; a null id would appear as "null".
      out.print(lang);
      out.write("\";\r\n" +
					" \r\n" +
					" \t\tif (\"");
      // Only an allStores value of exactly "true" leaves storeId out of urlPara. Any other value,
      // including a missing one printed as "null", adds the current store.
      out.print(toJavaScriptString(allStores));
      out.write("\" != \"true\") \r\n" +
					" \t   \t\turlPara.storeId\t\t= \"");
      // storeId must be non-null here, because toString is called on it directly.
      out.print(storeId.toString());
      out.write("\";\r\n\r\n" +
					" \t\tif (document.searchForm.searchType[0].checked) {\r\n" +
					"  \t\t\tif (\"");
      // With the first radio button ("all") checked, the type flags follow from searchType.
      // package sets package, bundle and dynkit; item sets item; product sets only product.
      // catentry sets all five. notItem sets all five and then sets item back to false. With the
      // second radio button, the five checkboxes are copied as they are.
      out.print(searchType);
      out.write("\" == \"package\") {\r\n" +
					"\t\t\t\turlPara.searchPackage\t= true;\r\n" +
					"\t\t\t\turlPara.searchBundle\t= true;\r\n" +
					"\t\t\t\turlPara.searchDynKit\t= true;\r\n\r\n" +
					"\t\t\t\t\r\n" +
					"\t\t\t} else if (\"");
      out.print(searchType);
      out.write("\" == \"item\") {\r\n" +
					"\t\t\t\turlPara.searchItem\t= true;\r\n" +
					"\t\t\t} else {\r\n" +
					"\t \t\t\turlPara.searchProduct \t= true;\r\n" +
					"  \t\t\t\t\r\n" +
					"  \t\t\t\tif (\"");
      out.print(searchType);
      out.write("\" != \"product\") {\r\n" +
					"\t\t\t\t\turlPara.searchItem\t= true;\r\n" +
					"\t\t\t\t\turlPara.searchPackage\t= true;\r\n" +
					"\t\t\t\t\turlPara.searchBundle\t= true;\r\n" +
					"\t\t\t\t\turlPara.searchDynKit\t= true;\r\n" +
					"\t\t\t\t}\r\n\r\n" +
					"\t\t\t\tif (\"");
      out.print(searchType);
      out.write("\" == \"notItem\") \r\n" +
					"\t\t\t\t\turlPara.searchItem\t= false;\r\n" +
					" \t\t\t}\r\n" +
					"  \t\t} else {\r\n" +
					"\t  \t\turlPara.searchProduct   = document.all.searchProduct.checked;\r\n" +
					"\t  \t\turlPara.searchItem      = document.all.searchItem.checked;\r\n" +
					"\t  \t\turlPara.searchPackage\t= document.all.searchPackage.checked;\r\n" +
					"\t  \t\turlPara.searchBundle\t= document.all.searchBundle.checked;\r\n" +
					"\t  \t\turlPara.searchDynKit\t= document.all.searchDynKit.checked;\r\n" +
					"\t  \t}\r\n" +
					"\t  \t\r\n");

      // goback "true" wins first, then strActionEP "GO_BACK". Otherwise the result page opens
      // under resultTitle. findAction returns true only after the form passes validation.
      out.write("\t  \t\r\n" +
					"\t\tif(goback==\"true\")\r\n" +
					"\t\t\tgoBackWithParameters(urlPara);\r\n" +
					"\t\telse if(strActionEP==\"GO_BACK\")\r\n" +
					"\t\t\tgoBackWithParametersWithoutChangingTitle(urlPara);\r\n" +
					"\t\telse\t\r\n" +
					"\t\t\ttop.setContent(\"");
      out.print(resultTitle);
      out.write("\",url,true, urlPara);     \r\n\r\n" +
					"\t\treturn true;\r\n" +
					"\t}\r\n" +
					"\treturn false;\r\n" +
					"}\r\n\r\n" +
					"//////////////////////////\r\n" +
					"// cancel search \r\n" +
					"//////////////////////////\r\n" +
					"function cancelAction() {\r\n" +
					"\ttop.goBack();\r\n" +
					"}\r\n\r\n\r\n" +
					"</SCRIPT>\r\n" +
					"</HEAD>\r\n\r\n\r\n" +
					"<BODY CLASS=content ONLOAD=\"onLoad();\">\r\n\r\n" +
					"<STYLE TYPE='text/css'>\r\n" +
					"\t.input {width:200px;}\r\n" +
					"\t.stylingFrame {margin-top:0px;margin-bottom:0px;}\r\n" +
					"\t.topForm {margin-bottom:0px;margin-top:1px}\r\n" +
					"</STYLE>\r\n\r\n" +
					"<H1>\r\n");
      // The heading follows searchType. notItem and catentry both fall through to the generic
      // search title.
      if (searchType.equals("product")) {
        out.write("\r\n" +
					"\t");
        out.print(nl.get("catalogSearch_productSearch"));
        out.write("\r\n");
      } else if (searchType.equals("item")) {
        out.write("\r\n" +
					"\t");
        out.print(nl.get("catalogSearch_itemSearch"));
        out.write("\r\n");
      } else if (searchType.equals("package")) {
        out.write("\r\n" +
					"\t");
        out.print(nl.get("catalogSearch_packageSearch"));
        out.write("\r\n");
      } else {
        out.write("\r\n" +
					"\t");
        out.print(nl.get("catentrySearchTitle"));
        out.write("\r\n");
      }
      out.write("\r\n" +
					"</H1>\r\n\r\n");
      out.print(nl.get("catentrySearchInstruction"));
      out.write("\r\n\r\n" +
					"<FORM NAME=\"searchForm\" ACTION=\"\" CLASS=\"topForm\" METHOD=\"post\">\r\n\r\n\r\n" +
					"<TABLE BORDER=0>\r\n" +
					"\t<TR>\r\n" +
					"\t   <TD COLSPAN=3>");
      out.print(nl.get("catalogSearch_SKU"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t   <TD><INPUT TYPE=\"text\" NAME=\"sku\" CLASS=\"input\" MAXLENGTH=\"64\"></TD>\r\n" +
					"\t   <TD>&nbsp;</TD>\r\n" +
					"\t   <TD> \r\n" +
					"\t   \t<SELECT NAME=\"skuOp\" CLASS=\"input\">\r\n" +
					"\t  \t<OPTION VALUE=\"LIKE\">");
      out.print(nl.get("catalogSearch_operator_like"));
      out.write("</OPTION>\r\n" +
					"\t  \t<OPTION VALUE=\"EQUAL\">");
      out.print(nl.get("catalogSearch_operator_exact"));
      out.write("</OPTION>\r\n" +
					"\t  \t</SELECT>\r\n" +
					"\t   </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR><TD></TD></TR>\r\n" +
					"\t\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD COLSPAN=3>");
      out.print(nl.get("catalogSearch_name"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD><INPUT TYPE=\"text\" NAME=\"name\" CLASS=\"input\" MAXLENGTH=\"64\"></TD>\r\n" +
					"\t  <TD>&nbsp;</TD>\r\n" +
					"\t  <TD>\r\n" +
					"\t  \t<SELECT NAME=\"nameOp\" CLASS=\"input\">\r\n" +
					"\t  \t<OPTION VALUE=\"LIKE\">");
      out.print(nl.get("catalogSearch_operator_like"));
      out.write("</OPTION>\r\n" +
					"\t  \t<OPTION VALUE=\"EQUAL\">");
      out.print(nl.get("catalogSearch_operator_exact"));
      out.write("</OPTION>\r\n" +
					"\t  \t</SELECT>\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD COLSPAN=3>&nbsp;<INPUT TYPE=\"checkbox\" NAME=\"searchScope\">");
      out.print(nl.get("catalogSearch_include_desc"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR><TD></TD></TR>\r\n" +
					"\t\r\n" +
					"\t<TR>\r\n" +
					"\t   <TD COLSPAN=3>");
      out.print(nl.get("catalogSearch_manufacturer_partnumber"));
      out.write("</TD></TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD><INPUT TYPE=\"text\" NAME=\"manuNum\" CLASS=\"input\" MAXLENGTH=\"64\"></TD>\r\n" +
					"\t  <TD>&nbsp;</TD>\r\n" +
					"\t  <TD>\r\n" +
					"\t  \t<SELECT NAME=\"manuNumOp\" CLASS=\"input\">\r\n" +
					"\t  \t<OPTION VALUE=\"LIKE\">");
      out.print(nl.get("catalogSearch_operator_like"));
      out.write("</OPTION>\r\n" +
					"\t  \t<OPTION VALUE=\"EQUAL\">");
      out.print(nl.get("catalogSearch_operator_exact"));
      out.write("</OPTION>\r\n" +
					"\t  \t</SELECT>\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR><TD></TD></TR>\r\n" +
					"\t\r\n" +
					"\t<TR>\r\n" +
					"\t   <TD COLSPAN=3>");
      out.print(nl.get("catalogSearch_manufacturer"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD><INPUT TYPE=\"text\" NAME=\"manuName\" CLASS=\"input\" MAXLENGTH=\"64\"></TD>\r\n" +
					"\t  <TD>&nbsp;</TD>\r\n" +
					"\t  <TD>\r\n" +
					"\t  \t<SELECT NAME=\"manuNameOp\" CLASS=\"input\">\r\n" +
					"\t  \t<OPTION VALUE=\"LIKE\">");
      out.print(nl.get("catalogSearch_operator_like"));
      out.write("</OPTION>\r\n" +
					"\t  \t<OPTION VALUE=\"EQUAL\">");
      out.print(nl.get("catalogSearch_operator_exact"));
      out.write("</OPTION>\r\n" +
					"\t  \t</SELECT>\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR><TD></TD></TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD>");
      out.print(nl.get("catalogSearch_catalog"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD COLSPAN=3>\r\n" +
					"\t  \t<SELECT NAME=\"catalogID\" CLASS='input' style=\"width:auto\">\r\n" +
					"\t\t");
      // Catalog options are loaded per request. The option whose reference number equals catID is
      // marked SELECTED. If none matches, or catID is absent, the browser shows the first option.
      Vector vCat = getCatalogList(storeId);
      for (int i=0; i<vCat.size(); i++) {
        String value = ((CatalogAccessBean)vCat.get(i)).getCatalogReferenceNumber();
        out.write("\r\n" +
					"\t  \t\t\t<OPTION VALUE=\"");
        out.print(value);
        out.write("\"\r\n" +
					"\t  \t\t\t");
        if (catID!=null && catID.equals(value)) {
          out.write("\r\n" +
					"\t  \t\t\t\tSELECTED\r\n" +
					"\t  \t\t\t");
        }
        out.write("\r\n" +
					"\t  \t\t\t> \r\n" +
					"\t  \t\t\t");
        // An exception while fetching a catalog's description is not caught by getCatalogList. It
        // reaches the outer catch, which clears the buffered output.
        out.print(((CatalogAccessBean)vCat.get(i)).getDescription(lang,storeId).getName());
        out.write("\r\n" +
					"\t  \t");
      }
      out.write("\r\n" +
					"\t  \t\r\n" +
					"\t  \t</SELECT>\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR><TD></TD></TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD>");
      out.print(nl.get("catalogSearch_category"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD><INPUT TYPE=\"text\" NAME=\"category\" CLASS=\"input\" MAXLENGTH=\"254\"></TD>\r\n" +
					"\t  <TD></TD>\r\n" +
					"\t  <TD>\r\n" +
					"\t  \t<SELECT NAME=\"categoryOp\" CLASS=\"input\">\r\n" +
					"\t  \t<OPTION VALUE=\"LIKE\">");
      out.print(nl.get("catalogSearch_operator_like"));
      out.write("</OPTION>\r\n" +
					"\t  \t<OPTION VALUE=\"EQUAL\">");
      out.print(nl.get("catalogSearch_operator_exact"));
      out.write("</OPTION>\r\n" +
					"\t  \t</SELECT>\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" NAME=\"published\">");
      out.print(nl.get("catalogSearch_published"));
      out.write("</TD>\r\n" +
					"\t  <TD></TD>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" NAME=\"notPublished\">");
      out.print(nl.get("catalogSearch_notPublished"));
      out.write("</TD>\r\n" +
					"\t</TR>  \r\n" +
					"\t<TR><TD></TD></TR>\r\n" +
					"</TABLE>\r\n\r\n");
      // the search type choice is hidden for item searches
      if (searchType.equalsIgnoreCase("item")) {
        out.write(" <TABLE BORDER=0 STYLE=\"display:none\"> ");
      } else {
        out.write(" <TABLE BORDER=0> ");
      }
      out.write("\r\n" +
					"\t<TR><TD COLSPAN=6>");
      out.print(nl.get("catalogSearch_searchType"));
      out.write("</TD></TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD COLSPAN=6>\r\n" +
					"\t  \t<INPUT TYPE=\"radio\" NAME=\"searchType\" VALUE=\"all\" ONCLICK=\"searchTypes();\" CHECKED>\r\n" +
					"\t  \t\r\n" +
					"\t\t");
      // Only the label of the "all" radio button changes with searchType; its value stays "all".
      if (searchType.equals("product")) {
        out.write("\r\n" +
					"\t\t\t");
        out.print(nl.get("catalogSearch_selectProductSearch"));
        out.write("\r\n" +
					"\t\t");
      } else if (searchType.equals("package")) {
        out.write("\r\n" +
					"\t\t\t");
        out.print(nl.get("catalogSearch_selectPackageSearch"));
        out.write("\r\n" +
					"\t\t");
      } else if (searchType.equals("notItem")) {
        out.write("\r\n" +
					"\t\t\t");
        out.print(nl.get("catalogSearch_selectNoItemSearch"));
        out.write("\r\n" +
					"\t\t");
      } else if (searchType.equals("item")) {
        out.write("\r\n" +
					"\t\t\t");
        out.print(nl.get("catalogSearch_selectItemSearch"));
        out.write("\r\n" +
					"\t\t");
      } else {
        out.write("\r\n" +
					"\t\t\t");
        out.print(nl.get("catalogSearch_searchAll"));
        out.write("\r\n" +
					"\t\t");
      }
      out.write("\r\n" +
					"\t  \t\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD COLSPAN=6>\r\n" +
					"\t  \t<INPUT TYPE=\"radio\" NAME=\"searchType\" VALUE=\"types\" ONCLICK=\"searchTypes();\">");
      out.print(nl.get("catalogSearch_searchSpecifiedType"));
      // The typeFrame form starts hidden. Its checkbox order (spacer, product, item, package,
      // bundle, dynkit) is what the cell loop in searchTypes depends on.
      out.write("\r\n" +
					"\t  </TD>\r\n" +
					"\t</TR>\r\n" +
					"</TABLE>\r\n" +
					"</FORM>\r\n\r\n" +
					"<FORM NAME=\"typeFrame\" STYLE=\"display:none\" CLASS=\"stylingFrame\">\r\n" +
					"<TABLE BORDER=0 ID=searchTypeTable>\r\n" +
					"\t<TR>\r\n" +
					"\t  <TD>&nbsp;</TD>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" STYLE=\"margin-left:30px;\" NAME=\"searchProduct\">");
      out.print(nl.get("catalogSearch_searchProduct"));
      out.write("</TD>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" STYLE=\"margin-left:30px;\" NAME=\"searchItem\">");
      out.print(nl.get("catalogSearch_searchItem"));
      out.write("</TD>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" STYLE=\"margin-left:30px;\" NAME=\"searchPackage\">");
      out.print(nl.get("catalogSearch_searchPackage"));
      out.write("</TD>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" STYLE=\"margin-left:30px;\" NAME=\"searchBundle\">");
      out.print(nl.get("catalogSearch_searchBundle"));
      out.write("</TD>\r\n" +
					"\t  <TD><INPUT TYPE=\"checkbox\" STYLE=\"margin-left:30px;\" NAME=\"searchDynKit\">");
      out.print(nl.get("catalogSearch_searchDynKit"));
      out.write("</TD>\r\n" +
					"\t</TR>\r\n" +
					"</TABLE>\r\n" +
					"</FORM>\r\n\r\n" +
					"<FORM CLASS=\"stylingFrame\">\r\n" +
					"<TABLE BORDER=0>\r\n" +
					"  <TR><TD></TD></TR>\r\n" +
					"  <TR>\r\n" +
					"  \t<TD>");
      // The page-size choices are 25 to 500, and sortBy offers only SKU. findAction reads both by
      // name through document.all.
      out.print(nl.get("catalogSearch_displayNum"));
      out.write("</TD>\r\n" +
					"  \t<TD>&nbsp;</TD>\r\n" +
					"  \t<TD>\r\n" +
					"  \t\t<SELECT NAME=\"displayNum\">\r\n" +
					"  \t\t<OPTION VALUE=\"25\">25\r\n" +
					"  \t\t<OPTION VALUE=\"50\">50\r\n" +
					"  \t\t<OPTION VALUE=\"100\">100\r\n" +
					"  \t\t<OPTION VALUE=\"250\">250\r\n" +
					"  \t\t<OPTION VALUE=\"500\">500\r\n" +
					"  \t\t</SELECT>\r\n" +
					"  \t</TD>\r\n" +
					"  </TR>\r\n" +
					"  <TR>\r\n" +
					"  \t<TD>");
      out.print(nl.get("catalogSearch_sortBy"));
      out.write("</TD>\r\n" +
					"  \t<TD>&nbsp;</TD>\r\n" +
					"  \t<TD>\r\n" +
					"\t\t<SELECT NAME=\"sortBy\">\r\n" +
					"\t\t<OPTION VALUE=\"SKU\">");
      out.print(nl.get("catalogSearch_SKU"));
      out.write("\r\n" +
					"\t\t");
      out.write("\r\n" +
					"  \t\t</SELECT>\r\n" +
					"  \t</TD>\r\n" +
					"  </TR>\r\n" +
					"</TABLE>\r\n" +
					"</FORM>\r\n\r\n" +
					"</BODY>\r\n" +
					"</HTML>\r\n\r\n");

    } catch (Throwable t) {
      // When anything fails, output still in the buffer is discarded so that the error handling
      // does not follow a half-written dialog. This is skipped when the writer is unbuffered.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_eatTag_Stack.empty()) {
        ((javax.servlet.jsp.tagext.Tag)_jspx_eatTag_Stack.pop()).release();
      }
      // The page context goes back to the factory on every path, including after
      // handlePageException, as long as the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
