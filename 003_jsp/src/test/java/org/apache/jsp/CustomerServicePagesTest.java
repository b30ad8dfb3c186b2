/*
 * Renders the customer service, collaboration workspace and live help pages through PageHost,
 * using beans registered in the static HostData store, and checks fragments of the returned HTML.
 * Each test first registers the beans a page reads, such as users with their registry and address
 * records, a registration property file, roles, workspaces, accounts or queues. It then requests
 * the page with request parameters given as name/value pairs. The user and roles helpers register
 * supporting beans in HostData as a side effect, while registrationFile, row, workspace and queue
 * only build and return beans. HostData is shared static state, so clear runs after each test.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.collaboration.beans.CollabWorkspaceInfo;
import com.ibm.commerce.collaboration.livehelp.beans.CCQueueDataBean;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.collaboration.workspaces.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.CurrencyListDataBean;
import com.ibm.commerce.user.beans.LanguageListDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.beans.UserRegistryDataBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;
import com.ibm.commerce.user.objects.RoleAccessBean;
import com.ibm.commerce.user.objects.UserAccessBean;

import stubs.HostData;

/** The customer service, collaboration and live help pages. */
class CustomerServicePagesTest {

    /**
     * Empties HostData after every test; without it, users or workspaces added earlier would
     * appear in later pages' lists and break the empty-list fallback assertions.
     */
    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Extends the bean from PageTests.user: the address id is "A" plus the user id, the
     * organization is always "9", and the e-mail is the logon id at a fixed domain. It also
     * registers a matching registry record and a type "R" address in HostData, but leaves
     * registering the returned user bean to the caller.
     */
    private static UserRegistrationDataBean user(String id, String logonId, String firstName, String lastName) {
        UserRegistrationDataBean user = PageTests.user(id, logonId, firstName, lastName);
        user.setAddressId("A" + id);
        user.setOrganizationId("9");
        user.setEmail1(logonId + "@example.com");
        UserRegistryDataBean registry = new UserRegistryDataBean();
        registry.setUserId(id);
        registry.setLogonId(logonId);
        AddressDataBean address = new AddressDataBean();
        address.setAddressId("A" + id);
        // Long.valueOf throws NumberFormatException on a non-numeric id; every caller passes
        // digits.
        address.setMemberId(Long.valueOf(id));
        address.setAddressType("R");
        address.setFirstName(firstName);
        address.setLastName(lastName);
        address.setCity("Springfield");
        // Zip and phone are derived from the id, so user "8" gets zip "62708" and phone "555-8",
        // the exact cells the shopper list test looks for.
        address.setZipCode("6270" + id);
        address.setPhone1("555-" + id);
        HostData.add(registry, address);
        return user;
    }

    /**
     * Builds one property-file row with a field name, a required flag and optional code/label
     * pairs; the Options key is omitted when options is null because Hashtable rejects null
     * values.
     */
    private static Hashtable<String, Object> row(String name, boolean required, String[][] options) {
        Hashtable<String, Object> row = new Hashtable<String, Object>();
        row.put("Name", name);
        row.put("Required", required);
        if (options != null) {
            row.put("Options", options);
        }
        return row;
    }

    /** The store's registration property file: its first row names the file's event, the others its fields. */
    private static ResourceBundleDataBean registrationFile() {
        // Required rows firstName, lastName, address1, city and country line up with the
        // "first,last,street,city,country" list the new profile test expects.
        Hashtable<String, Object> rows = new Hashtable<String, Object>();
        rows.put("00", row("UserRegistration", false, null));
        rows.put("01", row("personTitle", false, new String[][] {{"Dr", "Doctor"}}));
        rows.put("02", row("firstName", true, null));
        rows.put("03", row("middleName", false, null));
        rows.put("04", row("lastName", true, null));
        rows.put("05", row("address1", true, null));
        rows.put("06", row("city", true, null));
        rows.put("07", row("state", false, null));
        rows.put("08", row("zipCode", false, null));
        rows.put("09", row("country", true, null));
        rows.put("10", row("preferredLanguage", false, null));
        rows.put("11", row("preferredCurrency", false, null));
        // The "<day>" label keeps its angle brackets; the contact test expects "Phone <day>" in
        // the output.
        rows.put("12", row("preferredCommunication", false, new String[][] {{"P1", "Phone <day>"}, {"E1", "E-mail"}}));
        rows.put("13", row("bestCallingTime", false, new String[][] {{"E", "Evening"}}));
        ResourceBundleDataBean file = new ResourceBundleDataBean();
        file.setPropertyFileName("UserRegistration");
        file.setPropertyHashtable(rows);
        return file;
    }

    /**
     * Registers a role with the given name, a membership linking the user to it through the shared
     * role id "-12", and a user access bean with distinguished name "uid=<id>,o=shop". That name
     * format lets user "1" match the manager DN "uid=1,o=shop" in the list test.
     */
    private static void roles(String userId, String roleName) {
        RoleAccessBean role = new RoleAccessBean();
        role.setRoleId("-12");
        role.setName(roleName);
        MemberRoleAccessBean plays = new MemberRoleAccessBean();
        plays.setMemberId(userId);
        plays.setRoleId("-12");
        UserAccessBean user = new UserAccessBean();
        user.setUserId(userId);
        user.setDistinguishedName("uid=" + userId + ",o=shop");
        HostData.add(role, plays, user);
    }

    @Test
    void newPropertyProfileMarksTheRequiredFieldsAndListsLanguagesAndCurrencies() throws Exception {
        LanguageListDataBean languages = new LanguageListDataBean();
        languages.setStoreId(1);
        languages.setLanguageList(new String[][] {{"-1", "English"}, {"-2", "French"}});
        CurrencyListDataBean currencies = new CurrencyListDataBean();
        currencies.setStoreId(1);
        currencies.setCurrencyList(new String[][] {{"USD", "US dollar"}, {"EUR", "Euro"}});
        HostData.add(registrationFile(), languages, currencies, user("1", "csr", "Carl", "Rep"));
        String html = PageHost.get("CSRNewPropertyProfile.jsp");
        assertTrue(html.contains("\"first,last,street,city,country\""), html);
        assertTrue(html.contains("VALUE='Dr'>Doctor"), html);
        assertTrue(html.contains("French") && html.contains("Euro"), html);
        // This name order is asserted with no locale parameter; the members search dialog expects
        // "last,first,middle" for ja_JP.
        assertTrue(html.contains("first,middle,last"), html);
    }

    @Test
    void propertyContactShowsTheShoppersContactAndTheFilesOptions() throws Exception {
        UserRegistrationDataBean jane = user("7", "jane", "Jane", "Doe");
        jane.setPhone1("555-0107");
        jane.setBestCallingTime("E");
        HostData.add(registrationFile(), jane);
        // shrfnbr "7" selects the shopper built above, whose phone was overridden after user() set
        // "555-7".
        String html = PageHost.get("PropertyContact.jsp", "shrfnbr", "7");
        assertTrue(html.contains("\"jane@example.com\"") && html.contains("\"555-0107\""), html);
        assertTrue(html.contains("Phone <day>") && html.contains("Evening"), html);
    }

    @Test
    void shopperListFindsShoppersByNameSortedByLogon() throws Exception {
        HostData.add(user("7", "zoe", "Zoe", "Doe"), user("8", "adam", "Adam", "Doe"), user("9", "bob", "Bob", "Roe"));
        String html = PageHost.get("ShopperListB2C.jsp", "lastName", "Doe", "orderby", "LOGONID", "startindex", "0",
                "listsize", "10", "ActionXMLFile", "csr.shopperList");
        // With orderby LOGONID, adam must precede zoe, and bob (last name Roe) is filtered out;
        // the "> 0" check also rules out an indexOf of -1.
        assertTrue(html.indexOf(">adam<") > 0 && html.indexOf(">adam<") < html.indexOf(">zoe<"), html);
        assertFalse(html.contains(">bob<"), html);
        assertTrue(html.contains(">62708<") && html.contains(">555-7<"), html);
        assertTrue(html.contains("SIZE=\"2\""), html);
        // the first visit names no sort column
        assertTrue(PageHost.get("ShopperListB2C.jsp", "lastName", "Doe", "startindex", "0", "listsize", "10",
                "ActionXMLFile", "csr.shopperList").contains(">zoe<"));
        HostData.add(user("5", "eve", "Eve", "Doe"));
        // STARTSWITH "D" matches all three Doe shoppers, including user 5 just added; ZIPCODE
        // order follows the derived zips 62705, 62707 and 62708, giving eve, zoe, adam.
        String zip = PageHost.get("ShopperListB2C.jsp", "lastName", "D", "lastNameSearchType", "STARTSWITH", "orderby",
                "ZIPCODE", "startindex", "0", "listsize", "10", "ActionXMLFile", "csr.shopperList");
        PageTests.assertInOrder(zip, ">eve<", ">zoe<", ">adam<");
        assertFalse(zip.contains(">bob<"), zip);
    }

    @Test
    void commonScriptMapsTheErrorCodesToTheirMessages() throws Exception {
        String html = PageHost.get("CollaborationCommon.jsp");
        assertTrue(html.contains("The collaboration server is not available."), html);
    }

    @Test
    void dialogOffersTemplatesAndTheAccountPersonsAccountsOrShowsTheWorkspace() throws Exception {
        // An empty collabId puts the dialog in create mode, where it offers the templates and the
        // account data.
        roles("1", "Account Manager");
        CollaborationSpaceListDataBean templates = new CollaborationSpaceListDataBean();
        templates.setTemplatesOffered(new String[] {"Proposal", "Project"});
        AccountDataBean account = new AccountDataBean();
        account.setAccountId(77L);
        account.setAccountName("Acme account");
        account.setCustomerId("9");
        OrgEntityDataBean org = new OrgEntityDataBean();
        org.setOrgEntityId("9");
        // The quotes in the organization name are expected back-slash escaped in the page's script
        // output.
        org.setOrgEntityName("Acme \"Ltd\"");
        AccountDataBean other = new AccountDataBean();
        other.setAccountId(78L);
        other.setAccountName("Other account");
        // Workspace W1 belongs to account 77, whose customer is organization 9; requesting
        // collabId W1 shows the workspace with the "Launch plans" description built by workspace()
        // and the account name in italics.
        CollabWorkspaceInfo space = workspace("W1", "Launch", null);
        space.setAccountId(77L);
        HostData.add(templates, other, account, org, space);
        String html = PageHost.get("CollaborationDialog.jsp", "collabId", "");
        assertTrue(html.contains("Proposal") && html.contains("Project"), html);
        assertTrue(html.contains("Acme \\\"Ltd\\\"") && html.contains("77"), html);
        String change = PageHost.get("CollaborationDialog.jsp", "collabId", "W1");
        assertTrue(change.contains("Launch plans") && change.contains("<I>Acme account</I>"), change);
    }

    /**
     * Builds an unregistered workspace with description name plus " plans", template "Proposal",
     * creator "uid=ann,o=shop" (listed as "ann") and a fixed creation stamp; managerDNs stays null
     * when manager is null.
     */
    private static CollabWorkspaceInfo workspace(String id, String name, String manager) {
        CollabWorkspaceInfo space = new CollabWorkspaceInfo();
        space.setId(id);
        space.setName(name);
        space.setDescription(name + " plans");
        space.setTemplateName("Proposal");
        space.setCreatorDN("uid=ann,o=shop");
        space.setCreationTimestamp(Timestamp.valueOf("2026-02-03 04:05:00"));
        space.setManagerDNs(manager == null ? null : new String[] {manager});
        return space;
    }

    @Test
    void listShowsWorkspacesByNameWithCreatorAndManagerFlag() throws Exception {
        roles("1", "Seller");
        // Zeta is added before Alpha, so only the name sort can put Alpha first; rows carry
        // id|name|manager flag, which is true only for W1 because its manager DN matches user 1.
        HostData.add(workspace("W2", "Zeta", null), workspace("W1", "Alpha", "uid=1,o=shop"));
        String html = PageHost.get("CollaborationList.jsp", "orderby", "name", "startindex", "0", "listsize", "10",
                "SubmitErrorStatus", "");
        assertTrue(html.indexOf(">Alpha<") > 0 && html.indexOf(">Alpha<") < html.indexOf(">Zeta<"), html);
        assertTrue(html.contains("W1|Alpha|true") && html.contains("W2|Zeta|false"), html);
        // The creation stamp is expected in short month/day/year form.
        assertTrue(html.contains(">ann<") && html.contains("2/3/26"), html);
    }

    @Test
    void membersSearchDialogUsesTheLocalesNameOrder() throws Exception {
        // The apostrophe in collabId must come out backslash-escaped in the script, and ja_JP puts
        // the last name first.
        String html = PageHost.get("CollaborationMembersSearchDialog.jsp", "collabId", "W'1", "locale", "ja_JP");
        assertTrue(html.contains("last,first,middle"), html);
        assertTrue(html.contains("W\\'1"), html);
    }

    @Test
    void membersSearchResultsListTheAccountsCustomers() throws Exception {
        UserRegistrationDataBean other = user("9", "bob", "Bob", "Roe");
        // Moving user 9 to organization 5 makes them a customer of account 78 only, while users 1
        // and 7 stay in organization 9 under account 77.
        other.setOrganizationId("5");
        AccountDataBean account = new AccountDataBean();
        account.setAccountId(77L);
        account.setCustomerId("9");
        AccountDataBean bobs = new AccountDataBean();
        bobs.setAccountId(78L);
        bobs.setCustomerId("5");
        CollabWorkspaceInfo w1 = workspace("W1", "Launch", null);
        w1.setAccountId(77L);
        CollabWorkspaceInfo w2 = workspace("W2", "Bid", null);
        w2.setAccountId(78L);
        HostData.add(user("1", "csr", "Carl", "Rep"), user("7", "jane", "Jane", "Doe"), other, bobs, account, w1, w2);
        String html = PageHost.get("CollaborationMembersSearchResults.jsp", "account", "77", "orderby", "LASTNAME",
                "startindex", "0", "listsize", "10", "collabId", "W1");
        // With account 77 and LASTNAME order, Doe precedes Rep and Roe is excluded; the e-mail
        // warning is absent while these users with e-mail addresses are registered.
        assertTrue(html.indexOf(">Doe<") > 0 && html.indexOf(">Doe<") < html.indexOf(">Rep<"), html);
        assertFalse(html.contains(">Roe<"), html);
        assertFalse(html.contains("You have no valid e-mail address"), html);
        // a workspace selects its account's customers; an unknown account selects none
        String space = PageHost.get("CollaborationMembersSearchResults.jsp", "orderby", "LOGONID", "startindex", "0",
                "listsize", "10", "collabId", "W2");
        // With no account parameter, W2's account 78 selects organization 5, so only Roe is
        // listed; account 99 matches no bean and gives the empty-list message.
        assertTrue(space.contains(">Roe<") && !space.contains(">Doe<"), space);
        assertTrue(PageHost.get("CollaborationMembersSearchResults.jsp", "account", "99", "orderby", "LOGONID",
                "startindex", "0", "listsize", "10").contains("There are no customers to list."));
    }

    @Test
    void newQueueDialogAsksForTheQueue() throws Exception {
        String html = PageHost.get("CCNewQueueDialog.jsp");
        assertTrue(html.contains("Enter the queue name."), html);
    }

    @Test
    void queueConfigurationListsTheStoresQueuesAndTheirRepresentatives() throws Exception {
        Hashtable<String, String> ann = new Hashtable<String, String>();
        // The surrounding spaces must be trimmed: the page is expected to join the names as "ann,
        // bob".
        ann.put("logonIdUID", " ann ");
        Hashtable<String, String> bob = new Hashtable<String, String>();
        bob.put("logonIdUID", "bob");
        // Queue 1 lists its representatives with allCSRs "0", queue 2 with "1" shows "All", and
        // queue 3 belongs to store 2 and must be filtered out.
        HostData.add(queue("1", "1", "Sales <desk>", "0", new Vector<Hashtable<String, String>>(Arrays.asList(ann, bob))),
                queue("2", "1", "Returns", "1", null), queue("3", "2", "Other store", "1", null));
        String html = PageHost.get("CCQueueConfiguration.jsp", "startindex", "0", "listsize", "10");
        // The "<desk>" in the queue name is expected HTML-escaped.
        assertTrue(html.contains("Sales &lt;desk&gt;") && html.contains(">ann, bob<"), html);
        assertTrue(html.contains("Returns") && html.contains(">All<"), html);
        assertFalse(html.contains("Other store"), html);
    }

    private static CCQueueDataBean queue(String id, String storeId, String name, String all, Vector csrs) {
        CCQueueDataBean queue = new CCQueueDataBean();
        queue.setQueueId(id);
        queue.setStoreId(storeId);
        queue.setQueueName(name);
        queue.setQueueDisplayName(name);
        queue.setAllCSRs(all);
        queue.setAssignedCSRInformation(csrs);
        return queue;
    }

    @Test
    void emptyListsAndMissingRecordsTakeTheirFallbacks() throws Exception {
        // HostData is empty here, so each page takes its empty-list fallback.
        assertTrue(PageHost.get("CCQueueConfiguration.jsp", "startindex", "0", "listsize", "10")
                .contains("There are no queues to list."));
        assertTrue(PageHost.get("CollaborationList.jsp", "orderby", "name", "startindex", "0", "listsize", "10",
                "SubmitErrorStatus", "").contains("There are no workspaces to list."));
        // the caller has no e-mail address: members are not told
        String search = PageHost.get("CollaborationMembersSearchResults.jsp", "orderby", "LOGONID", "startindex", "0",
                "listsize", "10");
        assertTrue(search.contains("You have no valid e-mail address") && search.contains("There are no customers to list."), search);
        // an unknown workspace cannot be changed
        assertEquals(500, PageHost.status("CollaborationDialog.jsp", "collabId", "W9"));
    }
}
