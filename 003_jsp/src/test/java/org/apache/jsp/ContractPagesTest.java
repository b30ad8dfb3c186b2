/*
 * Tests the contract tool panels for pricing, product constraints, payment and general data by
 * seeding HostData with beans and rendering each JSP through PageHost. Before each test, store
 * sets up store 1 with supported currencies USD then CAD and default CAD, along with member 7000.
 * The static builders create accounts, contracts, policies, catalog entries and product sets that
 * are all owned by member 7000. The entry builder also adds a description to HostData as a side
 * effect, while the entry itself only reaches pages inside a product set. After each test, clear
 * empties HostData, so every test starts from the store setup alone.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.vector;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.catalog.beans.ProductDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.contract.objects.BusinessPolicyAccessBean;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentPolicyListDataBean;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.CategoryPricingTCDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.contract.beans.CustomProductSetDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetTCDataBean;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;

import stubs.HostData;

/** The contract panels for pricing, products and payment. */
class ContractPagesTest {

    /**
     * Store 1's currencies are added in the order USD, CAD, and the panels write them to script
     * arrays in that order at indices 0 and 1.
     */
    @BeforeEach
    void store() {
        StoreAccessBean store = new StoreAccessBean();
        store.setStoreId("1");
        store.setSupportedCurrencies(new String[] {"USD", "CAD"});
        store.setDefaultCurrency("CAD");
        HostData.add(PageTests.sellerStore(), store, member("7000", "o=Seller"));
    }

    /**
     * HostData is shared through static calls, so clearing it keeps one test's contracts and
     * policies out of the next test.
     */
    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * An organization member, type "O", with the given distinguished name.
     */
    static MemberDataBean member(String id, String dn) {
        MemberDataBean member = new MemberDataBean();
        member.setId(id);
        member.setMemberType("O");
        member.setMemberDN(dn);
        return member;
    }

    /**
     * The customer id names the member who holds the account. Accounts for customer 8001 get their
     * payment addresses from that member's addresses.
     */
    static AccountDataBean account(long id, String name, String customer) {
        AccountDataBean account = new AccountDataBean();
        account.setAccountId(id);
        account.setAccountName(name);
        account.setCustomerId(customer);
        account.setOwnerReferenceNumber(7000L);
        return account;
    }

    /**
     * The contract is always version 1.0 with usage 1 and owner 7000. Only id, account, name and
     * state vary between tests.
     */
    static ContractDataBean contract(long id, long account, String name, String state) {
        ContractDataBean contract = new ContractDataBean();
        contract.setContractId(id);
        contract.setAccountId(account);
        contract.setMemberId(7000L);
        contract.setContractName(name);
        contract.setContractState(state);
        contract.setContractUsage(1);
        contract.setMajorVersionNumber(1);
        contract.setMinorVersionNumber(0);
        return contract;
    }

    /**
     * The short description is the name plus " set". Pages show that short description, so
     * assertions look for text such as 'Bolts set'. The properties are set to a non-null "x=1";
     * one test sets them to null so that the policy is left out.
     */
    static PolicyDataBean policy(long id, String name, String type, String store) {
        PolicyDataBean policy = new PolicyDataBean();
        policy.setId(id);
        policy.setPolicyName(name);
        policy.setPolicyType(type);
        policy.setShortDescription(name + " set");
        policy.setStoreIdentity(store);
        policy.setStoreMemberId("7000");
        policy.setProperties("x=1");
        return policy;
    }

    /**
     * Adds a language -1 description with single quotes to HostData right away, so that pages must
     * escape them as \'M8\'. The returned entry is not added; it is only placed in a product set
     * by the caller.
     */
    static CatalogEntryAccessBean entry(String id, String part) {
        CatalogEntryAccessBean entry = new CatalogEntryAccessBean();
        entry.setCatalogEntryReferenceNumber(id);
        entry.setPartNumber(part);
        entry.setMemberId("7000");
        CatalogEntryDescriptionAccessBean description = new CatalogEntryDescriptionAccessBean();
        description.setCatalogEntryReferenceNumber(id);
        description.setLanguage_id("-1");
        description.setShortDescription("Bolt 'M8'");
        HostData.add(description);
        return entry;
    }

    /**
     * Wraps one entry together with catalog group 300, whose reference number appears in the
     * pricing and constraint script output.
     */
    static CustomProductSetDataBean productSet(CatalogEntryAccessBean entry) {
        CustomProductSetDataBean set = new CustomProductSetDataBean();
        set.setCatalogEntries(vector(entry));
        CatalogGroupAccessBean group = new CatalogGroupAccessBean();
        group.setCatalogGroupReferenceNumber("300");
        group.setIdentifier("Tools");
        group.setMemberId("7000");
        set.setCatalogGroups(vector(group));
        return set;
    }

    @Test
    void priceCalculationShowsTheContractPriceOfTheEntry() throws Exception {
        ProductDataBean product = new ProductDataBean();
        product.setCatalogEntryReferenceNumber("10");
        product.setType("ProductBean");
        // The calculated contract price of 12.50 USD is written both as the "12.50 USD" test
        // string and as the amount handed to numberToCurrency.
        product.setCalculatedContractPrice(new MonetaryAmountDataBean(new BigDecimal("12.50"), "USD"));
        CatalogEntryDescriptionAccessBean description = new CatalogEntryDescriptionAccessBean();
        description.setCatalogEntryReferenceNumber("10");
        description.setLanguage_id("-1");
        description.setName("Widget \"A\"");
        HostData.add(product, description);
        String html = PageHost.get("CatalogFilterPriceCalculation.jsp", "catentryID", "10");
        assertTrue(html.contains("if(\"12.50 USD\" != null"), html);
        assertTrue(html.contains("\"product\", \"Widget \\\"A\\\"\", \r\n\t\t\tparent.parent.parent.numberToCurrency(12.50, \"USD\", \"-1\")"), html);
        // With contractId 9, the price is taken from the contract price map and gives 11.00 USD.
        // Contract 8 is not in the map, so the price string is empty.
        product.setContractPrices(Collections.singletonMap("9", new MonetaryAmountDataBean(new BigDecimal("11.00"), "USD")));
        assertTrue(PageHost.get("CatalogFilterPriceCalculation.jsp", "catentryID", "10", "contractId", "9").contains("if(\"11.00 USD\" != null"));
        assertTrue(PageHost.get("CatalogFilterPriceCalculation.jsp", "catentryID", "10", "contractId", "8").contains("if(\"\" != null"));
        product.setCalculatedContractPrice(null);
        assertTrue(PageHost.get("CatalogFilterPriceCalculation.jsp", "catentryID", "10").contains("if(\"\" != null"));
        // Entry 11 has no bean, so the page writes "null" into its alert text.
        assertTrue(PageHost.get("CatalogFilterPriceCalculation.jsp", "catentryID", "11").contains("alertDialog(parent.changeSpecialText(\"null\""));
    }

    @Test
    void generalPanelFillsTheContractAndListsReferenceContractsByName() throws Exception {
        CatalogDataBean catalog = new CatalogDataBean();
        catalog.setCatalogReferenceNumber("10001");
        catalog.setStoreId("1");
        catalog.setIdentifier("Master's");
        catalog.setMemberId("7000");
        // Contract Gold of account 44 is the one being edited. Its start time is split into year,
        // month, day and time fields without zero padding, so month 3 is written as "3".
        ContractDataBean gold = contract(9, 44, "Gold", "Draft");
        gold.setStartDate(Timestamp.valueOf("2026-03-07 10:30:00"));
        // Accounts 50 and 51 are both named BaseContracts, with different customers. Their
        // contracts Base and Copper are listed as reference contracts after account 44's own
        // contracts.
        HostData.add(catalog, account(44, "Acme", "8001"), account(50, "BaseContracts", "7000"), gold,
                contract(10, 44, "Zinc", "Active"), contract(11, 44, "Brass", "Active"), contract(12, 50, "Base", "Active"),
                account(51, "BaseContracts", "7001"), contract(13, 51, "Copper", "Active"));
        String html = PageHost.get("ContractGeneralPanel.jsp", "contractId", "9", "accountId", "44");
        assertTrue(html.contains("currArray[0] = \"USD\";\r\n\r\n\tcurrArray[1] = \"CAD\";"), html);
        assertTrue(html.contains("ccdm.storeDefaultCurr = \"CAD\""), html);
        assertTrue(html.contains("ccdm.catalogId = \"10001\";\r\n\tccdm.catalogIdentifier = \"Master\\'s\""), html);
        assertTrue(html.contains("cgm.accountName = \"Acme\""), html);
        assertTrue(html.contains("Name.value = \"Gold\";"), html);
        assertTrue(html.contains("StartYear.value = \"2026\";\nStartMonth.value = \"3\";\nStartDay.value = \"7\";\nStartTime.value = \"10:30\";"), html);
        // Gold is given no end date, and the panel marks it as never expiring.
        assertTrue(html.contains("NeverExpires.checked = true;"), html);
        assertTrue(html.contains("ccdm.contractHasInclusionExclusionTCs = false;"), html);
        // Reference options start at index 1. Account 44's other contracts come first in name
        // order, Brass before Zinc, then Base and Copper. Gold is not offered as its own
        // reference.
        assertTrue(html.contains("ContractReference.options[1] = new Option(\"Brass\""), html);
        assertTrue(html.contains("ContractReference.options[2] = new Option(\"Zinc\""), html);
        assertTrue(html.contains("ContractReference.options[3] = new Option(\"Base\""), html);
        assertTrue(html.contains("ContractReference.options[4] = new Option(\"Copper\""), html);
        assertFalse(html.contains("new Option(\"Gold\""), html);
    }

    @Test
    void paymentAddressesAreTheAccountHoldersWithoutNegativeIds() throws Exception {
        HostData.add(account(44, "Acme", "8001"));
        // Address -5 has a negative id and is left out of the options, but the loop bound written
        // below still counts all three addresses, giving 3+1.
        for (String[] a : new String[][] {{"33", "Head <office>"}, {"-5", "Old"}, {"34", "Depot"}}) {
            AddressDataBean address = new AddressDataBean();
            address.setAddressId(a[0]);
            address.setMemberId(8001L);
            address.setNickName(a[1]);
            HostData.add(address);
        }
        String html = PageHost.get("ContractPaymentDialogAddressSelectionPanel.jsp", "accountId", "44");
        assertTrue(html.contains("<option value=\"33\">Head &lt;office&gt;</option>"), html);
        assertTrue(html.contains("<option value=\"34\">Depot</option>"), html);
        assertFalse(html.contains("Old"), html);
        assertTrue(html.contains("3+1; i++)"), html);
        // Without an accountId, no addresses are found and the loop bound becomes 0+1.
        assertTrue(PageHost.get("ContractPaymentDialogAddressSelectionPanel.jsp").contains("0+1; i++)"));
    }

    @Test
    void paymentPoliciesListTheStoresPoliciesButCredit() throws Exception {
        // Card's is added last but is expected at index 0, and its quote is escaped. Credit is
        // dropped, so the loop bound is 2.
        HostData.add(paymentPolicy("Cash", false), paymentPolicy("Credit", false), paymentPolicy("Card's", true));
        String html = PageHost.get("ContractPaymentDialogPaymentPolicySelectionPanel.jsp");
        assertTrue(html.contains("policyNameArray[0]=\"Card\\'s\";"), html);
        assertTrue(html.contains("policyNameArray[1]=\"Cash\";"), html);
        assertTrue(html.contains("policyStoreMemberId[1]=\"7000\";"), html);
        assertFalse(html.contains("\"Credit\""), html);
        assertTrue(html.contains("for (var i=0; i < 2; i++)"), html);
    }

    @Test
    void unreachablePaymentServerOrNoPolicyIsReported() throws Exception {
        PaymentPolicyListDataBean down = new PaymentPolicyListDataBean();
        // A policy list bean for store 1 carrying a communication exception makes the panel show
        // the payment-server-not-available option instead of any policy.
        down.setStoreId(1);
        down.setPaymentSystemException(new PaymentServerCommunicationException("down"));
        HostData.add(down, paymentPolicy("Card", true));
        String html = PageHost.get("ContractPaymentDialogPaymentPolicySelectionPanel.jsp");
        assertTrue(html.contains("<option value=\"\">The payment server is not available.</option>"), html);
        HostData.clear();
        // store is called by hand because clearing also removed the setup beans, which are needed
        // again for the no-policies case.
        store();
        assertTrue(PageHost.get("ContractPaymentDialogPaymentPolicySelectionPanel.jsp")
                .contains("<option value=\"\">No payment policies are available.</option>"));
    }

    /**
     * A payment policy of store 1. The server flag marks whether it runs through a payment server.
     */
    static PaymentPolicyInfo paymentPolicy(String name, boolean server) {
        PaymentPolicyInfo policy = new PaymentPolicyInfo();
        policy.setStoreEntityId("1");
        policy.setPolicyName(name);
        policy.setPaymentServer(server);
        return policy;
    }

    @Test
    void pricingListShowsThePriceListPolicyAndTheContractsAdjustments() throws Exception {
        // Business policy 600 of type Price is matched with the PolicyDataBean of the same id and
        // name. Its short description 'StandardPrice set' then becomes the master catalog price
        // list policy.
        BusinessPolicyAccessBean standard = new BusinessPolicyAccessBean();
        standard.setPolicyId(600L);
        standard.setPolicyName("StandardPrice");
        standard.setPolicyType("Price");
        standard.setStoreEntityId(-1);
        CategoryPricingTCDataBean terms = new CategoryPricingTCDataBean();
        terms.setContractId(9L);
        // Each adjustment is a positional vector. The master one holds type, reference number 701
        // and adjustment -5. The selective one adds the product set name Fasteners and the product
        // set itself.
        terms.setMasterCatalogAdjustments(vector(vector("masterPriceTC", 701L, "-5")));
        terms.setSelectiveAdjustments(vector(vector("customPriceTC", 702L, "10", "Fasteners", productSet(entry("20", "B-8")))));
        // Policy 601 has store identity "-1" and is expected to be left out of the list. Bolts,
        // with store identity Seller, is listed.
        HostData.add(standard, policy(600, "StandardPrice", "Price", "Seller"), policy(601, "Custom", "ProductSet", "-1"),
                policy(602, "Bolts", "ProductSet", "Seller"), terms);
        String html = PageHost.get("ContractPricingCategoryList.jsp", "contractId", "9", "startindex", "0", "listsize", "10");
        assertTrue(html.contains("cpm.masterCatalogPriceListPolicy =\r\n                          new PolicyObject('StandardPrice set',"), html);
        assertTrue(html.contains("new PolicyObject('Bolts set'"), html);
        assertFalse(html.contains("'Custom set'"), html);
        assertTrue(html.contains("newPriceTC.referenceNumber = '701';"), html);
        assertTrue(html.contains("adjustmentOnMasterCatalogValue = '-5';"), html);
        assertTrue(html.contains("adjustmentOnCustomProductSetName = 'Fasteners';"), html);
        // Entries in a product set are written as short description followed by the part number in
        // parentheses, with quotes escaped.
        assertTrue(html.contains("'Bolt \\'M8\\' (B-8)',"), html);
        assertTrue(html.contains("'300',"), html);
    }

    @Test
    void productConstraintsShowTheContractsProductSetTerms() throws Exception {
        ProductSetTCDataBean terms = new ProductSetTCDataBean();
        terms.setContractId(9L);
        // The inclusion term vector holds reference 801, the set name and the product set. The
        // exclusion vector holds reference 802, the policy name, policy id 602 and its short
        // description.
        terms.setCustomInclusionTerms(vector(vector(801L, "Mine", productSet(entry("20", "B-8")))));
        terms.setStandardExclusionTerms(vector(vector(802L, "Bolts", 602L, "Bolts set")));
        HostData.add(terms, policy(602, "Bolts", "ProductSet", "Seller"), policy(603, "NoProps", "ProductSet", "Seller"));
        ((PolicyDataBean) HostData.all(PolicyDataBean.class).get(1)).setProperties(null);
        // The assertion that NoProps is absent expects get(1) above to be the NoProps policy, the
        // second one added, with its properties now set to null.
        String html = PageHost.get("ContractProductConstraintsPanel.jsp", "contractId", "9");
        assertTrue(html.contains("cpcm.pstc_ci.referenceNumber = '801';\r\n                cpcm.pstc_ci.inclusionCustomProductSetName = 'Mine';"), html);
        assertTrue(html.contains("'Bolt \\'M8\\' (B-8)',\r\n"), html);
        assertTrue(html.contains("newStandardPSTC.referenceNumber = '802';"), html);
        assertTrue(html.contains("newStandardPSTC.productSetPolicyId = '602';"), html);
        assertTrue(html.contains("new PolicyObject('Bolts set'"), html);
        assertFalse(html.contains("NoProps"), html);
    }

    @Test
    void purchaseOrderDialogListsTheStoresCurrencies() throws Exception {
        String html = PageHost.get("ContractPurchaseOrderDialogPanel.jsp");
        assertTrue(html.contains("storeCurrs[0] = \"USD\";\r\n\r\n\tstoreCurrs[1] = \"CAD\";"), html);
        // After the first StoreAccessBean in HostData is removed, the dialog writes no store
        // currencies at all.
        HostData.remove(HostData.all(StoreAccessBean.class).get(0));
        assertFalse(PageHost.get("ContractPurchaseOrderDialogPanel.jsp").contains("storeCurrs[0]"));
    }
}
