/*
 * Renders a locale-aware HTML panel where a user picks account sizes for a segment: a
 * "doNotUse"/"oneOf" radio pair and a group of "accountSizeValues" checkboxes. The request's
 * CommandContext gives the locale, which selects the text table "segmentation.resources". The
 * "OrgEntity" property table, when it is not empty, supplies the checkbox options instead. The
 * page's script moves the selections to and from a "segmentDetails" object held by the parent
 * frame, and disables the checkboxes while "doNotUse" is chosen. _jspService runs a one-time init,
 * writes the page through the page context's writer, and always releases that context at the end.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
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

public class _AccountSizePanel extends HttpJspBase {


	// Builds one checkbox per row of the entry's "Options" table (value, label); returns what was built so far on any error.
	private String generateValueCheckBoxes(Hashtable resources,Hashtable properties, String inputName, String property)
	 {
		// Starts empty and grows by concatenation, so a missing property gives "" and the page
		// shows no checkboxes.
		String results = "";

		try { 
			// A property absent from the table gives a null entry, so entry.get throws; the catch
			// below then returns "".
			Hashtable entry  = (Hashtable)properties.get(property);
			String[][] options = (String[][])entry.get("Options");

			// Each row is read as {value, label}. For example, {{"S","Small"}} yields an INPUT
			// named inputName with VALUE="S", followed by the text Small and a BR.
			for (int i=0; i<options.length; i++)
			{
				results += "<INPUT NAME=\"" + inputName + "\" TYPE=\"CHECKBOX\" VALUE=\"" + options[i][0] + "\">\n" + options[i][1] + "\n" + "</INPUT><BR>\n";
			}
		   
		} catch (Exception e) { } 

		return results;
	}

  /**
   * Static, so it is shared by every instance; it is tested again inside the lock so that
   * _jspx_init runs only once.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx_resourceStack = new Stack();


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
      // Asks for a session, an 8192-character output buffer and auto-flush, with an empty error
      // page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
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

response.setContentType("text/html;charset=UTF-8");

// The request must carry a "CommandContext" attribute; without one, getLocale throws and the catch
// block handles it.
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
Locale locale = commandContext.getLocale();

Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

// Activating the bean loads the "OrgEntity" property file, whose table decides the checkbox source
// below.
ResourceBundleDataBean orgentity = new ResourceBundleDataBean();
orgentity.setPropertyFileName("OrgEntity");
DataBeanManager.activate(orgentity, request);
Hashtable entry = (Hashtable)orgentity.getPropertyHashtable();  

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(locale) );
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print( resources.get("accountSizePanelTitle") );
      // In the emitted script, disableDivisions disables the checkbox group exactly when the
      // selected radio value is "doNotUse".
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var disableValue = getRadioValue(");
      out.print( "accountSizeOp");
      out.write(") == \"");
      out.print( "doNotUse");
      out.write("\";\r\n    disableGroup(");
      out.print( "accountSizeValues");
      // loadPanelData copies the saved radio value and checkbox values from the parent's
      // "segmentDetails" object, reapplies the disabling, focuses the first radio and then tells
      // the parent that the frame has loaded.
      out.write(", disableValue);\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails");
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print( "accountSizeOp");
      out.write(", o.");
      out.print( "accountSizeOp");
      out.write(");\r\n        loadCheckBoxValues(");
      out.print( "accountSizeValues");
      out.write(", o.");
      out.print( "accountSizeValues");
      out.write(");\r\n       }\r\n     }\r\n    disableDivisions();\r\n    ");
      out.print( "accountSizeOp");
      // savePanelData writes the current radio value and checked box values back into the same
      // "segmentDetails" object, under the same names.
      out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails");
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print( "accountSizeOp");
      out.write(" = getRadioValue(");
      out.print( "accountSizeOp");
      out.write(");\r\n        o.");
      out.print( "accountSizeValues");
      out.write(" = getCheckBoxValues(");
      out.print( "accountSizeValues");
      out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print( resources.get("accountSizePanelTitle") );
      out.write("</H1>\r\n\r\n<P>");
      out.print( resources.get("accountSizePanelPrompt") );
      // The action is "javascript:", so submitting the form does not leave the page; the data
      // reaches the parent only through savePanelData.
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountSizeOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "doNotUse");
      // "doNotUse" starts checked, so unless loadPanelData restores another value, the onload
      // disabling leaves the checkboxes greyed out.
      out.write("\" ONCLICK=\"disableDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("doNotUseAccountSize") );
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountSizeOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "oneOf");
      out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print( resources.get("accountSizeOneOf") );
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n<DIV style=\"margin-left: 20\">\r\n\r\n");
// A null or empty OrgEntity table makes the page fall back to the segmentation resources.
if (entry==null || entry.size()==0) {
      out.write("\r\n");
      // With no OrgEntity properties, the options come from the segmentation resources under the
      // key "accountSize"; the same table is passed as both resources and properties.
      out.print( generateValueCheckBoxes(resources, resources, "accountSizeValues", "accountSize") );
      out.write("\r\n");
} else {
      out.write("\r\n");
      // Options come from the "orgEntitySize" entry of the OrgEntity properties; if that key is
      // missing, no checkboxes are written.
      out.print( generateValueCheckBoxes(resources, entry, "accountSizeValues", "orgEntitySize") );
      out.write("\r\n");
}
      out.write("\r\n\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context handles the exception; a null page context means it failed before the
      // context was obtained.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Each tag handler on the stack is released before the page context is given back to the
      // factory.
      while (!_jspx_resourceStack.empty())
        ((Tag)_jspx_resourceStack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
