/*
 * Renders the collaboration member search dialog as an HTML page: a form with a logon ID field and
 * first and last name fields ordered by the locale's name format, plus scripts that validate the
 * input and open the search results view. _jspService does all the work in one pass. It runs the
 * one-time initialization, obtains a page context and writer, and sets no-cache headers. It then
 * reads the command context and the collaboration resource bundle, and writes markup with
 * localized strings escaped for JavaScript. Errors in the form section are printed and swallowed,
 * anything escaping the outer try goes to the page context's error handling, and the finally block
 * returns the page context to the factory.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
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

/**
 * Servlet for the dialog page; the container calls _jspService once per request, and the only
 * state shared between requests is the static initialization flag.
 */
public class _CollaborationMembersSearchDialog extends HttpJspBase {

    static final String fHeader = "";

    /**
     * Set after the first request has run _jspx_init; being static, it is shared by every instance
     * of this class.
     */
    private static boolean _jspx_inited = false;

    /**
     * Invoked from _jspService before the first page is rendered; its body is empty.
     */
    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        // Holds tag handlers for this request; the finally block releases whatever it contains.
        Stack _jspx_tagPool = new Stack();

        try {
            // The outer test skips the lock once initialization is done, and the inner test stops
            // a thread that waited on the lock from running _jspx_init a second time.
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
            // Arguments mean no error page URL, no session, an 8192-character buffer and
            // auto-flush, so output is held until the buffer fills and can still be cleared on
            // error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
            // Results are discarded; these calls only touch the context and config objects.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            // Static markup: a license comment block and an HTML 4.0 doctype, followed by
            // blank-line writes that keep the page's spacing.
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");
            out.write("\r\n\r\n");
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
            // Declares the dialog's content as UTF-8 text, replacing the type set before the page
            // context was created.
            response.setContentType("text/html;charset=UTF-8");
            out.write("\r\n\r\n");
            response.setHeader("Pragma", "No-cache");
            out.write("\r\n");
            response.setDateHeader ("Expires", 0);
            out.write("\r\n");
            response.setHeader ("Cache-Control", "no-cache");
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
            out.write("\r\n\r\n");

/************************************************************
*	check for errors from resource bundle
************************************************************/
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// Without the command context there is no locale, so only a one-line message is written before
// returning; the finally block still releases the page context.
if (commandContext == null) {
	out.println("CommandContext is null");
	return;
}
Locale locale = commandContext.getLocale();

Hashtable collaborationRB;
// Every localized string on the page comes from this table, keyed by message name and chosen by
// the request's locale.
collaborationRB = (Hashtable) ResourceDirectory.lookup("collaboration.collaborationRB", locale);
// A missing bundle is reported in the output, but rendering continues to the lookups below.
if (collaborationRB == null) {
	out.println("Collaboration resources bundle is null");
}

            // Emits a JavaScript function that maps an error status string to its localized alert;
            // for example a status of "collaborationErrorInvalidRole" shows that key's bundle
            // text.
            out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction showCollabErrorMessage(submitErrorStatus)\r\n{\r\n    if (submitErrorStatus == \"");
            out.print("collaborationErrorNameAlreadyExists");
            out.write("\") {\r\n      alertDialog(\"");
            // UIUtil.toJavaScript escapes the bundle text so it can sit inside the double-quoted
            // JavaScript literal being written.
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorNameAlreadyExists")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorNoCollabAuthorization");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorNoCollabAuthorization")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorNoAuthorization");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorNoAuthorization")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorCollabDoesNotExist");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorCollabDoesNotExist")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorTemplateDoesNotExist");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorTemplateDoesNotExist")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorAccountDoesNotExist");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorAccountDoesNotExist")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorQuickPlaceDown");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorQuickPlaceDown")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorLDAPDown");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorLDAPDown")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorMemberHasRole");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorMemberHasRole")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorMemberHasAnotherRole");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorMemberHasAnotherRole")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorInvalidRole");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorInvalidRole")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorInvalidMember");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorInvalidMember")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorMemberHasNoRole");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorMemberHasNoRole")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorGeneralAddMember");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorGeneralAddMember")));
            out.write("\");\r\n    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorGeneralRemoveMember");
            out.write("\") {\r\n      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationErrorGeneralRemoveMember")));
            out.write("\");\r\n    } else {\r\n      alertDialog(\"");
            // Fallback alert for any status that matches none of the keys above, including an
            // empty string.
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationGenericActionError")));
            out.write("\");\r\n    }\r\n}\r\n</SCRIPT>\r\n");
            out.write("\r\n\r\n");
            out.write("\r\n\r\n");
            out.write("\r\n");
 
	// Inner guard for the form section: any Exception is printed to standard error and swallowed,
	// so the request completes with whatever markup was already written.
	try {
	   // Look up the locale's name formats to get the order of the name fields.
	   Hashtable uiTools = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
	   // The key is built from Locale.toString, so a locale of en_US looks up "nlsFormats.en_US".
	   Hashtable nlsFormats = (Hashtable)XMLUtil.get( uiTools, "nlsFormats."+ locale.toString() );
	   if (nlsFormats == null) {
		// if there are no locale-specific formats, use the default ones
		nlsFormats = (Hashtable)XMLUtil.get( uiTools, "nlsFormats.default" );
	   }
	   // Comma-separated field order such as "last,first"; it is written into getNameOrder and
	   // decides which name inputs the script creates and in what order.
	   String nameOrder = (String)XMLUtil.get( nlsFormats, "name.order" );

            out.write("\t\t\t\t\t\t\r\n\r\n<HTML>\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
            out.print(UIUtil.getCSSFile(locale));
            // The validation script rejects an apostrophe in any of the three fields, then
            // requires at least one field with a non-whitespace character; savePanelData only
            // calls the disabled debugAlert.
            out.write("\" type=\"text/css\"> \r\n<SCRIPT src=\"/wcs/javascript/tools/csr/user.js\"></SCRIPT>\r\n<SCRIPT src=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<script>\r\n//---------------------------------------------------------------------\r\n//  Required javascript function for Dialog\r\n//---------------------------------------------------------------------\r\nfunction savePanelData() {\r\n\tdebugAlert(\"savePanelData() ...begin...\");\r\n}\r\n\r\nfunction vaildatePanelData() {\r\n\tdebugAlert(\"validatePanelData() ...begin...\");\r\n\tvar invalidChars = /[']/\r\n\tif (document.searchForm.logonid.value.match(invalidChars) \t||\r\n\t\t document.searchForm.firstName.value.match(invalidChars) ||\r\n\t\t document.searchForm.lastName.value.match(invalidChars) \t) {\r\n\t\t\r\n\t\talertDialog(\"");
            // This message is converted with toString rather than a cast; either way it passes
            // through toJavaScript before being embedded.
            out.print(UIUtil.toJavaScript(collaborationRB.get("collaborationInvalidChars").toString()));
            out.write("\");\r\n\t\treturn false;\r\n\t\r\n\t}\r\n\tif (isEmpty(document.searchForm.logonid.value) \t&&\r\n\t\t isEmpty(document.searchForm.firstName.value)&&\r\n\t\t isEmpty(document.searchForm.lastName.value) \t) {\r\n\r\n\t\talertDialog(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationMissingSearchCriteria")));
            // filterAction runs only after validation passes and opens the results dialog showing
            // 22 rows from index 0, ordered by LOGONID, with the three field values passed as
            // entered; isEmpty treats "   " as empty because it finds no non-whitespace character.
            out.write("\");\r\n\t\treturn false;\r\n\t\r\n\t} \r\n\treturn true;\r\n}\r\n\r\n//---------------------------------------------------------------------\r\n//  User defined javascript function \r\n//---------------------------------------------------------------------\r\nfunction debugAlert(msg) {\r\n//\talert(\"DEBUG: \" + msg);\r\n}\r\nfunction isEmpty(id) {\r\n\treturn !id.match(/[^\\s]/);\r\n}\r\nfunction loadPanelData() {\r\n\tdocument.searchForm.logonid.focus();\r\n   parent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction filterAction() {\r\n\tdebugAlert(\"filterAction() ...begin...\");\r\n   if (vaildatePanelData()) { \r\n\t\tdebugAlert(\"Pass validation \");\r\n\t\tvar url = \"/webapp/wcs/tools/servlet/DialogView\";\r\n\t\tvar urlPara = new Object();\r\n\r\n\t\turlPara.XMLFile = \"collaboration.CollaborationMembersSearchResultsDialog\";\r\n\t\t\r\n\t\turlPara.ActionXMLFile='collaboration.CollaborationMembersSearchResultsTable';\r\n\t\turlPara.cmd = \"CollaborationMembersSearchResultsView\";\r\n\t\turlPara.listsize='22';\r\n\t\turlPara.startindex='0';\r\n\t\turlPara.orderby='LOGONID';\r\n\t\turlPara.selected='SELECTED';\t// Do I need this parameters?\r\n\t\turlPara.doSearch='YES';\t\t\t// Do I need this parameters?\r\n\t\t\r\n\t\turlPara.logonid \t=\tdocument.searchForm.logonid.value;\r\n\t\turlPara.firstName =\tdocument.searchForm.firstName.value;\r\n\t\turlPara.lastName\t=\tdocument.searchForm.lastName.value;\r\n\r\n\t\turlPara.collabId=\t\"");
            // The collaboration id from the request is escaped for the JavaScript literal; when
            // absent, JspWriter prints a null string as "null", so the script receives collabId
            // "null".
            String collabId = request.getParameter("collabId");
            out.print(collabId == null ? null : UIUtil.toJavaScript(collabId));
            out.write("\";\r\n\t\tdebugAlert(url);\r\n\t\ttop.setContent(\"");
            // Breadcrumb label passed to top.setContent along with the results URL and parameters.
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationCustSearchResultBCT")));
            out.write("\",url,true,urlPara);\r\n\t}\r\n}\r\n\r\nfunction cancelAction() {\r\n\ttop.goBack();\r\n}\r\n\r\n\r\nfunction getNameOrder() {\r\n   return \"");
            // Written as returned by the format lookup, without JavaScript escaping.
            out.print(nameOrder);
            // displayNameSearchField splits the order on commas and writes one table row per exact
            // "last" or "first" entry; for "last,first" the last-name row comes first, while an
            // entry such as " first" with a leading space writes nothing.
            out.write("\";\r\n}\r\n\r\n\r\nfunction displayNameSearchField()\r\n{\r\n   var tempList = getNameOrder();\r\n   var nameOrderList = tempList.split(\",\");\r\n \r\n   for (var i=0; i<nameOrderList.length; i++) {\r\n   \tif (nameOrderList[i] == \"last\")\r\n   \t{\r\n   \t   println(\"<TR><TD>\");\r\n   \t   println(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationLastNameLabel")));
            out.write("<br>\");\r\n  \t   println(\"<INPUT size='30' type='text' name='lastName' maxlength='64'>\");\r\n  \t   println(\"</TD></TR>\");\r\n   \t}\r\n   \telse if (nameOrderList[i] == \"first\")\r\n   \t{\r\n   \t   println(\"<TR><TD>\");\r\n   \t   println(\"");
            out.print(UIUtil.toJavaScript((String)collaborationRB.get("collaborationFirstNameLabel")));
            out.write("<br>\");\r\n   \t   println(\"<INPUT size='30' type='text' name='firstName' maxlength='64'>\");\r\n  \t   println(\"</TD></TR>\");\r\n   \t}\r\n   }\r\n}\r\n</script>\r\n</HEAD>\r\n<BODY CLASS=content onLoad=\"loadPanelData()\" >\r\n\r\n<H1>");
            // Heading, instructions and logon label are printed as HTML text without JavaScript
            // escaping, since they are not inside a script string.
            out.print(collaborationRB.get("collaborationCustSearch"));
            out.write("</H1>\r\n<P>");
            out.print(collaborationRB.get("collaborationFindInstMsg"));
            out.write("\r\n<FORM name=\"searchForm\" method=\"GET\">\r\n\r\n<TABLE border=\"0\">\r\n  <TR><TH></TH></TR>\r\n  <TBODY>\r\n    <TR>\r\n      <TD>");
            out.print(collaborationRB.get("collaborationCustLogonID"));
            // The logon field allows 31 characters while the script-built name fields allow 64;
            // the name rows are inserted by the inline displayNameSearchField call while the table
            // is parsed.
            out.write("<br>\r\n      <INPUT size=\"30\" type=\"text\" name=\"logonid\" maxlength=\"31\"></TD>\r\n      \r\n    </TR>\r\n\r\n    <script>displayNameSearchField()</script>\r\n    \r\n  </TBODY>\r\n</TABLE>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
	} catch ( Exception e ) {
		// Only the stack trace is recorded; the closing tags are missing from the response when
		// the exception came mid-page.
		e.printStackTrace();
	}


            out.write("\r\n\r\n");
        } catch (Throwable t) {
            // Discards buffered but unsent output so the error handling does not append to a
            // partial page; with auto-flush on, content already flushed cannot be taken back.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // handlePageException passes the throwable to the page's error handling; when the
            // failure happened before the page context existed, nothing is done with it here.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Releases each tag handler left on the pool so none keeps request state.
            while (!_jspx_tagPool.empty()) {
                ((Tag)_jspx_tagPool.pop()).release();
            }
            // Returns the page context to the factory whenever the factory was obtained, including
            // after the early return for a missing command context.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
