/*
 * Checks the account panels and the shared contract panels by rendering them over data beans
 * registered with HostData, then inspecting the HTML or the status code. A seller store and its
 * organization 7000 are registered before each test and removed after it, so every page sees that
 * store plus the test's own beans. The builders give organizations a distinguished name, addresses
 * fixed region fields, and accounts a customer and a delete flag.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.contract.beans.InvoicingTCDataBean;
import com.ibm.commerce.tools.contract.beans.OrderApprovalTCDataBean;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserDataBean;

import stubs.HostData;

/** The account panels and the common contract panels. */
class AccountContractPagesTest {

    /**
     * Org 7000 is what the organization panels are expected to name as arm.org and to list first.
     */
    @BeforeEach
    void store() {
        HostData.add(PageTests.sellerStore(), org("7000", "Seller Org", null));
    }

    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Seller Org gets "o=Seller Org", which the customer organization panel is expected to emit as
     * orgDN.
     */
    static OrgEntityDataBean org(String id, String name, String parent) {
        OrgEntityDataBean org = PageTests.org(id, name, parent);
        org.setDistinguishedName("o=" + name);
        return org;
    }

    /**
     * State, postal code and country are fixed so tests can match the formatted address, whose
     * field order depends on the locale.
     */
    static AddressDataBean address(String id, Long member, String line1, String city) {
        AddressDataBean address = new AddressDataBean();
        address.setAddressId(id);
        address.setMemberId(member);
        address.setAddress1(line1);
        address.setCity(city);
        address.setState("ON");
        address.setZipCode("M1M 1M1");
        address.setCountry("Canada");
        return address;
    }

    /**
     * The customer id is the buying organization's id. Even a marked-for-delete account keeps that
     * organization off the customer list.
     */
    static AccountDataBean account(String customer, boolean deleted) {
        AccountDataBean account = new AccountDataBean();
        account.setCustomerId(customer);
        account.setMarkForDelete(deleted);
        return account;
    }

    @Test
    void customerContactShowsTheContactsFirstAddressAndName() throws Exception {
        // The distinguished name is padded and holds a quote, so it is expected trimmed and
        // escaped. Only the first of member 500's addresses shows, and an empty ContactId gives no
        // table.
        UserDataBean user = new UserDataBean();
        user.setMemberId("500");
        user.setDistinguishedName(" uid=jo\"e,o=Buyer ");
        HostData.add(user, address("1", 500L, "1 Main St", "Toronto"), address("2", 500L, "9 Side Rd", "Ottawa"));
        String html = PageHost.get("AccountCustomerContactDetailPanel.jsp", "ContactId", "500");
        assertTrue(html.contains("acm.contactDN = \"uid=jo\\\"e,o=Buyer\""), html);
        assertTrue(html.contains("1 Main St&nbsp;&nbsp;<br>\r\n\t\t\tToronto&nbsp;ON&nbsp;M1M 1M1 <BR>\r\n\t\t\tCanada"), html);
        assertFalse(html.contains("9 Side Rd"), html);
        assertFalse(PageHost.get("AccountCustomerContactDetailPanel.jsp", "ContactId", "").contains("<TABLE"));
    }

    @Test
    void customerOrganizationsLeaveOutTheStoreTheAccountHoldersAndUnnamedOnes() throws Exception {
        // Only 8001 is expected as an option. 8002 and 8003 have accounts, 8004 has an empty name,
        // 8005 is a child of 8001, and the store's org 7000 is left out.
        HostData.add(org("8001", "Buyer \"A\"", null), org("8002", "Buyer B", null),
                org("8003", "Buyer C", null), org("8004", "", null), org("8005", "Unit", "8001"),
                account("8002", false), account("8003", true));
        String html = PageHost.get("AccountCustomerOrganizationPanel.jsp");
        assertTrue(html.contains("arm.org = \"7000\""), html);
        assertTrue(html.contains("arm.orgDN = \"o=Seller Org\""), html);
        assertTrue(html.contains("OrgName.options[count] = new Option(\"Buyer \\\"A\\\"\", \"8001\""), html);
        // The store id is matched together with the Option's trailing ", false", so the arm.org
        // line, which also holds "7000", does not trip the check.
        for (String left : new String[] {"\"8002\"", "\"8003\"", "\"8004\"", "\"8005\"", "\"7000\", false"}) {
            assertFalse(html.contains(left), left);
        }
    }

    @Test
    void financialAddressIsEscapedInTheLocalesOrder() throws Exception {
        // With fr_FR the postal code comes before the city and the state is left out.
        HostData.add(address("33", 8001L, "<b>1 rue</b>", "Paris"));
        String html = PageHost.get("AccountFinancialAddressDetailPanel.jsp", "AddressId", "33", "locale", "fr_FR");
        assertTrue(html.contains("&lt;b&gt;1 rue&lt;/b&gt;&nbsp;&nbsp;<br>\r\n\t\t\tM1M 1M1&nbsp;Paris"), html);
        assertFalse(html.contains("ON<BR>"), html);
    }

    @Test
    void representativeOrganizationsListTheStoreOrgThenItsDescendants() throws Exception {
        // 7001 and its child 7002 descend from 7000 and are listed after it. 8001 has no parent
        // and is left out.
        HostData.add(org("7001", "Sales", "7000"), org("7002", "East", "7001"), org("8001", "Other", null));
        String html = PageHost.get("AccountRepresentativeOrganizationPanel.jsp");
        assertTrue(html.contains("OrgName.options[0] = new Option(\"Seller Org\", \"7000\", false, false)"), html);
        assertTrue(html.contains("OrgName.options[1] = new Option(\"Sales\", \"7001\", true, true)"), html);
        assertTrue(html.contains("OrgName.options[2] = new Option(\"East\", \"7002\", false, false)"), html);
        assertFalse(html.contains("Other"), html);
    }

    @Test
    void contractCommonNeedsAKnownStore() throws Exception {
        // An unknown store 99 ends with status 500.
        assertFalse(PageHost.get("ContractCommon.jsp", "contractId", "9").contains("bundle is null"));
        assertEquals(500, PageHost.status("ContractCommon.jsp", "storeId", "99"));
    }

    @Test
    void documentationListsTheContractsAttachments() throws Exception {
        // Each attachment becomes an entry in two script arrays with apostrophes escaped. Without
        // contractId no entry is written.
        ContractDataBean contract = new ContractDataBean();
        contract.setContractId(9L);
        contract.setContractAttachments(new Vector<String>(Arrays.asList("spec.pdf", "it's.doc")));
        HostData.add(contract);
        String html = PageHost.get("ContractDocumentationPanel.jsp", "contractId", "9");
        assertTrue(html.contains("docArray[docArray.length] = \"spec.pdf\";"), html);
        assertTrue(html.contains("cbm.contractDocumentation[cbm.contractDocumentation.length] = \"it\\'s.doc\";"), html);
        assertFalse(PageHost.get("ContractDocumentationPanel.jsp").contains("docArray[docArray.length]"));
    }

    @Test
    void duplicateHandsTheEscapedContractIdToTheScripts() throws Exception {
        // Without the parameter the returned string is the text null.
        String html = PageHost.get("ContractDuplicate.jsp", "contractId", "9\"x");
        assertTrue(html.contains("return \"9\\\"x\";"), html);
        assertTrue(PageHost.get("ContractDuplicate.jsp").contains("return \"null\";"));
    }

    @Test
    void invoicingChecksTheAccountsInvoiceMethods() throws Exception {
        // Account 44's invoicing terms put both reference numbers into the script. Account 45 has
        // no invoicing bean, so no box is checked.
        InvoicingTCDataBean invoicing = new InvoicingTCDataBean();
        invoicing.setTradingId(44L);
        invoicing.setHasEMail(true);
        invoicing.setHasEMailReferenceNumber(71L);
        invoicing.setHasRegularMail(true);
        invoicing.setHasRegularMailReferenceNumber(73L);
        HostData.add(invoicing);
        String html = PageHost.get("ContractInvoicing.jsp", "accountId", "44");
        assertTrue(html.contains("cim.contractHaseMailReferenceNumber = '71';"), html);
        assertTrue(html.contains("cim.contractHasregularMailReferenceNumber = '73';"), html);
        assertFalse(html.contains("InTheBox.checked = true;"), html);
        assertFalse(PageHost.get("ContractInvoicing.jsp", "accountId", "45").contains(".checked = true;"));
    }

    @Test
    void orderApprovalShowsTheContractsThresholdOnlyWhenItHasTheTerm() throws Exception {
        // The amount keeps both decimals. Contract 10 has no approval bean, so nothing is written
        // for it.
        OrderApprovalTCDataBean approval = new OrderApprovalTCDataBean();
        approval.setContractId(9L);
        approval.setHasOrderApproval(true);
        approval.setReferenceNumber(81L);
        approval.setValue(new BigDecimal("500.00"));
        approval.setCurrency("USD");
        HostData.add(approval);
        String html = PageHost.get("ContractOrderApprovalPanel.jsp", "contractId", "9");
        assertTrue(html.contains("coam.referenceNumber = '81';"), html);
        assertTrue(html.contains("coam.orderApprovalMinimumAmountValue = '500.00';"), html);
        assertTrue(html.contains("coam.contractMinimumAmountCurrency = 'USD';"), html);
        assertFalse(PageHost.get("ContractOrderApprovalPanel.jsp", "contractId", "10").contains("coam.referenceNumber"));
    }
}
