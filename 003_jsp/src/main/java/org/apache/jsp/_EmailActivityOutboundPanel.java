/*
 * Renders the outbound e-mail settings panel as an HTML page with embedded script. Each request
 * sets no-cache headers, looks up a locale-specific message table from the request's command
 * context and writes a form whose labels, title and alert texts come from that table. The emitted
 * script reads and writes the "emailConfiguration" object held by the parent frame. On load it
 * copies that object into the form and shows pending validation messages. On save it copies the
 * form back.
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

/**
 * Serves each request through _jspService, which the HttpJspBase superclass dispatches to; the
 * servlet keeps no per-request state in fields.
 */
public class _EmailActivityOutboundPanel extends HttpJspBase {
    
    
  static final String fHeader = "";
  /**
   * Shared by every instance because it is static; set to true after the first request runs
   * _jspx_init, so later requests skip the synchronized block.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the once-only initialisation in _jspService only flips the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    try {
      // The flag is tested once without the lock and again inside it, so two first requests
      // arriving together still run _jspx_init only once.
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
      // Requests a page context with no error page URL, no session, an 8192-character buffer and
      // auto-flush on. The writer taken from it below buffers output, which the catch block can
      // discard.
      pageContext = factory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write("<!--===========================================================================\r\n/*\r\n *-------------------------------------------------------------------\r\n * IBM Confidential\r\n * OCO Source Materials\r\n *\r\n * 5724-A18\r\n *\r\n * (c) Copyright International Business Machines Corporation. 2002, 2003\r\n *     All rights reserved.\r\n *\r\n * The source code for this program is not published or otherwise\r\n * divested of its trade secrets, irrespective of what has been\r\n * deposited with the US Copyright Office.\r\n *-------------------------------------------------------------------\r\n*/\r\n////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Change History\r\n//\r\n// YYMMDD    F/D#   WHO       Description\r\n//------------------------------------------------------------------------------\r\n//\r\n////////////////////////////////////////////////////////////////////////////////\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
      out.write("<!-- ========================================================================\r\n/*\r\n *-------------------------------------------------------------------\r\n * IBM Confidential\r\n * OCO Source Materials\r\n *\r\n * 5724-A18\r\n *\r\n * (c) Copyright International Business Machines Corporation. 2002, 2003\r\n *     All rights reserved.\r\n *\r\n * The source code for this program is not published or otherwise\r\n * divested of its trade secrets, irrespective of what has been\r\n * deposited with the US Copyright Office.\r\n *-------------------------------------------------------------------\r\n*/\r\n////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Change History\r\n//\r\n// YYMMDD    F/D#   WHO       Description\r\n//------------------------------------------------------------------------------\r\n//\r\n////////////////////////////////////////////////////////////////////////////////\r\n\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 // Needs the CommandContext request attribute for its locale. Without it the method logs a line
 // and returns, and the finally block still releases the page context, so the client gets only the
 // markup already buffered.
 CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
    if (commandContext == null) {
        System.out.println("Email Activity commandContext is null"); //$NON-NLS-1$
        return;
    }
    // Holds the panel's translated strings keyed by message name, looked up for the command
    // context's locale; every label, title and alert below is read from this table.
    Hashtable EmailActivityNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.EmailActivityNLS", commandContext.getLocale()); //$NON-NLS-1$
    if (EmailActivityNLS == null) {
    	System.out.println("Email Activity resouces bundle is null"); //$NON-NLS-1$
    }

    Locale jLocale = commandContext.getLocale();
        
	// Builds a no-cache meta tag plus the stylesheet link that UIUtil picks for the locale; it is
	// printed into the HEAD just below.
	String fSetup = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "'>";


      out.write("\r\n");
      out.print(fSetup);
      out.write("\r\n<STYLE type='text/css'>\r\n.selectWidth {\r\n\twidth: 200px;\r\n}\r\n</STYLE>\r\n<LINK rel=\"stylesheet\" href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
      // The title and the later labels are printed raw, while alert texts go through
      // UIUtil.toJavaScript. Those are placed inside a quoted script string, where quotes and line
      // breaks would otherwise end the literal.
      out.print(EmailActivityNLS.get("emailActivityOutboundTitle"));
      // showDivisions displays the password block only while the Authentication box is checked.
      // loadPanelData first tells the parent frame the content frame has loaded. It then fills the
      // form from the parent's emailConfiguration object, gives Name the focus and calls
      // validateDataErrorMessage.
      out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!-- hide script from old browsers\r\n\r\n\r\nfunction showDivisions () {\r\n\twith (document.emailConfigurationOutboundForm) {\r\n\t\tif (Authentication.checked == true) {\r\n\t\t\tdocument.all.customUrlDiv.style.display = \"block\";\r\n\t\t}\r\n\t\telse {\r\n\t\t\tdocument.all.customUrlDiv.style.display = \"none\";\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction loadPanelData()\r\n { \r\n    with (document.emailConfigurationOutboundForm) {     \r\n   \tif (parent.setContentFrameLoaded) {\r\n \t\tparent.setContentFrameLoaded(true);\r\n \t}\r\n \t\r\n \tif (parent.get) {\r\n \t\tvar o = parent.get(\"emailConfiguration\", null);\r\n \t\tif (o != null) { \t\t  \r\n \t\t   Name.value = o.");
      // Each print of a quoted literal only inserts a property name into the script, so the
      // browser receives Name.value = o.outboundName; renaming a property means changing the
      // matching literals in both loadPanelData and savePanelData.
      out.print("outboundName");
      out.write(";\r\n\t           Description.value = o.");
      out.print("outboundDescription");
      out.write(";\r\n\t           EmailServer.value = o.");
      out.print("outboundEmlServer");
      out.write(";\r\n\t\t   Account.value =  o.");
      out.print("outboundAccount");
      out.write(";\r\n\t\t   Address.value =  o.");
      out.print("outboundAddress");
      out.write(";\r\n\t\t   if(o.");
      out.print("outboundPort");
      out.write("){\r\n\t\t      Port.value = o.");
      out.print("outboundPort");
      // Falls back to port 25 when outboundPort is empty, 0 or missing, since the script tests it
      // for truthiness.
      out.write(";\r\n\t\t   }else{\r\n\t\t      Port.value = 25;\r\n\t\t   }\r\n\t\t   if( o.");
      out.print("outboundAuthentication");
      out.write(" == true) { \r\n\t\t        Authentication.checked = true;\r\n\t\t        showDivisions ();\r\n\t\t        Password.value =  o.");
      out.print("outboundPassword");
      out.write(";\r\n\t\t   }\r\n\t\t   CommerceHost.value = o.");
      out.print("outboundHost");
      // Hour and minute kept by an earlier save take priority. Only if both are empty or 0 is the
      // stored total-minutes value outboundTime split. That split runs only when outboundTime is
      // at least 0 and the object is already configured.
      out.write(";\r\n\t\t   if( (o.outboundHour) || (o.outboundMinute) ){\r\n\t\t        Hour.value = o.outboundHour;\r\n\t\t      \tMinute.value = o.outboundMinute;\r\n\t\t   } else if(o.");
      out.print("outboundTime");
      out.write(" >=0 && o.");
      out.print("isConfigured");
      out.write("){\r\n\t\t      \tvar time = o.");
      out.print("outboundTime");
      // Splits total minutes into fields. For outboundTime 545, minute = 545 % 60 = 5 and hour =
      // (545 - 5) / 60 = 9. Both values are also kept as originalOutboundHour and
      // originalOutboundMinute for the later change check.
      out.write(";\r\n\t\t      \tvar minute = time%60;\r\n\t\t      \tvar hour = (time - minute)/60;\r\n\t\t      \tMinute.value = minute;\r\n\t\t      \tHour.value = hour;\r\n\t\t      \to.originalOutboundHour = hour;\r\n\t\t      \to.originalOutboundMinute = minute;\r\n   \t\t   }\r\n\t        }\r\n \t} \r\n \tName.focus();\r\n \t\t\r\n    }\r\n    validateDataErrorMessage();\r\n}\t\r\n\r\nfunction showEmailConfigurationErrorMessage(){\r\n    alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigErrorUpdate")));
      // showEmailConfigurationSubmitMessage warns only for a configured object whose current hour
      // or minute differs from the originals recorded in loadPanelData. Objects never loaded
      // through the split path have no originals, so any value there counts as different.
      out.write("\"); \r\n}\r\n\r\nfunction showEmailConfigurationSubmitMessage(){\r\n   if (parent.get) {\r\n       var o = parent.get(\"emailConfiguration\", null);\r\n       if (o != null) { \r\n           if( o.");
      out.print("isConfigured");
      out.write(" && (o.originalOutboundHour != o.outboundHour || o.originalOutboundMinute != o.outboundMinute)){\r\n                alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityNotChangingExistingEA")));
      // validateDataErrorMessage reads error flags that other code leaves in the parent's store.
      // Each flag that is set is removed before its alert, so the message appears once. The
      // matching field gets the focus. Several flags set together give several alerts, in the
      // order written here.
      out.write("\"); \r\n           }\r\n       }\r\n   }\r\n}\r\n\r\nfunction validateDataErrorMessage(){\r\n\r\n   with(document.emailConfigurationOutboundForm){\r\n       if (parent.get(\"emailActivityConfigNameRequired\", false))\r\n       { \r\n           parent.remove(\"emailActivityConfigNameRequired\");\r\n           Name.focus();\r\n           alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigNameRequired")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigNameInvalid\", false))\r\n       {    \r\n                  parent.remove(\"emailActivityConfigNameInvalid\");\r\n                  Name.focus();\r\n                  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigNameInvalid")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigNameTooLong\", false))\r\n       {    \r\n                  parent.remove(\"emailActivityConfigNameTooLong\");\r\n                  Name.focus();\r\n                  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigNameTooLong")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigDescriptionTooLong\", false))\r\n       {    \r\n                  parent.remove(\"emailActivityConfigDescriptionTooLong\");\r\n                  Description.focus();\r\n                  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigDescriptionTooLong")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigEmlServerTooLong\", false))\r\n       {    \r\n                parent.remove(\"emailActivityConfigEmlServerTooLong\");\r\n                EmailServer.focus();\r\n                alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigEmlServerTooLong")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigEmlServerRequired\", false))\r\n       {    \r\n\t\tparent.remove(\"emailActivityConfigEmlServerRequired\");\r\n\t\tEmailServer.focus();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigEmlServerRequired")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigAccountRequired\", false))\r\n       {    \r\n       \t\tparent.remove(\"emailActivityConfigAccountRequired\");\r\n       \t\tAccount.focus();\r\n       \t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigAccountRequired")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigAccountTooLong\", false))\r\n       {    \r\n                parent.remove(\"emailActivityConfigAccountTooLong\");\r\n                Account.focus();\r\n                alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigAccountTooLong")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigPasswordRequired\", false))\r\n       {    \r\n       \t\tparent.remove(\"emailActivityConfigPasswordRequired\");\r\n       \t\tPassword.focus();\r\n       \t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigPasswordRequired")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigPasswordTooLong\", false))\r\n       {    \r\n                parent.remove(\"emailActivityConfigPasswordTooLong\");\r\n                Password.focus();\r\n                alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigPasswordTooLong")));
      out.write("\");\r\n       }       \r\n       \r\n       \r\n       if (parent.get(\"emailActivityConfigPortInvalid\", false))\r\n       {     \r\n                parent.remove(\"emailActivityConfigPortInvalid\");\r\n                Port.focus();\r\n                alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigPortInvalid")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigCommerceHostRequired\", false))\r\n       {    \r\n              \tparent.remove(\"emailActivityConfigCommerceHostRequired\");\r\n              \tCommerceHost.focus();\r\n              \talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigCommerceHostRequired")));
      out.write("\");\r\n       }\r\n\r\n       if (parent.get(\"emailActivityCommerceHostInvalid\", false))\r\n       {    \r\n              \tparent.remove(\"emailActivityCommerceHostInvalid\");\r\n              \tCommerceHost.focus();\r\n              \talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityCommerceHostInvalid")));
      out.write("\");\r\n       }\r\n       \r\n       if (parent.get(\"emailActivityConfigCommerceHostTooLong\", false))\r\n       {    \r\n                parent.remove(\"emailActivityConfigCommerceHostTooLong\");\r\n       \t\tCommerceHost.focus();\r\n                alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigCommerceHostTooLong")));
      out.write("\");\r\n       }   \r\n       \r\n       if (parent.get(\"emailActivityConfigTimeInvalid\", false))\r\n       {       \r\n                  parent.remove(\"emailActivityConfigTimeInvalid\");\r\n                  Hour.focus();\r\n                  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigTimeInvalid")));
      // The flag read here is emailActivityConfigOutboundEmailAddressRequired, while the message
      // printed comes from the resource key emailActivityConfigEmailAddressRequired; the two names
      // are not the same.
      out.write("\");\r\n       }\r\n\r\n       if (parent.get(\"emailActivityConfigOutboundEmailAddressRequired\", false))\r\n\t {    \r\n\t      parent.remove(\"emailActivityConfigOutboundEmailAddressRequired\");\r\n\t      Address.focus();\r\n\t      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigEmailAddressRequired")));
      out.write("\");\r\n       }\r\n           \r\n       if (parent.get(\"emailActivityConfigEmailAddressTooLong\", false))\r\n\t {    \r\n\t            parent.remove(\"emailActivityConfigEmailAddressTooLong\");\r\n\t             Address.focus();\r\n\t             alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)EmailActivityNLS.get("emailActivityConfigEmailAddressTooLong")));
      // savePanelData declares o with var inside the if, which in JavaScript is scoped to the
      // function. When parent.get is missing, o stays undefined, undefined != null is false, and
      // nothing is written.
      out.write("\");\r\n       }\r\n\r\n\r\n   }\r\n}\r\n\r\nfunction savePanelData(){\r\n      with (document.emailConfigurationOutboundForm) {\r\n          if (parent.get) {\r\n\t  \tvar o = parent.get(\"emailConfiguration\", null);\r\n\t  }\r\n\t  if (o != null) {\t  \r\n            o.");
      out.print("outboundName");
      out.write(" = Name.value;\r\n            o.");
      out.print("outboundDescription");
      out.write(" =  Description.value;\r\n            o.");
      out.print("outboundHost");
      out.write(" = CommerceHost.value;\r\n\t    o.");
      out.print("outboundAccount");
      out.write(" = Account.value;\r\n\t    o.");
      out.print("outboundAddress");
      out.write(" = Address.value;\r\n\t    o.");
      out.print("outboundAuthentication");
      // Stores the password only while authentication is checked; otherwise it sets
      // outboundPassword to null, so unchecking the box drops any earlier password.
      out.write(" = Authentication.checked;\r\n\t    if(Authentication.checked == true){\r\n                   o.");
      out.print("outboundPassword");
      out.write(" = Password.value;\r\n\t    } else\r\n\t    {      o.");
      out.print("outboundPassword");
      out.write(" = null;\r\n\t    }\r\n\t    o.");
      out.print("outboundPort");
      out.write(" = Port.value;\r\n\t    o.");
      out.print("outboundEmlServer");
      // Hour and minute are saved as the raw field strings under outboundHour and outboundMinute.
      // On the next load these take priority over outboundTime, and the submit check compares them
      // with the originals.
      out.write(" = EmailServer.value;\r\n\t    \r\n\t    o.outboundHour= Hour.value;\r\n\t    o.outboundMinute = Minute.value;\r\n\t    \r\n\t    \r\n       \t  }\r\n     }\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print(EmailActivityNLS.get("emailActivityOutboundConfig"));
      out.write("</H1>\r\n\r\n<FORM NAME=\"emailConfigurationOutboundForm\">\r\n\r\n<P>");
      out.print(EmailActivityNLS.get("emailActivityName"));
      // The maxlength values limit typing in the browser: 40 characters for Name, 254 for most
      // text fields, 128 for the password, 6 for the port and 2 each for hour and minute.
      out.write("<BR>\r\n<INPUT NAME=\"Name\" TYPE=\"TEXT\" size=30 maxlength=40> <BR>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityDescription"));
      out.write("<BR>\r\n<INPUT NAME=\"Description\" TYPE=\"TEXT\" size=50 maxlength=254> <BR>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityHost"));
      out.write("<BR>\r\n<INPUT NAME=\"EmailServer\" TYPE=\"TEXT\" size=30 maxlength=254> <BR>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityEmailAddress"));
      out.write("<BR>\r\n<INPUT NAME=\"Address\" TYPE=\"TEXT\" size=30 maxlength=254> <BR>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityAccount"));
      out.write("<BR>\r\n<INPUT NAME=\"Account\" TYPE=\"TEXT\" size=30 maxlength=254> <BR>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityAuthentication"));
      // The checkbox calls showDivisions on each click, and the password block below starts
      // hidden. So an unchecked box on first display shows no password field until loadPanelData
      // or a click checks it.
      out.write(" <INPUT NAME=\"Authentication\" TYPE=\"Checkbox\" VALUE=\"false\" ONCLICK=\"showDivisions()\"><BR>\r\n\r\n<div id=\"customUrlDiv\" style=\"display: none; margin-left: 20\">");
      out.print(EmailActivityNLS.get("emailActivityPassword"));
      out.write(" <BR>\r\n<INPUT NAME=\"Password\" TYPE=\"PASSWORD\" size=30 maxlength=128></div>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityPort"));
      out.write("<BR>\r\n<INPUT NAME=\"Port\" TYPE=\"TEXT\" size=6 maxlength=6> <BR>\r\n<BR>\r\n\r\n");
      out.print(EmailActivityNLS.get("emailActivityCommerceHost"));
      // The time table's input names Hour and Minute are the ones the script reads and writes
      // through the with block on emailConfigurationOutboundForm; renaming them here breaks both
      // script functions.
      out.write("<BR>\r\n<INPUT NAME=\"CommerceHost\" TYPE=\"TEXT\" size=30 maxlength=254> <BR>\r\n<BR>\r\n<Table NAME=\"timeTable\">\r\n    <tr>\r\n        <td></td>\r\n        <td>");
      out.print(EmailActivityNLS.get("emailActivityHour"));
      out.write("</td>\r\n        <td>");
      out.print(EmailActivityNLS.get("emailActivityMinute"));
      out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
      out.print(EmailActivityNLS.get("emailActivityStartTimeOutbound"));
      out.write("</td>\r\n        <td><INPUT TYPE=TEXT VALUE=\"\" NAME=Hour SIZE=2 maxlength=2></td>\r\n        <td><INPUT TYPE=TEXT VALUE=\"\" NAME=Minute SIZE=2 maxlength=2></td>\r\n    </tr>\r\n</Table>\r\n<BR>\r\n<BR>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Discards any buffered, unsent page text before handling the error so partial markup is not
      // mixed with the error output; a writer with no buffer has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is still null if the failure came before getPageContext returned, and then the
      // throwable is not passed on.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory on every path, including the early return for a
      // missing command context. factory is null only if getDefaultFactory was never reached.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
