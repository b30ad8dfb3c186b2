/*
 * Sets up the response for the promotion tools pages: a UTF-8 content type, no-cache headers and
 * two banner comments. It then reads the CommandContext, loads the promotion string table for its
 * locale into nls and builds metaHeader from that locale. If the request has no CommandContext
 * attribute, it returns right after the headers. Errors go to the page context, and the finally
 * block always frees it.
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

public class _epromotionCommon extends HttpJspBase {


    static final String fHeader = "";


  /**
   * Shared by all instances, and set true once the empty init has run on the first request.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    // tag handlers still held when the page ends
    Stack stack = new Stack();

    try {

      // Double-checked: the lock is taken only while the flag is still false.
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
      // No error page, no session, an 8192-byte buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");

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
      // Replaces the earlier ISO-8859-1 type while output is still buffered.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // Together with Expires 0 and Cache-Control, this keeps clients from reusing a cached copy.
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
// The early return still runs the finally block, so the page context is released and the banner
// text already written is kept.
if (cmdContext == null)
{
	return;
}
cmdContext.getLanguageId().toString();
cmdContext.getStoreId();
Hashtable nls = null;
Locale localeEc = cmdContext.getLocale();

// The bundle name is fixed here, not read from the request, so only the locale changes which table
// is returned.
nls = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", localeEc);
    
// Same no-cache META tags and locale stylesheet link as the wizard panel's head.
String metaHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(localeEc) + "' type='text/css'>";

      out.write("\r\n");
    } catch (Throwable t) {
      // Buffered partial output is dropped before the error is handled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Without a page context the Throwable goes no further.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!stack.empty()) {
        ((Tag) stack.pop()).release();
      }
      // Runs on the normal path, on an early return and on failure alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
