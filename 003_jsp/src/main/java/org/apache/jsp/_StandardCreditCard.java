/*
 * Writes an HTML fragment for entering credit card details: a hidden cardBrand field, a read-only
 * display of the card type, a card number text field, and month and year select lists. Before
 * including it, the caller must put a Hashtable of labels in the request attribute resourceBundle
 * and the card type in the attribute cardType. The fragment has no FORM, HEAD or BODY of its own,
 * so its fields are only submitted as part of a form on the enclosing page. Each input calls
 * snipJSPOnChange with its own name, so that page must also define that script function.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

// ***************************************************************************************
// 
// Page name   - _StandardCreditCard
// Description - Selects CardType, Number, and Expiry as a fragment of HTML
// 
// ***************************************************************************************
public class _StandardCreditCard extends HttpJspBase {


    public _StandardCreditCard( ) {
    }

    /**
     * Static, so it is shared by every instance of the page; it stays false until the first
     * request has run _jspx_init.
     */
    private static boolean _jspx_inited = false;

    /**
     * Empty init hook, run at most once through the guarded block at the start of _jspService.
     */
    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	// The finally block releases whatever tag handlers sit on this stack; nothing in this page
	// pushes onto it, so that loop ends at once.
	Stack _tagstack = new Stack();


        try {

	    // The flag is tested once without the lock and again inside it, so two first requests
	    // arriving together do not both run _jspx_init.
	    if (!_jspx_inited) {
		synchronized (this) {
		    if (!_jspx_inited) {
			_jspx_init();
			_jspx_inited = true;
		    }
		}
	    }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context is created, so the writer it returns encodes the page as
            // ISO-8859-1.
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments give no error page URL, join the session, use an 8192-character buffer
            // and flush it automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

	    out.write("\r\n\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");

    
    // If the caller set no resourceBundle attribute, the first get below throws a
    // NullPointerException, which the catch block passes to handlePageException.
    Hashtable resourceBundle =(Hashtable)request.getAttribute("resourceBundle");
    String cardType = (String)request.getAttribute("cardType");

    
	out.write("\r\n\r\n<INPUT TYPE=hidden  name=\"");
	// The hidden field is always sent with an empty value unless script on the enclosing page sets
	// it.
	out.print( "cardBrand");
	out.write("\" VALUE=\"\" >\r\n\r\n<TABLE>\r\n    <TR><TD COLSPAN=2></TD></TR>\r\n    <TR>\r\n    <TD ALIGN=\"left\">");
	// Labels go through UIUtil.toHTML before being written into the markup.
	out.print( UIUtil.toHTML((String)resourceBundle.get("cardType")) );
	out.write("</TD>\r\n    <TD ALIGN=\"left\"><I>");
	// Printed as given; if the attribute is missing, JspWriter.print writes the text null.
	out.print( cardType );
	out.write("</I></TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<TABLE>\r\n    <TR><TD COLSPAN=3></TD></TR>\r\n    <TR>\r\n      <TD ALIGN=\"left\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("cardNumber")) );
	out.write("</TD>\r\n      <TD ALIGN=\"left\">&nbsp;&nbsp;&nbsp;</TD>\r\n      <TD ALIGN=\"left\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("cardExpireMonth")) );
	out.write("</TD>\r\n      <TD ALIGN=\"left\">&nbsp;&nbsp;&nbsp;</TD>\r\n      <TD ALIGN=\"left\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("cardExpiryYear")) );
	// The number field shows 30 characters and accepts up to 256.
	out.write("</TD>\r\n    </TR>\r\n    \r\n    <TR>\r\n      <TD>\r\n        <INPUT TYPE=text SIZE=30 MAXLENGTH=256 NAME=\"");
	out.print( "cardNumber");
	out.write("\" VALUE=\"\" onchange=\"snipJSPOnChange(this.name)\" >\r\n      </TD>\r\n      <TD ALIGN=\"left\">&nbsp;&nbsp;&nbsp;</TD>\r\n      <TD>       \r\n          <select name=\"");
	out.print( "cardExpiryMonth");
	// The empty first option is selected, so the month submits an empty string until the user
	// picks one; values are two-digit strings, so choosing the label for key may submits 05.
	out.write("\" size=1 onchange=\"snipJSPOnChange(this.name)\" >\r\n            <option selected></option>\r\n            <option value=\"01\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("january")) );
	out.write("</option>\r\n            <option value=\"02\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("february")) );
	out.write("</option>\r\n            <option value=\"03\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("march")) );
	out.write("</option>\r\n            <option value=\"04\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("april")) );
	out.write("</option>\r\n            <option value=\"05\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("may")) );
	out.write("</option>\r\n            <option value=\"06\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("june")) );
	out.write("</option>\r\n            <option value=\"07\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("july")) );
	out.write("</option>\r\n            <option value=\"08\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("august")) );
	out.write("</option>\r\n            <option value=\"09\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("september")) );
	out.write("</option>\r\n            <option value=\"10\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("october")) );
	out.write("</option>\r\n            <option value=\"11\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("november")) );
	out.write("</option>\r\n            <option value=\"12\">");
	out.print( UIUtil.toHTML((String)resourceBundle.get("december")) );
	out.write("</option>\r\n          </select>        \r\n      </TD>\r\n      <TD ALIGN=\"left\">&nbsp;&nbsp;&nbsp;</TD>\r\n      <TD>       \r\n          <select name=\"");
	out.print( "cardExpiryYear");
	// Year option values are fixed literals, while each label comes from the matching y-prefixed
	// key and is printed without toHTML; a missing key prints null.
	out.write("\" size=1 onchange=\"snipJSPOnChange(this.name)\" >\r\n            <option selected></option>\r\n            <option value=\"2002\">");
	out.print( resourceBundle.get("y2002") );
	out.write("</option>\r\n            <option value=\"2003\">");
	out.print( resourceBundle.get("y2003") );
	out.write("</option>\r\n            <option value=\"2004\">");
	out.print( resourceBundle.get("y2004") );
	out.write("</option>\r\n            <option value=\"2005\">");
	out.print( resourceBundle.get("y2005") );
	out.write("</option>\r\n            <option value=\"2006\">");
	out.print( resourceBundle.get("y2006") );
	out.write("</option>\r\n            <option value=\"2007\">");
	out.print( resourceBundle.get("y2007") );
	out.write("</option>\r\n            <option value=\"2008\">");
	out.print( resourceBundle.get("y2008") );
	out.write("</option>\r\n            <option value=\"2009\">");
	out.print( resourceBundle.get("y2009") );
	out.write("</option>\r\n            <option value=\"2010\">");
	out.print( resourceBundle.get("y2010") );
	out.write("</option>\r\n            <option value=\"2011\">");
	out.print( resourceBundle.get("y2011") );
	out.write("</option>\r\n            <option value=\"2012\">");
	out.print( resourceBundle.get("y2012") );
	out.write("</option>\r\n          </SELECT>     \r\n      </TD>\r\n    </TR>\r\n</TABLE>\r\n");
} catch (Throwable t) {
        // Discards buffered, unsent output so an error page is not appended to a half-written
        // fragment.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Forwards to the configured error page or rethrows as a ServletException; the return
        // skips nothing else, since the finally block still runs.
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      } finally {
	// Release any tag handlers still on the stack
	while (!_tagstack.empty()) ((Tag)_tagstack.pop()).release();
	// Hands the page context back to the factory, on success and on failure alike.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
}
