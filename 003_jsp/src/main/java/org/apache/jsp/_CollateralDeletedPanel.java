/*
 * Renders the panel that reports the result of a collateral delete. It splits the comma-separated
 * collateralDeleted and collateralNotDeleted request parameters into vectors and turns
 * collateralIdInvalid into a boolean. It then writes an HTML page whose title and headings come
 * from the campaigns resource bundle for the context's locale. Each id is HTML-escaped before it
 * is listed, and a flag tracks whether any section was written so that a "nothing deleted" message
 * appears otherwise. The page script tells the parent frame that the content has loaded and
 * defines a function that sends the parent back to the collateral list.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

public class _CollateralDeletedPanel
  extends HttpJspBase
{

  /**
   * Static flag read before and after the lock so _jspx_init runs once and later requests skip
   * synchronization.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init () throws JspException
  {
  }

  // escapes request-supplied text before it is written into the page
  private static String escapeHtml(Object value)
  {
    // "&" is replaced first so the entities added by later replacements are not escaped again; for
    // example a<b&c becomes a&lt;b&amp;c. A null value becomes the text "null".
    return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;");
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;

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
      // Session on, 8192-byte buffer, autoflush; buffering lets the catch block discard partial
      // output.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

      out.write("\r\n\r\n");
      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");


CommandContext commandContext_i = (CommandContext)request.getAttribute("CommandContext");
// A missing context only logs to the console, so no panel body is written.
if (commandContext_i == null) 
{
    System.out.println("commandContext is null");
}
else
{
Hashtable resourceBundle1_i = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext_i.getLocale());

    if (resourceBundle1_i == null)
    System.out.println("Campaigns resouces bundle is null");

// Holds the no-cache meta tag and the locale's stylesheet link for HEAD.
String link_i = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"+UIUtil.getCSSFile(commandContext_i.getLocale())+"'>";
String XMLFile_i = "campaigns.";

      out.write("\r\n");
      out.write("\r\n\r\n");
 
    // Starts empty, so an absent parameter yields an empty list rather than null and the size
    // checks below skip that section.
    Vector collateralDeleted_i = new Vector();
    Vector collateralNotDeleted_i = new Vector();
    boolean collateralIdInvalid_i = false;

    String tempStr_i = request.getParameter("collateralDeleted");
    if (tempStr_i != null) {
        // StringTokenizer merges adjacent commas and drops empty tokens, so "5,,7" gives [5, 7]
        // and "," gives an empty list.
        StringTokenizer tokens_i = new StringTokenizer(tempStr_i, ",");
        while (tokens_i.hasMoreTokens()) 
            collateralDeleted_i.addElement(tokens_i.nextToken());
    }   

    tempStr_i = request.getParameter("collateralNotDeleted");
    if (tempStr_i != null) {
        StringTokenizer tokens_i = new StringTokenizer(tempStr_i, ",");
        while (tokens_i.hasMoreTokens()) 
            collateralNotDeleted_i.addElement(tokens_i.nextToken());
    }  

    tempStr_i = request.getParameter("collateralIdInvalid");
    // An absent parameter leaves the flag false.
    if (tempStr_i != null) 
        collateralIdInvalid_i = CampaignUtil.toBoolean(tempStr_i);
    
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
      out.print(link_i);
      out.write("\r\n<TITLE>");
      out.print(resourceBundle1_i.get("collateralDeletedDialogTitle"));
      out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction collateralList () {\r\n\tparent.location.replace(\"");
      // The list URL is embedded in collateralList(), which replaces the parent frame's location.
      out.print("/webapp/wcs/tools/servlet/CampaignsCollateralView?ActionXMLFile=campaigns.CampaignCollateralList&amp;" +
              "cmd=CampaignCollateralListView");
      // loadPanelData only calls parent.setContentFrameLoaded(true) when the parent defines it, so
      // the panel also loads outside that frameset.
      out.write("\");\r\n}\r\n\r\nfunction loadPanelData () {\r\n\tif (parent.setContentFrameLoaded) {\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<BR>\r\n");
 
    // if there is nothing to show, remember to show that nothing was deleted
    boolean nothingToShow_i = true;

    // show the list of deleted ones
    if (collateralDeleted_i != null && collateralDeleted_i.size()>0) { 
        // Any section that writes output clears this flag, so the fallback message below appears
        // only if all three sections were skipped.
        nothingToShow_i = false;
      out.write("\r\n<P>");
      out.print(resourceBundle1_i.get("collateralDeleted"));
      out.write("\r\n<UL>\r\n");

        for (int i_i=0; i_i<collateralDeleted_i.size(); i_i++) {
      out.write("\r\n<LI>");
      // Ids come straight from request parameters, so they are escaped before being written as
      // list items.
      out.print(escapeHtml(collateralDeleted_i.elementAt(i_i)));
      out.write("</LI>\r\n");
} // end listing deleted
      out.write("\r\n</UL>\r\n");
} 

    // show the list of not deleted ones
    if (collateralNotDeleted_i != null && collateralNotDeleted_i.size()>0) { 
        nothingToShow_i = false;
      out.write("\r\n<P>");
      out.print(resourceBundle1_i.get("collateralNotDeleted"));
      out.write("\r\n<UL>\r\n");

        for (int i_i=0; i_i<collateralNotDeleted_i.size(); i_i++) {
      out.write("\r\n<LI>");
      out.print(escapeHtml(collateralNotDeleted_i.elementAt(i_i)));
      out.write("</LI>\r\n");

        } // end listing not deleted
      out.write("\r\n</UL>\r\n");
} 

    // show if there was an invalid id passed
    if (collateralIdInvalid_i) { 
        // Written even when both lists are empty, and it also suppresses the fallback message.
        nothingToShow_i = false;
      out.write("\r\n<P>");
      out.print(resourceBundle1_i.get("deleteCollateralIdInvalid"));
      out.write("\r\n");
} 

    // nothing was listed
    if (nothingToShow_i) { 
      // Reached only when both lists are empty and the invalid flag is false.
      out.write("\r\n<P>");
      out.print(resourceBundle1_i.get("noCollateralDeleted"));
      out.write("\r\n");
} 
      out.write("\r\n\r\n</BODY>\r\n\r\n</HTML>");
} 
    } catch (Throwable t) {
      // Discards buffered output before the page exception handler takes over.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Always returns the page context to the factory, even after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
