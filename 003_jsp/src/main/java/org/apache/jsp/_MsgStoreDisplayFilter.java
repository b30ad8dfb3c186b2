/*
 * Renders the filter panel for searching stored messages as an HTML page. The panel holds a form
 * with a hidden tableName of MSGSTORE, a transportId drop-down built from a TransportDataBean, and
 * a deliveryStatus drop-down. _jspService runs the once-per-class init, gets a page context and
 * buffered writer from the default JspFactory, and sets no-cache headers. It then reads locale and
 * labels through the request's CommandContext and writes the markup in document order. Errors in
 * the page body go to ExceptionHandler.displayJspException, anything escaping that goes to the
 * page context's exception handling, and the finally block releases the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.messaging.databeans.TransportDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Hashtable;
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
 * The container calls _jspService for each request; the only state shared between requests is the
 * static init flag.
 */
public class _MsgStoreDisplayFilter extends HttpJspBase {


    /**
     * Printed right after the opening HEAD tag, before the stylesheet link.
     */
    static final String fHeader = "";
    /**
     * Static, so _jspx_init runs once per loaded class, and every instance sees the same flag.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        Stack _jspx_iHandler_stack = new Stack();


        try {
            // The outer check skips locking on every request after the first; the inner check
            // under the lock stops two concurrent first requests from both running init.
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
            // Arguments: no error page URL, no session needed, an 8192-character buffer and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            // Kept separately so the catch block can still reach the writer obtained here.
            _jspx_out = out;

            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n");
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
            out.write("\r\n\r\n\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Replaces the ISO-8859-1 type set earlier; the text written so far is far below the
            // 8192-character buffer, so it is still unflushed when the header changes.
            response.setContentType("text/html;charset=UTF-8");
            out.write("\r\n\r\n");

// Set no cache headers.
                
                response.setHeader("Pragma", "No-cache");
                
            out.write("\r\n");

                response.setDateHeader("Expires", 0);
                
            out.write("\r\n");

                response.setHeader("Cache-Control", "no-cache");
                
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");

// Error handling
			try
			{
            	// Exceptions from here to the end of the form are shown through ExceptionHandler
            	// rather than reaching the outer catch.
            	out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
            	out.print(fHeader);
            	out.write("\r\n\r\n");

// local variables
Hashtable	nls				= null;

String		tableName		= null;
String		webPrefix		= null;
CommandContext context		= null;
String		languageId		= null;
long		userId			= 0;

// initialize
	tableName       = "MSGSTORE";

	webPrefix		= UIUtil.getWebPrefix(request);
	// Callers must put a CommandContext on the request; if it is absent, the next line throws a
	// NullPointerException, which the enclosing catch displays.
	context			= (CommandContext)request.getAttribute("CommandContext");
	userId			= context.getUserId().longValue();
	languageId		= context.getLanguageId().toString();
	
// setup the nls table
	nls = (Hashtable)ResourceDirectory.lookup("approvals.approvalsNLS", context.getLocale());
	// Every visible label and title below is a key lookup in this table for the context's locale.
	Hashtable m_MsgMessagingNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.MsgMessagingNLS", context.getLocale());

            out.write("\r\n\r\n<link rel=stylesheet href=\"");
            out.print( UIUtil.getCSSFile(context.getLocale()));
            out.write("\" type=\"text/css\">\r\n<TITLE>");
            out.print( UIUtil.toHTML((String)m_MsgMessagingNLS.get("messagingMsgStoreSearchTitle")) );
            out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"");
            out.print( webPrefix );
            out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"");
            out.print( webPrefix );
            out.write("javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT SRC=\"");
            out.print( webPrefix );
            out.write("javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\n\r\nfunction initializeState()\r\n{\r\n  parent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction setupDate()\r\n{\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n}\r\n\r\n\r\nfunction doPrompt (field,msg)\r\n{\r\n    alertDialog(msg);\r\n    field.focus();\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n}\r\n\r\nfunction getApprovalsBCT()\r\n{\r\n  return \"");
            // toJavaScript is used here instead of toHTML because the title lands inside a
            // double-quoted JavaScript string literal.
            out.print( UIUtil.toJavaScript((String)m_MsgMessagingNLS.get("messagingMsgStoreTitle")) );
            out.write("\";\r\n}\r\n\r\n</SCRIPT>\r\n\r\n\r\n");

TransportDataBean transportList = null;
boolean transportListCreated = false;
// Locking the page context around the check-then-create keeps the bean from being created twice
// for one page scope.
synchronized (pageContext) {
	transportList = (TransportDataBean)pageContext.getAttribute("transportList", PageContext.PAGE_SCOPE);
	if (transportList == null) {
	transportListCreated = true;
	try { 
		// A ClassNotFoundException is rethrown as an InstantiationException, and other failures
		// are wrapped in a ServletException; both are caught by the inner catch.
		transportList = (TransportDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.messaging.databeans.TransportDataBean" );
	} catch (ClassNotFoundException ex) { throw new InstantiationException(ex.getMessage());
	} catch (Exception ex) { throw new ServletException(" Cannot create bean of class com.ibm.commerce.messaging.databeans.TransportDataBean", ex);
	}
	// Stored in page scope so later lookups under the name transportList reuse the same bean.
	pageContext.setAttribute("transportList", transportList, PageContext.PAGE_SCOPE);
	}
}

            // Template whitespace that is emitted only when the bean was newly created here.
            if (transportListCreated) out.write("\r\n");
            out.write("\r\n\r\n");
			// Activation against the request must come before the loop below reads getSize,
			// getTransport_ID and getName.
			DataBeanManager.activate(transportList, request);
            out.write("\r\n\r\n");
            out.write("<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onClick()\">\r\n   document.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<H1>");
            out.print( UIUtil.toHTML((String)m_MsgMessagingNLS.get("messagingMsgStoreSearchTitle")) );
            out.write("</H1>\r\n <FORM Name=\"SearchForm\" >   \r\n <INPUT TYPE=\"HIDDEN\" NAME=\"tableName\" VALUE=\"");
            out.print( tableName );
            out.write("\">\r\n\r\n\t<TABLE>\r\n\r\n\r\n        <TR><TD ALIGN=\"LEFT\"><LABEL>");
            out.print( UIUtil.toHTML((String)m_MsgMessagingNLS.get("messagingMsgViewMsgTransportColumn")) );
            out.write("</LABEL></TH></TR>\r\n        <TR><TD><SELECT NAME=\"transportId\">\r\n\r\n");

            	// One OPTION per transport index; if getSize returns 0, the SELECT is written with
            	// no options.
            	for (int ii=0; ii<transportList.getSize(); ii++) {
            		
            out.write("\r\n     <OPTION VALUE=\"");
            out.print( transportList.getTransport_ID(ii).toString() );
            out.write("\" \r\n     ");
     // Only index 0 is preselected; println adds a line separator inside the tag, which HTML
     // treats as whitespace.
     if (ii==0) out.println("SELECTED");		
            out.write("\r\n     >");
            // The label is the NLS entry keyed by the transport name, or the raw name when no
            // entry exists; for example, a transport named Email with no key shows Email.
            out.print( UIUtil.toHTML(m_MsgMessagingNLS.get(transportList.getName(ii))  != null ? (String)m_MsgMessagingNLS.get(transportList.getName(ii)) : transportList.getName(ii)) );
            out.write("\r\n");

            	}
            	
            // After the transport list, a second drop-down named deliveryStatus is written,
            // submitted in the same form as transportId and tableName.
            out.write("\r\n        </SELECT></TD></TR>\t\r\n\r\n\r\n        <TR><TD ALIGN=\"LEFT\"><BR/><LABEL>");
            out.print( UIUtil.toHTML((String)m_MsgMessagingNLS.get("messagingMsgDeliveryStatus")) );
            // Value 0 is labelled Failed and preselected, so the form submits 0 unless the user
            // picks the Pending option, which has value 1.
            out.write("</LABEL></TH></TR>\r\n        <TR><TD>\r\n    \t\t<SELECT NAME=\"deliveryStatus\">\r\n        \t<OPTION VALUE=\"0\" SELECTED>");
            out.print( UIUtil.toHTML((String)m_MsgMessagingNLS.get("messagingMsgStatusFailed")) );
            out.write(" \r\n        \t<OPTION VALUE=\"1\">");
            out.print( UIUtil.toHTML((String)m_MsgMessagingNLS.get("messagingMsgStatusPending")) );
            out.write("\r\n    \t\t</SELECT>\r\n    \t   </TD></TR>\r\n\r\n\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");

			}
			catch(Exception e)
			{
				// The error is rendered as the page response instead of propagating to the outer
				// handler.
				ExceptionHandler.displayJspException(request, response, e);
			}

            out.write("\r\n\r\n");

        } catch (Throwable t) {
            // If the writer is buffered, its unsent partial page is cleared so the error output is
            // not mixed with it; handlePageException is skipped if the page context was never
            // obtained.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            while (!_jspx_iHandler_stack.empty())  ((Tag) _jspx_iHandler_stack.pop()).release();
            // Returns the page context to the factory that issued it; this is skipped if the
            // factory was never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
