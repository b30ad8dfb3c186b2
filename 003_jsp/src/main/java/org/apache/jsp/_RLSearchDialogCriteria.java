/*
 * Renders the criteria panel of a search dialog as an HTML page. It reads the command context from
 * the request and looks up a localized message table. It then reuses or creates a request-scoped
 * search dialog bean, which drives all dynamic output: JavaScript that wires the parent frame's
 * result URL, messages and user scripts, followed by a form built from the bean's field
 * descriptions. Hidden fields are written in one pass over the field list, and visible fields,
 * each with an optional operator select, in a second pass. The emitted script functions restore
 * saved values into the form, save them back to the parent frame and navigation URL, and validate
 * or cancel the dialog.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet for one page; the only state shared across requests is the static one-time init flag,
 * and everything else is local to each _jspService call.
 */
public class _RLSearchDialogCriteria extends HttpJspBase {


    static final String fHeader = "";


  /**
   * Run once per loaded class before the first request is served; its body is empty, so the guard
   * in _jspService only ends up setting the flag.
   */
  public final void _jspx_init() throws JspException {
  }
  /**
   * Becomes true after _jspx_init has run; _jspService tests it once without a lock and again
   * inside a lock so init is not repeated by concurrent first requests.
   */
  private static boolean _jspx_inited = false;

  private static String toJSString(String s) {
    String v = String.valueOf(s);
    StringBuffer sb = new StringBuffer(v.length());
    for (int i = 0; i < v.length(); i++) {
      char c = v.charAt(i);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int p = hex.length(); p < 4; p++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Produces the whole response for one request; the page context obtained here must be released,
   * which the finally block does on every exit path, including the early return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
	throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
      Stack fTagStack_jspx = new Stack();

    try {
      // Double-checked test: the unlocked read skips the lock on every request after the first,
      // and the re-check inside the lock stops a second thread from running init again.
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
      // No session is joined (false), output goes through an 8192-byte buffer with autoflush on;
      // buffering lets the error handler below discard partial output with clearBuffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n");
      // Switches the declared charset from the initial ISO-8859-1 to UTF-8 before any localized or
      // bean-supplied text is written.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

  // These three headers ask browsers and proxies not to cache the panel, so each visit re-renders
  // it with current bean and frame data; Expires 0 is a date in the past.
  response.setHeader("Pragma", "No-cache");
      out.write('\r');
      out.write('\n');

  response.setDateHeader("Expires", 0);
      out.write('\r');
      out.write('\n');

  response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
 
  // Without a CommandContext request attribute the page stops after the banners; the finally block
  // still releases the page context.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  if (cmdContext == null)
  {
	return;
  }
  
  String langId = cmdContext.getLanguageId().toString();
  Integer storeId = cmdContext.getStoreId();
  Locale jLocale = cmdContext.getLocale();
  // Localized message table; only the keys ProductSearchBrowserTitle and productFindDescription
  // are read from it further down.
  Hashtable nls = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
  String EABuffer = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" +
					"<LINK rel='stylesheet' href='" + com.ibm.commerce.tools.util.UIUtil.getCSSFile(jLocale) + "' type='text/css'>";
 
      out.write('\r');
      out.write('\n');

  Object operators = null;
  Object searchForm = null;
  Object row = null;
  Object col = null;
  Object divCriteria = null;

      out.write("\r\n");

  com.ibm.commerce.tools.common.ui.SearchDialogBean searchBean = null;
  // Lookup-or-create under the request lock: a bean already stored in request scope is reused,
  // otherwise one is made with Beans.instantiate through this class's loader and stored. Both
  // exceptions thrown here bypass the inner handler and reach the outer Throwable handler and
  // handlePageException.
  synchronized (request) {
  searchBean = (com.ibm.commerce.tools.common.ui.SearchDialogBean) pageContext.getAttribute("searchBean", PageContext.REQUEST_SCOPE);
  if (searchBean == null){
    try {
      searchBean = (com.ibm.commerce.tools.common.ui.SearchDialogBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.SearchDialogBean");
    }
    catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
    }
    catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.common.ui.SearchDialogBean", exc);
    }
    pageContext.setAttribute("searchBean", searchBean, PageContext.REQUEST_SCOPE);
  }
  }
 
      out.write('\r');
      out.write('\n');
	// Any Exception raised while rendering the dialog is caught below and printed into the page,
	// so the closing body and html tags are still written.
	try {		
		  // The bean gets the request before any of its getters are called below.
		  searchBean.setRequest(request);

      out.write("\r\n<html>\r\n<head>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(UIUtil.getCSSFile(searchBean.getLocale()));
      // The script marks the enclosing content frame as inside a wizard and reads the RLPromotion
      // data object and the current page name from the top frame.
      out.write("\" />\r\n<script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n<script src=\"/wcs/javascript/tools/common/DateUtil.js\"></script>\r\n<script src=\"/wcs/javascript/tools/common/URLParser.js\"></script>\r\n<script>\r\n\r\ntop.mccmain.mcccontent.isInsideWizard = function() {\r\n       return true;\r\n}\r\n\r\n// Search variables and functions\r\n//var o = parent.get(\"");
      out.print( "rlpromotion");
      out.write("\", null);\r\n\r\nvar o = top.getData(\"RLPromotion\");\r\nvar rlpagename = top.get(\"");
      out.print( "rlPromotionSearchPage");
      out.write("\");\r\nvar calCodeId = null; \r\nvar productSKU = top.get(\"inputsku\");\r\nvar promoType = null;\r\n");
      // promoType is copied from the data object only when a non-blank calcodeId exists; otherwise
      // both stay null and appear as the text "null" when JavaScript concatenates them into the
      // result URL.
      out.write("\t\tif (o != null) {\r\n\t\t\tcalCodeId = o.");
      out.print( "calcodeId");
      out.write(";\r\n\t\t\tif (calCodeId != null && trim(calCodeId) != '')\r\n\t\t\t{\r\n\t\t\t\tpromoType = o.");
      out.print( "rlPromotionCatEntryType");
      out.write("; \r\n\t\t\t}\r\n\t\t}\r\n");
      out.write("\r\nparent.resultURL = \"");
      // Server-supplied values pass through toJSString before entering string literals; the page
      // name, calcode id and promotion type are then appended on the client, e.g. base URL U gives
      // U&pagename=P&calCodeId=C&promotype=T.
      out.print( toJSString(searchBean.getResultUrl()));
      out.write("\"+\"&pagename=\"+rlpagename+\"&calCodeId=\"+calCodeId+\"&promotype=\"+promoType;\r\nparent.resultTargetFrame = \"");
      out.print( toJSString(searchBean.getResultTargetFrame()));
      out.write("\";\r\nparent.resultNavigationPanelXMLFile = \"");
      out.print( toJSString(searchBean.getResultNavigationPanelXMLFile()));
      out.write("\";\r\nvar parentHead = parent.document.body.previousSibling;\r\n\r\n// Generates user's JS messages\r\n");
    
		// Each message descriptor with a "name" defines that property on the parent frame, set to
		// the resource string of its "resourceKey" or to an empty string if that key is absent.
		// Example: name msgA with resourceKey k emits parent.msgA = "<text of k>";. Descriptors
		// without a name emit nothing.
		Vector jsMessages = searchBean.getJSMessages();
		
		for (int k = 0; k < jsMessages.size(); k++) {
			Hashtable elem = (Hashtable)jsMessages.elementAt(k);
			String left = "";
			String right = "";
			
			if (elem.containsKey("name")) {
				right = (String)elem.get("name");
			}
						
			if (elem.containsKey("resourceKey")) {
				left = searchBean.getResourceString((String)elem.get("resourceKey"));
			}

			if (elem.containsKey("name")) {
				out.println("parent." + right + " = \"" + left + "\";");
			}
		}

      out.write("\r\n\r\n// Includes user's JS scripts\r\n");
    
		// Each descriptor with a "src" gets a script element named by its list index (userScript0,
		// userScript1, ...; skipped descriptors leave gaps), appended to the parent document's
		// head only while parent.userScriptLoaded is unset.
		Vector jsFiles = searchBean.getJSFiles();
		
		for (int l = 0; l < jsFiles.size(); l++) {
			Hashtable jsFile = (Hashtable)jsFiles.elementAt(l);
			
			if (jsFile.containsKey("src")) {
				out.println("var userScript" + l + " = parent.document.createElement('SCRIPT');"); 
				out.println("userScript" +l + ".src = \"" + (String)jsFile.get("src") + "\";");
				out.println("if (!parent.userScriptLoaded) {");
				out.println("\tparentHead.appendChild(userScript" + l + ");");
				out.println("}");
			}
		}

      // The flag is set after all append blocks, so re-rendering the panel inside the same parent
      // does not load the user scripts a second time. savePanelData copies text, hidden,
      // selected-option and checked-radio values into the parent store and as navigation URL
      // parameters, then calls the user's hook if present. validatePanelData sends the navigation
      // frame to the result panel XML file unless a user validator returns something other than
      // true.
      out.write("\r\n\r\nif (!parent.userScriptLoaded) {\r\n\tparent.userScriptLoaded = true;\r\n}\r\n\r\nfunction init() {\r\n\tloadPanelData();\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction savePanelData() {\r\n\tvar rlpagename = top.get(\"");
      out.print( "rlPromotionSearchPage");
      out.write("\");\r\n\tif (rlpagename != null)\r\n\t{\r\n\t\ttop.put(rlpagename,\"");
      out.print( "rlPromotionSearchPage");
      out.write("\");\r\n\t}\r\n\r\n\tfor (var i = 0; i < document.searchForm.length; i++) {\r\n\t\tvar name = document.searchForm.elements[i].name;\r\n\t\tvar type = document.searchForm.elements[i].type;\r\n\r\n\t\t// text and hidden fields\r\n\t\tif (type == \"text\" || type == \"hidden\") {\r\n\t\t\tparent.put(name, document.searchForm.elements[i].value);\r\n\t\t\tparent.NAVIGATION.addURLParameter(name, document.searchForm.elements[i].value);\r\n\t\t}\r\n\t\t// select-one\r\n\t\telse if (type == \"select-one\") {\r\n\t\t\tvar selectedIndex = document.searchForm.elements[i].selectedIndex;\r\n\t\t\tif (selectedIndex > -1) {\r\n\t\t\t\tparent.put(name, document.searchForm.elements[i].options[selectedIndex].value);\r\n\t\t\t\tparent.NAVIGATION.addURLParameter(name, document.searchForm.elements[i].options[selectedIndex].value);\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\t// radio \r\n\t\telse if (type == \"radio\") {\r\n\t\t\tif (document.searchForm.elements[i].checked) {\r\n\t\t\t\tparent.put(name, document.searchForm.elements[i].value);\r\n\t\t\t\tparent.NAVIGATION.addURLParameter(name, document.searchForm.elements[i].value);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\t// Call user's savePanelData if available\r\n\tif (parent.userSavePanelData) {\r\n\t\tparent.userSavePanelData();\r\n\t}\r\n}\r\n\r\nfunction validatePanelData() {\r\n\tvar urlParser = new URLParser(parent.NAVIGATION.document.URL);\r\n\tvar url = urlParser.getRequestURI() + \"?XMLFile=\" + parent.resultNavigationPanelXMLFile;\r\n\r\n\t// Call user's validatePanelData if available\r\n\tif (parent.userValidatePanelData) {\r\n\t\tif (parent.userValidatePanelData() == true) {\r\n\t\t\tparent.NAVIGATION.location = url;\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\telse {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\telse {\r\n\t\tparent.NAVIGATION.location = url;\r\n\t\treturn true;\r\n\t}\r\n}\r\n\r\nfunction cancelAction() {\r\n\tvar rlPromo = top.getData(\"RLPromotion\");\r\n\tvar rlpagename = top.get(\"");
      out.print( "rlPromotionSearchPage");
      // cancelAction returns to the current trail location, appending startingPage for the three
      // known promotion page names; for any other page name the location is used as is.
      out.write("\",null);\r\n\tvar back = top.mccbanner.trail[top.mccbanner.counter].location;\r\n\tif (rlpagename == \"RLProdPromoWhat\")\r\n\t{\r\n\t\tback = back+\"&startingPage=RLProdPromoWhat\";\r\n\t}\r\n\telse\r\n\tif (rlpagename == \"RLProdPromoGWP\")\r\n\t{\r\n\t\tback = back+\"&startingPage=RLProdPromoGWP\";\r\n\t}\r\n\telse\r\n\tif (rlpagename == \"RLDiscountGWP\")\r\n\t{\r\n\t\tback = back+\"&startingPage=RLDiscountGWP\";\r\n\t}\r\n\r\n\ttop.showContent(back);\r\n\t//top.showContent(\"/webapp/wcs/tools/servlet/WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWhat\");\r\n\t//parent.parent.location.replace(\"/webapp/wcs/tools/servlet/WizardView?XMLFile=RLPromotion.RLProdPromoWizard&startingPage=RLProdPromoWhat\");\r\n\t//top.goBack();\r\n\t//parent.parent.setContentFrameLoaded(true);\r\n\t\r\n}\r\n\r\nfunction loadPanelData() {\r\n\tvar rlpagename = top.get(\"");
      out.print( "rlPromotionSearchPage");
      // loadPanelData restores saved values from the parent store; the first text field gets focus
      // and, when the top frame holds a non-blank SKU, that SKU replaces its value.
      out.write("\",null);\r\n     \tvar rlPromo = top.getData(\"RLPromotion\");\r\n\tvar firstField=0;\r\n\tfor (var i = 0; i < document.searchForm.length; i++) {\r\n\t\tvar name = document.searchForm.elements[i].name;\r\n\t\tvar type = document.searchForm.elements[i].type;\r\n\t\t// text\r\n\t\tif (type == \"text\") {\r\n\t\t\tvar inputValue = parent.get(name);\r\n\t\t\tif (inputValue) {\r\n\t\t\t\tdocument.searchForm.elements[i].value = inputValue;\r\n\t\t\t}\r\n\t\t\tif (firstField == 0)\r\n\t\t\t{\r\n\t\t\t\tfirstField = 1;\r\n\t\t\t\tdocument.searchForm.elements[i].focus();\r\n\t\t\t\tif (productSKU != null && trim(productSKU) != '')\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.searchForm.elements[i].value = productSKU;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\t// select-one\r\n\t\telse if (type == \"select-one\") {\r\n\t\t\tvar selectedValue = parent.get(name);\r\n\t\t\tfor (var j = 0; j < document.searchForm.elements[i].options.length; j++) {\r\n\t\t\t\tif (document.searchForm.elements[i].options[j].value == selectedValue) {\r\n\t\t\t\t\tdocument.searchForm.elements[i].options[j].selected = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\t// radio\r\n\t\telse if (type == \"radio\") {\r\n\t\t\tvar checkedValue = parent.get(name);\r\n\t\t\tif (document.searchForm.elements[i].value == checkedValue) {\r\n\t\t\t\tdocument.searchForm.elements[i].checked = true;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction arrayContains(arrayObj, value) {\r\n\tif (arrayObj != null) {\r\n\t\tfor (var i = 0; i < arrayObj.length; i++) {\r\n\t\t\tif (arrayObj[i] == value)\r\n\t\t\t\treturn true;\r\n\t\t}\r\n\t}\r\n\telse\r\n\t\treturn false;\r\n}\r\n\r\n\r\n\r\n</script>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</head>\r\n<body class=\"content\" onload=\"init();\">\r\n<H1>");
      out.print( nls.get("ProductSearchBrowserTitle"));
      out.write("</H1>\r\n<div class=\"searchTitle\">");
      out.print( searchBean.getTitle());
      out.write("</div>\r\n<br>\r\n<div class=\"searchDesc\">");
      out.print( searchBean.getDescription());
      out.write("</div>\r\n<br><br>\r\n<table> <tr> <td> ");
      out.print( nls.get("productFindDescription"));
      out.write(" </td> </tr> </table>\r\n<div class=\"searchTable\">\r\n<table  cellpadding=\"3\" cellspacing=\"4\">\r\n\t<tbody>\r\n\t\t<form name=\"searchForm\" onSubmit=\"processForm()\">\r\n");
    
		// These are cleared before the field loops; row is also cleared at the start of each
		// field.
		searchForm = null;
		row = null;
		col = null;
		
		// Each field is a Hashtable whose keys used below are type, name, value, beanMethod,
		// resourceKey, size, maxlength, checkbox and operatorBox.
		Vector fields = searchBean.getFields();
			
		// First pass: only fields that have both type and name and whose type is "hidden" in any
		// case are written, as hidden inputs at the top of the form.
		for (int rr = 0; rr < fields.size(); rr++) {
			Object field = fields.elementAt(rr);
			Hashtable hField = (Hashtable)field;
			row = null;
			
			//Hidden fields are written first, as hidden inputs of the form
			if (hField.containsKey("type") && hField.containsKey("name")) {
				String type = (String)hField.get("type");
				String name = (String)hField.get("name");

				//If it's hidden create a hidden object
				if ((type.equalsIgnoreCase("hidden"))) {
					out.print("\t\t\t<input type=\"hidden\" name=\"" + name + "\" ");
					
					// Value precedence: an explicit "value", else the user bean stored under the
					// field's name when "beanMethod" is present, else empty. Example: type hidden,
					// name storeId, value 10 writes a hidden input named storeId with value 10.
					String value = null;
					if (hField.containsKey("value")) {
						value = (String)hField.get("value");
					} else if (hField.containsKey("beanMethod")) {
						value = (String)searchBean.getUserBean(name);
					} else {
						value = "";
					}
					out.println("value=\"" + value + "\">");					
				}
			}			
		}
					
		//Iterate over the fields and create the appropriate objects					
		for (int jj = 0; jj < fields.size(); jj++) {
			// Second pass walks the same list in the same order and lays out every non-hidden
			// field as table rows.
			Object field = fields.elementAt(jj);
			Hashtable hField = (Hashtable)field;
			row = null;
			// Set to 1 when the type is text, select-one, select-multiple or radio; it then picks
			// between closing the tag opened here and the checkbox branch.
			int bRecognized = 0;
			String type = null;
			String name = null;
			if (hField.containsKey("type")) {
				type = (String)hField.get("type");
			}

			//Only fields that are not hidden are shown in the table
			if ((type != null) && (!type.equalsIgnoreCase("hidden"))) {
				
				//A new row is started for the current field, labelled with the
				//resource string of its resource key
				out.println("\t\t<tr></tr><tr>");
				
				if (hField.containsKey("resourceKey")) {
					String resourceKey = (String)hField.get("resourceKey");
					// With a resource key the label cell closes the row and a new row opens, so
					// the label sits above its input; without one a blank cell shares the input's
					// row.
					out.println("\t\t\t<td valign=\"top\" nowrap>" + searchBean.getResourceString(resourceKey) + "</td></tr><tr>");
				} else {
					out.println("\t\t\t<td valign=\"top\" >&nbsp;</td>");
				}
				out.print("\t\t\t<td align=\"left\" valign=\"top\" >" + System.getProperty("line.separator"));

				// type is non-null inside this block, so this test always passes.
				if (type != null) {				
					//Read the field type and according to it create
					//an appropiate HTML object
					bRecognized = 1;
					if (type.equalsIgnoreCase("text")) {
						out.print("\t\t\t\t<input type=\"text\"");
					} else if (type.equalsIgnoreCase("select-one")) {
						out.print("\t\t\t\t<select");
					} else if (type.equalsIgnoreCase("select-multiple")) {
						out.print("\t\t\t\t<select multiple");
					} else if (type.equalsIgnoreCase("radio")) {
						out.print("\t\t\t\t<input type=\"radio\"");
					} else {
						bRecognized = 0;
					}
				}
				
				//Add the name and size (not for checkboxes) and the maxlength (text only)
				//to the HTML tag.
				if (hField.containsKey("name") && (!type.equalsIgnoreCase("checkbox"))) {
					// Checkbox fields carry no name here because each checkbox takes its own name
					// from its entry; for them name stays null.
					name = (String)hField.get("name");
					out.print(" name=\"" + name + "\"");
				}
				  
				// size is written for text and select types, not for radio or checkbox; maxlength
				// only for text.
				if (hField.containsKey("size") && ((!type.equalsIgnoreCase("radio")) && (!type.equalsIgnoreCase("checkbox")))) {
					String size = (String)hField.get("size");
					out.print(" size=\"" + size + "\"");
				}
				
				if (hField.containsKey("maxlength") && type.equalsIgnoreCase("text")) {
					String maxLength = (String)hField.get("maxlength");
					out.print(" maxlength=\"" + maxLength + "\"");
				}
				
				//If the type was recognized, close the current tag, else
				//if it is a checkbox field write its checkboxes
				if (bRecognized == 1) {					
					if (type.equalsIgnoreCase("text")) {
						out.print(">" + System.getProperty("line.separator"));					
					}	else if (type.equalsIgnoreCase("select-one") || type.equalsIgnoreCase("select-multiple")) {
						//Get values from the higher level bean according to the name variable.					
						Hashtable userBean = (Hashtable)searchBean.getUserBean(name);
						out.print(">" + System.getProperty("line.separator"));
							
						for (Enumeration uBean = userBean.keys(); uBean.hasMoreElements();) {
							String key = (String)uBean.nextElement();
							String value = (String)userBean.get(key);
							out.print("\t\t\t\t\t<option value=\"" + key + "\">" + value + "</option>" + System.getProperty("line.separator"));
						}
						out.print("\t\t\t\t</select>" + System.getProperty("line.separator"));
					}	else if (type.equalsIgnoreCase("radio")) {
						//Get values from the higher level bean according to the name variable.
						Hashtable userBean = (Hashtable)searchBean.getUserBean(name);
						
						// The first radio input was already opened above; each entry closes the
						// current input with its key as value and its mapped string as label, and,
						// when more entries remain, opens the next radio with the same name so all
						// share one group. Example: two entries give two radios in one group,
						// separated by two non-breaking spaces.
						for (Enumeration uBean = userBean.keys(); uBean.hasMoreElements();) {
							String key = (String)uBean.nextElement();
							String value = (String)userBean.get(key);
							out.print("value=\"" + key + "\">" + value);
							if (uBean.hasMoreElements()) {
								out.print("&nbsp;&nbsp;<input type=\"radio\" name=\"" + name + "\" ");
							}
						}
						out.print("\t\t\t\t</select>" + System.getProperty("line.separator"));						
					}
				}
				else if (type != null && type.equalsIgnoreCase("checkbox")) {
					//Write one checkbox for each entry of the field's "checkbox" element
					Vector checkBoxes = Util.convertToVector(hField.get("checkbox"));
					
					out.print("\t\t\t\t");
					for (int cb = 0; cb < checkBoxes.size(); cb++) {
						Hashtable hCheck = (Hashtable)(checkBoxes.elementAt(cb));
						if (hCheck != null) {				
							String cName = null;
							String cValue = null;
							String cResKey = null;
						
							if (hCheck.containsKey("name")) {
								cName = (String)hCheck.get("name");
							}
							if (hCheck.containsKey("value")) {
								cValue = (String)hCheck.get("value");
							}
							if (hCheck.containsKey("resourceKey")) {
								cResKey = (String)hCheck.get("resourceKey");
							}
			
							// Each checkbox uses its own name, value and resource-string label,
							// followed by two non-breaking spaces.
							out.print("<input type=\"checkbox\" name=\"" + cName + "\" value=\"" + cValue + "\">");						
							out.print(searchBean.getResourceString(cResKey));
							out.print("&nbsp;&nbsp;");
						}
					}
					out.print(System.getProperty("line.separator"));						
				}
			}
			
      // This cell is written for every field in the list, including hidden and typeless ones,
      // after the field's own cells.
      out.println("\t\t\t<td align=\"left\" valign=\"top\" >");
			
			//Handle operatorBox here if there is on in current field
			if (hField.containsKey("operatorBox")) {
				// An operator box becomes a select whose options come from its "operator" list;
				// entries without "value" are skipped, and the label is the resource string of
				// "resourceKey" or else the value itself. Example: value "=" with resourceKey eq
				// writes an option valued "=" showing the text of eq.
				Hashtable opBox = (Hashtable)hField.get("operatorBox");
				name = null;
			
				if (opBox.containsKey("name")) {
					name = (String)opBox.get("name");
					out.println("\t\t\t\t<select name=\"" + name + "\">");						
				}
				
				//If the operator element exists create the correspondent HTML OPTIONS for the
				//SELECT tag
				if (opBox.containsKey("operator")) {
					Vector operatorList = Util.convertToVector(opBox.get("operator"));

					for (int o = 0; o < operatorList.size(); o++) {
						Hashtable hOpe = (Hashtable)(operatorList.elementAt(o));
							
						if (hOpe.containsKey("value")) {
							String value = (String)hOpe.get("value");

							out.print("\t\t\t\t\t<option value=\"" + value + "\">");
							
							if (hOpe.containsKey("resourceKey")) {
								String rKey = searchBean.getResourceString((String)hOpe.get("resourceKey"));
								out.println(rKey + "</option>");
							} else {
								out.println(value + "</option>");
							}
						}
					}
				}
				
				// The select tags surround the options only when the box has a name; without one
				// the options are written on their own.
				if (opBox.containsKey("name")) {
					out.println("\t\t\t\t</select>");
				}
			} else {
				// Without an operator box the cell holds a non-breaking space so it still renders.
				out.println("\t\t\t\t&nbsp;");
			}			
			out.println("\t\t\t</td>");			
		}	
	
      out.write("\r\n\t\t</form>\r\n\t</tbody>\r\n</table>\r\n</div>\r\n<pre>\r\n\r\n\r\n");
	}catch (Exception anyException) { 
		// The exception's text lands inside the pre block opened just above.
		out.println(anyException);
	}
      out.write("\r\n</pre>\r\n</body>\r\n</html>");
    } catch (Throwable t) {
      // Buffered output is discarded before the error handler runs, so an error page is not mixed
      // with a partly rendered panel.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers still on the stack, then returns the page context to the
      // factory; this runs after a normal end, the early return and any handled error alike.
      while (!fTagStack_jspx.empty()) {
        ((Tag)fTagStack_jspx.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
