/*
 * Renders the dialog for creating or editing one password policy. It reads localized strings for
 * the CommandContext locale and loads every policy row through PolicyPasswordDataBean. It fills
 * the form defaults, or the values of the row whose id equals the passId request parameter. It
 * then writes an HTML page whose form is driven by three script functions. initializeState fills
 * the form on load, savePanelData copies the fields into the parent frame through parent.put, and
 * validatePanelData checks them before the wizard moves on. Any failure goes to the page context,
 * which is always released in finally.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.PolicyPasswordDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * The container calls _jspService once per request; the only state shared between requests is the
 * static init flag.
 */
public class _PassPolDialog extends HttpJspBase  { 

	static final String fHeader = "";

  /**
   * Holds no setup; _jspService runs it once, before serving the first request.
   */
  public final void _jspx_init() throws JspException {
  }
  /**
   * Static, so one flag covers every instance of the class; it is read and set only under the
   * double-checked lock in _jspService.
   */
  private static boolean _jspx_inited = false;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Tag handlers pushed here during rendering are released in finally, whether the page
    // completes or fails.
    Stack stack = new Stack();


    // Bundle name passed to ResourceDirectory.lookup with the request locale to get the message
    // table.
    String RS = "adminconsole.SecurityNLS";
	String sErrorMsg = null;

    try {
      // The flag is tested again inside synchronized so that two concurrent first requests cannot
      // both run _jspx_init.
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
      // Arguments are the servlet, request, response, no error page URL, no session, an 8192-byte
      // buffer and auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();


	out.write("\r\n");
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
	response.setHeader("Pragma", "No-cache");
	out.write("\r\n");
	response.setDateHeader("Expires", 0L);
	out.write("\r\n");
	response.setHeader("Cache-Control", "no-cache");
	out.write("\r\n\r\n");
	out.write("\r\n");
	out.write("\r\n\r\n");


	// CommandContext must already be a request attribute. Its locale selects the message table,
	// the CSS file, and the locale string passed to parent.isValidInteger in the generated script.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale =  commandContext.getLocale();
	// Prefix placed before the SwapList.js and Util.js script paths below.
	String webPrefix = com.ibm.commerce.tools.util.UIUtil.getWebPrefix(request);

	out.write("\r\n\r\n");

	
	// Maps message keys to localized text; a null table is reported only on standard output.
	Hashtable rs = (Hashtable) ResourceDirectory.lookup(RS, jLocale);
	if (rs == null) {
		System.out.println ("!!!! RS is null");
	}


	// Only the last assignment is kept, so sErrorMsg holds the JavaScript-escaped
	// SecurityExceedMaxLength text that every length-check alert below shows.
	sErrorMsg = (String)rs.get("memberGroupGeneralNameEmpty");
	sErrorMsg = UIUtil.toJavaScript(sErrorMsg);
	sErrorMsg = (String)rs.get("SecurityExceedMaxLength");
	sErrorMsg = UIUtil.toJavaScript(sErrorMsg);
	// Defaults for a new policy, kept when passId is absent or matches no row; for example the
	// form then shows minimum length 8, maximum lifetime 90 and "No" for reuse and user-id
	// matching.
	String sPswdPolicyDesc = "";
	String sMatchPwdPolValue ="0";
	String sMaxConsCharValue = "4";
	String sMaxInstCharValue = "3";
	String sReuseValue = "0";
	String sMinNumNumValue = "1";
	String sMinNumAlphaValue = "1";
	String sMaxLifePassValue = "90";
	String sMinLengthPassValue = "8";
	// Id of the policy being edited; null means the dialog creates a new policy.
	String id = request.getParameter("passId");
	// request parameter escaped for use inside script string literals
	String jsId = id == null ? null : UIUtil.toJavaScript(id);
	

	// The bean needs the command context before getPolicyPassword. That call returns one Vector
	// per policy, and each element read below is cast to String.
	PolicyPasswordDataBean pwdPolicyBean = new PolicyPasswordDataBean();
	pwdPolicyBean.setCommandContext(commandContext);
	Vector passwordPolicy = pwdPolicyBean.getPolicyPassword();
	
	// Row layout as read here: 0 id, 1 match-user-id flag, 2 max consecutive, 3 max instances, 4
	// max lifetime, 5 min alphabetic, 6 min numeric, 7 min length, 8 reuse flag, 9 description.
	// The loop does not stop at a match, so with duplicate ids the last matching row wins.
	if (id != null) {
		for (int i=0; i < passwordPolicy.size(); i++) {
				Vector pwdPolicy = (Vector)passwordPolicy.elementAt(i);
				if (id.equals((String)pwdPolicy.elementAt(0))) {
						sPswdPolicyDesc = (String)pwdPolicy.elementAt(9);
						sMatchPwdPolValue = (String)pwdPolicy.elementAt(1);
						sMaxConsCharValue = (String)pwdPolicy.elementAt(2);
						sMaxInstCharValue = (String)pwdPolicy.elementAt(3);
						sReuseValue = (String)pwdPolicy.elementAt(8);
						sMinNumNumValue = (String)pwdPolicy.elementAt(6);
						sMinNumAlphaValue = (String)pwdPolicy.elementAt(5);
						sMaxLifePassValue = (String)pwdPolicy.elementAt(4);
						sMinLengthPassValue = (String)pwdPolicy.elementAt(7);
				}
		}
	}
	
	

	// Everything from here writes the page: head, scripts, then the form that the scripts address
	// as document.wizard1.
	out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head><title>");
      // Bundle text goes through UIUtil.toHTML because it is placed in HTML markup.
      out.print(UIUtil.toHTML((String)rs.get("passPolicy")));
      out.write("</title>\r\n");
      out.print("");
      out.write("\r\n<LINK rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n \r\n   document.wizard1.name.value = \"");
      // The description is escaped for a JavaScript string literal because it is free text; the
      // numeric policy values are printed as stored.
      out.print(sPswdPolicyDesc == null ? null : UIUtil.toJavaScript(sPswdPolicyDesc));
      out.write("\";\r\n   document.wizard1.maxConsChar.value = \"");
      out.print(sMaxConsCharValue);
      out.write("\";\r\n   document.wizard1.maxInstChar.value = \"");
      out.print(sMaxInstCharValue);
      out.write("\";\r\n   document.wizard1.minLengthPass.value = \"");
      out.print(sMinLengthPassValue);
      out.write("\";\r\n   document.wizard1.minNumNum.value = \"");
      out.print(sMinNumNumValue);
      out.write("\";\r\n   document.wizard1.minNumAlpha.value = \"");
      out.print(sMinNumAlphaValue);
      out.write("\";\r\n   document.wizard1.maxLifePass.value = \"");
      out.print(sMaxLifePassValue);
      out.write("\";\r\n      \r\n   var id = \"");
      out.print(jsId);
      // When an id was given, the stored reuse and match flags are used as option indexes. A
      // stored "1" selects option 1, which is "Yes", because each option's position equals its
      // VALUE. Without an id, both selects keep their first option, "No".
      out.write("\";\r\n   if (!(id == null || id == \"\")) {\t\r\n        document.wizard1.reuse[");
      out.print(sReuseValue);
      out.write("].selected = true;\r\n        document.wizard1.matchPwdPol[");
      out.print(sMatchPwdPolValue);
      // Copies each field into the parent's store under fixed keys such as minpasswdlength and
      // reusepassword; for the two selects the chosen option's VALUE is stored, not its label.
      out.write("].selected = true;\r\n   }\r\n   \r\n   parent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n\r\n     parent.put(\"");
      out.print("description");
      out.write("\",document.wizard1.name.value);\r\n     var matchIndex = document.wizard1.matchPwdPol.selectedIndex;\r\n     parent.put(\"");
      out.print("matchuserid");
      out.write("\",document.wizard1.matchPwdPol[matchIndex].value);\r\n     parent.put(\"");
      out.print("maxinstances");
      out.write("\",document.wizard1.maxInstChar.value);\r\n     parent.put(\"");
      out.print("maxlifetime");
      out.write("\",document.wizard1.maxLifePass.value);\r\n     parent.put(\"");
      out.print("minalphabetic");
      out.write("\",document.wizard1.minNumAlpha.value);\r\n     parent.put(\"");
      out.print("minnumeric");
      out.write("\",document.wizard1.minNumNum.value);\r\n     parent.put(\"");
      out.print("minpasswdlength");
      out.write("\",document.wizard1.minLengthPass.value);\r\n     var reuseIndex = document.wizard1.reuse.selectedIndex;\r\n     parent.put(\"");
      out.print("reusepassword");
      out.write("\",document.wizard1.reuse[reuseIndex].value);\r\n     parent.put(\"");
      out.print("maxconsecutivetype");
      out.write("\",document.wizard1.maxConsChar.value);\r\n\r\n     parent.put(\"");
      // Sends the edited policy's escaped id with the other fields, so the saved data names which
      // policy the values belong to.
      out.print("plcypasswd_id");
      out.write("\", \"");
      out.print(jsId);
      // validatePanelData starts by building nameArray, one entry of description and id per
      // existing policy, for the duplicate-name check further down.
      out.write("\"); \r\n \r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n     var nameArray = new Array();\r\n       \r\n     ");
      for (int i=0; i < passwordPolicy.size(); i++) {
				Vector pwdPolicy = (Vector)passwordPolicy.elementAt(i);
				String pswdDescName = (String)pwdPolicy.elementAt(9);
				String pswdPwdId = (String)pwdPolicy.elementAt(0);
				// Entries are written with println, so two stored policies give nameArray[0] and
				// nameArray[1], each with a name and an id in single-quoted JavaScript strings.
				out.println ("nameArray[" + i + "] = new Array();");
				out.println ("nameArray[" + i + "].name ='" + UIUtil.toJavaScript(pswdDescName)+ "';");
				out.println ("nameArray[" + i + "].id ='" + (pswdPwdId == null ? null : UIUtil.toJavaScript(pswdPwdId))+ "';");
		}		
      // Checks run in order and stop at the first failure with an alert, returning false so the
      // wizard stays on this page. The name must be non-empty and within the 256 limit passed to
      // isValidUTF8length.
      out.write("\r\n     \r\n \r\n     if (isEmpty(document.wizard1.name.value)) {\r\n     \talertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralNameEmpty")));
      out.write("\");\r\n     \treturn false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.name.value, 256))\r\n  \t{\r\n  \t\tdocument.wizard1.name.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      // A trimmed name equal to an existing description is rejected only when that row's id
      // differs from the edited one, so saving a policy under its own current name passes.
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n        for (var j=0; j < nameArray.length; j++) {\r\n            if (trim(document.wizard1.name.value) == nameArray[j].name && nameArray[j].id != '");
      out.print(jsId);
      out.write("') {\r\n\t       alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("nameAlreadyExists")));
      // Each numeric field must pass parent.isValidInteger for the request locale and then
      // isValidUTF8length with a limit of 5; a failing field is selected before the alert appears.
      out.write("\");\r\n     \t       return false;\r\n     \t    }\r\n        }\r\n     \r\n     \r\n     if(!parent.isValidInteger(document.wizard1.maxConsChar.value, '");
      // Locale.toString is printed, for example en_US, inside single quotes as the second
      // argument.
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.maxConsChar.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.maxConsChar.value, 5))\r\n  \t{\t\r\n  \t\tdocument.wizard1.maxConsChar.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     if(!parent.isValidInteger(document.wizard1.maxInstChar.value, '");
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.maxInstChar.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.maxInstChar.value, 5))\r\n  \t{\r\n  \t\tdocument.wizard1.maxInstChar.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     if(!parent.isValidInteger(document.wizard1.minLengthPass.value, '");
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.minLengthPass.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.minLengthPass.value, 5))\r\n  \t{\r\n  \t\tdocument.wizard1.minLengthPass.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     if(!parent.isValidInteger(document.wizard1.minNumNum.value, '");
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.minNumNum.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.minNumNum.value, 5))\r\n  \t{\r\n  \t\tdocument.wizard1.minNumNum.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     if(!parent.isValidInteger(document.wizard1.minNumAlpha.value, '");
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.minNumAlpha.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.minNumAlpha.value, 5))\r\n  \t{\r\n  \t\tdocument.wizard1.minNumAlpha.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     if(!parent.isValidInteger(document.wizard1.maxLifePass.value, '");
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.maxLifePass.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.maxLifePass.value, 5))\r\n  \t{\r\n  \t\tdocument.wizard1.maxLifePass.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     if(!parent.isValidInteger(document.wizard1.minLengthPass.value, '");
      out.print(jLocale);
      out.write("')) {\r\n        document.wizard1.minLengthPass.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toHTML((String)rs.get("SecurityNotAnInteger")));
      out.write("\");\r\n        return false;\r\n     }\r\n     \r\n     if(!isValidUTF8length(document.wizard1.minLengthPass.value, 5))\r\n  \t{\r\n  \t\tdocument.wizard1.minLengthPass.select();\r\n\t\talertDialog(\"");
      out.print(sErrorMsg);
      // initializeState runs on body load, after the form fields below exist, and ends by calling
      // parent.setContentFrameLoaded(true).
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     \r\n     \r\n     return true;\r\n \r\n}\r\n\r\n\r\n</SCRIPT>\r\n\r\n</head>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n   <H1>");
      out.print(UIUtil.toHTML((String)rs.get("passPolicy")));
      out.write("</H1>\r\n   <LINE3>");
      out.print(UIUtil.toHTML((String)rs.get("passPolMsg")));
      // The form and input names here must match the document.wizard1 references in the scripts
      // above, or those functions fail in the browser.
      out.write("</LINE3>\r\n\r\n<FORM NAME=\"wizard1\">\r\n<TABLE border=0>\r\n<TR><TD>\r\n\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralNameReq")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"name\"><BR>\r\n</LABEL>\r\n\r\n</TD></TR>\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("match")));
      // Option positions match their VALUEs, 0 for "No" and 1 for "Yes", which the index-based
      // selection in initializeState relies on.
      out.write("<BR>\r\n<SELECT NAME=\"matchPwdPol\" >\r\n\r\n\t\t<OPTION  VALUE=\"0\">");
      out.print(UIUtil.toHTML((String)rs.get("no")));
      out.write("</OPTION>\r\n\t\t<OPTION  VALUE=\"1\">");
      out.print(UIUtil.toHTML((String)rs.get("yes")));
      out.write("</OPTION>\r\n</SELECT><BR><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("maxConsChar")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"maxConsChar\"><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("maxInstChar")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"maxInstChar\"><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("maxLifePass")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"maxLifePass\"><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("minNumAlpha")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"minNumAlpha\"><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("minNumNum")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"minNumNum\"><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("minLengthPass")));
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"minLengthPass\"><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print(UIUtil.toHTML((String)rs.get("reuse")));
      // Same order as matchPwdPol, so a stored reuse value of 0 or 1 selects the matching option
      // by index.
      out.write("<BR>\r\n<SELECT NAME=\"reuse\" >\r\n\r\n\t\t<OPTION  VALUE=\"0\">");
      out.print(UIUtil.toHTML((String)rs.get("no")));
      out.write("</OPTION>\r\n\t\t<OPTION  VALUE=\"1\">");
      out.print(UIUtil.toHTML((String)rs.get("yes")));
      out.write("</OPTION>\r\n</SELECT><BR><BR>\r\n</LABEL>\r\n</TD></TR>\r\n</TABLE>\r\n</FORM>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Any Throwable discards the page written so far, provided the writer is buffered, and is
      // then passed to handlePageException before returning.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
      return;
    } finally {
      // Runs on success and on failure: tag handlers are released first, then the page context
      // goes back to the factory.
      while (!stack.empty()) {
        ((Tag) stack.pop()).release();
      }
      if(_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
