/*
 * Renders the organization, user and member group pages of the administration and buyer consoles
 * through PageHost, over beans kept in HostData. Each test starts with two organizations and three
 * roles: Buyer & Co (8001, roles 1 and 2), its child Sales (8002, role 2), and the roles Seller,
 * Buyer and Approver. HostData is cleared after each test. The helpers build organizations, roles,
 * business users and member groups, so each test adds only what its page reads. Checks compare
 * escaped HTML, often with whitespace collapsed so that neighbouring table cells can be matched as
 * one string.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.common.objects.LanguageAccessBean;
import com.ibm.commerce.common.objects.LanguageDescriptionAccessBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.MemberGroupAccessBean;
import com.ibm.commerce.user.objects.MemberGroupMemberAccessBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import stubs.HostData;

/** Organizations, users and member groups of the administration and buyer consoles. */
class MemberPagesTest {

    @BeforeEach
    void organizations() {
        // Buyer & Co holds roles 1 and 2 only, so Approver (3) exists but the organization does
        // not offer it; the ampersand tests escaping.
        HostData.add(org("8001", "Buyer & Co", null, 1, 2), org("8002", "Sales", "8001", 2), role(1, "Seller"),
                role(2, "Buyer"), role(3, "Approver"));
    }

    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Adds to PageTests.org the ids of the roles the organization offers.
     */
    static OrgEntityDataBean org(String id, String name, String parent, Integer... roles) {
        OrgEntityDataBean org = PageTests.org(id, name, parent);
        org.setRoles(roles);
        return org;
    }

    /**
     * The display name is the name plus s, so the output shows which of the two a page used: Buyer
     * or Buyers.
     */
    static RoleDataBean role(int id, String name) {
        RoleDataBean role = new RoleDataBean();
        role.setRoleId(String.valueOf(id));
        role.setName(name);
        role.setDisplayName(name + "s");
        return role;
    }

    /**
     * The third argument is F followed by the last name, so its cell can be told apart from the
     * last name's. Profile type B is the default; the admin list test changes one user to C to
     * show such users are left out.
     */
    static UserRegistrationDataBean user(String id, String logon, String last, String org, Integer... roles) {
        UserRegistrationDataBean user = PageTests.user(id, logon, "F" + last, last);
        user.setParentMemberId(org);
        user.setProfileType("B");
        user.setRoles(roles);
        return user;
    }

    /**
     * Every group gets the same condition text, rule; only the id, name, description and owner
     * vary.
     */
    static MemberGroupAccessBean group(String id, String name, String description, String owner) {
        MemberGroupAccessBean group = new MemberGroupAccessBean();
        group.setMbrGrpId(id);
        group.setMbrGrpName(name);
        group.setDescription(description);
        group.setOwnerId(owner);
        group.setConditions("rule");
        return group;
    }

    @Test
    void memberGroupListsShowTheRequestedPageOfGroups() throws Exception {
        HostData.add(group("1", "Gold", "Best", "8001"), group("2", "Silver <2>", null, "8001"),
                group("3", "Bronze", "Third", "8001"), group("4", "Tin", "Last", "8001"));
        for (String page : new String[] {"MemberGroupList.jsp", "BuyMemberGroupList.jsp"}) {
            // startindex 1 and listsize 2 pick the second and third groups, Silver and Bronze.
            // Whitespace is collapsed so that adjacent cells match, and Silver's null description
            // shows as an empty cell.
            String html = PageHost.get(page, "ActionXMLFile", "adminconsole.MemberGroupList", "startindex", "1", "listsize", "2")
                    .replaceAll("\\s+", " ");
            assertTrue(html.contains("<A HREF=\"javascript:changeMemberGroup(&#39;2&#39;);\">Silver &lt;2&gt;</A></TD> <TD CLASS=\"list_info1\"></TD>"), html);
            assertTrue(html.contains(">Bronze</A></TD> <TD CLASS=\"list_info1\">Third</TD>"), html);
            assertFalse(html.contains(">Gold<") || html.contains(">Tin<"), html);
        }
    }

    @Test
    void memberGroupGeneralShowsTheGroupAndItsOwner() throws Exception {
        HostData.add(group("1", "Gold", "Best", "8002"), group("2", "Silver", null, "8001"));
        // The requested group is Silver, owned by 8001, so the page names Buyer & Co and shows
        // neither Gold nor Sales, Gold's owner.
        String html = PageHost.get("MemberGroupGeneral.jsp", "nestMbrGrpId", "2");
        assertTrue(html.contains("Silver"), html);
        assertTrue(html.contains("Buyer &amp; Co"), html);
        assertFalse(html.contains("Gold") || html.contains("Sales"), html);
        // An empty group id shows no group.
        assertFalse(PageHost.get("MemberGroupGeneral.jsp", "nestMbrGrpId", "").contains("Silver"));
    }

    @Test
    void orgEntityGeneralShowsANestedOrganizationWithItsParent() throws Exception {
        String html = PageHost.get("OrgEntityGeneral.jsp", "nestOrgEntityId", "8002");
        assertTrue(html.contains("Sales"), html);
        assertTrue(html.contains("<i>Buyer &amp; Co</i>"), html);
        // an organization without a parent names none: a bean with no key finds no record
        String root = PageHost.get("OrgEntityGeneral.jsp", "nestOrgEntityId", "8001");
        assertTrue(root.contains("<i>null</i>"), root);
        String unknown = PageHost.get("OrgEntityGeneral.jsp", "nestOrgEntityId", "9999");
        // An unknown id still renders the page, with the parent organization field in its required
        // state.
        assertTrue(unknown.contains("Parent organization (required)"), unknown);
    }

    @Test
    void userFindPointsAtTheToolsPages() throws Exception {
        // de_DE picks the stylesheet folder; the page also carries the warning shown when there
        // are too many organizations to list.
        String html = PageHost.get("UserFind.jsp", "locale", "de_DE");
        assertTrue(html.contains("/wcs/css/de_DE/tools.css"), html);
        assertTrue(html.contains("Too many organizations to list: refine the search."), html);
    }

    @Test
    void userAdminListShowsTheOrganizationsBusinessUsersWithTheirRoles() throws Exception {
        // admin administers 8001, so the list covers that organization's users. customer has
        // profile C and ann belongs to 8002, so neither is shown.
        UserRegistrationDataBean admin = user("1", "admin", "Admin", "8001", 1);
        admin.setOrgEntityUserAdmin(vector("8001"));
        UserRegistrationDataBean customer = user("11", "cust", "Cust", "8001", 2);
        customer.setProfileType("C");
        HostData.add(admin, customer, user("10", "jo<", "Smith", "8001", 2, 3), user("12", "ann", "Other", "8002", 2));
        String html = PageHost.get("BuyUserAdminList.jsp", "ActionXMLFile", "buyerconsole.BuyUserAdminList",
                "startindex", "0", "listsize", "10").replaceAll("\\s+", " ");
        // jo<'s roles 2 and 3 appear both as the id list [2], [3] and as the display names Buyers,
        // Approvers.
        assertTrue(html.contains("VALUE=\"[2], [3]\""), html);
        assertTrue(html.contains(">jo&lt;</A></TD> <TD CLASS=\"list_info1\">Smith</TD> <TD CLASS=\"list_info1\">Buyer &amp; Co</TD> "
                + "<TD CLASS=\"list_info1\">Buyers, Approvers</TD>"), html);
        assertFalse(html.contains("cust") || html.contains("ann"), html);
        // orgId 8002 switches the list to Sales, where ann's row shows Other before FOther under
        // ja_JP; Smith from 8001 is gone.
        String japanese = PageHost.get("BuyUserAdminList.jsp", "ActionXMLFile", "buyerconsole.BuyUserAdminList",
                "startindex", "0", "listsize", "10", "orgId", "8002", "locale", "ja_JP").replaceAll("\\s+", " ");
        assertTrue(japanese.contains(">Other</TD> <TD CLASS=\"list_info1\">FOther</TD>"), japanese);
        assertFalse(japanese.contains("Smith"), japanese);
        // the page pages the ids itself: the third and fourth of the organization's business users
        HostData.add(user("13", "kim", "Kim", "8001", 2), user("14", "lee", "Lee", "8001", 2), user("15", "max", "Max", "8001", 2));
        // If the ids are taken in the order 1, 10, 13, 14, 15, counting from 0, then start 2 with
        // size 2 gives 13 and 14, which are kim and lee. That leaves out jo< at position 1 and max
        // at position 4.
        String second = PageHost.get("BuyUserAdminList.jsp", "ActionXMLFile", "buyerconsole.BuyUserAdminList",
                "startindex", "2", "listsize", "2");
        assertTrue(second.contains(">kim</A>") && second.contains(">lee</A>"), second);
        assertFalse(second.contains(">jo&lt;</A>") || second.contains(">max</A>"), second);
    }

    @Test
    void businessProfileNamesTheParentOrganizationAndTheLanguages() throws Exception {
        // One language, -1, described in that same language, is expected as an option of the
        // language list.
        LanguageAccessBean english = new LanguageAccessBean();
        english.setLanguageId("-1");
        LanguageDescriptionAccessBean description = new LanguageDescriptionAccessBean();
        description.setLanguageId("-1");
        description.setDescriptionLanguageId("-1");
        description.setDescription("English (US)");
        HostData.add(english, description);
        // Member 8002 is Sales, which the page shows in italics.
        String html = PageHost.get("BuyUserBusinessProfData.jsp", "nestMemberId", "8002");
        assertTrue(html.contains("<OPTION  VALUE=\"-1\">English (US)</OPTION>"), html);
        assertTrue(html.contains("<i>Sales</i>"), html);
    }

    @Test
    void userFindDataListsTheOrganizationsRoles() throws Exception {
        // 8001 offers only roles 1 and 2, so Approvers is absent; the options use display names.
        String html = PageHost.get("BuyUserFindData.jsp", "nestOrgId", "8001");
        assertTrue(html.contains("<OPTION  VALUE=\"1\">Sellers</OPTION>"), html);
        assertTrue(html.contains("<OPTION  VALUE=\"2\">Buyers</OPTION>"), html);
        assertFalse(html.contains("Approvers"), html);
    }

    @Test
    void memberGroupExclusionsNeedTheUserAndTheAdministrator() throws Exception {
        // The exclusion of member 10 from group 1 needs both user 10 and an administrator of 8001
        // in HostData; an unknown member 99 makes the page fail with 500.
        UserRegistrationDataBean admin = user("1", "admin", "Admin", "8001");
        admin.setOrgEntityUserAdmin(vector("8001"));
        MemberGroupMemberAccessBean out = new MemberGroupMemberAccessBean();
        out.setMemberId("10");
        out.setMbrGrpId("1");
        out.setExclude("1");
        HostData.add(admin, user("10", "jo", "Smith", "8001"), group("1", "Gold", null, "8001"), out);
        assertTrue(PageHost.get("BuyUserMbrGrpExc.jsp", "memberId", "10").contains("\"userIds\",\"10\""));
        assertEquals(500, PageHost.status("BuyUserMbrGrpExc.jsp", "memberId", "99"));
    }

    @Test
    void orgEntityWizardFillsTheExistingOrganizationAndTheRequiredAddressFields() throws Exception {
        // Takes the first organization HostData returns and gives it a description with single
        // quotes, which the page must backslash-escape.
        OrgEntityDataBean org = HostData.all(OrgEntityDataBean.class).get(0);
        org.setDescription("Buys 'things'");
        org.setBusinessCategory("Retail");
        Hashtable<String, Object> fields = new Hashtable<String, Object>();
        String[] names = {"header", "address1", "city", "state", "zipCode", "country"};
        for (int i = 0; i < names.length; i++) {
            Hashtable<String, Object> field = new Hashtable<String, Object>();
            field.put("Name", names[i]);
            // Fields at odd indexes are required, which makes address1, state and country
            // required. The page writes these as ,street,state,country and leaves out city and
            // zipCode.
            field.put("Required", Boolean.valueOf(i % 2 == 1));
            fields.put(String.valueOf(i), field);
        }
        ResourceBundleDataBean properties = new ResourceBundleDataBean();
        properties.setPropertyFileName("OrgEntity");
        properties.setPropertyHashtable(fields);
        HostData.add(user("1", "admin", "Admin", "8001"), properties);
        String html = PageHost.get("BuyOrgEntityWizard2.jsp", "orgEntityId", "8001");
        assertTrue(html.contains("Buys \\'things\\'"), html);
        assertTrue(html.contains("Retail"), html);
        assertTrue(html.contains(",street,state,country"), html);
        assertFalse(html.contains(",city") || html.contains(",zip"), html);
    }

    @Test
    void userRolesListTheMembersRolesAndTheOrganizationsRolesByName() throws Exception {
        // User 10 holds role 2 in Sales, so the page labels it Buyer - Sales. It lists 8001's
        // roles 1 and 2 by name and offers Sales as an organization; without any parameters it
        // fails with 500.
        MemberRoleAccessBean played = new MemberRoleAccessBean();
        played.setMemberId("10");
        played.setRoleId("2");
        played.setOrgEntityId("8002");
        HostData.add(played);
        String html = PageHost.get("UserRoles.jsp", "memberId", "10", "orgId", "8001");
        assertTrue(html.contains("var displayName = 'Buyer' + ' - ' + 'Sales';"), html);
        assertTrue(html.contains("RoleArray[0].name ='Buyer';"), html);
        assertTrue(html.contains("RoleArray[1].name ='Seller';"), html);
        assertTrue(html.contains("<OPTION  VALUE=\"8002\">Sales</OPTION>"), html);
        assertEquals(500, PageHost.status("UserRoles.jsp"));
    }
}
