/*
 * Renders a panel page with an HTML form for entering the name, description and supported types of
 * an EMS object held by the parent frame. _jspService looks up the CommandContext and the locale's
 * campaigns resource bundle, then writes the page with out.write and out.print. The page's
 * JavaScript copies values between the form and the parent's "ems" object. Any Throwable is passed
 * to the PageContext's handlePageException, and the finally block always returns the PageContext
 * to the factory.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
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

public class _EmsPanel extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {


    /**
     * Static, so it is shared by every instance of this servlet class; it is set once after the
     * first _jspx_init call.
     */
    static private boolean _jspx_inited = false;


  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // tag handlers still to be released when the page is done
    Stack _jspxTagObjects = new Stack();


    try {
      try {

      // Double-checked locking makes _jspx_init run once even when several requests arrive
      // together; the inner test stops a second thread that waited on the lock from running it
      // again.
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
      // Requests a session-backed PageContext with an 8192-byte buffer that flushes automatically
      // when full, so the writes below stay in memory until the buffer fills or the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write("<!-- ========================================================================\r\n");
out.write("//********************************************************************\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//* Licensed Materials - Property of Sample Vendor\r\n");
out.write("//*\r\n");
out.write("//* 5724-A18\r\n");
out.write("//*\r\n");
out.write("//* (c) Copyright Sample Vendor 2001, 2002\r\n");
out.write("//*\r\n");
out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
out.write("//* disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\r\n");
out.write("//*\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//*\r\n");
out.write("=========================================================================== -->\r\n");
out.write("\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
out.write("\r\n\r\n");
out.write("<!-- ========================================================================\r\n");
out.write("//********************************************************************\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//* Licensed Materials - Property of Sample Vendor\r\n");
out.write("//*\r\n");
out.write("//* 5724-A18\r\n");
out.write("//*\r\n");
out.write("//* (c) Copyright Sample Vendor 2000, 2002\r\n");
out.write("//*\r\n");
out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
out.write("//* disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\r\n");
out.write("//*\r\n");
out.write("//*-------------------------------------------------------------------\r\n");
out.write("//*\r\n");
out.write("=========================================================================== -->\r\n");
out.write("\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
out.write("\r\n\r\n");
      // Replaces the ISO-8859-1 charset set earlier with UTF-8. The text written so far is far
      // shorter than the 8192-byte buffer, so the response is not yet committed and the new header
      // can still be applied.
      response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");


 com.ibm.commerce.command.CommandContext commandContext = null;

    // The CommandContext must be stored as a request attribute before this page runs. Without it
    // the method only logs and returns, leaving the header comments already written as the whole
    // output, while the finally block still releases the PageContext.
    commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
    if ( commandContext == null ) {
      System.out.println("commandContext is null");
    return;
    }
    // The bundle is chosen by the request's locale. If the lookup gives null, rendering still
    // continues, and the first resources.get then throws; the catch block below handles that
    // exception.
    Hashtable resources = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", commandContext.getLocale());
    if ( resources == null ) {
      System.out.println("Campaigns resouces bundle is null");
    }
    
    // Each of these strings serves three purposes: it is a form field name, a JavaScript variable
    // inside with (document.emsForm), and a property name on the parent's ems object. Changing one
    // value changes all three uses.
    String                emsName = "emsName";
    String                description = "description";
    String                ems = "ems";
    String                emsExists = "emsExists";
    String                supportedTypes = "supportedTypes";
    // Puts a no-cache meta tag in front of the stylesheet link returned by UIUtil for the request
    // locale.
    String                cssLink = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";
    String                mgrName = "campaigns.";

out.write("\r\n");
out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");

out.print( cssLink );

out.write("\r\n<STYLE type='text/css'>\r\n.disabledBox {background: #c0c0c0;}\r\n.enabledBox {background: #ffffff;}\r\n</STYLE>\r\n\r\n<TITLE>");

out.print( resources.get("emsPanelTitle") );

// loadCheckValue checks a box when its one-letter value appears anywhere in the saved string. For
// example, "PC" checks the P and C boxes and leaves A and S clear. saveCheckValue does the reverse
// and joins the checked values in box order, so checking A and S gives "AS".
out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/campaigns/Ems.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction loadCheckValue (checkBox, checkValue) {\r\n\t// loop through the checkbox and set the correct box to check ...\r\n\tfor (var i=0; i<checkBox.length; i++) {\r\n\t\tif (checkValue.indexOf(checkBox[i].value) >= 0) {\r\n\t\t\tcheckBox[i].checked = true;\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction saveCheckValue (checkBox) {\r\n\tvar returnValue = \"\";\r\n\tfor (var i=0; i<checkBox.length; i++) {\r\n\t\tif (checkBox[i].checked) {\r\n\t\t\treturnValue += checkBox[i].value;\r\n\t\t}\r\n\t}\r\n\treturn returnValue;\r\n}\r\n\r\nfunction loadPanelData () {\r\n\twith (document.emsForm) {\r\n\t\tif (parent.setContentFrameLoaded) {\r\n\t\t\tparent.setContentFrameLoaded(true);\r\n\t\t}\r\n\t\tif (parent.get) {\r\n\t\t\tvar o = parent.get(\"");

out.print( ems );

out.write("\", null);\r\n\t\t\tif (o != null) {\r\n\t\t\t\tloadValue(");

out.print( emsName );

out.write(", o.");

out.print( emsName );

out.write(");\r\n\t\t\t\tloadValue(");

out.print( description );

out.write(", o.");

out.print( description );

out.write(");\r\n\t\t\t\tloadCheckValue(");

out.print( supportedTypes );

out.write(", o.");

out.print( supportedTypes );

// Each flag such as emsNameTooLong is removed from the parent as soon as it is read, so its alert
// appears only on the first load after it was set.
out.write(");\r\n\t\t\t}\r\n\r\n\t\t\tif (parent.get(\"emsNameTooLong\", false)) {\r\n\t\t\t\tparent.remove(\"emsNameTooLong\");\r\n\t\t\t\talertDialog(\"");

// Messages placed inside JavaScript string literals go through UIUtil.toJavaScript first, while
// the title and prompts further down are printed as they are.
out.print(UIUtil.toJavaScript((String)resources.get("emsNameTooLong")));

out.write("\");\r\n\t\t\t\t");

out.print( emsName );

out.write(".select();\r\n\t\t\t\t");

out.print( emsName );

out.write(".focus();\r\n\t\t\t}\r\n\r\n\t\t\tif (parent.get(\"emsDescriptionTooLong\", false)) {\r\n\t\t\t\tparent.remove(\"emsDescriptionTooLong\");\r\n\t\t\t\talertDialog(\"");

out.print(UIUtil.toJavaScript((String)resources.get("emsDescriptionTooLong")));

out.write("\");\r\n\t\t\t\t");

out.print( description );

out.write(".select();\r\n\t\t\t\t");

out.print( description );

out.write(".focus();\r\n\t\t\t}\r\n\r\n\t\t\tif (parent.get(\"");

out.print( emsExists );

out.write("\", false)) {\r\n\t\t\t\tparent.remove(\"");

out.print( emsExists );

out.write("\");\r\n\t\t\t\talertDialog(\"");

out.print(UIUtil.toJavaScript((String)resources.get("emsExists")));

out.write("\");\r\n\t\t\t\t");

out.print( emsName );

out.write(".select();\r\n\t\t\t}\r\n\t\t}\r\n\t\t");

out.print( emsName );

// validatePanelData stops at the first failed check and returns false: the name must be present,
// then pass isValidName, then be at most 64 bytes in UTF-8, and then the description must be at
// most 254 bytes. The parent's ems object gets the values only through savePanelData.
out.write(".focus();\r\n\t}\r\n}\r\n\r\nfunction validatePanelData () {\r\n\twith (document.emsForm) {\r\n\t\tif (!");

out.print( emsName );

out.write(".value) {\r\n\t\t\talertDialog(\"");

out.print(UIUtil.toJavaScript((String)resources.get("emsNameRequired")));

out.write("\");\r\n\t\t\t");

out.print( emsName );

out.write(".focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!isValidName(");

out.print( emsName );

out.write(".value)) {\r\n\t\t\talertDialog(\"");

out.print(UIUtil.toJavaScript((String)resources.get("pleaseEnterAnAlphaNumericName")));

out.write("\");\r\n\t\t\t");

out.print( emsName );

out.write(".select();\r\n\t\t\t");

out.print( emsName );

out.write(".focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!isValidUTF8length(");

out.print( emsName );

out.write(".value, 64)) {\r\n\t\t\talertDialog(\"");

out.print(UIUtil.toJavaScript((String)resources.get("emsNameTooLong")));

out.write("\");\r\n\t\t\t");

out.print( emsName );

out.write(".select();\r\n\t\t\t");

out.print( emsName );

out.write(".focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!isValidUTF8length(");

out.print( description );

out.write(".value, 254)) {\r\n\t\t\talertDialog(\"");

out.print(UIUtil.toJavaScript((String)resources.get("emsDescriptionTooLong")));

out.write("\");\r\n\t\t\t");

out.print( description );

out.write(".select();\r\n\t\t\t");

out.print( description );

// savePanelData writes back only when the parent exposes get and already holds an ems object;
// otherwise the form values are dropped.
out.write(".focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction savePanelData () {\r\n\twith (document.emsForm) {\r\n\t\tif (parent.get) {\r\n\t\t\tvar o = parent.get(\"");

out.print( ems );

out.write("\", null);\r\n\t\t\tif (o != null) {\r\n\t\t\t\to.");

out.print( emsName );

out.write(" = ");

out.print( emsName );

out.write(".value;\r\n\t\t\t\to.");

out.print( description );

out.write(" = ");

out.print( description );

out.write(".value;\r\n\t\t\t\to.");

out.print( supportedTypes );

out.write(" = saveCheckValue(");

out.print( supportedTypes );

out.write(");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");

out.print( resources.get("emsPanelPrompt") );

// onSubmit returns false, so the form never posts. The data reaches the server only through the
// parent frame's ems object.
out.write("</H1>\r\n\r\n<FORM NAME=\"emsForm\" onSubmit=\"return false;\">\r\n\r\n<P>");

out.print( resources.get("emsNamePrompt") );

out.write("<BR>\r\n<INPUT NAME=\"");

out.print( emsName );

// maxlength=64 counts characters, while validation counts UTF-8 bytes, so a name of 64 multi-byte
// characters is accepted by the field and then rejected by isValidUTF8length.
out.write("\" TYPE=\"TEXT\" size=30 maxlength=64>\r\n\r\n<P>");

out.print( resources.get("emsDescriptionPrompt") );

out.write("<BR>\r\n<TEXTAREA NAME=\"");

out.print( description );

// limitTextArea is called on both key down and key up with the same 254 limit the description is
// validated against.
out.write("\" ROWS=\"4\" COLS=\"50\" WRAP=physical onKeyDown=\"limitTextArea(this.form.");

out.print( description );

out.write(", 254);\" onKeyUp=\"limitTextArea(this.form.");

out.print( description );

out.write(", 254);\">\r\n</TEXTAREA>\r\n\r\n<P>");

out.print( resources.get("emsSupportedTypesPrompt") );

out.write("<BR>\r\n<INPUT TYPE=\"checkbox\" name=\"");

out.print( supportedTypes );

out.write("\" value=\"");

// The four checkbox values P, A, C and S are the letters that loadCheckValue searches for and
// saveCheckValue joins.
out.print( "P" );

out.write("\">\r\n");

out.print( (String)resources.get("supportedTypes1") );

out.write("<BR>\r\n<INPUT TYPE=\"checkbox\" name=\"");

out.print( supportedTypes );

out.write("\" value=\"");

out.print( "A" );

out.write("\">\r\n");

out.print( (String)resources.get("supportedTypes2") );

out.write("<BR>\r\n<INPUT TYPE=\"checkbox\" name=\"");

out.print( supportedTypes );

out.write("\" value=\"");

out.print( "C" );

out.write("\">\r\n");

out.print( (String)resources.get("supportedTypes3") );

out.write("<BR>\r\n<INPUT TYPE=\"checkbox\" name=\"");

out.print( supportedTypes );

out.write("\" value=\"");

out.print( "S" );

out.write("\">\r\n");

out.print( (String)resources.get("supportedTypes4") );

out.write("<BR>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>");
      } catch (Throwable t) {
        // Discards any buffered, uncommitted output so that the error page does not follow a
        // half-written form.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Releases any tag handlers pushed during the request, then gives the PageContext back to
      // the factory. This runs on every path, including the early return and the error path.
      while (!_jspxTagObjects.empty()) {
        ((Tag) _jspxTagObjects.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
