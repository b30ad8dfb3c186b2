/*
 * Renders one panel of a resource group wizard as an HTML page that asks whether the new group is
 * explicit or implicit. _jspService reads the request's command context for a locale, loads the
 * localized text table for that locale, and writes the page. The page's JavaScript works with its
 * parent frame: savePanelData stores the chosen type and picks the next wizard branch from the
 * selected radio button. The incoming request parameters are copied into hidden form fields so the
 * next panel receives them unchanged.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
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

public class _resourcegroup_5F_type extends HttpJspBase 
{
   static final String fHeader = "";
   static private boolean _jspx_inited = false;


   public final void _jspx_init() throws JspException {
   }

   // Escapes a request value for use inside an HTML attribute; null stays null.
   private static String toHTMLAttribute(String value)
   {
      return value == null ? null : UIUtil.toHTML(value);
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException 
   {
     PageContext __ctx = null ;
     JspWriter out = null ;
 

     javax.servlet.jsp.JspFactory _jspxFactory = null;
     Stack _jsp_tagstack = new Stack();

     try 
     {
      // The outer check skips the lock on every request after the first. The inner check stops a
      // thread that was waiting on the lock from running _jspx_init a second time.
      if (_jspx_inited == false) 
      {
        synchronized (this) 
        {
         if (_jspx_inited == false) 
         {
            _jspx_init();
            _jspx_inited = true;
         }
        }
      }
       _jspxFactory = JspFactory.getDefaultFactory();
       response.setContentType("text/html;charset=ISO-8859-1");
       // Asks for no session, an 8192-byte output buffer and automatic flushing when that buffer
       // fills.
       __ctx = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
       __ctx.getServletContext();
       __ctx.getServletConfig();
       out = __ctx.getOut();
      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n");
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
      // Replaces the ISO-8859-1 content type set earlier, so the page is declared as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 response.setHeader("Pragma", "No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// Exceptions from the page body are handed to ExceptionHandler here. Only a Throwable that escapes
// this block, including one thrown by the handler, reaches the outer catch.
try {

      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
 out.print(fHeader); 
      out.write("\r\n\r\n<style type='text/css'>\r\n.selectWidth {width: 235px;}\r\n</style>\r\n\r\n");
	Locale jLocale = null;
	CommandContext jContext = null;
	
	// When the attribute is absent, jLocale stays null, and that null is what the resource lookup
	// and the stylesheet lookup receive.
	if ((request.getAttribute("CommandContext")) != null)
	{
		jContext = (CommandContext)(request.getAttribute("CommandContext"));
		jLocale = jContext.getLocale();
		// values are not used; the calls still fail when the ids are missing
		jContext.getLanguageId().toString();		
		jContext.getUserId().toString();
	}

	String resourcegroupName = request.getParameter("resourcegroupName");
	String resGrpDisplayName = request.getParameter("resGrpDisplayName");
	String resourcegroupDescription = request.getParameter("resourcegroupDescription");
	String viewname = request.getParameter("viewname");
	String ActionXMLFile = request.getParameter("ActionXMLFile");
	String cmd = request.getParameter("cmd");

	// Each page label below comes from this table by key. The title and option labels are
	// HTML-escaped, and the breadcrumb text is escaped for a JavaScript string literal.
	Hashtable rbTable = (Hashtable)ResourceDirectory.lookup("policyeditor.policyeditorNLS", jLocale);

      out.write("\r\n\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)rbTable.get("newResourceGroup")));
      // radiovalue tracks the selected radio. It starts at 0, which matches the checked explicit
      // option, so a user who never changes the choice gets the ResourceGroupDetails branch. A
      // value of 1 sends the wizard to ResourceGroupImplDetails.
      out.write("</TITLE>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\nvar radiovalue = 0;\r\nfunction getresourcegroupListBCT() {\r\n  return \"");
      out.print(UIUtil.toJavaScript((String)rbTable.get("resourcegrouplistBCT")));
      out.write("\";\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n  parent.put(\"resourcegroupType\", document.createForm.resourcegroupType.value);\r\n  if(radiovalue==0)\r\n  {\r\n    parent.setNextBranch(\"ResourceGroupDetails\");    \r\n  }\r\n  else\r\n  {\r\n    parent.setNextBranch(\"ResourceGroupImplDetails\");\r\n  }\r\n//    parent.put(\"resourcegroupName\", document.createForm.resourcegroupName.value);\r\n//    parent.put(\"resourcegroupDescription\", document.createForm.resourcegroupDescription.value);\r\n//    parent.put(\"ActionXMLFile\",document.createForm.ActionXMLFile.value);\r\n//    parent.put(\"viewtaskname\",document.createForm.viewtaskname.value);\r\n//    parent.put(\"cmd\",document.createForm.cmd.value);\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n   parent.setContentFrameLoaded(true);\r\n}\r\n \r\n</SCRIPT>\r\n \r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"initializeState()\" class=\"content\">\r\n");      out.write("<H1>");
      out.print(rbTable.get("ResourceGroupType"));
      // The explicit option submits "true" and the implicit option submits "false". Each onChange
      // handler keeps radiovalue in step with the selection, so savePanelData can choose the
      // branch.
      out.write("</H1>\r\n\r\n<form name=\"createForm\" METHOD=\"POST\" Action=\"ResourceGroupDetailsPanelView\">\r\n<TABLE>\r\n  \r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><INPUT type=radio CHECKED name=resourcegroupType value=\"true\" onChange=\"javascript:radiovalue=0\"><STRONG>");
      out.print(UIUtil.toHTML((String)rbTable.get("ExplicitGroupHeader")));
      out.write("</STRONG></TD></TR>\r\n<TR>\r\n<TD ALIGN=\"LEFT\"><INPUT type=radio name=resourcegroupType value=\"false\" onChange=\"javascript:radiovalue=1\"><STRONG>");
      out.print(UIUtil.toHTML((String)rbTable.get("ImplicitGroupHeader")));
      // These hidden fields forward the request parameters to the next panel. The viewname
      // parameter is sent under the field name viewtaskname.
      out.write("</STRONG></TD></TR>\r\n    \r\n</TABLE>\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resourcegroupName\" VALUE=\"");
      // A missing parameter stays null after escaping, and JspWriter.print writes the text "null".
      // For example, a request without resourcegroupName produces VALUE="null".
      out.print(toHTMLAttribute(resourcegroupName));
      out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resGrpDisplayName\" VALUE=\"");
      out.print(toHTMLAttribute(resGrpDisplayName));
      out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resourcegroupDescription\" VALUE=\"");
      out.print(toHTMLAttribute(resourcegroupDescription));
      out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"viewtaskname\" VALUE=\"");
      out.print(toHTMLAttribute(viewname));
      out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"ActionXMLFile\" VALUE=\"");
      out.print(toHTMLAttribute(ActionXMLFile));
      out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"");
      out.print(toHTMLAttribute(cmd));
      out.write("\">\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

} catch (Exception e) 
{ 
   ExceptionHandler.displayJspException(request, response, e); 
}

      out.write("\r\n\r\n\r\n");
     } catch( Throwable t )  {
       // Any partial page in the buffer is discarded so the error output is not appended to half a
       // page. A buffer size of 0 means the page is unbuffered and there is nothing to clear.
       if (out != null && out.getBufferSize() != 0) 
          out.clearBuffer();
	   if( __ctx != null )
	   __ctx.handlePageException( t );
	} 
	 finally 
	 {
		// Releases any tag handlers still on the stack so they are not left holding state once the
		// request ends.
		while (!_jsp_tagstack.empty()) {
			((Tag)_jsp_tagstack.pop()).release();
		}

        // The page context is returned in finally so it is released on the error path too. The
        // null check covers a failure that happens before the factory was obtained.
        if( _jspxFactory != null) _jspxFactory.releasePageContext( __ctx ) ;
	 } 
    }
}
