/*
 * Renders the dialog for creating or editing an account policy as an HTML page with embedded
 * JavaScript for a surrounding wizard frame. It reads every account, password and lockout policy
 * through three data beans, all bound to the request's CommandContext. When an accId parameter is
 * present, it also pulls that policy's name and linked policy ids from the account rows. Script
 * functions then preselect those values on load, check the name against all existing policy names,
 * and push the form values back to the parent frame. Labels come from a locale-specific resource
 * table looked up before any markup is written.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.PolicyAccountDataBean;
import com.ibm.commerce.user.beans.PolicyAccountLockoutDataBean;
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

/***
 * This JSP will act as a dialog to create/update an account policy.
 */



public class _AccPolDialog extends HttpJspBase {
  static final String fHeader = "";
  static {
  }
  public _AccPolDialog( ) {
  }
  /**
   * Static flag shared by every instance; it is checked once outside and once inside the lock so
   * that _jspx_init runs only once even when the first requests arrive together.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {


    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspxTagStack = new Stack();


    try {
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Initial content type, needed before the page context is created; it is replaced further
      // down.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments request no session, an 8192-character output buffer and automatic flushing when
      // that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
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
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
    // Overrides the ISO-8859-1 type set above so the page is sent as UTF-8. Only a few short
    // writes precede it, so the 8192-character buffer has not yet been flushed and committed.
    response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");
      // The three headers keep browsers and proxies from caching the dialog, so each opening shows
      // current policies; an Expires date of 0 is the epoch, already in the past.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // The request must carry a CommandContext attribute; without it getLocale throws, and the
      // catch block below hands the exception to the page context.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = cmdContext.getLocale();
      String webPrefix = UIUtil.getWebPrefix(request);
      out.write("\r\n\r\n");

	Hashtable	caripsNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.SecurityNLS", jLocale);
	if (caripsNLS == null) 
	    System.out.println("!!!! RS is null");
	String	memberGroupGeneralNameEmpty=UIUtil.toJavaScript((String)caripsNLS.get("memberGroupGeneralNameEmpty"));
	// Escaped for JavaScript because it is placed directly inside a script string literal at the
	// length check.
	String	SecurityExceedMaxLength=UIUtil.toJavaScript((String)caripsNLS.get("SecurityExceedMaxLength"));
	
	//getting information from query string
	
	String accId = request.getParameter("accId");
	// escaped for use inside the page's script strings
	String accIdJs = (accId == null) ? null : UIUtil.toJavaScript(accId);
	
	
	// Empty by default, so in create mode no stored id matches any option and the browser's
	// default selection stays.
	String pwdPolicyId = ""; //to display initially the assigned password policy
	String accLckPolicyId = "";
	
	
	//gets all available account policies
	PolicyAccountDataBean accountBean = new PolicyAccountDataBean();
	accountBean.setCommandContext(cmdContext);
	
	// Each element is itself a Vector describing one account policy; this page reads index 0 as
	// the key, 1 as the name, 3 as the lockout policy id and 5 as the password policy id.
	Vector PolicyAcct = accountBean.getPolicyAcct();
	
	String accName = "";
	
	//get the policy info for the selected account policy
	if (accId != null){	
		accountBean.setDataBeanKeyIPolicyAccountId(accId);
		//update label fields
		for (int j=0; j < PolicyAcct.size(); j++){
			Vector pa = (Vector) PolicyAcct.elementAt(j);
			String pKey = (String) pa.elementAt(0);					
			if (accId.equals(pKey)){
				accName = (String) pa.elementAt(1);
				pwdPolicyId = (String) pa.elementAt(5);
				accLckPolicyId = (String) pa.elementAt(3);
				}
			}
		
	}
	
	//gets available account lockout policies 
	PolicyAccountLockoutDataBean accLockBean = new PolicyAccountLockoutDataBean();
	accLockBean.setCommandContext(cmdContext);
	
	// Lockout rows use index 0 as the key and index 3 as the display name; the row count also
	// bounds the preselect loop in initializeState.
	Vector PolicyAccLck = accLockBean.getPolicyAccLck();
	int accLckLength = PolicyAccLck.size();
	
	//gets available password policies
	PolicyPasswordDataBean pwdBean = new PolicyPasswordDataBean(); 
	pwdBean.setCommandContext(cmdContext);
	
	// Password rows use index 0 as the key and index 9 as the display name.
	Vector PolicyPassword = pwdBean.getPolicyPassword();
	int pwdLength = PolicyPassword.size();
	
	// Scratch variables reused by the option loops below.
	Vector pa; 
	String pKey;
	
      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head><title>");
      out.print( UIUtil.toHTML((String)caripsNLS.get("secAcctPolicy"))  );
      out.write("</title>\r\n");
 out.print(fHeader); 
      out.write("\r\n<LINK rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
      out.write("\" type=\"text/css\">\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
      out.print(webPrefix);
      // initializeState runs from the body's onload handler. The loop bounds written into it equal
      // the number of OPTION elements produced by the Java loops further down, so every index it
      // touches exists. It then tells the parent frame the content has loaded.
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n   var x = \"");
      out.print( accIdJs );
      out.write("\";\r\n   if (!(x == null || x== \"\")) {\r\n   \r\n   \tdocument.wizard1.name.value = \"");
      out.print( UIUtil.toJavaScript(accName) );
      out.write("\";\r\n   \t\r\n   \tfor (var i=0; i < ");
      out.print( pwdLength );
      out.write("; i++) {\r\n   \t        if (document.wizard1.SelectPwdPol[i].value == \"");
      out.print( UIUtil.toJavaScript(pwdPolicyId) );
      out.write("\") document.wizard1.SelectPwdPol[i].selected = true;\r\n   \t}\r\n   \t\r\n   \tfor (var j=0; j < ");
      out.print( accLckLength );
      out.write("; j++) {\r\n   \t\tif (document.wizard1.SelectAccLckPol[j].value == \"");
      out.print( UIUtil.toJavaScript(accLckPolicyId) );
      // savePanelData copies the policy id, the entered name and the selected option values into
      // the parent wizard's state, under keys plcyacct_id, description, plcypasswd_id and
      // plcyacclck_id.
      out.write("\") document.wizard1.SelectAccLckPol[j].selected = true;\r\n   \t}\r\n       \r\n   }\r\n \r\n   \r\n   parent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n        \r\n        parent.put(\"");
      out.print( "plcyacct_id" );
      out.write("\",\"");
      out.print( accIdJs );
      out.write("\");\r\n\tparent.put(\"");
      out.print( "description" );
      out.write("\",document.wizard1.name.value);\r\n\tvar pwdId = document.wizard1.SelectPwdPol.selectedIndex;\r\n\tparent.put(\"");
      out.print( "plcypasswd_id" );
      out.write("\",document.wizard1.SelectPwdPol[pwdId].value);\r\n\tvar lckId = document.wizard1.SelectAccLckPol.selectedIndex;\r\n\tparent.put(\"");
      out.print( "plcyacclck_id" );
      out.write("\",document.wizard1.SelectAccLckPol[lckId].value);\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n     var nameArray = new Array();\r\n       \r\n     ");

       // Writes one JavaScript entry per existing account policy for the duplicate-name check. For
       // example, a row with key 10 and name Default at j=0 emits nameArray[0] = new Array();
       // nameArray[0].name ='Default'; and nameArray[0].id ='10';.
       for (int j=0; j < PolicyAcct.size(); j++){
			pa = (Vector) PolicyAcct.elementAt(j);
			String pName = (String) pa.elementAt(1);
			pKey = (String) pa.elementAt(0);
			out.println("nameArray[" + j + "] = new Array();");
			out.println("nameArray[" + j + "].name ='" + UIUtil.toJavaScript(pName) + "';");
			out.println("nameArray[" + j + "].id ='" + UIUtil.toJavaScript(pKey) + "';");
			}
     
      // Validation stops at the first failure, in this order: empty name, name already used by
      // another policy, name longer than 256 UTF-8 bytes.
      out.write("\r\n     \r\n \r\n     if (isEmpty(document.wizard1.name.value)) {\r\n     \talertDialog(\"");
      out.print( UIUtil.toHTML((String)caripsNLS.get("memberGroupGeneralNameEmpty")) );
      // The trimmed name is compared with each entry, but a match whose id equals the current
      // accId is ignored, so an edited policy can keep its own name.
      out.write("\");\r\n     \treturn false;\r\n     }\r\n     \r\n     \r\n     \r\n     \r\n        for (var j=0; j < nameArray.length; j++) {\r\n            if (trim(document.wizard1.name.value) == nameArray[j].name && nameArray[j].id != '");
      out.print( accIdJs );
      out.write("') {\r\n\t       alertDialog(\"");
      out.print( UIUtil.toHTML((String)caripsNLS.get("nameAlreadyExists")) );
      out.write("\");\r\n     \t       return false;\r\n     \t    }\r\n        }\r\n     \r\n\r\n     \r\n     if(!isValidUTF8length(document.wizard1.name.value, 256))\r\n  \t{\r\n\t\talertDialog(\"");
      out.print( SecurityExceedMaxLength  );
      out.write("\");\r\n      \t\treturn false;\r\n     }\r\n     \r\n     \r\n     return true;\r\n \r\n}\r\n\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n   <H1>");
      out.print( UIUtil.toHTML((String)caripsNLS.get("secAcctPolicy"))  );
      out.write("</H1>\r\n   <LINE3>");
      out.print( UIUtil.toHTML((String)caripsNLS.get("accPolMsg"))  );
      out.write("</LINE3>\r\n\r\n<FORM NAME=\"wizard1\">\r\n<TABLE border=0>\r\n<TR><TD>\r\n\r\n<LABEL>\r\n");
      out.print( UIUtil.toHTML((String)caripsNLS.get("memberGroupGeneralNameReq"))  );
      out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"name\"><BR><BR>\r\n</LABEL>\r\n\r\n</TD></TR>\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print( UIUtil.toHTML((String)caripsNLS.get("secPassPolicy"))  );
      out.write("<BR>\r\n<SELECT NAME=\"SelectPwdPol\" >\r\n");

	    // Option values and labels pass through toHTML so that quotes or angle brackets in policy
	    // data cannot break the attribute or element.
	    for (int i=0; i < pwdLength; i++){
			pa = (Vector) PolicyPassword.elementAt(i);
			pKey = (String) pa.elementAt(0);
			String pName = (String) pa.elementAt(9);		
		
      out.write("\r\n\t\t<OPTION  VALUE=\"");
      out.print(UIUtil.toHTML(pKey));
      out.write("\">");
      out.print(UIUtil.toHTML(pName));
      out.write("</OPTION>\r\n");

			}
      out.write("\r\n</SELECT><BR><BR>\r\n</LABEL>\r\n</TD></TR>\r\n\r\n<TR><TD>\r\n<LABEL>\r\n");
      out.print( UIUtil.toHTML((String)caripsNLS.get("secLockPolicy"))  );
      out.write("<BR>\r\n<SELECT NAME=\"SelectAccLckPol\" >\r\n");

	    // Same pattern for lockout policies; the order of these options matches the index j used
	    // in initializeState.
	    for (int i=0; i < accLckLength; i++){
			pa = (Vector) PolicyAccLck.elementAt(i);
			pKey = (String) pa.elementAt(0);
			String pName = (String) pa.elementAt(3);
		
      out.write("\r\n\t\t<OPTION  VALUE=\"");
      out.print(UIUtil.toHTML(pKey));
      out.write("\">");
      out.print(UIUtil.toHTML(pName));
      out.write("</OPTION>\r\n");

			}
      out.write("\r\n</SELECT>\r\n</LABEL>\r\n</TD></TR>\r\n</TABLE>\r\n</FORM>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers still on the stack, then returns the page context to the
      // factory, whether rendering succeeded or failed.
      while (!_jspxTagStack.empty())
        ((Tag)_jspxTagStack.pop()).release();
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }
}
