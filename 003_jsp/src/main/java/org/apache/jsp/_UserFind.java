/*
 * Serves the HTML frameset for the find-users page of an admin console, answering each request in
 * _jspService. It reads the locale from the CommandContext request attribute, looks up two
 * localized string tables for that locale, and writes page text, script and the frameset into a
 * buffered JspWriter. The emitted script builds the list-view request from the search form in the
 * UserFindData frame, and runs an organization lookup in OrgFrame when an organization name has no
 * stored id. Any failure discards the buffered output and passes to the page context's exception
 * handling, and the finally block always releases the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class _UserFind extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{

	static final String fHeader = "";
	/**
	 * Static, so one flag covers every instance of this page class; it is set once _jspx_init has
	 * run.
	 */
	private static boolean _jspx_inited = false;

	public final void _jspx_init() throws org.apache.jasper.runtime.JspException
	{
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
		Stack _jspx_TagStack= new Stack();
		try {
			// Double-checked so _jspx_init runs once even when first requests arrive together; the
			// inner test repeats the outer one because another thread may have set the flag while
			// this one waited for the lock.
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
			// Arguments are: no error page URL, no session, an 8192-byte output buffer, and
			// auto-flush on; buffering keeps the response uncommitted, so the header calls below
			// still take effect.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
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
			out.write("\r\n\r\n");
			out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			// Replaces the ISO-8859-1 type set earlier; only the few hundred bytes of page text
			// written so far sit in the buffer, so the UTF-8 charset is still sent.
			response.setContentType("text/html;charset=UTF-8");
			out.write("\r\n\r\n");
			// This header and the two below ask browsers and proxies not to cache the page:
			// Expires gets date value 0, a time already past, and Cache-Control covers HTTP/1.1
			// clients.
			response.setHeader("Pragma", "No-cache");
			out.write("\r\n");

			response.setDateHeader("Expires", 0);

			out.write("\r\n");
			response.setHeader("Cache-Control", "no-cache");
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n\r\n");

	// Every later locale-dependent call reads its locale from this request attribute.
	com.ibm.commerce.command.CommandContext commandContext =
	(com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

	java.util.Locale locale = commandContext.getLocale();
	String webPrefix = UIUtil.getWebPrefix(request);

	// Get a handle to the NLS resource bundles.
	Hashtable RS = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);
	// Holds the organization-entity strings used by the lookup alerts in the script below.
	Hashtable rsOrgEntity = null;
	rsOrgEntity = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", locale);

	if (RS == null)
	{
		System.out.println("!!!! RS is null");
	}


	// Converted to script form here but not written to the page.
	String ExceedMaxLength = UIUtil.toJavaScript((String)RS.get("AdminConsoleExceedMaxLength"));
	out.write("  \r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head>\r\n");
	out.print("");
	out.write("\r\n<link rel=stylesheet href=\"");
	out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
	out.write("\" type=\"text/css\">\r\n<TITLE>");
	// The title goes into HTML text, so it passes through toHTML; strings placed inside
	// double-quoted script literals below go through toJavaScript instead.
	out.print(UIUtil.toHTML(((String)RS.get("find"))) );
	out.write("</TITLE>\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
	// Each script and stylesheet path is prefixed with webPrefix, so the page resolves its assets
	// from that root.
	out.print( webPrefix );
	out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
	out.print( webPrefix );
	out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"");
	out.print( webPrefix );
	// findAction starts a request with ActionXMLFile and cmd set; if an organization name is typed
	// but parent holds no orgId, it alerts, starts an OrgEntityLookup in OrgFrame and returns
	// false, so the user must choose an organization before the search goes ahead.
	out.write("javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n\r\n   \r\n\r\n}\r\n\r\nfunction setContentFrameLoaded()\r\n{\r\n   parent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n\r\n  \r\n\r\n}\r\n \r\nfunction validatePanelData()\r\n{\r\n  \r\n\r\n\r\n   return true;\r\n}\r\n\r\nfunction findAction()  \r\n{\r\n                  \r\n      if (top.setContent)\r\n      {   \r\n      \t  var url = top.getWebappPath() + \"NewDynamicListView\";\r\n\t  var urlPara = new Object();\r\n\t\t\r\n\t  urlPara.ActionXMLFile='adminconsole.UserAdminList';\r\n\t  urlPara.cmd='AdminConUserAdminView';\r\n\t  \t  \t\r\n\t  var orgname = trim(UserFindData.document.wizard1.orgname.value);\r\n\t  if (orgname != null && orgname != '') {\r\n\t  \tvar oId = parent.get(\"orgId\",null);\r\n\t  \tif (oId != null)  {\r\n\t  \t\turlPara.orgId\t=\toId;\r\n\t  \t} else {\r\n\t  \t\talertDialog(\"");
	out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("lookUp"))); 
	// A user name and a role id are added only when given; the role option 'norole' adds no roleId
	// filter.
	out.write("\");\r\n\t  \t\tvar orgname = UserFindData.document.wizard1.orgname.value;\r\n\t\r\n\t      \t\tvar url = top.getWebappPath() + \"NewDynamicListView?\";\r\n      \t\t\tvar urlPara = new Object();\r\n      \t\t\turlPara.ActionXMLFile\t='adminconsole.OrgEntityLookup';\r\n\t\t\turlPara.cmd\t\t='OrgEntityLookupView';\r\n\t\t\turlPara.name\t\t= orgname;\r\n\t\r\n      \t\t\ttop.mccmain.submitForm(url, urlPara, 'OrgFrame');\r\n\t\t\treturn false;\r\n\t  \t}\r\n\t  \t\r\n\t  }\r\n\t  \r\n\t  if (trim(UserFindData.document.wizard1.name) != \"\") {\r\n\t      //url = url + \"&name=\" + UserFindData.document.wizard1.name.value;\r\n\t      urlPara.name\t=\tUserFindData.document.wizard1.name.value;\r\n\t  \r\n\t  }\r\n  \t  \r\n  \t  var selindex = UserFindData.document.wizard1.SelectRoleType.selectedIndex;\r\n  \t  if (UserFindData.document.wizard1.SelectRoleType[selindex].value != 'norole') {\r\n  \t      //url = url + \"&roleId=\" + UserFindData.document.wizard1.SelectRoleType[selindex].value;\r\n  \t      urlPara.roleId\t=\tUserFindData.document.wizard1.SelectRoleType[selindex].value;\r\n\t  \r\n  \t  }\r\n  \t  \r\n\r\n        //parent.top.setContent(\"");
	out.print(UIUtil.toJavaScript((String)RS.get("userAdminListPrompt")));
	// Two breadcrumbs are removed before setContent shows the result list under the
	// userAdminListPrompt label.
	out.write("\",url,true, urlPara);     \r\n        top.mccbanner.removebct();\r\n        top.mccbanner.removebct();\r\n\t//top.setContent(\"");
	out.print(UIUtil.toJavaScript((String)RS.get("administrators")));
	out.write("\", url, true);\r\n\ttop.setContent(\"");
	out.print(UIUtil.toJavaScript((String)RS.get("userAdminListPrompt")));
	// setLookupValue is the target of the organization lookup; both arguments null means the
	// result was too large to list.
	out.write("\",url,true,urlPara);\r\n        return true;\r\n      }\r\n      else\r\n      { \r\n        \r\n        parent.location.replace(url);\r\n      }\r\n}\r\n\r\nfunction findOrg()\r\n{\r\n\tvar orgname = trim(UserFindData.document.wizard1.orgname.value);\r\n\t\r\n      \tvar url = \"NewDynamicListView?\";\r\n      \tvar urlPara = new Object();\r\n      \turlPara.ActionXMLFile\t='adminconsole.OrgEntityLookup';\r\n\turlPara.cmd\t\t='OrgEntityLookupView';\r\n\turlPara.name\t\t= orgname;\r\n\t\r\n      \ttop.mccmain.submitForm(url, urlPara, 'OrgFrame');\r\n}\r\n\r\nfunction setLookupValue(orgname, orgId)\r\n{\r\n\tif (orgname == null && orgId == null) {\r\n\t\talertDialog(\"");
	out.print(UIUtil.toJavaScript((String)rsOrgEntity.get("tooManyOrgEntityToList"))); 
	// In either branch OrgFrame is reset to the blank page, so lookup results do not stay on
	// screen.
	out.write("\");\r\n\t\tOrgFrame.location.href = \"");
	out.print( webPrefix );
	// The chosen id goes into the parent's store under "orgId", the key findAction reads to decide
	// whether a lookup is still needed.
	out.write("tools/adminconsole/blank.html\";\r\n\t} else {\r\n\t\tUserFindData.document.wizard1.orgname.value = orgname\r\n\t\tparent.put(\"orgId\", orgId)\r\n\t\tOrgFrame.location.href = \"");
	out.print( webPrefix );
	// The top half loads the search form under the name UserFindData, which the script uses;
	// OrgFrame starts blank until a lookup fills it.
	out.write("tools/adminconsole/blank.html\";\r\n\t}\r\n}\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n\r\n\r\n<FRAMESET ROWS=\"50%, *\" BORDER=0 ONLOAD=\"setContentFrameLoaded();\">\r\n      <FRAME NAME=\"UserFindData\" \r\n               SRC=\"UserFindDataView\"\r\n               FRAMEBORDER=\"0\"\r\n               BORDER=\"0\"\r\n               NORESIZE\r\n               SCROLLING=\"auto\"\r\n               MARGINWIDTH=15\r\n               MARGINHEIGHT=15>\r\n      <FRAME NAME=\"OrgFrame\"\r\n               SRC=\"");
	out.print( webPrefix );
	out.write("tools/adminconsole/blank.html\" \r\n               FRAMEBORDER=\"0\"\r\n               BORDER=\"0\"\r\n               NORESIZE\r\n               SCROLLING=\"auto\"\r\n               MARGINWIDTH=15\r\n               MARGINHEIGHT=15>\r\n </FRAMESET>\r\n</HTML>\r\n");
		} catch (Throwable t) {
			// Clearing first keeps the half-written page out of what handlePageException sends.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// Releases any tag handlers still on the stack before the page context is returned.
			while (!_jspx_TagStack.empty()) {
				((Tag)_jspx_TagStack.pop()).release();
			}
			// Runs even after an exception, so the page context is always handed back to the
			// factory that issued it.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
