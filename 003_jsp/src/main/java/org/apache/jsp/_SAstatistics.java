/*
 * Renders a commerce tools page that lists sales-assistant statistics for the current store, or
 * hands off to a remote statistics host. It reads the command context, locale and store from the
 * request, then loads the `paStats` resource bundle. It compares the configured web server host
 * name with the `BusinessIntelligence` `StatisticsSource` setting. On a first request to a host
 * other than the statistics source, it emits a script that reopens the view on that source host.
 * Otherwise it activates a statistics list data bean and writes one table row per statistics bean,
 * plus a total row.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.pa.stats.SalesAssistantStatisticsBean;
import com.ibm.commerce.pa.stats.SalesAssistantStatisticsListDataBean;
import com.ibm.commerce.server.ConfigProperties;
import com.ibm.commerce.server.ServerConfiguration;
import com.ibm.commerce.server.ServletHelper;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;
import org.apache.jasper.runtime.JspRuntimeLibrary;

//*************************************************************************
//**                         Servlet Support Class
//*************************************************************************
public class _SAstatistics extends HttpJspBase {

  static final String fHeader = "";

  /**
   * The flag is static, so once any instance has run `_jspx_init`, the double-checked block at the
   * start of `_jspService` is skipped by every later request.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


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
      // Gets a page context with no session, an 8192-byte output buffer and autoflush on, so
      // output is sent in chunks once the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write(" <!-- ========================================================================\r\n  Licensed Materials - Property of IBM\r\n\r\n  5724-A18\r\n\r\n  (c)  Copyright  IBM Corp.  2000.      All Rights Reserved\r\n\r\n  US Government Users Restricted Rights - Use, duplication or\r\n  disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n\r\n    ");
      out.write("\r\n\r\n   ");
      out.write(" \r\n    \r\n    ");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
// Page setup
       	
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
 
      // An `Expires` date of 0 is the start of the epoch, so together with the two no-cache
      // headers the browser treats the page as already stale and refetches it each time.
      response.setDateHeader("Expires",0);
      out.write("\r\n");
 
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write(" \r\n    \r\n");

	// Pick up commandContext
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	// Without a command context there is no locale or store, so the page stops here. Only the
	// header text written so far is sent, and the `finally` block still releases the page context.
	if (commandContext == null)     {
	  System.out.println("commandContext is null");
	  return;
	}
                    
    // Get the locale
    Locale locale = commandContext.getLocale();
  
    // Use the default locale if necessary
    if (locale == null) {
      locale = Locale.getDefault();
    }

    // Pick up storeId and check if campaign resource bundle is null
    Integer storeId = commandContext.getStoreId();
  
    // Check for loaded Campaigns resource bundle
    String resources = "campaigns.campaignsRB";
    // A null bundle is only logged; nothing below reads `campaignsRB`.
    Hashtable campaignsRB = (Hashtable) ResourceDirectory.lookup(resources, commandContext.getLocale());
    if (campaignsRB == null)  {
      System.out.println("!!!! Campaigns resouces bundle is null");
    }
       
	String language = "com.ibm.commerce.tools.pa.properties.paStats";
	// `ResourceBundle.getBundle` throws `MissingResourceException` when no bundle matches. Like
	// every other exception in this method, it reaches the outer catch and `handlePageException`.
	ResourceBundle  bundle = ResourceBundle.getBundle(language, locale);
  
    // Extract request parameters
	ServletHelper.extractRequestParameters(request);

	// A missing or empty parameter is treated as "false", so only an explicit "true" (compared
	// ignoring case below) marks a request that has already been forwarded.
	String redirected = request.getParameter("redirected");

	if ((redirected == null) || 
		(redirected.length() == 0)) {
		redirected = "false";
	}

	String hostname = ConfigProperties.singleton().getValue("WebServer/HostName");
	Hashtable webAppProperties = (Hashtable)XMLUtil.processNode(ServerConfiguration.singleton().getConfigCache("CommerceAccelerator"));
	Hashtable BIsource = (Hashtable) webAppProperties.get("BusinessIntelligence");
  	String statisticsSource = (String)  BIsource.get("StatisticsSource");

	boolean redirect = (redirected.equalsIgnoreCase("true"));
	// A redirect is needed whenever this server's host name differs from the statistics source.
	// For example, "hostA" against "HOSTA" counts as equal, so `doRedirect` is false.
	boolean doRedirect  = (!(hostname.equalsIgnoreCase(statisticsSource)));

   

      out.write("    \r\n\r\n\r\n<html>\r\n<head>\r\n\r\n   ");
 // Bidi parms
  out.print("");
      out.write("\r\n   <link rel=\"stylesheet\" href=\"");
      out.print( UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\"> \r\n\r\n   <TITLE>");
      out.print(bundle.getString("saStatsBrowserTitle"));
      out.write("</TITLE>\r\n   \r\n   \r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!-- hide script from old browsers\r\n   \r\nfunction getHelp () {\r\n\r\n\treturn \"MC.productAdvisor.sastatistics.Help\";\r\n}   \r\n");

// This holds on the first visit to a non-source host. The emitted `redirect()` function builds an
// https URL to `CampaignCheckUser` on the statistics source, passing `productionServer`,
// `remoteURL`, `redirected=true` and `storeId`. Because that forwarded request carries
// `redirected=true`, it skips this branch on the remote host.
if ((redirect == false) && (doRedirect == true)) {

      out.write("\r\n\r\n\r\nfunction redirect() {\r\n\r\n  var css = top.getCSSFile();\r\n  document.writeln(\"<link rel=stylesheet href='\" + css + \"' type='text/css'>\");\r\n\r\n  var redirected = ");
      // Emit the parsed flag rather than the raw request parameter
      out.print(redirect);
      out.write(";\r\n  var hostname = \"");
      out.print(hostname);
      out.write("\";\r\n  var statisticsSource = \"");
      out.print(statisticsSource);
      out.write("\";\r\n  var statsURL = \"");
      out.print("/webapp/wcs/tools/servlet/SAstatisticsView");
      out.write("\";\r\n  var storeId = \"");
      out.print(storeId);
      out.write("\";\r\n\t  \r\n  //top.setContentRemoteAccess(true);\r\n  top.setRemoteHelp(\"MC.productAdvisor.sastatistics.Help\");\r\n\r\n\t      \r\n  url = \"https://\" + statisticsSource + \"");
      out.print("/webapp/wcs/tools/servlet/CampaignCheckUser?intv_id=");
      out.write("\"+ \"&\" \r\n\t        +\"");
      out.print("productionServer");
      out.write("\" + \"=\" + statisticsSource + \"&\"\r\n\t        + \"");
      out.print("remoteURL");
      out.write("\" + \"=\" + statsURL + \"&\" \r\n\t        + \"");
      out.print("redirected");
      out.write("=true\" + \"&\" \r\n\t        + \"");
      out.print("storeId");
      out.write("\" + \"=\" + storeId;\r\n\t        \t         \r\n  if (top.setContent)      {\r\n  \r\n     top.setContent(\"");
      // The localized title plus " @ " and the source host is passed through `UIUtil.toJavaScript`
      // because it is placed inside a JavaScript string literal.
      out.print( UIUtil.toJavaScript(bundle.getString("saStatsBrowserTitle") +" @ "+statisticsSource ));
      // `top.setContent` is used when the enclosing frame provides it. Otherwise
      // `parent.location.replace` loads the URL without adding a history entry.
      out.write("\", url, true);\r\n  }    else     {\r\n  \r\n     parent.location.replace(url);\r\n  }\r\n}\r\n--> \r\n</script>\r\n</head>\r\n\r\n<BODY ONLOAD=\"redirect()\" class=\"content_list\">\r\n");

} else {

      // Both branches must close the script and head elements opened at the `getHelp` function;
      // this one does so with a plain body and no `onload` handler.
      out.write("\r\n--> \r\n</script>\r\n</head>\r\n<BODY>\r\n\r\n");

}

      out.write("\r\n\r\n");

	// Populate list data bean
  	SalesAssistantStatisticsListDataBean statsListBean = null;
  	boolean beanCreated = false;
  	// Page scope starts empty for each request, so the lookup normally finds nothing and a new
  	// bean is instantiated and stored under `saStatsListBean`.
  	synchronized (pageContext) {
  		statsListBean = (SalesAssistantStatisticsListDataBean) pageContext.getAttribute("saStatsListBean", PageContext.PAGE_SCOPE);
  		if (statsListBean == null) {
  			beanCreated = true;
  			try {
    			statsListBean = (SalesAssistantStatisticsListDataBean) Beans.instantiate(getClass().getClassLoader(),
                  "com.ibm.commerce.pa.stats.SalesAssistantStatisticsListDataBean");
      		}
  			catch (ClassNotFoundException exc) {
    			// A `ClassNotFoundException` is rethrown as an `InstantiationException`. Any other
    			// failure is wrapped in a `ServletException`, and both reach the outer `Throwable`
    			// handler.
    			throw new InstantiationException(exc.getMessage());
      		}
      		catch (Exception exc) {
    			throw new ServletException(" Cannot create bean of class com.ibm.commerce.pa.stats.SalesAssistantStatisticsListDataBean", exc);
      		}
      		pageContext.setAttribute("saStatsListBean", statsListBean, PageContext.PAGE_SCOPE);
  		}
  	}
  	if (beanCreated) {
    		out.write("\r\n   ");
    		// Request parameters that match bean properties are copied onto the bean first, so
    		// they are in place before `DataBeanManager.activate` populates it.
    		JspRuntimeLibrary.introspect(pageContext.findAttribute("saStatsListBean"), request);
    		out.write("\r\n   ");
    		DataBeanManager.activate(statsListBean, request);
    		out.write("\r\n");
  	}

      out.write("\r\n\r\n\r\n\r\n<br>\r\n<br>\r\n<br>\r\n\r\n\r\n\r\n");

// This test reduces to "not redirected and `doRedirect`", the same case as the script branch
// above. The local page then shows only a heading naming the remote source, while the bean has
// still been activated.
if ((redirect == false) && (redirect == true || doRedirect  == true)) {

      out.write("\r\n\r\n<h1> ");
      out.print(bundle.getString("remoteStatistics") + "&nbsp;"+statisticsSource);
      out.write(" </h1>\r\n\r\n");

} else	{
	// Any exception while reading or printing the list, including a null list, is only printed to
	// standard output. Rows already written stay in the output, and the closing body tags are
	// still appended.
	try {
	
		SalesAssistantStatisticsBean[] userList = (SalesAssistantStatisticsBean[])statsListBean.getStatsDataBeanList();
		// An empty list shows the `noDataFound` heading instead of a table.
		if (userList.length > 0 ) {
	
 	   		
      out.write("\r\n\t<TABLE class=\"list\" width='100%'>\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t  <CAPTION><h1>");
      // The caption text from the bundle is passed with the store name to
      // `CampaignUtil.substitute` to fill in the store.
      out.print(CampaignUtil.substitute(bundle.getString("saStatsTableCaption"), statsListBean.getStoreName()));
      out.write("</h1></CAPTION>\r\n\t   <TR class=\"list_roles\">\r\n\t\t<TD  width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t   \t\t <TD class=\"list_header\" align='left'>");
      out.print(bundle.getString("categoryId"));
      out.write("</TH>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>   \t\t \r\n\t   \t\t \r\n\t\t<TD>\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">   \t\t \r\n\t\t\t<TD class=\"list_header\" align='left' nowrap>");
      out.print(bundle.getString("categoryName"));
      out.write("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>    \r\n\t    \r\n\t      \t<TD width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t    \t\t<TD class=\"list_header\" align='left'>");
      out.print(bundle.getString("type"));
      out.write("</TD>\r\n\t    \t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t    \r\n\t\t<TD>\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t    \t\t<TD class=\"list_header\" align='left' nowrap>");
      out.print(bundle.getString("treeId"));
      out.write("</TD>\r\n\t    \t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t    \r\n\t\t<TD  width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t    \t\t<TD class=\"list_header\" align='left'>");
      out.print(bundle.getString("conceptId"));
      out.write("</TD>\r\n\t    \t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t    \r\n\t      \t<TD>\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t    \t\t<TD class=\"list_header\" align='left' nowrap>");
      out.print(bundle.getString("parentConceptId"));
      out.write("</TD>    \r\n\t    \t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t    \r\n\t     \t<TD>\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t    \t\t<TD class=\"list_header\" align='left' nowrap>");
      out.print(bundle.getString("conceptName"));
      out.write("</TD>\r\n\t    \t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t    \r\n\t      \t<TD  width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">\r\n\t    \t\t<TD class=\"list_header\" align='left' width=\"5%\">");
      out.print(bundle.getString("count"));
      out.write("</TD>\r\n\t    \t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t  </TR>\r\n\t\r\n\t");

	// `classString` and `answerString` are reassigned for every row, so these starting values only
	// matter if the list were empty, and then this block is not reached.
	String classString = "list_row1";  
	String answerString = "right";
	// The concept type of each bean is compared with this localized bundle text, so the row
	// styling depends on the current locale's `answerConcept` value.
	String answerConcept = bundle.getString("answerConcept"); 
	int totalCount = 0;    	
    for(int i = 0; i < userList.length; i++)   {	
        SalesAssistantStatisticsBean statsBean = userList[i];
        // Counts are summed as ints while the rows are written. For example, counts 3, 5 and 2
        // produce a total of 10 in the final row.
        totalCount += statsBean.getSaCountAsInteger().intValue();

        // A row whose concept type equals `answerConcept` gets the `list_row1` style and a
        // right-aligned concept name. Every other row gets `list_row2` and left alignment.
        if (!statsBean.getConceptType().equals(answerConcept)) {
        	classString = "list_row2";	
        	answerString = "left";
       	} else {
        	classString = "list_row1";	
       		answerString = "right";  	
       	}  	
       	
      out.write("\r\n\t\r\n\t   <TR CLASS=");
      out.print(classString);
      out.write(">\r\n\t    <TD class=\"list_info1\" ALIGN='left'> \t");
      out.print(statsBean.getCatGroupId());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'> \t");
      out.print(statsBean.getCatGroupName());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\"  ALIGN='left'> \t");
      out.print(statsBean.getConceptType());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\"  ALIGN='left'> \t");
      out.print(statsBean.getTreeId());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\"  ALIGN='left'> \t");
      out.print(statsBean.getConceptId());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\"  ALIGN='left'> \t");
      out.print(statsBean.getParentConceptId());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\"  ALIGN=");
      out.print(answerString);
      out.write("> ");
      out.print(statsBean.getConceptName());
      out.write(" </TD>\r\n\t    <TD class=\"list_info1\"  ALIGN='left'> \t");
      out.print(statsBean.getSaCount());
      out.write(" </TD>\r\n\t  </TR>\r\n\t\r\n\t");
 }
	
      // `COLSPAN='7'` spans the seven columns before the count, so the total lines up under the
      // eighth, count, column.
      out.write("\r\n\t\r\n\t   <TR class=\"list_row2\">\r\n\t    <TD class=\"list_info1\" ALIGN='right' COLSPAN='7'>");
      out.print(bundle.getString("totalCount"));
      out.write("</TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'>");
      out.print(totalCount);
      out.write("</TD>\r\n\t  </TR>\r\n\t  </TABLE>\r\n\t\r\n\t");
	
   		} 
   		else { 
	
      out.write("\r\n\t  \r\n\t  <h1>");
      out.print(bundle.getString("noDataFound"));
      out.write("</h1>\r\n\t  \r\n\t     \r\n\t     \r\n\t     ");
	
		}	
		
	} catch (Exception e) {
		System.out.println(" SAstatistics: Exception :"+ e.getMessage());
		e.printStackTrace();
	}

}

      out.write("\r\n\r\n \r\n</BODY>\r\n</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // With buffering on, output not yet flushed is discarded before the error page is produced.
      // Output that autoflush already sent cannot be taken back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, including the early return for a missing command context, so the page
      // context is always handed back to the factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
