/*
 * Renders the store profile's contact-address panel as an HTML page for the current request.
 * _jspService takes the request's CommandContext for locale, store and language, and loads label
 * text from a locale-specific resource bundle. It reads the store's contact address, when the
 * store description names one, into local strings. It writes them into a client-side script that
 * fills the form when the page loads. The form's field order depends on the locale. Exceptions
 * while building the body go to ExceptionHandler, and any Throwable escaping that goes to the page
 * context's error handling.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAddressAccessBean;
import com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Locale;
import java.util.Stack;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _Contact extends HttpJspBase
{
	static final String fHeader = "";
	/**
	 * Static flag that stays true once _jspx_init has run, read by _jspService before every
	 * request.
	 */
	private static boolean _jspx_inited = false;
	/**
	 * Has an empty body; _jspService calls it once, guarded by _jspx_inited.
	 */
	public final void _jspx_init() throws JspException
	{
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		// Holds tag handlers that the finally block pops and releases.
		Stack _jspx_iCtxt = new Stack();


		try {
			// Tests the flag again after taking the lock, so a request that waited on the lock
			// skips an init that another thread has already done.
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
			// Arguments: no error page URL, no session (false), an 8192-character buffer and
			// auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
						"", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();

			out = pageContext.getOut();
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
// Sets the content type again, now with a UTF-8 charset, after the ISO-8859-1 value set above.
response.setContentType("text/html;charset=UTF-8");
 out.write("\r\n\r\n");
	  // header file to replace the header cache directives
 out.write("\r\n");
// These three headers ask browsers and proxies not to cache the panel; an Expires date of 0 is the
// epoch, so the page counts as already expired.
response.setHeader("Pragma", "No-cache");
 out.write("\r\n");
response.setDateHeader("Expires", 0);
 out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
 out.write("\r\n\r\n");
 out.write("\r\n");
 out.write("\r\n\r\n");
 
try
{
	// If the request has no CommandContext attribute, the next line throws a NullPointerException,
	// which the catch around the body passes to ExceptionHandler.
	CommandContext commandContext         = (CommandContext) request.getAttribute ("CommandContext");
	Locale         locale			      = commandContext.getLocale();
	// Supplies every label printed in the form, for the request's locale.
	ResourceBundleProperties properties   = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.StoreProfileRB", locale);
	
 out.write("\r\n\r\n");

// All address fields start as null and stay null unless a contact address is found below.
String country = null;
String zipCode = null;
String city = null;
String state = null;
String address1 = null;
String address2 = null;
String phone1 = null;
String fax1 = null;
String email1 = null;
StoreEntityDescriptionAccessBean descr = null;

// check if we are loading an existing store
	descr = null;
	try
	{
		// A missing description for this language throws ObjectNotFoundException; the empty catch
		// leaves descr null, so the form's initial values come from the null strings.
		descr = commandContext.getStore().getDescription(commandContext.getLanguageId());
	}
	catch (ObjectNotFoundException e)
	{
	}

	if (descr != null) 
	{
		// A null id means the store names no contact address, and the fields stay null.
		Integer contactAddressIdInEJBType = descr.getContactAddressIdInEJBType();
		if (contactAddressIdInEJBType != null)
		{
			StoreAddressAccessBean address = new StoreAddressAccessBean();
			address.setInitKey_storeAddressId(contactAddressIdInEJBType.toString());
			// Called after the init key is set and before any getter, so the getters read the
			// address record named by that id.
			address.refreshCopyHelper();
			country = address.getCountry();
			zipCode = address.getZipCode();
			city = address.getCity();
			state = address.getState();
			address1 = address.getAddress1();
			address2 = address.getAddress2();
			phone1 = address.getPhone1();
			fax1 = address.getFax1();
			email1 = address.getEmail1();
		}
	}

 out.write("\r\n\r\n<head>\r\n<link rel=\"stylesheet\" href=\"");
// The stylesheet link depends on the locale.
out.print( UIUtil.getCSSFile(locale) );
 // The script defines AddressData and populateForm. initializeState runs on load and first looks
 // for address data that savePanelData stored earlier in the parent frame under CONTACT_DATA_ID.
 // Only when none is stored does it build one from the server values printed below. The parent's
 // copy therefore outlives this page and takes precedence over the database values. processErrors
 // removes any ERROR_CODE entry from the parent.
 out.write("\" type=\"text/css\"/>\r\n<script language=\"JavaScript1.2\" src=\"/wcs/javascript/tools/common/Vector.js\" type=\"text/javascript\"></script>\r\n<script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n\r\n<script>\r\n\t/******************************************************************************\r\n\t*\r\n\t*\tAddress data object.\r\n\t*\r\n\t******************************************************************************/\t\r\n\tfunction AddressData()\r\n\t{\r\n\t\tthis.address1;\r\n\t\tthis.address2;\r\n\t\tthis.city;\r\n\t\tthis.state;\r\n\t\tthis.country;\r\n\t\tthis.zipcode;\r\n\t\tthis.phone;\r\n\t\tthis.fax;\r\n\t\tthis.email;\r\n\t}\r\n\r\n\tfunction populateForm(addressData)\r\n\t{\r\n\t\tdocument.address.address1.value = addressData.address1;\r\n\t\tdocument.address.address2.value = addressData.address2;\r\n\t\tdocument.address.city.value = addressData.city;\r\n\t\tdocument.address.state.value = addressData.state;\r\n\t\tdocument.address.country.value = addressData.country;\r\n\t\tdocument.address.zipcode.value = addressData.zipcode;\r\n\t\tdocument.address.phone.value = addressData.phone;\r\n\t\tdocument.address.fax.value = addressData.fax;\r\n\t\tdocument.address.email.value = addressData.email;\r\n\t}\r\n\r\n\tfunction processErrors()\r\n\t{\r\n\t\tvar errorCode = parent.get(parent.ERROR_CODE);\r\n\r\n\t\tif (errorCode == null)\r\n\t\t\treturn;\r\n\r\n\t\t// alertDialog(\"Unexpected error\");\r\n\t\t\r\n\t\tparent.remove(parent.ERROR_CODE);\r\n\t}\t\t\r\n\t\t\r\n\t/******************************************************************************\r\n\t*\r\n\t*\tFramework hooks.\r\n\t*\r\n\t******************************************************************************/\r\n\tfunction initializeState()\r\n\t{\r\n\t\tvar addressData = parent.get(parent.CONTACT_DATA_ID);\r\n\t\t\r\n\t\tif (addressData == null)\r\n\t\t{\r\n\t\t\taddressData = new AddressData();\r\n\t\t\taddressData.address1 = \"");
// Each value passes through UIUtil.toJavaScript before it is placed between the double quotes of a
// script string literal.
out.print( UIUtil.toJavaScript(address1) );
 out.write("\";\r\n\t\t\taddressData.address2 = \"");
out.print( UIUtil.toJavaScript(address2) );
 out.write("\";\r\n\t\t\taddressData.city = \"");
out.print( UIUtil.toJavaScript(city) );
 out.write("\";\r\n\t\t\taddressData.state = \"");
out.print( UIUtil.toJavaScript(state) );
 out.write("\";\r\n\t\t\taddressData.country = \"");
out.print( UIUtil.toJavaScript(country) );
 out.write("\";\r\n\t\t\taddressData.zipcode = \"");
out.print( UIUtil.toJavaScript(zipCode) );
 out.write("\";\r\n\t\t\taddressData.phone = \"");
out.print( UIUtil.toJavaScript(phone1) );
 out.write("\";\r\n\t\t\taddressData.fax = \"");
out.print( UIUtil.toJavaScript(fax1) );
 out.write("\";\r\n\t\t\taddressData.email = \"");
out.print( UIUtil.toJavaScript(email1) );
 // savePanelData copies the nine form fields into a new AddressData and stores it in the parent
 // under CONTACT_DATA_ID. initializeState is bound to body onload because populateForm needs the
 // form inputs to exist.
 out.write("\";\r\n\t\t}\r\n\t\t\r\n\t\tpopulateForm(addressData);\r\n\t\tprocessErrors();\t\t\r\n\t\tparent.setContentFrameLoaded(true);\t\r\n\t}\r\n\r\n\tfunction savePanelData()\r\n\t{\r\n\t\tvar addressData = new AddressData();\r\n\t\taddressData.address1 = document.address.address1.value;\r\n\t\taddressData.address2 = document.address.address2.value;\r\n\t\taddressData.city = document.address.city.value;\r\n\t\taddressData.state = document.address.state.value;\r\n\t\taddressData.country = document.address.country.value;\r\n\t\taddressData.zipcode = document.address.zipcode.value;\r\n\t\taddressData.phone = document.address.phone.value;\r\n\t\taddressData.fax = document.address.fax.value;\r\n\t\taddressData.email = document.address.email.value;\r\n\t\t\r\n\t\tparent.put(parent.CONTACT_DATA_ID, addressData);\r\n\t}\r\n</script>\r\n\r\n</head>\r\n<body class=\"content\" onload=\"initializeState();\">\r\n<h1>");
out.print(  properties.getProperty("ContactPanel") );
 // The form name "address" and the input names written below must match the document.address.*
 // references in the script, or populateForm and savePanelData fail.
 out.write("</h1>\r\n\r\n\r\n<form name=\"address\">");
// The layout is chosen by exact match on the locale string. For example, "de_DE" takes this
// branch, while "de_CH" or "de" falls through to the default layout. This layout puts the address
// lines first, then zip before city, then state and country.
if (locale.toString().equals("de_DE") || locale.toString().equals("fr_FR")) {
 out.write("\r\n<table>\r\n    <tr>\r\n        <td colspan=\"2\">");
out.print( properties.getProperty("Address.address") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address1\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address2\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.zip/postalcode") );
 out.write("</td>\r\n        <td colspan=\"2\">");
out.print( properties.getProperty("Address.city") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"zipcode\" maxlength=\"40\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"city\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.state/province") );
 out.write("</td>\r\n        <td>");
out.print( properties.getProperty("Address.country") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"state\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"country\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.phone") );
 out.write("</td>\r\n        <td>");
out.print( properties.getProperty("Address.fax") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"phone\" maxlength=\"32\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"fax\" maxlength =\"32\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\">");
out.print( properties.getProperty("Address.email") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"email\" maxlength=\"254\"></td>\r\n    </tr>\r\n</table>\r\n\r\n");
 }
	else if (locale.toString().equals("ja_JP") || locale.toString().equals("ko_KR") || locale.toString().equals("zh_CN") || locale.toString().equals("zh_TW")) {
 // This layout starts with country and zip code, then state and city, and puts the address lines
 // after them. Labels here are read with get and a String cast instead of getProperty.
 out.write("\r\n\r\n<table>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.country") );
 out.write("</td>\r\n        <td colspan=\"2\">");
out.print( (String) properties.get("Address.zip/postalcode") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"country\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"zipcode\" maxlength=\"40\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( (String) properties.get("Address.state/province") );
 out.write("</td>\r\n        <td>");
out.print( (String) properties.get("Address.city") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"state\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"city\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\">");
out.print( (String) properties.get("Address.address") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address1\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address2\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( (String) properties.get("Address.phone") );
 out.write("</td>\r\n        <td>");
out.print( (String) properties.get("Address.fax") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"phone\" maxlength=\"32\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"fax\" maxlength=\"32\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\">");
out.print( (String) properties.get("Address.email") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"email\" maxlength=\"254\"></td>\r\n    </tr>\r\n</table>\r\n\r\n");
 }
	else {
 // Default layout for every locale not listed above: address lines, then city and state, then
 // country and zip code. In all three layouts the maxlengths are 50 for the address lines, 40 for
 // zip, 128 for city, state and country, 32 for phone and fax, and 254 for email.
 out.write("\r\n<table>\r\n    <tr>\r\n        <td colspan=\"2\">");
out.print( properties.getProperty("Address.address") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"address1\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"address2\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.city") );
 out.write("</td>\r\n        <td>");
out.print( properties.getProperty("Address.state/province") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"city\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"state\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.country") );
 out.write("</td>\r\n        <td>");
out.print( properties.getProperty("Address.zip/postalcode") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"country\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"zipcode\" maxlength=\"40\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
out.print( properties.getProperty("Address.phone") );
 out.write("</td>\r\n        <td>");
out.print( properties.getProperty("Address.fax") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"phone\" maxlength=\"32\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"fax\" maxlength=\"32\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\">");
out.print( properties.getProperty("Address.email") );
 out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"email\" maxlength=\"254\"></td>\r\n    </tr>\r\n</table>\r\n");
 }
 // The form and body close here only when no exception was thrown; after an exception the
 // handler's output takes their place.
 out.write("</form>\r\n\r\n\r\n</body>\r\n");
 
}
catch(Exception e)
{
  // Handles every Exception from the body, including lookup and bean failures, so execution
  // continues and the closing html tag below is still written.
  ExceptionHandler.displayJspException(request, response, e);
}

 // Written on both the normal and the handled-exception path.
 out.write("\r\n</html>\r\n");
} catch (Throwable t) {
    // Clears buffered output first so that the error page does not follow partly written content.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
} finally {
    // Releases any tag handlers left on the stack, whether the request succeeded or failed.
    if(_jspx_iCtxt != null){
        while(!_jspx_iCtxt.empty()) ((Tag) _jspx_iCtxt.pop()).release();
    }
    // Returns the page context to the factory; the null check covers a failure before the factory
    // was obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
