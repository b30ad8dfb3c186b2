/*
 * Renders the billing-address step for up to two orders named by request parameters. The service
 * method loads each order through DataBeanManager, checks whether it has items, and calls
 * getPayAddressId to find each payment term's matching member address. When both orders have items
 * it writes a three-row frameset, and the title and order-selection frames get their state through
 * URL parameters. Otherwise the body's onload calls executeFirstPage or executeSecondPage, which
 * replace the location with the address info view when a payment address was found, or with the
 * address list view when none was. Request values placed into script strings go through
 * toJsString, and those placed into the frame URL go through UIUtil.toHTML.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.objects.AddressAccessBean;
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

/**
 * Init page for the order billing address panel. When both orders have items
 * it shows a frameset with title, order selection and address frames;
 * otherwise it forwards to the billing address page of the single order.
 */
public class _OrderBillingAddressPageInit extends HttpJspBase {

	static final String fHeader = "";

	// Locate the paymentTC's nickname and member_id, then get the address_id of
	// the member's address whose nickname equals the paymentTC's nickname.
	public String getPayAddressId(String PaymentTCId, String customerId, HttpServletRequest request) {
		// All three start empty rather than null, so a missing payment term, a failed lookup or a
		// caught exception makes the method return an empty string, which the page tests with
		// length() and the script compares with "".
		String nickNameValue = "";
		String memberIdValue = "";
		String addressIdValue = "";

		try {
			// A null or empty payment term id skips the bean lookup and leaves the nickname empty,
			// so the address search below is skipped too.
			if (PaymentTCId != null && !PaymentTCId.equals("")) {
				PaymentTCDataBean paymentTCAccessBean = new PaymentTCDataBean();
				paymentTCAccessBean.setInitKey_referenceNumber(PaymentTCId);
				// activate fills the bean using the reference number set as its key, so the
				// nickname and member id can only be read after this call.
				DataBeanManager.activate(paymentTCAccessBean, request);
				nickNameValue = paymentTCAccessBean.getNickName();
				memberIdValue = paymentTCAccessBean.getMemberId();
			}
			
			// The address is searched by nickname within one member, so both values must be
			// present.
			if (nickNameValue != null && !nickNameValue.equals("") && 
				memberIdValue != null && !memberIdValue.equals("")) {
				AddressAccessBean addressAccessBean = new AddressAccessBean();
				// The member id string is parsed into a Long here; a non-numeric value throws
				// NumberFormatException, which the catch turns into an empty result like any other
				// failure.
				addressAccessBean =  addressAccessBean.findByNickname(nickNameValue, new Long(memberIdValue));
				// Only a found address supplies an id; otherwise the empty default stands.
				if (addressAccessBean != null) {
					addressIdValue = addressAccessBean.getAddressId();
				}					
			}
		} catch (Exception e) {
		}
				
		return addressIdValue;
	}

	private static String toJsString(String s) {
		// String.valueOf turns a null argument into the four letters null, so an absent request
		// parameter reaches the script as that text, not as an empty string.
		String v = String.valueOf(s);
		StringBuffer sb = new StringBuffer(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			// Characters below 0x20 include tab, newline and carriage return, which would break
			// the string literal. Escaping < and > keeps a value from closing the surrounding
			// SCRIPT element.
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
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
   * This static flag is read in _jspService; once it is set, later requests skip both the lock and
   * the empty _jspx_init call.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {}
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspx_bodyTagStack = new Stack();


    try {
      if (!_jspx_inited) {
        synchronized (this) {
          // The flag is checked again inside the lock because another thread may have finished
          // init between the first test and entering the monitor.
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments ask for no error page URL, no session and an 8192-byte auto-flushing buffer.
      // The page therefore creates no HTTP session, and output still held in the buffer can be
      // cleared by the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("<HTML>\r\n<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

	String pragma = "No-cache";
	String cacheControl = "no-cache";
	long expires = 0;
	response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
	response.setHeader("Pragma", pragma);
      out.write("\r\n");
	response.setDateHeader("Expires", expires);
      out.write("\r\n");
	response.setHeader("Cache-Control", cacheControl);
	
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");

	// The request must carry a CommandContext attribute; its locale picks both the order
	// management message table and the stylesheet.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();

	Hashtable opNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

	//get parameters
	JSPHelper jspHelper = new JSPHelper(request);

	String customerId 			= jspHelper.getParameter("customerId");	

	// Either order id may be absent or empty; in that case its bean is never activated and its
	// flag stays false.
	String firstOrderId 		= jspHelper.getParameter("1stOrderId");
	String secondOrderId 		= jspHelper.getParameter("2ndOrderId");
	
	OrderDataBean firstOrder = new OrderDataBean();
	OrderDataBean secondOrder = new OrderDataBean();
	OrderItemDataBean[] firstOrderItems = null;
	OrderItemDataBean[] secondOrderItems = null;
	boolean isFirstOrder = false;
	boolean isSecondOrder = false;

	// An order counts as present only when its id is given and it has at least one item, so an
	// order with no items is treated like a missing id.
	if (firstOrderId != null && !firstOrderId.equals("")) {
		firstOrder.setOrderId(firstOrderId);
		DataBeanManager.activate(firstOrder, request);
		firstOrderItems = firstOrder.getOrderItemDataBeans();
		if (firstOrderItems.length != 0) {
			isFirstOrder = true;
		}		
	}
	if (secondOrderId != null && !secondOrderId.equals("")) {
		secondOrder.setOrderId(secondOrderId);
		DataBeanManager.activate(secondOrder, request);
		secondOrderItems = secondOrder.getOrderItemDataBeans();
		if (secondOrderItems.length != 0) {
			isSecondOrder = true;
		}		
	}

	String payReferenceNumber1      = jspHelper.getParameter("1stPaymentTCId");
	String payReferenceNumber2      = jspHelper.getParameter("2ndPaymentTCId");

	String billingAddrId1           = jspHelper.getParameter("1stBillingAddressId");
	String billingAddrId2           = jspHelper.getParameter("2ndBillingAddressId");

	// Any non-empty displayBillingAddressForOrder switches the script to frame-page list URLs and
	// to notifying parent.parent, and it stops preCommand from being cleared.
	String displayForOrder     		= jspHelper.getParameter("displayBillingAddressForOrder");

	// Get the associated billing address id for this payment instruction
	String payAddr1AccessBeanId = getPayAddressId(payReferenceNumber1, customerId, request);
	// The two lookups are independent. An empty result picks the list view over the info view in
	// the matching execute function, and an empty first result also sets the title frame's
	// displayInfo to no.
	String payAddr2AccessBeanId = getPayAddressId(payReferenceNumber2, customerId, request);
	
      out.write("\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT src=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n<SCRIPT src=\"/wcs/javascript/tools/order/OrderMgmtUtil.js\"></SCRIPT>\r\n<SCRIPT src=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n<SCRIPT>\r\n//---------------------------------------------------------------------\r\n//  Required javascript function for wizard panel and list\r\n//---------------------------------------------------------------------\r\n\r\nfunction onLoad() {\r\n\t loadPanelData();\r\n\t ");

         // When displayForOrder is set, onLoad reports readiness two frames up (parent.parent)
         // instead of to the direct parent.
         if (displayForOrder != null && displayForOrder.length() != 0) {

      out.write("\r\n         \tparent.parent.setContentFrameLoaded(true);\r\n         ");

         } else {

      out.write("\r\n         \tparent.setContentFrameLoaded(true);\r\n         ");

         }

      out.write("\r\n}\r\n\r\nfunction loadPanelData() {\r\n\t// remove preCommand in XML when this page loaded\r\n\t");

		// preCommand in the parent's data is cleared only when no displayForOrder value is given.
		if (displayForOrder == null || displayForOrder.length() == 0) {
		
      out.write("\r\n\t\tvar preCommand = parent.get(\"preCommand\");\r\n\t\tif (defined(preCommand) && preCommand != \"\") {\r\n\t\t\t\tparent.put(\"preCommand\", \"\");\r\n\t\t}\r\n\t");

		}
		
      out.write("\r\n\t\r\n}\r\n\r\nfunction executeFirstPage() {\r\n\tvar url;\r\n\tvar firstPayAddressId = \"");
      // The address id is written into a quoted script string, and an empty id makes the script
      // take the else branch that follows.
      out.print(toJsString(payAddr1AccessBeanId));
      out.write("\";\r\n\tif (firstPayAddressId != \"\") {\r\n\t\turl = \"/webapp/wcs/tools/servlet/OrderBillingAddressInfoB2B?customerId=\"+\"");
      out.print(toJsString(customerId));
      out.write("\"+\"&amp;billingAddressId=\"+firstPayAddressId+\"&amp;displayForOrder=\"+\"");
      out.print(toJsString(displayForOrder));
      out.write("\";\r\n\t} else {\r\n\t\t");

		// With no payment address, the list URL carries the first order and its billing address
		// id. The display case uses the frame-page action XML and passes displayForOrder on; the
		// other case uses the plain page XML.
		if (displayForOrder != null && displayForOrder.length() != 0) {
		
      out.write("\r\n\t\t\turl = \"/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=order.orderBillingAddressFramePage&cmd=OrderBillingAddressPage&amp;customerId=\"+\"");
      out.print(toJsString(customerId));
      out.write("\"+\"&amp;1stOrderId=\"+\"");
      out.print(toJsString(firstOrderId));
      out.write("\"+\"&amp;1stBillingAddressId=\"+\"");
      out.print(toJsString(billingAddrId1));
      out.write("\"+\"&amp;displayForOrder=\"+\"");
      out.print(toJsString(displayForOrder));
      out.write("\";\r\n\t\t");

		} else {
		
      out.write("\r\n\t\t\turl = \"/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=order.orderBillingAddressPage&cmd=OrderBillingAddressPage&amp;customerId=\"+\"");
      out.print(toJsString(customerId));
      out.write("\"+\"&amp;1stOrderId=\"+\"");
      out.print(toJsString(firstOrderId));
      out.write("\"+\"&amp;1stBillingAddressId=\"+\"");
      out.print(toJsString(billingAddrId1));
      out.write("\";\r\n\t\t");

		}
		
      // location.replace swaps this page out without adding a history entry, so going back skips
      // the init page.
      out.write("\r\n\t}\r\n\tthis.location.replace(url);\r\n}\r\n\r\nfunction executeSecondPage() {\r\n\tvar url;\r\n\tvar secondPayAddressId = \"");
      out.print(toJsString(payAddr2AccessBeanId));
      out.write("\";\r\n\tif (secondPayAddressId != \"\") {\r\n\t\turl = \"/webapp/wcs/tools/servlet/OrderBillingAddressInfoB2B?customerId=\"+\"");
      out.print(toJsString(customerId));
      out.write("\"+\"&amp;billingAddressId=\"+secondPayAddressId+\"&amp;displayForOrder=\"+\"");
      out.print(toJsString(displayForOrder));
      out.write("\";\r\n\t} else {\r\n\t\t");

		// Mirrors the first-order branch, using the 2ndOrderId and 2ndBillingAddressId keys.
		if (displayForOrder != null && displayForOrder.length() != 0) {
		
      out.write("\r\n\t\t\turl = \"/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=order.orderBillingAddressFramePage&cmd=OrderBillingAddressPage&amp;customerId=\"+\"");
      out.print(toJsString(customerId));
      out.write("\"+\"&amp;2ndOrderId=\"+\"");
      out.print(toJsString(secondOrderId));
      out.write("\"+\"&amp;2ndBillingAddressId=\"+\"");
      out.print(toJsString(billingAddrId2));
      out.write("\"+\"&amp;displayForOrder=\"+\"");
      out.print(toJsString(displayForOrder));
      out.write("\";\r\n\t\t");

		} else {
		
      out.write("\r\n\t\t\turl = \"/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=order.orderBillingAddressPage&cmd=OrderBillingAddressPage&amp;customerId=\"+\"");
      out.print(toJsString(customerId));
      out.write("\"+\"&amp;2ndOrderId=\"+\"");
      out.print(toJsString(secondOrderId));
      out.write("\"+\"&amp;2ndBillingAddressId=\"+\"");
      out.print(toJsString(billingAddrId2));
      out.write("\";\r\n\t\t");

		}
		
      // savePanelData passes the call to the basefrm frame inside orderBillingAddressPage when
      // both exist, and does nothing otherwise; validatePanelData always accepts.
      out.write("\r\n\t}\r\n\tthis.location.replace(url);\r\n}\r\n\r\nfunction validatePanelData() {\r\n\treturn true;\r\n}\r\n\r\nfunction savePanelData() {\r\n\tif (defined(this.orderBillingAddressPage))\r\n\t\tif (defined(this.orderBillingAddressPage.basefrm))\r\n\t\t\tthis.orderBillingAddressPage.basefrm.savePanelData();\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n");
 if (isFirstOrder && isSecondOrder) { 
      out.write("\r\n\t<FRAMESET ROWS=\"10%, 10%, *\" BORDER=0>\r\n\t\t<FRAME NAME=\"orderBillingAddressTitle\"\r\n\t\t\t");
 // Only the first order's payment address decides the title mode.
 if (payAddr1AccessBeanId.length() != 0) { 
      out.write("\r\n\t\t\t\tSRC=\"OrderBillingAddressTitle?displayInfo=yes\"\r\n\t\t\t");
 } else { 
      out.write("\r\n\t\t\t\tSRC=\"OrderBillingAddressTitle?displayInfo=no\"\r\n\t\t\t");
 } 
      out.write("\r\n\t\t\tTITLE=\"");
      out.print(UIUtil.toHTML((String)opNLS.get("billingAddressPage")));
      out.write("\"\r\n\t\t\tFRAMEBORDER=\"0\"\r\n\t\t\tBORDER=\"0\"\r\n\t\t\tNORESIZE\r\n\t\t\tSCROLLING=\"no\"\r\n\t\t\tMARGINWIDTH=15\r\n\t\t\tMARGINHEIGHT=15>\r\n\t\t<FRAME NAME=\"orderBillingAddressOrderSelection\"\r\n\t\t\tSRC=\"OrderBillingAddressOrderSelection?customerId=");
      // Each value passes through String.valueOf and UIUtil.toHTML before going into the selection
      // frame URL, so an absent parameter arrives as the text null.
      out.print(UIUtil.toHTML(String.valueOf(customerId)));
      out.write("&1stOrderId=");
      out.print(UIUtil.toHTML(String.valueOf(firstOrderId)));
      out.write("&2ndOrderId=");
      out.print(UIUtil.toHTML(String.valueOf(secondOrderId)));
      out.write("&1stBillingAddressId=");
      out.print(UIUtil.toHTML(String.valueOf(billingAddrId1)));
      out.write("&2ndBillingAddressId=");
      out.print(UIUtil.toHTML(String.valueOf(billingAddrId2)));
      out.write("&1stPaymentTCId=");
      out.print(UIUtil.toHTML(String.valueOf(payReferenceNumber1)));
      out.write("&2ndPaymentTCId=");
      out.print(UIUtil.toHTML(String.valueOf(payReferenceNumber2)));
      out.write("\"\r\n\t\t\tTITLE=\"");
      out.print(UIUtil.toHTML((String)opNLS.get("billingAddressPage")));
      // The third frame has no SRC; savePanelData finds it by the name orderBillingAddressPage.
      out.write("\"\r\n\t\t\tFRAMEBORDER=\"0\"\r\n\t\t\tBORDER=\"0\"\r\n\t\t\tNORESIZE\r\n\t\t\tSCROLLING=\"no\"\r\n\t\t\tMARGINWIDTH=15\r\n\t\t\tMARGINHEIGHT=15>\r\n\t\t<FRAME NAME=\"orderBillingAddressPage\"\r\n\t\t\tTITLE=\"");
      out.print(UIUtil.toHTML((String)opNLS.get("billingAddressPage")));
      out.write("\"\r\n\t\t\tFRAMEBORDER=\"0\" \r\n\t\t\tBORDER=\"0\" \r\n\t\t\tNORESIZE \r\n\t\t\tSCROLLING=\"auto\" \r\n\t\t\tMARGINWIDTH=15 \r\n    \t\t\tMARGINHEIGHT=0>\r\n");
 } else if (isFirstOrder) { 
      out.write("\r\n\t<BODY class=\"content\" onload=\"executeFirstPage();\">\r\n\t</BODY>\r\n");
 } else { 
      out.write("\r\n\t<BODY class=\"content\" onload=\"executeSecondPage();\">\r\n\t</BODY>\r\n");
 } 
      // The body onload calls only the execute functions, so onLoad runs from this inline script,
      // and only in browsers that define document.all.
      out.write("\r\n\r\n  <SCRIPT>\r\n        <!--\r\n        // For IE\r\n        if (document.all) {\r\n          onLoad();\r\n        }\r\n        //-->\r\n   </SCRIPT>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Output still held in the buffer is discarded, so exception handling starts from an empty
      // response body.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Any tag handlers left on the stack and the page context are released whether the page
      // finished or failed.
      while (!_jspx_bodyTagStack.empty())
        ((Tag)_jspx_bodyTagStack.pop()).release();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
