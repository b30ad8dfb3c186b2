/*
 * Serves a browser tools banner frame as a fixed HTML page with embedded script, written through a
 * buffered page writer. The request must carry a CommandContext attribute, and its locale picks
 * the stylesheet; the rest of the page is static text. The embedded script keeps a breadcrumb
 * trail in an array. The first two slots of that array are the logout and home links, and a shared
 * counter moves as items are added, replaced, removed or revisited; the trail is redrawn into the
 * bct cell after each change. The script reads its labels, links and callbacks from globals on the
 * top window and drives the main content frame through top.showContent. Failures are handed to the
 * page context, and the page context goes back to the factory in a finally block.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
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

/**
 * Each request's state lives in locals of _jspService; the only state shared across requests is
 * the static init flag. The page it emits needs the top window to define the logout, home, store,
 * language, title and image globals, plus showContent, needWarning, resetBCT, defined and a
 * mccmain frame; confirmDialog is called on the parent window. In that script, openLink calls the
 * content frame's cancelOnBCT when present and then polls every 500 ms until that page sets
 * waitForCancel to false. Logout points mccmain at the logout link and polls until it finishes
 * loading before closing the top window.
 */
public class _ToolsUIBanner extends HttpJspBase {
    static final String fHeader = "";

    /**
     * Static, so one flag serves every instance of the class. It turns true after the first
     * successful _jspx_init call and then stays true, so later requests skip the lock entirely.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {}

    /**
     * Writes the page in a fixed order: the cache headers, the locale stylesheet link, the script
     * block, the banner table, and finally the startup script that fills the title, resets the
     * trail and redraws it on resize. Output collects in the page context's 8192-byte buffer, so
     * headers set after the first writes still reach the client as long as nothing has been
     * flushed. Any Throwable is caught, and when a page context exists it is passed to
     * handlePageException.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {

        // These locals start as null so the catch and finally blocks can tell how far setup got:
        // the buffer is not cleared without a writer, and nothing is released without a factory.
        JspFactory _jspxFactory = null;
        PageContext _jspx_page_context = null;
        JspWriter _jspx_out = null;
        // Holds tag handlers whose body writers were pushed; the finally block pops and releases
        // each one. Nothing in this page pushes onto it, so here it stays empty, but the release
        // loop is what would clean up if tags were added.
        Stack _jspx_push_writer_stack = new Stack();

        // Everything that can fail sits inside this try, so the catch sees every failure and the
        // finally block runs after both success and error.
        try {
            // Double-checked test: the unlocked read keeps the usual path free of locking, and the
            // second read inside the lock stops a thread that waited on the lock from running
            // _jspx_init a second time.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        // Set only after _jspx_init returns. If initialisation throws, the flag
                        // stays false and the next request tries again.
                        _jspx_inited = true;
                    }
                }
            }

            // The container's default factory. It creates the page context below and takes it back
            // in the finally block, so the same factory object must be used for both calls.
            _jspxFactory = JspFactory.getDefaultFactory();

            // Set before the page context is created, so the response already declares a type when
            // the page's writer is set up.
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments are this servlet, the request and response, an empty error-page URL,
            // and false so that no HTTP session is joined or created. They also ask for an
            // 8192-byte buffer and set autoFlush to true, so a full buffer is flushed instead of
            // raising an overflow.
            _jspx_page_context = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            // All page text goes through this buffered JspWriter rather than straight to the
            // response, which is why clearBuffer can throw away partial output when a failure
            // occurs.
            _jspx_out = _jspx_page_context.getOut();

            // Opens the document. The run of bare line breaks is kept whitespace and adds only
            // blank lines to the output.
            _jspx_out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n" + "\r\n" + "<html>\r\n"
                    + "\r\n" + " \r\n" + "\r\n" + "\r\n" + "\r\n"
                    + "\r\n" + "\r\n" + "\r\n" + "\r\n");
            // Like the cache headers that follow, this call comes after text has already been
            // written. It depends on the response still being uncommitted, which holds here
            // because far fewer than 8192 bytes have been buffered.
            response.setContentType("text/html;charset=UTF-8");
            _jspx_out.write("\r\n" + "\r\n");
            // Prevent the browser from caching this page.
            response.setHeader("Pragma", "No-cache");
            _jspx_out.write("\r\n");
            // A date value of 0 milliseconds is the start of the epoch, so the page counts as
            // already expired when it arrives and a cache has to fetch it again.
            response.setDateHeader("Expires", 0);
            _jspx_out.write("\r\n");
            response.setHeader("Cache-Control", "no-cache");
            _jspx_out.write("\r\n" + "\r\n" + "\r\n" + "\r\n"
                    + "\r\n"
                    + "\r\n"
                    + "\r\n");
            // Precondition: earlier request handling must have stored a CommandContext under this
            // attribute name. If the attribute is absent, the cast yields null and getLocale
            // throws NullPointerException; if it holds another type, the cast throws
            // ClassCastException. In both cases the catch block clears the partly written buffer
            // and the page context handles the error.
            Locale locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
            // Starts the head element and leaves the href attribute open, so the stylesheet path
            // printed next lands between its quotes.
            _jspx_out.write("\r\n" + "\r\n" + "<head>\r\n" + "<link rel=stylesheet href=\"");
            // The one value in this page computed per request. UIUtil maps the request locale to a
            // stylesheet path, and print writes it without a line break so the attribute stays
            // intact.
            _jspx_out.print(UIUtil.getCSSFile(locale));
            // Emits the script and banner markup. trail[0] is logout and trail[1] is home, and
            // counter indexes the current item: resetBCT sets it to 1, and setbct raises it to at
            // least 2 before writing. Example: after a reset, addbct('A', u) makes counter 2 and
            // trail[2] A; addbct('B', v) then makes it 3. drawbct links items 0 to 2 and prints B
            // as plain text, and goBack() drops counter to 2 and shows u again. Entries above
            // counter stay in the array but are not drawn, and the next addbct overwrites them.
            _jspx_out
                    .write("\" type=\"text/css\"> \r\n"
                            + "\r\n"
                            + "<title>Banner</title>\r\n"
                            + "\r\n"
                            + "<script>\r\n"
                            + "\r\n"
                            + "var trail = new Array();\r\n"
                            + "\r\n"
                            + "trail[0] = new Object();\r\n"
                            + "trail[0].name = top.logout;\r\n"
                            + "trail[0].location = top.logout_page;\r\n"
                            + "trail[0].parameters = null;\r\n"
                            + "trail[0].hidden = false;\r\n"
                            + "\r\n"
                            + "trail[1] = new Object();\r\n"
                            + "trail[1].name = top.home;\r\n"
                            + "trail[1].location = top.homepage;\r\n"
                            + "trail[1].action = \"\";\r\n"
                            + "trail[1].parameters = null;\r\n"
                            + "trail[1].hidden = false;\r\n"
                            + "\r\n"
                            + "var counter = 1; // count of BCT items\r\n"
                            + "var fixItems = 2; // home and logout links\r\n"
                            + "\r\n"
                            + "var waitForCancel = true; // wait for cancelOnBCT() to come back\r\n"
                            + "\r\n"
                            + "var showWarningUponClosing = true; \r\n"
                            + "\r\n"
                            + "// if no logout page defined, don't show logout link and warning message\r\n"
                            + "if (top.logout_page == '') \r\n"
                            + "   showWarningUponClosing = false;\r\n"
                            + "\r\n"
                            + "\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: set/replace last item in the bread crumb trail (BCT)\r\n"
                            + "//**     txt  - name appear in the BCT\r\n"
                            + "//**     link - URL\r\n"
                            + "//**     parameters (optional) - javascript object, if used, a form will be \r\n"
                            + "//**           dynamically generated and data will be submitted using form \r\n"
                            + "//**           (for NL strings parameters)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function setbct(txt, link, parameters) {\r\n"
                            + "\tif (counter < 2)  // make sure don't overwrite home and logout\r\n"
                            + "\t\tcounter = 2;\r\n"
                            + "\ttrail[counter] = new Object();\r\n"
                            + "\ttrail[counter].name = txt;\r\n"
                            + "\ttrail[counter].location = link;\r\n"
                            + "\ttrail[counter].action = \"\"; // may need this later.\r\n"
                            + "\ttrail[counter].model = new Object();\r\n"
                            + "\ttrail[counter].parameters = parameters;\r\n"
                            + "\ttrail[counter].hidden = false;\r\n"
                            + "\r\n"
                            + "\ttop.showContent(trail[counter].location, trail[counter].parameters);\r\n"
                            + "\tshowbct();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: reload the last item in the bread crumb trail (BCT)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function loadbct() {\r\n"
                            + "\ttop.showContent(trail[counter].location, trail[counter].parameters);\r\n"
                            + "\tshowbct();\r\n" + "}\t\r\n" + "\r\n" + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: append an item in the bread crumb trail (BCT)\r\n"
                            + "//**     txt  - name appear in the BCT\r\n"
                            + "//**     link - URL\r\n"
                            + "//**     parameters (optional) - javascript object, if used, a form will be \r\n"
                            + "//**           dynamically generated and data will be submitted using form \r\n"
                            + "//**           (for NL strings parameters)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function addbct(txt, link, parameters) {\r\n"
                            + "\tif (txt == trail[counter].name) // duplicate of last item\r\n"
                            + "\t\treturn;\r\n"
                            + "\tcounter++;\r\n"
                            + "\tsetbct(txt, link, parameters);\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: remove the last item in the bread crumb trail (BCT)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function removebct() {\r\n"
                            + "\tif (counter > 1)\r\n"
                            + "\t\tcounter--;\r\n"
                            + "\tshowbct();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: go back _stepsBack_ steps in BCT \r\n"
                            + "//**           (model will be auto restored if going back to notebook/wizard/dialog)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function goBack(stepsBack) {\r\n"
                            + "   if (stepsBack == null) {\r\n"
                            + "      i = 1;\r\n"
                            + "      // alert(\"default is one step back\");\r\n"
                            + "   } else\r\n"
                            + "      i = stepsBack;\r\n"
                            + "\r\n"
                            + "\tif (counter - i <= 0)\t// cannot go back anymore (have to keep logout and home state)\r\n"
                            + "\t\treturn;\r\n"
                            + "\r\n"
                            + "\tcounter -= i;\r\n"
                            + "\ttop.showContent(trail[counter].location, trail[counter].parameters);\r\n"
                            + "\tshowbct();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: reset BCT to be initial state, ie \"LOGOUT - HOME\"\r\n"
                            + "//***************************************************************************\r\n"
                            + "function resetBCT() {\r\n"
                            + "\tcounter = 1;\r\n"
                            + "\tshowbct();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: wait to close the ui center until main frame finished loading,\r\n"
                            + "//**           used when user chooses to logout, have to wait for the logout \r\n"
                            + "//**           command to finish executing\r\n"
                            + "//***************************************************************************\r\n"
                            + "function waitToClose() {\r\n"
                            + "\tif (top.mccmain.document.readyState == \"complete\") {\r\n"
                            + "      showWarningUponClosing=false;\r\n"
                            + "\t\ttop.close();\r\n"
                            + "\t} else {\r\n"
                            + "\t\twindow.setTimeout(waitToClose, 500);\r\n"
                            + "\t\tshowProgressIndicator(true);\r\n"
                            + "\t}\r\n"
                            + "\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: wait before showing link until the _waitForCancel_\r\n"
                            + "//**           is set to false by user's page. (no pause/sleep functions \r\n"
                            + "//**           available in javascript)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function waitForCancelBack(i) {\r\n"
                            + "\r\n"
                            + "\tif (waitForCancel) {\r\n"
                            + "\t    window.setTimeout(\"waitForCancelBack(\" + i + \")\", 500);\r\n"
                            + "\t\treturn;\r\n"
                            + "\t}\r\n"
                            + "\r\n"
                            + "   showLink(i);\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: open URL of item _i_ of BCT in the mccmain frame\r\n"
                            + "//**           check and execute user page's cancelOnBCT first, \r\n"
                            + "//**           show warning message if inside notebook/wizard\r\n"
                            + "//***************************************************************************\r\n"
                            + "function openLink(i) {\r\n"
                            + "\tif (i == 0) { // logout\r\n"
                            + "\t\t// if (!parent.confirmDialog(top.confirm_message2))\r\n"
                            + "\t\t//\treturn;\r\n"
                            + "\r\n"
                            + "\t\t// run logout command here\r\n"
                            + "\t\ttop.mccmain.location = trail[0].location;\r\n"
                            + "\t\twaitToClose();\r\n"
                            + "\t\treturn;\r\n"
                            + "\t}\r\n"
                            + "\r\n"
                            + "   // check and execute content page's cancelOnBCT function if any (so that developer can put any cleanup tasks there)\r\n"
                            + "   if (top.mccmain.mcccontent.cancelOnBCT) {\r\n"
                            + "      top.mccmain.mcccontent.cancelOnBCT();\r\n"
                            + "      showProgressIndicator(true);\r\n"
                            + "      window.setTimeout(\"waitForCancelBack(\" + i + \")\", 500)\r\n"
                            + "      return;\r\n"
                            + "   }\r\n"
                            + "   else if (top.needWarning())\r\n"
                            + "\t\tif (!parent.confirmDialog(top.confirm_message))\r\n"
                            + "\t\t\treturn;\r\n"
                            + "\r\n"
                            + "   showLink(i);\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: open URL of item _i_ of BCT in the mccmain frame\r\n"
                            + "//***************************************************************************\r\n"
                            + "function showLink(i) {\r\n"
                            + "\t\ttop.showContent(trail[i].location, trail[i].parameters);\r\n"
                            + "\r\n"
                            + "\tcounter = i; \r\n"
                            + "\tshowbct();\r\n"
                            + "\teval(trail[i].action);\r\n"
                            + "\twaitForCancel = true;\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: update BCT text\r\n"
                            + "//***************************************************************************\r\n"
                            + "function showbct() {\r\n"
                            + "\r\n"
                            + "\t// reset bct item hidden attribute\r\n"
                            + "\tfor (i = fixItems; i <= counter; i++) {\r\n"
                            + "\t\ttrail[i].hidden = false;\r\n"
                            + "\t}\t\t\t\t\t\r\n"
                            + "\t  \r\n"
                            + "\tdrawbct();\r\n"
                            + "}\t\t\t   \r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: adjust BCT text to fit in the area, avoid text overflow\r\n"
                            + "//***************************************************************************\r\n"
                            + "function adjustbct() {\r\n"
                            + "\r\n"
                            + "\tvar frameHeight = this.frameElement.height;\r\n"
                            + "\r\n"
                            + "\t// if text overflow in bct area, hide the left most item and refresh bct string\r\n"
                            + "\tif (bct.clientHeight\t> frameHeight && counter > fixItems + 1)\r\n"
                            + "\t\tfor (i = fixItems; i < counter; i++)\r\n"
                            + "\t\t\tif (!trail[i].hidden) {\r\n"
                            + "\t\t\t\ttrail[i].hidden = true;\r\n"
                            + "\t\t\t\tdrawbct();\r\n"
                            + "\t\t\t}\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: writes bct text\r\n"
                            + "//***************************************************************************\r\n"
                            + "function drawbct() {\r\n"
                            + "\tvar s = \"\"; //temp string\r\n"
                            + "\tfor (i = 0; i < counter; i++) {\r\n"
                            + "\r\n"
                            + "      // don't display logout link if no logout page defined\r\n"
                            + "      if (top.logout_page == '' && i == 0)\r\n"
                            + "         continue;\r\n"
                            + "\r\n"
                            + "      // use \"...\" for hidden items\r\n"
                            + "\t\tif (!trail[i].hidden)\r\n"
                            + "\t\t\ts = s + \"<a href='javascript:onClick=openLink(\" + i + \")' class='breadcrumb'>\" + trail[i].name + \"&nbsp;></a>\";\r\n"
                            + "\t\telse if (!trail[i-1].hidden)\r\n"
                            + "\t\t\ts = s + \"<a class='breadcrumb'>...&nbsp;>&nbsp;</a>\";\r\n"
                            + "\t}\t\t\t\t\t\r\n"
                            + "\t\t  \r\n"
                            + "   bct.innerHTML = s + trail[counter].name;\r\n"
                            + "\r\n"
                            + "\tadjustbct();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: show/hide progress indicator\r\n"
                            + "//***************************************************************************\r\n"
                            + "function showProgressIndicator(flag) {\r\n"
                            + "\tif (flag) {\r\n"
                            + "\t\tthis.loadingImg.style.visibility = \"visible\";\r\n"
                            + "\t\tthis.loadingImg.style.width = 40;\r\n"
                            + "\t\tthis.loading.style.width = 40;\r\n"
                            + "//      top.mccmain.document.all.iframe1.style.cursor = 'wait';\r\n"
                            + "\t} else {\r\n"
                            + "\t\tthis.loadingImg.style.visibility = \"hidden\";\r\n"
                            + "\t\tthis.loadingImg.style.width = 0;\r\n"
                            + "\t\tthis.loading.style.width = 0;\r\n"
                            + "//      top.mccmain.document.all.iframe1.style.cursor = 'auto';\r\n"
                            + "\t}\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function dumpbct() {\r\n"
                            + "        for (i=1; i<trail.length; i++) {\r\n"
                            + "            alert(\"bct dump\\ncounter=\"+i+\"\\ntxt=\"+trail[i].name+\"\\nlink=\"+trail[i].location);\r\n"
                            + "        }\r\n" + "}\r\n" + "\r\n"
                            + "function setbcttxt(txt, bctindex) {\r\n"
                            + "        if (bctindex == null) {\r\n"
                            + "            bctindex = counter;\r\n"
                            + "        }        \r\n"
                            + "\tif (bctindex < 2 || bctindex > counter)  {\r\n"
                            + "\t    // make sure don't go out of bounds\r\n"
                            + "\t    return;\r\n"
                            + "\t}\t\r\n"
                            + "\tif (txt != null) {\r\n"
                            + "\t    trail[bctindex].name = txt;\r\n"
                            + "\t}\r\n"
                            + "\t\r\n"
                            + "\tshowbct();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function getbcttxt(bctindex) {\r\n"
                            + "        if (bctindex == null) {\r\n"
                            + "            bctindex = counter;\r\n"
                            + "        }   \r\n"
                            + "\tif (bctindex < 2 || bctindex > counter)  {\r\n"
                            + "\t    // make sure don't go out of bounds\r\n"
                            + "\t    return \"\";\r\n"
                            + "\t}\r\n"
                            + "        else {\r\n"
                            + "            return trail[bctindex].name;\r\n"
                            + "        }\r\n"
                            + "}        \r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: save data to BCT's model object (each item in BCT has its own)\r\n"
                            + "//**     slotName - name\r\n"
                            + "//**     model    - value\r\n"
                            + "//***************************************************************************\r\n"
                            + "function saveData(model, slotName) {\r\n"
                            + "\tif (counter < 2)  // make sure don't overwrite home and logout\r\n"
                            + "\t\treturn; \r\n"
                            + "\ttrail[counter].model[slotName] = model;\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: get data back from BCT's model object\r\n"
                            + "//**     slotName  - name\r\n"
                            + "//**     stepsBack - default is 0 (current item)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function getData(slotName,stepsBack) \r\n"
                            + "{\r\n"
                            + "    if (stepsBack == null)\r\n"
                            + "    {\r\n"
                            + "        stepsBack = 0;\r\n"
                            + "    }\r\n"
                            + "\r\n"
                            + "\tif (counter-stepsBack < 2)  // home and logout\r\n"
                            + "\t\treturn null; \r\n"
                            + "\tif (slotName == \"model\" && trail[counter-stepsBack].model[slotName] == null)\r\n"
                            + "\t\treturn (new Object());\r\n"
                            + "\treturn trail[counter-stepsBack].model[slotName];\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: set the returning panel name during wizard chaining\r\n"
                            + "//***************************************************************************\r\n"
                            + "function setReturningPanel(panelName) {\r\n"
                            + "\tvar index = trail[counter].location.indexOf(\"startingPage=\");\r\n"
                            + "\tif (index >= 0) { // replacing starting page\r\n"
                            + "\t\tvar firstPart = trail[counter].location.substring(0, index + 13); // \"startingPage=\".length() == 13\r\n"
                            + "\t\tvar lastPart = trail[counter].location.substring(index);\r\n"
                            + "\t\tvar lastIndex = lastPart.indexOf(\"&\");\t\r\n"
                            + "\t\tif(lastIndex > 0) lastPart = lastPart.substring(lastIndex); // there is any other parameters\r\n"
                            + "\t\telse lastPart = \"\";\t\t\t\t\t    // nothing left\r\n"
                            + "\t\ttrail[counter].location = firstPart + panelName + lastPart; // the starting page replaced\r\n"
                            + "\t} else if (trail[counter].location.indexOf(\"?\") > 0) // adding starting page as additional parameter\r\n"
                            + "\t\ttrail[counter].location = trail[counter].location + \"&startingPage=\" + panelName;\r\n"
                            + "\telse \t// starting page is the first paramter\r\n"
                            + "\t\ttrail[counter].location = trail[counter].location + \"?startingPage=\" + panelName;\r\n"
                            + "}\r\n"
                            + "\t\t\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: save data in back item's model object\r\n"
                            + "//**     slotName - name\r\n"
                            + "//**     model    - value\r\n"
                            + "//**     stepsBack - default is 1 (previous item)\r\n"
                            + "//***************************************************************************\r\n"
                            + "function sendBackData(data, slotName,stepsBack) {\r\n"
                            + "\tif (stepsBack == null)\r\n"
                            + "       {\r\n"
                            + "      \t  stepsBack = 1;\r\n"
                            + "       }\r\n"
                            + "\tif (counter <= 2)\r\n"
                            + "\t\treturn;\r\n"
                            + "\ttrail[counter-stepsBack].model[slotName] = data;\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: show storeLanguageSelection page in content frame\r\n"
                            + "//***************************************************************************\r\n"
                            + "function selectStore() {\r\n"
                            + "\tif (top.choose_store_link == \"\" || top.choose_store_link == null)\r\n"
                            + "\t\treturn;\r\n"
                            + "\r\n"
                            + "\tif (top.needWarning())\r\n"
                            + "\t\tif (!parent.confirmDialog(top.confirm_message))\r\n"
                            + "\t\t\treturn;\r\n"
                            + "\r\n"
                            + "\ttop.resetBCT();\r\n"
                            + "   showWarningUponClosing = false;\r\n"
                            + "\ttop.showContent(top.choose_store_link);\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "//***************************************************************************\r\n"
                            + "//** Function: write/update title in banner frame\r\n"
                            + "//***************************************************************************\r\n"
                            + "function writeBannerTitle(t) {\r\n"
                            + "\tvar s = \"\";\r\n"
                            + "\r\n"
                            + "\tif (t == \"\" || t == null || t == \"undefined\") {\t// no banner title defined, use fulfillment center name, store name and language as default\r\n"
                            + "      if (top.ffmName != \"\")  // fulfillment center name\r\n"
                            + "         s = top.ffmName + \"&nbsp;-&nbsp;\";\r\n"
                            + "\t\ts = s + top.store_name;\r\n"
                            + "\t\ts = s + \"&nbsp;-&nbsp;\";\r\n"
                            + "\t\ts = s + top.language;\r\n"
                            + "\t\tstoreName.innerHTML = s;\r\n"
                            + "\t} else \r\n"
                            + "\t\tstoreName.innerHTML = t;\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "</script>\r\n"
                            + "\r\n"
                            + "</head>\r\n"
                            + "\r\n"
                            + "<body onmouseover='if (top.defined(top.mccmain) && top.defined(top.mccmain.hideall)) top.mccmain.hideall()' style='margin: 0 0 0 0'>\r\n"
                            + "<TABLE class=\"banner\">\r\n" + "\t<TR>\r\n" + "\t<script>\r\n"
                            + "\t\tdocument.write('<TD WIDTH=\"27\"><a href=\"javascript:selectStore()\"><img src=\"');\r\n"
                            + "\t\tdocument.write(top.store_image);\r\n"
                            + "\t\tdocument.writeln('\" width=\"27\" height=\"30\" border=\"0\" alt=\"' + top.store_img_alt + '\"></TD>');\r\n"
                            + "\t</script>\r\n"
                            + "\t\t<TD CLASS=\"store\" ID=\"storeName\">&nbsp;</TD>\r\n"
                            + "\t\t<TD WIDTH=48><img src=\"/wcs/images/tools/mcc/tab.gif\" width=\"48\" height=\"30\" border=\"0\" alt=\"\"></TD>\r\n"
                            + "\t\t<TD class=\"breadcrumb\" ID=\"bct\"></TD>\r\n" + "\t\t<TD ID=loading> \r\n"
                            + "\t <script>\r\n"
                            + "\t\tdocument.write(\"<img name=loadingImg src='/wcs/images/tools/mcc/progress.gif' align=right style='visibility:hidden; width=0' \");\r\n"
                            + "\t\tdocument.writeln(\"alt='\" + top.indicator_img_alt + \"' >\");\r\n" + "\t </script>\r\n"
                            + "\t \t</TD>\r\n" + "\t</TR>\r\n" + "</TABLE>\r\n" + "\r\n" + "\r\n" + "<script>\r\n"
                            + "writeBannerTitle(top.banner_title);\r\n" + "resetBCT();\r\n"
                            + "window.onresize=showbct;\r\n" + "</script>\r\n" + "\r\n" + "</body>\r\n" + "</html>\r\n");
        } catch (Throwable t) {
            // Clearing drops the partial page so the error output does not follow half a banner.
            // The size check skips the call for an unbuffered writer, but this page asked for 8192
            // bytes.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                _jspx_out.clearBuffer();
            // handlePageException is reached through the page context, which exists only if
            // getPageContext succeeded.
            if (_jspx_page_context != null) {
                // Hands the throwable to the page context, which decides how the failure is
                // reported to the container.
                _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs after success and failure alike. Popping releases the tag handlers in the
            // reverse of the order they were pushed.
            while (!_jspx_push_writer_stack.empty()) {
                ((Tag) _jspx_push_writer_stack.pop()).release();
            }
            // Returns the page context, and with it the buffered writer, to the factory that
            // created it. This is skipped only when the factory itself was never obtained.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
}
