/*
 * Renders a logon form for the statistics tools pages, using localized labels and an error message
 * picked from the ErrorCode request attribute. _jspService reads the labels and maps error codes
 * to messages. It then rebuilds a return URL for one of several statistics views from the request
 * parameters. That URL and a relogon target go into hidden fields of a form that posts to "Logon".
 * Two escape helpers are applied to request values written into HTML attributes and a JavaScript
 * string, and a static flag runs _jspx_init once before the first request.
 */
package org.apache.jsp;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.ras.ECMessageHelper;
import com.ibm.commerce.server.ServletHelper;
import com.ibm.commerce.tools.common.ECToolsMessage;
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

public class _StatisticsLogon extends HttpJspBase {


  static final String fHeader = "";

  /**
   * Static, so it is shared by every instance; it is set to true only after _jspx_init returns,
   * inside the synchronized block in _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has no body, so the one-time initialization in _jspService only flips the flag.
   */
  public final void _jspx_init() throws JspException {
}

  // Escapes text for use inside an HTML attribute value or element body.
  private static String escapeHtml(String text) {
    // A null input gives null back; out.print then writes the text "null", and string
    // concatenation yields "null" as well.
    if (text == null) return null;
    // Each special character becomes its entity and every other character is copied unchanged, so
    // a<b"c becomes a&lt;b&quot;c.
    StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        // The single quote becomes a numeric entity, so the result can sit inside attributes
        // quoted with either quote character.
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  // Escapes text for use inside a quoted JavaScript string literal.
  private static String escapeJs(String text) {
    if (text == null) return null;
    StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '\\': escaped.append("\\\\"); break;
        case '"': escaped.append("\\\""); break;
        case '\'': escaped.append("\\'"); break;
        // The angle brackets become hex escapes, so a value containing </script> cannot close the
        // surrounding script block while the string is still open.
        case '<': escaped.append("\\x3C"); break;
        case '>': escaped.append("\\x3E"); break;
        // A JavaScript string literal cannot span lines, so CR and LF become the two-character
        // escapes; for example a value with a line break between a and b becomes a\nb.
        case '\r': escaped.append("\\r"); break;
        case '\n': escaped.append("\\n"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspx_vector = new Stack();


    try {
        // Double-checked test: the unsynchronized read skips the lock after the first request, and
        // the second read inside the lock stops two threads that both saw false from each running
        // _jspx_init.
        if (!_jspx_inited) {
            synchronized (this) {
                if (!_jspx_inited) {
                    _jspx_init();
                    _jspx_inited = true;
                }
            }
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        // This ISO-8859-1 type is replaced by the UTF-8 call further down. That works because the
        // 8192-byte buffer holds the whitespace written in between, so no response headers have
        // been committed yet.
        response.setContentType("text/html;charset=ISO-8859-1");
        // The arguments give no error page URL, no session, an 8192-byte buffer and autoflush on.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			"", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        _jspx_out = out;

 out.write("\r\n\r\n\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n  \t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\t");
 out.write("\r\n\r\n");
 out.write("\r\n\r\n");
 out.write("\r\n");
 out.write("\r\n");
 response.setContentType("text/html;charset=UTF-8"); 
 out.write("\r\n\r\n");
 // These three headers, including Expires set to 0 (the epoch), tell browsers and proxies not to
 // cache the page, so a reload shows the current error message.
 response.setHeader("Pragma","No-cache"); 
 out.write("\r\n");
 response.setDateHeader("Expires",0); 
 out.write("\r\n");
 response.setHeader("Cache-Control","no-cache"); 
 out.write("\r\n\r\n");
 out.write("\r\n");
 out.write("\r\n\r\n\r\n");
 

	// The CommandContext attribute must already be set on the request. If it is null, getLocale
	// throws outside the inner try, and handlePageException in the outer catch deals with it.
	com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();

	// Labels come from the common.logonNLS bundle for the user's locale; a missing key gives null,
	// which prints as "null".
	Hashtable logonNLS = (Hashtable)ResourceDirectory.lookup("common.logonNLS",jLocale);
	String pageTitle = (String)logonNLS.get("logonpagetitlestatistics");
	String strUsername = (String)logonNLS.get("username");
	String strPassword = (String)logonNLS.get("password");
	String strChangePassword = (String)logonNLS.get("change_password");
	String strLogin = (String)logonNLS.get("login");
	String strHelp = (String)logonNLS.get("help");
        String explanation_message = (String)logonNLS.get("explanation_message");


	// Stays empty unless an error code below matches or parameter reading fails.
	String msgText = "";
	

 out.write("\r\n<HTML>\r\n\r\n<HEAD>\r\n\r\n\t<TITLE> ");
 out.print( pageTitle ); 
 out.write(" </TITLE>\r\n\t<LINK rel=\"stylesheet\" href=\"");
 out.print( UIUtil.getCSSFile(jLocale));
 out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\nfunction returnToInitiatives () {\r\n\tif (top.goBack) {\r\n\t\ttop.goBack();\r\n\t}\r\n\telse {\r\n\t\tparent.location.replace(\"");
 // The fixed initiative-list URL is followed directly by the campaignId parameter, which is
 // escaped because it lands inside a double-quoted JavaScript string.
 out.print("/webapp/wcs/tools/servlet/CampaignInitiativesView?ActionXMLFile=campaigns.InitiativeList&cmd=CampaignInitiativeListView&state=AllList&orderby=name");
 out.write("\" + \"");
 out.print(escapeJs(request.getParameter("campaignId")));
 out.write("\");\r\n\t}\r\n}\r\n\r\nfunction onLoad () {\r\n\tif (parent.setContentFrameLoaded) {\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n</HEAD>\r\n\r\n");

	// Exceptions in the form-building part are caught at the end and printed into the page, after
	// which the closing body and html tags are still written.
	try {

			// Only the first element of the array is checked. Codes 2000, 2010, 2020 and 2030 all
			// give the incorrect-logon message, and 5000 through 5003 each give their own message.
			// Any other code leaves msgText empty, and an empty array throws to the outer catch.
			// For example, "5001" selects the not-administrator message in the command context's
			// locale.
			String result[] = (String[])request.getAttribute("ErrorCode");
			if(result != null) {
			  if( result[0].equalsIgnoreCase("2000") ||
				result[0].equalsIgnoreCase("2010") ||
				result[0].equalsIgnoreCase("2020") ||
				result[0].equalsIgnoreCase("2030") ) {
				msgText = ECMessageHelper.getUserMessage(
				ECToolsMessage._ERR_TOOLS_STORES_INCORRECT_LOGON,null,null);
			  } else if ( result[0].equalsIgnoreCase("5001") ) {
				msgText = ECMessageHelper.getUserMessage(
					ECToolsMessage._ERR_TOOLS_STORES_NOT_ADMINISTRATOR,null,cmdContext.getLocale());
			  } else if ( result[0].equalsIgnoreCase("5000") ) {
				msgText = ECMessageHelper.getUserMessage(
					ECToolsMessage._ERR_TOOLS_STORES_EMPTY,null,cmdContext.getLocale());
			  } else if ( result[0].equalsIgnoreCase("5002") ) {
				msgText = ECMessageHelper.getUserMessage(
					ECToolsMessage._ERR_TOOLS_STORES_NO_ACCESS,null,cmdContext.getLocale());
			  } else if ( result[0].equalsIgnoreCase("5003") ) {
				msgText = ECMessageHelper.getUserMessage(
					ECToolsMessage._ERR_TOOLS_STORES_ACCESS_CONTROL_REQUIRED, null, null );
			  }
			}

		TypedProperty reqParams = ServletHelper.extractRequestParameters(request);

		String reLogonURL = null;
		StringBuffer streBuffer = new StringBuffer(1024);
		StringBuffer buf = new StringBuffer(1024);
		String productionServer = null;

		try {
			 // A missing reLogonURL is swallowed and leaves the variable null, which the code
			 // after this block treats as "use StatisticsLogon".
			 reLogonURL = reqParams.getString("reLogonURL");
		}catch(Exception exp){ }

		// Rebuild the statistics view URL so the user returns to it after logging on.
		try{
                         productionServer=reqParams.getString("productionServer");
			// buf was created empty just above, so this test always passes.
			if ( buf.length() == 0 ) {
				 String remoteUrl = reqParams.getString("remoteURL");
                                 productionServer=reqParams.getString("productionServer");
			
                         // Unlike the four views below, this path starts at the servlet name, with
                         // no /webapp prefix, and it repeats cmd at the end. For example, cmd=C,
                         // ActionXMLFile=A, intv_id=7 and productionServer=P give
                         // CampaignInitiativeStatisticsRemoteView?cmd=C&ActionXMLFile=A&intv_id=7&productionServer=P&remoteURL=/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView&cmd=C.
                         if(remoteUrl.equals("/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView")) {
                      	      String intv_id = reqParams.getString("intv_id");
			      String cmd = reqParams.getString("cmd");
                              String ActionXMLFile=reqParams.getString("ActionXMLFile");
                              productionServer=reqParams.getString("productionServer");
			      buf.append("CampaignInitiativeStatisticsRemoteView");
			      buf.append("?");
			      buf.append("cmd");
			      buf.append("=");
			      buf.append(cmd);
			      buf.append("&");
                              buf.append("ActionXMLFile");
                              buf.append("=");
                              buf.append(ActionXMLFile);
                              buf.append("&");
			      buf.append("intv_id");
			      buf.append("=");
			      buf.append(intv_id);
                              buf.append("&");
                              buf.append("productionServer");
			      buf.append("=");
			      buf.append(productionServer);
			     					  
                              buf.append("&");
                              buf.append("remoteURL");
			      buf.append("=");
			      buf.append("/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView");
                              buf.append("&");
                              buf.append("cmd");
			      buf.append("=");
			      buf.append(cmd);
			     					  
				 }

			
			// The PA, PE, PC and SA branches build the same shape with their own path. For
			// example, redirected=true, storeId=10101 and productionServer=P give
			// /webapp/wcs/tools/servlet/PAstatisticsView?redirected=true&storeId=10101&productionServer=P&remoteURL=/webapp/wcs/tools/servlet/PAstatisticsView&redirected=true.
			// Values go in without encoding, and a null one appends "null".
			if(remoteUrl.equals("/webapp/wcs/tools/servlet/PAstatisticsView")) {
                       productionServer=reqParams.getString("productionServer");
                       String redirected  =reqParams.getString("redirected");
                           String storeId     =reqParams.getString("storeId");
			      buf.append("/webapp/wcs/tools/servlet/PAstatisticsView");
			      buf.append("?");
			      buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			      buf.append("&");
                              buf.append("storeId");
                              buf.append("=");
                              buf.append(storeId);
                              buf.append("&");
                              buf.append("productionServer");
			      buf.append("=");
			      buf.append(productionServer);
                              buf.append("&");
                              buf.append("remoteURL");
			      buf.append("=");
			      buf.append("/webapp/wcs/tools/servlet/PAstatisticsView");
                              buf.append("&");
                              buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			     					  
				 }
				

     
 	if(remoteUrl.equals("/webapp/wcs/tools/servlet/PEstatisticsView")) {
                      productionServer=reqParams.getString("productionServer");
                      String redirected  =reqParams.getString("redirected");
                           String storeId     =reqParams.getString("storeId");
			      buf.append("/webapp/wcs/tools/servlet/PEstatisticsView");
			      buf.append("?");
			      buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			      buf.append("&");
                              buf.append("storeId");
                              buf.append("=");
                              buf.append(storeId);
                              buf.append("&");
                              buf.append("productionServer");
			      buf.append("=");
			      buf.append(productionServer);
                              buf.append("&");
                              buf.append("remoteURL");
			      buf.append("=");
			      buf.append("/webapp/wcs/tools/servlet/PEstatisticsView");
                              buf.append("&");
                              buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			     					  
				 }	

	 	if(remoteUrl.equals("/webapp/wcs/tools/servlet/PCstatisticsView")) {
                       productionServer=reqParams.getString("productionServer");
                       String redirected  =reqParams.getString("redirected");
                           String storeId     =reqParams.getString("storeId");
			      buf.append("/webapp/wcs/tools/servlet/PCstatisticsView");
			      buf.append("?");
			      buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			      buf.append("&");
                              buf.append("storeId");
                              buf.append("=");
                              buf.append(storeId);
                              buf.append("&");
                              buf.append("productionServer");
			      buf.append("=");
			      buf.append(productionServer);
                              buf.append("&");
                              buf.append("remoteURL");
			      buf.append("=");
			      buf.append("/webapp/wcs/tools/servlet/PCstatisticsView");
                              buf.append("&");
                              buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			     					  
				 }	

				// If remoteURL matches none of the five paths, buf stays empty and the URL field
				// below starts with &reLogonURL=.
				if(remoteUrl.equals("/webapp/wcs/tools/servlet/SAstatisticsView")) {
                  productionServer=reqParams.getString("productionServer");
                  String redirected  =reqParams.getString("redirected");
                           String storeId     =reqParams.getString("storeId");
			      buf.append("/webapp/wcs/tools/servlet/SAstatisticsView");
	                      buf.append("?");
	                      buf.append("redirected");
		              buf.append("=");
			      buf.append(redirected);
			      buf.append("&");
                              buf.append("storeId");
                              buf.append("=");
                              buf.append(storeId);
                              buf.append("&");
                              buf.append("productionServer");
			      buf.append("=");
			      buf.append(productionServer);
                              buf.append("&");
                              buf.append("remoteURL");
			      buf.append("=");
			      buf.append("/webapp/wcs/tools/servlet/SAstatisticsView");
                              buf.append("&");
                              buf.append("redirected");
			      buf.append("=");
			      buf.append(redirected);
			     					  
				 }
			}			  
 			
		
	} catch (Exception e) {
		msgText = ECMessageHelper.getUserMessage(
			ECToolsMessage._ERR_TOOLS_STORES_MISSING_PARAMETERS,null,null);
	}

	

	// For example, with buf holding X?a=1 and no reLogonURL parameter, URL becomes
	// X?a=1&reLogonURL=StatisticsLogon and reLogonURL becomes StatisticsLogon?URL=X?a=1. When
	// reLogonURL was supplied, it is appended unchanged.
	StringBuffer bufUrl = new StringBuffer(1024);
	streBuffer.append(buf.toString());
	bufUrl.append("URL=" + buf.toString());
	if (reLogonURL == null) {
		streBuffer.append("&reLogonURL=StatisticsLogon");
		reLogonURL = "StatisticsLogon?" + bufUrl.toString();
	} else 
	{
		streBuffer.append("&reLogonURL=" + reLogonURL);
	}

	String URL = streBuffer.toString();
	// encodeURL may add a session identifier when the container uses URL rewriting.
	String Action = response.encodeURL("Logon");

 out.write("\r\n\r\n\r\n<BODY ONLOAD=\"onLoad()\" class=\"content\">\r\n\r\n\r\n\r\n\r\n<FORM NAME=\"Logon\" METHOD=\"POST\" ACTION= ");
 out.print( Action ); 
 out.write(" >\r\n<TABLE width=791 CELLPADDING=13 CELLSPACING=0 BORDER=0>\r\n\t<TR>\r\n\t\t<TD class=\"text\">");
 out.print(  "  " +explanation_message   ); 
 out.write("</TD>\r\n\t</TR>\r\n</TABLE>\r\n<TABLE width=791 CELLPADDING=0 CELLSPACING=0 BORDER=0>\r\n    <TR>\r\n\t\t<TD WIDTH=\"13\" ROWSPAN=10></TD>\r\n\t\t<TD class=\"h1\">");
 out.print( pageTitle ); 
 // If reading productionServer failed before assignment, escapeHtml returns null and the heading
 // ends with " null".
 out.print(" " + escapeHtml(productionServer));
 out.write("</TD>\r\n    </TR>\r\n\r\n    <TR>\r\n\t<TD class=\"text\">\t");
 out.print( msgText ); 
 out.write("</TD>\r\n    </TR>\r\n    <TR>\r\n     <TD class=\"text\"> ");
 out.print( strUsername ); 
 out.write("</TD>\r\n    </TR>\r\n    <TR>\r\n     <TD><INPUT TYPE=\"text\" NAME=");
 out.print("logonId"); 
 out.write(" SIZE=\"16\" MAXLENGTH=\"254\"></TD>\r\n    </TR>\r\n    <TR>\r\n     <TD class=\"text\">");
 out.print( strPassword ); 
 out.write("</TD>\r\n    </TR>\r\n    <TR>\r\n     <TD><INPUT TYPE=\"password\" NAME=");
 out.print("logonPassword"); 
 out.write(" SIZE=\"16\" MAXLENGTH=\"254\"></TD>\r\n    </TR>\r\n    <TR>\r\n     <TD><INPUT TYPE=\"hidden\" NAME=");
 out.print("reLogonURL"); 
 out.write(" VALUE=\"");
 // Both hidden values are HTML-escaped because they sit inside double-quoted VALUE attributes and
 // carry request-derived text.
 out.print( escapeHtml(reLogonURL) ); 
 out.write("\" </TD>\r\n     <TD><INPUT TYPE=\"hidden\" NAME=");
 out.print("URL"); 
 out.write(" VALUE=\"");
 out.print( escapeHtml(URL) ); 
 out.write("\" </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n                <TD class=\"text\">\r\n                        <TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0 height=\"26\">\r\n                                <tr>\r\n                                        <td>\r\n\r\n                                        <input type=\"submit\" value=\"");
 out.print( strLogin ); 
 out.write("\" >\r\n\r\n\r\n                                        </td>\r\n\t\t\t\t\t\t    <td>&nbsp;</td>\r\n\t\t\t\t\t\t    <TD>\r\n\r\n\t\t\t\t\t\t    </TD>\r\n\r\n\r\n                                </tr>\r\n                        </table>\r\n                </TD>\r\n        </TR>\r\n\r\n</TABLE>\r\n\r\n\r\n\r\n  </FORM>\r\n\r\n\r\n\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n document.Logon.logonId.focus();\r\n</SCRIPT>\r\n\r\n");
 } catch (Exception e) {
		    // The exception text is written into the page body, so the form may be partly
		    // rendered, and the trace goes to standard error.
		    out.println(e);
		    e.printStackTrace(); 
	} 
 out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
 } catch (Throwable t) {
      // The buffer is cleared so partial output is dropped before handlePageException runs; output
      // already flushed by autoflush cannot be taken back.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // No code in this page pushes onto the stack, so this loop finds it empty.
      while (!_jspx_vector.empty())
        ((Tag) _jspx_vector.pop()).release();
      // Returns the page context to the factory, whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
