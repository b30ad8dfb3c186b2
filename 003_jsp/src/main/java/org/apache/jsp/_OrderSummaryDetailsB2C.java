/*
 * Renders an HTML order summary page for the order named by the orderId request parameter,
 * covering item prices and discounts, order totals, per-item shipping, the billing address,
 * payment details and order comments. _jspService loads its inputs up front: the command context,
 * two locale label tables, the order bean, coupon ids, an address format and the comments. It then
 * writes the page, calling the helper methods for each derived value. The helpers read data beans
 * or payment-info name/value pairs and catch their own failures, returning "", "0", 0 or null, so
 * one missing value blanks or drops a field instead of aborting the page. Money values are written
 * as plain numbers into script blocks that call a parent-frame numberToCurrency function.
 * Addresses are laid out in the browser by an nlvFormatAddress function whose body is built from
 * the locale's address format.
 */
package org.apache.jsp;

import com.ibm.commerce.base.objects.WCSStringConverter;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.beans.OrderPaymentInfoDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.payment.beans.PayStatusPMDataBean;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentTCInfo;
import com.ibm.commerce.payment.beans.UsablePaymentTCListDataBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.ras.ECTrace;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.order.beans.OrderCommentDataBean;
import com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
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
 * Page servlet whose helper methods keep no per-request fields, so concurrent requests sharing one
 * instance only interact through the static init flag; every helper's result depends on its
 * arguments and the beans it activates.
 */
public class _OrderSummaryDetailsB2C extends HttpJspBase {
	
	static final String fHeader="";
	
	/**
	 * Resolves a catalog entry id to its description name by activating a CatalogEntryDataBean
	 * against the request. A null name, or any exception (traced at level 25 and printed), yields
	 * "", so the item-name cell is blank rather than failing the page.
	 */
	public String getOrderItemName(String catalogEntryId,HttpServletRequest request)
	{
		try
		{
			CatalogEntryDataBean catalogEntry = new CatalogEntryDataBean();
			catalogEntry.setCatalogEntryID(catalogEntryId);
			DataBeanManager.activate(catalogEntry,request);
			String itemName = catalogEntry.getDescription().getName();
			if (itemName == null )
				return "" ;
			else
				return itemName;
		}
		catch (Exception ex)
		{
			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getOrderItemName", "Exception in OrderSummaryDetails.jsp");
			ex.printStackTrace();
			return "" ;
		}
	}
	
	/**
	 * Runs GetOrderLevelParameterCmd for the given store over the order and all its items, and
	 * returns the command's amount as a decimal string. The caller prints this string straight
	 * into a script expression after "-1*", so it must stay a valid number literal; a null
	 * command, a null amount and any exception therefore all become "0".
	 */
	public String getOrderLevelMenuAdjustment(CommandContext cmdContext, OrderDataBean order,Integer storeId)
	{
		BigDecimal orderLevelMenuAdjustment = null;
		GetOrderLevelParameterCmd cmd = null ;
		try {
			cmd = (com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd)
			CommandFactory.createCommand("com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd", storeId);

			if (cmd != null) {			
				// instantiate and set parameters to GetOrderLevelParameterCmd

				cmd.setCommandContext(cmdContext);
				cmd.setOrder(order);
				cmd.setOrderItems(order.getOrderItems());
				// Asks the command for discount amounts, so the result is the order-level discount
				// adjustment rather than another calculation usage.
				cmd.setUsageId(CalculationConstants.USAGE_DISCOUNT);

				// invoke GetOrderLevelParameterCmd
				cmd.execute();

				// retrieve result
				orderLevelMenuAdjustment = cmd.getAmount();
			}
		} catch (Exception e) {
			return "0";
		}
		
		
		if (null != orderLevelMenuAdjustment)
			return (orderLevelMenuAdjustment.toString());
		else
			return "0";
	}

	/**
	 * Returns an activated address bean, or null for a null or empty id or for any activation
	 * failure. Callers test for null to decide between emitting the nlvFormatAddress script and,
	 * for billing, a "not provided" message.
	 */
	public AddressDataBean getAddress(String addressId,HttpServletRequest request)
	{
		try
		{
			if (addressId==null || addressId.equals(""))
				return null;
			AddressDataBean status = new AddressDataBean();
			status.setAddressId(addressId);
			DataBeanManager.activate(status, request);
			return (status);
      	}
      	catch (Exception e)
      	{
      		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getAddress", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
			return null ;
      	}	
	}
	
	/**
	 * Returns the shipping mode's description in the page language. A null or empty id returns ""
	 * at once. Any failure in the lookup chain is caught without tracing and also returns "",
	 * which includes a language id that new Integer cannot parse.
	 */
	public String getShipMode(String shippingModeId,String languageId, HttpServletRequest request)
	{
		try
		{
			if (shippingModeId==null || shippingModeId.equals(""))
				return ("");
			ShippingModeAccessBean status = new ShippingModeDataBean();
			status.setInitKey_shippingModeId(shippingModeId);
			DataBeanManager.activate(status, request);
			// The description is looked up by the numeric language id and by the bean's own
			// shipping mode id, which is re-parsed to an Integer.
			return (status.getDescription(new Integer(languageId),new Integer(status.getShippingModeId())).getDescription());
      	}
      	catch (Exception e)
      	{
			return "" ;
      	}	
	}
	
  	
  	/**
  	 * Uses the raw payment state from an activated PayStatusPMDataBean as a key into orderLabels,
  	 * so the text shown is that state's label. A null state maps to the not-applicable label; this
  	 * includes a state left null because activation threw. A state with no entry in the table
  	 * gives null.
  	 */
  	public String getPaymentStatus(Hashtable orderLabels, HttpServletRequest request)
  	{
  		String paymentState = null;
  		String state = null;
  		PayStatusPMDataBean paymentStatus = new PayStatusPMDataBean();
  		try
      	{
      		DataBeanManager.activate(paymentStatus, request);
      		paymentState = paymentStatus.getPaymentState();
      	}
      	catch (Exception e)
      	{
      		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getPaymentStatus", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
      	}
				
  		if (paymentState == null)
  		{
  			state = (String) orderLabels.get("orderSummaryDetPaymentStateNotApplicable");
  		}
  		else
  		{
  			state = (String) orderLabels.get(paymentState);
  		}	
  		
		return (state);
	}

  
	/**
	 * Scans the order's payment-info pairs for "description", "tcId" and "policyId". A stored
	 * description is used as it is. Otherwise, the method looks for a usable payment term whose
	 * policy id and TC id both match the stored pair. If neither gives a value, it falls back to
	 * the unknown-payment label. On an exception it returns whatever was found before the failure,
	 * which may be null.
	 */
	public String getPaymentMethodDescription(String orderId, Hashtable orderLabels, HttpServletRequest request)
  	{
  		String policyId = null;
  		String tcId = null;
  		String paymentMethod = null;
  		OrderPaymentInfoAccessBean paymentPair = new OrderPaymentInfoDataBean();
  		try
      	{
      		// findByOrder receives new Long(orderId), so a non-numeric order id throws into the
      		// catch before any pair is read.
      		Enumeration paymentPairs = paymentPair.findByOrder(new Long(orderId));
      		// Pairs are matched by name only; if a name occurs more than once, the last value read
      		// wins.
      		while (paymentPairs.hasMoreElements())
      		{
      			paymentPair = (OrderPaymentInfoAccessBean) paymentPairs.nextElement();
      			if (paymentPair.getPaymentPairName().equals("description"))
      				paymentMethod = paymentPair.getPaymentPairValue();
      			else if (paymentPair.getPaymentPairName().equals("tcId"))
      				tcId = paymentPair.getPaymentPairValue();
      			else if (paymentPair.getPaymentPairName().equals("policyId"))
      				policyId = paymentPair.getPaymentPairValue();
      		}
      		// Without a stored description, look it up from the usable payment terms and conditions
      		if (paymentMethod == null && tcId != null && !tcId.equals(""))
      		{
	      		// This branch runs only when no description pair exists and a non-empty tcId was
	      		// stored; the usable terms list is activated for this order id.
	      		UsablePaymentTCListDataBean paymentTCList = new UsablePaymentTCListDataBean();
    	  		paymentTCList.setOrderId(new Long(orderId));
        		DataBeanManager.activate(paymentTCList,request);
        		PaymentTCInfo [] pmtTCInfoArray = paymentTCList.getPaymentTCInfo();
				PaymentPolicyInfo pmtTCInfo;
				// Every entry matching both ids overwrites paymentMethod, so with several matches
				// the last one's long description is kept. Each entry is cast to PaymentPolicyInfo
				// to reach its policy id and long description.
				for(int i = 0; i < pmtTCInfoArray.length; i++){
        			pmtTCInfo = (PaymentPolicyInfo)pmtTCInfoArray[i];
        			if (pmtTCInfo.getPolicyId().equals(policyId) && pmtTCInfoArray[i].getTCId().equals(tcId))
        				paymentMethod = ((PaymentPolicyInfo)pmtTCInfoArray[i]).getLongDescription();
				}
			}
			// Reached only when the try block completes; after an exception this label fallback is
			// skipped.
			if (paymentMethod == null)
				paymentMethod = (String) orderLabels.get("orderSummaryDetPaymentUnknown");
      	}
      	catch (Exception e)
      	{
      		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getPaymentMethodDescription", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
      	}
		   	
   		return (paymentMethod);  		
  	}
  	
  	
	/**
	 * Returns the value of the "cardBrand" payment pair, or "" when there is none or the lookup
	 * fails. The page calls it once to test for emptiness and again to print, so the finder runs
	 * twice.
	 */
	public String getPaymentCreditCardBrand(String orderId)
  	{
  		String creditCardBrand = "";
  		OrderPaymentInfoAccessBean paymentPair = new OrderPaymentInfoDataBean();
  		try
      	{
      		Enumeration paymentPairs = paymentPair.findByOrder(new Long(orderId));
      		while (paymentPairs.hasMoreElements())
      		{
      			paymentPair = (OrderPaymentInfoAccessBean) paymentPairs.nextElement();
      			if (paymentPair.getPaymentPairName().equals("cardBrand"))
      				creditCardBrand = paymentPair.getPaymentPairValue();
      		}
		}
		catch (Exception e)
      	{
      		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getPaymentCreditCardBrand", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
      	}
      	return (creditCardBrand);
  	}
  	
  	/**
  	 * Returns the value of the "$METHOD" payment pair, or "" when there is none or the lookup
  	 * fails. The page shows the offline-method row only when this result is non-empty.
  	 */
  	public String getPaymentOfflineMethod(String orderId)
  	{
  		String paymentMethod = "";
  		OrderPaymentInfoAccessBean paymentPair = new OrderPaymentInfoDataBean();
  		try
      	{
      		Enumeration paymentPairs = paymentPair.findByOrder(new Long(orderId));
      		while (paymentPairs.hasMoreElements())
      		{
      			paymentPair = (OrderPaymentInfoAccessBean) paymentPairs.nextElement();
      			if (paymentPair.getPaymentPairName().equals("$METHOD"))
      				paymentMethod = paymentPair.getPaymentPairValue();
      		}
      		
		}
		catch (Exception e)
      	{
      		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getPaymentOfflineMethod", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
      	}
      	return (paymentMethod);
  	}
  	
  	/**
  	 * Returns the stored "cardNumber" pair as it is, or "" when there is none or the lookup fails.
  	 * Masking is left to the caller, which shows only the last four characters.
  	 */
  	public String getPaymentCreditCardNumber(String orderId)
  	{
  		String creditCardNumber = "";
  		OrderPaymentInfoAccessBean paymentPair = new OrderPaymentInfoAccessBean();
  		try
  		{
  			Enumeration paymentPairs = paymentPair.findByOrder(new Long(orderId));
  			while (paymentPairs.hasMoreElements())
			{
      			paymentPair = (OrderPaymentInfoAccessBean) paymentPairs.nextElement();
      			if (paymentPair.getPaymentPairName().equals("cardNumber"))
      				creditCardNumber = paymentPair.getPaymentPairValue();
      		}
  		}
  		catch (Exception e)
  		{
			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getPaymentCreditCardNumber", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
  		}
  		return (creditCardNumber);
  	}  	
  	
  	/**
  	 * Formats the order's estimated ship timestamp for the locale. Failures are traced without a
  	 * stack trace and give "", which the shipping section treats the same as having no estimate.
  	 */
  	public String getEstimatedShipDate(OrderDataBean order,Locale locale)
  	{
  		String shipDate = "";
  			
			try
			{
				shipDate = com.ibm.commerce.utils.TimestampHelper.getDateTimeFromTimestamp(order.getEstimatedShipDate(), locale);
			} 
			catch (Exception ex)
			{
				ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getEstimatedShipDate", "Exception in OrderSummaryDetails.jsp");
			}		
		return shipDate;
  	}
  	
  	/**
  	 * Formats an item's shipped timestamp for the locale, giving "" when formatting fails, so the
  	 * actual-ship-date cell stays blank.
  	 */
  	public String getOrderItemActualShipDate(OrderItemDataBean orderItem,Locale locale)
  	{
		String shipDate = "";
			try
			{
				shipDate = com.ibm.commerce.utils.TimestampHelper.getDateTimeFromTimestamp(orderItem.getTimeShippedInEJBType(), locale);										
			} 
			catch (Exception ex)
			{
				ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getOrderItemActualShipDate", "Exception in OrderSummaryDetails.jsp");
				ex.printStackTrace();
			}
			
		return shipDate;
  	}
  	
  	/**
  	 * Returns true as soon as any item before the first empty-catalog-entry item has a non-blank
  	 * shipped time. The ship variable is only the false fallback returned when no such item
  	 * exists, when orderItems is null, or after a traced exception.
  	 */
  	public boolean ifActualShipDateExist(OrderDataBean order)
  	{
		OrderItemDataBean[] orderItems=null;
		boolean ship=false;
		String shipDate=null;
  			try
			{
				orderItems = order.getOrderItemDataBeans();
			
				for (int j = 0; orderItems!=null && j < orderItems.length; j++)
				{
					if ((( OrderItemAccessBean ) orderItems[j]).getCatalogEntryId().length() == 0) // stop at the empty shipping charge item
						break;
					
					shipDate = orderItems[j].getTimeShipped();	
					if ( (null != shipDate) && !shipDate.trim().equals("") )
					{
	  					return true;
	  				}
				}  			
			} 
			catch (Exception ex)
			{
    			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "ifActualShipDateExists", "Exception in OrderSummaryDetails.jsp");
    			ex.printStackTrace();
			}
    		return ship;
  	}
  	
/**
 * Sums the order's adjustments at display level 1 and flips the sign, so an adjustment stored as
 * -12.50 is shown as a discount of 12.5. A null sum, or an exception that leaves the initial zero,
 * gives 0.
 */
public double getOrderLevelDiscountForDisplay(OrderDataBean order )
	{
  			double orderLevelDiscount = 0;
    		BigDecimal orderLevelAdjustment = new BigDecimal(0);
    		try{
    			orderLevelAdjustment = (BigDecimal) order.getTotalAdjustmentByDisplayLevel(new Integer(1));
		    }
		    catch (Exception e)
		    {
		    	ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getOrderLevelDiscountForDisplay", "Exception in OrderSummaryDetails.jsp");
		    	// just print 0
		    }
  			if (orderLevelAdjustment != null)
	  			orderLevelDiscount = orderLevelAdjustment.doubleValue()*-1;
	  			
	  		return (orderLevelDiscount);
	  		
	}
	
	
	/**
	 * Same sign flip as the order-level version, but for one item's adjustments at display level
	 * 0; for example, -3.00 becomes 3.0 in the item discount column.
	 */
	public double getOrderItemLevelDiscountForDisplay(OrderItemDataBean orderItem )
	{
  			double orderItemLevelDiscount = 0;
    		BigDecimal orderItemLevelAdjustment = new BigDecimal(0);
    		try{
    			orderItemLevelAdjustment = (BigDecimal) orderItem.getTotalAdjustmentByDisplayLevel(new Integer(0));
		    }
		    catch (Exception e)
		    {
		    	ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getOrderItemLevelDiscountForDisplay", "Exception in OrderSummaryDetails.jsp");
		    	// just print 0
		    }
  			if (orderItemLevelAdjustment != null)
	  			orderItemLevelDiscount = orderItemLevelAdjustment.doubleValue()*-1;
	  			
	  		return (orderItemLevelDiscount);
	  		
	}
	
	
	/**
	 * Looks up the logon id of the order's member id through UserRegistrationDataBean. The result
	 * is shown as the order originator; any failure is traced and gives "".
	 */
	public String getLogonID(String userID, HttpServletRequest request)
  	{
  		try
  		{
  			UserRegistrationDataBean user = new UserRegistrationDataBean();
  			user.setUserId(userID);
  			
  			DataBeanManager.activate(user, request);
  			
  			return (user.getLogonId());
  			
  		}
  		catch (Exception e)
  		{
  			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getLogonID", "Exception in OrderSummaryDetails.jsp");	
			e.printStackTrace();
  		}
  		return ("");
  	}
  	
  	
  	/**
  	 * Reads the common AVS code from an activated PayStatusPMDataBean and maps codes "0" through
  	 * "4" to their orderLabels texts; for example, "2" becomes the POSTALCODE_MATCH label. Any
  	 * other code is returned unchanged. A null code, or any exception, returns null, and the
  	 * caller then writes an empty row.
  	 */
  	public String getAVSCodeMsg(Hashtable orderLabels, HttpServletRequest request)
  	{
  		String avsResponseMsg = null;
  		PayStatusPMDataBean paymentStatus = new PayStatusPMDataBean();
  		
  		try
      	{
      		DataBeanManager.activate(paymentStatus, request);
      		avsResponseMsg = (String) paymentStatus.getCommonAVSCode();
      		// Construct response message
      		if (avsResponseMsg != null)
      		{
      			if (avsResponseMsg.equals("0"))
      				avsResponseMsg = (String) orderLabels.get("COMPLETE_MATCH");
      			else if (avsResponseMsg.equals("1"))
      				avsResponseMsg = (String) orderLabels.get("STREETADDRESS_MATCH");
      			else if (avsResponseMsg.equals("2"))
      				avsResponseMsg = (String) orderLabels.get("POSTALCODE_MATCH");
      			else if (avsResponseMsg.equals("3"))
      				avsResponseMsg = (String) orderLabels.get("NO_MATCH");
      			else if (avsResponseMsg.equals("4"))
      				avsResponseMsg = (String) orderLabels.get("AVS_OTHER_RESPONSE");
      		}
      		
      	}
      	catch (Exception e)
      	{
      		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getAVSCodeMsg", "Exception in OrderSummaryDetails.jsp");	
			e.printStackTrace();  		
			avsResponseMsg = null;
      	}
      	return (avsResponseMsg);		
  	}
  	
  	/**
  	 * Returns the grand total amount as a decimal string. It is printed unquoted into a script
  	 * assignment, so the "0" fallback on failure keeps that assignment valid.
  	 */
  	public String getOrderGrandTotal(OrderDataBean order)
  	{
  		try
  		{
  			FormattedMonetaryAmountDataBean grandTotal = (FormattedMonetaryAmountDataBean) order.getGrandTotal();
  			return (grandTotal.getAmount().toString());
  		}
  		catch (Exception e)
      	{
    		ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getOrderGrandTotal", "Exception in OrderSummaryDetails.jsp");	
			e.printStackTrace(); 		
      	}
 		return ("0");
 	}
  	
  	/**
  	 * Item total minus the displayed item discount. For example, a total product of 100.00 with an
  	 * item adjustment of -10.00 gives 100.0 - 10.0 = 90.0. If reading the total product throws,
  	 * the result stays 0.
  	 */
  	public double getOrderItemSubTotal(OrderItemDataBean orderItem)
  	{
  		double orderItemSubTotal = 0;
  		try
  		{
  			orderItemSubTotal = orderItem.getFormattedTotalProduct().getAmount().doubleValue();
  			orderItemSubTotal = orderItemSubTotal - this.getOrderItemLevelDiscountForDisplay(orderItem);
  		}  		
  		catch (Exception e)
  		{
  			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "getOrderItemSubTotal", "Exception in OrderSummaryDetails.jsp");	
			e.printStackTrace();
  		}
  		return orderItemSubTotal;
  	}
  	  	
  	/**
  	 * Formats a quantity with the locale's number format, which drops a zero fraction and applies
  	 * local separators; for example, 2.0 gives "2" and, in a German locale, 1234.5 gives
  	 * "1.234,5".
  	 */
  	public String getFormattedQuantity(double quantity, Locale locale)
  	{
		NumberFormat numberFormatter = NumberFormat.getNumberInstance(locale);
		return numberFormatter.format(quantity);
	}
	/**
	 * Static, so the one-time init check is shared by every instance of this class in the class
	 * loader.
	 */
	private static boolean _jspx_inited = false;
	public final void _jspx_init() throws JspException {
	}
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Stack tagStack = new Stack();


    try {
      // Double-checked initialization. The unsynchronized test skips the lock once init has run.
      // The inner test keeps two threads that both passed the outer test from running _jspx_init
      // twice.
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
      // Page context with no session, an 8192-byte output buffer and autoflush on; the buffer size
      // matters to the catch block, which clears unsent output on failure.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write(" ");
      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Sets the content type again with a UTF-8 charset, replacing the ISO-8859-1 value set
      // before the page context was created.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      	response.setHeader("Pragma","No-cache"); 
      	      
      out.write("\r\n");
      	response.setDateHeader ("Expires", 0);
      
      out.write("\r\n");
      	response.setHeader("Cache-Control","no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n\r\n\r\n");


	// The command context must be present as a request attribute; if it is missing, the getLocale
	// call throws into the catch at the end. Its locale, store id and language id drive every
	// lookup and format below.
	CommandContext cmdContext =(CommandContext) request.getAttribute("CommandContext");
	Locale locale = cmdContext.getLocale();
	// Short date and time format, used only for the timestamps of order comments.
	DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
	Integer storeId = cmdContext.getStoreId();
	String languageId = cmdContext.getLanguageId().toString();
	
	// Load NLS resource bundles
	Hashtable orderStatusNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);
	// orderStatusNLS supplies column headers and address prefixes. orderLabels supplies most other
	// text and doubles as the lookup table for order status, payment state and AVS code labels.
	Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", locale);
	
    JSPHelper jspHelper = new JSPHelper(request);
    String sendNotification = jspHelper.getParameter("sendNotification");

    	String orderId = jspHelper.getParameter("orderId");
    	OrderDataBean order = new OrderDataBean();
    	OrderItemDataBean[] orderItems = null;
    	// The order bean is activated only when an orderId parameter is present, with its security
    	// check turned off; otherwise orderItems stays null and both item loops write no rows.
    	if (orderId != null && !orderId.equals("")) {
			order.setSecurityCheck(false);
			order.setOrderId(orderId);
    		DataBeanManager.activate(order,request);
    		orderItems = order.getOrderItemDataBeans();
    	}
    	
    	//get data bean from Coupon Redemption
    	Long ordrId = new Long(Long.parseLong(order.getOrderId()));
		ViewAppliedCouponDataBean couponBean = new ViewAppliedCouponDataBean();
    	Vector orderBCs = new Vector();
    	// If coupon lookup fails, orderBCs stays an empty Vector and the coupon cell writes an
    	// empty string.
    	try{
			couponBean.setOrderId(ordrId);
			DataBeanManager.activate(couponBean,request);
			orderBCs = couponBean.getBcIds();
		}catch (Exception cExp){
			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "none", "an exception was thrown when coupon bean was populated");
			cExp.printStackTrace();
		}
		StringBuffer coupons = new StringBuffer();
    	
    	//format address
		Hashtable addrFormats = (Hashtable)ResourceDirectory.lookup("order.addressFormats");
    	// Address format is chosen by the full locale string, for example the key
    	// "addressFormats.en_US", falling back to "addressFormats.default" when that locale has no
    	// entry.
    	Hashtable addrFormat = (Hashtable)XMLUtil.get(addrFormats, "addressFormats."+locale.toString());
    	if (addrFormat == null)
    	{
    		addrFormat = (Hashtable)XMLUtil.get(addrFormats, "addressFormats.default");
    	}
    	
    	// get Order Comments
    	OrderCommentDataBean commentBean = new OrderCommentDataBean();
    	commentBean.setOrderId(orderId);
    	
    	OrderCommentAccessBean[] commentBeans = null;
    	// If comment lookup fails, commentBeans stays null and the comments section shows the
    	// no-comments label.
    	try{
    		DataBeanManager.activate(commentBean, request);
    		commentBeans = commentBean.getOrderComments();
		}catch(Exception cEx){
			ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "none", "an exception when population OrderCommentDataBean");
			cEx.printStackTrace();
		}    	
      out.write("\r\n\r\n\r\n<HTML>\r\n  <HEAD>  \r\n    <link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n\r\n    <TITLE>");
      out.print( UIUtil.toHTML(((String)orderLabels.get("orderSummaryDetDialogTitle")).toString()) );
      out.write("</TITLE>   \r\n    <script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/order/OrderMgmtUtil.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/Vector.js\"></script>\r\n\r\n\r\n    <script>\r\n      var langId = ");
      // The language id is numeric and emitted as a bare script number, while the currency code is
      // placed inside quotes.
      out.print( UIUtil.toJavaScript(languageId));
      out.write(";\r\n      var currency = \"");
      out.print( UIUtil.toJavaScript(order.getCurrency()));
      out.write("\";\r\n      \r\n      function init() {\r\n      \tparent.setContentFrameLoaded(true);\r\n      \t\r\n      \t");
      // The sendNotification parameter selects the success alert for "true" and the failure alert
      // for "false"; any other value or no parameter shows no alert.
      if (sendNotification != null && sendNotification.equals("true")) {
      out.write("\r\n      \t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)orderLabels.get("notificationSuccessful")));
      out.write("\");\r\n      \t");
      } else if (sendNotification != null && sendNotification.equals("false")) {
      out.write("\r\n      \t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)orderLabels.get("notificationfailed")));
      out.write("\");\r\n      \t");
      }
      out.write("\r\n      }\r\n      \r\n      function printAction() {\r\n      \twindow.print();\r\n      }\r\n   \r\n      function emailOrder() {\r\n\ttop.setContent('");
      out.print( UIUtil.toJavaScript((String)orderLabels.get("emailOrder")));
      // emailOrder opens the notify dialog in the content frame for this page's order id.
      out.write("','/webapp/wcs/tools/servlet/DialogView?XMLFile=order.notify&amp;orderId=");
      out.print(UIUtil.toJavaScript(orderId));
      out.write("', true)\r\n      }\r\n      \r\n      function nlvFormatAddress(title, firstName, lastName, address1, address2, address3, city, region, country, postalCode, phoneNumber, emailAddress) {\r\n\t\r\n\tvar newLine = \"\";\r\n\t");
      // Builds the body of nlvFormatAddress on the server. Each format key line1 through
      // line(size-1) holds a comma-separated element list, and each list becomes one client-side
      // output line ending in <BR>.
      for (int ai = 1; ai < addrFormat.size(); ai++)
	{
		String addrLinei = "line" + ai;
	
		String addrLineiElements = (String) XMLUtil.get(addrFormat, addrLinei + ".elements");
		
		// Elements are field names such as city or postalCode, or the fillers "space" and "comma".
		String[] elementList = Util.tokenize(addrLineiElements,",");
		// iterate thru val elementList
		for (int pi = 0; pi < elementList.length; pi++)
		{
			
	
			String nextElement = "";
			
			// determine next non-filler element in elementList
			for (int ni = pi + 1; ni < elementList.length; ni++)
			{
				if (elementList[ni] != null)
				{
					if (!elementList[ni].trim().equals("space") && !elementList[ni].trim().equals("comma"))
					{
						nextElement = elementList[ni].trim();
						break;
					}				
				}
			}
			
			String prevElement = "";
			
			// determine previous non-filler element in elementList
			for (int si = pi - 1; si >= 0; si--)
			{
				if (elementList[si] != null)
				{
					if (!elementList[si].trim().equals("space") && !elementList[si].trim().equals("comma"))
					{
						prevElement = elementList[si].trim();
						break;
					}
				}
			}
			

			
 	    
      // For each element the server writes a chain of string comparisons between the element name,
      // fixed when the page is built, and every known field name. In the browser only the matching
      // test appends a value; for example, the element "city" makes only the city test true.
      out.write("\r\n\t\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"title\")\r\n\t\t\tnewLine += title;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"firstName\")\r\n\t\t\tnewLine += firstName;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"lastName\")\r\n\t\t\tnewLine += lastName;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"space\")\r\n\t\t\tnewLine += \" \";\r\n\t\t");

		// A comma between two fields is written only when fields exist on both sides. For
		// "city,comma,space,region", at the comma prev is city and next is region, so the guarded
		// comma code is emitted.
		if(!nextElement.equals("") && !prevElement.equals(""))
		{
			
      out.write("\r\n\t\t\r\n\t\t\r\n\t\tif ((trim(");
      // nextElement and prevElement are printed unquoted, so in the browser they refer to the
      // same-named function parameters; the comma then appears only when both field values are
      // non-blank.
      out.print(nextElement);
      out.write(") != \"\") && (trim(");
      out.print(prevElement);
      out.write(") != \"\")) {\r\n\t\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"comma\") \r\n\t\t\t\tnewLine += \",\";\r\n\t\t}\r\n\t\t\r\n\t\t");
			
		}
		
	
      out.write("\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"address1\")\r\n\t\t\tnewLine += address1;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"address2\")\r\n\t\t\tnewLine += address2;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"address3\")\r\n\t\t\tnewLine += \"\";\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"city\")\r\n\t\t\tnewLine += city;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"region\")\r\n\t\t\tnewLine += region;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"country\")\r\n\t\t\tnewLine += country;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      out.write("\" == \"postalCode\")\r\n\t\t\tnewLine += postalCode;\r\n\t\tif (\"");
      out.print(elementList[pi]);
      // The phone value is preceded by the localized phone label from orderStatusNLS.
      out.write("\" == \"phoneNumber\")\r\n\t\t\tnewLine += \"");
      out.print( UIUtil.toHTML((String)orderStatusNLS.get("bPhone") ));
      out.write("\" + \" \"  + phoneNumber;\r\n\t\t");

		}
	
      out.write("\r\n\t\tnewLine += \"<BR>\";\r\n\t");
	}
      // The shipping calls below pass no email argument, so emailAddress is undefined there;
      // undefined != null is false in script, so only the billing address, which passes email1,
      // gets an email line.
      out.write("\r\n\t\tif (emailAddress != null)\r\n\t\t\tnewLine += \"");
      out.print( UIUtil.toHTML((String)orderStatusNLS.get("bEmail") ));
      out.write("\" + \" \"  + emailAddress;\r\n\t\t\r\n\t\tnewLine += \"<BR>\";\r\n\t\treturn newLine;\r\n\t}\r\n\r\n\r\n      \r\n\r\n      \r\n    </SCRIPT>\r\n  </HEAD>\r\n  <BODY CLASS=content ONLOAD=\"init();\">        \r\n\t<H1>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderDetailsTitle")) );
      out.write("</H1>    \r\n\t<!-- Order item details information -->\r\n      \t<P><B>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderInformation")) );
      out.write("</B>\r\n      \t<BR><BR>\r\n      \t<TABLE>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderNumber")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(order.getOrderId()) );
      out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLastUpdate")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\r\n\t\t\t");

			// Uses the order's last-update timestamp, formatted for the locale, or the
			// not-available label when the timestamp is null.
			String lastUpdate;
			if (((OrderAccessBean) order).getLastUpdateInEJBType() != null)
				lastUpdate = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean) order).getLastUpdateInEJBType(), locale);
			else
				lastUpdate = (String)orderLabels.get("orderSummaryDetNotAvailable");
		           
      out.write("\t\t           \r\n\r\n\r\n\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(lastUpdate) );
      out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetProductOrderState")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t<TD><I>");
      // The order's status code itself is the key into orderLabels for its display text.
      out.print( UIUtil.toHTML((String)orderLabels.get(((OrderAccessBean) order).getStatus())) );
      out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderOriginatorLogon")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t<TD><I>");
      // The order's member id is turned into a logon id for the originator row.
      out.print( UIUtil.toHTML(getLogonID(((OrderAccessBean) order).getMemberId(),request)) );
      out.write("</TD>\r\n\t\t</TR>\r\n\t</TABLE>\r\n\t<BR>\r\n\r\n      \t\r\n      \t\r\n\t<table class=\"list\" width=95% cellpadding=2 cellspacing=1 summary=\"");
      out.print( UIUtil.toHTML(orderStatusNLS.get("orderInfo").toString()) );
      out.write("\">\r\n\t\t<tr class=\"list_roles\" align=\"center\"> \r\n\t\t\t<td class=\"list_header\" id=\"iNa\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemName").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemNumber").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iQu\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemQuantity").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iPr\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemPrice").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iPr\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("orderItemLevelDiscount").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iTo\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemTotal").toString()) );
      out.write("</td>\r\n\t\t</tr>\r\n\r\n\r\n\t");

		// Rows alternate between list_row2 and list_row1; the toggle at the end of each pass swaps
		// them.
		String rowClass = "list_row2";
		for (int i = 0; orderItems!=null && i < orderItems.length; i++)
		{
			if ((( OrderItemAccessBean ) orderItems[i]).getCatalogEntryId().length() == 0) // stop at the empty shipping charge item
				break;
						
	
     
      out.write("\r\n\t\t<TR CLASS=");
      out.print( UIUtil.toHTML(rowClass) );
      out.write(">\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean) orderItems[i]).getCatalogEntryId(),request)) );
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      out.print( UIUtil.toHTML(((OrderItemAccessBean) orderItems[i]).getPartNumber()) );
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      // Quantity is formatted on the server. Price, discount and subtotal are written as plain
      // numbers inside quoted strings and formatted as currency in the browser by the parent
      // frame.
      out.print(getFormattedQuantity((((OrderItemAccessBean) orderItems[i]).getQuantityInEJBType()).doubleValue(),locale));
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"right\">\r\n\t\t\t\t<SCRIPT>document.writeln(parent.numberToCurrency(\"");
      out.print(((OrderItemAccessBean) orderItems[i]).getPrice());
      out.write("\", currency, langId))</SCRIPT>\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"right\">\r\n\t\t\t\t<SCRIPT>document.writeln(parent.numberToCurrency(\"");
      out.print(getOrderItemLevelDiscountForDisplay(orderItems[i]));
      out.write("\", currency, langId))</SCRIPT>\r\n\t\t\t</TD>\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"right\">\r\n\t\t\t\t<SCRIPT>document.writeln(parent.numberToCurrency(\"");
      out.print(getOrderItemSubTotal(orderItems[i]));
      out.write("\", currency, langId))</SCRIPT>\r\n\t\t\t</TD>\t\r\n\t\t</TR>\r\n\t");

		if (rowClass.equals("list_row2"))
		{
			rowClass = "list_row1";
		}
		else
		{
			rowClass = "list_row2";
		}
		}
      out.write("\r\n\t\r\n\t</table>\r\n\t<BR>\r\n\t<table width=95%>\r\n\t\r\n\t\t<tr>\r\n\t          <td COLSPAN=6 align=right>\r\n\t\t    <table cellpadding=0 cellspacing=0 border=0>      \r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
      out.print( UIUtil.toJavaScript((String)orderStatusNLS.get("orderLevelDiscount")) );
      out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar orderLevelMenuAdjustment = -1*");
      // The menu adjustment string is negated in script, and the displayed order discount is the
      // level-1 discount minus that value. For example, a menu adjustment of "-3" gives 3, and a
      // display discount of 8 gives 8 - 3 = 5; the next row shows the 3.
      out.print( UIUtil.toJavaScript(getOrderLevelMenuAdjustment(cmdContext, order,storeId)));
      out.write(";\r\n\t\t\t\t\t\tvar orderLevelDiscount = ");
      out.print(getOrderLevelDiscountForDisplay(order));
      out.write(" - orderLevelMenuAdjustment;\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(orderLevelDiscount, currency, langId));\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t\r\n\t \t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
      out.print( UIUtil.toJavaScript((String)orderStatusNLS.get("minusAdjustment")) );
      out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(orderLevelMenuAdjustment, currency, langId));\r\n\t\t\t\t\t</script>\r\n\r\n\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
      out.print( UIUtil.toJavaScript((String)orderStatusNLS.get("totalShippingCharge")) );
      out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar totalShippingCharge = ");
      out.print(UIUtil.toJavaScript(((OrderAccessBean) order).getTotalShippingCharge()));
      out.write(";\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(totalShippingCharge, currency, langId));\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t       \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
      out.print( UIUtil.toJavaScript((String)orderStatusNLS.get("totalTax")) );
      out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar totalTax = ");
      // The tax row shows product tax plus shipping tax, added in the browser from two separate
      // script variables.
      out.print(UIUtil.toJavaScript(((OrderAccessBean) order).getTotalTax()));
      out.write(";\r\n\t\t\t\t\t\tvar totalShippingTax = ");
      out.print(UIUtil.toJavaScript(((OrderAccessBean) order).getTotalShippingTax()));
      out.write(";\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(totalTax+totalShippingTax, currency, langId));\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
      out.print( UIUtil.toJavaScript((String)orderLabels.get("couponLabel")) );
      out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t");
// Joins the applied coupon ids with commas and no trailing separator; for example, ids 11 and 12
// give "11,12", and no ids give "".
Enumeration e = orderBCs.elements(); 																										
	    while (e.hasMoreElements()) 
	    {
	    	coupons.append(((Long)e.nextElement()).toString());
	    	if (e.hasMoreElements())
	    	{	
	      		coupons.append(",");
	    	}
	    }
	     

      out.write("\r\n\t\t\t\t\t\t\t\t\tdocument.writeln(\"");
      out.print(coupons.toString());
      out.write("\");\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\r\n\t\t      \r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
      out.print( UIUtil.toJavaScript((String)orderStatusNLS.get("grandTotal")) );
      out.write(" &nbsp;[");
      out.print(order.getCurrency());
      out.write("]</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar grandTotal = ");
      // The grand total is printed unquoted into the assignment, which relies on
      // getOrderGrandTotal always returning a numeric string.
      out.print( UIUtil.toJavaScript(getOrderGrandTotal(order)));
      out.write(";\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(grandTotal, currency, langId));\r\n\t\t\t\t\t</script>\r\n\r\n\t \t\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t              \r\n\t              \r\n\t              \r\n\t              \r\n\t            </table>\r\n\t          </td>\r\n        \t</tr>\r\n        \t\r\n        \t\r\n\t</table>\r\n\r\n\t<!-- Order item shipping information -->\r\n\t<BR><BR>\r\n\t<P><B>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetShippingInfo")) );
      out.write("\r\n\t<BR><BR>\r\n\t\r\n\t\r\n      \t<TABLE>\r\n      \t\t\r\n\t\t");

		// Shows the estimated ship date only when no item has an actual ship date. The row holds
		// the formatted estimate when it is non-blank and the not-available label otherwise. When
		// any item has shipped, neither row is written.
		String estimatedShipDate = getEstimatedShipDate(order,locale);
		if (!ifActualShipDateExist(order) && (estimatedShipDate != null && !estimatedShipDate.trim().equals("")))
		{
		
      out.write("\r\n\t\t\t\r\n\t\t\t\t<TR>\r\n\t\t\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetEstimatedShipDate")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(estimatedShipDate) );
      out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t");

		}
		else if (!ifActualShipDateExist(order))		
		{
			
		
      out.write("\r\n\t\t\t\t<TR>\r\n\t\t\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetEstimatedShipDate")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t\t\t<TD><I>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNotAvailable")) );
      out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t");

		}
		
      out.write("\r\n\t\t\r\n\t</TABLE>\r\n\t\r\n\t<BR>\r\n\t<table class=\"list\" width=95% cellpadding=2 cellspacing=1 summary=\"");
      out.print( UIUtil.toHTML(orderStatusNLS.get("orderInfo").toString()) );
      out.write("\">\r\n\t\t<tr class=\"list_roles\" align=\"center\"> \r\n\t\t\t<td class=\"list_header\" id=\"iNa\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemName").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
      out.print( UIUtil.toHTML(orderStatusNLS.get("itemNumber").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
      out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetActualShipDate").toString()) );
      out.write("</td>\t\t\t\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
      out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetShipmentTrackingId").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
      out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetShippingMethod").toString()) );
      out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
      out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetShippingAddress").toString()) );
      out.write("</td>\t\t\t\r\n\t\t\t\t\t\t\t\r\n\t\t\r\n\t\t</tr>\r\n\r\n\r\n\t");

		// The second items loop applies the same stop rule as the pricing table and restarts the
		// row striping at list_row2.
		rowClass = "list_row2";
		for (int k = 0; orderItems!=null && k < orderItems.length; k++)
		{
			if ((( OrderItemAccessBean ) orderItems[k]).getCatalogEntryId().length() == 0) // stop at the empty shipping charge item
				break;
				
	     
      out.write("\r\n\t\t<TR CLASS=");
      out.print( UIUtil.toHTML(rowClass) );
      out.write(">\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean) orderItems[k]).getCatalogEntryId(),request)) );
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      out.print( UIUtil.toHTML(((OrderItemAccessBean) orderItems[k]).getPartNumber()) );
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      out.print( UIUtil.toHTML(getOrderItemActualShipDate(orderItems[k],locale)) );
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t\r\n\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\r\n\t\t\t\t\r\n\t\t\t");

				// Each non-blank tracking id is written on its own line; a lookup failure is
				// traced and leaves the cell empty.
				String[] trackingIDs = null ;
				try {
				trackingIDs = ((OrderItemAccessBean) orderItems[k]).getTrackingIds();
				}
				catch (Exception ex)
				{
					ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "none", "Exception in OrderSummaryDetails.jsp (obtain tracking ids)");
					ex.printStackTrace();
				}	
				if (trackingIDs != null)
				{
					for (int trkItem=0;trkItem < trackingIDs.length;trkItem++)
					{
						if ( (null != trackingIDs[trkItem]) && !trackingIDs[trkItem].trim().equals("") )
						{
		
      out.write("\t\r\n\t\t\t\t\t");
      out.print( UIUtil.toHTML(trackingIDs[trkItem]) );
      out.write("\r\n\t\t\t\t\t<BR>\r\n\t\t\t\r\n\t\t\t");

		          		}
					}
			
      out.write("\r\n\t\t\t\r\n\t\t\t");

					}					
		        
		
      out.write("\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t</TD>\r\n\t\t\t\t\t\r\n\t\t\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
      out.print( UIUtil.toHTML(getShipMode(((OrderItemAccessBean) orderItems[k]).getShippingModeId(),languageId,request)) );
      out.write("\r\n\t\t\t</TD>\r\n\t\t\t\t\r\n\t\t\t\t\t\t\r\n\t\t\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\r\n\t\t\t\t");
 // The shipping address is passed to nlvFormatAddress with eleven arguments and no email. A
 // missing or unloadable address leaves the cell empty.
 AddressDataBean shippingAddress = getAddress(((OrderItemAccessBean) orderItems[k]).getAddressId(), request); 
		 		   if (null != shippingAddress)
		 		   {
		 		    
      out.write("\r\n\t\t\t\t \r\n\t\t\t<SCRIPT>\r\n\t\t\t\tdocument.write(nlvFormatAddress(\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getPersonTitle()) );
      out.write("\",\r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getFirstName()) );
      out.write("\",\r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getLastName()) );
      out.write("\",\r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getAddress1()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getAddress2()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getAddress3()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getCity()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getState()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getCountry()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getZipCode()) );
      out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(shippingAddress.getPhone1()) );
      out.write("\"))\r\n\t\t\t</SCRIPT>\r\n\r\n\t\t\t\t \r\n\t\t\t\t \r\n\t\t\t\t ");

		 		   }		   
		 		   
		 		
      out.write("\r\n\t\t\t\r\n\t\t\t\r\n\r\n\t\t\t</TD>\r\n\t\t\t\r\n\t\t\t\t\r\n\r\n\r\n\t\t</TR>\r\n\t");

		if (rowClass.equals("list_row2"))
		{
			rowClass = "list_row1";
		}
		else
		{
			rowClass = "list_row2";
		}
		}
		
      out.write("\r\n\t\r\n\t\t\r\n\t\r\n\t</table>\r\n\r\n\r\n\t\r\n\t\r\n\t<!-- Order billing address information -->\r\n\t<BR><BR>\r\n\t<P><B>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetBillingAddress")) );
      out.write("\r\n\t<BR>&nbsp;</BR>\r\n\t<TABLE>\r\n\t\r\n\t<TR><TD align=\"left\"><I>\r\n\t\r\n\t");
 // The billing address comes from the order's own address id. It includes email1 as the twelfth
 // argument, and when no address loads, the not-provided label is written instead.
 AddressDataBean billingAddress = getAddress(((OrderAccessBean) order).getAddressId(), request); 
		    if (null != billingAddress)
		    {	   
		     
      out.write("\r\n\t\t\t\t \r\n\t\t<SCRIPT>\r\n\t\tdocument.write(nlvFormatAddress(\"");
      out.print( UIUtil.toJavaScript(billingAddress.getPersonTitle()) );
      out.write("\",\r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getFirstName()) );
      out.write("\",\r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getLastName()) );
      out.write("\",\r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getAddress1()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getAddress2()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getAddress3()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getCity()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getState()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getCountry()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getZipCode()) );
      out.write("\", \r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getPhone1()) );
      out.write("\",\r\n\t\t\t\t\t\t\"");
      out.print( UIUtil.toJavaScript(billingAddress.getEmail1()) );
      out.write("\"))\r\n\t\t</SCRIPT>\r\n\r\n\t\t\t\t \r\n\t\t\t\r\n\t\t\t\r\n\t");

	 		
		   }
		   else
		   {
		    
      out.write("\r\n\t\t<SCRIPT>\r\n\t\tdocument.write(\"");
      out.print( UIUtil.toJavaScript((String)orderLabels.get("orderSummaryDetNotProvided")) );
      out.write("\");\r\n\t\t</SCRIPT>\r\n\t");

		   }
		        
		
      out.write("\r\n\t\r\n\t</TD></TR>\r\n\t</TABLE>\r\n\r\n\r\n\t<!-- Order payment information -->\r\n\t<BR><BR>\r\n\t<P><B>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentInformation")) );
      out.write("\r\n\t<BR>&nbsp;</BR>\r\n\t\r\n\t<TABLE>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentStatus")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t<TD><I>");
      // Payment status and method use the helpers above; each one activates or queries its own
      // beans for this request.
      out.print( UIUtil.toHTML(getPaymentStatus(orderLabels,request)) );
      out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentMethod")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(getPaymentMethodDescription(orderId, orderLabels, request)) );
      out.write("</TD>\r\n\t\t</TR>\r\n\r\n\t\t        ");
 // The card type row appears only when a cardBrand pair exists.
 if (!getPaymentCreditCardBrand(orderId).equals("")) { 
      out.write("\r\n\t\t        \t<TR>\t\r\n\t\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetCreditCardType")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(getPaymentCreditCardBrand(orderId)) );
      out.write("</TD>\r\n\t\t\t\t</TR>\t\r\n\t\t        ");
} 
      out.write("\r\n\r\n\t\t        ");
 // The offline method row appears only when a "$METHOD" pair exists.
 if (!getPaymentOfflineMethod(orderId).equals("")) { 
      out.write("\r\n\t\t        \t<TR>\t\r\n\t\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOfflineMethod")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(getPaymentOfflineMethod(orderId)) );
      out.write("</TD>\r\n\t\t\t\t</TR>\t\r\n\t\t        ");
} 
      out.write("\r\n\r\n\t\t<TR>\r\n\t\t\t");

			// Masks the stored number: every character before the last four becomes "*" unless it
			// is a dash or space, which are dropped, and the last four are kept. For example,
			// "1234 5678 9012" gives "********9012".
			String cardNumber = getPaymentCreditCardNumber(orderId);
			if (!cardNumber.equals("")) {
				StringBuffer maskedNumber = new StringBuffer();
				for(int ii=0; ii<cardNumber.length()-4; ii++)
					if (cardNumber.charAt(ii) != '-' && cardNumber.charAt(ii) != ' ')
						maskedNumber.append("*");
				maskedNumber.append(cardNumber.substring(cardNumber.length()-4));
			
      out.write("\r\n\t\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetCreditCardNumber")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(maskedNumber.toString()) );
      out.write("</TD>\r\n\t\t\t");
}
      out.write("\r\n\t\t</TR>\r\n\t\t\t");

			// The AVS row is written only for a non-null message; otherwise an empty row keeps the
			// table structure.
			String avsCodeMsg = getAVSCodeMsg(orderLabels,request); 
			if (avsCodeMsg != null) {
		
      out.write("\r\n\t\t        \t<TR>\t\r\n\t\t\t\t<TD ALIGN=LEFT>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetAVSCode")) );
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
      out.write("</TD>\r\n\t\t\t\t<TD><I>");
      out.print( UIUtil.toHTML(avsCodeMsg) );
      out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t        ");
} else { 
      out.write("\r\n\t\t        \r\n\t\t        \t<TR></TR>\r\n\t\t        ");
} 
      out.write("\r\n\r\n\t</TABLE>\r\n\t\r\n\t\r\n\t<!-- Order comments information -->\r\n\t<BR><BR>\r\n\t<P><B>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetComments")) );
      out.write("\r\n\t<BR>&nbsp;</BR>\r\n\t\r\n\t<TABLE>\r\n\t");
// A null or empty comment list shows the no-comments label; otherwise each comment gets a dated
// row.
if ( (null == commentBeans) || (commentBeans.length == 0) ){
    
      out.write("\r\n\t\t<TR><TD>");
      out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNoCommentsEntered")) );
      out.write("</TD></TR>\r\n\t");

	}else {
		for (int m = 0; m < commentBeans.length; m ++){
		
      out.write("\r\n\t\t\r\n\t\t\t");

			String dateString = null;
			String comment = null;
				
			try{
				// The stored last-update string is converted to a timestamp and then formatted
				// with the short date-time formatter. If either step or the comment read fails,
				// the row is written as an empty TR.
				dateString = formatter.format(WCSStringConverter.StringToTimestamp(commentBeans[m].getLastupdate()));
				comment = commentBeans[m].getComment();
			}catch (Exception ex){
				ECTrace.trace(25, "OrderSummaryDetailsB2C.jsp", "none", "Exception in OrderSummaryDetails.jsp (Obtain Order comments)");
				ex.printStackTrace();
			}

			if ( (null != dateString) && (null != comment) ){			
		
      out.write("\r\n\t\t\r\n\t\t\t<TR><TD><B>[");
      out.print(UIUtil.toHTML(dateString));
      out.write("]</B><BR><I>");
      out.print(UIUtil.toHTML(comment));
      out.write("</TD></TR>\r\n\t\t\t\r\n\t\t\t");
 } else {
			
      out.write("\t\r\n\t\t\t<TR></TR>\r\n\t\t");
}
		}
	} 
      out.write(" \r\n    \t</TABLE>\t\r\n\t\r\n\t\t\r\n   \r\n  </BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // On any failure, output still in the buffer is discarded before the page context's
      // exception handling takes over. If the failure happens before the page context exists,
      // nothing further is done here.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every outcome: releases any tag handlers still on the stack, then returns the page
      // context to the factory.
      while (!tagStack.empty())
        ((Tag) tagStack.pop()).release();
      if(_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
