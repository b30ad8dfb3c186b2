/*
 * Renders an HTML page for choosing a payment option for one of up to two orders, plus the script
 * that feeds that choice to sibling frames. The page first decides which order to show from
 * request parameters. It then activates a usable payment TC list for that order and writes each
 * qualifying TC as a JavaScript object into a client-side vector. For each TC, getPayAddressId
 * adds a billing address id when the TC's nickname matches a stored address. The emitted script
 * fills a select box from that vector, preselects the payment the order already uses, and reloads
 * the result and PO number frames with the chosen object's fields as URL parameters.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.contract.objects.PaymentTCAccessBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentTCInfo;
import com.ibm.commerce.payment.beans.UsablePaymentTCListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.objects.AddressAccessBean;
import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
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

public class _OrderPaymentSelection
				   extends HttpJspBase {


    static final String fHeader = "";
		


		
	/**
	 * Resolves the id of the address whose nickname matches the one stored
	 * in the given payment TC.
	 *
	 * @param tcId reference number of the payment TC
	 * @param request the current request
	 * @return the address id, or an empty string if none is found
	 */
	public String getPayAddressId(String tcId, 
				      HttpServletRequest request) {

		// All three start empty, so every early exit and every caught exception returns an empty
		// string rather than null.
		String payTCNickName = "";
		String payTCMemberId = "";
		String addressId = "";

		try {
			// For a null or empty id no bean is activated and the nickname stays empty, which also
			// skips the address lookup below.
			if ((tcId != null) && !tcId.equals("")){
				PaymentTCAccessBean paymentTCAB = new PaymentTCDataBean();
				// The reference number is the key used when the bean is activated, so it has to be
				// set before activate is called.
				paymentTCAB.setInitKey_referenceNumber(tcId);
				DataBeanManager.activate (paymentTCAB, request);
				payTCNickName = paymentTCAB.getNickName();
				payTCMemberId = paymentTCAB.getMemberId();
			}
			// Both values must be non-empty: the nickname is the lookup key and the member id
			// scopes it to one member.
			if ((payTCNickName != null) && !payTCNickName.equals("") && (payTCMemberId != null) && !payTCMemberId.equals("")){
				// The member id is parsed as a Long, so a non-numeric id throws
				// NumberFormatException, which is caught below and yields an empty result.
				AddressAccessBean aab = new AddressAccessBean().findByNickname(payTCNickName, new Long(payTCMemberId));
				if (aab != null) {
					addressId = aab.getAddressId();
				}
			}

		} 	catch (Exception e) {
			// lookup failures leave the address id empty
		} 
	    	return addressId;
	} 

    /**
     * The static flag is shared by every instance and request, so _jspx_init runs at most once per
     * loaded class; the double-checked block below guards it.
     */
    private static boolean _jspx_inited = false;
    public final void _jspx_init() throws JspException {
    }

public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        _OrderPaymentSelection _jspx_page = this;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        Stack _jspx_iHandlePage_stack = new Stack();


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
        // The arguments request no error page URL, no session, an 8192-byte buffer and auto-flush.
        pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        _jspx_out = out;


      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
  out.write("\r\n\r\n");
      out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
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
  // This replaces the ISO-8859-1 content type set earlier; the text written so far is still far
  // smaller than the 8192-byte buffer, so nothing has been flushed yet.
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
  out.write("\r\n\r\n");


    // These keys are used as the option values of the order chooser and also to index the
    // client-side order object, so both sides must use the same strings.
    String firstOrderKey = "firstOrder";
    String secondOrderKey = "secondOrder";

    // The command context is read from a request attribute; if it is absent, getLocale throws and
    // the outer catch hands the error to the page context.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    Locale jLocale  = commandContext.getLocale();

    // The resource table is looked up by locale and supplies every label and message printed
    // below.
    Hashtable nls  = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

    JSPHelper jsphelper = new JSPHelper (request);
    String firstOrderId = jsphelper.getParameter("firstOrderId");
    String secondOrderId = jsphelper.getParameter("secondOrderId");
    jsphelper.getParameter("locale");
    String multiOrder = jsphelper.getParameter("multiOrder");
    String displayPaymentFor = jsphelper.getParameter("displayPaymentFor");
    String selectedOrderId ="";
    
    // When multiOrder is "true", displayPaymentFor picks the order. For example, "secondOrder"
    // selects secondOrderId, and any other value falls through to the final branch, which also
    // selects the second order. When multiOrder is "false" and firstOrderId is non-empty, the
    // first order is used and the key is forced to match. multiOrder and displayPaymentFor are
    // dereferenced directly, so they must be present.
    if ( multiOrder.equals("true") && displayPaymentFor.equals(firstOrderKey) ) {
       selectedOrderId = firstOrderId;
    } else if ( multiOrder.equals("true") && displayPaymentFor.equals(secondOrderKey) ) {
       selectedOrderId = secondOrderId;
    } else if ( (multiOrder.equals("false")) && (firstOrderId != null) && !firstOrderId.equals("") ) {
       selectedOrderId = firstOrderId;
       displayPaymentFor = firstOrderKey;
    } else {
       selectedOrderId = secondOrderId;
       displayPaymentFor = secondOrderKey;
    }
    
  out.write("\r\n\r\n<HTML>\r\n  <head>\r\n    <TITLE>");
  out.print( UIUtil.toHTML((String)nls.get("selectPaymentOptionTab_title")) );
  out.write("</TITLE>\r\n    <link rel=stylesheet href=\"");
  out.print( UIUtil.getCSSFile(jLocale) );
  out.write("\" type=\"text/css\">\r\n    \r\n    <script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/Vector.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></script>\r\n  </head>\r\n  <body class='content' ONLOAD=\"initializeState();\"> \r\n  <script>\r\n     var supportedPaymentTCs = new Vector();\r\n\r\n");
 

       UsablePaymentTCListDataBean usablePaymentTCListDataBean = new UsablePaymentTCListDataBean();
       // selectedOrderId is parsed as a Long, so an empty or non-numeric id throws here and
       // reaches the outer catch.
       usablePaymentTCListDataBean.setOrderId(new Long(selectedOrderId));
       DataBeanManager.activate(usablePaymentTCListDataBean,request);       
       PaymentTCInfo[] paymentTCInfo = usablePaymentTCListDataBean.getPaymentTCInfo();
       // Only TCs that do not use a wallet and have a non-empty attribute page name enter the
       // vector. An entry's position in the vector later becomes its option value in the
       // profileCassettes list.
       for ( int i=0 ; i<paymentTCInfo.length ; i++ ) {
            if (!((PaymentPolicyInfo) paymentTCInfo[i]).useWallet()) {
               if ( (((PaymentPolicyInfo) paymentTCInfo[i]).getAttrPageName() != null) && !((PaymentPolicyInfo) paymentTCInfo[i]).getAttrPageName().equals("") ) {
               
  out.write("\r\n     obj = new Object();\r\n     obj.policyId = \"");
  out.print(((PaymentPolicyInfo) paymentTCInfo[i]).getPolicyId());
  out.write("\";\r\n     obj.paymentTCId = \"");
  out.print( paymentTCInfo[i].getTCId());
  out.write("\";\r\n     obj.buyPageInfo = \"");
  out.print(((PaymentPolicyInfo) paymentTCInfo[i]).getAttrPageName());
  out.write("\";\r\n     obj.description = \"");
  out.print(((PaymentPolicyInfo) paymentTCInfo[i]).getLongDescription());
  out.write("\";\r\n");
   
                    // Each payment attribute becomes a property of the same object. Because
                    // assignments run in order, an attribute key such as policyId would replace
                    // the value written above.
                    TypedProperty attributes = ((PaymentPolicyInfo) paymentTCInfo[i]).getPaymentAttributes();
                    
                    if (attributes != null) {
                       Enumeration keys = attributes.keys();
                       String key = "";

                       while (keys.hasMoreElements()) {
                          key = (String) keys.nextElement();
                          
  out.write("\r\n             obj[\"");
  out.print( key );
  out.write("\"] = \"");
  out.print( attributes.getString(key) );
  out.write("\";\r\n");
                       }
                    }
                    
                    String payTCAddressId = "";

                    // The billing address is looked up by TC id and emitted only when it is
                    // non-empty, so the property is simply absent for TCs without a matching
                    // address.
                    if ((paymentTCInfo[i].getTCId() != null) && !paymentTCInfo[i].getTCId().equals("")){
 		       payTCAddressId = getPayAddressId (paymentTCInfo[i].getTCId(),request);		    	
                    }
                    if ((payTCAddressId != null) && !payTCAddressId.equals("")) {                      
                      
  out.write("\r\n        obj[\"billingAddressId\"] = \"");
  out.print(payTCAddressId);
  out.write("\";\r\n");
       
                    }
                    
  // addElement comes from the included Vector.js script and appends the object to
  // supportedPaymentTCs.
  out.write("\r\n     addElement(obj, supportedPaymentTCs);\r\n");
  
                }
             }         
       }

       // The payment system counts as down only when the list bean reports a
       // PaymentServerCommunicationException. A missing exception or any other exception keeps
       // wpmIsUp true, so an empty list then shows the no-common-TC message instead.
       boolean wpmIsUp = true;
       Exception paymentSystemException = usablePaymentTCListDataBean.getPaymentSystemException();
       if (paymentSystemException != null && (paymentSystemException instanceof PaymentServerCommunicationException)) {
         wpmIsUp = false;
       }
  // displayOrderPayment saves the parent's panel data and then reloads this page with both order
  // ids, multiOrder=true and the chosen key. String.valueOf writes a null id as the text "null".
  out.write("\r\n\r\n\r\n      ////////////////////////////////////////////////////////\r\n      // Reload this page with new order selection          //\r\n      ////////////////////////////////////////////////////////\r\n      function displayOrderPayment(value)\r\n      {\r\n        parent.savePanelData();\r\n      \r\n      \tvar url = \"/webapp/wcs/tools/servlet/OrderPaymentSelection?\"+\r\n\t\t\"");
  out.print("firstOrderId");
  out.write('=');
  out.print(UIUtil.toJavaScript(String.valueOf(firstOrderId)));
  out.write("&\"+\r\n      \t\t\"");
  out.print("secondOrderId");
  out.write('=');
  out.print(UIUtil.toJavaScript(String.valueOf(secondOrderId)));
  // initializeState looks for a stored payment whose policyId and description both match a vector
  // entry. The inner loop starts at 1 because option 0 is the blank entry, and it compares option
  // values with vector indexes. A match calls reloadResultFrame(true) so the stored payment is
  // kept. With no stored payment, the first real option is chosen and the stored payment is reset.
  out.write("&\"+\r\n      \t\t\"multiOrder=true&displayPaymentFor=\"+value;\r\n      \t\r\n\tthis.location.replace(url);   \r\n      }\r\n\r\n\r\n      ////////////////////////////////////////////////////////\r\n      // Initialize the state of this page                  //\r\n      ////////////////////////////////////////////////////////\r\n      function initializeState() \r\n      {\r\n        \r\n        var order = parent.parent.get(\"order\");\r\n        var orderToChange = order[\"");
  out.print(displayPaymentFor);
  // With initialize false, the order's payment entry is replaced by an empty object before the new
  // selection is loaded.
  out.write("\"];\r\n        var payment = orderToChange[\"payment\"];\r\n        \r\n        // try to match the available payment TCs to the one previously used in the order\r\n        if ( (defined(payment)) && (defined(payment.policyId)) && (defined(payment.description)) ) {\r\n           for (var i=0; i<size(supportedPaymentTCs); i++) {\r\n              var aProfile = elementAt(i,supportedPaymentTCs);\r\n              var numOfOptions = document.form1.profileCassettes.length;\r\n\r\n              if ( (payment.policyId == aProfile.policyId) && (payment.description == aProfile.description) ) {            \r\n                 for (var j=1; j<numOfOptions; j++) {\r\n                    if (document.form1.profileCassettes.options[j].value == i) {\r\n                       document.form1.profileCassettes.options[j].selected = true;\r\n                       reloadResultFrame(true);\r\n                       break;\r\n                    }\r\n                 }\r\n              }\r\n           }\r\n        } else {\r\n           if ( document.form1.profileCassettes.length > 1 ) {\r\n              document.form1.profileCassettes.options[1].selected = true;\r\n              reloadResultFrame(false);\r\n           }\r\n        }\r\n        \r\n        parent.initializeState();\r\n      }\r\n\r\n      //////////////////////////////////////////////////////////\r\n      // Load the result frame according to the cassette selected\r\n      //////////////////////////////////////////////////////////\r\n      function reloadResultFrame(initialize)\r\n      {\r\n        var url;\r\n        \r\n        if (initialize == false) {\r\n           var order = parent.parent.get(\"order\");\r\n           var orderToChange = order[\"");
  out.print(displayPaymentFor);
  // The result URL carries every property of the selected object, including payment attributes and
  // billingAddressId, followed by displayPaymentFor. The blank option loads an empty page instead.
  out.write("\"];\r\n           var payment = new Object();\r\n           updateEntry(orderToChange, \"payment\", payment);\r\n        }\r\n        \r\n        var selectedOption = document.form1.profileCassettes.selectedIndex;\r\n   \r\n        if (selectedOption != 0) {\r\n           var selectedVectorIndex = document.form1.profileCassettes.options[selectedOption].value;\r\n           var selectedProfileCassette = elementAt(selectedVectorIndex,supportedPaymentTCs);\r\n           parent.parent.put(\"paymentProfile\", selectedProfileCassette);\r\n           \r\n           // Load the result page\r\n           //create URL dynamically depending on PaymentTCs object fields\r\n           url = \"/webapp/wcs/tools/servlet/OrderPaymentResult?\";\r\n           for (var i in selectedProfileCassette) {             \r\n              url = url + i + \"=\";\r\n              url = url + selectedProfileCassette[i] + \"&\";\r\n           }\r\n           url = url + \"displayPaymentFor=");
  out.print(displayPaymentFor);
  // The PO number frame is reloaded only if the parent defines it, and it gets a blank page when
  // no payment option is selected.
  out.write("\";\r\n        } else {\r\n           url = \"/wcs/tools/common/blank.html\";\r\n        }\r\n        \r\n        parent.OrderPaymentResult.location.replace(url);      \r\n        \r\n        if (defined(parent.OrderPaymentPONumber)) {        \r\n           // Load the PONumber page only if the buyPageInfo is not empty.\r\n           if ( selectedOption != 0 ) {\r\n              url2 = \"/webapp/wcs/tools/servlet/OrderPaymentPONumberB2B?displayPaymentFor=");
  out.print(displayPaymentFor);
  out.write("\";\r\n           } else {\r\n              url2 = \"/wcs/tools/common/blank.html\";\r\n           }\r\n           \r\n           parent.OrderPaymentPONumber.location.replace(url2);\r\n        }\r\n      }\r\n    </script>    \r\n\r\n<form name=\"form1\">\r\n<h1>");
  out.print( UIUtil.toHTML((String)nls.get("selectPaymentOptionTab")) );
  out.write("</h1>\r\n<INPUT type=\"hidden\" name=\"displayPaymentFor\" value=\"");
  out.print(displayPaymentFor);
  out.write("\">\r\n\r\n<!-- Show select order information -->\r\n");

    // The order chooser appears only in multi-order mode, and its inline script preselects the
    // option whose value equals displayPaymentFor.
    if ( multiOrder.equals("true") ) {
    
  out.write("\r\n<TABLE>\r\n <TR>\r\n <TD ALIGN=LEFT>\r\n    <P><B>");
  out.print( UIUtil.toHTML(nls.get("showPaymentForTheFollowing").toString()) );
  out.write("\r\n </TD>\r\n </TR>\r\n\r\n <TR>\r\n <TD ALIGN=LEFT>\r\n    <SELECT name=\"showPaymentFor\" onChange=\"displayOrderPayment(value);\">\r\n\t<OPTION value=\"");
  out.print(firstOrderKey);
  out.write("\">");
  out.print( UIUtil.toHTML(nls.get("showPaymentForCurrentOrder1").toString()) );
  out.write(' ');
  out.print( UIUtil.toHTML(String.valueOf(firstOrderId)) );
  out.print( UIUtil.toHTML(nls.get("showPaymentForCurrentOrder2").toString()) );
  out.write(" </OPTION> \r\n\t<OPTION value=\"");
  out.print(secondOrderKey);
  out.write("\"> ");
  out.print( UIUtil.toHTML(nls.get("showPaymentForOtherOrder1").toString()) );
  out.write(' ');
  out.print( UIUtil.toHTML(String.valueOf(secondOrderId)) );
  out.print( UIUtil.toHTML(nls.get("showPaymentForOtherOrder2").toString()) );
  out.write(" </OPTION> \r\n    </SELECT>\r\n </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n<BR>\r\n<script>\r\n//pre-select the order to display payment for\r\nfor (var j=0; j<this.document.form1.showPaymentFor.length; j++) {\r\n   if (this.document.form1.showPaymentFor.options[j].value == \"");
  out.print(displayPaymentFor);
  out.write("\" ) {\r\n      this.document.form1.showPaymentFor.options[j].selected = true;\r\n   }\r\n}\r\n</script>\r\n");

   } 
  out.write("\r\n\r\n\r\n<!-- Show payment information for the order selected -->\r\n<TABLE>    \r\n    <TR><TD>");
  out.print( UIUtil.toHTML((String)nls.get("paymentSelectMethod")) );
  // The options are written in the browser from the vector, so the option value i is the vector
  // index that reloadResultFrame and initializeState rely on. The leading empty option keeps index
  // 0 meaning no selection.
  out.write("</TD><TR>\r\n    \r\n    <TR>\r\n    <TD ALIGN=\"left\" VALIGN=middle>\r\n    <SELECT name=\"profileCassettes\" size=1 onchange=\"reloadResultFrame(false)\">\r\n       <option selected></option>\r\n\r\n    <script>\r\n       for (var i=0; i<size(supportedPaymentTCs);i++) {\r\n          var profCassette = elementAt(i,supportedPaymentTCs);\r\n          document.writeln('<option value=\"' + i + '\">' + profCassette.description + '</option>');\r\n       }\r\n       \r\n       if ( size(supportedPaymentTCs) == 0 )\r\n          ");
 		// When no TC qualifies, the alert explains why: no common payment TC if the payment system
 		// answered, or that it is unavailable if communication failed.
 		if ( wpmIsUp ) {		
  out.write("\r\n                alertDialog(\"");
  out.print(UIUtil.toJavaScript((String)nls.get("noCommonPaymentTC")));
  out.write("\");\r\n          ");
     		} else {
  out.write("\r\n                alertDialog(\"");
  out.print(UIUtil.toJavaScript((String)nls.get("WPMNotAvailable")));
  out.write("\");\r\n          ");
     		}
  out.write("\r\n    </script>\r\n    </SELECT>\r\n    </TD>\r\n    </TR>\r\n    \r\n</TABLE>\r\n</form>\r\n\r\n</body>\r\n</html>\r\n\r\n\r\n\r\n");

    } catch (Throwable t) {
	// Buffered output is discarded before the exception is handed to the page context. If the
	// failure came before the page context existed, nothing is reported and the method just
	// returns.
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	return;
    } finally {
        // Tag handlers still on the stack are released on every exit path, including after an
        // exception.
        while (!_jspx_iHandlePage_stack.empty())
            ((Tag) _jspx_iHandlePage_stack.pop()).release();

    // The page context goes back to the factory only if the factory was obtained, so a very early
    // failure skips the release.
    if (_jspxFactory != null) {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
 }

}
