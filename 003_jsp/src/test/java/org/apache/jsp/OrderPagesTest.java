/*
 * Renders the order management pages through PageHost against beans in HostData and checks the
 * HTML, script or plain text they write. Before each test, shopper registers user 7 with addresses
 * 50, 51 and 52 of types R, B and S, and clear empties HostData afterwards. The static helpers
 * build orders totalling 34.00, order items that also add their catalog entry to HostData, payment
 * name and value pairs, and a payment term; placedOrder combines them into order 1001. Tests then
 * fetch a page with parameters and assert on substrings, or on status 500 where required input is
 * missing.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDescriptionDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeDescriptionAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;
import com.ibm.commerce.payment.beans.PayStatusPMDataBean;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentTCInfo;
import com.ibm.commerce.payment.beans.UsablePaymentTCListDataBean;
import com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;

import stubs.HostData;

/** The order management pages. */
class OrderPagesTest {

    @BeforeEach
    void shopper() {
        // The logon id ends in < so pages can be checked for escaping it; address 50 is the user's
        // own address and organization 9 is looked up by the business summary.
        UserRegistrationDataBean user = new UserRegistrationDataBean();
        user.setUserId("7");
        user.setLogonId("jane<");
        user.setAddressId("50");
        user.setOrganizationId("9");
        // Address 52 has no e-mail, which the shipping address list shows as an empty line.
        HostData.add(user,
                address("50", "R", "Home", "Doe", "jane@example.com"),
                address("51", "B", "Office", "Adams", "office@example.com"),
                address("52", "S", "Depot", "Brown", null));
    }

    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Every address belongs to member 7 and Jane; street, suite and phone are derived from the id,
     * so address 51 gives 51 Main St, Suite 51 and 555-51.
     */
    private static AddressDataBean address(String id, String type, String nickName, String lastName, String email) {
        AddressDataBean address = new AddressDataBean();
        address.setAddressId(id);
        address.setMemberId(7L);
        address.setAddressType(type);
        address.setNickName(nickName);
        address.setLastName(lastName);
        address.setFirstName("Jane");
        address.setAddress1(id + " Main St");
        address.setAddress2("Suite " + id);
        address.setCity("Springfield");
        address.setState("IL");
        address.setCountry("US");
        address.setZipCode("62701");
        address.setPhone1("555-" + id);
        address.setEmail1(email);
        address.setPrimary(0);
        return address;
    }

    /**
     * The totals come to 30.00 + 5.00 + 2.40 + 0.60 - 4.00 = 34.00, the grand total the summary
     * tests expect; the order points at billing address 51.
     */
    private static OrderDataBean order(String id, String placed) {
        OrderDataBean order = new OrderDataBean();
        order.setOrderId(id);
        order.setMemberId("7");
        order.setStoreEntityId("1");
        order.setAddressId("51");
        order.setStatus("M");
        order.setCurrency("USD");
        order.setTotalProductPrice("30.00");
        order.setTotalShippingCharge("5.00");
        order.setTotalTax("2.40");
        order.setTotalShippingTax("0.60");
        order.setTotalAdjustment("-4.00");
        order.setTimePlacedInEJBType(Timestamp.valueOf(placed));
        return order;
    }

    /**
     * Besides building the item, this adds a catalog entry described as "Mug " plus the entry id
     * to HostData; every item ships to address 52 by mode 3 under contract C1 at 10.00 each.
     */
    private static OrderItemDataBean item(String id, String catalogEntryId, double quantity, String adjustment) {
        OrderItemDataBean item = new OrderItemDataBean();
        item.setOrderItemId(id);
        item.setOrderId("1001");
        item.setCatalogEntryId(catalogEntryId);
        item.setPartNumber("SKU-" + catalogEntryId);
        item.setQuantityInEJBType(quantity);
        item.setPrice("10.00");
        item.setTotalAdjustment(adjustment);
        item.setAddressId("52");
        item.setShippingModeId("3");
        item.setContractId("C1");
        // The second tracking id is empty; only TRK- plus the item id is expected on the page.
        item.setTrackingIds(new String[] {"TRK-" + id, ""});
        CatalogEntryDataBean entry = new CatalogEntryDataBean();
        entry.setCatalogEntryReferenceNumber(catalogEntryId);
        entry.setDescription(new CatalogEntryDescriptionDataBean("Mug " + catalogEntryId, null));
        HostData.add(entry);
        return item;
    }

    /** Order 1001 with two items, a shipping mode, payment details, a coupon and a comment. */
    private static void placedOrder() {
        // Item 1 is two units at 10.00 less 1.00, giving 19.00; item 2 is one unit with no
        // adjustment.
        HostData.add(order("1001", "2026-03-01 10:00:00"), item("1", "201", 2, "-1.00"), item("2", "202", 1, null));
        ShippingModeDataBean mode = new ShippingModeDataBean();
        mode.setShippingModeId("3");
        ShippingModeDescriptionAccessBean modeText = new ShippingModeDescriptionAccessBean();
        modeText.setShipModeId("3");
        modeText.setLanguageId("-1");
        modeText.setDescription("Express");
        // The pairs are stored against order 1001; the summary shows only the last four digits of
        // the card number, 1234.
        HostData.add(mode, modeText, pair("cardNumber", "4111-1111-1111-1234"), pair("cardBrand", "VISA"),
                pair("description", "Credit card"));
        PayStatusPMDataBean status = new PayStatusPMDataBean();
        status.setOrderId("1001");
        status.setPaymentState("APPROVED");
        status.setCommonAVSCode("2");
        ViewAppliedCouponDataBean coupons = new ViewAppliedCouponDataBean();
        coupons.setOrderId(1001L);
        // Coupons 11 and 12 are written by the summary as "11,12".
        coupons.setBcIds(new Vector<Long>(Arrays.asList(11L, 12L)));
        OrderCommentAccessBean comment = new OrderCommentAccessBean();
        comment.setOrderId("1001");
        comment.setComment("Leave at <door>");
        comment.setLastupdate("2026-03-02 09:30:00.0");
        HostData.add(status, coupons, comment);
    }

    private static OrderPaymentInfoAccessBean pair(String name, String value) {
        OrderPaymentInfoAccessBean pair = new OrderPaymentInfoAccessBean();
        pair.setOrderId(1001L);
        pair.setPaymentPairName(name);
        pair.setPaymentPairValue(value);
        return pair;
    }

    /**
     * The nickname Office matches the nickname of address 51, which is how the billing pages find
     * the payment's address.
     */
    private static PaymentTCDataBean paymentTC() {
        PaymentTCDataBean tc = new PaymentTCDataBean();
        tc.setReferenceNumber("PT1");
        tc.setNickName("Office");
        tc.setMemberId("7");
        return tc;
    }

    @Test
    void cancelOrderPresetsTheShoppersEmail() throws Exception {
        HostData.add(order("1001", "2026-03-01 10:00:00"));
        String html = PageHost.get("CancelOrder.jsp", "selectedOrders", "1001");
        // The e-mail comes from the shopper's address 50.
        assertTrue(html.contains("emailAddress.value = \"jane@example.com\""), html);
        assertTrue(html.contains("NAME=\"selectedOrders\" VALUE=\"1001\""), html);
    }

    @Test
    void addCommentsFallsBackToTheBillingAddressEmail() throws Exception {
        HostData.add(order("1001", "2026-03-01 10:00:00"));
        // With address 50 gone and the user's address id nulled, the page has to use the e-mail of
        // billing address 51 passed in the request.
        HostData.remove(HostData.select(AddressDataBean.class, "addressId", "50").get(0));
        HostData.all(UserRegistrationDataBean.class).get(0).setAddressId(null);
        String html = PageHost.get("OrderAddComments.jsp", "firstOrderId", "1001", "billingAddressId", "51");
        assertTrue(html.contains("\"office@example.com\""), html);
    }

    @Test
    void billingAddressPageListsBillingAddressesByLastNameFormatted() throws Exception {
        // Brown's address is of type S, so it is not offered as a billing address.
        String html = PageHost.get("OrderBillingAddressPage.jsp", "customerId", "7", "orderby", "lastName",
                "startindex", "0", "listsize", "10", "2ndOrderId", "1001");
        // Adams, of address 51, must appear and sort before Doe, of address 50.
        assertTrue(html.indexOf(">Adams<") > 0 && html.indexOf(">Adams<") < html.indexOf(">Doe<"), html);
        assertFalse(html.contains(">Brown<"), html);
        // The address block is street, suite, city with state and zip, country, phone and e-mail,
        // each ended by <BR>.
        assertTrue(html.contains("51 Main St<BR>Suite 51<BR>Springfield, IL 62701<BR>US<BR>Phone: 555-51<BR>E-mail: office@example.com"), html);
        // The user's own address id, 50, is written into the page's script.
        assertTrue(html.contains("if (\"50\" != \"\" )"), html);
        assertFalse(html.contains("sortby('')"), "the first name and address columns do not sort");
    }

    @Test
    void billingAddressInitFindsTheAddressOfThePaymentsNickname() throws Exception {
        // Payment term PT1 has the nickname Office, so its address resolves to 51.
        HostData.add(order("1001", "2026-03-01 10:00:00"), item("1", "201", 1, null), paymentTC());
        String html = PageHost.get("OrderBillingAddressPageInit.jsp", "customerId", "7", "1stOrderId", "1001",
                "1stPaymentTCId", "PT1");
        assertTrue(html.contains("var firstPayAddressId = \"51\""), html);
        assertTrue(html.contains("onload=\"executeFirstPage();\""), html);
    }

    @Test
    void billingAddressTitleNamesThePaymentsAddress() throws Exception {
        assertTrue(PageHost.get("OrderBillingAddressTitle.jsp", "displayInfo", "yes").contains("<h1>Billing Address of the Payment</h1>"));
        // Without displayInfo the title page fails with 500.
        assertEquals(500, PageHost.status("OrderBillingAddressTitle.jsp"));
    }

    @Test
    void paymentSelectionOffersTheOrdersPoliciesButTheWallet() throws Exception {
        // The card policy 10 on term PT1 carries a brand attribute; the wallet policy 11 is
        // flagged as a wallet, which the page must skip.
        PaymentPolicyInfo card = new PaymentPolicyInfo();
        card.setTCId("PT1");
        card.setPolicyId("10");
        card.setAttrPageName("StandardVisa");
        card.setLongDescription("Visa card");
        TypedProperty attributes = new TypedProperty();
        attributes.put("cc_brand", "VISA");
        card.setPaymentAttributes(attributes);
        PaymentPolicyInfo wallet = new PaymentPolicyInfo();
        wallet.setPolicyId("11");
        wallet.setAttrPageName("Wallet");
        wallet.setWallet(true);
        UsablePaymentTCListDataBean usable = new UsablePaymentTCListDataBean();
        usable.setOrderId(1001L);
        usable.setPaymentTCInfo(new PaymentTCInfo[] {card, wallet});
        HostData.add(usable, paymentTC());
        String html = PageHost.get("OrderPaymentSelection.jsp", "firstOrderId", "1001", "multiOrder", "false");
        assertTrue(html.contains("obj.policyId = \"10\";\r\n     obj.paymentTCId = \"PT1\";\r\n     obj.buyPageInfo = \"StandardVisa\""), html);
        assertTrue(html.contains("obj[\"cc_brand\"] = \"VISA\""), html);
        // The billing address is found through the Office nickname of PT1, giving 51.
        assertTrue(html.contains("obj[\"billingAddressId\"] = \"51\""), html);
        assertFalse(html.contains("\"Wallet\""), html);
    }

    @Test
    void shippingAddressListShowsShippingAddressesOfTheCustomer() throws Exception {
        // Ordering by nickname puts Depot before Home, and the billing address Office is left out;
        // the part number's angle brackets are escaped in the title.
        String html = PageHost.get("OrderShippingAddressList.jsp", "customerId", "7", "orderby", "nickName",
                "startindex", "0", "listsize", "10", "partNumber", "P<1>");
        assertTrue(html.contains("<TITLE>P&lt;1&gt; - Shipping Addresses</TITLE>"), html);
        assertTrue(html.indexOf(">Depot<") > 0 && html.indexOf(">Depot<") < html.indexOf(">Home<"), html);
        assertFalse(html.contains(">Office<"), html);
        // Address 52 has no e-mail, so its block ends with an empty line.
        assertTrue(html.contains("52 Main St<BR>Suite 52<BR>Springfield, IL 62701<BR>US<BR>Phone: 555-52<BR><BR>"), html);
    }

    @Test
    void shippingAddressListTakesTheAddressesOfTheContract() throws Exception {
        // Two shipping addresses on contracts 10 and 11; with contractId 10 only Dock is listed
        // and the shopper's own addresses are dropped.
        AddressDataBean dock = address("53", "S", "Dock", "Green", null);
        dock.setContractId("10");
        AddressDataBean yard = address("54", "S", "Yard", "White", null);
        yard.setContractId("11");
        HostData.add(dock, yard);
        String html = PageHost.get("OrderShippingAddressList.jsp", "customerId", "7", "contractId", "10", "startindex", "0", "listsize", "10");
        assertTrue(html.contains(">Dock<") && !html.contains(">Yard<") && !html.contains(">Depot<"), html);
    }

    @Test
    void consumerOrderSummaryComputesItemLinesAndTotals() throws Exception {
        placedOrder();
        // An order-level adjustment of -2.00 is added under key "-1".
        HostData.all(OrderDataBean.class).get(0).setOrderLevelAdjustments(Collections.singletonMap("-1", "-2.00"));
        String html = PageHost.get("OrderSummaryDetailsB2C.jsp", "orderId", "1001");
        assertTrue(html.contains("Mug 201"), html);
        // Item 1's adjustment of -1.00 is shown as 1.0, and its line as 2 x 10.00 - 1.00 = 19.0.
        assertTrue(html.contains("numberToCurrency(\"1.0\", currency, langId)"), html);
        assertTrue(html.contains("numberToCurrency(\"19.0\", currency, langId)"), html);
        assertTrue(html.contains("var grandTotal = 34.00;"), html);
        // order-level adjustments of 3.00: 2.00 of the discount usage ("Adjustment"), 1.00 other ("Order discount")
        assertTrue(html.contains("Adjustment = -1*-2.00;") && html.contains("orderLevelDiscount = 3.0 - orderLevelMenu"), html);
        assertTrue(html.contains("document.writeln(\"11,12\")"), html);
        // The logon id jane< is escaped as jane&lt;.
        assertTrue(html.contains("jane&lt;"), html);
        // The tracking id of item 1 and the description of shipping mode 3 both appear.
        assertTrue(html.contains("TRK-1") && html.contains("Express"), html);
        assertTrue(html.contains("<I>Approved</TD>") && html.contains("<I>Postal code matches</TD>"), html);
        assertTrue(html.contains("<I>Credit card</TD>") && html.contains("<I>************1234</TD>"), html);
        assertTrue(html.contains("Leave at &lt;door&gt;"), html);
    }

    @Test
    void businessOrderSummaryAddsContractOrganizationAndPurchaseOrder() throws Exception {
        placedOrder();
        // C1 is the contract the items name, 9 is the user's organization, and the purchase order
        // belongs to order 1001.
        ContractDataBean contract = new ContractDataBean();
        contract.setReferenceNumber("C1");
        contract.setName("Gold terms");
        OrgEntityDataBean org = new OrgEntityDataBean();
        org.setOrgEntityId("9");
        org.setOrgEntityName("Acme & Co");
        OrderPaymentMethodAccessBean po = new OrderPaymentMethodAccessBean();
        po.setOrderId(1001L);
        po.setPurchaseOrderNumber("PO-77");
        HostData.add(contract, org, po);
        String html = PageHost.get("OrderSummaryDetailsB2B.jsp", "orderId", "1001");
        assertTrue(html.contains("Gold terms") && html.contains("Acme &amp; Co") && html.contains("PO-77"), html);
        assertTrue(html.contains("var grandTotal = 34.00;"), html);
        assertTrue(html.contains("Mug 202"), html);
    }

    @Test
    void reportNotificationTotalsTheStoresOrdersOfThePeriod() throws Exception {
        // The store and its name let the report print Store: Mug Shop.
        StoreAccessBean store = new StoreAccessBean();
        store.setStoreId("1");
        store.setLanguageId(-1);
        HostData.add(store, PageTests.storeName("1", "Mug Shop"), order("1001", "2026-03-01 10:00:00"), order("1002", "2026-03-01 18:00:00"),
                order("1003", "2026-03-05 10:00:00"));
        // The period covers March 1 only, so orders 1001 and 1002 fall inside and 1003, placed on
        // March 5, falls outside.
        String text = PageHost.get("OrderSummaryReportNotification.jsp", "StartDate", "2026-03-01 00:00:00",
                "EndDate", "2026-03-02 00:00:00");
        assertTrue(text.contains("Store: Mug Shop"), text);
        assertTrue(text.contains("Orders: 2"), text);
        assertTrue(text.contains("1001") && text.contains("1002") && !text.contains("1003"), text);
        // The total line pads Total to 35 columns on the left and right-aligns the amount in 43.
        assertTrue(text.contains(String.format("%-35s%43s", "Total", "$34.00")), text);
        assertTrue(text.contains("Payment pending"), text);
    }

    @Test
    void listsPageThroughTheirRows() throws Exception {
        String second = PageHost.get("OrderBillingAddressPage.jsp", "customerId", "7", "orderby", "lastName",
                "startindex", "1", "listsize", "1");
        assertTrue(second.contains(">Doe<") && !second.contains(">Adams<"), second);
        // Customer 8 has no addresses, so the empty-list message appears.
        String none = PageHost.get("OrderShippingAddressList.jsp", "customerId", "8", "startindex", "0", "listsize", "10");
        assertTrue(none.contains("There are no addresses to list."), none);
    }

    @Test
    void missingDataTakesTheFallbacks() throws Exception {
        // an unknown order leaves the e-mail empty
        assertTrue(PageHost.get("CancelOrder.jsp", "selectedOrders", "999").contains("emailAddress.value = \"\""));
        // the payment system could not be asked
        UsablePaymentTCListDataBean down = new UsablePaymentTCListDataBean();
        down.setOrderId(1001L);
        // The stored exception stands for a failed call to the payment server, and the page shows
        // a message instead of the policies.
        down.setPaymentSystemException(new PaymentServerCommunicationException("no answer"));
        HostData.add(down);
        String payment = PageHost.get("OrderPaymentSelection.jsp", "firstOrderId", "1001", "multiOrder", "false");
        assertTrue(payment.contains("The payment system is not available."), payment);
        // an order without payment details, address or comments
        HostData.add(order("1001", "2026-03-01 10:00:00"));
        String summary = PageHost.get("OrderSummaryDetailsB2C.jsp", "orderId", "1001");
        // Missing payment details are shown with the Not applicable and Unknown labels.
        assertTrue(summary.contains("<I>Not applicable</TD>") && summary.contains("<I>Unknown</TD>"), summary);
        assertTrue(summary.contains("No comments were entered."), summary);
        // no period given: the report cannot run
        assertEquals(500, PageHost.status("OrderSummaryReportNotification.jsp"));
    }
}
