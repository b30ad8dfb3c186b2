/*
 * Renders an HTML page of one order's details: header facts, a priced item table with discount and
 * total rows, per-item shipping, the billing address, payment details and order comments.
 * _jspService reads the CommandContext from the request, activates an OrderDataBean for the
 * orderId parameter, and then writes markup in document order, calling the helper methods above it
 * at the point each value is printed. Most helpers populate or query a single bean and catch their
 * own exceptions, returning "", "0", 0 or null, so a failed lookup leaves a blank or placeholder
 * cell instead of ending the page. Text comes from two locale-specific label Hashtables, and
 * amounts are handed as raw numbers to a parent-frame numberToCurrency script for formatting.
 */
package org.apache.jsp;

import com.ibm.commerce.base.objects.WCSStringConverter;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.objects.ContractAccessBean;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.beans.OrderPaymentInfoDataBean;
import com.ibm.commerce.order.beans.OrderPaymentMethodDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;
import com.ibm.commerce.payment.beans.PayStatusPMDataBean;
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
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.math.BigDecimal;
import java.text.DateFormat;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * This JSP displays the order details for a given order.
 */
public class _OrderSummaryDetailsB2B extends HttpJspBase {

	static final String fHeader = "";

	/**
	 * This method gets the name (in the current locale) corresponding to a
	 * given catalog entry id.
	 */
	public String getOrderItemName(String catalogEntryId,
			HttpServletRequest request) {
		try {
			// Activates a CatalogEntryDataBean by id and returns its description name; a null name
			// and any failure both yield "", so the item name cell is simply empty.
			CatalogEntryDataBean catentry = new CatalogEntryDataBean();
			catentry.setCatalogEntryID(catalogEntryId);
			DataBeanManager.activate(catentry, request);
			String name = catentry.getDescription().getName();
			if (name == null) {
				return "";
			}
			return name;
		} catch (Exception e) {
			// The failure is traced and printed but not rethrown, so one unreadable catalog entry
			// does not stop the item tables from rendering.
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrderItemName", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * This method calculates the order level discount adjustment for the
	 * order using the GetOrderLevelParameterCmd command.
	 */
	public String getOrderLevelMenuAdjustment(CommandContext commandContext,
			OrderDataBean order, Integer storeId) {
		// adj stays null unless the command exists, runs and reports an amount; every path without
		// an amount returns the string "0", so the page script that multiplies this value by -1
		// receives a numeric literal.
		BigDecimal adj = null;
		try {

			// CommandFactory resolves the command by its interface name and the store id; when it
			// returns null the calculation is skipped and "0" is returned.
			GetOrderLevelParameterCmd cmd = (GetOrderLevelParameterCmd) CommandFactory
					.createCommand(
							"com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd",
							storeId);
			if (cmd != null) {
				// Context, order, the order's items and the discount usage id are all set before
				// execute, so the command computes a discount amount over every item of the order.
				cmd.setCommandContext(commandContext);
				cmd.setOrder(order);
				cmd.setOrderItems(order.getOrderItems());
				cmd.setUsageId(CalculationConstants.USAGE_DISCOUNT);
				cmd.execute();
				adj = cmd.getAmount();
			}
		} catch (Exception ignored) {
			// Any exception from creating or executing the command is dropped and reported as a
			// zero adjustment.
			return "0";
		}

		if (null != adj) {
			return adj.toString();
		}
		return "0";
	}

	/**
	 * This method do the actual population of the address databean.
	 */
	public AddressDataBean getAddress(String addressId,
			HttpServletRequest request) {
		try {

			// A null or empty id means no address is attached; returning null lets the billing
			// section print its not-provided label and leaves a shipping cell empty.
			if (addressId == null || addressId.equals("")) {
				return null;
			}
			// Activation fills the bean from the address id; an exception is traced and also
			// returns null, so callers cannot tell a failed load from a missing address.
			AddressDataBean adrs_db = new AddressDataBean();
			adrs_db.setAddressId(addressId);
			DataBeanManager.activate(adrs_db, request);
			return adrs_db;
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "getAddress",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method do the actual population of the ship mode databean.
	 */
	public String getShipMode(String shipModeId, String langId,
			HttpServletRequest request) {
		try {
			// Without a ship mode id the cell is left blank and no bean is activated.
			if (shipModeId == null || shipModeId.equals("")) {
				return "";
			}
			ShippingModeDataBean ship_db = new ShippingModeDataBean();
			ship_db.setInitKey_shippingModeId(shipModeId);
			DataBeanManager.activate(ship_db, request);
			// The description is looked up in the page language; langId goes through new Integer,
			// so a non-numeric value, a missing description or an activation failure all land in
			// the catch and give "".
			return ship_db.getDescription(new Integer(langId),
					new Integer(ship_db.getShippingModeId())).getDescription();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * This method do the actual population of the payment status databean.
	 */
	public String getPaymentStatus(Hashtable orderLabels,
			HttpServletRequest request) {
		String paymentState = null;
		// No order id is set on the payment status bean before activation; it is populated from
		// the request alone.
		PayStatusPMDataBean pmdb = new PayStatusPMDataBean();
		try {
			DataBeanManager.activate(pmdb, request);
			paymentState = pmdb.getPaymentState();
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getPaymentStatus", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		// The payment state string itself is used as a label key; a null state maps to the
		// not-applicable label, and a state with no matching label yields null.
		if (paymentState == null) {
			paymentState = (String) orderLabels
					.get("orderSummaryDetPaymentStateNotApplicable");
		} else
			paymentState = (String) orderLabels.get(paymentState);

		return paymentState;
	}

	/**
	 * This method do the actual population of the payment method databean.
	 */
	public String getPaymentMethodDescription(String orderId,
			Hashtable orderLabels, HttpServletRequest request) {
		String value = null;
		String policyId = null;
		String tcId = null;

		String descriptionPaymentType = null;
		OrderPaymentInfoAccessBean orderPayInfo;
		// We use two datbeans here.
		// First check if the description string is stored in the order payment info
		orderPayInfo = new OrderPaymentInfoDataBean();

		try {
			// findByOrder returns every name/value pair stored for the order; the loop keeps the
			// last value seen for each of description, tcId and policyId and ignores other names.
			Enumeration pays = orderPayInfo.findByOrder(new Long(orderId));
			while (pays.hasMoreElements()) {
				OrderPaymentInfoAccessBean paycc = (OrderPaymentInfoAccessBean) pays
						.nextElement();
				if (paycc.getPaymentPairName().equals("description")) {
					descriptionPaymentType = paycc.getPaymentPairValue();
				}
				else if (paycc.getPaymentPairName().equals("tcId")) {
					tcId = paycc.getPaymentPairValue();
				}	
				else if (paycc.getPaymentPairName().equals("policyId")) {
					policyId = paycc.getPaymentPairValue();
				}				
				
			}
			// if not found, then look up the TC and retrieve the description from there
			if (descriptionPaymentType == null && tcId != null && !tcId.equals("")) {
				//use UsablePaymentTCListDataBean to get the TC object
				UsablePaymentTCListDataBean tcOjbect = new UsablePaymentTCListDataBean();
				// Reached only when no stored description exists but a non-empty tcId does; the
				// usable payment terms list for the order is activated and searched for the stored
				// terms.
				tcOjbect.setOrderId(new Long(orderId));
				DataBeanManager.activate(tcOjbect, request);
				PaymentTCInfo[] paymentTC = tcOjbect.getPaymentTCInfo();
				int lengthSize=paymentTC.length;
				// An entry matches only when both its policy id and its TC id equal the stored
				// ones; a null stored policyId never matches, and if several entries match the
				// last one's long description wins.
				for (int i = 0; i < lengthSize; i++) {
					//Check if the tc and the policyId are still around
					if (paymentTC[i].getPolicyId().equals(policyId)&&
					    paymentTC[i].getTCId().equals(tcId)) {
						descriptionPaymentType = paymentTC[i].getLongDescription();
					}
				}				
			}

			// With no description from either source the localized unknown-payment label is shown
			// instead.
			if (descriptionPaymentType != null) {
				value = descriptionPaymentType;
			} else {
				value = (String) orderLabels
					.get("orderSummaryDetPaymentUnknown");
			}
			return value;

		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getPaymentMethodDescription",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		// After an exception the partial result is returned, which is null unless a description
		// pair was read before the failure.
		return descriptionPaymentType;

	}

	/**
	 * This method do the actual population of the payment credit card brand.
	 */
	public String getPaymentCreditCardBrand(String orderId) {
		// Returns the value of the last cardBrand pair for the order, or "" when there is none or
		// the lookup fails; the page compares with "" to decide whether to show the card type row.
		String value = "";
		OrderPaymentInfoAccessBean orderPayInfo;
		orderPayInfo = new OrderPaymentInfoDataBean();
		try {
			Enumeration pays = orderPayInfo.findByOrder(new Long(orderId));
			while (pays.hasMoreElements()) {
				OrderPaymentInfoAccessBean paycc = (OrderPaymentInfoAccessBean) pays
						.nextElement();
				if (paycc.getPaymentPairName().equals("cardBrand")) {
					value = paycc.getPaymentPairValue();
				}
			}
			return value;
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getPaymentCreditCardBrand",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * This method do the actual population of the payment offline method.
	 */
	public String getPaymentOfflineMethod(String orderId) {
		// Same scan as the card brand lookup but for the "$METHOD" pair; "" means no offline
		// method row is drawn.
		String value = "";
		OrderPaymentInfoAccessBean orderPayInfo;
		orderPayInfo = new OrderPaymentInfoDataBean();
		try {
			Enumeration pays = orderPayInfo.findByOrder(new Long(orderId));
			while (pays.hasMoreElements()) {
				OrderPaymentInfoAccessBean paypairnamevalue = (OrderPaymentInfoAccessBean) pays
						.nextElement();
				if (paypairnamevalue.getPaymentPairName()
						.equals("$METHOD")) {
					value = paypairnamevalue.getPaymentPairValue();
				}
			}
			return value;
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getPaymentOfflineMethod",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * This method do the actual population of the payment credit card number.
	 */
	public String getPaymentCreditCardNumber(String orderId) {
		// Returns the stored cardNumber pair unmasked; _jspService masks all but its last four
		// characters before printing, so this value must not be written anywhere else as is.
		String value = "";
		OrderPaymentInfoAccessBean orderPayInfo;
		orderPayInfo = new OrderPaymentInfoAccessBean();
		try {
			Enumeration pays = orderPayInfo.findByOrder(new Long(orderId));
			while (pays.hasMoreElements()) {
				OrderPaymentInfoAccessBean paycc = (OrderPaymentInfoAccessBean) pays
						.nextElement();
				if (paycc.getPaymentPairName().equals("cardNumber")) {
					value = paycc.getPaymentPairValue();
				}
			}
			return value;
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getPaymentCreditCardNumber",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * This method obtain the estimated ship date based on Order locale.
	 */
	public String getEstimatedShipDate(OrderDataBean orderdb, Locale locale) {
		String estimatedDate = "";
		try {
			// TimestampHelper formats the order's estimated ship timestamp in the given locale; a
			// failure is traced, without a stack trace, and leaves "", which the page treats as
			// having no estimate.
			estimatedDate = TimestampHelper.getDateTimeFromTimestamp(
					((OrderAccessBean) orderdb).getEstimatedShipDate(), locale);
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getEstimatedShipDate",
					"Exception in OrderSummaryDetails.jsp");
		}
		return estimatedDate;
	}

	/**
	 * This method obtain the actual ship date based on Order locale.
	 */
	public String getOrderItemActualShipDate(OrderItemDataBean orderItemdb,
			Locale locale) {
		String actualDate = "";
		try {
			// Formats the item's shipped time in the page locale; an unshipped or unreadable item
			// gives "" so its actual ship date cell stays blank.
			actualDate = TimestampHelper.getDateTimeFromTimestamp(
					((OrderItemAccessBean) orderItemdb)
							.getTimeShippedInEJBType(), locale);
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrderItemActualShipDate",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return actualDate;
	}

	/**
	 * This method will check if actual ship date exist for the order.
	 */
	public boolean ifActualShipDateExist(OrderDataBean orderdb) {
		boolean actualDateExist = false;
		try {
			OrderItemDataBean allDetails[] = null;
			allDetails = orderdb.getOrderItemDataBeans();
			// Scans the order items in order and returns true at the first with a non-blank
			// shipped time. The loop ends early at the first item whose catalog entry id is empty,
			// the same bound both item tables use, so later items are never checked; an exception
			// returns false.
			for (int index = 0; allDetails != null
					&& index < allDetails.length
					&& ((OrderItemAccessBean) allDetails[index])
							.getCatalogEntryId().length() != 0; index++) {
				String ifActualDateExist = ((OrderItemAccessBean) allDetails[index])
						.getTimeShipped();
				if ((null != ifActualDateExist)
						&& !ifActualDateExist.trim().equals("")) {
					return true;

				}
			}
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"ifActualShipDateExists",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return actualDateExist;
	}

	/**
	 * This method will calculate the order level discount for an order to be
	 * displayed.
	 */
	public double getOrderLevelDiscountForDisplay(OrderDataBean orderdb) {
		// Asks the order for its total adjustment at display level 1 and flips the sign so a
		// negative adjustment shows as a positive discount: -12.50 becomes 12.5. An exception
		// leaves the initial zero, and a null total also yields 0.
		double totalOrderAdjustment = 0;
		BigDecimal totalIncentiveAmount = new BigDecimal(0);
		try {
			totalIncentiveAmount = ((OrderAccessBean) orderdb)
					.getTotalAdjustmentByDisplayLevel(new Integer(1));
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrderLevelDiscountForDisplay",
					"Exception in OrderSummaryDetails.jsp");
		}
		if (totalIncentiveAmount != null) {
			totalOrderAdjustment = (totalIncentiveAmount.doubleValue()) * -1.0;
		}
		return totalOrderAdjustment;
	}

	/**
	 * This method obtain the order item level discount if one exist.
	 */
	public double getOrderItemLevelDiscountForDisplay(
			OrderItemDataBean orderItemdb) {
		// Same sign flip as the order-level version but for one item at display level 0: an item
		// adjustment of -3 is displayed as 3.0, and a failure or null total gives 0.
		double totalOrderItemAdjustment = 0;
		BigDecimal totalIncentiveItemAmount = new BigDecimal(0);
		try {
			totalIncentiveItemAmount = ((OrderItemAccessBean) orderItemdb)
					.getTotalAdjustmentByDisplayLevel(new Integer(0));
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrderItemLevelDiscountForDisplay",
					"Exception in OrderSummaryDetails.jsp");
		}
		if (totalIncentiveItemAmount != null) {
			totalOrderItemAdjustment = (totalIncentiveItemAmount.doubleValue())
					* -1.0;
		}
		return totalOrderItemAdjustment;

	}

	/**
	 * This method obtain the contract name.
	 */
	public String getContractName(String contractId, HttpServletRequest request) {
		String conName = "";
		try {
			// A null or empty contract id gives "" without any lookup; otherwise the contract bean
			// is keyed by reference number and its name returned, with "" on any failure.
			if ((contractId != null) && !(contractId.equals(""))) {
				ContractDataBean contractBean = new ContractDataBean();
				contractBean.setDataBeanKeyReferenceNumber(contractId);
				DataBeanManager.activate(contractBean, request);
				return ((ContractAccessBean) contractBean).getName();
			}

			else {
				return "";
			}
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getContractName", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
			return conName;
		}
	}

	/**
	 * This method obtain the logon id from the user id within the requestor of
	 * the order.
	 */
	public String getLogonID(String memberId, HttpServletRequest request) {
		try {
			// Activates the user registration by member id and returns its logon id; a failure
			// prints "" in the originator cell.
			UserRegistrationDataBean user = new UserRegistrationDataBean();
			user.setUserId(memberId);
			DataBeanManager.activate(user, request);
			return user.getLogonId();
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "getLogonID",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * This method obtain the PO number of the order.
	 */
	public String getPONumber(String orderId) {
		String poNumber = "";

		try {
			// Only the first payment method record of the order is read; its purchase order number
			// may be null, which the page treats like an empty one and shows the not-available
			// label.
			Enumeration pays = ((OrderPaymentMethodAccessBean) new OrderPaymentMethodDataBean())
					.findByOrder(new Long(orderId));
			if (pays.hasMoreElements()) {
				OrderPaymentMethodAccessBean po = (OrderPaymentMethodAccessBean) pays
						.nextElement();
				poNumber = po.getPurchaseOrderNumber();
			}
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "getPONumber",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return poNumber;
	}

	/**
	 * This method obtain the organization name.
	 */
	public String getOrganizationName(OrderDataBean orderdb,
			HttpServletRequest request) {
		try {
			// Walks from the order's member id to the user and then to the organization entity;
			// each step is skipped when its id is null or blank, and any such gap or failure gives
			// "", which the page replaces with the not-available label.
			UserRegistrationDataBean user = new UserRegistrationDataBean();
			String orderMemberId = ((OrderAccessBean) orderdb).getMemberId();
			if (null != orderMemberId) {
				if (!(orderMemberId.trim().equals(""))) {
					user.setUserId(orderMemberId);
					DataBeanManager.activate(user, request);
					String organizationId = user.getOrganizationId();
					if (null != organizationId) {
						if (!(organizationId.trim().equals(""))) {
							OrgEntityDataBean orgEntityDb = new OrgEntityDataBean();
							orgEntityDb.setOrgEntityId(organizationId);
							DataBeanManager.activate(orgEntityDb, request);
							return orgEntityDb.getOrgEntityName();
						}
					}

				}
			}
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrganizationName",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * This method obtain the AVS code.
	 */
	public String getAVSCodeMsg(Hashtable orderLabels,
			HttpServletRequest request) {
		String orderLabelKey = null;
		PayStatusPMDataBean pmdb = new PayStatusPMDataBean();
		try {
			// The common AVS code is translated: "0" through "4" map to the five match labels, so
			// "2" becomes the POSTALCODE_MATCH label. Any other non-null code is returned
			// unchanged, and a null code or a failure returns null, which makes the page emit an
			// empty row.
			DataBeanManager.activate(pmdb, request);
			orderLabelKey = pmdb.getCommonAVSCode();
			if (orderLabelKey != null) {
				if (orderLabelKey.equals("0"))
					orderLabelKey = (String) orderLabels
							.get("COMPLETE_MATCH");
				else if (orderLabelKey
						.equals("1"))
					orderLabelKey = (String) orderLabels
							.get("STREETADDRESS_MATCH");
				else if (orderLabelKey
						.equals("2"))
					orderLabelKey = (String) orderLabels
							.get("POSTALCODE_MATCH");
				else if (orderLabelKey
						.equals("3"))
					orderLabelKey = (String) orderLabels.get("NO_MATCH");
				else if (orderLabelKey
						.equals("4"))
					orderLabelKey = (String) orderLabels
							.get("AVS_OTHER_RESPONSE");
			}
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "getAVSCodeMsg",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
			orderLabelKey = null;
		}
		return orderLabelKey;
	}

	/**
	 * This method obtain the order grant total.
	 */
	public String getOrderGrandTotal(OrderDataBean orderdb) {
		try {
			// The grand total's BigDecimal amount is returned as plain text for a script variable;
			// a null grand total or any other failure gives "0".
			BigDecimal grandTotalAmount = ((FormattedMonetaryAmountDataBean) orderdb
					.getGrandTotal()).getAmount();
			return grandTotalAmount.toString();
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrderGrandTotal", "Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
			return "0";
		}
	}

	/**
	 * This method obtain the order items subtotal.
	 */
	public double getOrderItemSubTotal(OrderItemDataBean orderItemdb) {
		double itemTotal = 0;
		try {
			// Subtracts the displayed item discount from the item's total product amount: a total
			// of 100 with an adjustment of -10 gives a discount of 10 and a result of 90. If
			// reading the product amount throws, 0 is returned; a failed discount lookup only
			// contributes 0.
			itemTotal = (((OrderItemDataBean) orderItemdb)
					.getFormattedTotalProduct().getAmount()).doubleValue();
			itemTotal = itemTotal - getOrderItemLevelDiscountForDisplay(orderItemdb);
		} catch (Exception e) {
			ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
					"getOrderItemSubTotal",
					"Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return itemTotal;
	}

	/**
	 * This method format the quantity from a double value to a string value
	 * based on Locale.
	 */
	public String getFormattedQuantity(double quantity, Locale aLocale) {
		// A new NumberFormat is built per call, so no formatter is shared between requests; with
		// Locale.GERMANY the quantity 1234.5 prints as 1.234,5.
		java.text.NumberFormat numberFormat = java.text.NumberFormat
				.getNumberInstance(aLocale);
		return numberFormat.format(quantity);
	}

	/**
	 * Class-wide flag that lets _jspx_init run once; it is tested again inside the lock so two
	 * concurrent first requests do not both initialize.
	 */
	private static boolean _jspx_inited = false;

	public final void _jspx_init() throws JspException {
	}

	/**
	 * Builds the page top to bottom: request setup, a script block defining nlvFormatAddress,
	 * order information, the item and totals tables, the shipping table, billing address, payment
	 * rows and comments. Helpers are called where their values print, so a failing lookup affects
	 * only its own cell.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		Stack stack = new Stack();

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
			// The page context is created without a session, with an 8192-byte buffer that flushes
			// automatically when full.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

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
			out.write("\r\n\r\n\r\n");
			out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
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

			out.write("\r\n");
			out.write("\r\n\r\n\r\n\r\n");

	// The CommandContext request attribute is required: the locale, store id and language id used
	// throughout the page all come from it, and a missing attribute throws on the next line into
	// the page-level handler.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

	Locale vLocale = cmdContext.getLocale();
	// Used only for order comment timestamps, with short date and time styles in the user's
	// locale.
	DateFormat df =  DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.SHORT, vLocale);
	Integer st_id = cmdContext.getStoreId();
	String langId = cmdContext.getLanguageId().toString();
	// orderMgmtNls supplies column headings and totals labels; orderLabels supplies the rest,
	// including the text for status codes, payment states and AVS results.
	Hashtable orderMgmtNls = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS",vLocale);
	Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels",vLocale);
	JSPHelper helper = new JSPHelper(request);
	// sendNotification set to "true" or "false" makes init() show a success or failure alert after
	// a notification attempt; any other value, or none, shows nothing.
	String sendNotification = helper.getParameter("sendNotification");
	String orderId = helper.getParameter("orderId");


	OrderDataBean order_db = new OrderDataBean();
	OrderItemDataBean allDetails[] = null ;

	// The order bean is activated only when orderId is non-empty, with its security check switched
	// off first; otherwise allDetails stays null and both item loops test for null before
	// indexing.
	if (orderId != null && !orderId.equals("")){
		order_db.setSecurityCheck(false);
		order_db.setOrderId(orderId);

		DataBeanManager.activate(order_db, request);
		allDetails = order_db.getOrderItemDataBeans();
	}


	// The order id is parsed into a Long to key the applied-coupon bean.
	Long orderIdLong = new Long(Long.parseLong(order_db.getOrderId()));
	com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean appliedCouponDataBean = new com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean();
	Vector appliedCouponIds = new Vector();
	try {
		appliedCouponDataBean.setOrderId(orderIdLong);
		DataBeanManager.activate(appliedCouponDataBean,request);
		// A coupon lookup failure is traced and leaves the empty Vector, so the coupon row prints
		// nothing.
		appliedCouponIds = appliedCouponDataBean.getBcIds();
	} catch (Exception e) {
		ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "none", "an exception was thrown when coupon bean was populated");
		e.printStackTrace();
	}


	// Filled later, inside the totals table, with the applied coupon ids joined by commas.
	StringBuffer appliedCouponId = new StringBuffer();

	Hashtable addressFormatsRoot = (Hashtable) ResourceDirectory.lookup("order.addressFormats");
	// The address layout is chosen by the locale string, such as key addressFormats.en_US for
	// Locale.US, falling back to addressFormats.default when that locale has no entry.
	Hashtable addressFormats = (Hashtable) XMLUtil.get(addressFormatsRoot, "addressFormats."+vLocale.toString());

	if (addressFormats == null) {
		addressFormats = (Hashtable)XMLUtil.get(addressFormatsRoot, "addressFormats.default");
	}



	out.write("\r\n\r\n\r\n<HTML>\r\n  <HEAD>  \r\n    <link rel=stylesheet href=\"");
	out.print( UIUtil.getCSSFile(vLocale) );
	out.write("\" type=\"text/css\">\r\n    \r\n    <TITLE>");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetDialogTitle").toString()) );
	out.write("</TITLE>   \r\n    <script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/order/OrderMgmtUtil.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></script>\r\n    <script src=\"/wcs/javascript/tools/common/Vector.js\"></script>\r\n\r\n\r\n    <script>\r\n      var langId = ");
	out.print( UIUtil.toJavaScript(langId) );
	out.write(";\r\n      var currency = \"");
	// The currency code and langId become page-level script variables read by every
	// numberToCurrency call below.
	out.print( UIUtil.toJavaScript(((OrderAccessBean)order_db).getCurrency()) );
	out.write("\";\r\n      \r\n      function init() {\r\n      \tparent.setContentFrameLoaded(true);\r\n      \t\r\n      \t");
	// The alert text is chosen on the server and inlined into init(), which also tells the parent
	// frame that the content frame has loaded.
	if (sendNotification != null && sendNotification.equals("true")) { 
	out.write("\r\n      \t\talertDialog(\"");
	out.print( UIUtil.toJavaScript((String)orderLabels.get("notificationSuccessful")) );
	out.write("\");\r\n      \t");
	} else if (sendNotification != null && sendNotification.equals("false")) { 
	out.write("\r\n      \t\talertDialog(\"");
	out.print( UIUtil.toJavaScript((String)orderLabels.get("notificationfailed")) );
	out.write("\");\r\n      \t");
	} 
	// emailOrder opens the notification dialog for this order id in the content frame.
	out.write("\r\n      }\r\n      \r\n      function printAction() {\r\n      \twindow.print();\r\n      }\r\n   \r\n      function emailOrder() {\r\n\ttop.setContent('");
	out.print( UIUtil.toJavaScript((String)orderLabels.get("emailOrder")) );
	out.write("','/webapp/wcs/tools/servlet/DialogView?XMLFile=order.notify&amp;orderId=");
	out.print( UIUtil.toJavaScript(orderId) );
	out.write("', true)\r\n      }\r\n      \r\n      function nlvFormatAddress(title, firstName, lastName, address1, address2, address3, city, region, country, postalCode, phoneNumber, emailAddress) {\r\n\t\r\n\tvar newLine = \"\";\r\n\t");
	
		// nlvFormatAddress is unrolled on the server: for each format line from line1 to
		// line(size-1) and each comma-separated element of it, a chain of string tests is written,
		// so only the test naming that element appends its argument. For
		// "firstName,space,lastName" the function appends firstName, a blank and lastName, then
		// <BR>.
		int totalLines = addressFormats.size();
		for (int i=1; i < totalLines; i++) {
			String lineElements = (String)XMLUtil.get(addressFormats, "line"+i+".elements");
			String[] elementArray = Util.tokenize(lineElements, ",");

			int totalElements = elementArray.length;
			for (int j=0; j < totalElements; j++) {

	out.write("\r\n\t\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"title\")\r\n\t\t\tnewLine += title;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"firstName\")\r\n\t\t\tnewLine += firstName;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"lastName\")\r\n\t\t\tnewLine += lastName;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"space\")\r\n\t\t\tnewLine += \" \";\r\n\t\t");
	
				// For every element the nearest neighbours that are neither space nor comma are
				// found on each side; in "city,comma,space,region" the comma at index 1 gets
				// previous city and next region.
				String nextElement = "";
				for (int k=j+1; k<totalElements; k++) {
					if ((elementArray[k] != null) && 
                        ((elementArray[k].trim().equals("space") == false) && 
		                 (elementArray[k].trim().equals("comma") == false))) {
						nextElement = elementArray[k].trim(); 
						break;
					}
				}

				String previousElement = "";
				for (int k=j-1; k>=0; k--) {
					if ((elementArray[k] != null) && 
                        ((elementArray[k].trim().equals("space") == false) && 
		                 (elementArray[k].trim().equals("comma") == false))) {
						previousElement = elementArray[k].trim(); 
						break;
					}
				}
			    // When both neighbours exist, script is written that adds "," only if this element
			    // is comma and both neighbour values are non-blank at run time, so an empty region
			    // leaves no stray comma after the city. An element at a line end, lacking a
			    // neighbour on one side, never adds a comma.
			    if (!nextElement.equals("") && !previousElement.equals("")) {
	out.write("\r\n\t\t\r\n\t\t\r\n\t\tif ((trim(");
	out.print(nextElement);
	out.write(") != \"\") && (trim(");
	out.print(previousElement);
	out.write(") != \"\")) {\r\n\t\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"comma\") \r\n\t\t\t\tnewLine += \",\";\r\n\t\t}\r\n\t\t\r\n\t\t");
	
				}

	out.write("\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"address1\")\r\n\t\t\tnewLine += address1;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"address2\")\r\n\t\t\tnewLine += address2;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"address3\")\r\n\t\t\tnewLine += \"\";\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"city\")\r\n\t\t\tnewLine += city;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"region\")\r\n\t\t\tnewLine += region;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"country\")\r\n\t\t\tnewLine += country;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	out.write("\" == \"postalCode\")\r\n\t\t\tnewLine += postalCode;\r\n\t\tif (\"");
	out.print(elementArray[j]);
	// The phone number is preceded by the localized phone label and a blank.
	out.write("\" == \"phoneNumber\")\r\n\t\t\tnewLine += \"");
	out.print( UIUtil.toHTML((String)orderMgmtNls.get("bPhone") ));
	out.write("\" + \" \"  + phoneNumber;\r\n\t\t");

			}
	out.write("\r\n\t\tnewLine += \"<BR>\";\r\n\t");

		}

	// The email line is added only when the caller passes one: the shipping address calls pass
	// eleven arguments, so emailAddress is undefined, which compares equal to null in script and
	// skips the line.
	out.write("\r\n\t\tif (emailAddress != null)\r\n\t\t\tnewLine += \"");
	out.print( UIUtil.toHTML((String)orderMgmtNls.get("bEmail") ));
	out.write("\" + \" \"  + emailAddress;\r\n\t\t\r\n\t\tnewLine += \"<BR>\";\r\n\t\treturn newLine;\r\n\t}\r\n\r\n\tfunction getViewPABCT() {\r\n\t\treturn '");
	out.print( UIUtil.toJavaScript((String)orderLabels.get("pAttributesTitle")) );
	out.write("';\r\n\t}\r\n\r\n\tfunction viewPAttributes(orderItemId) {\r\n\t\ttop.setContent(getViewPABCT(),'/webapp/wcs/tools/servlet/DialogView?XMLFile=order.orderItemPAttributes&amp;orderItemId='+orderItemId,true);\r\n\t}\r\n      \r\n    </SCRIPT>\r\n  </HEAD>\r\n  <BODY CLASS=content ONLOAD=\"init();\">        \r\n\t<H1>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderDetailsTitle")) );
	out.write("</H1>    \r\n\t<!-- Order item details information -->\r\n      \t<P><B>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderInformation")) );
	out.write("</B>\r\n      \t<BR><BR>\r\n      \t\r\n      \t\r\n      \t\r\n      \t<TABLE>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderNumber")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(order_db.getOrderId()) );
	out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLastUpdate")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\r\n\t\t\t");
	// The last update time falls back to the not-available label when the order has no timestamp.
	String lastUpdate = "";
			if (((OrderAccessBean)order_db).getLastUpdateInEJBType() != null) {
				lastUpdate = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean)order_db).getLastUpdateInEJBType(), vLocale);
			} else {
				lastUpdate = (String)orderLabels.get("orderSummaryDetNotAvailable");
			}

	out.write("\t\t           \r\n\r\n\r\n\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(lastUpdate) );
	out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetProductOrderState")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t<TD><I>");
	// The order status code is shown through its label; a code with no label yields null.
	out.print( UIUtil.toHTML((String)orderLabels.get(((OrderAccessBean)order_db).getStatus())) );
	out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderOriginatorLogon")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t<TD><I>");
	// Shows the logon id of the order's member, or "" when it cannot be loaded.
	out.print( UIUtil.toHTML(getLogonID(((OrderAccessBean)order_db).getMemberId(),request)) );
	out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrganizationName")));
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")));
	out.write("</TD>\r\n\t\t");
	// An empty organization name is replaced by the not-available label; a non-empty one is
	// fetched again for printing.
	String getOrgName = getOrganizationName(order_db, request);
	if ((null != getOrgName) && !(getOrgName.trim().equals(""))) {
	out.write("\r\n\r\n\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(getOrganizationName(order_db,request)));
	out.write("</TD>\r\n\t\t");
 } else{
	out.write("\r\n\t\t\t\r\n\t\t\t<TD><I>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNotAvailable")));
	out.write("</TD>\r\n\t\t");
 }
	out.write("\r\n\t\t\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPONumber")));
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")));
	out.write("</TD>\r\n\t\t");
	// A blank or null PO number is shown as the not-available label.
	String po = getPONumber(order_db.getOrderId());
	if ((null != po) && !(po.trim().equals(""))) {
	out.write("\r\n\t\t\t\r\n\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(po));
	out.write("</TD>\r\n\t\t");
 } else{
	out.write("\r\n\t\t\t\r\n\t\t\t<TD><I>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNotAvailable")));
	out.write("</TD>\r\n\t\t");
}
	out.write("\r\n\t\t\t\r\n\t\t\t\r\n\t\t</TR>\r\n\t\t\r\n\t\t\r\n\t</TABLE>\r\n\t<BR>\r\n\r\n      \t\r\n      \t\r\n\t<table class=\"list\" width=95% cellpadding=2 cellspacing=1 summary=\"");
	out.print( UIUtil.toHTML(orderMgmtNls.get("orderInfo").toString()));
	out.write("\">\r\n\t\t<tr class=\"list_roles\" align=\"center\"> \r\n\t\t\t<td class=\"list_header\" id=\"iNa\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemName").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemNumber").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iQu\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemQuantity").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iCt\">");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetContractName").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iPr\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemPrice").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iPr\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("orderItemLevelDiscount").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iTo\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemTotal").toString()));
	out.write("</td>\r\n\t\t</tr>\r\n\r\n\r\n\t");
 // rowClass starts at list_row2 and alternates after each row to stripe the table.
 String rowClass = "list_row2";

	// Items are listed in bean order until the end or until the first item with an empty catalog
	// entry id, which ends the listing; ifActualShipDateExist and the shipping table use the same
	// bound.
	for(int index = 0; allDetails != null && index < allDetails.length && ((OrderItemAccessBean)allDetails[index]).getCatalogEntryId().length() != 0; index++) {

	out.write("\r\n\t\t<TR CLASS=");
	out.print( UIUtil.toHTML(rowClass));
	out.write(">\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print( getOrderItemName(((OrderItemAccessBean)allDetails[index]).getCatalogEntryId(), request) );
	out.write("\r\n\t\t\t\t");
 // Items for which hasPAttributes() is true get a link calling viewPAttributes with their order
 // item id.
 if (allDetails[index].hasPAttributes()) {
	out.write("\r\n\t\t\t\t\t<br><a href=\"javascript:viewPAttributes('");
	out.print( ((OrderItemAccessBean)allDetails[index]).getOrderItemId() );
	out.write("')\">");
	out.print( UIUtil.toHTML((orderLabels.get("orderSummaryViewPAttributes")).toString()) );
	out.write("</a>\t\t\r\n\t\t\t\t");
 } 
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print( ((OrderItemAccessBean)allDetails[index]).getPartNumber() );
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	// Quantities are formatted on the server in the page locale, unlike the amounts, which are
	// formatted in the browser.
	out.print( getFormattedQuantity(((OrderItemAccessBean)allDetails[index]).getQuantityInEJBType().doubleValue(), vLocale) );
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print( getContractName(((OrderItemAccessBean)allDetails[index]).getContractId(), request) );
	// Amounts are written as quoted strings into a parent-frame numberToCurrency call, which
	// formats them client-side with the page's currency and langId.
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"right\">\r\n\t\t\t\t<SCRIPT>document.writeln(parent.numberToCurrency(\"");
	out.print( ((OrderItemAccessBean)allDetails[index]).getPrice() );
	out.write("\", currency, langId))</SCRIPT>\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"right\">\r\n\t\t\t\t<SCRIPT>document.writeln(parent.numberToCurrency(\"");
	out.print( getOrderItemLevelDiscountForDisplay(allDetails[index]) );
	out.write("\", currency, langId))</SCRIPT>\r\n\t\t\t</TD>\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"right\">\r\n\t\t\t\t<SCRIPT>document.writeln(parent.numberToCurrency(\"");
	// The item total already has the displayed item discount taken off, so it equals the total
	// product amount minus the discount column.
	out.print( getOrderItemSubTotal(allDetails[index]));
	out.write("\", currency, langId))</SCRIPT>\r\n\t\t\t</TD>\t\r\n\t\t</TR>\r\n\t");
	 if (rowClass.equals("list_row2")) {
			rowClass = "list_row1";
			} else {
			rowClass = "list_row2";
			}
			} 

	out.write("\r\n\t\r\n\t</table>\r\n\t<BR>\r\n\t<table width=95%>\r\n\t\r\n\t\t<tr>\r\n\t          <td COLSPAN=6 align=right>\r\n\t\t    <table cellpadding=0 cellspacing=0 border=0>      \r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
	out.print( UIUtil.toJavaScript((String)orderMgmtNls.get("orderLevelDiscount")));
	// The discount shown is the display-level total minus the negated command amount: a command
	// amount of 5 and a display total adjustment of -12 give orderLevelMenuAdjustment -5 and
	// orderLevelDiscount 12 - (-5) = 17. The next row prints orderLevelMenuAdjustment itself.
	out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar orderLevelMenuAdjustment = -1*");
	out.print( UIUtil.toJavaScript(getOrderLevelMenuAdjustment(cmdContext, order_db, st_id)));
	out.write(";\r\n\t\t\t\t\t\tvar orderLevelDiscount = ");
	out.print( getOrderLevelDiscountForDisplay(order_db));
	out.write(" - orderLevelMenuAdjustment;\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(orderLevelDiscount, currency, langId));\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t\r\n\t \t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
	out.print( UIUtil.toJavaScript((String)orderMgmtNls.get("minusAdjustment")));
	out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(orderLevelMenuAdjustment, currency, langId));\r\n\t\t\t\t\t</script>\r\n\r\n\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
	out.print( UIUtil.toJavaScript((String)orderMgmtNls.get("totalShippingCharge")));
	out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar totalShippingCharge = ");
	// Shipping charge, tax and shipping tax are written as script values from the order bean; tax
	// and shipping tax are summed in the browser before formatting.
	out.print( UIUtil.toJavaScript(((OrderAccessBean)order_db).getTotalShippingCharge()));
	out.write(";\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(totalShippingCharge, currency, langId));\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t\t        \t<td></td>\r\n\t\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t\t\t<td colspan=2 align=right nowrap>");
	out.print( UIUtil.toJavaScript((String)orderLabels.get("couponLabel")));
	out.write("</td>\r\n\t\t\t\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t\t\t\t<script>\r\n\t\t\t\t\t\t\t\t\t");

					// Coupon ids are joined with commas and no trailing comma, so ids 3 and 7 give
					// "3,7"; with no coupons an empty string is written.
					Enumeration couponIdEnum = appliedCouponIds.elements();
					while (couponIdEnum.hasMoreElements() ) {
						appliedCouponId.append(((Long)couponIdEnum.nextElement()).toString());
						if (couponIdEnum.hasMoreElements()) {
							appliedCouponId.append(",");
						}
					}

	out.write("\r\n\t\t\t\t\t\t\t\t\tdocument.writeln(\"");
	out.print(appliedCouponId.toString());
	out.write("\");\r\n\t\t\t\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t       \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
	out.print( UIUtil.toJavaScript((String)orderMgmtNls.get("totalTax")));
	out.write("</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar totalTax = ");
	out.print( UIUtil.toJavaScript(((OrderAccessBean)order_db).getTotalTax()));
	out.write(";\r\n\t\t\t\t\t\tvar totalShippingTax = ");
	out.print( UIUtil.toJavaScript(((OrderAccessBean)order_db).getTotalShippingTax()));
	out.write(";\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(totalTax+totalShippingTax, currency, langId));\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t      \r\n\t              \t<tr>\r\n\t\t        \t<td></td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td colspan=2 align=right nowrap>");
	out.print( UIUtil.toJavaScript((String)orderMgmtNls.get("grandTotal")));
	out.write(" &nbsp;[");
	// The currency code is also shown next to the grand total label.
	out.print( ((OrderAccessBean)order_db).getCurrency() );
	out.write("]</td>\r\n\t\t\t\t<td align=right width=130>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t\tvar grandTotal = ");
	// The grand total is the order bean's own figure, not a sum of the rows above; a failed lookup
	// prints 0.
	out.print( UIUtil.toJavaScript(getOrderGrandTotal(order_db)));
	out.write(";\r\n\t\t\t\t\t\tdocument.writeln(parent.numberToCurrency(grandTotal, currency, langId));\r\n\t\t\t\t\t</script>\r\n\r\n\t \t\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t              \r\n\t              \r\n\t              \r\n\t              \r\n\t            </table>\r\n\t          </td>\r\n        \t</tr>\r\n        \t\r\n        \t\r\n\t</table>\r\n\r\n\r\n\t<!-- Order item shipping information -->\r\n\t<BR><BR>\r\n\t<P><B>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetShippingInfo")) );
	out.write("\r\n\t<BR><BR>\r\n\t\r\n\t\r\n      \t<TABLE>\r\n      \t\t\r\n\t\t");

		// The estimate row appears only while no item has been shipped: with an estimate its date
		// is shown, without one the not-available label; once any listed item has an actual ship
		// date the row is omitted.
		String estimatedDateForOrder = getEstimatedShipDate(order_db, vLocale);
		if (!ifActualShipDateExist(order_db) && 
		     (estimatedDateForOrder != null) && 
		    !(estimatedDateForOrder.trim().equals(""))) { 

	out.write("\r\n\t\t\t\r\n\t\t\t\t<TR>\r\n\t\t\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetEstimatedShipDate")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(estimatedDateForOrder) );
	out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t");
 } 
		else if(!ifActualShipDateExist(order_db)){ 

	out.write("\r\n\t\t\t\t<TR>\r\n\t\t\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetEstimatedShipDate")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t\t\t<TD><I>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNotAvailable")) );
	out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t");
	 } 

	out.write("\r\n\t\t\r\n\t</TABLE>\r\n\t\r\n\t<BR>\r\n\t<table class=\"list\" width=95% cellpadding=2 cellspacing=1 summary=\"");
	out.print( UIUtil.toHTML(orderMgmtNls.get("orderInfo").toString()));
	out.write("\">\r\n\t\t<tr class=\"list_roles\" align=\"center\"> \r\n\t\t\t<td class=\"list_header\" id=\"iNa\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemName").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
	out.print( UIUtil.toHTML(orderMgmtNls.get("itemNumber").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iCt\">");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetContractName").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetActualShipDate").toString()));
	out.write("</td>\t\t\t\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetShipmentTrackingId").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetShippingMethod").toString()));
	out.write("</td>\r\n\t\t\t<td class=\"list_header\" id=\"iNu\">");
	out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetShippingAddress").toString()));
	out.write("</td>\t\t\t\r\n\t\t\t\t\t\t\t\r\n\t\t\r\n\t\t</tr>\r\n\r\n\r\n\t");
 String shippingDetails = "list_row2";	

	// Same item bound as the price table; each row shows name, part number, contract, actual ship
	// date, tracking ids, ship mode and shipping address, with shippingDetails striping rows like
	// rowClass.
	for(int index = 0; allDetails != null && index < allDetails.length && ((OrderItemAccessBean)allDetails[index]).getCatalogEntryId().length() != 0; index++) { 

	out.write("\r\n\t\t<TR CLASS=");
	out.print( UIUtil.toHTML(shippingDetails)); 
	out.write(">\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print(UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean)allDetails[index]).getCatalogEntryId(), request)));
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print( UIUtil.toHTML(((OrderItemAccessBean)allDetails[index]).getPartNumber()));
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print( UIUtil.toHTML(getContractName(((OrderItemAccessBean)allDetails[index]).getContractId(), request)));
	out.write("\r\n\t\t\t</TD>\r\n\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	out.print(UIUtil.toHTML(getOrderItemActualShipDate(allDetails[index], vLocale)));
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t\r\n\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t\r\n\t\t\t");
 // A failure to read tracking ids is traced and leaves the cell empty; null or blank ids are
 // skipped, and each remaining id is followed by <BR>.
 String[] trackingIds = null;
			   try {
				trackingIds = ((OrderItemAccessBean)allDetails[index]).getTrackingIds();
			   } catch (Exception e) {
				ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "none", "Exception in OrderSummaryDetails.jsp (obtain tracking ids)");
				e.printStackTrace();
			   }
			   
			   if (trackingIds != null) {
				for (int t = 0; t < trackingIds.length; t++) {
					if (null != trackingIds[t]) {
						if (!(trackingIds[t].trim().equals("")))  {

	out.write("\t\r\n\t\t\t\t\t");
	out.print( UIUtil.toHTML(trackingIds[t]));
	out.write("\r\n\t\t\t\t\t<BR>\r\n\t\t\t\r\n\t\t\t");
 }
					}
				} 

	out.write("\r\n\t\t\t\r\n\t\t\t");
	 } 

	out.write("\r\n\t\t\t\r\n\t\t\t</TD>\r\n\t\t\t\t\t\r\n\t\t\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\t");
	// Shows the ship mode description in the page language, or nothing when the item has no mode
	// or the lookup fails.
	out.print(UIUtil.toHTML(getShipMode(((OrderItemAccessBean)allDetails[index]).getShippingModeId(), langId,request)));
	out.write("\r\n\t\t\t</TD>\r\n\t\t\t\t\r\n\t\t\t\t\t\t\r\n\t\t\t\r\n\t\t\t<TD CLASS=\"list_info1\" align=\"left\">\r\n\t\t\t\r\n\t\t\t\t");
	// Items with no address id, or whose address fails to load, get an empty address cell.
	AddressDataBean adrs_details = getAddress(((OrderItemAccessBean)allDetails[index]).getAddressId(), request); 
			if (null != adrs_details) { 

	out.write("\r\n\t\t\t\t \r\n\t\t\t<SCRIPT>\r\n\t\t\t\tdocument.write(nlvFormatAddress(\"");
	out.print(UIUtil.toJavaScript(adrs_details.getPersonTitle()));
	out.write("\",\r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getFirstName()));
	out.write("\",\r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getLastName()));
	out.write("\",\r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getAddress1()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getAddress2()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getAddress3()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getCity()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getState()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getCountry()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getZipCode()));
	out.write("\", \r\n\t\t\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(adrs_details.getPhone1()));
	out.write("\"))\r\n\t\t\t</SCRIPT>\r\n\r\n\t\t\t\t \r\n\t\t\t\t \r\n\t\t\t\t ");
 } 

	out.write("\r\n\t\t\t\r\n\t\t\t\r\n\r\n\t\t\t</TD>\r\n\t\t\t\r\n\t\t\t\t\r\n\r\n\r\n\t\t</TR>\r\n\t");
 if (shippingDetails.equals("list_row2")) {
				shippingDetails = "list_row1";
				} else {
				shippingDetails = "list_row2";
				}
		
			} 

	out.write("\r\n\t\r\n\t\t\r\n\t\r\n\t</table>\r\n\r\n\r\n\r\n\t\r\n\t<!-- Order billing address information -->\r\n\t<BR><BR>\r\n\t<P><B>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetBillingAddress")) );
	out.write("\r\n\t<BR>&nbsp;</BR>\r\n\t<TABLE>\r\n\t\r\n\t<TR><TD align=\"left\"><I>\r\n\t\r\n\t");
		// The billing address is the order's own address id; when absent or unreadable the
		// not-provided label is written instead, and this call passes the email so it is shown.
		AddressDataBean ab_db = getAddress(((OrderAccessBean)order_db).getAddressId(), request);
			   if (null != ab_db) { 

	out.write("\r\n\t\t\t\t \r\n\t\t<SCRIPT>\r\n\t\tdocument.write(nlvFormatAddress(\"");
	out.print(UIUtil.toJavaScript(ab_db.getPersonTitle()));
	out.write("\",\r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getFirstName()));
	out.write("\",\r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getLastName()));
	out.write("\",\r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getAddress1()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getAddress2()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getAddress3()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getCity()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getState()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getCountry()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getZipCode()));
	out.write("\", \r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getPhone1()));
	out.write("\",\r\n\t\t\t\t\t\t\"");
	out.print(UIUtil.toJavaScript(ab_db.getEmail1()));
	out.write("\"))\r\n\t\t</SCRIPT>\r\n\r\n\t\t\t\t \r\n\t\t\t\r\n\t\t\t\r\n\t");
	 } else { 

	out.write("\r\n\t\t<SCRIPT>\r\n\t\tdocument.write(\"");
	out.print(UIUtil.toJavaScript((String)orderLabels.get("orderSummaryDetNotProvided")));
	out.write("\");\r\n\t\t</SCRIPT>\r\n\t");
	 } 

	out.write("\r\n\t\r\n\t</TD></TR>\r\n\t</TABLE>\r\n\r\n\t<!-- Order payment information -->\r\n\t<BR><BR>\r\n\t<P><B>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentInformation")) );
	out.write("\r\n\t<BR>&nbsp;</BR>\r\n\t\r\n\t<TABLE>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentStatus")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t<TD><I>");
	// Shows the localized payment state, or the not-applicable label when the state bean reports
	// none.
	out.print( UIUtil.toHTML(getPaymentStatus(orderLabels, request)) );
	out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentMethod")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t<TD><I>");
	// The description comes from the stored payment pairs, then the usable payment terms, then the
	// unknown-payment label.
	out.print( UIUtil.toHTML(getPaymentMethodDescription(orderId, orderLabels, request)) );
	out.write("</TD>\r\n\t\t</TR>\r\n\r\n\t\t        ");
	// The card type row appears only when a cardBrand pair exists.
	if (!getPaymentCreditCardBrand(orderId).equals("")) {
	out.write("\r\n\t\t        \t<TR>\t\r\n\t\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get ("orderSummaryDetCreditCardType")) );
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
	// All but the last four characters are masked: each character except '-' and ' ' becomes '*',
	// separators are dropped, and the last four are appended. For "1111-2222-3333-4444" the first
	// fifteen characters give twelve stars and the output is "************4444".
	String paymentNumber = getPaymentCreditCardNumber(orderId);
			if (!paymentNumber.equals("")) {
				StringBuffer strbuff = new StringBuffer();
				for (int i=0;i<paymentNumber.length()-4;i++) {
					if ( paymentNumber.charAt(i) != '-' && paymentNumber.charAt(i) != ' ') {
						strbuff.append("*");
					} 
				} 
				strbuff.append(paymentNumber.substring(paymentNumber.length()-4));


	out.write("\r\n\t\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetCreditCardNumber")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(strbuff.toString()) );
	out.write("</TD>\r\n\t\t\t");
	} 

	out.write("\r\n\t\t</TR>\r\n\t\t\r\n\t\t\t");
	// A null result, from a missing AVS code or a failure, writes an empty row instead of the AVS
	// line.
	String val = getAVSCodeMsg(orderLabels, request);
			if (val != null ) {

	out.write("\r\n\t\t        \t<TR>\t\r\n\t\t\t\t<TD ALIGN=LEFT>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetAVSCode")) );
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
	out.write("</TD>\r\n\t\t\t\t<TD><I>");
	out.print( UIUtil.toHTML(val) );
	out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t        ");
	} else { 

	out.write("\r\n\t\t        \r\n\t\t        \t<TR></TR>\r\n\t\t        ");
	}
	out.write("\r\n\t\t        \r\n\t\t\r\n\r\n\t</TABLE>\r\n\r\n\t\r\n  \t<!-- Order comments information -->\r\n\t<BR><BR>\r\n\t<P><B>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetComments")) );
	out.write("\r\n\t<BR>&nbsp;</BR>\r\n\t\r\n\t<TABLE>\r\n\t");


	// Comments are loaded by the raw orderId parameter; a load failure is traced and leaves
	// details null, which shows the no-comments label just like an empty list.
	OrderCommentDataBean orderCommentdb = new OrderCommentDataBean();
	orderCommentdb.setOrderId(orderId);
	OrderCommentAccessBean details[] = null;
	try {
		DataBeanManager.activate(orderCommentdb, request);
		details = orderCommentdb.getOrderComments();
	} catch (Exception e) {
		ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp", "none", "an exception when population OrderCommentDataBean");
		e.printStackTrace();
	}
	if ((null != details) && (details.length != 0)) {

		for (int index = 0; index < details.length; index++) {

	out.write("\r\n\t\t\r\n\t\t\t");
	String currentDate = null;
				String comment = null;
				try {
				   // Each comment's last update string is converted to a Timestamp and formatted
				   // with df; if that or reading the comment fails, both values are cleared and an
				   // empty row is written instead.
				   currentDate = df.format( WCSStringConverter.StringToTimestamp(details[index].getLastupdate()) );
					comment = details[index].getComment();
				} catch (Exception e) {
					ECTrace.trace(25L, "OrderSummaryDetailsB2B.jsp",
						"none", "Exception in OrderSummaryDetails.jsp (Obtain Order comments)");
					e.printStackTrace();
					currentDate = null;
					comment = null;
				}

				if ((null != currentDate) && (null != comment)){

	out.write("\r\n\t\t\r\n\t\t\t<TR><TD><B>[");
	out.print( UIUtil.toHTML(currentDate) );
	out.write("]</B><BR><I>");
	out.print( UIUtil.toHTML(comment) );
	out.write("</TD></TR>\r\n\t\t\t\r\n\t\t\t");
	
				} else {

	out.write("\t\r\n\t\t\t<TR></TR>\r\n\t\t");
						}
				}
			} else { 

	out.write("\r\n\t\t<TR><TD>");
	out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNoCommentsEntered")) );
	out.write("</TD></TR>\r\n\t");
	} 

	out.write(" \r\n    \t</TABLE>\t\r\n    \t\r\n    \t\r\n    \t\r\n\r\n\t\r\n\t\t\r\n   \r\n  </BODY>\r\n</HTML>\r\n\r\n\r\n");
		} catch (Throwable t) {
			// On any Throwable the unflushed part of the buffer is discarded and the page context
			// handles the exception; content already flushed by the auto-flushing buffer stays
			// sent.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			while(!stack.empty())
				((Tag) stack.pop()).release();
			// The page context is returned to the factory whether the page completed or failed.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
