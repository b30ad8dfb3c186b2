/*
 * Renders the marital-status panel of a segmentation notebook as HTML. The panel has two radio
 * buttons, one to ignore marital status and one to match any of the statuses ticked below.
 * _jspService looks up localized labels (rsg) and store property values (srg), then writes markup
 * and client scripts. It calls generateValueCheckBoxes to turn srg's option table into checkboxes.
 * The scripts copy the radio and checkbox choices to and from a "segmentDetails" object held by
 * the parent frame. Any failure clears buffered output and goes to the page context's exception
 * handling, and the page context is released in every case.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _MaritalStatusPanel extends HttpJspBase {


public _MaritalStatusPanel( ) {
}

/**
 * Static flag tested in _jspService so that _jspx_init runs before the first request is served.
 * Once set it stays true for the class.
 */
private static boolean _jspx_inited = false;

/**
 * Has no body, so the one-time step in _jspService only sets the flag.
 */
public final void _jspx_init() throws JspException {
}

  /**
   * Builds one CHECKBOX named id for each row of srg[key].get("Options"), a String[][] whose rows
   * hold {value, label}. For example, rows {{"S","Single"},{"M","Married"}} with id
   * "maritalStatusValues" give two inputs, VALUE="S" labelled Single, then VALUE="M" labelled
   * Married, each followed by a BR.
   */
  private String generateValueCheckBoxes(Hashtable rsg, Hashtable srg,
                                         String id, String key) {
    // Starts empty, so a missing key or option table returns "" and the panel shows no checkboxes.
    String html = "";

    // Any exception ends the loop, and the HTML built up to that point is returned. A row with
    // fewer than two entries therefore cuts the list off at that row.
    try {
      Hashtable h = (Hashtable) srg.get(key);
      String[][] s = (String[][]) h.get("Options");

      for (int i = 0; i < s.length; i++) {
        // Index 0 becomes the submitted VALUE and index 1 the visible text. The strings are
        // inserted without escaping.
        html += "<INPUT NAME=\"" + id + "\" TYPE=\"CHECKBOX\" VALUE=\"" +
                s[i][0] + "\">\n" +
                s[i][1] + "\n" +
                "</INPUT><BR>\n";
      }
    } catch (Exception exception) {
    }

    return html;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;
    JspWriter out = null;

    // Tags pushed here are released in the finally block. Nothing in this page pushes onto it, so
    // that loop ends at once.
    Stack _jspx_iFrameStack = new Stack();

    try {
      // Double-checked test: only the first thread to take the lock runs _jspx_init. Later
      // requests skip the synchronized block.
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
      // No error page URL, a session is used, an 8192-byte buffer, and auto-flush on.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      _jspx_page_context.getServletContext();
      _jspx_page_context.getServletConfig();
      _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // Declares UTF-8 for the response, replacing the ISO-8859-1 type set before the page context
      // was created.
      response.setContentType("text/html;charset=UTF-8");
      CommandContext cmdContext;
      // The caller must have stored a CommandContext under this attribute. If it is absent,
      // getLocale throws and the catch block hands the error to handlePageException.
      cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = cmdContext.getLocale();
      // Localized titles, prompts and radio labels, all keyed by name.
      Hashtable rsg = (Hashtable) ResourceDirectory.lookup("segmentation.resources", jLocale);

      // Get current values from Store
      ResourceBundleDataBean db = new ResourceBundleDataBean();
      // Store property values from the "UserRegistration" bundle. Its "maritalStatus" entry
      // supplies the checkbox options.
      db.setPropertyFileName("UserRegistration");
      DataBeanManager.activate(db, request);
      Hashtable srg = db.getPropertyHashtable();

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(rsg.get("maritalStatusPanelTitle"));
      // disableDivisions greys out the maritalStatusValues checkboxes whenever the selected radio
      // value is "doNotUse".
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var disableValue = getRadioValue(");
      out.print("maritalStatusOp");
      out.write(") == \"");
      out.print("doNotUse");
      out.write("\";\r\n    disableGroup(");
      out.print("maritalStatusValues");
      // loadPanelData restores saved choices from the parent's segmentDetails object when one
      // exists. It then applies disableDivisions, focuses the first radio button and reports the
      // frame as loaded.
      out.write(", disableValue);\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print("segmentDetails");
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print("maritalStatusOp");
      out.write(", o.");
      out.print("maritalStatusOp");
      out.write(");\r\n        loadCheckBoxValues(");
      out.print("maritalStatusValues");
      out.write(", o.");
      out.print("maritalStatusValues");
      out.write(");\r\n       }\r\n     }\r\n    disableDivisions();\r\n    ");
      out.print("maritalStatusOp");
      // savePanelData writes the current radio value and ticked checkbox values back onto
      // segmentDetails. The field names printed here must match the form's input names.
      out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print("segmentDetails");
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print("maritalStatusOp");
      out.write(" = getRadioValue(");
      out.print("maritalStatusOp");
      out.write(");\r\n        o.");
      out.print("maritalStatusValues");
      out.write(" = getCheckBoxValues(");
      out.print("maritalStatusValues");
      out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print(rsg.get("maritalStatusPanelTitle"));
      out.write("</H1>\r\n\r\n<P>");
      out.print(rsg.get("maritalStatusPanelPrompt"));
      // ACTION "javascript:" keeps the form from navigating. Data leaves the panel only through
      // savePanelData.
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("maritalStatusOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("doNotUse");
      // "doNotUse" is checked by default, so when nothing is saved, the checkboxes start disabled.
      out.write("\" ONCLICK=\"disableDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(rsg.get("doNotUseMaritalStatus"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("maritalStatusOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("oneOf");
      out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(rsg.get("maritalStatusOneOf"));
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n<DIV style=\"margin-left: 20\">\r\n\r\n");
      // The group name must be "maritalStatusValues" so the script calls above can find these
      // checkboxes.
      out.print(generateValueCheckBoxes(rsg, srg, "maritalStatusValues", "maritalStatus"));
      out.write("\r\n\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Discards buffered partial HTML so that the exception output is not mixed into a
      // half-written page.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    } finally {
      while (!_jspx_iFrameStack.empty())
      ((Tag) _jspx_iFrameStack.pop()).release();
      // Returns the page context to the factory. The null check covers failures that occur before
      // the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
