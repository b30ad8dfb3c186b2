/*
 * Renders a store-profile panel that shows the current store's location address as an editable
 * HTML form. _jspService takes the locale from the request's command context, loads a bundle of
 * labels, reads the store description for the context's language and, if that description names a
 * location address, loads the address through an access bean. The address strings are embedded as
 * JavaScript literals in initializeState, which the body's onload runs to fill the form unless the
 * parent frame already holds data under LOCATION_DATA_ID. savePanelData writes the form back
 * there. The locale string picks one of three field orders for the table.
 */
package org.apache.jsp;

import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Page servlet whose single entry point is _jspService; the base class's service method hands each
 * request to it.
 */
public class _Location
    extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {

    static final String fHeader = "";
    /**
     * Static, so it is shared by every instance; it is set to true once the first request has run
     * _jspx_init.
     */
    private static boolean _jspx_inited = false;
    /**
     * Empty, so the one-time init step does nothing beyond letting _jspx_inited be set.
     */
    public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
    }

    /**
     * Builds the whole response inside one outer try. Any Throwable clears buffered output and
     * goes to the page context's error handling, and the finally block always releases tag
     * handlers and the page context. An inner try wraps the store lookup and form rendering, so an
     * ordinary Exception there is shown through ExceptionHandler and the closing html tag is still
     * written.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        String  _value = null;
        Stack _jspx_iContextStack = new Stack();
        try {
            // The second check inside the lock lets a thread that waited behind the first request
            // skip the init that request already ran.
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
            // Arguments are no error page, no session (false), an 8192-character buffer and
            // autoflush on. Buffering lets the headers set further down take effect, and lets the
            // catch block clear output, as long as the buffer has not yet been flushed.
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
    out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
    out.write("\r\n");
    out.write("\r\n");
    response.setContentType("text/html;charset=UTF-8");
    out.write("\r\n\r\n");
    response.setHeader("Pragma", "No-cache");
    out.write("\r\n");
    response.setDateHeader("Expires", 0);
    out.write("\r\n");
    response.setHeader("Cache-Control", "no-cache");
    out.write("\r\n\r\n");
    out.write("\r\n");
    out.write("\r\n\r\n");
    try {
    // The command context must be present as a request attribute. If it is absent, the cast yields
    // null and getLocale throws, and the inner catch passes that exception to ExceptionHandler.
    com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
java.util.Locale     locale = commandContext.getLocale();
// Labels come from the StoreProfileRB bundle resolved for this locale, and every heading and field
// label below is read from it.
com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties     properties = (com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties)com.ibm.commerce.tools.util.ResourceDirectory.lookup("devtools.StoreProfileRB", locale);
    out.write("\r\n\r\n");


	com.ibm.commerce.common.objects.StoreAddressAccessBean addressAB;
	com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean descriptionAB;
	java.lang.Integer locationAddressID;

	// Each field starts as null and stays null when the store has no description or no location
	// address, so UIUtil.toJavaScript receives null for it.
	String  country     = null;
	String  zipcode     = null;
	String  city        = null;
	String  state       = null;
	String  address1    = null;
	String  address2    = null;
	String  storeIdentifier = null;

	// A missing description for the context's language is not treated as an error here. It leaves
	// descriptionAB null, and the form renders without preset values.
	try {
		descriptionAB = commandContext.getStore().getDescription(commandContext.getLanguageId());
	}
	catch (javax.ejb.ObjectNotFoundException e) {
		descriptionAB = null;
	}

	if (descriptionAB != null) {
		// A null id means the description has no location address, and the address lookup is
		// skipped.
		locationAddressID = descriptionAB.getLocationAddressIdInEJBType();
		if (locationAddressID != null)	{
			// The bean is keyed by the address id as a string, and refreshCopyHelper is called
			// before any getter so that the getters read the loaded copy.
			addressAB = new com.ibm.commerce.common.objects.StoreAddressAccessBean();
			addressAB.setInitKey_storeAddressId(locationAddressID.toString());
			addressAB.refreshCopyHelper();
			country = addressAB.getCountry();
			zipcode = addressAB.getZipCode();
			city = addressAB.getCity();
			state = addressAB.getState();
			address1 = addressAB.getAddress1();
			address2 = addressAB.getAddress2();
		}
	}


    out.write("\r\n\r\n<head>\r\n<link rel=\"stylesheet\" href=\"");
    // UIUtil.getCSSFile chooses the stylesheet for the locale.
    out.print( UIUtil.getCSSFile(locale) );
    // initializeState prefers address data the parent frame already holds under LOCATION_DATA_ID,
    // so values stored by savePanelData are shown again when this panel reloads. Only when nothing
    // is held does it fall back to the server values printed next.
    out.write("\" type=\"text/css\"/>\r\n<script language=\"JavaScript1.2\" src=\"/wcs/javascript/tools/common/Vector.js\" type=\"text/javascript\"></script>\r\n<script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n\r\n<script>\r\n\t/******************************************************************************\r\n\t*\r\n\t*\tAddress data object.\r\n\t*\r\n\t******************************************************************************/\t\r\n\tfunction AddressData()\r\n\t{\r\n\t\tthis.address1;\r\n\t\tthis.address2;\r\n\t\tthis.city;\r\n\t\tthis.state;\r\n\t\tthis.country;\r\n\t\tthis.zipcode;\r\n\t}\r\n\r\n\tfunction populateForm(addressData)\r\n\t{\r\n\t\tdocument.address.address1.value = addressData.address1;\r\n\t\tdocument.address.address2.value = addressData.address2;\r\n\t\tdocument.address.city.value = addressData.city;\r\n\t\tdocument.address.state.value = addressData.state;\r\n\t\tdocument.address.country.value = addressData.country;\r\n\t\tdocument.address.zipcode.value = addressData.zipcode;\r\n\t}\r\n\r\n\tfunction processErrors()\r\n\t{\r\n\t\tvar errorCode = parent.get(parent.ERROR_CODE);\r\n\r\n\t\tif (errorCode == null)\r\n\t\t\treturn;\r\n\r\n\t\t// alertDialog(\"Unexpected error\");\r\n\t\t\r\n\t\tparent.remove(parent.ERROR_CODE);\r\n\t}\t\t\r\n\t\t\r\n\t/******************************************************************************\r\n\t*\r\n\t*\tFramework hooks.\r\n\t*\r\n\t******************************************************************************/\r\n\tfunction initializeState()\r\n\t{\r\n\t\tvar addressData = parent.get(parent.LOCATION_DATA_ID);\r\n\t\t\r\n\t\tif (addressData == null)\r\n\t\t{\r\n\t\t\taddressData = new AddressData();\r\n\t\t\taddressData.address1 = \"");
    // Each value goes through UIUtil.toJavaScript because it is placed between double quotes
    // inside a script string literal.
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
    out.print( UIUtil.toJavaScript(zipcode) );
    // populateForm and savePanelData both depend on the input names address1, address2, city,
    // state, country and zipcode, which all three layouts below keep.
    out.write("\";\r\n\t\t}\r\n\t\t\r\n\t\tpopulateForm(addressData);\r\n\t\tprocessErrors();\t\t\r\n\t\tparent.setContentFrameLoaded(true);\t\r\n\t}\r\n\r\n\tfunction savePanelData()\r\n\t{\r\n\t\tvar addressData = new AddressData();\r\n\t\taddressData.address1 = document.address.address1.value;\r\n\t\taddressData.address2 = document.address.address2.value;\r\n\t\taddressData.city = document.address.city.value;\r\n\t\taddressData.state = document.address.state.value;\r\n\t\taddressData.country = document.address.country.value;\r\n\t\taddressData.zipcode = document.address.zipcode.value;\r\n\t\t\r\n\t\tparent.put(parent.LOCATION_DATA_ID, addressData);\r\n\t}\r\n</script>\r\n\r\n</head>\r\n<body class=\"content\" onload=\"initializeState();\">\r\n<h1>");
    out.print( properties.getProperty("LocationPanel"));
    out.write("</h1>\r\n\r\n<form name=\"address\">");

		// The layout is chosen by the exact locale string. de_DE and fr_FR put the street lines
		// first, then zip before city. A locale such as de_AT matches no list and falls to the
		// default branch.
		if (locale.toString().equals("de_DE") || locale.toString().equals("fr_FR"))
		{
		 
    out.write("\r\n<table>\r\n    <tr>\r\n        <td colspan=\"2\">");
    out.print( properties.getProperty("Address.address"));
    // Input limits are the same in every layout: 50 for street lines, 40 for zip code, and 128 for
    // city, state and country.
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address1\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address2\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
    out.print( properties.getProperty("Address.zip/postalcode"));
    out.write("</td>\r\n        <td colspan=\"2\">");
    out.print( properties.getProperty("Address.city"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"zipcode\" maxlength=\"40\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"city\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
    out.print( properties.getProperty("Address.state/province"));
    out.write("</td>\r\n        <td>");
    out.print( properties.getProperty("Address.country"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"state\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"country\" maxlength=\"128\"></td>\r\n    </tr>\r\n</table>\r\n\r\n");

		} else if (locale.toString().equals("ja_JP") || locale.toString().equals("ko_KR") || locale.toString().equals("zh_CN") || locale.toString().equals("zh_TW"))
		{
		  
    // For ja_JP, ko_KR, zh_CN and zh_TW the order is reversed: country and postal code come first
    // and the street lines last. Labels after the first one are read with Hashtable.get on the
    // bundle object instead of getProperty.
    out.write("\r\n\r\n<table>\r\n    <tr>\r\n        <td>");
    out.print( properties.getProperty("Address.country"));
    out.write("</td>\r\n        <td colspan=\"2\">");
    out.print( (String)((Hashtable)properties).get("Address.zip/postalcode"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"country\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"zipcode\" maxlength=\"40\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
    out.print( (String)((Hashtable)properties).get("Address.state/province"));
    out.write("</td>\r\n        <td>");
    out.print( (String)((Hashtable)properties).get("Address.city"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type='text' name=\"state\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type='text' name=\"city\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\">");
    out.print( (String)((Hashtable)properties).get("Address.address"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address1\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type='text' name=\"address2\" maxlength=\"50\"></td>\r\n    </tr>\r\n</table>\r\n\r\n");
		} else
		{
		 
    // Default layout for every other locale: street lines, then city and state, then country and
    // zip code.
    out.write("\r\n<table>\r\n    <tr>\r\n        <td colspan=\"2\">");
    out.print( properties.getProperty("Address.address"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"address1\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\"><input style=\"width: 100%\" type=\"text\" name=\"address2\" maxlength=\"50\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
    out.print( properties.getProperty("Address.city"));
    out.write("</td>\r\n        <td>");
    out.print( properties.getProperty("Address.state/province"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"city\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"state\" maxlength=\"128\"></td>\r\n    </tr>\r\n    <tr>\r\n        <td>");
    out.print( properties.getProperty("Address.country"));
    out.write("</td>\r\n        <td>");
    out.print( properties.getProperty("Address.zip/postalcode"));
    out.write("</td>\r\n    </tr>\r\n    <tr>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"country\" maxlength=\"128\"></td>\r\n        <td><input style=\"width: 200px\" type=\"text\" name=\"zipcode\" maxlength=\"40\"></td>\r\n    </tr>\r\n</table>\r\n");
 
		}
    out.write("</form>\r\n\r\n</body>\r\n");


    } catch (Exception e) {
        // Failures from the store lookup or from rendering are reported through the exception
        // handler. Execution then continues and writes the closing html tag.
        ExceptionHandler.displayJspException(request, response, e);
    }


    out.write("\r\n</html>\r\n");
} catch( Throwable t ) {
// Buffered output is discarded only when buffering is on, so the error output from the page
// context is not appended to a half-written form.
if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
if ( pageContext != null ) pageContext.handlePageException( t );
} finally {
    // Releases any tag handlers left on the stack, then returns the page context to the factory.
    // The null check covers a failure that happened before the factory was obtained.
    while (!_jspx_iContextStack.empty()) {
        ((Tag)_jspx_iContextStack.pop()).release();
    }
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
    }
}
