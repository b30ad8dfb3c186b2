/*
 * Renders a product search results page: it reads the command context from the request, looks up a
 * localized string table, gets or creates a request-scoped search bean, fills its criteria from
 * request parameters and the context's locale, language and store, and calls populate before
 * reading the result array. Rows from startindex up to startindex plus listsize are written as
 * checkbox rows, each with a hidden SKU field. The page's script copies checked item ids and SKUs
 * into the top frame's model and goes back. Exceptions in the search and render block are written
 * into the page, and any other Throwable goes to handlePageException.
 */
package org.apache.jsp;

import com.ibm.commerce.inventory.beans.ItemSearchResultDataBean;
import com.ibm.commerce.inventory.beans.ItemSpecSearchResultListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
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

public class _ProductSearch extends HttpJspBase{

  /**
   * Static flag shared by every instance; it is tested once outside and once inside the
   * synchronized block so that _jspx_init runs only once.
   */
  static private boolean _jspx_inited = false;
  /**
   * Empty, so the guarded startup block only sets the flag.
   */
  public final void _jspx_init() throws JspException{
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
                  throws java.io.IOException, ServletException{
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Stack _jspx_tagStack = new Stack();
    try{
      if (_jspx_inited == false){
        synchronized (this){
          if (_jspx_inited == false){
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Empty error page URL, session enabled, an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

  out.write("<!-- ========================================================================\r\n  Licensed Materials - Property of IBM\r\n\r\n  5724-A18\r\n\r\n  (c) Copyright IBM Corp. 2001, 2002\r\n\r\n  US Government Users Restricted Rights - Use, duplication or\r\n  disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n   -------------------------------------------------------------------\r\n\r\n ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

  out.write("\r\n\r\n");

  out.write("<!-- ========================================================================\r\n  Licensed Materials - Property of IBM\r\n   \r\n  5724-A18\r\n   \r\n  (c) Copyright IBM Corp. 2001, 2002\r\n   \r\n  US Government Users Restricted Rights - Use, duplication or\r\n  disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n  -------------------------------------------------------------------\r\n   common.jsp\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

  out.write("\r\n");

   response.setContentType( "text/html;charset=UTF-8" );

  out.write("\r\n\r\n");

		      // Without a CommandContext attribute the method returns early, so the page holds
		      // only the header text already written.
		      com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

	       // make sure command context is available
	       if (commandContext == null) {
		        System.out.println("commandContext is null");
      return;
	       }
	       // find the appropriate resource bundle
	       Hashtable reportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());

	       if (reportStrings == null) {
	          System.out.println("!!!! Reports resouces bundle is null");
	       }

	       // Head markup: no-cache and a past expiry date make browsers refetch, followed by the
	       // locale's stylesheet link and a 300px selectWidth class.
	       String meta = "";
	       String cssFile = UIUtil.getCSSFile(commandContext.getLocale());
	       String style = "   <STYLE type=\"text/css\">\n";
	       style += "      .selectWidth {width:300px;}\n";
	       style += "   </STYLE>";
	       meta  ="<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n   ";
           meta += "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n   ";
           meta += "<link rel=stylesheet href=" + cssFile + " type=\"text/css\">\n";
           meta += style;	

  out.write("\r\n\r\n\r\n");

  out.write("\r\n\r\n   ");

   ItemSpecSearchResultListDataBean searchDataBean = null; 
  
   boolean created = false;
  
     // Locking the request makes the check and the creation of the request-scoped bean one step
     // for that request, so a single bean is stored under mySearchDataBean.
     synchronized(request) {
       searchDataBean = (ItemSpecSearchResultListDataBean)pageContext.getAttribute("mySearchDataBean",PageContext.REQUEST_SCOPE);
       
		
       if (null == searchDataBean) {
         created = true;
         try {
           // Created by name through the page's class loader; any failure other than a missing
           // class becomes a ServletException.
           searchDataBean = (ItemSpecSearchResultListDataBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.inventory.beans.ItemSpecSearchResultListDataBean");
         } catch (ClassNotFoundException exc) {
           throw new InstantiationException(exc.getMessage());
         } catch (Exception exc) {
		     	 throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ItemSpecSearchResultListDataBean", exc);
         }//end of try-catch
		
         pageContext.setAttribute("mySearchDataBean", searchDataBean, PageContext.REQUEST_SCOPE);
       }
     } // end of synchronized
  
     // Only a newly created bean is introspected, which copies request parameters that match bean
     // property names onto it; a bean that already exists keeps its values.
     if (created) {
		
  out.write("\r\n      ");
	org.apache.jasper.runtime.JspRuntimeLibrary.introspect(pageContext.findAttribute("mySearchDataBean"), request);
  out.write("\r\n      ");
	
	
  out.write("\r\n   ");
     } 
     
  out.write("\r\n\r\n   ");
   
	// Read again from the same request attribute, so this is the object that was null-checked
	// above.
	commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
    try{
     
     				
     	// Search criteria and their matching type parameters are passed to the bean as given, so
     	// any that are absent are set as null.
     	String sku = request.getParameter("srSku");
     	String shortDescription = request.getParameter("srShort");
              
     	String skuType = request.getParameter("srSkuType");
     	String shortDescriptionType = request.getParameter("srShortType");
              
     	Locale locale = commandContext.getLocale();
     	searchDataBean.setLocale(locale);
     
     	// Language and store ids are turned into strings, so a null id throws here and is handled
     	// by the catch below.
     	searchDataBean.setLanguageId(commandContext.getLanguageId().toString());
     	searchDataBean.setStoreentId(commandContext.getStoreId().toString());
              
     	searchDataBean.setShortDescription(shortDescription);
     	searchDataBean.setShortDescriptionType(shortDescriptionType);
     	searchDataBean.setPartNumber(sku);
     	searchDataBean.setPartNumberType(skuType);
                             
     	// populate the data bean
     	searchDataBean.populate();           
     	
     	// A null result array is counted as zero results.
     	ItemSearchResultDataBean searchResult[] = searchDataBean.getItemSearchResultList();
	     
     	int searchResultLength = 0;
     	if(searchResult != null){
     		searchResultLength = searchResult.length;
     	}
     	
	 	
  out.write("\r\n\r\n<HTML lang=\"");
  out.print(locale.getLanguage());
  out.write("\">\r\n<HEAD>\r\n   ");
  out.print(meta);
  out.write("\r\n\r\n   <TITLE>");
  out.print(reportStrings.get("ProductSearchBrowserTitle"));
  out.write("</TITLE>\r\n\r\n\r\n</HEAD>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\n   function onLoad() {\r\n      parent.loadFrames()\r\n   }\r\n\r\n   function performAdd() {\r\n\r\n      var currElement;\r\n      var skuArray = new Array();\r\n      var idArray = new Array();\r\n      for (var i=0; i<document.productSearchForm.elements.length; i++) {\r\n         currElement = document.productSearchForm.elements[i];\r\n         if (currElement.type == 'checkbox' && currElement.checked && currElement.name != 'select_deselect') {\r\n\t    var hiddenSku = document.productSearchForm.elements[i+1];\r\n            skuArray[skuArray.length] = hiddenSku.value;\r\n            idArray[idArray.length] = currElement.name;\r\n         }\r\n      }\r\n\r\n      var topModel = top.getModel(1);\r\n      topModel[\"productSearchSkuArray\"] = skuArray;\r\n      topModel[\"productSearchIdArray\"] = idArray;\r\n      top.goBack();\r\n   }\r\n\r\n   function performCancel() {\r\n      var url = '/webapp/wcs/tools/servlet/DialogView?XMLFile=reporting.ProductFindDialog';\r\n      parent.location.replace(url);\r\n   }\r\n\r\n</SCRIPT>\r\n\r\n<BODY onload=\"JavaScript:onLoad();\" class=\"content\">\r\n\r\n");
       
          JSPHelper jspHelper = new JSPHelper(request);
      	  
          int color = 1;
		  // A missing or non-numeric startindex or listsize throws NumberFormatException, and a
		  // listsize of 0 makes the division below throw ArithmeticException; both go to the catch
		  // below.
		  int startIndex = Integer.parseInt(jspHelper.getParameter("startindex"));
	      int listSize = Integer.parseInt(jspHelper.getParameter("listsize"));
	      int endIndex = startIndex + listSize;
	      // Integer division, e.g. 45 results with listsize 10 gives 4, which is passed to the
	      // control panel.
	      int pageCurrent = searchResultLength / listSize;
	      
	      // Clamps the page end to the result count, e.g. startindex 40 and listsize 10 give 50,
	      // cut to 45, so rows 40 to 44 are shown; a start at or past the count shows no rows.
	      if (endIndex >= searchResultLength) {
	         endIndex = searchResultLength;
	      }
	    
  out.write("\r\n\r\n");
  out.print(comm.addControlPanel("reporting.ProductSearchMultiple", pageCurrent, searchResultLength, commandContext.getLocale()));
  out.write("\r\n\r\n<FORM NAME=\"productSearchForm\" action=\"ProductSearchView\" method=\"POST\">\r\n  ");
  out.print(comm.startDlistTable((String)reportStrings.get("ProductSearchSummary")));
  out.write("\r\n\r\n    ");
  out.print(comm.startDlistRowHeading());
  out.write("\r\n      ");
  out.print(comm.addDlistCheckHeading());
  out.write("\r\n      ");
  out.print(comm.addDlistColumnHeading((String)reportStrings.get("productFindSkuSearchString"), null, false, "30%"));
  out.write("\r\n      ");
  out.print(comm.addDlistColumnHeading((String)reportStrings.get("productFindShortDesc"), null, false, "70%"));
  out.write("\r\n    ");
  out.print(comm.endDlistRow());
  out.write("\r\n\r\n\r\n    ");

    // Writes one table row for each result on the current page.
    for (int i = startIndex; i < endIndex; i++) {
      ItemSearchResultDataBean dataBean;
      dataBean = (ItemSearchResultDataBean)searchResult[i];
    
  out.write("\r\n    ");
  out.print(comm.startDlistRow(color));
  out.write("\r\n      ");
  // The checkbox is named by the item spec id, and the hidden Sku input comes right after it,
  // which performAdd depends on when it reads elements[i+1].
  out.print(comm.addDlistCheck(UIUtil.toHTML(dataBean.getItemSpcId()), "none"));
  out.write("\r\n      <INPUT TYPE=HIDDEN NAME=\"Sku\" VALUE=\"");
  out.print(UIUtil.toHTML(dataBean.getPartNumber()));
  out.write("\"> </INPUT>\r\n      ");
  out.print(comm.addDlistColumn(UIUtil.toHTML(dataBean.getPartNumber()), "none"));
  out.write("\r\n      ");
  out.print(comm.addDlistColumn(UIUtil.toHTML(dataBean.getShortDescription()), "none"));
  out.write("\r\n    ");
  out.print(comm.endDlistRow());
  out.write("\r\n\r\n\r\n    ");

      // Switches between styles 1 and 2 so that adjacent rows differ.
      if (color == 1) {
        color = 2;
      } else {
        color = 1;
      }
    
  out.write("\r\n\r\n    ");

    }
    
  out.write("\r\n\r\n\r\n  ");
  out.print(comm.endDlistTable());
  out.write("\r\n\r\n");

  // With no results, the empty table is followed by the localized message.
  if (searchResultLength == 0) {
  
  out.write("\r\n  <P><P>\r\n  ");
  out.print(reportStrings.get("ProductSearchEmpty"));
  out.write("\r\n");

  }
  
  // Reports the total result count to the parent frame, not the number of rows on this page.
  out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n  parent.afterLoads();\r\n  parent.setResultssize(");
  out.print(searchResultLength);
  out.write(");\r\n  // -->\r\n</SCRIPT>\r\n\r\n");

    }catch (Exception e) {
      // The exception's text goes into the HTML; the form close and trailing script below are
      // still written afterwards.
      out.println(e);
      
  out.write("\r\n      e.printStackTrace();\r\n");
 
    }
    
  // document.all is true only in older Internet Explorer, which calls onLoad again from here as
  // well as from the body onload.
  out.write("\r\n\r\n</FORM>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n  onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n");
  }catch(Throwable t){
    // Discards buffered output that has not yet been flushed, so the error page does not follow a
    // partial page.
    if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
}
    if (pageContext != null) pageContext.handlePageException(t);
  }finally{
      // Releases any tag handlers left on the stack; this page pushes none.
      while(!_jspx_tagStack.empty()){
        ((Tag)_jspx_tagStack.pop()).release();
      }
      // Returns the page context to the factory whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
