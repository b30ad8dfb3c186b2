/*
 * Renders the product list panel of a coupon wizard's purchase-condition step as an HTML page. It
 * takes the CommandContext from a request attribute and the action name from the ActionXMLFile
 * parameter. ResourceDirectory turns these into an action table and a locale-specific string
 * table. Those values are printed into the head, into page scripts that keep the product list in
 * the parent frames, and into a dynamic list of SKU and quantity rows. Any Throwable clears the
 * buffer and goes to the page context's error handling, and the finally block always releases the
 * page context.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _eCouponWizardProduct extends HttpJspBase {


    static final String fHeader = "";


  /**
   * Static, so one flag is shared by every instance of this page class; it turns true after the
   * first request runs _jspx_init.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time init step does no work.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These start as null outside the try so that catch and finally can tell how far setup got
    // before a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    // tag handlers still held when the page ends
    Stack stack = new Stack();

    try {

      // The outer test skips the lock on every later request, and the inner test under the lock
      // stops two first requests from both running init.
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
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n");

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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // This replaces the ISO-8859-1 content type set earlier, while the output written so far
      // still sits in the 8192-byte buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n");

// If the attribute is absent, the getLocale call throws NullPointerException, which the catch
// below hands to handlePageException.
CommandContext cmdContext =  (CommandContext)request.getAttribute("CommandContext");

Locale locale = cmdContext.getLocale();

// The scripts below reload this panel with ActionXMLFile=eCoupon.eCouponProduct, so that is the
// key looked up here; its nested "action" table supplies resourceBundle, scrollcontrol and
// formName.
String id = request.getParameter("ActionXMLFile");
String ResourceBundle = null;
Hashtable action = (Hashtable)ResourceDirectory.lookup(id);
action = (Hashtable) action.get("action");


ResourceBundle = (String)action.get("resourceBundle");

// nls maps message keys to text for the request's locale; every label on the page comes from it.
Hashtable nls = (Hashtable)ResourceDirectory.lookup(ResourceBundle, locale);


cmdContext.getStoreId();
cmdContext.getLanguageId().toString();

// The string holds two no-cache META tags and a stylesheet link for the locale, and it is printed
// first inside HEAD.
String metaHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) + "' type='text/css'>";

      out.write("\r\n\r\n<HEAD>\r\n");
      out.print(metaHeader);
      out.write("\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n\r\n");
      	    // scrollcontrol is optional, and its "title" entry is a key into nls, not the title
      	    // text; if nls lacks that key, get returns null and toString throws.
      	    Hashtable mvtext = (Hashtable)action.get("scrollcontrol");
      if ( mvtext != null)  {
          String mstemp = (String) mvtext.get("title");
      out.write("\r\n           <TITLE>");
      out.print(UIUtil.toHTML(nls.get(mstemp).toString()));
      out.write("</TITLE>\r\n");
      }
      // initializeState restores saved tab states and keeps the stored product list unless the
      // purchase condition type changed since the last visit. addProductAction saves the model and
      // data to top and opens the add-products dialog only while the list has 15 or fewer entries.
      out.write("\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n//global var to get the selected currency\r\nvar fCurr=parent.parent.get(\"eCouponCurr\");\r\n\r\n// TO DO make sure U r not allowed to click on NEXT button until u r having at least one purchase condition\r\nfunction initializeState()\r\n{\r\n\t//\r\n\t// initialize states of the tabs of the wizard branch\r\n\t//\r\n\tif (top.getData(\"eCouponPageArray\") != null) {\r\n\t\tparent.parent.pageArray = top.getData(\"eCouponPageArray\");\r\n\t\tparent.parent.TABS.location.reload();\r\n\t\ttop.saveData(null, \"eCouponPageArray\");\r\n\t}\r\n\r\n  //alertDialog(\" Inside initilaize and checking in product exists or not\");\r\n  if(top.getData(\"product\")) {\r\n  //alertDialog(\"already has product\");\r\n    if(purchaseConditionChange()) {\r\n      //alertDialog(\"Purchase Condition Changed\");\r\n      parent.parent.put(\"product\",\"\");\r\n      top.saveData(\"\",\"product\");\r\n    }\r\n    else {\r\n      //alertDialog(\"Save product info onto parent\");\r\n      parent.parent.put(\"product\",top.getData(\"product\"));\r\n    }\r\n  }\r\n  //alertDialog(\" Save purchase Cond\");\r\n  parent.parent.put(\"oldPurchaseConditionType\",parent.parent.get(\"purchaseConditionType\",null));\r\n}\r\n\r\n// This is function is to detemine if the user have navigate back to previous\r\n//panel and change anything which may affect the range.\r\nfunction purchaseConditionChange()\r\n{\r\n   if(parent.parent.get(\"oldPurchaseConditionType\"))\r\n   {\r\n   \tif(parent.parent.get(\"oldPurchaseConditionType\") != parent.parent.get(\"purchaseConditionType\")) {\r\n\treturn true;\r\n\t}\r\n   }\r\n   return false;\r\n}\r\n\r\nfunction addProductAction()\r\n{\r\n  var products=new Array();\r\n  products=parent.parent.get(\"product\",\"\");\r\n  //TO DO limiting the number of product to display to 15\r\n  if(products.length<=15) {\r\n     top.saveModel(parent.parent.model);\r\n     top.saveData(products,\"product\");\r\n     top.saveData(parent.parent.get(\"purchaseConditionType\"),\"purchaseConditionType\");\r\n     top.saveData(parent.parent.get(\"eCouponCurr\"),\"eCouponCurr\");\r\n     //top.showContent(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=eCoupon.eCouponProductAdd\");\r\n\r\n\t//\r\n\t// save the panel settings\r\n\t//\r\n\ttop.setReturningPanel(\"eCouponProductPurchaseCondition\");\r\n\r\n\t//\r\n\t// save the states of the tabs of the wizard branch\r\n\t//\r\n\ttop.saveData(parent.parent.pageArray, \"eCouponPageArray\");\r\n\r\n\t//\r\n\t// go to the add products panels\r\n\t//\r\n\tvar url = \"/webapp/wcs/tools/servlet/DialogView?XMLFile=eCoupon.eCouponProductAdd\";\r\n\ttop.setContent(\"");
      // The same title key fills the dialog title for setContent and the H1 heading.
      out.print(nls.get("eCouponProductPurchaseCondition_title"));
      out.write("\", url, true);\r\n\r\n     //parent.parent.location.replace(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=eCoupon.eCouponProductAdd\");\r\n     parent.parent.put(\"visitedProductPurchaseForm\",true);\r\n     parent.parent.setContentFrameLoaded(true);\r\n  }\r\n  else {\r\n     \tparent.alertDialog('");
      // toJavaScript escapes the message so it can sit inside the single-quoted alertDialog
      // argument.
      out.print(UIUtil.toJavaScript(nls.get("eCouponProductListTooManyMsg").toString()));
      // In performDelete only the first checked index is removed: with products [A,B,C] and index
      // 1, the loops copy A, then C, giving [A,C] before the list frame reloads.
      out.write("');\r\n  }\r\n}\r\nfunction performDelete() {\r\n\t//alertDialog(\" performing delete\");\r\n\tvar checkedProducts = new Array();\r\n\tcheckedProducts = parent.getChecked();\r\n\t//alertDialog(\"checked prod = \" + checkedProducts);\r\n\r\n\tvar products = parent.parent.get(\"product\",\"\");\r\n\tvar index=checkedProducts[0];\r\n\tvar newProducts=new Array();\r\n\tfor(var i=0;i<index;i++)\r\n\t\tnewProducts[i]=products[i];\r\n\tfor(var i=eval(index)+1;i<products.length;i++)\r\n\t\tnewProducts[i-1]=products[i];\r\n\r\n\ttop.saveData(newProducts,\"product\");\r\n\t//alertDialog(\"redirecting to URL\");\r\n\tparent.removeEntry(index);\r\n\r\n        //top.showContent(\"/webapp/wcs/tools/servlet/eCouponWizProductView?ActionXMLFile=eCoupon.eCouponProduct\");\r\n        parent.basefrm.location.href= \"/webapp/wcs/tools/servlet/eCouponWizProductView?ActionXMLFile=eCoupon.eCouponProduct\";\r\n}\r\nfunction onLoad() {\r\n  parent.loadFrames();\r\n}\r\n\r\n</script>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n</HEAD>\r\n<BODY class=\"content_list\" onload=\"onLoad();\">\r\n<H1>");
      out.print(nls.get("eCouponProductPurchaseCondition_title"));
      out.write("</H1>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\ninitializeState();\r\n</script>\r\n\r\n<FORM NAME=\"");
      // The form name comes from the action table, not from nls.
      out.print((String)action.get("formName"));
      out.write("\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nstartDlistTable('");
      // startDlistTable and the other Dlist calls come from dynamiclist.js, loaded in the page
      // head.
      out.print(UIUtil.toJavaScript((String)nls.get("eCouponProductTblMsg")));
      out.write("');\r\nstartDlistRowHeading();\r\naddDlistColumnHeading(\"\",false);\r\naddDlistColumnHeading('");
      out.print(UIUtil.toJavaScript((String)nls.get("eCouponProductSKU")));
      out.write("', null, false);\r\naddDlistColumnHeading('");
      out.print(UIUtil.toJavaScript((String)nls.get("eCouponProductQty")));
      // The quantity heading is built in JavaScript by joining the quantity label and the by-unit
      // label.
      out.write("'+'");
      out.print(UIUtil.toJavaScript((String)nls.get("byUnit")));
      // Rows are drawn only when purchaseConditionType evaluates to 0, and rowColor alternates 1,
      // 2, 1 for each product.
      out.write("', null, false);\r\nendDlistRow();\r\n//alertDialog(\"Added First Row\");\r\n  if(eval(parent.parent.get(\"purchaseConditionType\"))==0)\r\n   {\r\n      //alertDialog(\" product purchase condition\");\r\n      var products=new Array();\r\n      var rowColor = 1;\r\n      if(parent.parent.get(\"product\")!=null)\r\n      {\r\n\tproducts=parent.parent.get(\"product\");\r\n      \t//alertDialog(\" product length = \"+products.length);\r\n      \tfor (var i=0; i < products.length; i++)\r\n      \t{\r\n\t \tstartDlistRow(rowColor);\r\n         \taddDlistCheck(i);\r\n\t\t//alertDialog(\"Product SKU=\" +products[i].productSKU);\r\n         \taddDlistColumn(products[i].productSKU);\r\n\t\t//alertDialog(\"Product Qty=\" +products[i].qty);\r\n         \taddDlistColumn(products[i].qty);\r\n\t\tendDlistRow();\r\n\t\tif (rowColor == 1)\r\n            \t\trowColor = 2;\r\n         \telse\r\n            \t\trowColor = 1\r\n      }\r\n    }\r\n  }\r\n endDlistTable();\r\n</script>\r\n</FORM>\r\n<script>\r\nvar products=parent.parent.get(\"product\");\r\nif(!products || products.length==0) {\r\n   \tdocument.write('<P>");
      // This message is written only when the product list is missing or empty.
      out.print(UIUtil.toJavaScript((String)nls.get("eCouponNoProduct")));
      out.write("</P>');\r\n     }\r\n   parent.parent.put(\"visitedProductPurchaseForm\",true);\r\n   parent.parent.setContentFrameLoaded(true);\r\n   parent.loadFrames();\r\n   parent.afterLoads();\r\n   parent.setButtonPos('0px','42px');\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // The buffer is cleared only if one exists, so partial page text is not sent ahead of the
      // error output.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the failure happened before getPageContext returned, pageContext is null and the
      // Throwable goes no further.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Any tag handler left on the stack is released before the request ends.
      while (!stack.empty()) {
        ((Tag) stack.pop()).release();
      }
      // The page context goes back to the factory after every request, whether it failed or not.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
