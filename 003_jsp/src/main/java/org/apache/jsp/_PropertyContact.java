/*
 * Renders a customer-contact panel: an HTML form for a user's preferred contact method, two e-mail
 * addresses, two phones, two faxes, best calling time and a package-insert checkbox, plus the
 * inline script that fills, saves and checks it. The single service method loads the user's data
 * into a registration bean and reads the dropdown choices from a registration resource bundle. It
 * then prints values into both the script and the markup. Locale settings decide whether
 * phone-type dropdowns and "listed" checkboxes appear, and the same two flags gate the matching
 * script blocks, so the script only touches form fields that exist. Form state is kept in the
 * parent frame through get/put, so values survive leaving and returning to this panel.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class _PropertyContact extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {


	static final String			fHeader	= "";

	/**
	 * Set once, after the first request has run _jspx_init; being static, it is shared by every
	 * instance of this class.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Called at most once, from the guarded block at the start of _jspService; its body is empty,
	 * so the guard only records that it has run.
	 */
	public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
	}

  /**
   * Builds the page context, then writes the page in order: fixed header text, no-cache headers,
   * data loading, the script block, and the form. An inner catch lets the closing BODY and HTML
   * tags still be written after a failure in data loading or rendering. The outer catch and
   * finally handle any other Throwable and always release the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Any tag handler pushed here is released in the finally block, even when rendering fails.
    Stack _jspxTagObjects = new Stack();


    try {
      // Checked once without the lock and again inside it, so concurrent first requests run
      // _jspx_init only once.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
	 _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // A later setContentType switches the charset to UTF-8; only a few short strings are written
      // in between, far less than the 8192-byte buffer, so nothing is committed before the switch.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Requests no session, an 8192-byte output buffer and automatic flushing when that buffer
      // fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n");
      out.write("\r\n");
      // These three headers mark the page as already expired and not cacheable, so the browser
      // fetches the user's current contact data every time the panel loads.
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader  ("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

try {

	// If the request carries no CommandContext attribute, the getLocale call below throws a
	// NullPointerException. The inner catch prints it, and the page ends with only the closing
	// tags after the header text.
	com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

	// The user whose contact data is shown comes from the shrfnbr request parameter and is handed
	// to the bean below.
	String userId = request.getParameter("shrfnbr");

	// Locale.toString gives forms such as en_US, which become part of the lookup key
	// nlsFormats.en_US.
	String strLocale = commandContext.getLocale().toString();

	Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
	Hashtable nlsFormat = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats."+strLocale);
	// These two flags, as the strings "true" or "false", decide whether phone-type dropdowns and
	// "listed" checkboxes are rendered and scripted.
	String strPhoneTypeShow = (String)XMLUtil.get(nlsFormat, "phoneType.show");
	String strPhoneListedShow = (String)XMLUtil.get(nlsFormat, "phoneListed.show");

	// Missing flags default to "false", so every equals("true") test below works on a non-null
	// string and the optional phone controls stay hidden.
	if (null == strPhoneTypeShow)
	    strPhoneTypeShow = new String("false");
	if (null == strPhoneListedShow)
	    strPhoneListedShow = new String("false");

	// Falls back to the nlsFormats.default entry when no entry exists for the current locale.
	if (nlsFormat == null)
	{
		nlsFormat = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default");
	}

	// Locale-specific labels and messages for the page, read by keys such as Contact, email1,
	// notProvided and missingEmail1.
	Hashtable userNLS = (Hashtable)ResourceDirectory.lookup("csr.userNLS", commandContext.getLocale());

	/**
	* Setup data bean for the form bean to retrieve data from.
	*/


        UserRegistrationDataBean udb = new com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean();
	// The user id must be set before activation so the bean loads that user's registration data.
	udb.setUserId(userId);
	DataBeanManager.activate(udb, request);

	// Supplies, through getPropertySortedMap, the entries from the UserRegistration properties
	// that hold each dropdown's Options.
	ResourceBundleDataBean urdb = new ResourceBundleDataBean();
	urdb.setPropertyFileName("UserRegistration");
	DataBeanManager.activate(urdb, request);


	/*****************************************
	* Get the object reference for each of the
	* dropdown list.
	*****************************************/
	String preferredCommunicationURL = udb.getPreferredCommunicationURL();
	// Each of these values is matched against an entry's Name below to find the options for that
	// dropdown.
	String phone1TypeURL = udb.getPhone1TypeURL();
	String phone2TypeURL = udb.getPhone2TypeURL();
	String bestCallingTimeURL = udb.getBestCallingTimeURL();

	// Start as empty tables, not null, so get("Options") below returns null instead of throwing
	// when no entry matched.
	Hashtable preferredCommunication = new Hashtable();
	Hashtable phone1Type = new Hashtable();
	Hashtable phone2Type = new Hashtable();
	Hashtable bestCallingTime = new Hashtable();

	// Each array holds rows of {value, label}; a null array means the dropdown shows only its
	// first placeholder option.
	String[][] preferredCommunicationOptions = null;
	String[][] phone1TypeOptions = null;
	String[][] phone2TypeOptions = null;
	String[][] bestCallingTimeOptions = null;

	try
	{
		// The first entry is read here and never compared by name, so only later entries can
		// supply options. An empty map makes next() throw, the empty catch swallows it, and all
		// four option arrays stay null.
		Iterator i = urdb.getPropertySortedMap().entrySet().iterator();
		Map.Entry firstEvent = (Map.Entry)i.next();
		Hashtable commerceEvent = (Hashtable)firstEvent.getValue();

		while ( i.hasNext() )
		{
			Map.Entry me = (Map.Entry)i.next();
			Hashtable event = (Hashtable)me.getValue();
			// An entry with no Name makes equals throw. Control jumps to the catch before the
			// Options lines run, so all four arrays stay null even if earlier entries had matched.
			String name = (String)(event.get("Name"));
			// Separate ifs, not else-if, so one entry can fill several lists when their names are
			// equal; a later entry with the same name replaces an earlier match.
			if (name.equals(preferredCommunicationURL))
				preferredCommunication = (Hashtable)me.getValue();
			if (name.equals(phone1TypeURL))
				phone1Type = (Hashtable)me.getValue();
			if (name.equals(phone2TypeURL))
				phone2Type = (Hashtable)me.getValue();
			if (name.equals(bestCallingTimeURL))
				bestCallingTime = (Hashtable)me.getValue();
		}
		// A table with no Options key, such as an unmatched empty table, leaves that array null.
		preferredCommunicationOptions = (String[][])(preferredCommunication.get("Options"));
		phone1TypeOptions = (String[][])(phone1Type.get("Options"));
		phone2TypeOptions = (String[][])(phone2Type.get("Options"));
		bestCallingTimeOptions = (String[][])(bestCallingTime.get("Options"));
	}
	catch (Exception ex)
	{
	}

	Object addressJB = null;


      out.write("   \r\n<HTML>\r\n\r\n<HEAD>\r\n<LINK rel=stylesheet href=\"");
      // Picks the stylesheet for the request locale; the script that follows is printed with the
      // user's stored values embedded as JavaScript string literals.
      out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
      // In the emitted compare(), a changed preferred method sets the parent flag
      // userProfileUpdated, and every other changed field sets addressUpdated. Each check runs
      // only while its flag is still "false".
      out.write("\" type=\"text/css\">\r\n<SCRIPT SRC=\"/wcs/javascript/tools/csr/user.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nfunction isTrue(v)\r\n{\r\n\treturn (v==\"1\")?true:false;\r\n}\r\n\r\nfunction compare()\r\n{\r\n\tfor (var i=0; i<document.contact.elements.length; i++)\r\n   {\r\n   \tvar e = document.contact.elements[i];\r\n      if (parent.get(\"userProfileUpdated\")==\"false\" && e.type == \"select-one\" && e.name == \"preferredCommunication\")\r\n      {\r\n      \tif (e.options[e.selectedIndex].value != \"");
      // toJavaScript is applied to every stored value placed inside a quoted script literal here,
      // so the value can sit between the double quotes.
      out.print(UIUtil.toJavaScript(udb.getPreferredCommunication()));
      out.write("\")\r\n         \tparent.put(\"userProfileUpdated\", \"true\");\r\n      }\r\n\r\n      if (parent.get(\"addressUpdated\")==\"false\" && e.type == \"text\")\r\n      {\r\n    \t if (e.name == \"email1\" && e.value != \"");
      out.print( UIUtil.toJavaScript(udb.getEmail1()) );
      out.write("\")\r\n     \t     \tparent.put(\"addressUpdated\", \"true\");\r\n     \t if (e.name == \"email2\" && e.value != \"");
      out.print( UIUtil.toJavaScript(udb.getEmail2()) );
      out.write("\")\r\n      \t   parent.put(\"addressUpdated\", \"true\");\r\n         if (e.name == \"phone1\" && e.value != \"");
      out.print( UIUtil.toJavaScript(udb.getPhone1()) );
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");\r\n         if (e.name == \"phone2\" && e.value != \"");
      out.print( UIUtil.toJavaScript(udb.getPhone2()) );
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");\r\n         if (e.name == \"fax1\" && e.value != \"");
      out.print( UIUtil.toJavaScript(udb.getFax1()) );
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");\r\n         if (e.name == \"fax2\" && e.value != \"");
      out.print( UIUtil.toJavaScript(udb.getFax2()) );
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");            \r\n      }\r\n\r\n      if (parent.get(\"addressUpdated\")==\"false\" && e.type == \"select-one\")\r\n      {\r\n         if (e.name == \"phone1Type\" && e.options[e.selectedIndex].value != \"");
      out.print(UIUtil.toJavaScript(udb.getPhone1Type()));
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");\r\n         if (e.name == \"phone2Type\" && e.options[e.selectedIndex].value != \"");
      out.print(UIUtil.toJavaScript(udb.getPhone2Type()));
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");\r\n         if (e.name == \"bestTimeToCall\" && e.options[e.selectedIndex].value != \"");
      out.print( UIUtil.toJavaScript(udb.getBestCallingTime()) );
      // The packageInsert checkbox is compared with the stored package-suppression value through
      // isTrue, which counts only "1" as checked; for example, a stored "0" with the box ticked
      // sets addressUpdated.
      out.write("\")\r\n            parent.put(\"addressUpdated\", \"true\");\r\n      }\r\n\r\n      if (parent.get(\"addressUpdated\")==\"false\" && e.type == \"checkbox\")\r\n      {\r\n         if (e.name==\"packageInsert\" && e.checked != isTrue(\"");
      out.print(UIUtil.toJavaScript(udb.getPackageSuppression()));
      out.write("\"))\r\n         {\r\n            parent.put(\"addressUpdated\", \"true\");\r\n   \t\t}\r\n         if (e.name==\"phone1Listed\" && e.checked != isTrue(\"");
      out.print(UIUtil.toJavaScript(udb.getPublishPhone1()));
      out.write("\"))\r\n         {\r\n            parent.put(\"addressUpdated\", \"true\");\r\n         }\r\n         if (e.name==\"phone2Listed\" && e.checked != isTrue(\"");
      out.print(UIUtil.toJavaScript(udb.getPublishPhone2()));
      // displayValidationError reads parent.getErrorParams. An exact missing-field code alerts and
      // focuses that field. A code containing inputFieldMax is split on underscores, so
      // "inputFieldMax_phone2" gives code[1] "phone2" and selects the phone2 text.
      out.write("\"))\r\n            parent.put(\"addressUpdated\", \"true\");\r\n      }\r\n\r\n      // alertDialog(e.name + \" \" + parent.get(\"userProfileUpdated\") + \" \" + parent.get(\"addressUpdated\"));      \r\n  }\r\n      \r\n\r\n  if (parent.get(\"addressUpdated\") == \"true\" || parent.get(\"userProfileUpdated\") == \"true\" )\r\n     return true;\r\n  else\r\n     return false;\r\n}\r\n\r\n\r\nfunction setStateChanged()\r\n{\r\n   // alertDialog(\"DEBUG: setStateChanged is called\");\r\n   if (compare() == true)\r\n   {\r\n     if (parent.get(\"changesMade\") == \"false\")\r\n        parent.put(\"changesMade\",      \"true\");\r\n   }\r\n}\r\n\r\nfunction isStateChanged()\r\n{\r\n\treturn parent.get(\"changesMade\");\r\n}\r\n\r\nfunction displayValidationError()\r\n{\r\n\t// check for errors from validation\r\n\tvar mE1 = \"missingEmail1\";\r\n\tvar mE2 = \"missingEmail2\";\r\n\tvar mP1 = \"missingPhone1\";\r\n\tvar mP2 = \"missingPhone2\";\r\n\tvar iFM = \"inputFieldMax\";\r\n\t\t\r\n\tvar code = parent.getErrorParams();\r\n\tif (code != null)\r\n\t{\r\n\t\tif (code == mE1)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      // The alert texts come from userNLS, so the error message follows the user's locale.
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingEmail1"))));
      out.write("\");\r\n\t\t\tdocument.contact.email1.focus();\r\n\t\t}\r\n\t\telse if (code == mE2)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingEmail2"))));
      out.write("\");\r\n\t\t\tdocument.contact.email2.focus();\r\n\t\t}\r\n\t\telse if (code == mP1)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingPhone1"))));
      out.write("\");\r\n\t\t\tdocument.contact.phone1.focus();\r\n\t\t}\r\n\t\telse if (code == mP2)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingPhone2"))));
      out.write("\");\r\n\t\t\tdocument.contact.phone2.focus();\t\t\t\r\n\t\t} else if (code.indexOf(iFM)!=-1) {\r\n\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("inputFieldMax"))));
      // initializeState first restores from the parent's saved contactInfo, kept when the user
      // left and came back. Only when none is saved does it fall back to the database values
      // printed further down. The phone-type loops are emitted only when those selects exist.
      out.write("\");\r\n\t\t\tcode = code.split(\"_\");\r\n\t\t\tif (code[1]==\"email1\")\r\n\t\t\t\tdocument.contact.email1.select();\r\n\t\t\telse if (code[1]==\"email2\")\r\n\t\t\t\tdocument.contact.email2.select();\r\n\t\t\telse if (code[1]==\"phone1\")\r\n\t\t\t\tdocument.contact.phone1.select();\r\n\t\t\telse if (code[1]==\"phone2\")\r\n\t\t\t\tdocument.contact.phone2.select();\r\n\t\t\telse if (code[1]==\"fax1\")\r\n\t\t\t\tdocument.contact.fax1.select();\r\n\t\t\telse if (code[1]==\"fax2\")\r\n\t\t\t\tdocument.contact.fax2.select();\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n   // alertDialog(\"DEBUG: initializeState()\");\r\n\t\r\n   var contactInfo = parent.get(\"contactInfo\");\r\n   if (contactInfo != null)\r\n   {\r\n      // alertDialog(\"contactInfo is not null\");\r\n      document.contact.email1.value  = contactInfo.email1;\r\n      document.contact.email2.value    = contactInfo.email2;\r\n      document.contact.phone1.value    = contactInfo.phone1;\r\n      document.contact.phone2.value   = contactInfo.phone2;\r\n      document.contact.fax1.value  = contactInfo.fax1;\r\n      document.contact.fax2.value = contactInfo.fax2;\r\n\r\n      for ( var i=0; i < document.contact.preferredCommunication.length ; i++ )\r\n      {\r\n\t      if ( document.contact.preferredCommunication.options[i].value == contactInfo.preferredCommunication )\r\n         {\r\n   \t      document.contact.preferredCommunication[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n\t\t");
      if ( strPhoneTypeShow.equals("true") ) {
      out.write("\r\n         for ( var i=0; i < document.contact.phone1Type.length; i++ )\r\n         {\r\n           if ( document.contact.phone1Type.options[i].value == contactInfo.phone1Type )\r\n           {\r\n              document.contact.phone1Type.options[i].selected = true;\r\n              break;\r\n           }\r\n         }\r\n         for ( var i=0; i < document.contact.phone2Type.length; i++ )\r\n         {\r\n            if ( document.contact.phone2Type.options[i].value == contactInfo.phone2Type )\r\n            {\r\n               document.contact.phone2Type.options[i].selected = true;\r\n               break;\r\n            }\r\n         }\r\n      ");
      }
      // The listed checkboxes are restored only when they are rendered; elsewhere phone1Listed and
      // phone2Listed do not exist in the form.
      if ( strPhoneListedShow.equals("true") ) {
      out.write("\r\n         if (contactInfo.phone1Listed == \"1\")\r\n            document.contact.phone1Listed.checked = true;\r\n         else\r\n            document.contact.phone1Listed.checked = false;\r\n         if (contactInfo.phone2Listed == \"1\")\r\n            document.contact.phone2Listed.checked = true;\r\n         else\r\n            document.contact.phone2Listed.checked = false;\r\n      ");
      }
      // Both branches select an option by scanning for a value match; with no match the selection
      // stays on the placeholder option.
      out.write("\r\n\r\n      if (contactInfo.packageInsert== \"1\")\r\n         document.contact.packageInsert.checked = true;\r\n      else\r\n         document.contact.packageInsert.checked = false;\r\n\r\n      for (var i=0; i< document.contact.bestTimeToCall.length; i++)\r\n      {\r\n         if (document.contact.bestTimeToCall.options[i].value == contactInfo.bestTimeToCall)\r\n         {\r\n            document.contact.bestTimeToCall.options[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n   }\r\n   else\r\n   {\r\n      // alertDialog(\"contactInfo is null\");\r\n\r\n      var dbPreferedMethod = \"");
      // The database branch embeds the stored values directly as script literals, which are used
      // only when the parent holds no saved contactInfo.
      out.print(UIUtil.toJavaScript(udb.getPreferredCommunication()));
      out.write("\";\r\n      for ( var i=0; i < document.contact.preferredCommunication.length; i++ )\r\n      {\r\n         if ( document.contact.preferredCommunication.options[i].value == dbPreferedMethod )\r\n         {\r\n      \t   document.contact.preferredCommunication[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n\t    \r\n      document.contact.email1.value  = \"");
      out.print( UIUtil.toJavaScript(udb.getEmail1()) );
      out.write("\";\r\n      document.contact.email2.value  = \"");
      out.print( UIUtil.toJavaScript(udb.getEmail2()) );
      out.write("\";\r\n      document.contact.phone1.value  = \"");
      out.print( UIUtil.toJavaScript(udb.getPhone1()) );
      out.write("\";\r\n      document.contact.phone2.value  = \"");
      out.print( UIUtil.toJavaScript(udb.getPhone2()) );
      out.write("\";\r\n      document.contact.fax1.value    = \"");
      out.print( UIUtil.toJavaScript(udb.getFax1()) );
      out.write("\";\r\n      document.contact.fax2.value    = \"");
      out.print( UIUtil.toJavaScript(udb.getFax2()) );
      // The phone-type and listed blocks below follow the same show flags as the markup, so the
      // script never reads a select or checkbox that was not rendered.
      out.write("\";\r\n \r\n      ");
      if ( strPhoneTypeShow.equals("true") ) {
      out.write("\r\n      var dbPhone1Type = \"");
      out.print( UIUtil.toJavaScript(udb.getPhone1Type()) );
      out.write("\";\r\n      var dbPhone2Type = \"");
      out.print( UIUtil.toJavaScript(udb.getPhone2Type()) );
      out.write("\";\r\n\r\n      for ( var i=0; i < document.contact.phone1Type.length; i++ )\r\n      {\r\n         if ( document.contact.phone1Type.options[i].value == dbPhone1Type )\r\n         {\r\n         \tdocument.contact.phone1Type.options[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n      for ( var i=0; i < document.contact.phone2Type.length; i++ )\r\n      {\r\n         if ( document.contact.phone2Type.options[i].value == dbPhone2Type )\r\n         {\r\n            document.contact.phone2Type.options[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n      ");
      }
      if ( strPhoneListedShow.equals("true") ) {
      out.write("\r\n      var dbPhone1Listed = \"");
      out.print( UIUtil.toJavaScript(udb.getPublishPhone1()) );
      out.write("\";\r\n      var dbPhone2Listed = \"");
      out.print( UIUtil.toJavaScript(udb.getPublishPhone2()) );
      out.write("\";\r\n\r\n      if (dbPhone1Listed == \"1\")\r\n         document.contact.phone1Listed.checked = true;\r\n      else\r\n         document.contact.phone1Listed.checked = false;\r\n\r\n      if (dbPhone2Listed == \"1\")\r\n         document.contact.phone2Listed.checked = true;\r\n      else\r\n         document.contact.phone2Listed.checked = false;\r\n      ");
      }
      // Stored flags count as set only when equal to "1"; any other value, including an empty one,
      // leaves the checkbox cleared.
      out.write("\r\n\r\n      var dbPackageInsert = \"");
      out.print(UIUtil.toJavaScript(udb.getPackageSuppression()));
      out.write("\";\r\n      if (dbPackageInsert== \"1\")\r\n         document.contact.packageInsert.checked = true;\r\n      else\r\n         document.contact.packageInsert.checked = false;\r\n\r\n      var dbBestTimeToCall = \"");
      out.print(UIUtil.toJavaScript(udb.getBestCallingTime()));
      // After filling the form, initializeState marks the content frame loaded and shows any
      // pending validation error. savePanelData first stores each localized missing-field message
      // in the parent, but only when no message is stored yet.
      out.write("\";\r\n      for (var i=0; i< document.contact.bestTimeToCall.length; i++)\r\n      {\r\n         if (document.contact.bestTimeToCall.options[i].value == dbBestTimeToCall)\r\n         {\r\n      \t   document.contact.bestTimeToCall.options[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n   \r\n   }\r\n\r\n\tparent.setContentFrameLoaded(true);  \r\n\tdisplayValidationError();\r\n\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\tif (parent.get(\"missingEmail1\") == null) \r\n\t   parent.put(\"missingEmail1\", \"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingEmail1"))));
      out.write("\");\r\n\tif (parent.get(\"missingEmail2\") == null)\r\n\t   parent.put(\"missingEmail2\", \"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingEmail2"))));
      out.write("\");\r\n\tif (parent.get(\"missingPhone1\") == null)\r\n\t   parent.put(\"missingPhone1\", \"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingPhone1"))));
      out.write("\");\r\n\tif (parent.get(\"missingPhone2\") == null)\r\n\t   parent.put(\"missingPhone2\", \"");
      out.print(UIUtil.toJavaScript((String)(userNLS.get("missingPhone2"))));
      // savePanelData copies every rendered field into a new contactInfo object, with checkboxes
      // as "1" or "0".
      out.write("\");\r\n   \r\n   var contactInfo = new Object;\r\n \r\n   var selected;\r\n   selected = document.contact.preferredCommunication.selectedIndex;\r\n   contactInfo.preferredCommunication = document.contact.preferredCommunication.options[selected].value;\r\n\t\r\n   contactInfo.email1 = document.contact.email1.value;\r\n   contactInfo.email2 = document.contact.email2.value;\r\n   contactInfo.phone1 = document.contact.phone1.value;\r\n   contactInfo.phone2 = document.contact.phone2.value;\r\n   contactInfo.fax1 = document.contact.fax1.value;\r\n   contactInfo.fax2 = document.contact.fax2.value;\r\n\r\n   ");
      // Phone types are collected only when their selects exist; otherwise contactInfo has no
      // phone1Type or phone2Type properties.
      if ( strPhoneTypeShow.equals("true") ) {
      out.write("\r\n      selected = document.contact.phone1Type.selectedIndex;\r\n      contactInfo.phone1Type = document.contact.phone1Type.options[selected].value;\r\n      selected = document.contact.phone2Type.selectedIndex;\r\n      contactInfo.phone2Type = document.contact.phone2Type.options[selected].value;\r\n   ");
      }
      if ( strPhoneListedShow.equals("true") ) {
      out.write("\r\n   \tif (document.contact.phone1Listed.checked == true)\r\n\t      contactInfo.phone1Listed = \"1\";\r\n\t   else\r\n\t   \tcontactInfo.phone1Listed = \"0\";\r\n\t   \t\r\n   \tif (document.contact.phone2Listed.checked == true)\r\n\t      contactInfo.phone2Listed = \"1\";\r\n\t   else\r\n\t   \tcontactInfo.phone2Listed = \"0\";\r\n\t   \t\t   \t\r\n   ");
      }
      // savePanelData ends by storing contactInfo in the parent and calling setStateChanged, which
      // sets changesMade to "true" once compare() finds any difference. The body runs
      // initializeState on load, so the script above needs the form below to be complete first.
      out.write("\r\n\r\n   selected = document.contact.bestTimeToCall.selectedIndex;\r\n   contactInfo.bestTimeToCall = document.contact.bestTimeToCall.options[selected].value;\r\n\r\n\tif (document.contact.packageInsert.checked == true)\r\n\t   contactInfo.packageInsert = \"1\";\r\n\telse\r\n\t   contactInfo.packageInsert = \"0\";\r\n\r\n   parent.put(\"contactInfo\", contactInfo);   \r\n   \r\n\t\r\n\tsetStateChanged();\r\n\r\n\t// alertDialog(\"contact state changed?\" + isStateChanged());\r\n   // return true;\r\n\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n<BODY CLASS=content onLoad=\"initializeState();\">\r\n<FORM name=\"contact\">\r\n<h1>");
      out.print( userNLS.get("Contact") );
      out.write("</h1>\r\n<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <TR><TH></TH></TR>\r\n  <TBODY>\r\n    \r\n          <TR>\r\n            <TD valign=\"bottom\">");
      out.print( userNLS.get("preferredCommunication") );
      // The first option has an empty value and is preselected, so the stored choice must be
      // selected by the load script; with no options array, this is the only choice.
      out.write("<BR>\r\n            <SELECT name=\"preferredCommunication\">\r\n            <OPTION value=\"\" selected>");
      out.print( userNLS.get("notProvided") );
      out.write("</OPTION>\r\n            \t\t\t");
      if (preferredCommunicationOptions != null) {
      out.write("\r\n\t\t\t\t\t");
      // Each row becomes one option, with row[0] as the submitted value and row[1] as the visible
      // label.
      for( int i = 0; i < preferredCommunicationOptions.length; i++) {
      out.write("\r\n\t\t\t\t\t<OPTION  VALUE=\"");
      out.print(preferredCommunicationOptions[i][0]);
      out.write("\">\r\n\t\t\t\t\t");
      out.print(preferredCommunicationOptions[i][1]);
      out.write("</OPTION>\r\n\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t");
      }
      out.write("\r\n            </SELECT></TD>\r\n            <TD></TD>\r\n          </TR>\r\n          <TR>\r\n            <TD valign=\"bottom\">");
      out.print( userNLS.get("email1") );
      // Email inputs allow 254 characters and phone and fax inputs 32; longer input is blocked by
      // the browser before any inputFieldMax error can apply.
      out.write("<BR>\r\n            <INPUT size=\"30\" type=\"text\" name=\"email1\" maxlength=\"254\"></TD>\r\n\t                \r\n          </TR>\r\n          <TR>\r\n             <TD valign=\"bottom\" >");
      out.print( userNLS.get("email2") );
      out.write("<BR>\r\n             <INPUT size=\"30\" type=\"text\" name=\"email2\" maxlength=\"254\"></TD>\r\n          </TR>\r\n          \r\n\r\n    <TR>\r\n      \r\n            <TD valign=\"bottom\">");
      out.print( userNLS.get("phone1") );
      out.write("<BR>\r\n            <INPUT size=\"30\" type=\"text\" name=\"phone1\" maxlength=\"32\"></TD>\r\n");
      // The type column is rendered only when phone types are enabled for the locale, matching the
      // script blocks that read phone1Type.
      if ( strPhoneTypeShow.equals("true") ) {
      out.write("            <TD valign=\"bottom\">\r\n              ");
      out.print( userNLS.get("type") );
      out.write("<BR>\r\n              <SELECT name=\"phone1Type\">\r\n              <OPTION value=\"\" selected></OPTION>\r\n                          \t\t");
      // As with the preferred-method list, a null options array leaves only the blank placeholder
      // option.
      if (phone1TypeOptions != null) {
      out.write("\r\n\t\t\t\t\t\t");
      for( int i = 0; i < phone1TypeOptions.length; i++) {
      out.write("\r\n\t\t\t\t\t\t<OPTION  VALUE=\"");
      out.print(phone1TypeOptions[i][0]);
      out.write("\">\r\n\t\t\t\t\t\t");
      out.print(phone1TypeOptions[i][1]);
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t");
      }
      out.write("\r\n              </SELECT></TD>\r\n");
      }
      // The listed checkbox submits "1" when ticked, matching the "1" test in the script.
      if ( strPhoneListedShow.equals("true") ) {
      out.write("           <TD valign=\"bottom\">\r\n              <INPUT type=\"checkbox\" name=\"phone1Listed\" value=\"1\">");
      out.print( userNLS.get("listed") );
      out.write("</TD>\r\n");
      }
      out.write("        </TR>\r\n          <TR>\r\n            <TD valign=\"bottom\">");
      out.print( userNLS.get("phone2") );
      out.write("<BR>\r\n            <INPUT size=\"30\" type=\"text\" name=\"phone2\" maxlength=\"32\"></TD>\r\n");
      // The second phone row repeats the first row's optional type dropdown and listed checkbox
      // under the same two flags.
      if ( strPhoneTypeShow.equals("true") ) {
      out.write("            <TD valign=\"bottom\">\r\n              ");
      out.print( userNLS.get("type") );
      out.write("<BR>\r\n              <SELECT name=\"phone2Type\">\r\n              <OPTION value=\"\" selected></OPTION>\r\n              \t\t\t\t");
      if (phone2TypeOptions != null) {
      out.write("\r\n\t\t\t\t\t\t");
      for( int i = 0; i < phone2TypeOptions.length; i++) {
      out.write("\r\n\t\t\t\t\t\t<OPTION  VALUE=\"");
      out.print(phone2TypeOptions[i][0]);
      out.write("\">\r\n\t\t\t\t\t\t");
      out.print(phone2TypeOptions[i][1]);
      out.write("</OPTION>\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t");
      }
      out.write("\r\n              </SELECT></TD>\r\n");
      }
      if ( strPhoneListedShow.equals("true") ) {
      out.write("            <TD valign=\"bottom\">\r\n              <INPUT type=\"checkbox\" name=\"phone2Listed\" value=\"1\">");
      out.print( userNLS.get("listed") );
      out.write("</TD>\r\n");
      }
      out.write("        </TR>\r\n        \r\n      \r\n          <TR>\r\n            <TD valign=\"bottom\">");
      out.print( userNLS.get("fax1") );
      out.write("<BR>\r\n            <INPUT size=\"30\" type=\"text\" name=\"fax1\" maxlength=\"32\"></TD>\r\n                       \r\n          </TR>\r\n          <TR>\r\n            <TD valign=\"bottom\">");
      out.print( userNLS.get("fax2") );
      out.write("<BR>\r\n            <INPUT size=\"30\" type=\"text\" name=\"fax2\" maxlength=\"32\"></TD>\r\n          </TR>\r\n          <TR>\r\n            <TD colspan=2 valign=\"bottom\">");
      out.print( userNLS.get("bestTimeToCall") );
      out.write("<BR>\r\n            <SELECT name=\"bestTimeToCall\">\r\n            <OPTION value=\"\" selected>");
      out.print( userNLS.get("notProvided") );
      out.write("</OPTION>\r\n          \t\t\t");
      // The best-time list uses the same {value, label} rows and the same localized "not provided"
      // placeholder as the preferred-method list.
      if (bestCallingTimeOptions != null) {
      out.write("\r\n\t\t\t\t\t");
      for( int i = 0; i < bestCallingTimeOptions.length; i++) {
      out.write("\r\n\t\t\t\t\t<OPTION  VALUE=\"");
      out.print(bestCallingTimeOptions[i][0]);
      out.write("\">\r\n\t\t\t\t\t");
      out.print(bestCallingTimeOptions[i][1]);
      out.write("</OPTION>\r\n\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t");
      }
      // This checkbox has no value attribute; the script reads and sets only its checked state.
      out.write("\r\n            </SELECT></TD>\r\n          </TR>\r\n          <TR>\r\n            <TD colspan=2 valign=\"bottom\"><BR>\r\n            <INPUT type=\"checkbox\" name=\"packageInsert\">");
      out.print( userNLS.get("includePackage") );
      out.write("</TD>\r\n          </TR>  \r\n   \r\n  </TBODY>\r\n</TABLE>\r\n</FORM>\r\n");

}catch (Exception e) {
// Swallowing the exception here lets rendering continue, so the closing tags below are still
// written after a partial page.
e.printStackTrace();
}

      out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Discards any buffered, unflushed output before the page context handles the error.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs whether or not rendering failed, releasing any pushed tag handler and then the page
      // context.
      while (!_jspxTagObjects.empty())
        ((Tag)_jspxTagObjects.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
