/*
 * Builds the shared request context for the contract pages and writes only a license comment block
 * and blank lines. It reads the CommandContext that the caller put on the request, then loads the
 * store entity bean for the context's store. It looks up the contract resource table for the
 * context's locale and sets two flags telling whether the contractId and accountId request
 * properties are non-empty.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.JspException;

public class _ContractCommon
        extends HttpJspBase
        {




  /**
   * Static, so one flag is shared by all instances of this class and records whether _jspx_init
   * has run.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {

      // The check outside the lock skips synchronization on every later request; the check inside
      // the lock lets only the first thread run _jspx_init.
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
      // The arguments mean no error page URL, a session is required, there is an 8192-byte output
      // buffer and autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block clears that writer even if out has been
      // reassigned.
      _jspx_out = out;

      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

        CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

        // Without a CommandContext, the page writes a message and stops; the finally block still
        // releases the page context.
        if (commandContext == null) {
            out.println("CommandContext is null");
            return;
        }

        Integer languageIdStr = commandContext.getLanguageId();
        // If the context has no language id, toString throws; the outer catch passes that to
        // handlePageException.
        String languageId = languageIdStr.toString();
        Integer storeId = commandContext.getStoreId();
        Locale locale = commandContext.getLocale();
        Long userId = commandContext.getUserId();

        // Needed for the StoreEntity
        StoreEntityDataBean seDB = new StoreEntityDataBean();
        // The bean is keyed by the store id in string form, and activate then fills it for this
        // request.
        seDB.setDataBeanKeyStoreEntityId(storeId.toString());
        DataBeanManager.activate(seDB,request);

        // Store information we might need later.
        Long memberId = seDB.getMemberId();
        String memberIdStr = memberId.toString();
        String identifier = seDB.getIdentifier();
        String identifierStr = identifier.toString();

        // Retrieve the resource bundle
        String RESOURCE_BUNDLE = "contract.contractRB";
        Hashtable rb = (Hashtable) ResourceDirectory.lookup(RESOURCE_BUNDLE, locale);

        // A missing table only produces a message; processing goes on.
        if (rb == null) {
            out.println("Contracts resources bundle is null");
        }

        int i = 0;

        // Initialize variables from request
        boolean newInUpdate = false;

        // Any exception is swallowed, so a missing property leaves the flag false; for example ""
        // gives false and "10001" gives true.
        try
         {
          String strConId = commandContext.getRequestProperties().getString("contractId");
          if (strConId != null && strConId.length() > 0) {
              newInUpdate = true;
          }
         }
        catch (Exception e)
         {
         }

        boolean hasAccountId = false;

        try
         {
          String strAccId = commandContext.getRequestProperties().getString("accountId");
          if (strAccId != null && strAccId.length() > 0) {
              hasAccountId = true;
          }
         }
        catch (Exception e)
         {
         }

        out.write("\r\n\r\n\r\n");
  } catch (Throwable t) {
    out = _jspx_out;
    // Drops partly buffered output before the page exception is handled; a buffer size of 0 means
    // there is nothing to clear.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // Runs on every path, including the early return for a missing CommandContext.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
