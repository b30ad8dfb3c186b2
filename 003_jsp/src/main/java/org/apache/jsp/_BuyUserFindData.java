/*
 * Renders the search panel of a buyer administration console wizard as HTML. It reads the command
 * context and the localized strings, then loads the roles of the organization named by the
 * nestOrgId request property. It writes a form with a last-name field, a role drop-down and a
 * parent-organization field. The panel's find button and its load hook call into the parent frame.
 * Each request runs through _jspService, which sets up the page context, writes the markup and
 * always releases the context at the end.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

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

public class _BuyUserFindData extends HttpJspBase {


    /**
     * Printed inside the head element; being an empty constant, it adds nothing to the output.
     */
    static final String fHeader = "";









  /**
   * Static, so one flag is shared by every instance of this page class; it makes _jspx_init run at
   * most once.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }
  /**
   * Writes the whole page in one pass: setup, data loading, then markup, with cleanup in the
   * finally block whether or not anything fails.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
	throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    // Any tag handler left here is popped and released in the finally block.
    Stack _jspx_tags = new Stack();





    try {
      // Double-checked start-up: the outer test skips the lock on later requests, and the inner
      // test under the lock stops two first requests from both running _jspx_init.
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
      // The arguments ask for no error page URL and no session, which is why session stays null.
      // They also set an 8192-byte output buffer that flushes itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
		"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!--\r\n//********************************************************************\r\n//*------------------------------------------------------------------- \r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n--> \r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 type set at the start with UTF-8; up to here only comment text and
      // line breaks have gone into the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 // Together with the Expires and Cache-Control headers below, this tells browsers and proxies not
 // to keep a copy, so the role list is rebuilt on each visit. An Expires date of 0 means the
 // epoch, which is already past.
 response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
// The page needs this request attribute: it supplies the locale for the strings and the request
// properties read below.
com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
java.util.Locale jLocale = commandContext.getLocale();
String webPrefix = UIUtil.getWebPrefix(request);
java.util.Hashtable RS = null;

// A null result is only logged, yet every RS.get call further down uses the table.
RS = (java.util.Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", jLocale);
if(RS  == null)
	System.out.println("!!!! RS is null");

int roleListSize  = 0;

// The organization whose roles fill the drop-down.
String nestOrgId = commandContext.getRequestProperties().getString( "nestOrgId" );

OrgEntityDataBean odb = new OrgEntityDataBean();
odb.setOrgEntityId(nestOrgId);
// Activation loads the bean's data for the id set just above; getRoles then gives that
// organization's role ids.
DataBeanManager.activate(odb, request);
Integer [] roleIds = odb.getRoles();

// One row per role holding its id, display name and description; two roles give a 2 by 3 array.
String roleListItems[][]  = new String [roleIds.length] [3];
for(int i = 0; i<roleIds.length; i++)
{
   RoleDataBean rdb = new RoleDataBean();
   rdb.setDataBeanKeyRoleId(roleIds[i].toString());
   DataBeanManager.activate(rdb, request);

   roleListItems[ i][0] = roleIds[i].toString();
   roleListItems[ i][1] = rdb.getDisplayName();    
   roleListItems[ i][2] = rdb.getDescription();   
   // Becomes roleIds.length on the first pass; with no roles the loop never runs, so it stays 0.
   roleListSize = roleIds.length; 
}

      out.write("  \r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head>\r\n");
      out.print( fHeader );
      out.write("\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)RS.get("find")));
      out.write("</TITLE>\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
      out.print( webPrefix);
      out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
      out.print( webPrefix);
      // The head scripts are wizard hooks. The local initializeState reports to the parent that
      // the content frame has loaded, savePanelData does nothing, and validatePanelData always
      // returns true. The body's onload calls the parent's initializeState, not the local one.
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n\r\n   parent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n   \r\n\r\n}\r\n \r\nfunction validatePanelData()\r\n{\r\n  //alertDialog(\"validate panel data\");\r\n\r\n\r\n   return true;\r\n}\r\n\r\n\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n<BODY ONLOAD=\"parent.initializeState();\" class=\"content\">\r\n<H1>");
      out.print(UIUtil.toHTML((String)RS.get("find")));
      out.write("</H1>\r\n\r\n<LINE3>");
      out.print(UIUtil.toHTML((String)RS.get("userAdminFind")));
      out.write("</LINE3>\r\n<FORM NAME=\"wizard1\">\r\n<table border=0 summary=\"");
      out.print(UIUtil.toHTML((String)RS.get("AdminConsoleTableSumUserAdminGeneral")));
      out.write("\">\r\n\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML((String)RS.get("userAdminListLastNameColumn")));
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"name\">\r\n      </LABEL>\r\n</TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD>\r\n\t");
      out.print(UIUtil.toHTML((String)RS.get("userGeneralRoles")));
      // The empty first option, with the value norole, leaves no role chosen by default.
      out.write("<BR>\r\n\r\n\t<SELECT NAME=\"SelectRoleType\">\r\n              <OPTION  VALUE=\"norole\"></OPTION> \r\n              ");

		// Emits one option per role, in the order getRoles returned them; with roleListSize 0 only
		// the empty option remains.
		for(int i = 0; i<roleListSize;  i++)
                {

              out.write("\r\n              \r\n\t\t<OPTION  VALUE=\"");
      // The numeric id is printed as is; the display name goes through UIUtil.toHTML, like the
      // resource strings on this page.
      out.print( roleListItems[i][0] );
      out.write("\">");
      out.print( UIUtil.toHTML(roleListItems[i][1]) );
      out.write("</OPTION>\r\n\t      ");
 		}
	      out.write("\r\n\r\n\t\t\r\n\r\n\t</SELECT>\r\n</TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
      out.print(UIUtil.toHTML((String)RS.get("userAdminParentOrg")));
      // The form has no action or submit button; this button hands the search to parent.findOrg(),
      // which reads the fields from this frame.
      out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"orgname\">\r\n      </LABEL>\r\n</TD>\r\n<TD WIDTH=20 VALIGN=BOTTOM>\r\n\t    <INPUT type=\"button\" id='content' value=\"");
      out.print(UIUtil.toHTML((String)RS.get("find")));
      out.write("\" onClick=\"parent.findOrg()\">\r\n</TD>\r\n</TR>\r\n\r\n</TABLE>\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Clearing the buffer on failure drops any half-written HTML before the page context handles
      // the exception.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so any tag handlers and the page context are always given
      // back.
      while (!_jspx_tags.empty()) {
	((Tag)_jspx_tags.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
