/*
 * Renders one panel of a bid rule wizard as an HTML page. The panel's controls are a required rule
 * name, a description and an open-cry or sealed-bid type choice. The service method turns off
 * caching and picks the locale from the request's CommandContext, falling back to en_US. It then
 * loads the negotiations message table and writes markup and script whose labels and messages come
 * from that table. The emitted script validates the fields and exchanges them with the parent
 * wizard frame through parent.put and parent.get.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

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

public class _auc_5F_w_5F_bidrule_5F_info extends HttpJspBase {


    static final String fHeader = "";

  /**
   * Shared by every request to this class; it makes _jspx_init run at most once.
   */
  static private boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;


    Stack _jspx_push = new Stack();


    try {
      // The flag is tested again inside the lock so that two first requests arriving together
      // cannot both run _jspx_init.
      if (_jspx_inited == false) {
	synchronized (this) {
	  if (_jspx_inited == false) {
	    _jspx_init();
	    _jspx_inited = true;
	  }
	}
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments mean no error page, no session, an 8192-character buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!-- ========================================================================\r\n Licensed Materials - Property of IBM\r\n\r\n 5724-A18\r\n\r\n (c) Copyright IBM Corp. 2000, 2002\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // This replaces the ISO-8859-1 content type set earlier, so the page is declared as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n<HTML>\r\n<HEAD>\r\n\r\n\r\n");

 CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
 Locale jLocale = null;
 // A missing CommandContext or one without a locale falls through to en_US, so jLocale is never
 // null when it is used below.
 if (cmdContext != null) {
	jLocale = cmdContext.getLocale();
 }
 if (jLocale == null) { 
	jLocale = new Locale("en", "US");
 }
 Hashtable auctionRB = null;
 // Every label and message on the page is read from this table. If it came back null, the first
 // get would throw and the catch block would take over.
 auctionRB = (Hashtable)ResourceDirectory.lookup("negotiations.negotiationsNLS",jLocale);

      out.write("\r\n<link rel=\"stylesheet\" href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<!-- ---------------------------------------------------------------------------\r\n  WARNING: PLEASE INCLUDE FILE \"Util.js\" WHEN USING THIS FILE\r\n--------------------------------------------------------------------------- -->\r\n\r\n<SCRIPT>\r\n");
      // Currency script objects are written into an inline block placed ahead of the
      // NumberFormat.js include.
      out.print(CurrencyFormatGenerator.getJSObjects());
      out.write("\r\n\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");
      out.write("\r\n\r\n<SCRIPT>\r\nvar msgMandatoryField = '");
      // The message is passed through UIUtil.toJavaScript before it is placed between single
      // quotes as a script string value.
      out.print(UIUtil.toJavaScript((String)auctionRB.get("msgMandatoryField")));
      out.write("';\r\nvar msgInvalidSize = '");
      out.print(UIUtil.toJavaScript((String)auctionRB.get("msgInvalidSize")));
      // validatePanelData stops at the first failure and reprompts that field. An empty name gets
      // msgMandatoryField, a name over 30 by isValidUTF8length gets msgInvalidSize, and so does a
      // description over 254. savePanelData stores the checked radio's value with the name and
      // description in the parent. retrievePanelData reads them back, defaulting the type to "O",
      // and clicks the matching radio. noenter returns false for keyCode 13, which drops the Enter
      // key in the name field.
      out.write("';\r\n\r\nfunction initializeState(){\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction validatePanelData(){  \r\n\tvar form=document.bidrulewizardForm;\r\n\r\n\tif (isInputStringEmpty(form.rulename.value)) {\r\n\t\treprompt(form.rulename, msgMandatoryField);\r\n\t\treturn false;\r\n\t}\r\n\r\n\tif (!isValidUTF8length(form.rulename.value,30)) {\r\n\t\treprompt(form.rulename, msgInvalidSize);\r\n\t\treturn false;\r\n\t}\r\n\r\n\tif (!isValidUTF8length(form.ruledesc.value,254)) {\r\n\t\treprompt(form.ruledesc, msgInvalidSize);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction savePanelData(){\r\n\tvar form=document.bidrulewizardForm;\r\n\tfor (i=0;i<form.ruletype.length;i++) {\r\n\t\tif (form.ruletype[i].checked){\r\n\t\t\tparent.put(\"ruletype\",form.ruletype[i].value);\r\n\t\t\tbreak;\r\n\t\t}\r\n\t}\r\n\tparent.put(\"rulename\",form.rulename.value);\r\n\tparent.put(\"ruledesc\",form.ruledesc.value);\r\n}\r\n\r\n\r\nfunction retrievePanelData(){\r\n\tvar form = document.bidrulewizardForm;\r\n\tform.rulename.value = parent.get(\"rulename\",\"\");\r\n\tform.ruledesc.value = parent.get(\"ruledesc\",\"\");\r\n\r\n\tvar selectedAuctionType = parent.get(\"ruletype\",\"O\");\r\n\tfor (i=0;i<form.ruletype.length;i++) {\r\n\t\tif (form.ruletype[i].value == selectedAuctionType){\r\n\t\t\tform.ruletype[i].click();\r\n\t\t\tbreak;\r\n\t\t}\r\n  \t}\r\n}\r\n\r\nfunction noenter() {\r\n\treturn !(window.event && window.event.keyCode == 13); \r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY class=content ONLOAD=\"initializeState();\">\r\n\r\n<BR><h1>");
      out.print(auctionRB.get("BRuleGeneral"));
      out.write("</h1>\r\n\r\n<FORM NAME=\"bidrulewizardForm\">\r\n<TABLE>\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
      out.print(auctionRB.get("name"));
      out.write("  ");
      out.print(auctionRB.get("required"));
      // The maxlength of 30 matches the 30 used by the script's length check.
      out.write("<BR>\t\r\n      \t<INPUT size=\"30\" type=\"input\" name=\"rulename\" maxlength=\"30\" onkeypress=\"return noenter()\">\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t<TD>\r\n\t\t<Label>\r\n\t\t");
      out.print(auctionRB.get("description"));
      out.write(" <BR>\r\n\t \t<TEXTAREA NAME=\"ruledesc\" COLS=50 ROWS=3 WRAP=VIRTUAL>\r\n\t\t</TEXTAREA>\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
      out.print(auctionRB.get("type"));
      // Checking "O" here agrees with the "O" default in retrievePanelData when the parent has no
      // stored type.
      out.write(" <BR>\r\n\t\t<Label for=\"O\">\r\n      \t<INPUT TYPE=\"radio\" NAME=\"ruletype\" VALUE=\"O\" id=\"O\" CHECKED> ");
      out.print(auctionRB.get("opencry"));
      out.write(" <BR>\r\n\t\t</Label>\r\n\t\t<Label for=\"SB\">\r\n      \t<INPUT TYPE=\"radio\" NAME=\"ruletype\" VALUE=\"SB\" id=\"SB\"> ");
      out.print(auctionRB.get("sealedbid"));
      // retrievePanelData is called after the form markup so that the fields it fills already
      // exist.
      out.write("\t\t\r\n\t\t</Label>\r\n\t</TD>\r\n\t</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"Javascript\">\r\n\tretrievePanelData();\r\n</SCRIPT> \r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Clears any partly written page before the error is handed to handlePageException.
      if (out != null && out.getBufferSize() != 0) 
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs after success or failure: tag handlers on the stack are released, then the page
      // context goes back to the factory.
      while (!_jspx_push.empty())
        ((Tag)_jspx_push.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
