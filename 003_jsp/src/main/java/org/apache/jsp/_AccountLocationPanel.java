/*
 * Serves an HTML panel where a user restricts a segment by account location: the location is
 * either not used, one of the chosen countries, or none of them. The service method looks up
 * localized strings for the request's locale, loads the country list through a data bean, and
 * writes that list into a script array. The page's script functions fill the two option lists from
 * a segmentDetails object held by the parent frame on load, copy the radio choice and chosen
 * country codes back to it on save, and move countries between the lists. All output goes through
 * one page context, obtained at the start and released in the finally block.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentCountriesDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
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

public class _AccountLocationPanel extends HttpJspBase {


    /**
     * Shared by every instance and request; it is set once the init hook has run, so later
     * requests skip the synchronized block.
     */
    private static boolean _jspx_inited = false;

	
    /**
     * Init hook with an empty body, called once before the first request is served.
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
	// Holds tag handlers to release in the finally block; it is created per request.
	Stack _jspx_tagStack = new Stack();

	try {
	    // Checks the flag once outside the lock and again inside, so a request that waits for the
	    // lock does not repeat the init call after another request has finished it.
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
	    // No error page URL, session required, an 8192-character buffer and autoflush on; the
	    // writer from this context is the one all later output uses.
	    pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

      out.write("<!--\r\n");
      out.write("//********************************************************************\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("//* Licensed Materials - Property of IBM\r\n");
      out.write("//*\r\n");
      out.write("//* 5724-A18\r\n");
      out.write("//*\r\n");
      out.write("//* (c) Copyright IBM Corp. 2000, 2002\r\n");
      out.write("//*\r\n");
      out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
      out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
      out.write("//*\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("-->\r\n");

// Base name of the resource bundle that supplies every title, prompt and button label on the page.
final String BUNDLE_NAME = "segmentation.resources";

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

   	response.setContentType("text/html;charset=UTF-8");
	// The command context must already be a request attribute; if it is missing, the cast yields
	// null and getLocale throws, which the catch block below hands to the page context.
	Locale __locale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
	// Localized strings keyed by name; a key missing from the table gives null, which out.print
	// writes as the text "null".
	Hashtable rbnb = (Hashtable) ResourceDirectory.lookup(BUNDLE_NAME, __locale);
	SegmentCountriesDataBean segmentCountriesBean = new SegmentCountriesDataBean();
	// The bean has to be activated against the request before getCountries can return data.
	DataBeanManager.activate(segmentCountriesBean, request);
	SegmentCountriesDataBean.Country countries[] = segmentCountriesBean.getCountries();

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<STYLE type='text/css'>\r\n.selectWidth {width: 320px;}\r\n</STYLE>\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(__locale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(rbnb.get("accountLocationPanelTitle"));
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nvar allCountries = new Array();\r\n\r\n");

// With no countries the script array stays empty, so both option lists on the page also start
// empty.
if( countries != null )
 {
  // Each country becomes one script object at the same index; for example i = 0 writes
  // allCountries[0] with its countryName and countryAbbr strings.
  for (int i = 0; i < countries.length; i++ )
   {

      out.write("\r\nallCountries[");
      out.print(i);
      out.write("] = new Object();\r\nallCountries[");
      out.print(i);
      out.write("].countryName = \"");
      out.print(countries[i].getName());
      out.write("\";\r\nallCountries[");
      out.print(i);
      out.write("].countryAbbr = \"");
      out.print(countries[i].getAbbr());
      out.write("\";\r\n");

   } // end of for loop
 }

      // disableDivisions reads the checked radio button and disables both lists and both move
      // buttons when it is doNotUse, enabling them for either of the other two choices.
      out.write("\r\n\r\nfunction disableDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountLocationOp" );
      out.write(");\r\n    disableItem(");
      out.print( "accountLocations" );
      out.write(", radioValue == \"");
      out.print( "doNotUse" );
      out.write("\");\r\n    disableItem(availableAccountLocations, radioValue == \"");
      out.print( "doNotUse" );
      out.write("\");\r\n    if (radioValue == \"");
      out.print( "doNotUse" );
      // loadPanelData runs only when the parent frame offers get; it restores the radio choice and
      // then sorts countries into the two lists.
      out.write("\")\r\n     {\r\n      removeFromSloshBucketButton.className = 'disabled';\r\n      addToSloshBucketButton.className = 'disabled';\r\n     }\r\n    else\r\n     {\r\n      removeFromSloshBucketButton.className = 'enabled';\r\n      addToSloshBucketButton.className = 'enabled';\r\n     }\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print( "accountLocationOp" );
      out.write(", o.");
      out.print( "accountLocationOp" );
      out.write(");\r\n        var values = o.");
      out.print( "accountLocations" );
      // Countries keep their array order in both lists; for example, with countries A, B, C and
      // saved codes C, A, the chosen list gets A then C and the available list gets B.
      out.write(";\r\n        var currentSelected = 0;\r\n        var currentAvailable = 0;\r\n        for (var i = 0; i < allCountries.length; i++)\r\n         {\r\n          var found = false;\r\n          for (var j = 0; j < values.length; j++)\r\n           {\r\n            if (allCountries[i].countryAbbr == values[j])\r\n             {\r\n              ");
      out.print( "accountLocations" );
      out.write(".options[currentSelected] = new Option(allCountries[i].countryName, allCountries[i].countryAbbr);\r\n              currentSelected++;\r\n              found = true;\r\n              break;\r\n             }\r\n           }\r\n          if (!found)\r\n           {\r\n            availableAccountLocations.options[currentAvailable] = new Option(allCountries[i].countryName, allCountries[i].countryAbbr);\r\n            currentAvailable++;\r\n           }\r\n         }\r\n       }\r\n      initializeSloshBuckets(");
      out.print( "accountLocations" );
      // The lists are initialized even when no saved object exists, and the focus and loaded-flag
      // steps run whether or not the parent offers get.
      out.write(",\r\n                             removeFromSloshBucketButton,\r\n                             availableAccountLocations,\r\n                             addToSloshBucketButton);\r\n     }\r\n    disableDivisions();\r\n    ");
      out.print( "accountLocationOp" );
      // savePanelData writes back the radio value and the value of every option in the chosen
      // list, not only the highlighted ones, replacing the saved array.
      out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print( "segmentDetails" );
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print( "accountLocationOp" );
      out.write(" = getRadioValue(");
      out.print( "accountLocationOp" );
      out.write(");\r\n        var values = new Array();\r\n        for (var i = 0; i < ");
      out.print( "accountLocations" );
      out.write(".length; i++)\r\n         {\r\n          values[i] = ");
      out.print( "accountLocations" );
      out.write(".options[i].value;\r\n         }\r\n        o.");
      out.print( "accountLocations" );
      // Adding does nothing while doNotUse is checked; otherwise the highlighted available
      // countries are moved across and the button states are refreshed.
      out.write(" = values;\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\nfunction addToSelectedAccountLocations()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountLocationOp" );
      out.write(");\r\n    if (radioValue != \"");
      out.print( "doNotUse" );
      out.write("\")\r\n     {\r\n      move(availableAccountLocations, ");
      out.print( "accountLocations" );
      out.write(");\r\n      updateSloshBuckets(");
      out.print( "accountLocations" );
      // Removing mirrors adding, with the two lists and the two buttons passed in swapped order.
      out.write(",\r\n                         addToSloshBucketButton,\r\n                         availableAccountLocations,\r\n                         removeFromSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\nfunction removeFromSelectedAccountLocations()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print( "accountLocationOp" );
      out.write(");\r\n    if (radioValue != \"");
      out.print( "doNotUse" );
      out.write("\")\r\n     {\r\n      move(");
      out.print( "accountLocations" );
      out.write(", availableAccountLocations);\r\n      updateSloshBuckets(");
      out.print( "accountLocations" );
      // The body's onload handler calls loadPanelData, so the lists are filled only after the form
      // elements exist.
      out.write(",\r\n                         removeFromSloshBucketButton,\r\n                         availableAccountLocations,\r\n                         addToSloshBucketButton);\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print(rbnb.get("accountLocationPanelTitle"));
      out.write("</H1>\r\n\r\n<P>");
      out.print(rbnb.get("accountLocationPanelPrompt"));
      // The form's action is an empty script URL, so it never posts; the values reach the parent
      // only through savePanelData.
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountLocationOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "doNotUse" );
      // doNotUse is checked by default and stays the choice when no saved radio value is loaded.
      out.write("\" ONCLICK=\"disableDivisions()\" CHECKED>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(rbnb.get("doNotUseAccountLocation"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountLocationOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "oneOf" );
      out.write("\" ONCLICK=\"disableDivisions()\">\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(rbnb.get("accountLocationOneOf"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print( "accountLocationOp" );
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print( "notOneOf" );
      out.write("\" ONCLICK=\"disableDivisions()\">\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(rbnb.get("accountLocationNotOneOf"));
      // Tab order runs from the chosen list (1) to the remove button (2), the available list (3)
      // and then the add button (4).
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE><BR>\r\n\r\n<TABLE border=0>\r\n <TR>\r\n  <TD width=160></TD>\r\n  <TD width=70></TD>\r\n  <TD width=10></TD>\r\n  <TD width=160></TD>\r\n </TR>\r\n\r\n <TR>\r\n  <TD valign='top'>\r\n    ");
      out.print(rbnb.get("selectedAccountLocationsPrompt"));
      out.write("<BR>\r\n    <SELECT NAME=\"");
      out.print( "accountLocations" );
      // Changing the highlight in either list refreshes the move buttons through
      // updateSloshBuckets, with arguments ordered from the changed list's side.
      out.write("\"\r\n            TABINDEX=\"1\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.removeFromSloshBucketButton, document.segmentForm.availableAccountLocations, document.segmentForm.addToSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n  <TD>\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"4\"\r\n           NAME=\"addToSloshBucketButton\"\r\n           VALUE=\"  ");
      out.print(rbnb.get("accountLocationAddButton"));
      out.write("  \"\r\n           ONCLICK=\"addToSelectedAccountLocations()\">\r\n    <BR>\r\n    <INPUT TYPE=\"button\"\r\n           TABINDEX=\"2\"\r\n           NAME=\"removeFromSloshBucketButton\"\r\n           VALUE=\"  ");
      out.print(rbnb.get("accountLocationRemoveButton"));
      out.write("  \"\r\n           ONCLICK=\"removeFromSelectedAccountLocations()\">\r\n  </TD>\r\n  <TD width=20></TD>\r\n  <TD valign='top'>\r\n    ");
      out.print(rbnb.get("availableAccountLocationsPrompt"));
      out.write("<BR>\r\n    <SELECT NAME=\"availableAccountLocations\"\r\n            TABINDEX=\"3\"\r\n            CLASS=\"selectWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.segmentForm.addToSloshBucketButton, document.segmentForm.");
      out.print( "accountLocations" );
      out.write(", document.segmentForm.removeFromSloshBucketButton);\">\r\n    </SELECT>\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
	} catch (Throwable t) {
	    // The local writer is reset to the page's own writer, and its buffered output is discarded
	    // so that a half-written page is not sent before the exception is handled.
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    // If the failure came before the page context existed, nothing is written for the error.
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // Tag handlers still on the stack are released before the page context itself is released.
	    while (!_jspx_tagStack.empty()) {
		((Tag)_jspx_tagStack.pop()).release();
	    }
	    // The factory is copied to a local and the field cleared, so releasePageContext runs at
	    // most once for this request.
	    JspFactory __jspxFactory = _jspxFactory;
	    _jspxFactory = null;
	    if (__jspxFactory != null) {
		__jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
