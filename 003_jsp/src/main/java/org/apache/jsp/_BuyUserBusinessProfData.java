/*
 * Renders one content page of a user wizard: a business-profile form with employee, department,
 * manager and secretary fields, a language list, and a parent-organization row. On each request
 * _jspService takes the CommandContext from a request attribute, looks up two locale-specific
 * resource tables, and optionally loads an organization name from the nestMemberId request
 * property. It then lists every language and writes the HTML in one pass. The page calls
 * parent.initializeState() on load and parent.findOrg() from its find button, so it expects a
 * parent frame that defines both. Any Throwable is handed to the page context's exception
 * handling.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.LanguageAccessBean;
import com.ibm.commerce.common.objects.LanguageDescriptionAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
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

/**
 * Each request runs through _jspService; the only state shared between requests is the static init
 * flag.
 */
public class _BuyUserBusinessProfData extends HttpJspBase {

  /**
   * Printed into the head right after the title element.
   */
  static final String fHeader="";

  /**
   * Static, so it is shared by every instance and request; _jspService reads it before and inside
   * a lock.
   */
  private static boolean _jspx_inited = false;

  /**
   * Its body is empty, so the first-request check in _jspService only sets the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  public _BuyUserBusinessProfData( ) {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    // Any Tag left on this stack is released in the finally block, even after an exception.
    Stack _jspx_tagStack = new Stack();


    try {
      // The flag is tested again inside the lock, so a thread that waited does not rerun init that
      // another thread finished on this instance.
      if (!_jspx_inited) {
        synchronized(this) {
          if (!_jspx_inited)
          {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // No error page URL and no session are requested; output goes through an 8192-character
      // buffer that is flushed automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      // Static markup is written unchanged: HTML comment blocks and line breaks ahead of the
      // document.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n--> \r\n");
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
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

	// Replaces the ISO-8859-1 content type set before the writer was obtained.
	response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");
 response.setHeader("Pragma","No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires",0); 
      out.write("\r\n");
 response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");


// A missing CommandContext attribute makes the getLocale call throw, and the catch block handles
// that.
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
Locale locale = commandContext.getLocale();
String webPrefix = UIUtil.getWebPrefix(request);

// Both tables are keyed by message name and chosen by the request locale; rscl supplies most
// labels and adminRS supplies the language label.
Hashtable rscl               = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", locale);
Hashtable adminRS =  (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);

// A null table is only reported on standard output; the code does not stop here.
if (rscl == null) System.out.println("!!!! RS is null");

// The name stays empty and nestMem stays 0 unless a nested member id is present; nestMem later
// picks which parent-organization row is written.
String orgi18ufname = "";
	int nestMem = 0;
    // A non-blank nestMemberId means the user is being created under a known organization: it is
    // looked up and shown read-only. Null, empty or all-blank values fall through to the editable
    // organization field with a find button.
    String orgMemID = commandContext.getRequestProperties().getString("nestMemberId");
	if (orgMemID != null && orgMemID.trim().length() != 0 )
	{
    nestMem = 1;
    // The nested member id is the organization's own member id; the name shown is that
    // organization entity's name.
	OrgEntityDataBean oedb = new OrgEntityDataBean();
	oedb.setDataBeanKeyMemberId(orgMemID);
	// Activation fills the bean from the member id set above, and only then does getOrgEntityName
	// return the stored name.
	DataBeanManager.activate(oedb,request);
	orgi18ufname = oedb.getOrgEntityName();
	}


LanguageAccessBean commEntities  = new LanguageAccessBean();
// The enumeration is consumed by the SELECT loop below, one OPTION per language it returns.
Enumeration langLst = commEntities.findAll();

      out.write("  \r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head><title>");
      // Each resource string is fetched by key, cast to String, and passed through UIUtil.toHTML
      // before it is written.
      out.print( UIUtil.toHTML( (String)rscl.get("userGeneralBusinessProfile")  ));
      out.write("</title>\r\n");
      out.print(fHeader);
      out.write("\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(commandContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
      out.print(webPrefix );
      out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
      out.print(webPrefix );
      // Inline script: initializeState tells the parent frame this content frame has loaded,
      // savePanelData does nothing, and validatePanelData always returns true, so the wizard can
      // always move on from this page. The text fields are written with no value attributes, so
      // they start empty.
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n\r\n   parent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n   \r\n\r\n}\r\n \r\nfunction validatePanelData()\r\n{\r\n  //alertDialog(\"validate panel data\");\r\n\r\n\r\n   return true;\r\n}\r\n\r\n\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n<BODY ONLOAD=\"parent.initializeState();\" class=\"content\">\r\n<H1>");
      out.print(UIUtil.toHTML( (String)rscl.get("userGeneralBusinessProfile")  ));
      out.write("</H1>\r\n\r\n\r\n<FORM NAME=\"wizard1\">\r\n<table border=0 summary=\"");
      out.print(UIUtil.toHTML( (String)rscl.get("AdminConsoleTableSumUserAdminGeneral")  ));
      out.write("\">\r\n\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML( (String)rscl.get("userGeneralEmployeeID")  ));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"empID\">\r\n      </LABEL>\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML( (String)rscl.get("userGeneralEmployeeType")  ));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"empType\">\r\n      </LABEL>\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML( (String)rscl.get("userGeneralDeptNum")  ));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"deptNum\">\r\n      </LABEL>\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML( (String)rscl.get("userGeneralManager")  ));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"mgrName\">\r\n      </LABEL>\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML( (String)rscl.get("userGeneralSec")  ));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"secName\">\r\n      </LABEL>\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>");
      out.print(UIUtil.toHTML( (String)adminRS.get("userLanguage") ));
      out.write("<BR>\r\n<SELECT NAME=\"SelectLang\">\r\n\r\n\t\t");
      // Languages come out in the order findAll returns them, and no option is marked selected.
      while(langLst.hasMoreElements())
{
	LanguageAccessBean lang = (LanguageAccessBean)langLst.nextElement();
    // The description is looked up for the language id in the command context, so the list labels
    // appear in the current user's language.
    LanguageDescriptionAccessBean lang_desc = lang.getDescription(commandContext.getLanguageId(),new Integer(0));

      out.write("\r\n\r\n\t\t<OPTION  VALUE=\"");
      // The submitted value is the language id, and the visible text is its description.
      out.print(lang.getLanguageId());
      out.write("\">");
      out.print(UIUtil.toHTML(lang_desc.getDescription()));
      out.write("</OPTION>\r\n\t\t");
}
      out.write("\r\n\t\t\r\n\r\n\t      </SELECT>   \r\n</TD></TR>\t  \r\n");
// With a nested member, the organization appears as italic text with no input. Otherwise the page
// writes a required name field plus a find button, and the organization is then chosen by
// parent.findOrg.
if(nestMem != 0){
      out.write("\r\n<TR>\r\n<TD>\r\n\t");
      out.print(UIUtil.toHTML( (String)rscl.get("userAdminParentOrg")  ));
      out.write("<BR>\r\n\t<i>");
      out.print( UIUtil.toHTML( orgi18ufname ) );
      out.write("</i>\r\n</TD>\r\n</TR>\r\n");
}else{
      out.write("\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML( (String)rscl.get("userAdminParentOrgReq")  ));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"orgname\">\r\n      </LABEL>\r\n</TD>\r\n<TD WIDTH=20 VALIGN=BOTTOM>\r\n\t    <INPUT type=\"button\" id='content' value=\"");
      out.print(UIUtil.toHTML( (String)rscl.get("find")  ));
      out.write("\" onClick=\"parent.findOrg()\">\r\n</TD>\r\n</TR>\r\n");
}
      out.write("\r\n</TABLE>\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded, so partial page content is not mixed with the error output
      // written by handlePageException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If getPageContext failed, pageContext is still null, and the Throwable is then dropped
      // here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_tagStack.empty()) {
        ((Tag) _jspx_tagStack.pop()).release();
      }
      // The page context comes from the factory, so it is given back to the same factory on every
      // path, success or failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
