/*
 * Runs after a collateral delete and sends the browser on with a client-side redirect. It reads
 * the command context and the "RequestProperties" attribute left by the preceding command, and
 * builds a target URL. By default the target is the collateral list view. If some item was not
 * deleted or an id was invalid, the target becomes the deleted-dialog view, carrying comma-joined
 * id lists and the invalid flag. The URL is written into a script that calls
 * window.location.replace, so the redirecting page replaces itself in the browser history.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

public class _CollateralDeleteRedirect
  extends HttpJspBase
{

  /**
   * Static flag checked twice around the lock so _jspx_init runs once, after which requests skip
   * the synchronized block.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init () throws JspException
  {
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
      // Requests a session, an 8192-byte buffer and autoflush; the buffer lets the catch block
      // discard partial output before the error page is shown.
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


 // redirect after deleting collateral
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// Without a command context only a console message is printed, and the response holds just the
// header comments written above.
if (commandContext == null) 
{
    System.out.println("commandContext is null");
}
else
{
Hashtable resourceBundle1 = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());

    if (resourceBundle1 == null)
    System.out.println("Campaigns resouces bundle is null");

// Printed into HEAD: a no-cache meta tag plus the stylesheet chosen for the context's locale.
String link = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='"+UIUtil.getCSSFile(commandContext.getLocale())+"'>";
String XMLFile = "campaigns.";

      out.write("\r\n");
      out.write("\r\n\r\n");

 
  Vector collateralDeleted = null;
  Vector collateralNotDeleted = null;
  Boolean collateralIdInvalid = null;
  TypedProperty requestProperties = 
      (TypedProperty)request.getAttribute("RequestProperties");
  
  // Each value is read with a default, null for the two vectors and Boolean.FALSE for the flag.
  if (requestProperties != null)
  {
    collateralDeleted = 
      (Vector) requestProperties.get("collateralDeleted", null);
    collateralNotDeleted = 
      (Vector) requestProperties.get("collateralNotDeleted", null);
    collateralIdInvalid = 
      (Boolean) requestProperties.get("collateralIdInvalid", Boolean.FALSE);
  }
  

 String url = "/webapp/wcs/tools/servlet/CampaignsCollateralView?ActionXMLFile=campaigns.CampaignCollateralList&amp;" +
              "cmd=CampaignCollateralListView";

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
      out.print(link);
      out.write("\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n");

// The dialog is chosen when at least one id was not deleted or the flag (auto-unboxed) is true.
// Example: deleted [1,2], not deleted [3], flag false gives
// ...&collateralDeleted=1,2&collateralNotDeleted=3&collateralIdInvalid=false.
if (collateralNotDeleted.size() != 0 || collateralIdInvalid) {
    url =  "/webapp/wcs/tools/servlet/CampaignsCollateralDeletedDialogView?XMLFile=campaigns.CampaignsCollateralDeletedDialog";

    // append the ids from the result vectors to the dialog URL
    if (collateralDeleted.size() > 0) {
        // The first id goes in without a separator and the loop prefixes each later id with a
        // comma, so the list never starts or ends with a comma.
        url += "&collateralDeleted=" + collateralDeleted.elementAt(0);
        for ( int i = 1; i< collateralDeleted.size(); i++ )
            url += "," + collateralDeleted.elementAt(i);
    }

    if (collateralNotDeleted.size() > 0) {
        url += "&collateralNotDeleted=" + collateralNotDeleted.elementAt(0);
        for ( int i = 1; i< collateralNotDeleted.size(); i++ )
            url += "," + collateralNotDeleted.elementAt(i);
    }

    // Appended unconditionally, so the dialog always receives the flag as "true" or "false".
    url += "&collateralIdInvalid=" + collateralIdInvalid;
}
 
      // The script replaces the current location with the chosen URL as soon as the page loads.
      out.write("\r\nwindow.location.replace(\"");
      out.print(url);
      out.write("\");\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<body class=\"content\">\r\n\r\n</body>\r\n\r\n</HTML>");
} 
    } catch (Throwable t) {
      // Clears buffered output so the page exception handler starts from an empty response.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, returning the page context to the factory once it exists.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
