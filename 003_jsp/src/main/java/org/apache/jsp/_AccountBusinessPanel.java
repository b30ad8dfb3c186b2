/*
 * Renders an HTML panel where the user chooses whether a segment ignores account business types or
 * matches one of several ticked types. _jspService takes the locale from the request's
 * CommandContext attribute and loads localized strings for it. It activates a resource bundle bean
 * over the "OrgEntity" properties and then writes the page markup and its script.
 * generateValueCheckBoxes builds the checkbox markup from the "businessType" entry of that
 * property table, or from the strings table's "accountBusiness" entry when the property table is
 * null or empty. The page's script copies the radio and checkbox values to and from a
 * "segmentDetails" object held by the parent frame.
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

public class _AccountBusinessPanel extends HttpJspBase {


/**
 * Looks up propertyName in OrgEntityHashTable and appends one checkbox per option row, with column
 * 0 as the submitted VALUE and column 1 as the visible label. For example, Options
 * {{"R","Retail"}} and prefix "accountBusinesses" yield one INPUT with VALUE="R" followed by the
 * text Retail. The resources argument is not read.
 */
private String generateValueCheckBoxes(Hashtable resources, Hashtable OrgEntityHashTable, String namePrefix, String propertyName) {
  String panelHTML = "";

  String availableValues[][];
  // Missing or malformed options yield whatever was built so far.
  try {
    // The entry must itself be a Hashtable; a null or differently typed entry throws here and
    // leaves the result empty.
    Hashtable subHashTable = (Hashtable) OrgEntityHashTable.get(propertyName);
    availableValues = (String[][]) subHashTable.get("Options");

    // An empty Options array skips the loop and returns an empty string.
    for (int i = 0; i < availableValues.length; i++) {
      panelHTML = panelHTML +
       "<INPUT NAME=\"" + namePrefix + "\" TYPE=\"CHECKBOX\" VALUE=\"" + availableValues[i][0] + "\">\n" +
       availableValues[i][1] + "\n" +
       "</INPUT><BR>\n";
    }
  } catch (Exception e) {
    return panelHTML;
  }
  return panelHTML;
}

  /**
   * A static flag shared by all instances, so _jspx_init runs once per loaded class rather than
   * once per request.
   */
  private static boolean _jspx_inited = false;
  

    public final void _jspx_init()
        throws JspException
    {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
	
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;
	Stack _jspx_tagstack = new Stack();
    javax.servlet.ServletConfig config = null;
    javax.servlet.ServletContext application = null;


	try {
	    // The flag is tested again inside the lock so that two requests arriving together cannot
	    // both run the init.
	    if(!_jspx_inited){ synchronized(this){ if(!_jspx_inited){_jspx_init(); _jspx_inited= true;} }}
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=ISO-8859-1");
	    // Requests a session-enabled page context with an 8192-character buffer that flushes
	    // automatically.
	    pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
	    
		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		// Called for its side effect of joining or creating the session; the return value is not
		// kept.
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
// Asks for UTF-8 in place of the ISO-8859-1 type set above; only header comments have been written
// to the buffered writer so far.
response.setContentType("text/html;charset=UTF-8");


  final String MODULE_NAME                 = "segmentation.resources";


  // The CommandContext attribute must be present, otherwise this throws and the outer catch passes
  // the error to handlePageException.
  Locale localeObj = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

  Hashtable _strings = (Hashtable)ResourceDirectory.lookup(MODULE_NAME, localeObj);


  ResourceBundleDataBean businessTypesBean = new ResourceBundleDataBean();
  businessTypesBean.setPropertyFileName("OrgEntity");
  // Activation must come before getPropertyHashtable, which reads the properties that activation
  // loaded.
  DataBeanManager.activate(businessTypesBean, request);
  Hashtable businessTypesHashTable = businessTypesBean.getPropertyHashtable();

	    out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
	    out.print(UIUtil.getCSSFile(localeObj));
	    out.write("\" type=\"text/css\">\r\n<TITLE>");
	    out.print(_strings.get("accountBusinessPanelTitle"));
	    // The emitted disableDivisions disables the checkbox group whenever the selected radio
	    // value is "doNotUse".
	    out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var disableValue = getRadioValue(");
	    out.print("accountBusinessOp");
	    out.write(") == \"");
	    out.print("doNotUse");
	    out.write("\";\r\n    disableGroup(");
	    out.print("accountBusinesses");
	    // The emitted loadPanelData restores saved values, then calls disableDivisions so the
	    // checkboxes match the restored radio, then focuses the first radio and tells the parent
	    // the frame has loaded.
	    out.write(", disableValue);\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
	    out.print("segmentDetails");
	    out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
	    out.print("accountBusinessOp");
	    out.write(", o.");
	    out.print("accountBusinessOp");
	    out.write(");\r\n        loadCheckBoxValues(");
	    out.print("accountBusinesses");
	    out.write(", o.");
	    out.print("accountBusinesses");
	    out.write(");\r\n       }\r\n     }\r\n    disableDivisions();\r\n    ");
	    out.print("accountBusinessOp");
	    // The emitted savePanelData writes the current radio value and checked boxes back onto the
	    // shared segmentDetails object.
	    out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
	    out.print("segmentDetails");
	    out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
	    out.print("accountBusinessOp");
	    out.write(" = getRadioValue(");
	    out.print("accountBusinessOp");
	    out.write(");\r\n        o.");
	    out.print("accountBusinesses");
	    out.write(" = getCheckBoxValues(");
	    out.print("accountBusinesses");
	    out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
	    out.print(_strings.get("accountBusinessPanelTitle"));
	    out.write("</H1>\r\n\r\n<P>");
	    out.print(_strings.get("accountBusinessPanelPrompt"));
	    // The form's action goes nowhere, so values leave the panel only through savePanelData.
	    out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
	    out.print("accountBusinessOp");
	    out.write("\" TYPE=\"RADIO\" VALUE=\"");
	    out.print("doNotUse");
	    // "doNotUse" is checked by default, so the checkboxes start disabled until loadPanelData
	    // restores another choice.
	    out.write("\" ONCLICK=\"disableDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
	    out.print(_strings.get("doNotUseAccountBusiness"));
	    out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
	    out.print("accountBusinessOp");
	    out.write("\" TYPE=\"RADIO\" VALUE=\"");
	    out.print("oneOf");
	    out.write("\" ONCLICK=\"disableDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
	    out.print(_strings.get("accountBusinessOneOf"));
	    out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n<DIV style=\"margin-left: 20\">\r\n\r\n");
// A null or empty property table falls through to the strings table as the option source.
if ((businessTypesHashTable != null) && (businessTypesHashTable.size() != 0)) {
	                out.write("\r\n");
	                // The prefix must equal the group name the script uses, or loadCheckBoxValues
	                // and getCheckBoxValues would not find the boxes.
	                out.print(generateValueCheckBoxes(_strings, businessTypesHashTable, "accountBusinesses", "businessType"));
	                out.write("\r\n");
} else {
	                out.write("\r\n");
	                // With no OrgEntity properties, options are read from the segmentation
	                // resource strings instead, looked up under the key "accountBusiness"
	                // in the same table that supplies the labels.
	                out.print(generateValueCheckBoxes(_strings, _strings,             "accountBusinesses", "accountBusiness"));
	                out.write("\r\n");
}
	    out.write("\r\n\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");

			} catch (Throwable t) {
				// Discards any partial page held in the buffer so the error output is not mixed
				// with it.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)  pageContext.handlePageException(t);
				return;
			}finally {
				while( !_jspx_tagstack.empty()) ((Tag)_jspx_tagstack.pop()).release();
				// Hands the page context back to the factory once the request is finished.
				if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
			}
	}
}
