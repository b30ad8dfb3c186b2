/*
 * Renders an HTML panel with one name field, titled and labeled from the contract resource bundle
 * for the user's locale. The service method obtains a page context, marks the response as
 * uncacheable, reads the command context from the request, and loads the store bean and the
 * localized strings. It then writes the page with those strings placed in markup and in embedded
 * JavaScript. The script shows errors flagged by the parent frame, returns the contract id from
 * the request, and checks the entered name. A thrown error goes to the page context, and the
 * finally block returns the page context to the factory once one was obtained.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ContractDuplicate extends HttpJspBase {

static final String fHeader = "";

  /**
   * Static, so initialization runs at most once for the class, not once per request; it is checked
   * twice around the lock so that later requests skip the lock.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext javax_servlet_pagecontext_PageContext_page = null;
    Object page = null;
    Object session = null;
    JspWriter out = null;
    _ContractDuplicate this_ = this;
    ServletContext application = null;
    Stack called_tags = new Stack();
    try {
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments are no error page URL, no session (so session stays null), an 8192-byte
      // output buffer and autoflush on; nothing reaches the client until that buffer fills or is
      // flushed.
      javax_servlet_pagecontext_PageContext_page = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = javax_servlet_pagecontext_PageContext_page.getServletContext();
      ServletConfig config = javax_servlet_pagecontext_PageContext_page.getServletConfig();
      out = javax_servlet_pagecontext_PageContext_page.getOut();

      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n  ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 content type set at the start, so the page is declared as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n");
      out.write("\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n");
      out.write("\r\n");

      CommandContext jCmdContext;

      jCmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
      // Without a command context there is no language, store or locale to render with, so only a
      // short message is written; the finally block still releases the page context on this early
      // return.
      if (jCmdContext == null)
      {
        out.println("CommandContext is null");
        return;
      }

      String jLangId = jCmdContext.getLanguageId().toString();
      Integer jStoreId = jCmdContext.getStoreId();
      Locale jLocale = jCmdContext.getLocale();
      Long jUserId = jCmdContext.getUserId();
      
      StoreEntityDataBean jStoreDB = new StoreEntityDataBean();
      jStoreDB.setDataBeanKeyStoreEntityId(jStoreId.toString());
      // Activation fills the bean from the store id set above, which is why the member id and
      // identifier can be read only after this call.
      DataBeanManager.activate(jStoreDB, request);
      String jOwnerId = jStoreDB.getMemberId().toString();
      String jStoreDirectory = jStoreDB.getIdentifier().toString();
      
      // Load resource bundles
      Hashtable emarketingNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
      if (emarketingNLS == null)
      {
        out.println("Contracts resources bundle is null");
      }

      String errorCode;
      boolean error = false;
      boolean isContractle = false;

      // get contract id
      String contractId = null;
      Object contractBean = null;

      // A missing or unreadable parameter is swallowed and leaves contractId null, and an empty
      // string does not count as present. For example, contractId=12 sets the flag, while
      // contractId= leaves it false unless accountId is given.
      try
      {
        contractId = jCmdContext.getRequestProperties().getString("contractId");
        if (contractId != null && contractId.length() > 0)
        {
          isContractle = true;
        }
      } catch (Exception e) {}
      
      try
      {
        String accountId = jCmdContext.getRequestProperties().getString("accountId");
        if (accountId != null && accountId.length() > 0)
        {
          isContractle = true;
        }
      } catch (Exception e) {}
      
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
      out.print( fHeader );
      out.write("\r\n <LINK rel=\"stylesheet\" href=\"");
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
      out.print(emarketingNLS.get("contractDuplicateTitle"));
      // loadPanelData reads the contractExists and contractGenericError flags from the parent
      // frame and removes each one before alerting, so a flag left by an earlier save shows its
      // message only once. It then puts the cursor in the name field.
      out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction loadPanelData()\r\n {\r\n    if (parent.setContentFrameLoaded)\r\n     {\r\n      parent.setContentFrameLoaded(true);\r\n     }\r\n    if (parent.get(\"contractExists\", false))\r\n     {\r\n      parent.remove(\"contractExists\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)emarketingNLS.get("contractExists")));
      out.write("\");\r\n     }\r\n    else if (parent.get(\"contractGenericError\", false))\r\n     {\r\n      parent.remove(\"contractGenericError\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)emarketingNLS.get("contractNotSaved")));
      out.write("\");\r\n     }\r\n\r\n    document.duplicateForm.name.focus();\r\n }\r\n\r\nfunction getContractId()\r\n{\r\n\treturn \"");
      // the request value is written into a script string literal, so escape it
      out.print(contractId == null ? null : UIUtil.toJavaScript(contractId));
      // validatePanelData returns false, with a localized alert and focus on the field, when the
      // name is empty or when Util.js's isValidUTF8length rejects it against a limit of 200. The
      // input's maxlength of 200 caps the count of typed characters, while that helper is given
      // its own separate check.
      out.write("\";\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n  if (!document.duplicateForm.name.value)\r\n   {\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)emarketingNLS.get("contractNameRequired")));
      out.write("\");\r\n      document.duplicateForm.name.focus();\r\n      return false;\r\n   }\r\n  else if (!isValidUTF8length(document.duplicateForm.name.value, 200))\r\n   {\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)emarketingNLS.get("contractNameTooLong")));
      // keydown cancels the Enter key (keyCode 13), so pressing Enter in the single text field
      // does not submit the form on its own.
      out.write("\");\r\n      document.duplicateForm.name.focus();\r\n      return false;\r\n   }\r\n  return true;\r\n}\r\n\r\nfunction keydown()\r\n{\r\n   if(event.keyCode==13)\r\n   {\r\n      event.returnValue=false;\r\n   }\r\n}\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print(emarketingNLS.get("contractDuplicateTitle"));
      out.write("</H1>\r\n\r\n<FORM NAME=\"duplicateForm\">\r\n\r\n<P>");
      out.print(emarketingNLS.get("contractDuplicateLabel"));
      out.write("<BR>\r\n<INPUT NAME=\"name\" TYPE=\"TEXT\" size=30 maxlength=200 onkeydown=\"keydown();\">\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Clearing the buffer drops any half-written page, so the error output is not appended to
      // partial HTML; it works only while the 8192-byte buffer has not yet been flushed.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (javax_servlet_pagecontext_PageContext_page != null) javax_servlet_pagecontext_PageContext_page.handlePageException(t);
    } finally {
      // Any tag handlers left on the stack are released here, whether the page ended normally,
      // returned early or threw.
      while (!called_tags.empty())
        ((javax.servlet.jsp.tagext.Tag)called_tags.pop()).release();
      if (factory != null)
        factory.releasePageContext(javax_servlet_pagecontext_PageContext_page);
    }
  }
}
