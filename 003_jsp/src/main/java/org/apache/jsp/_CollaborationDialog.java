/*
 * Renders a dialog page for creating a collaboration space, or for changing one when the collabId
 * parameter is non-empty. _jspService takes the CommandContext request attribute and a
 * locale-specific resource table, then writes one HTML page. Its titles, inline scripts and form
 * fields depend on two flags: isChange and isAccountPerson (from the user's roles). Server-side
 * data such as template names, accounts and an existing description is emitted as JavaScript
 * inside loadPanelData, which runs on body load to fill the form. Output is buffered, and on any
 * throwable it is cleared before the page context handles the error.
 */
package org.apache.jsp;

import com.ibm.commerce.collaboration.beans.CollabWorkspaceInfo;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.collaboration.workspaces.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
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

public class _CollaborationDialog extends HttpJspBase {

    static final String fHeader="";


    /**
     * Static, so it is shared by every instance. With the check inside synchronized(this),
     * _jspx_init runs only on the first request, and later requests skip the lock once the flag is
     * set.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    /**
     * Writes the page top to bottom in a fixed order: headers, error-message script, head and
     * helper scripts, then the form. The early return when CommandContext is missing still passes
     * through the finally block.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
                     throws IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        Stack tagStack = new Stack();


        try {
            if (!_jspx_inited) {
              synchronized (this) {
                if (!_jspx_inited) {
                  _jspx_init();
                  _jspx_inited = true;
                }
              }
            }
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Arguments are an empty error page URL, no session, an 8192-byte buffer and autoFlush
            // on. The buffer keeps the header writes below in effect, because nothing is sent to
            // the client before 8192 bytes are written.
            pageContext = factory.getPageContext(this, request, response,
            			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

 
out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n  ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

 
out.write("\r\n\r\n");

 
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");

 
out.write("\r\n");

 
out.write("\r\n");
 // Replaces the ISO-8859-1 content type set earlier. This works only because the buffered markup
 // written so far has not committed the response.
 response.setContentType("text/html;charset=UTF-8"); 
out.write("\r\n\r\n");
 // These three headers together stop browsers and proxies from caching the dialog. Expires 0 is
 // the epoch, so the page is already stale, and each open fetches fresh account and template data.
 response.setHeader("Pragma","No-cache"); 
out.write("\r\n");
 response.setDateHeader("Expires",0); 
out.write("\r\n");
 response.setHeader("Cache-Control","no-cache"); 
out.write("\r\n\r\n");

 
out.write("\r\n");

 
out.write("\r\n");

 
out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

 
out.write("\r\n\r\n");

    // The context carries the locale, user roles and language id used below. Without it the page
    // writes a plain message and stops before any HTML structure is written.
    CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
    if (commandContext == null) {
        out.println("CommandContext is null");
            return;
    }
    Locale locale          = commandContext.getLocale();
    // The table maps message keys to localized strings for the request's locale. If it is null, a
    // message is written and rendering continues.
    Hashtable resources = (Hashtable) ResourceDirectory.lookup("collaboration.collaborationRB", locale);
    if (resources == null) {
        out.println("Collaboration resources bundle is null");
    }

// Emits a client-side dispatcher in which each status code is the same string as its resource key.
// For example, status "collaborationErrorLDAPDown" shows the localized text stored under
// "collaborationErrorLDAPDown". Any unmatched status falls through to
// collaborationGenericActionError. Each text goes through UIUtil.toJavaScript before it is placed
// inside a double-quoted script literal.
out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction showCollabErrorMessage(submitErrorStatus)\r\n{\r\n    if (submitErrorStatus == \"");
out.print("collaborationErrorNameAlreadyExists");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorNameAlreadyExists")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorNoCollabAuthorization");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorNoCollabAuthorization")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorNoAuthorization");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorNoAuthorization")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorCollabDoesNotExist");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorCollabDoesNotExist")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorTemplateDoesNotExist");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorTemplateDoesNotExist")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorAccountDoesNotExist");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorAccountDoesNotExist")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorQuickPlaceDown");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorQuickPlaceDown")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorLDAPDown");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorLDAPDown")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorMemberHasRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorMemberHasRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorMemberHasAnotherRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorMemberHasAnotherRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorInvalidRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorInvalidRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorInvalidMember");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorInvalidMember")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorMemberHasNoRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorMemberHasNoRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorGeneralAddMember");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorGeneralAddMember")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorGeneralRemoveMember");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationErrorGeneralRemoveMember")));
out.write("\");\r\n    } else {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationGenericActionError")));
out.write("\");\r\n    }\r\n}\r\n</SCRIPT>\r\n");

 
out.write("\r\n\r\n");

    // Decides whether the account selector and its options appear. The same flag is also echoed to
    // the client by isAccountPerson().
    boolean isAccountPerson = CollaborationSpaceListDataBean.isAccountMgrOrRep(commandContext.getUser().getRoles());

out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n ");

 
out.write("\r\n <STYLE type='text/css'>\r\n .selectWidth {width: 400px;}\r\n </STYLE>\r\n <LINK rel=\"stylesheet\" href=\"");
out.print(UIUtil.getCSSFile(locale));
out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
out.print(resources.get("collaborationDialogTitle"));
out.write("</TITLE>\r\n");

    // a non-empty collabId means an existing collaboration space is being changed
    String  collabId = request.getParameter("collabId");
    // Besides choosing the mode, this flag picks the heading, the instructions, which field gets
    // focus, and whether the name, template and account inputs exist.
    boolean isChange = (collabId.length() > 0);
    CollabWorkspaceInfo collabSpace = null;

    if (isChange) {
        // collabSpace stays null in new mode. Every later dereference of it is guarded by
        // isChange.
        collabSpace = CollaborationSpaceListDataBean.getCollabSpace(collabId);
    }

// Defines client helpers. showCollabSuccessMessage shows the localized confirmation, and
// loadPanelData tells the parent frame that the content loaded, but only if the parent defines
// setContentFrameLoaded.
out.write("\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n//////////////////////////////////////////////////////////\r\n// This function will validate a typical name field\r\n// and restrict it to pretty much alphanumerics.\r\n// All special characters are invalid with some exceptions\r\n// \" \", \"-\", \"_\", and \".\" are all valid\r\n// call with ::\r\n//    arg1=<myInputString>\r\n//\r\n// return true is name is valid, false otherwise\r\n//////////////////////////////////////////////////////////\r\nfunction isValidCollabName(myString) {\r\n    var invalidChars = \"~!@#$%^&*()+=[]{};:,<>?/|`\"; // invalid chars\r\n    invalidChars += \"\\t\\'\\\"\\\\\"; // escape sequences\r\n\r\n    // look for presence of invalid characters.  if one is\r\n    // found return false.  otherwise return true\r\n    for (var i=0; i<myString.length; i++) {\r\n      if (invalidChars.indexOf(myString.substring(i, i+1)) >= 0) {\r\n        return false;\r\n      }\r\n    }\r\n    return true;\r\n}\r\n\r\nfunction showCollabSuccessMessage()\r\n{\r\n   alertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationSuccessConfirmation")));
out.write("\");\r\n}\r\n\r\nfunction loadPanelData()\r\n {\r\n//alert('collaborationId ");
out.print( UIUtil.toJavaScript(collabId) );
out.write(" ' );\r\n    if (parent.setContentFrameLoaded)\r\n     {\r\n      parent.setContentFrameLoaded(true);\r\n     }\r\n\r\n");

     if (isChange) {

out.write("\r\n      document.collabForm.Description.value = \"");
// The description is prefilled through script rather than a value attribute, so the text is
// escaped for a JavaScript string.
out.print( UIUtil.toJavaScript(collabSpace.getDescription()) );
out.write("\";\r\n");

     }

out.write("\r\n\r\n     var count = 0;\r\n");

    // Account options are built only when creating a space as an account manager or
    // representative. This matches the condition that renders the AccountList select further down.
    if (!isChange && isAccountPerson) {
        AccountListDataBean accounts = null;
        int numberOfAccounts = 0;

        accounts = new AccountListDataBean();
        accounts.setCommandContext(commandContext);
        accounts.populate();
        AccountDataBean[] accountList = accounts.getAccountList();
        // A null list leaves numberOfAccounts at 0, so the loop emits nothing and the select stays
        // empty.
        if (accountList != null) {
            numberOfAccounts = accountList.length;
        }

        for(int i = 0; i < numberOfAccounts; i++) {
            AccountDataBean account = accountList[i];

// The browser-side count variable gives the option indexes 0, 1, 2 and so on. Each option shows
// the customer name as its label and the account id as its value.
out.write("\r\n\t\tdocument.collabForm.AccountList.options[count++] = \r\n\t\t\tnew Option(\"");
out.print( UIUtil.toJavaScript(account.getCustomerName()) );
out.write("\",\r\n\t\t\t\t\t \"");
out.print( account.getAccountId() );
out.write("\", false, false);\r\n");

        }
    }

out.write("\r\n");

    if (!isChange) {

        // Template options are created only in new mode, where the TemplateList select exists.
        String [] templates = CollaborationSpaceListDataBean.getTemplates();

        for(int i = 0; i < templates.length; i++) {

// The index is compared in the emitted script, so only the first template is marked default and
// selected. For templates [A, B], the script emits options[0]=Option("A","A",true,true) and
// options[1]=Option("B","B",false,false).
out.write("\r\n\t   if (\"");
out.print( i);
out.write("\" == \"0\") {\r\n\t\tdocument.collabForm.TemplateList.options[");
out.print( i);
out.write("] = \r\n\t\t\tnew Option(\"");
out.print( templates[i]);
out.write("\", \"");
out.print( templates[i] );
out.write("\", true, true);\r\n\t   } else {\r\n\t\tdocument.collabForm.TemplateList.options[");
out.print( i);
out.write("] = \r\n\t\t\tnew Option(\"");
out.print( templates[i]);
out.write("\", \"");
out.print( templates[i] );
out.write("\", false, false);\r\n\t   }\r\n");

        }
    }

out.write("\r\n\r\n");

    // Focus goes to Name when creating. When changing, it goes to Description, because the Name
    // input is not rendered in that mode.
    if (!isChange) {

out.write("\r\n\tdocument.collabForm.Name.focus();\r\n");

    } else {

out.write("\r\n\tdocument.collabForm.Description.focus();\r\n");

    }

// Returns the escaped collabId, which is an empty string in new mode.
out.write("\r\n\r\n }\r\n\r\nfunction getCollaborationId() {\r\n    return \"");
out.print( UIUtil.toJavaScript(collabId) );
out.write("\";\r\n}\r\n\r\nfunction isAccountPerson() {\r\n    return \"");
// The boolean is printed inside quotes, so the script function returns the string "true" or
// "false".
out.print( isAccountPerson );
out.write("\";\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\twith (document.collabForm) {\r\n");

    // Name is required and limited to 128 in new mode, matching the input's maxlength. Each
    // failure shows its message, focuses the field and returns false at the first problem found.
    if (!isChange) {

out.write("\r\n\t\tif (!Name.value) {\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationNameRequired")));
out.write("\");\r\n\t\t\tName.focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!isValidUTF8length(Name.value, 128)) {\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationNameTooLong")));
out.write("\");\r\n\t\t\tName.select();\r\n\t\t\tName.focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t//if (!isValidCollabName(Name.value)) {\r\n\t\t//\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationEnterAnAlphaNumericName")));
out.write("\");\r\n\t\t//\tName.select();\r\n\t\t//\tName.focus();\r\n\t\t//\treturn false;\r\n\t\t//}\r\n");

    }

// The Description limit of 254 applies in both modes and matches the input's maxlength.
out.write("\r\n\t\tif (!isValidUTF8length(Description.value, 254)) {\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationDescriptionTooLong")));
out.write("\");\r\n\t\t\tDescription.select();\r\n\t\t\tDescription.focus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t//if (!isValidCollabName(Description.value)) {\r\n\t\t//\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationEnterAnAlphaNumericDescription")));
out.write("\");\r\n\t\t//\tDescription.select();\r\n\t\t//\tDescription.focus();\r\n\t\t//\treturn false;\r\n\t\t//}\r\n");

    if (!isChange) {

// A selectedIndex of -1 means no template is chosen. Because loadPanelData preselects the first
// template, this fails only when the template list is empty or the user clears the selection.
out.write("\r\n\t\tif (TemplateList.selectedIndex == -1) {\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String)resources.get("collaborationChooseTemplate")));
out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n");

    }

// loadPanelData runs from ONLOAD, so the form elements written below already exist when the script
// fills them. Filling them earlier would reference elements not yet parsed.
out.write("\r\n\t}\r\n  return true;\r\n}\r\n\r\n</SCRIPT>\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>\r\n");

    // Heading and instructions come from separate resource keys for new and change modes.
    if (!isChange) {

out.write("\r\n\t");
out.print(resources.get("collaborationDialogNewTitle"));
out.write("\r\n");

    } else {

out.write("\r\n\t");
out.print(resources.get("collaborationDialogChangeTitle"));
out.write("\r\n");

    }

out.write("\r\n</H1>\r\n\r\n");

    if (!isChange) {

out.write("\r\n\t");
out.print(resources.get("collaborationDialogInstruction"));
out.write("\r\n");

    } else {

out.write("\r\n\t");
out.print(resources.get("collaborationDialogChangeInstruction"));
out.write("\r\n");

    }

out.write("\r\n\r\n<FORM NAME=\"collabForm\">\r\n\r\n<P>\r\n");

    // The Name input exists only in new mode. The scripts that focus or validate Name are emitted
    // under the same condition.
    if (!isChange) {

out.write("\r\n\t");
out.print(resources.get("collaborationDialogNameInput"));
out.write("<BR>\r\n\t<INPUT NAME=\"Name\" TYPE=\"TEXT\" size=30 maxlength=128>\r\n\t<BR><BR>\r\n");

    }

out.write("\r\n\r\n");

    // In change mode, the template and owning account are shown as read-only text instead of
    // selectable lists.
    if (isChange) {

out.write("\r\n\t\t");
out.print(resources.get("collaborationDialogTemplateLabel"));
out.write(" <I>");
out.print(collabSpace.getTemplateName());
out.write("</I>\r\n\t\t<BR><BR>\r\n");

        Long ownerAccountId = collabSpace.getAccountId();
        // The account label appears only when the space has an owning account. The account bean is
        // built from that id and the request's language id.
        if (ownerAccountId != null) {

            AccountDataBean ownerAccount = new AccountDataBean(ownerAccountId, commandContext.getLanguageId());

out.write("\r\n\t\t");
out.print(resources.get("collaborationDialogAccountLabel"));
out.write(" <I>");
out.print(ownerAccount.getAccountName());
out.write("</I>\r\n\t\t<BR><BR>\r\n");

        }
    }

out.write("\r\n\r\n");
out.print(resources.get("collaborationDialogShortDescriptionLabel"));
out.write("<BR>\r\n<INPUT NAME=\"Description\" TYPE=\"TEXT\" size=30 maxlength=254>\r\n<BR><BR>\r\n\r\n");

    // The TemplateList select is rendered under the same condition as the template option script,
    // so the emitted script always finds it.
    if (!isChange) {

out.write("\r\n\r\n    ");
out.print(resources.get("collaborationDialogTemplateList"));
out.write("<BR>\r\n    <SELECT NAME=\"TemplateList\"\r\n            SIZE=\"5\"\r\n            CLASS=\"selectWidth\"\r\n            SINGLE>\r\n    </SELECT>\r\n    <BR><BR>\r\n");

    }

out.write("\r\n\r\n");

    // The AccountList select must use exactly the same condition as the account option loop above.
    // Otherwise the emitted script would reference a missing element.
    if (!isChange && isAccountPerson) {

out.write("\r\n\r\n    ");
out.print(resources.get("collaborationDialogAccountList"));
out.write("<BR>\r\n    <SELECT NAME=\"AccountList\"\r\n            SIZE=\"10\"\r\n            CLASS=\"selectWidth\"\r\n            SINGLE>\r\n    </SELECT>\r\n");

    }

out.write("\r\n<BR>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
            }
            catch (Throwable t) {
                // Clears whatever partial page is still buffered, then leaves error handling to
                // the page context.
                if (out != null && out.getBufferSize() != 0)
                  out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } finally {
            while (!tagStack.empty()) ((Tag)tagStack.pop()).release();
            // Runs on every exit path, including the early return. It returns the page context to
            // the factory that supplied it.
            if (factory != null ) factory.releasePageContext(pageContext);
            }
    }
}
