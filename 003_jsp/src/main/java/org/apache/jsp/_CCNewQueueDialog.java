/*
 * Renders the HTML dialog for creating a customer care queue. The dialog has three text fields for
 * name, display name and description, plus client-side script that checks those fields and
 * supplies localized messages. _jspService does all the work per request: it sets up a page
 * context and disables caching. It then reads the locale from the request's CommandContext, looks
 * up a localized text table, and writes fixed markup interleaved with entries from that table. On
 * the client, only loadPanelData runs on load; the other script functions are defined for the
 * enclosing frame to call. On any failure the buffered output is discarded and the page context
 * handles the exception; the page context is released on every path.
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

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Dialog page for creating a new customer care queue.
 * Users enter a queue name, a display name and a description.
 */

public class _CCNewQueueDialog extends HttpJspBase {


    /**
     * Has an empty body; _jspService calls it once, guarded by the _jspx_inited flag.
     */
    public final void _jspx_init() throws JspException {
        }

  /**
   * Builds the whole response in one pass and keeps no per-request state in fields, so concurrent
   * requests share only the init flag.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
  
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = this;
    Object config = null;
    JspWriter out = null;
    _CCNewQueueDialog that = this;
    ServletContext application=null;
     Stack tagStack = new Stack();


  try {

    // The flag is tested again inside the lock so that a thread that waited on the lock does not
    // repeat the init once another thread has finished it.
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
    // The arguments give no error page URL, no session, an 8192-character buffer and auto-flush;
    // the buffer size is what the catch block checks before clearing output.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    out = pageContext.getOut();

      out.write("\r\n\r\n");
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
 
    response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
    response.setDateHeader("Expires", 0);
      out.write("\r\n");
    response.setHeader("Cache-Control", "no-cache");
  
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

  // Requires the CommandContext request attribute; if it is absent, getLocale throws a
  // NullPointerException, which the catch block passes to handlePageException.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  Locale jLocale = commandContext.getLocale();
  // Every later localized string comes from this table by key; a key missing from the table yields
  // null, which out.print writes as the text "null".
  Hashtable eecmdNLS =
                (Hashtable)ResourceDirectory.lookup("livehelp.liveHelpNLS", jLocale);
  // Prefix for the Util.js URL written below, which is expected to supply alertDialog and
  // isValidUTF8length used by the validation script.
  String webPrefix = UIUtil.getWebPrefix(request);

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n");
out.print("");
      out.write("\r\n<STYLE type='text/css'>\r\n.selectWidth {\r\n\twidth: 400px;\r\n}\r\n</STYLE>\r\n<LINK rel=\"stylesheet\" href=\"");
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
      out.print( (String)eecmdNLS.get("newCCQueueDialogTitle")  );
      out.write("</TITLE>\r\n\r\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print(webPrefix);
      // validatePanelData stops at the first failing rule, shows the localized message, and
      // selects and focuses the offending field. The rules are: queueName non-empty, queueName not
      // blank after trim, queueName within 50 UTF-8 units, display name within 50, and description
      // within 254.
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT language=\"JavaScript\">\r\nvar bChanged=false;\r\n\r\n/**\r\n * loads page data\r\n */\r\nfunction loadPanelData()\r\n {\r\n    if (parent.setContentFrameLoaded)\r\n     {\r\n      parent.setContentFrameLoaded(true);\r\n     }\r\n }\r\n\r\n/**\r\n * validates input data\r\n */\r\nfunction validatePanelData()\r\n{\r\n\tif (!CCQueueForm.");
      // Field names are printed as Java literals throughout the script; each one must match the
      // INPUT name written in the form below, or the script will refer to a field that does not
      // exist.
      out.print( "queueName" );
      out.write(".value) {\r\n\t\talertDialog(\"");
      // Each message is passed through UIUtil.toJavaScript before it is placed inside a
      // double-quoted script string literal.
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_MISSING_QUEUENAME")));
      out.write("\");\r\n\t\tCCQueueForm.");
      out.print( "queueName" );
      out.write(".select();\r\n\t\tCCQueueForm.");
      out.print( "queueName" );
      out.write(".focus();\r\n\t\treturn false;\r\n\t}\r\n\r\n\tif (trim(CCQueueForm.");
      out.print( "queueName" );
      out.write(".value) ==\"\") {\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_MISSING_QUEUENAME")));
      out.write("\");\r\n\t\tCCQueueForm.");
      out.print( "queueName" );
      out.write(".select();\r\n\t\tCCQueueForm.");
      out.print( "queueName" );
      out.write(".focus();\r\n\t\treturn false;\r\n\t}\r\n\t//check if the name is valid UTF-8 length\r\n\tif ( !isValidUTF8length(CCQueueForm.");
      out.print( "queueName" );
      // The limit of 50 matches the maxlength of the queueName input; the UTF-8 check still
      // matters because a character can take more than one byte.
      out.write(".value, 50)) {\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("stringTooLong")));
      out.write("\");\r\n\t\tCCQueueForm.");
      out.print( "queueName" );
      out.write(".select();\r\n\t\tCCQueueForm.");
      out.print( "queueName" );
      out.write(".focus();\r\n\t\treturn false;\r\n\t}\r\n\t//check if the display name is valid UTF-8 length\r\n\tif ( !isValidUTF8length(CCQueueForm.");
      out.print( "queueDisplayName" );
      out.write(".value, 50)) {\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("stringTooLong")));
      out.write("\");\r\n\t\tCCQueueForm.");
      out.print( "queueDisplayName" );
      out.write(".select();\r\n\t\tCCQueueForm.");
      out.print( "queueDisplayName" );
      out.write(".focus();\r\n\t\treturn false;\r\n\t}\r\n\t//check if the description is valid UTF-8 length\r\n\tif ( !isValidUTF8length(CCQueueForm.");
      out.print( "queueDesc" );
      // The description limit of 254 matches the maxlength of the queueDesc input.
      out.write(".value, 254)) {\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("stringTooLong")));
      out.write("\");\r\n\t\tCCQueueForm.");
      out.print( "queueDesc" );
      out.write(".select();\r\n\t\tCCQueueForm.");
      out.print( "queueDesc" );
      out.write(".focus();\r\n\t\treturn false;\r\n\t}\r\n\t\r\n\treturn true;\r\n}\r\n\r\n/**\r\n * sets focus on queue name text field\r\n */\r\nfunction setDefaultFocus()\r\n{\r\n\tCCQueueForm.");
      out.print( "queueName" );
      // getFinishMsg ignores its FinishMessage argument and always returns the same localized
      // confirmation.
      out.write(".focus();\r\n}\r\n\r\n/**\r\n * returns confirmation message\r\n * @param FinishMessage Message key returned from WCS command\r\n */\r\nfunction getFinishMsg(FinishMessage)\r\n{\r\n  return \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("newCCQueueFinishConfirmation")));
      // getErrorMsg maps known command message keys to localized text and returns any unknown key
      // unchanged. Name errors focus queueName, and a duplicate display name focuses
      // queueDisplayName.
      out.write("\"\r\n}\r\n\r\n/**\r\n * returns error messages\r\n * @param Message message key returned from WCS command\r\n */\r\nfunction getErrorMsg(Message)\r\n{\r\n     if (Message == \"");
      out.print( "EC_CC_MSG_MISSING_STOREID" );
      out.write("\") {\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_MISSING_STOREID")));
      out.write("\";\r\n     \t}\r\n     else if (Message == \"");
      out.print( "EC_CC_MSG_MISSING_LANGUAGEID" );
      out.write("\") {\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_MISSING_LANGUAGEID")));
      out.write("\";\r\n     \t}\r\n     else if (Message == \"");
      out.print( "EC_CC_MSG_MISSING_QUEUEID" );
      out.write("\") {\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_MISSING_QUEUEID")));
      out.write("\";\r\n     \t}\r\n     else if (Message == \"");
      out.print( "EC_CC_MSG_MISSING_QUEUENAME" );
      out.write("\") {\r\n     \tCCQueueForm.");
      out.print( "queueName" );
      out.write(".focus();\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_MISSING_QUEUENAME")));
      out.write("\";\r\n     \t}\r\n     else if (Message == \"");
      out.print( "EC_CC_MSG_BAD_QUEUEID" );
      out.write("\") {\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_BAD_QUEUEID")));
      out.write("\";\r\n     \t}\r\n     else if (Message == \"");
      out.print( "EC_CC_MSG_QUEUE_DISPLAYNAME_DUPLICATE" );
      out.write("\") {\r\n     \tCCQueueForm.");
      out.print( "queueDisplayName" );
      out.write(".focus();\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_QUEUE_DISPLAYNAME_DUPLICATE")));
      out.write("\";\r\n     \t}\r\n     else if (Message == \"");
      out.print( "EC_CC_MSG_QUEUE_NAME_DUPLICATE" );
      out.write("\") {\r\n     \tCCQueueForm.");
      out.print( "queueName" );
      out.write(".focus();\r\n     \treturn \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("EC_CC_MSG_QUEUE_NAME_DUPLICATE")));
      out.write("\";\r\n     \t}\r\n     else {\r\n     \treturn Message;\r\n     \t}\r\n}\r\n\r\n/**\r\n * returns OK confirmation message\r\n */\r\nfunction getOKConfirmationMsg()\r\n{\r\n  return \"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("newCCQueueOKConfirmation")));
      // getCancelConfirmationMsg returns the confirmation only when bChanged is true. bChanged is
      // set by valueChanged, which each input calls from onchange; if nothing was edited, an empty
      // string is returned.
      out.write("\"\r\n}\r\n\r\n/**\r\n * returns Cancel confirmation message\r\n */\r\nfunction getCancelConfirmationMsg()\r\n{\r\n \tvar sReturn=\"");
      out.print( UIUtil.toJavaScript((String)eecmdNLS.get("newCCQueueCancelConfirmation")));
      out.write("\";\r\n \tif (bChanged==false) {\r\n \t\tsReturn= \"\";\r\n\t}\r\n \treturn sReturn; \r\n}\r\n\r\n/**\r\n * returns queue description string\r\n */\r\nfunction getDescription()\r\n{\r\n  return CCQueueForm.");
      out.print( "queueDesc" );
      out.write(".value;\r\n}\r\n\r\n/**\r\n * returns queue name string\r\n */\r\nfunction getQueueName()\r\n{\r\n  return CCQueueForm.");
      out.print( "queueName" );
      out.write(".value;\r\n}\r\n\r\n/**\r\n * returns queue display name string\r\n */\r\nfunction getQueueDisplayName()\r\n{\r\n  return CCQueueForm.");
      out.print( "queueDisplayName" );
      // trim removes only space characters from each end, not tabs. For example, "  a b " becomes
      // "a b", and "   " shrinks to "". On an empty string the trailing loop reads substring(-1,
      // 0), which JavaScript clamps to "", so the loop ends. An all-space name therefore fails the
      // second validation rule.
      out.write(".value;\r\n}\r\n\r\n/**\r\n * trims input string\r\n */\r\nfunction trim(sInput) {\r\n   var sReturn = sInput;\r\n   var ch = sReturn.substring(0, 1);\r\n   while (ch == \" \") \r\n   { \r\n      sReturn = sReturn.substring(1, sReturn.length);\r\n      ch = sReturn.substring(0, 1);\r\n   }\r\n   ch = sReturn.substring(sReturn.length-1, sReturn.length);\r\n   while (ch == \" \") \r\n   { \r\n      sReturn = sReturn.substring(0, sReturn.length-1);\r\n      ch = sReturn.substring(sReturn.length-1, sReturn.length);\r\n   }\r\n   return sReturn; \r\n}\r\n\r\n/**\r\n * sets value changed flag\r\n */\r\nfunction valueChanged() {\r\n\tbChanged=true;\r\n}\r\n\r\n</SCRIPT>\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY onload=\"loadPanelData();\" class=\"content\">\r\n\r\n<H1>");
      // The heading and the field labels are HTML-escaped with UIUtil.toHTML before output.
      out.print( UIUtil.toHTML((String)eecmdNLS.get("newCCQueueDialogLabel")) );
      out.write("</H1>\r\n\r\n<P>");
      out.print( (String)eecmdNLS.get("newCCQueueDialogInstruction1") );
      // The form name CCQueueForm is how every script function above reaches the fields, so
      // renaming it requires the same change in the script.
      out.write("</P>\r\n\r\n<FORM name=\"CCQueueForm\">\r\n<P>\r\n\r\n<TABLE border=\"0\">\r\n    <TBODY>\r\n        <TR>\r\n\t\t<LABEL>\r\n\t\t    <TD>");
      out.print( UIUtil.toHTML((String)eecmdNLS.get("newCCQueueDialogNewQueueNameInput")) );
      out.write("</TD>\r\n\t\t    <TD><INPUT name=\"");
      out.print( "queueName" );
      out.write("\" type=\"TEXT\" size=\"20\" maxlength=\"50\" onchange=\"valueChanged()\"></TD>\r\n\t\t</LABEL><BR>\r\n        </TR>\r\n        <TR>\r\n\t\t<LABEL>\r\n\t\t    <TD>");
      out.print( UIUtil.toHTML((String)eecmdNLS.get("newCCQueueDialogNewQueueDisplayNameInput")) );
      out.write("</TD>\r\n\t\t    <TD><INPUT name=\"");
      out.print( "queueDisplayName" );
      out.write("\" type=\"TEXT\" size=\"20\" maxlength=\"50\" onchange=\"valueChanged()\"></TD>\r\n\t\t</LABEL><BR>\r\n        </TR>\r\n        <TR>\r\n\t\t<LABEL>\r\n\t\t    <TD>");
      out.print( UIUtil.toHTML((String)eecmdNLS.get("newCCQueueDialogNewQueueDescriptionInput")) );
      out.write(" </TD>\r\n\t\t    <TD><INPUT name=\"");
      out.print( "queueDesc" );
      out.write("\" type=\"TEXT\" size=\"30\" maxlength=\"254\" onchange=\"valueChanged()\"></TD>\r\n\t\t</LABEL><BR>\r\n        </TR>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n</P>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Output that is still buffered is dropped so that the error handling does not follow a
      // half-written page. With auto-flush on, output beyond the 8192-character buffer may already
      // have been sent and cannot be cleared.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // handlePageException takes over error reporting; the early return still runs the finally
      // block.
      if (pageContext != null) pageContext.handlePageException(t);
      return;
    } finally {
      // Releases any tag handlers left on tagStack so that they are not leaked when the page exits
      // early.
      while(!tagStack.empty()) {
        Tag t=(Tag)tagStack.pop(); 
        t.release();
      }
      // Returns the page context to the factory on both normal and error exits; the null check
      // covers a failure that occurs before the factory is obtained.
      if( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
 static final String fHeader = "";
 /**
  * Static flag read and set only in _jspService's double-checked block, so _jspx_init runs once
  * rather than on every request.
  */
 private static boolean _jspx_inited = false;
}
