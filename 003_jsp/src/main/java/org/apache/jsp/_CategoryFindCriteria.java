/*
 * Renders the category search criteria panel as an HTML page: it turns off caching, emits
 * currency-format script objects, looks up the locale-specific category text bundle from the
 * request's command context, and writes a form with name and short-description fields, each paired
 * with a like/exact selector. Embedded JavaScript checks both fields for disallowed characters
 * before the panel's data is used, and focuses the name field on load. Lookup or rendering
 * failures inside the head-and-form section go to the commerce exception handler, while failures
 * anywhere else go to the page context's exception handling.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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

public class _CategoryFindCriteria extends HttpJspBase {

static final String fHeader = "";

  /**
   * Static, so once the first request has run the init hook, no later request on any instance
   * repeats it.
   */
  private static boolean _jspx_inited = false;

  /**
   * Empty one-time initialisation hook, run before the first request's output is produced.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    // Any tag pushed here is released in the finally block, even when rendering throws.
    Stack tagStack = new Stack();


    try {
      // Double-checked test: the unsynchronised check skips the lock on later requests, and the
      // second check inside the lock stops two concurrent first requests from both running init.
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
      // No error page URL, no session, an 8192-byte buffer and autoflush on; the buffer keeps
      // early output uncommitted, so the header changes below still apply.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<!--\r\ncatalog editor test JSP\r\n-->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
// Replaces the ISO-8859-1 content type set above. This works only because the short output so far
// is still held in the buffer.
response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

// disable caching
response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
response.setDateHeader("Expires", 0);
      out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<!-- ---------------------------------------------------------------------------\r\n  WARNING: PLEASE INCLUDE FILE \"Util.js\" WHEN USING THIS FILE\r\n--------------------------------------------------------------------------- -->\r\n\r\n<SCRIPT>\r\n");
      // The currency objects are written inline before NumberFormat.js is loaded, so that script
      // can use them.
      out.print( CurrencyFormatGenerator.getJSObjects() );
      out.write("\r\n\r\n</script>\r\n\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");
      out.write("\r\n\r\n  \r\n    <HEAD>\r\n      ");

        // Everything from the context lookup to the end of the form table sits in this try. A
        // failure still lets the closing FORM, BODY and HTML tags below be written after the
        // handler runs.
        try {
          // Get the command context to access locale and other request-specific data.
          CommandContext commandContext1 = (CommandContext)request.getAttribute("CommandContext");
          Locale jLocale = commandContext1.getLocale();
          Integer languageId = commandContext1.getLanguageId();
          String sLanguageId = languageId.toString();
          
          // The resource bundle for this command.
          Hashtable rb = (Hashtable)ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);
        
      
      out.write("\r\n          \r\n      <TITLE>\r\n      \t\t");
      // toHTML escapes text placed in markup, and toJavaScript is used where the text lands inside
      // a quoted script string literal.
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_Title")) );
      out.write("\r\n      </TITLE>\r\n      \r\n      ");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n      <SCRIPT>\r\n\r\n        function doOnLoad()\r\n        {\r\n          document.categoryFindCriteriaFORM.categoryName.focus();\r\n          parent.setContentFrameLoaded(true);\r\n        }\r\n        \r\n         function getResultTitle() \r\n        {\r\n          return \"");
      out.print( UIUtil.toJavaScript((String)rb.get("categoryFindResults_Title")) );
      // hasInvalidChars returns the first disallowed character (percent, double quote, underscore,
      // backslash, single quote or hash), so "50%_off" yields "%". validatePanelData checks the
      // name field before the short description and stops at the first field that fails.
      out.write("\";\r\n        }\r\n        \r\n        function hasInvalidChars(inputString) \r\n        {\r\n           \r\n           var i=0;\r\n           for (i=0; i < inputString.length; i++)\r\n           {\r\n              var c = inputString.charAt(i);\r\n              switch(c)\r\n              {\r\n                 case \"%\":\r\n                 case \"\\\"\":\r\n                 case \"_\":\r\n                 case \"\\\\\":\r\n                 case \"\\'\":\r\n\t\t case \"#\":\r\n                    return c;\r\n              }\r\n           }\r\n           return null;\r\n        }\r\n            \r\n        function validatePanelData() \r\n        {\r\n         \r\n            var a = document.categoryFindCriteriaFORM.categoryName.value;\r\n            var b = document.categoryFindCriteriaFORM.categoryShortDescription.value;\r\n      \t   \r\n      \t    var invalidChar = \"\";\r\n\r\n      \t    invalidChar = hasInvalidChars(a);\r\n      \t    if ( invalidChar != null )\r\n      \t    {\r\n      \t        alertDialog(replaceField(\"");
      out.print( UIUtil.toJavaScript((String)rb.get("invalidCharacter")) );
      out.write("\", \"?\", invalidChar));\r\n      \t        return false;\r\n      \t    }\r\n      \t    \r\n      \t    invalidChar = hasInvalidChars(b);\r\n      \t    if ( invalidChar != null )\r\n      \t    {\r\n      \t        alertDialog(replaceField(\"");
      out.print( UIUtil.toJavaScript((String)rb.get("invalidCharacter")) );
      // replaceField substitutes only the first match. For example, source "Character ? is not
      // allowed" with pattern "?" and replacement "#" gives "Character # is not allowed", which is
      // why the message places the bad character at its first question mark.
      out.write("\", \"?\", invalidChar));\r\n      \t        return false;\r\n      \t    }\r\n      \t    \r\n      \t    return true;\r\n  \t}\r\n        \r\n        function replaceField(source, pattern, replacement) \r\n        {\r\n    \t    returnString = \"\";\r\n\r\n    \t    index1 = source.indexOf(pattern);\r\n    \t    index2 = index1 + pattern.length;\r\n\t\r\n\t    returnString += source.substring(0, index1) + replacement + source.substring(index2);\r\n\t\r\n    \t    return returnString;\r\n\t}\t\r\n\t\r\n      </SCRIPT>\r\n      <link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write("\" type=\"text/css\">\r\n    \r\n        <!-- A {text-decoration:none; font-family:Arial,Helvetica,sans-serif; font-size:10pt} -->\r\n        <!-- BODY {text-decoration:none; font-family:Arial,Helvetica,sans-serif; font-size:10pt} -->\r\n        <!-- INPUT {text-decoration:none; font-family:Arial,Helvetica,sans-serif; font-size:10pt} -->\r\n        <!-- TD {text-decoration:none; font-family:Arial,Helvetica,sans-serif; font-size:10pt} -->\r\n      </STYLE>\r\n    </HEAD>\r\n\r\n    <BODY onLoad=\"doOnLoad()\" class=\"content\">\r\n    \r\n      <H1>");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_Title")) );
      out.write("</H1>\r\n      ");
      // Printed without toHTML, so any markup in this bundle entry reaches the page as is.
      out.print(rb.get("categorySearchInstruction"));
      // The hidden langid field carries the numeric language id from the command context along
      // with the GET parameters.
      out.write("\r\n      <BR>\r\n      <FORM NAME=\"categoryFindCriteriaFORM\" ACTION=\"\" METHOD=\"GET\">\r\n         <INPUT TYPE=\"hidden\" NAME=\"langid\" VALUE=\"");
      out.print( sLanguageId );
      out.write("\">\r\n        <TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\r\n\r\n           <TH colspan=\"4\"></TH>    \r\n          <TR>\r\n            <TD COLSPAN=4>&nbsp;</TD>\r\n          </TR>\r\n          <TR>\r\n            <TD>&nbsp;</TD>\r\n            <TD>");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_field_name")) );
      // The select values "true" and "false" stand for like and exact matching of the category
      // name. The description field below uses the same pair.
      out.write("</TD>\r\n            <TD WIDTH=\"25\">&nbsp;</TD>\r\n            <TD>\r\n<!--              <INPUT TYPE=\"checkbox\" NAME=\"nameCaseSensitive\" VALUE=\"\"><B>case sensitive</B>           -->\r\n            </TD>\r\n          </TR>\r\n          <TR>\r\n            <TD>&nbsp;</TD>\r\n            <TD>\r\n              <INPUT TYPE=text NAME=\"categoryName\" SIZE=30>\r\n            </TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>\r\n              <SELECT NAME=\"nameLike\">\r\n                <OPTION VALUE=\"true\">");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_option_like")) );
      out.write("</OPTION>\r\n                <OPTION VALUE=\"false\">");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_option_exact")) );
      out.write("</OPTION>\r\n              </SELECT>\r\n            </TD>\r\n          </TR>\r\n          \r\n          <TR>\r\n            <TD COLSPAN=4>&nbsp;</TD>\r\n          </TR>\r\n          \r\n          <TR>\r\n      <TD COLSPAN=4><br>\r\n      </TD>\r\n          </TR>\r\n          <TR>\r\n            <TD>&nbsp;</TD>\r\n            <TD>");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_field_shortDescription")) );
      out.write("</TD>\r\n            <TD WIDTH=\"25\">&nbsp;</TD>\r\n            <TD>\r\n<!--              <INPUT TYPE=\"checkbox\" NAME=\"shortDescriptionCaseSensitive\" VALUE=\"\"><B>case sensitive</B>          -->\r\n            </TD>\r\n          </TR>\r\n          <TR>\r\n            <TD>&nbsp;</TD>\r\n            <TD>\r\n              <INPUT TYPE=text NAME=\"categoryShortDescription\" SIZE=30>\r\n            </TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>\r\n              <SELECT NAME=\"shortDescriptionLike\">\r\n                <OPTION VALUE=\"true\">");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_option_like")) );
      out.write("</OPTION>\r\n                <OPTION VALUE=\"false\">");
      out.print( UIUtil.toHTML((String)rb.get("categoryFindCriteria_option_exact")) );
      out.write("</OPTION>\r\n              </SELECT>\r\n            </TD>\r\n          </TR>\r\n\t\t  \r\n        </TABLE>\r\n       ");

        
        }
        catch(Exception ex)
        {
            // Hands the exception to the commerce handler, which receives the request and
            // response. The remaining closing tags are still written afterwards.
            ExceptionHandler.displayJspException(request, response, ex);
        }
      
      out.write("\r\n      </FORM>\r\n\r\n    </BODY>\r\n\r\n  </HTML>\r\n");
    } catch (Throwable t) {
      // Output still in the buffer is dropped before page exception handling, so a partial page is
      // not sent with the error output. Checking for a nonzero buffer size skips the clear when
      // the writer is unbuffered.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is null when the failure came before it was obtained, and then the throwable
      // is not passed on.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // release any custom tags still held by the page
      while (!tagStack.empty()) {
        ((Tag) tagStack.pop()).release();
      }
      // Returns the page context to the factory for reuse. The factory is null only if getting it
      // was never reached.
      if(_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
