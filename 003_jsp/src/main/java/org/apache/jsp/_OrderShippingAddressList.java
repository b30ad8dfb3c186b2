/*
 * Renders an HTML list of a customer's shipping addresses, meant to be loaded inside a frame of an
 * order tools page. _jspService reads the locale, localized resource tables and the request
 * parameters, then activates ShippingAddressListDataBean and copies addresses of type R, SB or S
 * into parallel Vectors. It picks an address format for the locale and writes script functions
 * that the parent frames call, one table row per address in the requested page window, and a
 * message when no address qualifies. getFormatAddress builds each row's address cell from the
 * format's line element lists, and calls getAddressFieldValue to decide whether a comma separator
 * is printed. Exceptions in the page body go to ExceptionHandler; any other Throwable goes to the
 * page context, and the finally block releases tag handlers and the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.ShippingAddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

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

public class _OrderShippingAddressList extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase  {

	static final String fHeader="";		

	//======================================================
	// Helper function to get address field value
	//======================================================
	public String getAddressFieldValue (String fieldName, String svAddress1, String svAddress2, String svAddress3,
											   String svCity, String svState, String svCountry,
											   String svZipCode, String svPhone1) {

		// Stays empty and is returned when fieldName matches none of the eight keys, so a "space"
		// or unknown token yields "".
		String value = "";

		// The keys are the field token names used in the format element lists; fieldName must not
		// be null, because equals is called on it, and getFormatAddress only passes trimmed
		// non-empty tokens.
		if (fieldName.equals("address1")) return svAddress1;
		else if (fieldName.equals("address2")) return svAddress2;
		else if (fieldName.equals("address3")) return svAddress3;
		else if (fieldName.equals("city")) return svCity;
		else if (fieldName.equals("region")) return svState;
		else if (fieldName.equals("country")) return svCountry;
		else if (fieldName.equals("postalCode")) return svZipCode;
		else if (fieldName.equals("phoneNumber")) return svPhone1;

		return value;

	}

	//======================================================
	// Helper function to get formatted address field value
	//======================================================
        public String getFormatAddress (java.util.Hashtable nls,
						java.util.Hashtable format, String svAddress1, String svAddress2, String svAddress3,
												     String svCity, String svState, String svCountry,
												     String svZipCode, String svPhone1) {
									 
		// Accumulates HTML markup; each format line read ends with <BR>, and one more <BR> is
		// added after the last line.
		String address = "";
		// Starts at 2 and runs while below format.size(), so the keys read are line2 up to
		// line(size-1). For example, a format table with 5 entries gives line2, line3 and line4.
		int format_line_counter = 2;
		int line_elements_counter;
		String line_elements;
		String[] split_elements;
		String single_element;
		String lastDataElement;
                String nextDataElement;

		while (format_line_counter < (format.size())) {
			// The dotted path returns a comma-separated list of element names, such as
			// "city,comma,space,region".
			line_elements = (String)XMLUtil.get(format,"line"+format_line_counter+".elements");
			split_elements = Util.tokenize(line_elements, ",");
			line_elements_counter = 0;
			while (line_elements_counter < (split_elements.length)) {
				single_element = split_elements[line_elements_counter];
				// Reset for every token so that a comma decision only uses the neighbours of the
				// current comma.
				lastDataElement = "";
                                nextDataElement = "";
				if ( single_element.equals("space")) {
					address += " ";
				}
				else if ( single_element.equals("comma")) {
                                        // get the next data element after the comma
                                        int next_index = line_elements_counter + 1;
                                        // Scans forward past space and comma tokens to the first
                                        // real field name on the same line; if none is found,
                                        // nextDataElement stays empty.
                                        while (next_index < (split_elements.length)) {
                                                if ( split_elements[next_index] != null &&
                                                      !split_elements[next_index].trim().equals("space") && 
                                                      !split_elements[next_index].trim().equals("comma") ) {
                                                        nextDataElement = split_elements[next_index].trim();
                                                        break;
                                                }
                                                else {
                                                        next_index++;
                                                }
                                        }
                                        // get the previous data element before the comma
                                        int last_index = line_elements_counter - 1;
                                        // Scans backward in the same way to find the nearest field
                                        // name before the comma.
                                        while (last_index >= 0) {
                                                if ( split_elements[last_index] != null &&
                                                        !split_elements[last_index].trim().equals("space") &&
                                                        !split_elements[last_index].trim().equals("comma") ) {
                                                        lastDataElement = split_elements[last_index].trim();
                                                        break;
                                                }
                                                else {
                                                        last_index--;
                                                }
                                        }
                                        // A comma is printed only when there is a field on both
                                        // sides within this line, so a leading or trailing comma
                                        // token prints nothing.
                                        if ( !nextDataElement.equals("") && !lastDataElement.equals("") ) {
                                                String nextDataElementValue = getAddressFieldValue (nextDataElement, svAddress1, svAddress2, svAddress3,
                                                                                                            svCity, svState, svCountry, svZipCode, svPhone1);
                                                String lastDataElementValue = getAddressFieldValue (lastDataElement, svAddress1, svAddress2, svAddress3,
                                                                                                            svCity, svState, svCountry, svZipCode, svPhone1);

                                                // Both neighbouring values must also be non-blank.
                                                // For "city,comma,space,region" with city "Boston"
                                                // and region "", the comma is dropped but the space
                                                // is kept, giving "Boston " followed by <BR>. The
                                                // values are never null, because _jspService stores
                                                // "" for null fields.
                                                if ( !nextDataElementValue.trim().equals("") && !lastDataElementValue.trim().equals("") ) {
                                                        address += ",";
                                                }
                                        }
				}
				else if ( single_element.equals("address1")) {//note -- this is the address line 1 field
					// Each field is HTML-escaped before it is appended, because the finished
					// string is placed in the cell as raw markup; the comma test above uses the
					// unescaped values.
					address += UIUtil.toHTML(svAddress1);
				}
				else if ( single_element.equals("address2")) {//note -- this is the address line 2 field
					address += UIUtil.toHTML(svAddress2);
				}
				else if ( single_element.equals("address3")) {//note -- this is the address line 3 field
					address += UIUtil.toHTML(svAddress3);
				}
				else if ( single_element.equals("city")) {
					address += UIUtil.toHTML(svCity);
				}
				else if ( single_element.equals("region")) {
					address += UIUtil.toHTML(svState);
				}
				else if ( single_element.equals("country")) {
					address += UIUtil.toHTML(svCountry);
				}
				else if ( single_element.equals("postalCode")) {
					address += UIUtil.toHTML(svZipCode);
				}
				else if ( single_element.equals("phoneNumber")) {
					// The phone value is prefixed with the localized "sPhone" label and a space;
					// element names that match no branch add nothing.
					address += UIUtil.toHTML((String)nls.get("sPhone")) +" "+UIUtil.toHTML(svPhone1);
				}
				line_elements_counter++;
			}
			// Every format line gets a break, even when all of its fields are empty.
			address += "<BR>";
			format_line_counter++;
                }
                address += "<BR>";
		return address;
	}

    /**
     * Static, so it is shared by all instances; it is set once after _jspx_init, which does
     * nothing.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        String  _value = null;
        Stack _jspx_iState = new Stack();

        try {
            // Double-checked test; the inner check, run while holding this instance's lock, stops
            // a second thread from repeating the init.
            if (_jspx_inited == false) {
                synchronized (this) {
                    if (_jspx_inited == false) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // No error page URL, no session, an 8192-byte buffer and auto-flush enabled.
            pageContext = factory.getPageContext(this, request, response,
			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();


      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<!--\r\ncatalog editor test JSP\r\n-->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 content type set above.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n     \r\n      ");

	// Any Exception from here on is shown by ExceptionHandler, and the closing BODY and HTML tags
	// are still written afterwards.
	try {	   
		// Requires a CommandContext request attribute; its locale selects the resource tables and
		// the address format.
		final Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
		// nls supplies the localized title, headings, messages and the phone label used throughout
		// the page.
		java.util.Hashtable nls = (java.util.Hashtable	)ResourceDirectory.lookup("order.orderMgmtNLS", locale);		  
		java.util.Hashtable labels = (java.util.Hashtable)ResourceDirectory.lookup("order.orderLabels", locale);
    	
		JSPHelper jsphelp = new JSPHelper(request);

		// CustomerId to show list of shipping addresses
		String customerId = jsphelp.getParameter("customerId");

		String contractId = jsphelp.getParameter("contractId"); 

		String partName = jsphelp.getParameter("partNumber");
		
		// get the XML File name
		final String xmlFile = jsphelp.getParameter("ActionXMLFile");
		
    	
		// Defaults to "" so that the bean receives a non-null value and the heading equals checks
		// cannot fail.
		String orderBy = jsphelp.getParameter("orderby");
		if (orderBy == null) {
			orderBy = "";
		}
    	
		// Both parameters must be integer strings, or parseInt throws and the inner catch renders
		// the error. For example, startindex 10 and listsize 10 give rows 10 to 19.
		int startIndex = Integer.parseInt(jsphelp.getParameter("startindex"));
		int rowSelected = Integer.parseInt(jsphelp.getParameter("listsize"));;
		int endIndex = startIndex + rowSelected;
		// Alternates between 1 and 2 for each row written, and is passed to startDlistRow to
		// choose the row style.
		int rn=1; // Need it in calculating alternate rows.


		String [] addressType;
		Vector addressId = null;
		Vector nickName = null;
		Vector lastName = null;
		Vector firstName = null;
		Vector address1	= null;
		Vector address2	= null;
		Vector address3	= null;
		Vector city	= null;
		Vector state	= null;
		Vector country	= null;
		Vector zipCode	= null;
		Vector phone1	= null;
    			
		// The customer, contract and sort key are set before activate, which fills the bean from
		// the request; getAddressList is read only after that.
		ShippingAddressListDataBean shipAddrListBean = new ShippingAddressListDataBean();
    			
		shipAddrListBean.setCustomerId(customerId);
		shipAddrListBean.setContractId(contractId);
		shipAddrListBean.setOrderByParmValue(orderBy);

		DataBeanManager.activate(shipAddrListBean, request);
	
		Vector addressList = shipAddrListBean.getAddressList();
		int addressNum = addressList.size();
		int currentShippingAddressNum = 0;
       				
		// addressType covers every returned address, while the Vectors hold only the kept ones, so
		// Vector index i is not addressList index i.
		addressType = new String[addressNum];
		addressId = new Vector();
		nickName = new Vector();
		lastName = new Vector();
		firstName = new Vector();
		address1 = new Vector();
		address2 = new Vector();
		address3 = new Vector();
		city = new Vector();
		state = new Vector();
		country = new Vector();
		zipCode = new Vector();
		phone1 = new Vector();
	
		for (int addressCounter = 0; addressCounter < addressNum; addressCounter ++) {
			addressType [addressCounter] = ((AddressDataBean)addressList.elementAt(addressCounter)).getAddressType();
	
			// Only types R, SB and S are kept; a null or other type is skipped and adds nothing to
			// any Vector.
			if (addressType [addressCounter] != null &&
				(addressType [addressCounter].equals("R") ||
				 addressType [addressCounter].equals("SB") ||
				 addressType [addressCounter].equals("S"))
			   ) {
			    
				// Each null field is stored as "", so all twelve Vectors grow together and index i
				// in each of them describes the same address.
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getAddressId() != null) {
	    				addressId.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getAddressId());
				} else {
	    				addressId.addElement("");
				}
		        
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getNickName() != null) {
	    				nickName.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getNickName());
				} else {
	    				nickName.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getLastName() != null) {
	    				lastName.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getLastName());
				} else {
	    				lastName.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getFirstName() != null) {
	    				firstName.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getFirstName());
				} else {
	    				firstName.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getAddress1() != null) {
	    				address1.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getAddress1());
				} else {
	    				address1.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getAddress2() != null) {
	    				address2.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getAddress2());
				} else {
	    				address2.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getAddress3() != null) {
	    				address3.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getAddress3());
				} else {
	    				address3.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getCity() != null) {
	    				city.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getCity());
				} else {
	    				city.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getState() != null) {
	    				state.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getState());
				} else {
	    				state.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getCountry() != null) {
	    				country.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getCountry());
				} else {
	    				country.addElement("");
				}
		
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getZipCode() != null) {
	    				zipCode.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getZipCode());
				} else {
	    				zipCode.addElement("");
				}			
				
				if (((AddressDataBean)addressList.elementAt(addressCounter)).getPhone1() != null) {
	    				phone1.addElement (((AddressDataBean)addressList.elementAt(addressCounter)).getPhone1());
				} else {
	    				phone1.addElement("");
				} 
			     	     	        
				// Counts the kept addresses, which equals the size of each Vector.
				currentShippingAddressNum++;
			}             
		}

		// this is the final list size
		int listSize = currentShippingAddressNum;
		// Guarded so that a listsize of 0 does not divide by zero; 25 addresses with listsize 10
		// give 2.
		int pageSelected = 0;
		if(rowSelected > 0)
			pageSelected = listSize/rowSelected;

		// Looked up by locale string, for example "addressFormats.en_US", and falls back to the
		// default format when the locale has no entry.
		Hashtable addressFormats = (Hashtable) ResourceDirectory.lookup("order.addressFormats");
		Hashtable format = (Hashtable)XMLUtil.get (addressFormats, "addressFormats."+locale.toString());
		if (format == null) {
			format = (Hashtable)XMLUtil.get (addressFormats, "addressFormats.default"); 
		}
    	

      out.write("\r\n\r\n<HEAD>\r\n");
       out.print("");
      out.write("\r\n<link rel=stylesheet href=\"");
       out.print(UIUtil.getCSSFile(locale) );
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
       // The title joins the escaped part number, " - " and the localized list title.
       out.print((partName == null ? null : UIUtil.toHTML(partName)) +" - "+nls.get("shippingAddressListTitle"));
      out.write("</TITLE>\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n      <SCRIPT>\r\n\r\n\tvar shippingAddressId = \"\";\r\n\r\n        function onLoad()\r\n        {\r\n        \tparent.setInstruction('");
       // toJavaScript escapes values placed inside the single-quoted script strings.
       out.print(UIUtil.toJavaScript((String)nls.get("shipAddrListMsg")));
      out.write("');\r\n\t\tparent.loadFrames();\r\n\t\tparent.parent.setContentFrameLoaded(true);\r\n\t\t\r\n        }\r\n        \r\n        function getResultsSize() {\r\n        \treturn ");
       // Written into getResultsSize, which the closing script passes to parent.setResultssize.
       out.print(listSize);
      out.write(";\r\n\t}\r\n\r\n        function getUserNLSTitle()\r\n        {\r\n        \r\n\t\treturn '");
       out.print(UIUtil.toJavaScript(partName));
      out.write("'+' - '+'");
       out.print(UIUtil.toJavaScript((String)nls.get("shippingAddressListTitle"))); 
      // selectOne toggles the selected id and unchecks every other form element, and
      // updateShippingAddress posts that id and the customer id to CSROrderItemAddressUpdate after
      // saving the model as XML.
      out.write("';\r\n\t\t\t\t\r\n        }\r\n\r\n\r\n        \r\n        function getRefNum()\r\n        {\r\n          return getChecked();\r\n        }\r\n\r\n\tfunction getShippingAddressId() {\r\n\t\treturn shippingAddressId;\r\n\t}\r\n\r\n\tfunction launchNewShippingAddress() {\r\n\t\tvar newShipAddrURL = \"/webapp/wcs/tools/servlet/DialogView\"\r\n\t\tvar URLParam = new Object();\r\n\t\tURLParam.XMLFile=\"order.orderNewShippingAddressDialog\";\r\n\r\n\t  \tparent.parent.setContentFrameLoaded(false);\t\r\n\t\ttop.mccmain.submitForm(newShipAddrURL,URLParam);\r\n     \t\ttop.refreshBCT();\r\n\t}\r\n\r\n\tfunction updateShippingAddress() {\r\n\t\r\n\t\tif (shippingAddressId == \"\") {\r\n\t\t\talertDialog(\"");
       out.print(UIUtil.toJavaScript((String)nls.get("addressMustBeSelectedMsg")));
      out.write("\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tvar model = top.getModel(1);\r\n\t\t\r\n\t\ttop.saveModel(model);\r\n\t\t\r\n\t\tparent.parent.setContentFrameLoaded(false);\r\n\t\t\r\n\t\tdocument.ShippingAddressListFORM.XML.value = parent.parent.convertToXML(model, \"XML\");\r\n\t\tdocument.ShippingAddressListFORM.URL.value = \"/wcs/tools/order/OrderShippingAddressRedirect.html\";\r\n\t\tdocument.ShippingAddressListFORM.shippingAddressId.value = getShippingAddressId();\r\n\t\tdocument.ShippingAddressListFORM.customerId.value = \"");
       out.print(customerId == null ? null : UIUtil.toJavaScript(customerId));
      out.write("\";\r\n\t\tdocument.ShippingAddressListFORM.action = \"/webapp/wcs/tools/servlet/CSROrderItemAddressUpdate\";\t\t\t\r\n\t\tdocument.ShippingAddressListFORM.submit();\r\n\t}\r\n\r\n\tfunction selectOne(addressId) {\r\n\r\n\t\tif (shippingAddressId == addressId)\r\n\t\t\tshippingAddressId = \"\";\r\n\t\telse\r\n\t\t\tshippingAddressId = addressId;\r\n\t\t\r\n\t\tfor (var i=0; i<document.ShippingAddressListFORM.elements.length; i++) {\r\n\t\t\tif (shippingAddressId != document.ShippingAddressListFORM.elements[i].name)\r\n\t\t\t\tdocument.ShippingAddressListFORM.elements[i].checked = false;\r\n\t\t}\r\n\r\n\t}\r\n          \r\n\t\t    \r\n      </SCRIPT>\r\n      \r\n    </HEAD>\r\n\r\n<BODY class=\"content\">\r\n\r\n<FORM NAME=\"ShippingAddressListFORM\" method=\"POST\">\r\n\t<INPUT TYPE='hidden' NAME=\"URL\" VALUE=\"\"> \r\n\t<INPUT TYPE='hidden' NAME=\"XML\" VALUE=\"\">\r\n\t<INPUT TYPE='hidden' NAME=\"shippingAddressId\" VALUE=\"\">\r\n\t<INPUT TYPE='hidden' NAME=\"customerId\" VALUE=\"\">\r\n        \r\n\t");
       out.print(comm.startDlistTable((String)nls.get("shippingAddressPage")));
      out.write("\r\n\t");
       out.print(comm.startDlistRowHeading());
      out.write("\r\n\t\t");
       out.print(comm.addDlistCheckHeading(false));
      out.write("\r\n\t\t");
       // The nickname and last name headings carry a sort key, and the third argument marks the
       // current sort column; the first name and address headings cannot be sorted.
       out.print(comm.addDlistColumnHeading((String)nls.get("sNickName"), "nickName", (orderBy.equals("nickName"))));
      out.write("\r\n\t\t");
       out.print(comm.addDlistColumnHeading((String)nls.get("sLastName"), "lastName", (orderBy.equals("lastName"))));
      out.write("\r\n\t\t");
       out.print(comm.addDlistColumnHeading((String)nls.get("sFirstName"), null, false)); 
      out.write("\r\n\t\t");
       out.print(comm.addDlistColumnHeading((String)nls.get("sShippingAddress"), null, false)); 
      out.write("\r\n\t");
       out.print(comm.endDlistRow());
      out.write("\r\n\t\r\n\t");
 // Clamps the window to the kept addresses. Start 20, listsize 10 and 25 addresses give rows 20 to
 // 24; an empty list sets endIndex to 0, so no row is written.
 if (listSize != 0) {
			if(endIndex > currentShippingAddressNum){
				endIndex = currentShippingAddressNum;
			}
		} else {
			endIndex = 0;
		}
		for(int i=startIndex; i < endIndex; i++) {      	
 
      out.write("\r\n\t\t");
       out.print(comm.startDlistRow(rn));
      out.write("\r\n\t\t\t");
       // The checkbox is named with the address id, which lets selectOne match it against other
       // elements by name.
       out.print(comm.addDlistCheck(addressId.elementAt(i).toString(),  "selectOne('"+addressId.elementAt(i)+"')" ));
      out.write("\r\n\t\t\t");
       out.print(comm.addDlistColumn(UIUtil.toHTML(nickName.elementAt(i).toString()), "none"));
      out.write("\r\n\t\t\t");
       out.print(comm.addDlistColumn(UIUtil.toHTML(lastName.elementAt(i).toString()), "none"));
      out.write("\r\n\t\t\t");
       out.print(comm.addDlistColumn(UIUtil.toHTML(firstName.elementAt(i).toString()), "none"));
      out.write("\r\n\t\t\t");

			    	// The formatted address is already HTML-escaped piece by piece, so it is
			    	// passed to the column without a second toHTML.
			    	String lines = getFormatAddress (nls,format, (String)address1.elementAt(i),
				    	    (String)address2.elementAt(i), (String)address3.elementAt(i),
				    	    (String)city.elementAt(i), (String)state.elementAt(i),
				    	    (String)country.elementAt(i), (String)zipCode.elementAt(i),
				    	    (String)phone1.elementAt(i));
			
		
 
      out.write("\t\t\t\r\n\t\t\t");
       out.print(comm.addDlistColumn(lines, "none"));
      out.write("\t\t\r\n\t\t");
       out.print(comm.endDlistRow());
      out.write("\r\n\t\t\r\n\t\t");

			// Flips rn after each row, so consecutive rows alternate between styles 1 and 2.
			if ( rn == 1) {
				rn = 2;
			} else {
				rn = 1;
			}

		}
 
      out.write("\r\n\t\r\n\t");
       out.print(comm.endDlistTable());
      out.write("\r\n\r\n");
       // Shown below the empty table header when no address of a kept type exists.
       if (listSize == 0) { 
      out.write("\r\n\r\n\t<P><P>\r\n\t<TABLE CELLSPACING=0 CELLPADDING=3 BORDER=0>\r\n\t<TR>\r\n\t\t<TD COLSPAN=7>\r\n\t\t\t");
       out.print(nls.get("noAddressToList"));
      out.write("\r\n\t\t</TD>\r\n\t</TR>\r\n\t</TABLE>\t\r\n");
	}
      // afterLoads and setResultssize run on the parent frame at once; onLoad is called here only
      // when document.all exists.
      out.write("\t\r\n</FORM>\r\n\r\n<SCRIPT>\r\n    <!--\r\n        parent.afterLoads();\r\n        parent.setResultssize(getResultsSize());\r\n    //-->\r\n</SCRIPT>\r\n\r\n <SCRIPT>\r\n        <!--\r\n        // For IE\r\n        if (document.all) {\r\n          onLoad();\r\n        }\r\n        //-->\r\n </SCRIPT>\r\n      \r\n");
 } catch (Exception e) { 
       // Renders the error into the response, after which the closing tags below are still
       // written.
       com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e); 
 } 
      out.write("\r\n\r\n    </BODY>\r\n\r\n  </HTML>\r\n\r\n\r\n");
 } catch( Throwable t ) {
	// Discards buffered output that has not been sent, so that the error page is not mixed with
	// partial HTML.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
    } finally {
	 // Releases every tag handler left on the state stack; the shown code pushes none, so the
	 // stack is empty here.
	 while (!_jspx_iState.empty()) {
	     Tag t = (Tag)_jspx_iState.pop();
	     t.release();
	 }
        if (factory != null) {    	
            // Releases the page context on every path whenever the factory was obtained.
            factory.releasePageContext(pageContext);
        }
    }
    }
}
