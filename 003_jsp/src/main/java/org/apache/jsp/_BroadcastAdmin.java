/*
 * Renders a form for broadcasting a message to stores by state and to extra recipients, with an
 * inline browser script that checks the input and submits it. _jspService takes the locale from
 * the request's CommandContext and loads that locale's display-string table. It reads sender,
 * three store-state flags, recipient, subject and message content from the request, and turns
 * missing values into defaults. It then writes the HTML, escaping every echoed value with UIUtil,
 * and its send() script posts the fields to AdminBroadcastMessage through top.mccmain.submitForm.
 * A page context is obtained from the JSP factory for each request and released in the finally
 * block.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.store.util.StoreConstants;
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

public class _BroadcastAdmin extends HttpJspBase {
  static final java.lang.String fHeader = "";

  public _BroadcastAdmin( ) {
  }

  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }
  /**
   * Builds a fresh page context and writer on every call; the only state shared between requests
   * is the static _jspx_inited flag.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {



		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		Stack spTagReuseStack = new Stack();


    try {
      // The flag is checked a second time inside the lock, so when several first requests arrive
      // together only one of them runs _jspx_init.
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
      // Requests no error page URL, no session, an 8192-character buffer and autoflush; while
      // output stays in that buffer, the header calls below can still take effect.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;


    out.write("\r\n");
 out.write("\r\n");
 out.write("\r\n");
 out.write("\r\n");
 out.write("\r\n");
 out.write("\r\n");
 out.write("\r\n");
 out.write("\r\n\r\n");
 out.write("\r\n\r\n");
 out.write("\r\n");
 out.write("\r\n");
response.setContentType("text/html;charset=UTF-8"); 
 out.write("\r\n\r\n");
 response.setHeader("Pragma","No-cache"); 
 out.write("\r\n");
 response.setDateHeader("Expires", 0); 
 out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache"); 
 out.write("\r\n\r\n");
 out.write("\r\n");
 out.write("\r\n\r\n");
 out.write("\r\n");

	JSPHelper jspHelper = new JSPHelper(request);
	// The CommandContext attribute must be set; if it is absent, getLocale throws
	// NullPointerException, which the catch block passes to handlePageException.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	Locale jLocale = null;
	jLocale = commandContext.getLocale();
	// Every later get() on this table assumes the key exists; for the title, get(...).toString()
	// throws if the key is missing.
	Hashtable BroadcastAdminRB = (Hashtable) ResourceDirectory.lookup("store.BroadcastAdminNLS",jLocale);
	
	// Any of these may be null; the checks below replace null with a default, so the HTML never
	// prints the text null.
	String sender = jspHelper.getParameter("sender");
	String openStores = jspHelper.getParameter("openStores");
	String closedStores = jspHelper.getParameter("closedStores");
	String suspendedStores = jspHelper.getParameter("suspendedStores");
	String recipient = jspHelper.getParameter("recipient");
	String subject = jspHelper.getParameter("subject");
	String messageContent = jspHelper.getParameter("messageContent");

	//set the data for later use.
	if (sender == null) {
		sender = "";
	}
	// When none of the three flags is present, the page treats it as a first visit and starts with
	// every store state checked. Once any flag is present, a missing one counts as unchecked: for
	// example, openStores=1 alone gives closedStores=0 and suspendedStores=0.
	if ( (openStores == null) && (closedStores == null) && (suspendedStores == null) ) {
		//no checkbox exists yet, select all by default.
		openStores = "1";
		closedStores = "1";
		suspendedStores = "1";
	}
	else {
		if (openStores == null) {
			openStores = "0";
		}
		if (closedStores == null) {
			closedStores = "0";
		}
		if (suspendedStores == null) {
			suspendedStores = "0";
		}
	}
	if (recipient == null) {
		recipient = "";
	}
	if (subject == null) {
		subject = "";
	}
	if (messageContent == null) {
		messageContent = "";
	}
 out.write("\r\n\r\n\r\n<html>\r\n  <head>  \r\n    <link rel=stylesheet href=\"");
 // Chooses the stylesheet from the same locale used for the text table.
 out.print(UIUtil.getCSSFile(jLocale));
 out.write("\" type=\"text/css\">\r\n    \r\n    <title>");
 out.print(UIUtil.toHTML(BroadcastAdminRB.get("broadcastAdmin").toString()));
 out.write("</title>   \r\n    <script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/Vector.js\"></script>\r\n\r\n\r\n\t<script>\r\n\tfunction initializeState() {\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n\r\n\r\n\tfunction initializeCheckBoxes() {\r\n\t\tif (document.sendForm.openStores.value == \"1\")\r\n\t\t\tdocument.sendForm.openStores.checked = true;\r\n\t\tif (document.sendForm.closedStores.value == \"1\")\r\n\t\t\tdocument.sendForm.closedStores.checked = true;\r\n\t\tif (document.sendForm.suspendedStores.value == \"1\")\r\n\t\t\tdocument.sendForm.suspendedStores.checked = true;\r\n\t}\r\n\r\n\r\n\tfunction toggleCheckBox(name) {\r\n      \t\tvar isChecked = document.sendForm[name].checked;\r\n      \t\t\r\n      \t\tif (isChecked) {\r\n      \t\t\tdocument.sendForm[name].value = \"1\";\r\n\t\t} else {\r\n\t\t\tdocument.sendForm[name].value = \"0\";\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateLength(value, maxlength, errorMsg) {\r\n\t\tif (utf8StringByteLength(value) == maxlength) {\r\n\t\t\tif (confirmDialog(errorMsg)) {\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction send() {\r\n\t\tvalidationOK = true;\r\n\t\t\r\n\t\tvar lengthErrorMsg = \"");
 // toJavaScript escapes the localized text so it can sit inside a double-quoted script string;
 // this message holds a %1 placeholder that send() fills with the sender label.
 out.print(UIUtil.toJavaScript(BroadcastAdminRB.get("invalidLength")));
 out.write("\";\r\n\t\t\r\n\t\t// make sure there is some kind of recipients\r\n\t\tif ( (document.sendForm.recipient.value == \"\") && \r\n\t\t\t\t(document.sendForm.openStores.value == \"0\") &&\r\n\t\t\t\t(document.sendForm.closedStores.value == \"0\") &&\r\n\t\t\t\t(document.sendForm.suspendedStores.value == \"0\") ) {\r\n\t\t\talertDialog(\"");
 out.print(UIUtil.toJavaScript(BroadcastAdminRB.get("recipientsEmpty")));
 // validateLength asks for confirmation only when the sender's UTF-8 byte length equals exactly
 // 254, the input's maxlength; any other length passes without a prompt.
 out.write("\");\r\n\t\t\tvalidationOK = false;\r\n\t\t}\r\n\t\t\r\n\t\tif (document.sendForm.sender.value != \"\") {\r\n\t\t\tvar senderError = lengthErrorMsg;\r\n\t\t\tif (!validateLength(document.sendForm.sender.value, 254, senderError.replace(/%1/, \"");
 out.print(UIUtil.toJavaScript(BroadcastAdminRB.get("sender")));
 out.write("\"))) {\r\n\t\t\t\tvalidationOK = false;\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t\t// make sure messageContent is not blank\r\n\t\tif (document.sendForm.messageContent.value == \"\") {\r\n\t\t\talertDialog(\"");
 out.print(UIUtil.toJavaScript(BroadcastAdminRB.get("messageContentEmpty")));
 // URL and errorViewName both name BroadcastAdminRedirect, and hostingMode is fixed at 1; the
 // message fields are added to the same object afterwards.
 out.write("\");\r\n\t\t\tvalidationOK = false;\r\n\t\t}\r\n\t\t\r\n\t\tif (validationOK) {\r\n\t\t\tURLParam = new Object();\r\n\t\t\tURLParam[\"");
 out.print("URL");
 out.write("\"] = \"BroadcastAdminRedirect?");
 out.print("messageContent");
 out.write("=&");
 out.print("recipient");
 out.write("=\";\r\n\t\t\tURLParam[\"");
 out.print("errorViewName");
 out.write("\"] = \"BroadcastAdminRedirect\";\r\n\t\t\tURLParam[\"");
 out.print("hostingMode");
 out.write("\"] = \"");
 out.print("1");
 out.write("\";\r\n\r\n\t\t\tvar url = \"/webapp/wcs/tools/servlet/AdminBroadcastMessage?\";\r\n\t\t\tURLParam[\"");
 out.print("messageContent");
 out.write("\"] = document.sendForm.messageContent.value;\r\n\t\t\tURLParam[\"");
 out.print("recipient");
 out.write("\"] = document.sendForm.recipient.value;\r\n\t\t\tURLParam[\"");
 out.print("sender");
 out.write("\"] = document.sendForm.sender.value;\r\n\t\t\tURLParam[\"");
 out.print("subject");
 // Only checked states are sent, numbered from 1 with no gaps. For example, with open unchecked
 // and the other two checked, targetStoreState_1 is STATUS_CLOSE and targetStoreState_2 is
 // STATUS_SUSPEND.
 out.write("\"] = document.sendForm.subject.value;\r\n\t\t\t\r\n\t\t\tcounter = 1;\r\n\t\t\tif (document.sendForm.openStores.value == \"1\") {\r\n\t\t\t\tURLParam[\"");
 out.print("targetStoreState");
 out.write("\" + \"_\" + counter] = \"");
 out.print(StoreConstants.STATUS_OPEN.toString());
 out.write("\";\r\n\t\t\t\tcounter++;\r\n\t\t\t}\r\n\t\t\tif (document.sendForm.closedStores.value == \"1\") {\r\n\t\t\t\tURLParam[\"");
 out.print("targetStoreState");
 out.write("\" + \"_\" + counter] = \"");
 out.print(StoreConstants.STATUS_CLOSE.toString());
 out.write("\";\r\n\t\t\t\tcounter++;\r\n\t\t\t}\r\n\t\t\tif (document.sendForm.suspendedStores.value == \"1\") {\r\n\t\t\t\tURLParam[\"");
 out.print("targetStoreState");
 out.write("\" + \"_\" + counter] = \"");
 out.print(StoreConstants.STATUS_SUSPEND.toString());
 // The raw 1/0 flags use the same names this page reads as parameters.
 // setContentFrameLoaded(false) marks the frame as loading until initializeState on the next page
 // sets it back to true.
 out.write("\";\r\n\t\t\t\tcounter++;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//send data for easy retrieving\r\n\t\t\tURLParam[\"openStores\"] = document.sendForm.openStores.value;\r\n\t\t\tURLParam[\"closedStores\"] = document.sendForm.closedStores.value;\r\n\t\t\tURLParam[\"suspendedStores\"] = document.sendForm.suspendedStores.value;\r\n\t\t\t\t\t\t\r\n\t\t\tparent.setContentFrameLoaded(false);\r\n\t\t\ttop.mccmain.submitForm(url,URLParam);\r\n      \t\t\ttop.refreshBCT();\r\n\t\t\t\r\n\t\t\t//document.sendForm.submit();\r\n\t\t}\r\n\t}\r\n\t</script>\r\n\t\r\n  </head>\r\n\r\n  <body class=content onload=\"initializeState();\">\r\n  <h1>");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("broadcastAdminTitle")));
 out.write("</h1>\r\n  <p>");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("broadcastDescription")));
 out.write("    \r\n\r\n    <form name=\"sendForm\"\r\n          method=\"post\" >\r\n\r\n\t<table border=0 cellpadding=0 cellspacing=0>\r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            ");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("sender")));
 out.write("<br />\r\n          </td>\r\n\t</tr>\r\n\t<tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            <input type=\"text\" name=\"sender\" size=50 maxlength=254 value=\"");
 // Values taken from the request go through toHTML before they are placed inside an attribute or
 // the textarea.
 out.print(UIUtil.toHTML(sender));
 out.write("\"><br /><br />\r\n          </td>\r\n        </tr>\r\n        \r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            ");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("recipients")));
 out.write("<br />\r\n          </td>\r\n\t</tr>\r\n\t<tr>\r\n\t  <td valign=\"bottom\" align=\"left\">\r\n            <input type=\"checkbox\" name=\"openStores\" value=\"");
 // The value attribute carries the 1/0 flag itself; whether the box is checked is set by
 // initializeCheckBoxes, and toggleCheckBox keeps the value in step with later clicks.
 out.print(UIUtil.toHTML(openStores));
 out.write("\" onClick=\"toggleCheckBox(this.name)\">");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("openStores")));
 out.write("\r\n          </td>\r\n\t</tr>\r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            <input type=\"checkbox\" name=\"closedStores\" value=\"");
 out.print(UIUtil.toHTML(closedStores));
 out.write("\" onClick=\"toggleCheckBox(this.name)\">");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("closedStores")));
 out.write("\r\n          </td>\r\n\t</tr>\r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            <input type=\"checkbox\" name=\"suspendedStores\" value=\"");
 out.print(UIUtil.toHTML(suspendedStores));
 out.write("\" onClick=\"toggleCheckBox(this.name)\">");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("suspendedStores")));
 // This script must come after the three checkbox inputs, because it reads them through
 // document.sendForm; placed earlier, those fields would not yet exist.
 out.write("<BR><BR>\r\n          </td>\r\n\t</tr>\r\n\t<script>\r\n\tinitializeCheckBoxes();\r\n\t</script>\r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            ");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("additionalRecipients")));
 out.write("<br />\r\n          </td>\r\n\t</tr>\r\n\t<tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            <input type=\"text\" name=\"recipient\" size=50 maxlength=10000000000 value=\"");
 out.print(UIUtil.toHTML(recipient));
 out.write("\"><br /><br />\r\n          </td>\r\n        </tr>\r\n        \r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            ");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("subject")));
 out.write("<br />\r\n          </td>\r\n\t</tr>\r\n\t<tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            <input type=\"text\" name=\"subject\" size=50 maxlength=254 value=\"");
 out.print(UIUtil.toHTML(subject));
 out.write("\"><br /><br />\r\n          </td>\r\n        </tr>\r\n        \r\n        <tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            ");
 out.print(UIUtil.toHTML((String) BroadcastAdminRB.get("messageContent")));
 out.write("<br />\r\n          </td>\r\n\t</tr>\r\n\t<tr>\r\n          <td valign=\"bottom\" align=\"left\">\r\n            <textarea name=\"messageContent\" rows=8 cols=100 WRAP=on>");
 out.print(UIUtil.toHTML(messageContent));
 out.write("</textarea>\r\n          </td>\r\n        </tr>\r\n      </table>\r\n    </form>\r\n  </body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Restores the page writer and clears any buffered output, so partial form HTML is discarded
      // before handlePageException runs. If the failure happens before pageContext is assigned,
      // nothing here handles the exception.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!spTagReuseStack.empty()) ((Tag)spTagReuseStack.pop()).release();
      // Runs after both success and failure and returns the page context to the factory.
      // _jspxFactory is still null only when the failure came before it was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
