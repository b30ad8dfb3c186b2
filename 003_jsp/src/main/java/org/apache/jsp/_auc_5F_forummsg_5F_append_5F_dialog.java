/*
 * Renders an HTML dialog for appending a reply to an auction forum message. It takes the auction
 * reference number from the aucrfn request parameter and the message id from msg_id. The service
 * method chains data beans: the auction bean yields a catalog entry id, the catalog entry bean
 * yields the item name for the heading, the forum message bean yields the quoted message, and a
 * user bean yields the poster's name. Labels come from a locale-specific resource table. The page
 * ends with a form and script functions through which an enclosing frame validates and collects
 * the new subject and body.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserInfoDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.MessageFormat;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _auc_5F_forummsg_5F_append_5F_dialog extends HttpJspBase {

    public _auc_5F_forummsg_5F_append_5F_dialog( ) {
    }

    /**
     * Set once _jspx_init has run. _jspService checks it twice, outside and inside a lock, so the
     * lock is only taken while initialization is still pending.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    static final String fHeader="";

    // Encodes markup-significant characters and whitespace as numeric character references
    private static String escapeHtml(String value) {
        // A null value passes straight through, and out.print then writes the text "null".
        if (value == null)
            return null;
        // Capacity starts at the input length and grows as characters are escaped. For example,
        // "a<b" becomes "a&#60;b".
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The test c <= ' ' also catches space, tab, newline and the other control characters,
            // so "x y" becomes "x&#32;y". This keeps a value from splitting an unquoted attribute,
            // such as the hidden msg_id field.
            if (c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c <= ' ')
                buf.append("&#").append((int) c).append(';');
            else
                buf.append(c);
        }
        return buf.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        Stack _jsp_tagPoolStack_1 = new Stack();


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
            // Arguments give no error page URL, no session, and an 8192-character buffer with
            // auto-flush. The buffer is what lets the outer catch block discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;




            out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor Inc. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n\r\n");

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor Inc. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");


out.write("\r\n");
out.write("\r\n");


//Get the encoding type of JSP Pages and
//use it for setting up Response Header

response.setContentType("text/html;charset=UTF-8");

out.write("\r\n\r\n");


// disallow caching
response.setHeader("Pragma", "No-cache");
out.write("\r\n");
response.setDateHeader("Expires", 0);
out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
out.write("\r\n\r\n");


out.write("\r\n");
out.write("\r\n\r\n");


{

   	try {

out.write("\r\n\r\n   ");   //define and declare globals
	   Integer      langId = null;
	   java.util.Locale     cmdLocale      = null;
	   String       storeId        = null;
	   Hashtable    storeInfo      = null;
	   CommandContext  cmdContext     = null;
	   UserInfoDataBean thisUserDB = null;
    //get the parameters sent by the list panel
	String aucRefNum = request.getParameter("aucrfn");
	// The same msg_id value keys the forum message bean, is printed in the listing, and is
	// returned through the hidden field and savePanelData.
	String msgId  = request.getParameter("msg_id");
	//catch command context and its locale info
    cmdContext = (CommandContext) request.getAttribute("CommandContext");

    // Without a CommandContext request attribute, cmdLocale and langId stay null. They are then
    // passed on as null to the date format, the resource lookup and the description call below.
    if (cmdContext != null)
    {
       cmdLocale = (java.util.Locale) cmdContext.getLocale();
	   langId = (Integer) cmdContext.getLanguageId();
	}
	// Uses a LONG date style with a MEDIUM time style; this format is used only for the message
	// post time.
	DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, cmdLocale);
	//load the resource bundle
	Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("negotiations.negotiationsNLS", cmdLocale);

out.write("\r\n   \r\n      ");

com.ibm.commerce.negotiation.beans.AuctionDataBean auctionBean = null;
boolean auctionBean_bi = false;
// Lookup-or-create: an existing page-scope "auction" attribute is reused, otherwise a bean is
// instantiated by class name and stored. The _bi flag records that the bean was just created.
synchronized (pageContext) {
	auctionBean = (com.ibm.commerce.negotiation.beans.AuctionDataBean)pageContext.getAttribute("auction", PageContext.PAGE_SCOPE);
	if ( auctionBean == null){
       auctionBean_bi = true;
     	   	try {
	  		auctionBean = (com.ibm.commerce.negotiation.beans.AuctionDataBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.negotiation.beans.AuctionDataBean");
	   	} catch (ClassNotFoundException exc) {
	  		throw new InstantiationException(exc.getMessage());
	   	} catch (Exception exc) {
	  		throw new ServletException(" Cannot create bean of class com.ibm.commerce.negotiation.beans.AuctionDataBean", exc);
	   	}
		pageContext.setAttribute("auction", auctionBean, PageContext.PAGE_SCOPE);
	}
}
// Only a newly created bean has matching request parameters copied onto it by introspection. The
// explicit auctionId set runs afterwards, so aucrfn overrides any parameter of the same name.
if (auctionBean_bi == true){

out.write("\r\n      ");
JspRuntimeLibrary.introspect(pageContext.findAttribute("auction"), request);

out.write("\r\n      ");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("auction"), "auctionId", aucRefNum);

out.write("\r\n      ");
}

out.write("\r\n   ");

// Activation fills the bean using the id set above. The entry id read next becomes the catalog
// entry bean's key.
com.ibm.commerce.beans.DataBeanManager.activate(auctionBean, request);
String entryId = auctionBean.getEntryId();

out.write("\r\n   \r\n      ");

com.ibm.commerce.catalog.beans.CatalogEntryDataBean anItem = null;
boolean anItem_bi = false;
// Same lookup-or-create pattern under "anItem", with catalogEntryID taken from the auction's entry
// id.
synchronized (pageContext) {
	anItem = (com.ibm.commerce.catalog.beans.CatalogEntryDataBean)pageContext.getAttribute("anItem", PageContext.PAGE_SCOPE);
	if ( anItem == null){
       anItem_bi = true;
     	   	try {
	  		anItem = (com.ibm.commerce.catalog.beans.CatalogEntryDataBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.catalog.beans.CatalogEntryDataBean");
	   	} catch (ClassNotFoundException exc) {
	  		throw new InstantiationException(exc.getMessage());
	   	} catch (Exception exc) {
	  		throw new ServletException(" Cannot create bean of class com.ibm.commerce.catalog.beans.CatalogEntryDataBean", exc);
	   	}
		pageContext.setAttribute("anItem", anItem, PageContext.PAGE_SCOPE);
	}
}
if (anItem_bi == true){

out.write("\r\n      ");
JspRuntimeLibrary.introspect(pageContext.findAttribute("anItem"), request);

out.write("\r\n      ");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("anItem"), "catalogEntryID", entryId);

out.write("\r\n      ");
}

out.write("  \r\n\r\n   ");

	String itemName;
	// Any failure while loading the item, in activation or in reading the description, falls back
	// to an empty name. That empty name selects the generic description below.
	try {

		com.ibm.commerce.beans.DataBeanManager.activate(anItem, request);
		itemName = anItem.getDescription(langId).getName();
		
	   } catch (Exception ex) {
	   	itemName = "";
	   }

	   Object parms[] = null;
	   String desc = null;
		// Example: an item named "Lamp" becomes argument 0 of the respond_forum_msg_desc template.
		// An empty name instead uses respond_forum_msg_desc1 without formatting.
		if ( (itemName != null) && !itemName.equals ("") ) {
			parms =  new Object[1];
			parms[0] = itemName;
			desc = (String) rbTable.get("respond_forum_msg_desc");
			desc = MessageFormat.format(desc, parms);
		}
		else
			desc = (String) rbTable.get("respond_forum_msg_desc1");

out.write(" \r\n\r\n<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML//EN\">\r\n<HTML>\r\n   <HEAD>\r\n      <META HTTP-EQUIV=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\r\n      <META HTTP-EQUIV=Expires CONTENT=\"Mon, 01 Jan 1996 01:01:01 GMT\">\r\n");

out.write("      <TITLE>Appending Message</TITLE>");


out.write("\r\n      <link rel=stylesheet href=\"");
// The stylesheet path is chosen for the command locale.
out.print( UIUtil.getCSSFile(cmdLocale) );
out.write("\" type=\"text/css\">\r\n   </HEAD>\r\n\r\n   <BODY class=\"content\" ONLOAD=\"initializeState();\">\r\n\r\n      <H1>");
out.print( (String) rbTable.get("append_forum_msg_title") );
out.write("</H1>\r\n      <H1>");
out.print( desc);
out.write(" - ");
out.print( (String) rbTable.get("AuctionRefNum") );
out.write(": ");
// The reference number comes straight from the request, so it passes through escapeHtml before
// output.
out.print( escapeHtml(aucRefNum));
out.write("</H1>\r\n      \r\n          \r\n      ");

com.ibm.commerce.negotiation.beans.ForumMessageDataBean forumMsgBean = null;
boolean forumMsgBean_bi = false;
// Lookup-or-create for the forum message bean, whose msgId comes from the msg_id parameter.
synchronized (pageContext) {
	forumMsgBean = (com.ibm.commerce.negotiation.beans.ForumMessageDataBean)pageContext.getAttribute("forumMsgBean", PageContext.PAGE_SCOPE);
	if ( forumMsgBean == null){
       forumMsgBean_bi = true;
     	   	try {
	  		forumMsgBean = (com.ibm.commerce.negotiation.beans.ForumMessageDataBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.negotiation.beans.ForumMessageDataBean");
	   	} catch (ClassNotFoundException exc) {
	  		throw new InstantiationException(exc.getMessage());
	   	} catch (Exception exc) {
	  		throw new ServletException(" Cannot create bean of class com.ibm.commerce.negotiation.beans.ForumMessageDataBean", exc);
	   	}
		pageContext.setAttribute("forumMsgBean", forumMsgBean, PageContext.PAGE_SCOPE);
	}
}
if (forumMsgBean_bi == true){

out.write("\r\n      ");
JspRuntimeLibrary.introspect(pageContext.findAttribute("forumMsgBean"), request);

out.write("\r\n      ");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("forumMsgBean"), "msgId", msgId);

out.write("\r\n      ");
}

out.write("\r\n\r\n\r\n   ");

// After activation, the getters return the stored message. Later output uses the subject, body,
// forum id, post time and poster id.
com.ibm.commerce.beans.DataBeanManager.activate(forumMsgBean, request);

	String rootMsgId = forumMsgBean.getRootMsgId();
	String msgSubject = forumMsgBean.getMsgSubject();
	String msgBody = forumMsgBean.getMsgBody();
	String parentId = forumMsgBean.getParentMsgId();
	String forumId = forumMsgBean.getForumId();
	Timestamp postTime = forumMsgBean.getPostTimeInEJBType();
	String postedId = forumMsgBean.getPosterId();


	// This user bean is built directly, not through the page context, and is pointed at the poster
	// id before activation.
	UserInfoDataBean thisUser = new UserInfoDataBean();
	thisUser.setUserId(postedId);

out.write("\r\n   \r\n\r\n   ");

		String fName;
		String mName;
		String lName;
		try {                        

    com.ibm.commerce.beans.DataBeanManager.activate(thisUser, request);



			fName = thisUser.getFirstName();
			mName = thisUser.getMiddleName();
			lName = thisUser.getLastName();

			// Null name parts become empty strings so the author line does not show the word
			// "null".
			if (mName == null)
				mName = "";
			
			if (fName == null)
				fName = "";
			
			if (lName == null) 
				lName = "";
			
		}
		catch (Exception ex)	{
			// If the poster cannot be loaded, the author line is formatted with three empty names.
			fName = ""; 
			mName = ""; 
			lName = "";
		}

out.write("\r\n   \r\n   ");
if (msgSubject == null)
		msgSubject = "";
		
	// The author template receives the first, middle and last names as arguments 0, 1 and 2.
	String template = (String) rbTable.get("author");
	parms =  new Object[4];
	parms[0] = fName;
	parms[1] = mName;
	parms[2] = lName;	
	String trimmedStr = template;
	template = MessageFormat.format(trimmedStr, parms);


out.write("\r\n       \r\n       \r\n       ");
out.print( rbTable.get("message_id") );
out.write(" <I>");
out.print( escapeHtml(msgId) );
out.write("</I>\r\n       <BR>");
out.print( rbTable.get("forummsg_subject1") );
out.write(" <I>");
// Subject, author and body are stored text and go through UIUtil.toHTML. The request-supplied ids
// use the local escapeHtml instead.
out.print( UIUtil.toHTML(msgSubject) );
out.write(" </I>\r\n       <BR>");
out.print( rbTable.get("forummsg_sender1") );
out.write(" <I>");
out.print( UIUtil.toHTML(template) );
out.write(" </I>\r\n       <BR>");
out.print( rbTable.get("forummsg_date") );
out.write(" <I>");
// The post time is formatted with the locale-specific format built earlier.
out.print( dateformat.format(postTime) );
out.write("</I>\r\n       <BR>");
out.print( rbTable.get("forummsg_content1") );
out.write(" <I> ");
out.print( UIUtil.toHTML(msgBody) );
// The hidden msg_id field carries the id of the message being answered back with the form.
out.write("</I>\r\n       \r\n      \r\n\r\n      <FORM Name=\"compose\" Action=\"\">\r\n         <INPUT TYPE=\"hidden\" NAME=\"msg_id\" VALUE=");
out.print(escapeHtml(msgId)); 
out.write(" > \r\n         ");
out.print( (String) rbTable.get("forummsg_your_subject") + " " + (String) rbTable.get("required") );
out.write("<BR>\r\n         <LABEL>\r\n\t     <INPUT TYPE=\"text\" NAME=\"subject\" SIZE=\"64\" MAXLENGTH=\"254\" VALUE=\"");
// The subject field is prefilled with the original subject, while the body textarea starts empty.
out.print( UIUtil.toHTML(msgSubject) );
out.write("\">\r\n         </LABEL><BR><BR>\r\n\t     ");
out.print( rbTable.get("forummsg_your_msg") );
out.write("<BR>\r\n         <LABEL>\r\n\t     <TEXTAREA NAME=\"body\" COLS=55 ROWS=5 WRAP=VIRTUAL>");
out.print( "" );
out.write("</TEXTAREA>\r\n         </LABEL><BR>\r\n         \r\n         <INPUT TYPE=\"hidden\" NAME=\"aucrfn\" VALUE=");
out.print( escapeHtml(aucRefNum) );
out.write(" >\r\n         <INPUT TYPE=\"hidden\" NAME=\"forum_id\" VALUE=");
out.print( forumId);
// validatePanelData rejects a blank subject, and one whose UTF-8 length exceeds 254, the same
// limit as the field's MAXLENGTH. Its alert texts come from the resource table.
out.write(" >\r\n         \r\n         <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"> </SCRIPT>\r\n\r\n         <SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\n            function validatePanelData()\r\n            {\r\n               var form = document.compose;\r\n\t           if( form.subject.value == \"\" )\r\n               {\r\n\t              //var msg = \"The subject of the message cannot be blank.\"\r\n                  var msg = \"");
out.print( rbTable.get("forum_msg_blank") );
out.write("\";\r\n\t              alertDialog(msg);\r\n\t              form.subject.focus();\r\n\t              return false;\r\n\t           }\r\n\r\n\t           var msgMaxLength = 254;\r\n\t           if( !isValidUTF8length(form.subject.value, msgMaxLength) )\r\n               {\r\n\t              msg = \"");
out.print( rbTable.get("msgInvalidSize") );
// initializeState runs on body load to tell the parent frame the panel is ready. savePanelData
// hands msg_id, subject and body to the parent frame through parent.put, so the values are
// collected there rather than by submitting this form.
out.write("\";\r\n                  alertDialog(msg);\r\n\t              form.subject.focus();\r\n                  form.subject.select();\r\n\t              return false;\r\n               }\r\n               \r\n               return true\r\n            }\r\n            \r\n            function initializeState()\r\n            {\r\n               parent.setContentFrameLoaded(true);\r\n            }\r\n            \r\n            function savePanelData()\r\n            {\r\n               parent.put(\"msg_id\", \"");
out.print(escapeHtml(msgId));
out.write("\");\r\n               parent.put(\"subject\", document.compose.subject.value );\r\n               parent.put(\"body\", document.compose.body.value );\r\n            \r\n            }\r\n         </SCRIPT>\r\n\t\r\n\t     <P>\r\n      </FORM>\r\n      <P>      \r\n   </BODY>\r\n</HTML>\r\n\r\n");

   	} catch (com.ibm.commerce.exception.ECSystemException e) {
   		// ECSystemException failures in the page body are rendered by the exception handler. Any
   		// other throwable reaches the outer catch.
   		com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
}

}

out.write("\r\n\r\n\r\n\r\n\r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            // A zero-size buffer has nothing to clear. Otherwise unflushed output is discarded
            // before handlePageException writes its own response.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Pooled tag handlers are released first, then the page context is returned to the
            // factory, whether or not the request failed.
            while (!_jsp_tagPoolStack_1.empty())
                ((Tag)_jsp_tagPoolStack_1.pop()).release();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
