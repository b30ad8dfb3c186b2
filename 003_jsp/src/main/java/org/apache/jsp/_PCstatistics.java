/*
 * Renders a product comparison statistics page for the store in the request's command context, as
 * an HTML response with no-cache headers. It compares this server's configured web host name with
 * the configured statistics source host. If they differ and the request was not already
 * redirected, it writes a script that loads the page on the source host with redirected=true, and
 * shows only a heading naming that host. Otherwise it fills a page-scoped list bean from the
 * request and writes one table row of views and clicks per category, followed by a totals row. Any
 * throwable goes to the page context's exception handling, and the page context is always
 * released.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.pa.stats.ProductComparisonStatisticsBean;
import com.ibm.commerce.pa.stats.ProductComparisonStatisticsListDataBean;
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

public class _PCstatistics extends HttpJspBase {

    static final String fHeader = "";

    public _PCstatistics( ) {
    }

    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


        try {
            // Check, lock, check again, so only the first request that finds the flag unset runs
            // the init hook, even when requests arrive at the same time.
            if (_jspx_inited == false) {
                synchronized (this) {
                    if (_jspx_inited == false) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Output is buffered up to 8192 bytes with autoflush, so the header changes below
            // still apply after these first writes.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.write(" <!-- ========================================================================\r\n  Licensed Materials - Property of Example Vendor\r\n\r\n  5724-A18\r\n\r\n  (c)  Copyright  Example Vendor  2000.      All Rights Reserved\r\n\r\n  US Government Users Restricted Rights - Use, duplication or\r\n  disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n\r\n");
            out.write("\r\n\r\n   ");
            out.write(" \r\n    \r\n    ");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
//  wcs:contenttype
            response.setContentType("text/html;charset=UTF-8");
            out.write("\r\n\r\n");
//  wcs:pragma
            response.setHeader("Pragma", "No-cache");
            out.write("\r\n");
//  wcs:expires
            response.setDateHeader("Expires", 0L);
            out.write("\r\n");
//  wcs:cachecontrol
            response.setHeader("Cache-Control", "no-cache");
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write(" \r\n    \r\n    \r\n");
// wcs:checkcontext/ 
                    // retrieve the command context
                    //
                    CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
                    // Without a command context the method returns before any page body is
                    // written; the finally block still releases the page context.
                    if (commandContext == null) {
                        System.out.println("commandContext is null");
                        return;
                    }
                                        
                    // read the request fields
                    //
                    Locale locale = commandContext.getLocale();
                    Integer storeId = commandContext.getStoreId();
                    
                    Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
                    if (resourceBundle == null) {
                        System.out.println("!!!! Campaigns resouces bundle is null");
                    }
                    
                    ServletHelper.extractRequestParameters ( request );
// /wcs:checkcontext

    String redirected = request.getParameter("redirected");
    // A missing or empty parameter counts as "false", so only a case-insensitive "true" marks the
    // request as redirected.
    if(redirected == null || redirected.length() ==0) 
      redirected = "false";
      
    // A key missing from this bundle makes getString throw MissingResourceException; outside the
    // inner try near the end, that reaches the outer catch and the page exception handler.
    ResourceBundle   rb  = ResourceBundle.getBundle("com.ibm.commerce.tools.pa.properties.paStats", locale);
    ConfigProperties cfg = ConfigProperties.singleton();

    String myHostName       = cfg.getValue ("WebServer/HostName");
    // Walks the cached configuration tree down two nested Hashtable levels to read the host that
    // holds the statistics data.
    String statisticsSource = (String) ((Hashtable)((Hashtable)XMLUtil.processNode(ServerConfiguration.singleton().getConfigCache("CommerceAccelerator"))).get("BusinessIntelligence")).get("StatisticsSource");


    boolean isRedirected   = ( redirected.equalsIgnoreCase("true") );
    // If the source is null, equalsIgnoreCase returns false, so the hosts count as different and
    // the redirect path is taken.
    boolean isNotSameHosts = (! myHostName.equalsIgnoreCase(statisticsSource));
    
    
    
    out.write("    \r\n\r\n\r\n<html>\r\n<head>\r\n\r\n"); out.print("");
    out.write("\r\n\r\n  <link rel=\"stylesheet\" href=\""); out.print(UIUtil.getCSSFile(locale));
    out.write("\" type=\"text/css\"> \r\n\r\n  <TITLE>"); out.print(rb.getString("pcStatsBrowserTitle"));
    out.write("</TITLE>\r\n  \r\n  \r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!-- hide script from old browsers\r\n\r\nfunction getHelp () {\r\n\r\n\treturn \"MC.productAdvisor.pcstatistics.Help\";\r\n}   \r\n\r\n\r\n");
 // The redirect script is written only when the hosts differ and no redirect has happened yet. The
 // page on the remote host receives redirected=true, skips this branch and renders the table
 // there.
 if(!isRedirected && isNotSameHosts) { 
    out.write("\r\n\r\n\r\nfunction redirect() {\r\n\r\n  var css = top.getCSSFile();\r\n  document.writeln(\"<link rel=stylesheet href='\" + css + \"' type='text/css'>\");\r\n\r\n  var redirected = ");
    // the raw parameter is not written into the script
    out.print( isRedirected );
    out.write(";\r\n  var hostname = \"");
    out.print( myHostName );
    out.write("\";\r\n  var statisticsSource = \"");
    out.print( statisticsSource );
    out.write("\";\r\n  var statsURL = \"");
    out.print( "/webapp/wcs/tools/servlet/PCstatisticsView" );
    out.write("\";\r\n  var storeId = \"");
    out.print(storeId);
    // The URL points the remote host's CampaignCheckUser servlet at this page's path, passing
    // productionServer, remoteURL, redirected=true and storeId as query parameters.
    out.write("\";\r\n\t  \r\n  //top.setContentRemoteAccess(true);\r\n  top.setRemoteHelp(\"MC.productAdvisor.pcstatistics.Help\");\r\n\r\n\t      \r\n  url = \"https://\" + statisticsSource + \"");
    out.print( "/webapp/wcs/tools/servlet/CampaignCheckUser?intv_id=" );
    out.write("\"+ \"&\" \r\n\t        +\"");
    out.print( "productionServer" );
    out.write("\" + \"=\" + statisticsSource + \"&\"\r\n\t        + \"");
    out.print( "remoteURL" );
    out.write("\" + \"=\" + statsURL + \"&\" \r\n\t        + \"");
    out.print( "redirected" );
    out.write("=true\" + \"&\" \r\n\t        + \"");
    out.print( "storeId" );
    // The host frame's setContent is used when it exists; otherwise the parent window's location
    // is replaced with the remote URL.
    out.write("\" + \"=\" + storeId;\r\n\t        \t         \r\n  if (top.setContent)      {\r\n  \r\n     top.setContent(\"");
    out.print( UIUtil.toJavaScript(rb.getString("pcStatsBrowserTitle")+" @ "+statisticsSource) );
    out.write("\", url, true);\r\n  }    else     {\r\n  \r\n     parent.location.replace(url);\r\n  }\r\n}\r\n--> \r\n</script>\r\n\r\n</head>\r\n\r\n<BODY ONLOAD=\"redirect()\" class=\"content_list\" >\r\n");
} else {
    // Closes the script block opened above, which then holds only getHelp, and writes a body with
    // no onload redirect.
    out.write("\r\n--> \r\n</script>\r\n\r\n</head>\r\n\r\n<BODY>\r\n\r\n");
}
    out.write("\r\n\r\n");
    //<jsp:useBean>
	ProductComparisonStatisticsListDataBean pcStatsListBean = null;
	boolean pcStatsListBeanCreated = false;
	// Locking on the page context keeps the page-scope lookup and store together, so one bean is
	// created per page context.
	synchronized (pageContext) {
		pcStatsListBean = (ProductComparisonStatisticsListDataBean) pageContext.getAttribute("pcStatsListBean", PageContext.PAGE_SCOPE);
		if (pcStatsListBean == null) {
			pcStatsListBeanCreated = true;
			try {
				pcStatsListBean = (ProductComparisonStatisticsListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.pa.stats.ProductComparisonStatisticsListDataBean");
			} catch (ClassNotFoundException exc) {
				// Both exceptions propagate to the outer catch, which passes them to
				// handlePageException.
				throw new InstantiationException(exc.getMessage());
			} catch (Exception exc) {
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.pa.stats.ProductComparisonStatisticsListDataBean", exc);
			}
			pageContext.setAttribute("pcStatsListBean", pcStatsListBean, PageContext.PAGE_SCOPE);
		}
	}
	// Only a newly created bean gets request parameters copied onto its properties and is then
	// activated, which loads its statistics data.
	if (pcStatsListBeanCreated) {
		out.write("\r\n   ");
		JspRuntimeLibrary.introspect(pageContext.findAttribute("pcStatsListBean"), request);
		out.write("\r\n   ");
		DataBeanManager.activate(pcStatsListBean, request);
		out.write("\r\n");
	}
	//</jsp:useBean>
    out.write("\r\n\r\n<br>\r\n<br>\r\n<br>\r\n\r\n\r\n\r\n");
 // This condition is true exactly when the redirect script was written (not redirected, hosts
 // differ). In that case this server shows only a heading naming the remote source instead of a
 // table.
 if(!isRedirected && (isRedirected || isNotSameHosts)) { 
    out.write("\r\n\r\n<h1> ");
    out.print(rb.getString("remoteStatistics")+"&nbsp;"+statisticsSource);
    out.write(" </h1>\r\n\r\n");
} else{
      // Failures while building the table are logged here rather than sent to the error page, so
      // the closing body and html tags below are still written.
      try {
        ProductComparisonStatisticsBean[] statsBeanArray = (ProductComparisonStatisticsBean[]) pcStatsListBean.getStatsDataBeanList();
	
        // An empty list shows the noDataFound heading instead of a table.
        if(statsBeanArray.length > 0) { 
    out.write("\r\n\t<TABLE class=\"list\" width='100%'>\r\n\t\r\n\t\r\n\t  <CAPTION><h1>");
    // The caption is the pcStatsTableCaption text with the bean's store name substituted into it.
    out.print( CampaignUtil.substitute(rb.getString("pcStatsTableCaption"),pcStatsListBean.getStoreName()) );
    out.write("</h1></CAPTION>\r\n\t  <TR class=\"list_roles\">\r\n\t\t<TD width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">  \r\n\t\t\t<TD align='left' class=\"list_header\">");
    out.print( rb.getString("categoryId"));
    out.write("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>\r\n\t\t\r\n\t\t<TD>\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">  \r\n\t    \t\t<TD align='middle' nowrap class=\"list_header\">");
    out.print( rb.getString("categoryName"));
    out.write("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>    \t\t\r\n\t\t\r\n\t\t<TD  width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">  \t\r\n\t\t\t<TD align='left' class=\"list_header\">");
    out.print( rb.getString("views"));
    out.write("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>    \t\t\t\t\r\n\t\t    \r\n\t\t    \r\n\t\t<TD  width=\"5%\">\r\n\t\t<TABLE class=\"list_role_off\">\r\n\t\t<TR align=\"center\">  \t\r\n\t\t \t<TD align='left' class=\"list_header\">");
    out.print( rb.getString("clicks"));
    out.write("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t</TD>    \t\t\t \t\r\n\t  </TR>\r\n\t\r\n\t");
// Rows alternate style classes starting with list_row1: rows 1, 2 and 3 get list_row1, list_row2
// and list_row1.
String rowClass = "list_row1";
	
		
		int totalViews =  0;
		int totalClicks =  0;
	
		for(int i=0; i<statsBeanArray.length; i++){ 
			
			ProductComparisonStatisticsBean myStatsBean = statsBeanArray[i];
			
			// Totals use the Integer getters while the cells print getPcViews and getPcClicks. For
			// example, views of 3 and 5 give a total of 8.
			totalClicks +=  myStatsBean.getPcClicksAsInteger().intValue();
			totalViews +=  myStatsBean.getPcViewsAsInteger().intValue();
		
				
				
    out.write("\r\n\t\r\n\t  <TR CLASS=");
    out.print(rowClass);
    out.write(">\r\n\t    <TD class=\"list_info1\" ALIGN='left'> ");
    out.print(myStatsBean.getCatGroupId());
    out.write(" </TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'> ");
    out.print(myStatsBean.getCatGroupName());
    out.write(" </TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'> ");
    out.print(myStatsBean.getPcViews());
    out.write(" </TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'> ");
    out.print(myStatsBean.getPcClicks());
    out.write(" </TD>\r\n\t  </TR>\r\n\t\r\n\t");
// Flips the style for the next row.
if(rowClass.equals("list_row1")) {
				rowClass = "list_row2";
			} else {
				rowClass = "list_row1";
			}
			
		
							
				
			}
		
    // The totals row spans the id and name columns and always uses list_row2.
    out.write("\r\n\t\r\n\t  <TR class=\"list_row2\">\r\n\t    <TD class=\"list_info1\" ALIGN='right' colspan='2'>");
    out.print(rb.getString("totalCount"));
    out.write("</TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'>");
    out.print(totalViews);
    out.write("</TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'>");
    out.print(totalClicks);
    out.write("</TD>\r\n\t  </TR>\r\n\t  </TABLE>\r\n\t\r\n\t");
} else { 
    out.write("\r\n\t  \r\n\t  <h1> ");
    out.print(rb.getString("noDataFound"));
    out.write(" </h1>\r\n\t  \r\n\t     \r\n\t     \r\n\t     ");
}
      } catch(Exception e) {
          System.out.println(" PCstatistics: Exception :" + e.getMessage() );
          e.printStackTrace();
      }
}
    out.write("\r\n\r\n\r\n \r\n \r\n</BODY>\r\n</HTML>\r\n\r\n");
        } catch (Throwable t) {
            // Discards output still in the buffer so the error handling does not follow a partly
            // written page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on every exit, including the early return when no command context is present.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

 }
