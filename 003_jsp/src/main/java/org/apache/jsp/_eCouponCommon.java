/*
 * Sets up shared state for the eCoupon wizard screens. It marks the response as not cacheable and
 * reads the CommandContext that an earlier step left on the request. From that context's locale it
 * loads the eCouponWizardNLS text table and builds a stylesheet header string. The page writes
 * nothing but license banner comments and blank lines. When the request carries no CommandContext,
 * the setup block is skipped and _jspService ends normally, and on every path the page context
 * taken from the default JspFactory is released in the finally block.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

public class _eCouponCommon
  extends HttpJspBase
{


  static final String fHeader = "";

  /**
   * Static, so the one-time init below is shared by every instance of this class within its class
   * loader.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init()
    throws JspException
  {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
   {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


    try {
      // Check, lock, then check again, so that _jspx_init runs once even when the first requests
      // arrive together; its body is empty here.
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
      // Arguments: no error page URL, no session, an 8192-character output buffer and auto-flush
      // on, so the writer sends output by itself each time the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--==========================================================================\r\nLicensed Materials - Property of IBM\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  IBM Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n");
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
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // These three headers, with an expiry time of zero that lies in the past, ask browsers and
      // proxies not to reuse a cached copy of the page.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0L);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
  // The language id stays null unless the request has an attribute named "CommandContext".
  String common_strLanguageId = null;

//get the command context
CommandContext emycmdcontext_c = (CommandContext) request.getAttribute("CommandContext");
//check for null context
if (emycmdcontext_c != null)
{
    common_strLanguageId = emycmdcontext_c.getLanguageId().toString();
    emycmdcontext_c.getStoreId();
    Locale locale = emycmdcontext_c.getLocale();
    // The table and stylesheet chosen here both follow the context's locale, so two requests with
    // different locales get different text and CSS.
    Hashtable eCouponWizardNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", locale);
    String cssFile = UIUtil.getCSSFile(locale);
    // For a cssFile of "a.css" the LINK part reads href='a.css'type='text/css'.
    String strCSS="<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='"+cssFile+"'type='text/css'>";

      out.write("\r\n");

      
      // Returning from inside try still runs the finally block that releases the page context.
      return;
}

	}
	catch( Throwable t )
	{
		// On any failure, whatever is still unflushed in the buffer is discarded, and the
		// Throwable is handed to the page context for error handling.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	}
	finally {
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
