/*
 * Renders a static, non-cached welcome page made of three localized paragraphs and a colored bar
 * at the bottom. It gets the locale from the request's CommandContext and loads the common.mccNLS
 * resource table for that locale. That table supplies all visible text, and the locale's
 * stylesheet sets the styling. The request lifecycle is the same as in the account policy dialog:
 * a one-time init, a page context with an 8192-character buffer, and cleanup in finally.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/***
 * Accelerator home page.
 */



public class _AcceleratorHome extends HttpJspBase {
  static final String fHeader = "";
  static {
  }
  public _AcceleratorHome( ) {
  }
  /**
   * Shared across instances; the double check around the lock means _jspx_init runs once even if
   * the first requests race.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {


    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspxTagStack = new Stack();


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
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
    // Replaces the ISO-8859-1 type given to the page context; this happens while only short text
    // sits in the buffer, so the response is not yet committed.
    response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");
      // No-cache headers, with Expires set to the epoch, make browsers re-request the page each
      // time.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
 
  // A CommandContext request attribute is required; if it is absent, the getLocale call throws,
  // and the catch block below forwards the exception.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  Locale jLocale = cmdContext.getLocale();
    // Holds the localized strings read by key in the body; a missing key makes print(Object) write
    // the text null.
    Hashtable mccNLS = (Hashtable)ResourceDirectory.lookup("common.mccNLS", jLocale); 

      out.write("\r\n\r\n<html>\r\n<head>\r\n<title></title>\r\n\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\"> \r\n</head>\r\n\r\n<body class=\"entry\" BGCOLOR=\"FFFFFF\">\r\n\r\n<table CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" HEIGHT=\"100%\" WIDTH=\"100%\">\r\n  <tr>\r\n    <td><table CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" WIDTH=\"100%\" HEIGHT=\"1%\">\r\n      <tr>\r\n        <td class=\"entry_space\">&nbsp;&nbsp;&nbsp;</td>\r\n        <td class=\"entry_text\">");
      // Values are printed as stored, without HTML escaping, so any markup inside the resource
      // strings is rendered by the browser.
      out.print(mccNLS.get("paragraph1"));
      out.write("</td>\r\n      </tr>\r\n      <tr><td>&nbsp;</td></tr>\r\n      <tr>\r\n        <td class=\"entry_space\">&nbsp;&nbsp;&nbsp;</td>\r\n        <td class=\"entry_text\">");
      out.print(mccNLS.get("paragraph2"));
      out.write("</td>\r\n      </tr>\r\n      <tr><td>&nbsp;</td></tr>\r\n      <tr>\r\n        <td class=\"entry_space\">&nbsp;&nbsp;&nbsp;</td>\r\n        <td class=\"entry_text\">");
      out.print(mccNLS.get("paragraph3"));
      out.write("</td>\r\n      </tr>\r\n    </table>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td valign=\"bottom\"><br>\r\n    <table CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" WIDTH=\"100%\" HEIGHT=\"14\"\r\n    BGCOLOR=\"32428A\">\r\n      <tr>\r\n        <td>&nbsp; </td>\r\n      </tr>\r\n    </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Clears whatever output is still buffered before the page context handles the exception, so
      // the visitor does not receive half a page.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike: releases any remaining tag handlers, then gives the
      // page context back to the factory.
      while (!_jspxTagStack.empty())
        ((Tag)_jspxTagStack.pop()).release();
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }
}
