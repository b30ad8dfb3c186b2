/*
 * Writes the heading shown in the billing address title frame. The displayInfo request parameter,
 * which the billing address init page sets to yes or no, picks one of two localized headings. Both
 * headings and the page title come from the order management message table for the request's
 * locale. Like the init page, it sends headers that keep the response from being cached.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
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

public class _OrderBillingAddressTitle extends HttpJspBase {

	static final String fHeader = "";

  /**
   * This static flag is read in _jspService; once it is set, requests skip both the lock and the
   * empty _jspx_init call.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {}
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspx_bodyTagStack = new Stack();


    try {
      if (!_jspx_inited) {
        synchronized (this) {
          // The flag is checked again inside the lock because another thread may have finished
          // init while this one waited for the monitor.
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // No error page URL, no session and an 8192-byte auto-flushing buffer, so the catch below
      // can still clear whatever output the buffer holds.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

	String pragma = "No-cache";
	String cacheControl = "no-cache";
	long expires = 0;
	response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
	response.setHeader("Pragma", pragma);
      out.write("\r\n");
	response.setDateHeader("Expires", expires);
      out.write("\r\n");
	response.setHeader("Cache-Control", cacheControl);
	
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	final String DISPLAY_INFO = "displayInfo";

	// The CommandContext request attribute must be present; its locale selects both the message
	// table and the stylesheet.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();

	Hashtable opNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

	String displayInfo 			
				= new JSPHelper(request).getParameter(DISPLAY_INFO);

      out.write("\r\n\r\n<HTML>\r\n  <HEAD>\r\n    <link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n      \r\n    <TITLE>");
      out.print(UIUtil.toHTML((String)opNLS.get("wizardConfirmTitle")));
      out.write("</TITLE>       \r\n  </HEAD>\r\n  <BODY class=\"content\">\r\n   ");
 // Only the exact string no shows the billingAddressPage heading. yes, or any other value, shows
 // billingAddressInfo; the init page sends yes when the first order's payment address was found.
 if (displayInfo.equals("no")) { 
      out.write("\r\n   <h1>");
      out.print(UIUtil.toHTML((String)opNLS.get("billingAddressPage")));
      out.write("</h1>\r\n   ");
 } else { 
      out.write("\r\n   <h1>");
      out.print(UIUtil.toHTML((String)opNLS.get("billingAddressInfo")));
      out.write("</h1>\r\n   ");
 } 
      out.write("\r\n   \r\n   \r\n  </BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded before handlePageException, so a half-written page is not
      // sent ahead of the error handling.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Tag handlers and the page context are released whether the page finished or failed.
      while (!_jspx_bodyTagStack.empty())
        ((Tag)_jspx_bodyTagStack.pop()).release();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
