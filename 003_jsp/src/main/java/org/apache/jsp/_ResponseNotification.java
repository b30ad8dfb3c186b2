/*
 * Writes a short text notification that gives an RFQ response's name and remarks, localized to the
 * user's language. It takes response_id from the request, loads the response through a page-scoped
 * bean, and resolves a Locale from the CommandContext language id. It then prints two lines, each
 * a message-key label followed by an HTML-escaped value. Errors inside the body are printed as
 * plain text and not passed to the error page.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.rfq.utils.RFQMessageHelper;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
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

public class _ResponseNotification extends HttpJspBase {


    private static boolean _jspx_inited = false;
    public final void _jspx_init() throws JspException {
    }
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        Stack cleanUp = new Stack(); 


        try {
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
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();


out.write("\r\n");
out.write("\r\n");
 


   com.ibm.commerce.rfq.beans.RFQResponseDataBean responseBean = null;

   Object target = null;

   // Reuses or creates the page-scoped bean under rsp. Creation failures occur before the inner
   // try, so they reach the outer Throwable handler and the page's error handling.
   synchronized (pageContext) {
       target = pageContext.getAttribute("rsp", PageContext.PAGE_SCOPE);

       if (target == null) {
        try {
	    target = java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.rfq.beans.RFQResponseDataBean");
        }
        catch (ClassNotFoundException exc) {
    	    throw new InstantiationException(exc.getMessage());
        }
        catch (Exception exc) {
    	    throw new ServletException("" + " Cannot create bean of class " + "com.ibm.commerce.rfq.beans.RFQResponseDataBean", exc);
        }
        pageContext.setAttribute("rsp", target, PageContext.PAGE_SCOPE);
       }
   }
   responseBean = (com.ibm.commerce.rfq.beans.RFQResponseDataBean)target;
   
out.write("\r\n");
out.write("\r\n");
 
// obtain Command Context to retrieve the language
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");


      // Switches to UTF-8 while only line breaks have been written.
      response.setContentType("text/html;charset=UTF-8");
   
      try
      {

		String desc = "";
	 	String responseName = "";
	 	String notifyMsg = ""; 
	 			        

		// The response id must be set before refreshCopyHelper, which loads the name and remarks
		// read next; the casts assume the bean is an RFQResponseAccessBean.
		responseBean.setRfqResponseId(new JSPHelper(request).getParameter("response_id"));

		//load up responseBean
		((com.ibm.commerce.rfq.objects.RFQResponseAccessBean)responseBean).refreshCopyHelper();
			
		responseName = ((com.ibm.commerce.rfq.objects.RFQResponseAccessBean)responseBean).getName();
		desc = ((com.ibm.commerce.rfq.objects.RFQResponseAccessBean)responseBean).getRemarks();
	
		// Needs a CommandContext attribute; if it is absent this throws, and the catch below
		// prints the exception text.
		String jlangId = cmdContext.getLanguageId().toString();
		if (jlangId == null){// fall back to the site default language
			jlangId = WcsApp.siteDefaultLanguageId.toString();
		}
		
		Locale locale;
		// Builds the Locale from the language's locale name: characters 0 to 1 give the language
		// and everything from index 3 gives the country, so en_US gives en and US. Any failure,
		// such as an unknown id or a name shorter than three characters, falls back to the JVM
		// default locale.
		try //try to initialize with user level locale
    		{
      		com.ibm.commerce.common.objects.LanguageAccessBean langBean = new com.ibm.commerce.common.objects.LanguageAccessBean();
      		langBean.setInitKey_languageId(jlangId);
      		String localeName = langBean.getLocaleName();
      		locale = new Locale(localeName.substring(0,2),localeName.substring(3));
    		} 
    		catch (Exception e) {      //otherwise initialize with server default locale
      			locale = Locale.getDefault();
      			String localeName = locale.getLanguage() + "_" + locale.getCountry();
    		}
	
        	
       	// Each line is a localized label, a space and the escaped value; a null name or remark
       	// prints as the text null.
       	notifyMsg=  RFQMessageHelper.getUserMessage("RESName",null,locale)+ " " + (responseName == null ? null : UIUtil.toHTML(responseName));  	
	    	out.println(notifyMsg);

	    	notifyMsg = RFQMessageHelper.getUserMessage("RESREMARK",null,locale)+ " " + (desc == null ? null : UIUtil.toHTML(desc));
	    	out.println(notifyMsg);
	  
      }
      catch( Exception e )
      {	  	
	    	// Writes the error into the page as text and does not rethrow it, so the response
	    	// still completes normally.
	    	out.print("Exception "+e);
      }
   
} catch( Throwable t ) {
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	}
	finally {
	
	while (!cleanUp.isEmpty()) {
		((Tag)cleanUp.pop()).release();
	}
	
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
	}
}
