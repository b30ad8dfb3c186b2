/*
 * Returns a page whose script at once replaces the browser location with the ship-modes list view,
 * passing the shipping.ShipModesList action XML file and the ShipModesListView command. First it
 * requires a CommandContext from the request, looks up the shipping resource bundle for the user's
 * locale, and builds a no-cache meta tag with a stylesheet link for the page head. Output goes
 * through the buffered page writer, and the finally block releases the page context on every path.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet that does all its work in _jspService and holds no per-request state in fields.
 */
public class _ShipModeDefaultRedirect extends HttpJspBase {

	/**
	 * Static flag shared by all instances, so _jspx_init runs once per loaded class.
	 */
	private static boolean _jspx_inited = false;

	public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
    Stack _jspx_resourceTags = new Stack();

    try {
      // Checked again under the lock so that concurrent first requests run the init hook only
      // once.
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
      // Page context with no error page URL, a session, an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n");
      out.write("\r\n\r\n");

    out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");

    // Switches the declared charset to UTF-8 before the locale-dependent part of the page.
    response.setContentType("text/html;charset=UTF-8");

    out.write("  \r\n \r\n");


  /********** Declare Local Variable and Fetch User Context *************/
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  // Without a context the page writes a plain message and returns early; the finally block still
  // releases the page context.
  if( cmdContext == null) {
		out.println("CommandContext is null");
		return;
  }

  String langId = cmdContext.getLanguageId().toString();
  Integer storeId = cmdContext.getStoreId();
  Locale jLocale = cmdContext.getLocale();
  Long userId = cmdContext.getUserId();

  // Passed below as the ActionXMLFile parameter of the target URL.
  String xmlFile = "shipping.ShipModesList";
	
	/********** Locale Specific **************/
	Hashtable shippingNLV = (Hashtable)ResourceDirectory.lookup("shipping.shippingRB", jLocale);
	// A missing bundle only adds a notice to the output, and rendering carries on.
	if 	(shippingNLV == null) {
		out.println("Shipping resources bundle is null");
	}
	
  
  String sCssFileName = UIUtil.getCSSFile(cmdContext.getLocale());
  // Combines a no-cache directive with the locale's stylesheet link, printed into the head at the
  // out.print(css) call.
  String css = "<meta http-equiv='Cache-Control' content='no-cache'><link rel='stylesheet' href='" + sCssFileName + "'>";
  String rspId = "shipping.";

    out.write("\r\n\r\n<html>\r\n<head>\r\n\r\n<meta name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</head>\r\n</html>\r\n");

    out.write("\r\n<HTML>\r\n<HEAD>\r\n");
    out.print(css);
    out.write("\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\n\r\n");


  /********** Server side script (JSP) *************/

    out.write(" \r\nwindow.location.replace(\"");
    // Builds the URL
    // /webapp/wcs/tools/servlet/ShipModesView?ActionXMLFile=shipping.ShipModesList&cmd=ShipModesListView.
    // Because location.replace is used, this page is not kept in the browser history, so Back
    // skips it.
    out.print("/webapp/wcs/tools/servlet/ShipModesView?ActionXMLFile=" + xmlFile + "&cmd=ShipModesListView" );
    out.write("\");\r\n");


	/********** End Server side script (JSP) *************/

    out.write("\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<body class=\"content\">\r\n\r\n</body>\r\n\r\n</HTML>\r\n");
  } catch (Throwable t) {
    // Discards unsent buffered output before handlePageException builds the error response.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
		// Releases pooled tags and then the page context, whether the page completed, failed or
		// returned early.
		while (!_jspx_resourceTags.empty()) {
		  Tag t = (Tag)_jspx_resourceTags.pop();
		  t.release();
		}
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }	
}
}
