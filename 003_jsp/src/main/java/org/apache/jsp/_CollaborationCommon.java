/*
 * Renders a shared page fragment made of a license banner and a client-side JavaScript function,
 * showCollabErrorMessage, that turns a submit error status code into a localized alert dialog.
 * Each request reads the CommandContext request attribute for its locale, looks up the
 * collaboration resource bundle for that locale, and writes one message per known status, passed
 * through UIUtil.toJavaScript. If the command context is absent, only a plain notice is written.
 * On any throwable the unflushed buffer is cleared and the page context handles the error, and the
 * context is released in a finally block.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.JspException;

/**
 * The container calls _jspService once per request; the class keeps no per-request state in
 * fields.
 */
public class _CollaborationCommon extends HttpJspBase {
    public _CollaborationCommon( ) {
    }

    /**
     * Static, so one flag is shared by every instance of this page class, while the lock taken
     * below is per instance.
     */
    private static boolean _jspx_inited = false;

    /**
     * One-time initialization hook, run by the first request to reach _jspService; it currently
     * does nothing.
     */
    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;

        try {
            // The flag is tested before and inside the lock, so later requests skip locking and
            // two concurrent first requests do not both run _jspx_init.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            // Must be set before anything can fail, since the finally block releases the page
            // context only when a factory was obtained.
            _jspxFactory = JspFactory.getDefaultFactory();

            // Configure the response
            response.setContentType("text/html;charset=ISO-8859-1");

            // Retrieve pageContext and contexts from factory

            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            // These return values are discarded; only the writer obtained next is used.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // The writer has an 8192-byte buffer with auto-flush, so output beyond that size may
            // already be sent when the catch block clears the buffer.
            out = pageContext.getOut();

            // Body starts here....
            out.write("<!--==========================================================================\r\n" + 
            "//********************************************************************\r\n" + 
            "//*-------------------------------------------------------------------\r\n" + 
            "//* Licensed Materials - Property of IBM\r\n" + 
            "//*\r\n" + 
            "//* 5724-A18\r\n" + 
            "//*\r\n" + 
            "//* (c) Copyright IBM Corp. 2001, 2002\r\n" + 
            "//*\r\n" + 
            "//* US Government Users Restricted Rights - Use, duplication or\r\n" + 
            "//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n" + 
            "//*\r\n" + 
            "//*-------------------------------------------------------------------\r\n" + 
            "//*\r\n" + 
            "===========================================================================-->\r\n" + 
            "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n" + 
            "");
out.write("\r\n" + 
            "\r\n" + 
            "");

    // The locale comes only from this attribute; without it the page writes a notice and returns
    // before any script is emitted, and the finally block still releases the page context.
    CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
    if(commandContext == null)
    {
        out.println("CommandContext is null");
        return;
    }

    Locale jLocale = commandContext.getLocale();
    // The bundle is looked up by the fixed name collaboration.collaborationRB and the request
    // locale, and is treated as a Hashtable of message keys to strings.
    Hashtable jResources = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", jLocale);
    // Unlike the missing-context case, this does not return, so the script below is still
    // attempted with the same jResources reference.
    if(jResources == null)
        out.println("Collaboration resources bundle is null");

            // The generated script compares the status with ==, so a status matches a branch only
            // on an exact string match, checked in the order written.
            out.write("\r\n" + 
            "\r\n" + 
            "<SCRIPT LANGUAGE=\"JavaScript\">\r\n" + 
            "function showCollabErrorMessage(submitErrorStatus)\r\n" + 
            "{\r\n" + 
            "    if (submitErrorStatus == \"");
            // The status code printed here is the same string used as the bundle key two lines
            // below, so a status of collaborationErrorNameAlreadyExists shows the message stored
            // under that key.
            out.print("collaborationErrorNameAlreadyExists");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            // UIUtil.toJavaScript is applied before the message is placed between the double
            // quotes of the alertDialog argument.
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorNameAlreadyExists")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorNoCollabAuthorization");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorNoCollabAuthorization")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorNoAuthorization");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorNoAuthorization")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorCollabDoesNotExist");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorCollabDoesNotExist")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorTemplateDoesNotExist");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorTemplateDoesNotExist")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorAccountDoesNotExist");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorAccountDoesNotExist")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorQuickPlaceDown");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorQuickPlaceDown")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            // Each remaining branch repeats the same three-step pattern: print the status literal,
            // close the comparison, then print the matching bundle message.
            out.print("collaborationErrorLDAPDown");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorLDAPDown")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorMemberHasRole");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorMemberHasRole")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorMemberHasAnotherRole");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorMemberHasAnotherRole")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorInvalidRole");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorInvalidRole")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorInvalidMember");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorInvalidMember")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorMemberHasNoRole");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorMemberHasNoRole")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            // Add-member and remove-member failures each have their own general message, separate
            // from the catch-all message below.
            out.print("collaborationErrorGeneralAddMember");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorGeneralAddMember")));
            out.write("\");\r\n" + 
            "    } else if (submitErrorStatus == \"");
            out.print("collaborationErrorGeneralRemoveMember");
            out.write("\") {\r\n" + 
            "      alertDialog(\"");
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationErrorGeneralRemoveMember")));
            out.write("\");\r\n" + 
            "    } else {\r\n" + 
            "      alertDialog(\"");
            // Reached for any status not listed above, including an empty one, and shows the
            // message stored under collaborationGenericActionError.
            out.print(UIUtil.toJavaScript((String)jResources.get("collaborationGenericActionError")));
            out.write("\");\r\n" + 
            "    }\r\n" + 
            "}\r\n" + 
            "</SCRIPT>\r\n" + 
            "");

        } catch (Throwable t) {
            // A buffer size of zero means the writer is unbuffered, so there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The throwable is passed to the page context, so the page does not report errors
            // itself.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on normal completion, on the early return for a missing context, and after the
            // catch block, returning the page context to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
