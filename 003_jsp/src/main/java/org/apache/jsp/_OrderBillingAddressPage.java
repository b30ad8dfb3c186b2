/*
 * Renders a billing-address selection panel for one customer inside a frame-based order dialog.
 * _jspService reads the customer id, sort order and paging window from the request, loads that
 * customer's addresses through AddressAccessBean, keeps those of type R, SB or B in parallel
 * vectors, and writes one list row per address in the requested window. Each row's address cell is
 * built by getFormatAddress, which lays out the fields line by line from a locale's address format
 * and asks getAddressFieldValue whether a comma belongs between two fields. The emitted script
 * reads and writes a shared order model in a parent frame, preselects an address, and stores the
 * chosen id on the first or second order when the panel is saved.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.objects.AddressAccessBean;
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

public class _OrderBillingAddressPage extends HttpJspBase {

  static final String fHeader = "";
  
   /**
    * Maps a format element name to the matching address argument so getFormatAddress can test
    * whether the fields on each side of a comma have text. Any other name, including email, yields
    * an empty string, which in turn suppresses that comma; for example "city" returns the city
    * argument while an unlisted name returns "".
    */
   public String getAddressFieldValue(String fieldName, String address1, String address2, String address3, String city, String region, String country, String postalCode, String phoneNumber) {
        if (fieldName.equals("address1"))
            return address1;
        else if (fieldName.equals("address2"))
            return address2;
        else if (fieldName.equals("address3"))
            return address3;
        else if (fieldName.equals("city"))
            return city;
        else if (fieldName.equals("region"))
            return region;
        else if (fieldName.equals("country"))
            return country; 
        else if (fieldName.equals("postalCode"))
            return postalCode;
        else if (fieldName.equals("phoneNumber"))
            return phoneNumber;
        else
            return "";
    }
 
    /**
     * Builds the HTML for one address cell. For each line key from line2 up to one less than the
     * number of entries in addressFormat, it splits that line's comma-separated element list and
     * appends each field escaped with UIUtil.toHTML, a space for "space", or a conditional comma
     * for "comma", then ends the line with <BR>. Element names that match no branch add nothing.
     * The email line with its localized label is appended last, followed by two breaks.
     */
    public String getFormatAddress(Hashtable nls, Hashtable addressFormat, String address1, String address2, String address3, String city, String region, String country, String postalCode, String phoneNumber, String email) {
        String sFormatAddress = "";
        String nextField = "";
        String preField = "";
        String nextFieldValue = "";
        String preFieldValue = "";
        // The loop bound ties the number of lines read to the table size: with five entries in
        // addressFormat, keys line2, line3 and line4 are read.
        for (int i=2; i<addressFormat.size(); i++) {
            // Tokens are compared exactly in the branches below, while the neighbor search for
            // commas trims them before comparing.
            String[] elements = Util.tokenize((String)XMLUtil.get(addressFormat, "line" + i + ".elements"), ",");
            for (int j=0; j<elements.length; j++) {
                if (elements[j].equals("space")) 
                    sFormatAddress += " ";
                else if (elements[j].equals("comma")) {
                    // A comma is printed only when a real field both precedes and follows it on
                    // the same line and both fields have text. Example: elements
                    // city,comma,space,region with city Toronto and region ON give "Toronto, ON";
                    // with region empty the comma is dropped while the space is still written.
                    nextField = "";
                    preField = "";
                    // Scans right for the nearest token that is neither space nor comma; nextField
                    // stays empty when the comma is last or only separators follow it.
                    for (int k=j+1; k<elements.length; k++) {
                        if (null != elements[k] && !elements[k].trim().equals("space") && !elements[k].trim().equals("comma")) {
                            nextField = elements[k].trim();
                            break;                            
                        } else
                            nextField = "";
                    }
                    // Scans left the same way for the nearest preceding field, so a comma at the
                    // start of a line finds no preField.
                    for (int k=j-1; k>=0; k--) {
                        if (null != elements[k] && !elements[k].trim().equals("space") && !elements[k].trim().equals("comma")) {
                            preField = elements[k].trim();
                            break;                            
                        } else
                            preField = "";
                    }                    
                    if (nextField.equals("") || preField.equals("")) {
                        // print nothing if no nextField or preField exist.
                    } else {
                        // Field names that getAddressFieldValue does not know come back empty here
                        // and so also suppress the comma.
                        nextFieldValue = getAddressFieldValue(nextField, address1, address2, address3, city, region, country, postalCode, phoneNumber);
                        preFieldValue = getAddressFieldValue(preField, address1, address2, address3, city, region, country, postalCode, phoneNumber);
                        // Values made only of whitespace count as empty, so a field of blanks on
                        // either side also suppresses the comma.
                        if (nextFieldValue.trim().equals("") || preFieldValue.trim().equals("") ) {
                            // print nothing.
                        } else {
                            sFormatAddress += ",";
                        } 
                    }
                }
                else if (elements[j].equals("address1"))
                    sFormatAddress += UIUtil.toHTML(address1);
                else if (elements[j].equals("address2"))
                    sFormatAddress += UIUtil.toHTML(address2);    
                else if (elements[j].equals("address3"))
                    sFormatAddress += UIUtil.toHTML(address3);    
                else if (elements[j].equals("city"))
                    sFormatAddress += UIUtil.toHTML(city);
                else if (elements[j].equals("region"))
                    sFormatAddress += UIUtil.toHTML(region);
                else if (elements[j].equals("country"))
                    sFormatAddress += UIUtil.toHTML(country); 
                else if (elements[j].equals("postalCode"))
                    sFormatAddress += UIUtil.toHTML(postalCode);
                else if (elements[j].equals("phoneNumber")) 
                    sFormatAddress += UIUtil.toHTML((String)nls.get("sPhone")) + " " + UIUtil.toHTML(phoneNumber);

            }
            // Every format line ends with a break even when all its fields were empty, so a cell
            // can contain blank lines.
            sFormatAddress += "<BR>";
        }
        
        // The email line is added after the formatted lines whatever the format says, labelled
        // with bEmail from nls, just as phone numbers get the sPhone label above.
        sFormatAddress += UIUtil.toHTML((String)nls.get("bEmail")) + " " + UIUtil.toHTML(email);
        sFormatAddress += "<BR><BR>";
        return sFormatAddress;
    }
  /**
   * Serves the panel: one-time initialization, page context setup, cache-disabling headers, then
   * an inner try that builds the address list and writes the HTML and script. An Exception inside
   * the inner try goes to ExceptionHandler.displayJspException and the closing tags are still
   * written; any other Throwable reaches the outer catch, which discards buffered output and hands
   * it to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspxTagObjects = new Stack();


    try {
      // Double-checked test of the static flag so _jspx_init runs once; the second check inside
      // the lock stops two simultaneous first requests from both initializing.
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
      // Gets a page context with no session, an 8192-byte buffer and auto-flush; the writer is
      // also kept in _jspx_out so the error handler can clear that same writer.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n");
 
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Sets the content type again, now naming UTF-8 as the charset in place of the ISO-8859-1
      // set earlier.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 response.setHeader("Pragma","No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n     \r\n      ");

         try {
   				                     
            // The command context must be present as a request attribute; without it the getLocale
            // call throws, and the inner catch reports the exception.
            CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
            Locale locale = commandContext.getLocale();
            Hashtable orderMgmtNls = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", locale);
            Hashtable orderLabels = (Hashtable)ResourceDirectory.lookup("order.orderLabels", locale);
            
            String orderId = "";
            String displayForOrder = "";
            String customerId = "";
            
            boolean firstOrderToCompare = false;
            boolean secondOrderToCompare = false;
            JSPHelper   jsper   = new JSPHelper(request);
            
            String resultsSize = "";
          
            // A non-empty displayForOrder means the page sits one frame level deeper, which
            // decides whether the script reaches the model through parent.parent or
            // parent.parent.parent.
            displayForOrder = jsper.getParameter("displayForOrder");
            customerId = jsper.getParameter("customerId");  
            jsper.getParameter("1stBillingAddressId");  
            orderId = jsper.getParameter("1stOrderId");  
            // firstOrderToCompare is set when 1stOrderId is non-empty; it picks which order's
            // billing id the script preselects and, together with the second flag, which orders
            // savePanelData updates.
            if (orderId != null && orderId.length() != 0) {
               firstOrderToCompare = true;
            } 
            jsper.getParameter("2ndBillingAddressId");
            orderId = jsper.getParameter("2ndOrderId");  
            if (orderId != null && orderId.length() != 0) {
               secondOrderToCompare = true;
            }

				// A missing orderby becomes empty, which sorts by nickname below but flags no
				// column heading as the sorted one.
				String orderby = jsper.getParameter("orderby");
				if (orderby == null) {
					orderby="";
				}	            
            jsper.getParameter("ActionXMLFile");
            
          	// startindex and listsize must be integers; a missing or non-numeric value makes
          	// Integer.parseInt throw NumberFormatException, which the inner catch reports.
          	// endIndex is the exclusive end of the page window before it is clipped to the row
          	// count.
          	String startIndexStr = jsper.getParameter("startindex");     
          	int startIndex = Integer.parseInt(startIndexStr);
		  	String listSizeStr = jsper.getParameter("listsize");     
          	int listSize = Integer.parseInt(listSizeStr);
          	int endIndex = startIndex + listSize;
			
			int rowstyle=1;	
            
            AddressAccessBean addressBean = new AddressAccessBean();
            Vector result = new Vector();
            Enumeration element1;
            
            // Addresses are looked up only when a customer id is given; an orderby other than
            // empty, nickName or lastName leaves result empty, so the page shows the no-address
            // message. A customerId that is not a valid long makes new Long throw, reported by the
            // inner catch.
            if ((customerId != null) && (!customerId.equals(""))) {
				if (orderby.equals("nickName") || orderby.length()==0)   {
                	element1 =  addressBean.findByMemberIdOrderByNickName(new Long(customerId));
                	while (element1.hasMoreElements()) 
                  		result.addElement(element1.nextElement()); 
                }
            	else if (orderby.equals("lastName"))   {
                	element1 =  addressBean.findByMemberIdOrderByLastName(new Long(customerId));
                	while (element1.hasMoreElements()) 
                  		result.addElement(element1.nextElement()); 				    	
            	}
            }
            
            
           // The parallel vectors below each get exactly one entry per kept address, with empty
           // strings in place of nulls, so index n in any of them refers to the same address and
           // to row n of the list.
           int sizeOfVector = result.size();
           int count = 0;
           String[] addressType = new String[sizeOfVector];
           Vector addressId = new Vector();
           Vector nickName = new Vector();
           Vector lastName = new Vector();
           Vector firstName = new Vector(); 
           Vector address1 = new Vector();
           Vector address2 = new Vector();
           Vector address3 = new Vector();
           Vector city = new Vector();
           Vector state = new Vector();
           Vector country = new Vector();
           Vector postalCode = new Vector();
		   Vector phoneNumber = new Vector();
		   Vector emailAddress = new Vector();		   
           // theOnlyPrimaryAddress stays -1 when no kept address has its primary flag equal to 1;
           // displayAddressId stays empty when no kept address has type R.
           int theOnlyPrimaryAddress = -1;
           String displayAddressId = "";
          
           // Only addresses of type R, SB or B are kept and counted; other types are skipped
           // entirely, so count can be smaller than sizeOfVector.
           for (int i = 0; i < sizeOfVector; i++ ) {
           
              addressType[i] = ((AddressAccessBean)result.elementAt(i)).getAddressType();
              if (addressType[i].equals("R") || addressType[i].equals("SB") || addressType[i].equals("B")) {
                 if (((AddressAccessBean)result.elementAt(i)).getAddressId()  != null) {
                  	String tempAddressId = ((AddressAccessBean)result.elementAt(i)).getAddressId();
                  	addressId.addElement(tempAddressId);
                  	// When several R addresses exist, the last one in sort order becomes
                  	// displayAddressId.
                  	if (addressType[i].equals("R")) {
                  		displayAddressId = tempAddressId;
                  	}
                 }
                 else addressId.addElement("");
              
                 if (((AddressAccessBean)result.elementAt(i)).getNickName()  != null)
                 	nickName.addElement(((AddressAccessBean)result.elementAt(i)).getNickName());
                 else nickName.addElement("");
              
                 if (((AddressAccessBean)result.elementAt(i)).getLastName()  != null)
                 	lastName.addElement(((AddressAccessBean)result.elementAt(i)).getLastName());		
                 else lastName.addElement("");	
              		
                 if (((AddressAccessBean)result.elementAt(i)).getFirstName()  != null)
                 	firstName.addElement(((AddressAccessBean)result.elementAt(i)).getFirstName());		
                 else firstName.addElement("");	
              		
                 if (((AddressAccessBean)result.elementAt(i)).getAddress1()  != null)
                 	address1.addElement(((AddressAccessBean)result.elementAt(i)).getAddress1());		
                 else address1.addElement("");	
              		
                 if (((AddressAccessBean)result.elementAt(i)).getAddress2()  != null)
                 	address2.addElement(((AddressAccessBean)result.elementAt(i)).getAddress2());		
                 else address2.addElement("");	
                 
                 if (((AddressAccessBean)result.elementAt(i)).getAddress3()  != null)
                 	address3.addElement(((AddressAccessBean)result.elementAt(i)).getAddress3());		
                 else address3.addElement("");	
              		
                 if (((AddressAccessBean)result.elementAt(i)).getCity()  != null)
                 	city.addElement(((AddressAccessBean)result.elementAt(i)).getCity());		
                 else city.addElement("");	
              		
                 if (((AddressAccessBean)result.elementAt(i)).getState()  != null)
                 	state.addElement(((AddressAccessBean)result.elementAt(i)).getState());		
                 else state.addElement("");	
                 
                 if (((AddressAccessBean)result.elementAt(i)).getCountry()  != null)
                 	country.addElement(((AddressAccessBean)result.elementAt(i)).getCountry());		
                 else country.addElement("");		
              		
                 if (((AddressAccessBean)result.elementAt(i)).getZipCode()  != null)
                 	postalCode.addElement(((AddressAccessBean)result.elementAt(i)).getZipCode());		
                 else postalCode.addElement("");		
              		
                 if (((AddressAccessBean)result.elementAt(i)).getPhone1()  != null)
                 	phoneNumber.addElement(((AddressAccessBean)result.elementAt(i)).getPhone1());		
                 else phoneNumber.addElement("");		
              		
                 if (((AddressAccessBean)result.elementAt(i)).getEmail1()  != null)
                 	emailAddress.addElement(((AddressAccessBean)result.elementAt(i)).getEmail1());		
                 else emailAddress.addElement("");
                 
                 // Holds the loop index of the last kept address whose primary flag equals 1.
                 if (((AddressAccessBean)result.elementAt(i)).getPrimaryInEJBType().intValue() == 1)
                 	theOnlyPrimaryAddress = i;

              	 // count is the number of kept addresses; it becomes resultsSize and bounds the
              	 // page window.
              	 count++;
              }
           }
          
          // The format keyed by the request locale, such as addressFormats.en_US, is used when
          // present; otherwise the default entry is used.
          Hashtable addressFormats = (Hashtable)ResourceDirectory.lookup("order.addressFormats");
          Hashtable addressFormat = (Hashtable)XMLUtil.get(addressFormats, "addressFormats." + locale.toString());
          if (addressFormat == null) {
             addressFormat = (Hashtable)XMLUtil.get(addressFormats, "addressFormats." + "default");
          }

            resultsSize = (new Integer(count)).toString();
            int resultsSizeInt = count;
            int numberOfPages = 0;
            int currentPage = 0;
           	// The guard keeps a zero listsize from causing a division by zero.
           	if (listSize > 0) 
           		numberOfPages = resultsSizeInt/listSize;
           
      out.write("\r\n\r\n<HEAD>\r\n");
      out.print("");
      out.write("\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)orderMgmtNls.get("billingAddressPage")));
      out.write("</TITLE>     \r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n      <SCRIPT>\r\n      \tvar order;\r\n      \tvar address;\r\n\t");
 // Only the branch chosen here reaches the browser, so the emitted script already has the frame
 // depth fixed.
 if (displayForOrder != null && displayForOrder.length() != 0) { 
      out.write("\r\n      \t\torder = parent.parent.parent.get(\"order\");\r\n      \t\taddress = parent.parent.parent.get(\"address\");\r\n      \t");
 } else { 
      out.write("\r\n      \t\torder = parent.parent.get(\"order\");\r\n      \t\taddress = parent.parent.get(\"address\");\r\n      \t");
 } 
      out.write("\r\n      \t\r\n      \tvar customerId = order[\"customerId\"];\r\n      \r\n      \tvar billingAddressId = \"\";\r\n      \t");
 // Preselection reads the billing id from firstOrder when 1stOrderId was given, and from
 // secondOrder otherwise.
 if (firstOrderToCompare) { 
      out.write("\r\n      \t\tvar firstOrder = order.firstOrder;\r\n      \t\tif (defined(firstOrder))\r\n     \t\t\tbillingAddressId = firstOrder.billingAddressId;   \r\n \t");
 } else { 
      out.write("\r\n \t\tvar secondOrder = order.secondOrder;\r\n \t \tif (defined(secondOrder))\r\n \t\t\tbillingAddressId = secondOrder.billingAddressId;\r\n \t");
 } 
      out.write("\r\n \t\r\n        function onLoad()\r\n        {\r\n        \tparent.setInstruction('");
      out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("billingAddressInstruction")));
      out.write("');\r\n\t\tparent.loadFrames();\r\n\t\tloadPanelData();\r\n\t\t\r\n\t\t//Clean up the XML\r\n\t\t");
 // After loading, the orderItem and address entries are removed from the shared model at the same
 // frame depth used to read it.
 if (displayForOrder != null && displayForOrder.length() != 0) { 
      out.write("\r\n\t\t\tparent.parent.parent.remove(\"orderItem\");\r\n\t\t\tparent.parent.parent.remove(\"address\");\r\n     \t \t");
 } else { 
      out.write("\r\n\t\t\tparent.parent.remove(\"orderItem\");\r\n\t\t\tparent.parent.remove(\"address\");\r\n      \t\t");
 } 
      out.write("\r\n     \t \t\r\n     \t \t\r\n\r\n\r\n        }\r\n        \r\n        function getResultsSize() {\r\n        \treturn ");
      out.print( resultsSize );
      // loadPanelData picks the checked row in priority order: the billing id already on the order
      // model, then the last R-type address from the server, then the primary address index when
      // there are results.
      out.write(";\r\n\t}\r\n\r\n\tfunction loadPanelData() {\r\n\t\t\t\t\r\n\t\tvar addressEle = document.BillingAddressListFORM.elements;\r\n\t\tif (billingAddressId != \"\") {\r\n\t\t\tfor (var i=0; i<addressEle.length; i++) {\r\n\t\t\t\tif (addressEle[i].name == billingAddressId) {\r\n\t\t\t\t\taddressEle[i].checked = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else if (\"");
      out.print(displayAddressId);
      out.write("\" != \"\" ) {\r\n\t\t\tfor (var i=0; i<addressEle.length; i++) {\r\n\t\t\t\tif (addressEle[i].name == \"");
      out.print(displayAddressId);
      out.write("\") {\r\n\t\t\t\t\taddressEle[i].checked = true;\r\n\t\t\t\t\tselectOne(addressEle[i].name);\r\n\t\t\t\t\tbreak;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else if (\"");
      out.print(resultsSize);
      out.write("\" != \"0\" && \"");
      out.print(theOnlyPrimaryAddress);
      out.write("\" != \"-1\") {\r\n\t\t\tselectOne(addressEle[");
      out.print(theOnlyPrimaryAddress);
      out.write("].name);\r\n\t\t}\r\n\t\t\r\n\t}\r\n\t\r\n\r\n\tfunction getBillingAddressId() {\r\n\t\treturn billingAddressId;\r\n\t}\r\n\r\n\tfunction launchNewBillingAddress() {\r\n\t\r\n\t\t");
 // Saves the model from the frame that holds it and records the current panel as the return point
 // before the top frame switches to the new-address dialog.
 if (displayForOrder != null && displayForOrder.length() != 0) { 
      out.write("\r\n\t\t\ttop.saveModel(parent.parent.parent.model);\r\n\t\t\t\r\n\t\t\ttop.setReturningPanel(parent.parent.parent.getCurrentPanelAttribute(\"name\"));\r\n\t\t");
 } else { 
      out.write("\r\n\t\t\t// save parent.parent \"model\" to TOP frame before calling 2nd wizard\r\n\t\t\ttop.saveModel(parent.parent.model);\r\n\r\n\t\t\t// set returning panel to be current panel\r\n\t\t\ttop.setReturningPanel(parent.parent.getCurrentPanelAttribute(\"name\"));\r\n\t\t");
 } 
      out.write("\r\n\r\n\t\t// launch add products \r\n\t\ttop.setContent(\"");
      out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("newBillingAddressTrail")));
      out.write("\", \r\n\t\t\t       \"/webapp/wcs/tools/servlet/DialogView?XMLFile=order.orderNewBillingAddressDialog\", true);\r\n\r\n\t}\r\n\r\n\tfunction savePanelData() {\r\n\t\t");
 // Both flags can be true, in which case both orders receive the same selected id; a missing order
 // object is created and registered with updateEntry first.
 if (firstOrderToCompare) { 
      out.write("\r\n\t\t\tvar firstOrder = order.firstOrder;\r\n\t\t    \tif (!defined(firstOrder)) {\r\n\t\t    \t\tfirstOrder = new Object();\r\n\t\t    \t\tupdateEntry(order, \"firstOrder\", firstOrder);\r\n\t\t    \t} \r\n\t\t    \tfirstOrder.billingAddressId = getBillingAddressId();\r\n\t \t");
 } 
      out.write("\r\n\t \t");
 if (secondOrderToCompare) { 
      out.write("\r\n\t\t \tvar secondOrder = order.secondOrder;\r\n\t\t \t if (!defined(secondOrder)) {\r\n\t\t \t \tsecondOrder = new Object();\r\n\t\t \t \tupdateEntry(order, \"secondOrder\", secondOrder);\r\n\t\t \t }\r\n\t\t \t secondOrder.billingAddressId = getBillingAddressId();\r\n \t\t");
 } 
      // selectOne toggles: choosing the id already selected clears the selection, and every form
      // element whose name differs from the new id is unchecked, so at most one row stays checked.
      out.write("\r\n\t}\r\n\r\n\tfunction validatePanelData() {\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction validateNoteBookPanel() {\r\n\t\treturn validatePanelData();\r\n\r\n\t}\r\n\r\n\tfunction selectOne(addressId) {\r\n\t\t\r\n\t\tif (billingAddressId == addressId)\r\n\t\t\tbillingAddressId = \"\";\r\n\t\telse\r\n\t\t\tbillingAddressId = addressId;\r\n\t\t\r\n\t\tfor (var i=0; i<document.BillingAddressListFORM.elements.length; i++) {\r\n\t\t\tif (billingAddressId != document.BillingAddressListFORM.elements[i].name) {\r\n\t\t\t\tdocument.BillingAddressListFORM.elements[i].checked = false;\r\n\t\t\t} \r\n\t\t}\r\n\t}\r\n     \r\n     \tfunction debugAlert(msg) {\r\n//     \t\talert(\"DEBUG: \" + msg);\r\n     \t}\r\n\t\t    \r\n      </SCRIPT>\r\n      \r\n    </HEAD>\r\n\r\n<BODY class=\"content\">\r\n<FORM NAME=\"BillingAddressListFORM\">\r\n\t<INPUT TYPE='hidden' NAME=\"URL\" VALUE=\"\"> \r\n\t<INPUT TYPE='hidden' NAME=\"XML\" VALUE=\"\">\r\n\t<INPUT TYPE='hidden' NAME=\"billingAddressId\" VALUE=\"\">\r\n\t<INPUT TYPE='hidden' NAME=\"customerId\" VALUE=\"\">\r\n        \r\n\t");
      out.print(comm.startDlistTable((String)orderMgmtNls.get("billingAddressTableSummary")));
      out.write("\r\n\t");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n\t\t");
      out.print(comm.addDlistCheckHeading(false));
      out.write("\r\n\t\t");
      // Nickname and last name headings get sort keys and are flagged when orderby names them;
      // first name and address pass null and false.
      out.print(comm.addDlistColumnHeading((String)orderMgmtNls.get("bNickName"), "nickName", orderby.equals("nickName")));
      out.write("\r\n\t\t");
      out.print(comm.addDlistColumnHeading((String)orderMgmtNls.get("bLastName"), "lastName", orderby.equals("lastName")));
      out.write("\r\n\t\t");
      out.print(comm.addDlistColumnHeading((String)orderMgmtNls.get("bFirstName"), null, false) );  
      out.write("\r\n\t\t");
      out.print(comm.addDlistColumnHeading((String)orderMgmtNls.get("bBillingAddress"), null, false));
      out.write("\r\n\t");
      out.print(comm.endDlistRow());
      out.write("\r\n\t\r\n\t");
   // Clips the window to the number of kept addresses, and with none sets endIndex to 0 so no rows
   // are written. Example: startindex 10, listsize 10 and 14 addresses give endIndex 14 and rows
   // 10 to 13; a startindex at or past the count also writes no rows.
   if (!resultsSize.equals("0"))  {
       if (endIndex > count )
            endIndex = count;
   }
   else
     endIndex = 0;
             
for (int i = startIndex; i < endIndex;  i++ ){

      out.write("\r\n\t\t");
      out.print(comm.startDlistRow(rowstyle));
      out.write("\r\n\t\t\t");
    	// Each check box is named by its address id and calls selectOne with it, which is how the
    	// script matches rows against billingAddressId.
    	out.print(comm.addDlistCheck(addressId.elementAt(i).toString(), "selectOne('" + addressId.elementAt(i) + "')") );
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(nickName.elementAt(i).toString()),"none"));      
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(lastName.elementAt(i).toString()),"none"));      
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(firstName.elementAt(i).toString()),"none"));      
      out.write("\r\n\t\t\t");
      // The address cell is already escaped field by field inside getFormatAddress, so it is
      // passed to addDlistColumn as it is, unlike the name columns escaped here.
      String addressValue = getFormatAddress(orderMgmtNls, addressFormat, (String)address1.elementAt(i), (String)address2.elementAt(i), (String)address3.elementAt(i), (String)city.elementAt(i), (String)state.elementAt(i), (String)country.elementAt(i), (String)postalCode.elementAt(i), (String)phoneNumber.elementAt(i), (String)emailAddress.elementAt(i));
      out.write("\t\t\t\r\n\t\t\t");
      out.print(comm.addDlistColumn(addressValue ,"none"));      
      out.write("\t\t\r\n\t\t");
      out.print(comm.endDlistRow());
      out.write("\r\n\t\t\r\n\t\t");
 
		// Alternates the style between 1 and 2 so adjacent rows differ.
		if (rowstyle == 1)
			rowstyle = 2;
		else 
		  	rowstyle = 1;

	}

      out.write("\r\n\t\r\n\t");
      out.print(comm.endDlistTable());
      out.write("\r\n\t\r\n");
 // With no kept addresses the localized noAddressToList text appears below the empty table.
 if (resultsSize.equals("0")) { 
      out.write("\r\n\r\n<P><P>\r\n<TABLE CELLSPACING=0 CELLPADDING=3 BORDER=0>\r\n<TR>\r\n\t<TD COLSPAN=7>\r\n\t\t");
      out.print(orderMgmtNls.get("noAddressToList"));
      out.write("\r\n\t</TD>\r\n</TR>\r\n</TABLE>\t\r\n");
 } 
      // After the form, the script reports the result count to the parent frame; onLoad is called
      // directly only where document.all exists.
      out.write("\t\r\n</FORM>\r\n\r\n   <SCRIPT>\r\n       <!--\r\n           parent.afterLoads();\r\n           parent.setResultssize(getResultsSize());\r\n       //-->\r\n   </SCRIPT>\r\n\r\n   <SCRIPT>\r\n        <!--\r\n        // For IE\r\n        if (document.all) {\r\n          onLoad();\r\n        }\r\n        //-->\r\n   </SCRIPT>\r\n\r\n");
       } catch (Exception e) {
		// Reports any exception from building the list; output already written stays, and the
		// closing tags after this block are still sent.
		ExceptionHandler.displayJspException(request, response, e);
	} 
      out.write("\r\n    \r\n    </BODY>\r\n\r\n  </HTML>\r\n");
    } catch (Throwable t) {
        // Restores the original writer, drops buffered output not yet sent, and lets the page
        // context handle the error; the return skips the remaining output.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
    } finally {
      // Releases any tag handlers left on the stack and returns the page context to the factory
      // whether or not an error occurred.
      while (!_jspxTagObjects.empty())
        ((Tag)_jspxTagObjects.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Shared by every instance of the class and set only inside the synchronized block of
   * _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Does no work; it is still called once before _jspx_inited is set.
   */
  public final void _jspx_init() throws JspException {
  }

}
