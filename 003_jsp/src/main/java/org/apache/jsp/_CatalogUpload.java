/*
 * Renders the catalog upload form: an encoding list, a file chooser and a button. The button's
 * script checks that a file was chosen, shows the progress indicator and posts the multipart form
 * to CatalogFileUpload. Hidden fields send the browser back to CatalogUploadView with success=y or
 * success=n. On load, initializeState shows either the localized success message and navigates
 * back, or any error text taken from ErrorDataBean. It then tells the parent frame the content has
 * loaded.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _CatalogUpload extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{

	public _CatalogUpload( ) {
	}
 	
	/**
	 * Static flag shared by all instances, set once _jspx_init has run.
	 */
	private static boolean _jspx_inited = false;

	public final void _jspx_init()
		throws org.apache.jasper.runtime.JspException
	{
	}
 	
	static final String fHeader = "";
 	
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;

		Stack _tagStack = new Stack();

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
			response.setContentType("text/html;charset=ISO-8859-1");
			// No session, an 8192-byte buffer, autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			
			out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");

			// Switches the content type to UTF-8 and sends headers that stop the page being
			// cached.
			response.setContentType("text/html;charset=UTF-8");
			out.write("\r\n\r\n");
			response.setHeader("Pragma", "No-cache");
			out.write("\r\n");
			response.setDateHeader("Expires", 0L);
			out.write("\r\n");
			response.setHeader("Cache-Control", "no-cache");
			out.write("\r\n\r\n");
			out.write("\r\n");


	// Description: This page displays the catalog editor file upload form.
	//--------------------------------------------------------------------

			
	out.write("\r\n\r\n");

	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	// There is no null check here, so a missing CommandContext throws and is passed to
	// handlePageException by the outer catch.
	Locale locale = cmdContext.getLocale();
	Hashtable catalogNLS = (Hashtable) ResourceDirectory.lookup("catalogimport.catalogImportNLS", locale);
	String success = new JSPHelper(request).getParameter("success");
	String successMessage = null;
	// Only the exact value "y", set by the upload's success URL, selects the success message; "n"
	// or a missing parameter leaves it null.
	if ((success != null) && success.equals("y")) {
		successMessage = (String)catalogNLS.get("catalogUploadSuccess");
	}

	
	out.write("\r\n\r\n");
	out.write("\r\n");

// Read the error information for this request
String systemMessage = "";
ErrorDataBean ecBean = new ErrorDataBean();
// Any exception while reading the error, for example when no message key is set, leaves
// systemMessage empty, so no error dialog appears.
try {
	DataBeanManager.activate(ecBean,request);
	String ecMessageKey = ecBean.getMessageKey();
	// message type 2 reports the system message
	if ( ecBean.getECMessage().getType() == 2 ) {
		systemMessage = ecBean.getSystemMessage();
	} else {
		systemMessage = ecBean.getMessage();
	}
	// For _ERR_GENERIC the first message parameter replaces the text: parameters {"Disk full"}
	// give "Disk full". If the array is not a String[], the cast throws and the message becomes
	// empty.
	if (ecMessageKey.equals("_ERR_GENERIC")) {
		Object[] params = ecBean.getMessageParam();
		systemMessage = ((String[]) params)[0];
	}
} catch (Exception e) {
	systemMessage = "";
}

	
	out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<LINK REL=stylesheet HREF=\"");
  out.print(UIUtil.getCSSFile(locale));
  out.write("\" TYPE=\"text/css\">\r\n\t<TITLE>");
  out.print(UIUtil.toHTML((String)catalogNLS.get("catalogImportListTitle")));
  out.write("</TITLE>\r\n\r\n\t<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n\t<script>\r\n\t/******************************************************************************\r\n\t*\r\n\t*\tFramework hooks.\r\n\t*\r\n\t******************************************************************************/\r\n\tfunction initializeState()\r\n\t{\r\n\t\t");
 		// A success message takes precedence; an error is shown only when there is no success
 		// message.
 		if (successMessage != null) {
		
	out.write("\r\n\t\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(successMessage));
  out.write("\");\r\n\t\t\ttop.goBack();\r\n\t\t");
 } else {
		// An empty string counts as no error.
		if (systemMessage != null && !systemMessage.equals("")) {  // If there were any errors, display them
		
	out.write("\r\n\t\t\talertDialog(\"");
  out.print(UIUtil.toJavaScript(systemMessage));
  out.write("\");\r\n\t\t");
 	}
	}
	
	out.write("\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n\r\n\r\n\tfunction uploadFile()\r\n\t{\r\n\t\tif (document.uploadFileForm.filename.value==\"\") {\r\n\t\t\talertDialog(\"");
  // An empty file name stops the submit and shows a localized prompt.
  out.print(UIUtil.toJavaScript((String)catalogNLS.get("catalogUploadNoFilename")));
  out.write("\");\r\n\t\t\treturn;\r\n\t\t}\r\n\r\n\t\ttop.showProgressIndicator(true);\r\n\r\n\t\tdocument.uploadFileForm.action = \"CatalogFileUpload\";\r\n\t\tdocument.uploadFileForm.submit();\r\n\t}\r\n\r\n\r\n\t</script>\r\n</head>\r\n\r\n<body class=\"content\" onload=\"initializeState();\">\r\n\r\n<h1>");
  out.print((String)catalogNLS.get("catalogUploadTitle"));
  out.write("</h1>\r\n");
  out.print((String)catalogNLS.get("catalogUploadDescription"));
  // The URL and errorURL fields decide where the upload sends the browser, and their success value
  // is what the check above reads.
  out.write("\r\n\r\n<form enctype=\"multipart/form-data\" method=\"post\" name=\"uploadFileForm\" action=\"\">\r\n<input type=\"hidden\" name=\"errorURL\" value=\"CatalogUploadView?success=n\" />\r\n<input type=\"hidden\" name=\"errorViewName\" value=\"CatalogUploadView\" />\r\n<input type=\"hidden\" name=\"URL\" value=\"CatalogUploadView?success=y\" />\r\n\r\n<table border=\"0\">\r\n<tr>\r\n<td>");
  out.print((String)catalogNLS.get("catalogFileEncoding"));
  out.write("</td>\r\n<td>&nbsp;</td>\r\n<td>");
  out.print((String)catalogNLS.get("catalogUploadFile"));
  // The chosen value is posted as the encoding field; UTF8 is preselected.
  out.write("</td>\r\n</tr>\r\n<tr>\r\n<td>\r\n<select name=\"encoding\">\r\n<option value=\"8859_1\">ISO 8859-1</option>\r\n<option value=\"8859_15\">ISO 8859-15</option>\r\n<option value=\"Big5\">Big5</option>\r\n<option value=\"GB2312\">GB2312</option>\r\n<option value=\"KSC5601\">KS C 5601</option>\r\n<option value=\"SJIS\">Shift-JIS</option>\r\n<option value=\"UTF8\" selected>UTF-8</option>\r\n<option value=\"UTF-16\">UTF-16</option>\r\n</select>\r\n</td>\r\n<td>&nbsp;</td>\r\n<td><input type=\"file\" name=\"filename\" style=\"width: 300px;\" ></td>\r\n</tr>\r\n<tr>\r\n<td><input type=\"button\" value='");
  out.print((String)catalogNLS.get("catalogUploadButton"));
  out.write("' id=\"nbp\" onClick=\"uploadFile(); return false;\" /></td>\r\n<td>&nbsp;</td>\r\n<td>&nbsp;</td>\r\n</tr>\r\n</table>\r\n</form>\r\n\r\n</body>\r\n</html>\r\n\r\n\r\n\r\n");
	}catch (Throwable t) {
  // Discards unflushed output before the error is handed to handlePageException.
  if (out != null && out.getBufferSize() != 0)
    out.clearBuffer();
  if (pageContext != null) pageContext.handlePageException(t);
}
finally {
    // Always releases pushed tags and returns the page context to the factory.
    while (!_tagStack.empty())
        ((javax.servlet.jsp.tagext.Tag) _tagStack.pop()).release();
if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
