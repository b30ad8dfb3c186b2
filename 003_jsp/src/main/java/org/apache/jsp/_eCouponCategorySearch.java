/*
 * Renders the result list of a category search for a coupon wizard dialog, as a frame whose
 * buttons work through JavaScript functions on the parent and top windows. The service method
 * takes the CommandContext from the request, loads locale strings, writes the head with the add
 * and cancel scripts, then runs a category search bean set up from the search-field request
 * parameters. It writes one checkbox row per matching category with alternating row styles, and
 * passes the total match count back to the parent frame. The HTML page is written only when the
 * CommandContext attribute is present, and the page context is released on every path.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CategoryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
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

public class _eCouponCategorySearch extends HttpJspBase {


	static final String fHeader = "";

  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  public _eCouponCategorySearch( ) {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    Stack _jspx_bodyTags = new Stack(); 

    try {
      // The flag is tested again inside the lock, so that when requests race, the ones that wait
      // do not call _jspx_init a second time.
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
      // The page context is made with no error page, no session, an 8192-byte buffer and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
out.write("\r\n");
out.write("\r\n\r\n");

out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
// This replaces the ISO-8859-1 type set earlier, so the page goes out as UTF-8.
response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");
response.setHeader("Pragma", "No-cache");
out.write("\r\n");
// An Expires date of 0 is the epoch, so browsers treat the page as already stale; together with
// the no-cache headers, the results are fetched again on each visit.
response.setDateHeader("Expires", 0);
out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
com.ibm.commerce.command.CommandContext PageCommandContext = null;

String jLanguageId; 
Integer jStoreId; 
java.util.Locale jLocale; 
Hashtable nl; 
String metaHeaders = ""; 

PageCommandContext = (CommandContext) 
          request.getAttribute("CommandContext");
// Without a CommandContext attribute, all of the HTML below is skipped, and only the doctype and
// blank lines reach the client.
if( PageCommandContext != null ) {
    jLanguageId  = PageCommandContext.getLanguageId().toString();
    jStoreId  = PageCommandContext.getStoreId();
    jLocale = PageCommandContext.getLocale();
    // The locale bundle supplies every visible label, prompt and message on the page, so each key
    // used below must exist in it.
    nl = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", jLocale);

    metaHeaders = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
            + "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"
            + "<LINK rel='stylesheet' href='" 
            + UIUtil.getCSSFile(jLocale)
            + "'type='text/css'>"; 

out.write("\r\n");
out.write("\r\n<HTML>\r\n<HEAD>\r\n   ");
out.print( metaHeaders );
out.write("\r\n   <TITLE>");
out.print( nl.get("eCouponCategorySearchBrowserTitle") );
out.write("</TITLE>\r\n\r\n\r\n\r\n   ");
 java.util.Locale pageLocale = PageCommandContext.getLocale();
// performAdd puts each checked box that is not already in the top window's category data at index
// i of skuArray. Duplicates raise an alert and are left out. For example, if A is a duplicate in
// checked [A, B], only skuArray[1] is set, but the length is 2, so B is still sent back. If every
// checked entry is a duplicate, the length stays 0 and the dialog does not return.
out.write("\r\n\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\n// called when add button is clicked\r\nfunction performAdd () {\r\n\t// put the sku's into an array in the model and set a flag\r\n\tvar skuArray = new Array();\r\n\tvar checked = parent.getChecked();\r\n\tvar isDuplicate = false;\r\n\r\n\tif (checked.length > 0) {\r\n\t\tfor (var i=0; i<checked.length; i++) {\r\n\t\t\t// check if the selected category is already existed or not\r\n\t\t\tvar categorySet = top.getData(\"category\", 2);\r\n\t\t\tfor (var j=0; j<categorySet.length; j++) {\r\n\t\t\t\tif (categorySet[j].categorySKU == checked[i]) {\r\n\t\t\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)nl.get("eCouponCategorySKUInvalid")));
out.write("\");\r\n\t\t\t\t\tisDuplicate = true;\r\n\t\t\t\t\tbreak;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\r\n\t\t\t// because this is a SDL, we don't have direct access to the model\r\n\t\t\t// we need to get the model from the \"top\" using getModel, and directly\r\n\t\t\t// add our flags.\r\n\t\t\tif (!isDuplicate) {\r\n\t\t\t\tskuArray[i] = new Object();\r\n\t\t\t\tskuArray[i].categorySku = checked[i];\r\n\t\t\t\tskuArray[i].categoryName = document.all(checked[i]).value;\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\tisDuplicate = false;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\tif (skuArray.length > 0) {\r\n\t\t// because this is a SDL, we don't have direct access to the model\r\n\t\t// we need to get the model from the \"top\" using getModel, and directly\r\n\t\t// add our flags.\r\n\t\tvar topModel = top.getModel();\r\n\t\ttopModel[\"categorySearchSkuArray\"] = skuArray;\r\n\t\ttop.sendBackData(skuArray, \"categorySearchSkuArray\");\r\n\t\ttop.goBack();\r\n\t}\r\n}\r\n\r\n// called when cancel button is clicked\r\nfunction performCancel() {\r\n\tvar urlparm = new Object();\r\n\tvar url = \"/webapp/wcs/tools/servlet/DialogView?XMLFile=eCoupon.eCouponCategoryFindDialog\";\r\n\turlparm.srSku = \"");
// A missing parameter becomes the text "null" through String.valueOf. toJavaScript escapes each
// value for a quoted script string, so cancel can reopen the find dialog with the same criteria.
out.print(UIUtil.toJavaScript(String.valueOf(request.getParameter("srSku"))));
out.write("\";\r\n\turlparm.srSkuType = \"");
out.print(UIUtil.toJavaScript(String.valueOf(request.getParameter("srSkuType"))));
out.write("\";\r\n\turlparm.srName = \"");
out.print(UIUtil.toJavaScript(String.valueOf(request.getParameter("srName"))));
out.write("\";\r\n\turlparm.srNameType = \"");
out.print(UIUtil.toJavaScript(String.valueOf(request.getParameter("srNameType"))));
out.write("\";\r\n\turlparm.srShort = \"");
out.print(UIUtil.toJavaScript(String.valueOf(request.getParameter("srShort"))));
out.write("\";\r\n\turlparm.srShortType = \"");
out.print(UIUtil.toJavaScript(String.valueOf(request.getParameter("srShortType"))));
out.write("\";\r\n\ttop.setContent(\"");
out.print(nl.get("eCouponCategoryFindPrompt"));
out.write("\", url, false, urlparm);\r\n}\r\n\r\n\r\n// -->\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY onLoad=\"onLoad();\" class=\"content_list\">\r\n");

//get the parent CatalogIdList
String pClist = PageCommandContext.getStoreId().toString();

// Builds a comma-separated store id list from the current store followed by its catalog store
// path. A store 10 with path [10, 20] gives "10,10,20". Any failure is ignored, which leaves only
// the store's own id.
try
{
	
	Integer[] storepath_list=PageCommandContext.getStore().getStorePath("com.ibm.commerce.catalog");
	for(int i=0;i<storepath_list.length;i++){
		pClist=pClist+","+storepath_list[i].toString();
	}
}catch (Exception ecx) {
}

	 // Declared outside the try so the count below can be read after the search.
	 com.ibm.commerce.search.beans.CategorySearchListDataBean bnSrchlst = null;
         com.ibm.commerce.catalog.beans.CategoryDataBean [] results = null;
try
{
         bnSrchlst = new com.ibm.commerce.search.beans.CategorySearchListDataBean();
	 bnSrchlst.setIdentifier(request.getParameter("srSku"));
	 bnSrchlst.setIdentifierCaseSensitive("no");
	 // A type of "0" selects a LIKE match. Any other value selects an EQUAL match with EXACT type.
	 // The name and short-description fields follow the same rule.
	 if (request.getParameter("srSkuType").equals(String.valueOf(0)))
		 bnSrchlst.setIdentifierOperator("LIKE");
	 else {
		 bnSrchlst.setIdentifierOperator("EQUAL");
		 bnSrchlst.setIdentifierType("EXACT");
	 }
	 bnSrchlst.setName(request.getParameter("srName"));
	 bnSrchlst.setNameCaseSensitive("no");
	 if (request.getParameter("srNameType").equals(String.valueOf(0)))
		 bnSrchlst.setNameTermOperator("LIKE");
	 else {
		 bnSrchlst.setNameTermOperator("EQUAL");
		 bnSrchlst.setNameType("EXACT");
	 }
	 bnSrchlst.setShortDesc(request.getParameter("srShort"));
	 bnSrchlst.setShortDescCaseSensitive("no");
	 if (request.getParameter("srShortType").equals(String.valueOf(0)))
		 bnSrchlst.setShortDescOperator("LIKE");
	 else {
		 bnSrchlst.setShortDescOperator("EQUAL");
		 bnSrchlst.setShortDescType("EXACT");
	 }
	 // Only categories that are not marked for deletion and are published are returned.
	 bnSrchlst.setMarkForDelete("0"); 
	 bnSrchlst.setPublished("1");
	 
	 // Begin Index is used to denote where the records will start from (ie 0, 5, 10 ).
	 bnSrchlst.setBeginIndex(request.getParameter("startindex")); 
	 
	 // page size is the number of records seen.
	 bnSrchlst.setPageSize(request.getParameter("listsize"));
	 // Together with the IN operator, this limits the search to the stores in the id list built
	 // above.
	 bnSrchlst.setStoreId(pClist);
	 bnSrchlst.setStoreIdOperator("IN");
         
         // Activation runs the search. After that, getResultList holds the page of categories from
         // startindex, up to listsize entries. Any exception here is swallowed, and results then
         // stays null, so no rows are drawn.
         DataBeanManager.activate(bnSrchlst, request);
         results = bnSrchlst.getResultList();
	}catch(Exception ex){}
	         // The count and paging values are parsed from strings. A missing or non-numeric
	         // startindex or listsize throws, and the outer catch then hands the error to the page
	         // context.
	         int iResultCount = Integer.parseInt(bnSrchlst.getResultCount());
	         int iBegin = Integer.parseInt(request.getParameter("startindex"));
	         int lsize = Integer.parseInt(request.getParameter("listsize"));
	         int iEnd = iBegin + lsize;
	         // row style alternates between 1 and 2
	         int iColor = 1;

	         int recordsize = iResultCount;
	         int oldsize = recordsize;
	         // Integer division gives the number of full pages: 23 results with a listsize of 10
	         // give 2, while oldsize keeps the 23. A listsize of 0 throws ArithmeticException,
	         // which reaches the outer catch.
	         recordsize = recordsize / lsize;

out.write("\r\n");
// The control panel is built from the ActionXMLFile parameter, the page count and the raw total.
out.print(comm.addControlPanel(request.getParameter("ActionXMLFile"),recordsize,oldsize,pageLocale));
out.write("\r\n<form name=\"categorySearchForm\">\r\n");
// The table has four columns: an unlabeled checkbox column, then identifier, name and short
// description.
out.print(comm.startDlistTable((String)nl.get("eCouponCategorySearchSummary")));
out.write("\r\n");
out.print(comm.startDlistRowHeading());
out.write("\r\n");
out.print(comm.addDlistColumnHeading("",null,false));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nl.get("eCouponCategoryFindSkuSearchString"),null,false));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nl.get("eCouponCategoryFindName"),null,false));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)nl.get("eCouponCategoryFindShortDesc"),null,false));
out.write("\r\n");
out.print(comm.endDlistRow());
out.write("\r\n");

if (iEnd > iResultCount) iEnd = iResultCount;
if (results != null) {
    for (int i = 0; i < results.length; i++) {
        CategoryDataBean result = results[i];
        // Each category bean is activated on its own so that its description is loaded before its
        // name and short description are read.
        DataBeanManager.activate(result, request);
out.write("\r\n");
out.print(comm.startDlistRow(iColor));
out.write("\r\n");
out.print(comm.addDlistCheck(result.getIdentifier(),"none",result.getCategoryId()));
out.write("\r\n");
// Identifier, name and short description are passed through toHTML before being placed in the
// cells.
out.print(comm.addDlistColumn(UIUtil.toHTML(result.getIdentifier()),"none"));
out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(result.getDescription().getName()),"none"));
out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(result.getDescription().getShortDescription()),"none"));
out.write("\r\n");
out.print(comm.endDlistRow());
out.write("\r\n");

            // Flips the row style between 1 and 2, so adjacent rows alternate.
            if (iColor == 1) {
                iColor = 2;
            } else {
                iColor = 1;
            }
        }
    }
out.write("\r\n");
out.print(comm.endDlistTable());
out.write("\r\n");

// The empty-result message depends on the total count, not on results, so it also appears when the
// search itself failed and the count reads 0.
if (iResultCount == 0) {
out.write("\r\n<P><P>\r\n");
out.print((String)nl.get("eCouponCategorySearchEmpty"));
out.write("\r\n");

}
// After the table is written, the script tells the parent frame to finish loading and gives it the
// total match count.
out.write("\r\n</form>\r\n<script>\r\nparent.loadFrames();\r\nparent.afterLoads();\r\nparent.setResultssize(");
out.print(iResultCount);
out.write(");\r\n</script>\r\n\r\n</body>\r\n</html>\r\n\r\n");

}

      
  } catch( java.lang.Throwable t ) {
    // Buffered output is discarded before the page context handles the error, so partly written
    // HTML is not sent ahead of the error output.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    while (!_jspx_bodyTags.empty()) ((Tag)_jspx_bodyTags.pop()).release();
    // The page context goes back to the factory on every path, including after an error.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
