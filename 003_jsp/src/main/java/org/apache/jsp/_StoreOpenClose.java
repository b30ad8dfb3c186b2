/*
 * Renders the page that opens or closes the current store. The store id, locale and language come
 * from the CommandContext request attribute. The page loads the store bean, reads its status and
 * localized display name, and picks up any error message left by an earlier request. It then
 * writes HTML whose script shows that message or a success text, and whose single button posts a
 * hidden form to StoreOpen or StoreClose for the same store. The store status decides which button
 * appears and whether it is enabled.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean;
import com.ibm.commerce.server.ConfigProperties;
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

public class _StoreOpenClose extends HttpJspBase {

  static final String fHeader = "";
  /**
   * Guards the one-time call of _jspx_init; the flag is read again inside the lock so two threads
   * that both saw false do not both initialize.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack tagHandlerStack = new Stack();


    try {
      if (!_jspx_inited) {
        synchronized(this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Page context with no session, an 8192-character buffer and auto-flush; because output is
      // buffered, the headers below can still be set after text has been written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // No-cache headers and an expiry at time zero make the browser fetch the page again, so the
      // status shown matches the store after each open or close.
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// The page needs this attribute; if it is absent, the next line throws and the error goes to
	// handlePageException.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

	Locale     cmdContextLocale = commandContext.getLocale();
	Integer    storeId = commandContext.getStoreId();
	Hashtable  resources = (Hashtable)ResourceDirectory.lookup("store.opencloseNLS", cmdContextLocale);
	JSPHelper  jspHelper = new JSPHelper(request);
	String     actionPerformed=jspHelper.getParameter("actionPerformed");
	StoreDataBean    store = new StoreDataBean();
	store.setStoreId(storeId.toString());
	DataBeanManager.activate(store, request);

	// The status is compared with the suspend and open constants; any other value leaves both
	// flags false, and the page then treats the store as closed.
	Integer	   oldRank = ((StoreAccessBean)store).getStatusInEJBType();
	boolean suspended = false;
	boolean open = false;

	if (oldRank.intValue() == StoreConstants.STATUS_SUSPEND.intValue()) {
		suspended = true;
	}
	if (oldRank.intValue() == StoreConstants.STATUS_OPEN.intValue()) {
		open = true;
	}

	String storeName = null;
	// Description in the request's language; a missing description or display name leaves
	// storeName empty so the heading still renders.
	StoreEntityDescriptionAccessBean storedesc = ((StoreAccessBean)store).getDescription(commandContext.getLanguageId());
	if (storedesc != null) {
		storeName = storedesc.getDisplayName();
	}
	if (storeName == null) {
		storeName="";
	}

	String serverName = request.getServerName();
	String storesWebPath = ConfigProperties.singleton().getValue("WebServer/StoresWebPath");

      out.write("\r\n\r\n");
      out.write("\r\n");

	// An empty string means there is no error to report; the script below relies on this to choose
	// between the error and success alerts.
	String storeOpenClosed = "";
	ErrorDataBean edb = new ErrorDataBean();
	try {
		DataBeanManager.activate(edb, request);
		String errorMessageKey = edb.getMessageKey();
		// message type 2 carries a system message
		if (edb.getECMessage().getType()==2) {
			storeOpenClosed = edb.getSystemMessage();
		} else {
			storeOpenClosed = edb.getMessage();
		}
		// For the generic key, the first message parameter replaces the text chosen above. A null
		// key, a missing error or an empty parameter array throws, and the catch resets the text
		// to empty.
		if (errorMessageKey.equals("_ERR_GENERIC")) {
			String[] msgParams = (String[])edb.getMessageParam();
			storeOpenClosed = msgParams[0];
		}
	} catch (Exception e) {
		storeOpenClosed = "";
	}

      out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n<LINK REL=stylesheet HREF=\"");
      out.print( UIUtil.getCSSFile(cmdContextLocale) );
      out.write("\" TYPE=\"text/css\"> \r\n\r\n<TITLE>");
      out.print( UIUtil.toHTML((String)resources.get("opencloseTitle")) );
      out.write("</TITLE>\r\n\r\n<script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n<SCRIPT>\r\nfunction initialize() {    \r\n\tparent.setContentFrameLoaded(true);\r\n\t\r\n\tif (\"");
      out.print( UIUtil.toJavaScript(storeOpenClosed) );
      out.write("\" != \"\")\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript(storeOpenClosed) );
      out.write("\");\r\n\t\r\n\t");
// The success alert appears only when there is no error and the request carries a non-empty
// actionPerformed parameter, which the form's URL field supplies after a submit.
if (storeOpenClosed.equals("") && actionPerformed != null && !actionPerformed.equals("")) { 
      out.write("\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)resources.get("opencloseSuccess")) );
      out.write("\");\r\n\t");
 } 
      // submitForm sets the form action to the clicked button's name, so StoreOpen or StoreClose
      // becomes the relative URL the form posts to.
      out.write("\r\n}\r\n\r\nfunction submitForm(inAction) {\r\n\tdocument.opencloseForm.action = inAction;\r\n\tparent.setContentFrameLoaded(false);\r\n\tdocument.opencloseForm.submit();\r\n}\r\n\r\nfunction launchStore() {\r\n\tvar url = \"http://");
      out.print(serverName);
      out.write("/");
      out.print(storesWebPath.substring(1, storesWebPath.length()));
      out.write("/\";\r\n\turl += \"StoreView?");
      out.print("storeId");
      out.write("=");
      // The store id also serves as the window name in window.open, so launching the same store
      // again reuses its window.
      out.print(storeId.toString());
      out.write("&");
      out.print("langId");
      out.write("=");
      out.print(commandContext.getLanguageId().toString());
      out.write("\";\r\n\t\r\n\twindow.open(url, '");
      out.print(storeId.toString());
      out.write("');\r\n}\r\n\r\nfunction cancelAction() {\r\n\ttop.goBack();\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY onload=\"initialize();\" class=\"content\">\r\n  <H1>");
      out.print( UIUtil.toHTML((String)resources.get("opencloseTitle")) );
      out.write("</H1>\r\n  <i><H1>");
      out.print( UIUtil.toHTML(storeName) );
      out.write("</H1></i>\r\n\r\n  \t");
// Exactly one branch runs: an open store gets a Close button, a store that is neither open nor
// suspended gets an Open button, and a suspended store falls to the last branch.
if (open) {
      out.write("\r\n\t\t<P>");
      out.print(resources.get("opencloseDescriptionOpen"));
      out.write("\r\n\t\t<BR><BR>\r\n\r\n\t\t<table border=0 cellpadding=0 cellspacing=0>\r\n\t\t<tr>\r\n\t\t<td valign=\"bottom\" align=\"left\">\r\n\t\t<button type=\"button\" name=\"StoreClose\" id=\"form\" onClick=\"submitForm(this.name)\">");
      out.print( UIUtil.toHTML((String)resources.get("opencloseCloseStoreButton")) );
      out.write("</button>\r\n\t\t</td>\r\n\t\t</tr>\r\n\t\t</table>\r\n\t");
 } else if (!suspended && !open) { 
      out.write("\r\n\t\t<P>");
      out.print(resources.get("opencloseDescriptionClose"));
      out.write("\r\n\t\t<BR><BR>\r\n\r\n\t\t<table border=0 cellpadding=0 cellspacing=0>\r\n\t\t<tr>\r\n\t\t<td valign=\"bottom\" align=\"left\">\r\n\t\t<button type=\"button\" name=\"StoreOpen\" id=\"form\" onClick=\"submitForm(this.name)\">");
      out.print( UIUtil.toHTML((String)resources.get("opencloseOpenStoreButton")) );
      out.write("</button>\r\n\t\t</td>\r\n\t\t</tr>\r\n\t\t</table>\r\n\t");
 } else { 
      out.write("\r\n\t\t<P>");
      out.print(resources.get("opencloseDescriptionSuspended"));
      // Only a suspended store reaches this branch; its Open button is rendered disabled so the
      // form cannot be submitted from here.
      out.write("\r\n\t\t<BR><BR>\r\n\t\t\r\n\t\t<table border=0 cellpadding=0 cellspacing=0>\r\n\t\t<tr>\r\n\t\t<td valign=\"bottom\" align=\"left\">\r\n\t\t<button type=\"button\" name=\"StoreOpen\" id=\"form\" onClick=\"submitForm(this.name)\" disabled >");
      out.print( UIUtil.toHTML((String)resources.get("opencloseOpenStoreButton")) );
      out.write("</button>\r\n\t\t</td>\r\n\t\t</tr>\r\n\t\t</table>\r\n\t");
 } 
      // The form has no action until submitForm sets one; the hidden fields pass the target store
      // and name this view for both the error and success results, the latter with
      // actionPerformed=y.
      out.write("\r\n\r\n    <form name=\"opencloseForm\"\r\n          method=\"post\"\r\n          action=\"\">\r\n\t<input type=\"hidden\" name=\"targetStoreId\" value=\"");
      out.print(storeId.toString());
      out.write("\">\r\n\t<input type=\"hidden\" name=\"");
      out.print("errorViewName");
      out.write("\" value=\"StoreOpenCloseView\">\r\n\t<input type=\"hidden\" name=\"");
      out.print("URL");
      out.write("\" value=\"StoreOpenCloseView?actionPerformed=y\">\r\n    </form>\r\n</BODY>\r\n\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Discards partial output so the error page is not mixed into half-written HTML.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers still on the stack and returns the page context to the factory,
      // even when the page failed.
      while (!tagHandlerStack.empty())
        ((Tag)tagHandlerStack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
