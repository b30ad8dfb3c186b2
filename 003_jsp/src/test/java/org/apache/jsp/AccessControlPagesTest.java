/*
 * Checks the access control policy editor pages and the account and password policy dialogs by
 * rendering them over stored data beans. Each test registers beans with HostData and renders a
 * page through PageHost from name and value pairs. It then inspects the returned HTML for which
 * records appear, their order, escaping and the LASTPAGE and SIZE paging attributes, or it reads
 * only the status code. HostData is reached statically and is emptied after every test, so each
 * test sees only the beans it adds. The builders give every record language -1, which is what the
 * pages show when the request carries no langId.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ActionLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.MemberGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.PolicyLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.RelationLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResGrpDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResGrpDescDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceGroupLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightDataBean;
import com.ibm.commerce.user.beans.PolicyAccountDataBean;
import com.ibm.commerce.user.beans.PolicyAccountLockoutDataBean;
import com.ibm.commerce.user.beans.PolicyPasswordDataBean;

import stubs.HostData;

/** The access control policy editor's pages and the account and password policy dialogs. */
class AccessControlPagesTest {

    /**
     * Runs after every test, so beans added by one test cannot change the lists another test
     * renders.
     */
    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * name is the base name that sorting uses and display is the shown name. Tests make the two
     * differ, so the expected order reveals which one the page sorted by.
     */
    private static ActionGroupLightDataBean actionGroup(int id, String name, String display, int resourceGroupId) {
        ActionGroupLightDataBean bean = new ActionGroupLightDataBean();
        bean.setActionGroupId(id);
        bean.setActionGroupBaseName(name);
        bean.setActionGroupName(display);
        bean.setActionGroupDescription("about " + name);
        bean.setResourceGroupId(resourceGroupId);
        bean.setLanguageId(-1);
        return bean;
    }

    private static ResourceGroupLightDataBean resourceGroup(int id, String name, String display, Integer actionGroupId) {
        ResourceGroupLightDataBean bean = new ResourceGroupLightDataBean();
        bean.setResourceGroupId(id);
        bean.setResourceGroupBaseName(name);
        bean.setResourceGroupName(display);
        bean.setResourceGroupDescription("about " + name);
        bean.setActionGroupId(actionGroupId);
        bean.setLanguageId(-1);
        return bean;
    }

    /**
     * The short resource name is the text after the last dot, so "com.shop.Cart" gives "Cart". A
     * name without a dot has lastIndexOf -1 and is kept whole.
     */
    private static ResourceLightDataBean resource(int id, String className, int resourceGroupId) {
        ResourceLightDataBean bean = new ResourceLightDataBean();
        bean.setResCgryId(id);
        bean.setClassName(className);
        bean.setResourceName(className.substring(className.lastIndexOf('.') + 1));
        bean.setResourceGroupId(resourceGroupId);
        bean.setLanguageId(-1);
        return bean;
    }

    /**
     * The first four slots hold startindex 0 and listsize 10, and the caller's pairs are copied
     * after them. For example, list("X", "policyId", "7") requests X with startindex 0, listsize
     * 10 and policyId 7. Callers must pass an even number of strings.
     */
    private static String list(String page, String... parameters) throws Exception {
        String[] all = new String[parameters.length + 4];
        all[0] = "startindex";
        all[1] = "0";
        all[2] = "listsize";
        all[3] = "10";
        System.arraycopy(parameters, 0, all, 4, parameters.length);
        return PageHost.get(page, all);
    }

    @Test
    void actionGroupsOfAResourceGroupAreSortedAndPaged() throws Exception {
        // Three groups belong to resource group 5 and one to group 6. GROUPNAME orders by base
        // name (Alpha, Mid, Zeta), whereas the display names would give First, Last, Middle. With
        // listsize 2 only Alpha and Mid fit, and three records at two a page make LASTPAGE 1.
        HostData.add(actionGroup(3, "Zeta", "Last", 5), actionGroup(1, "Alpha", "First <b>", 5), actionGroup(2, "Mid", "Middle", 5),
                actionGroup(4, "Other", "Other", 6));
        String html = PageHost.get("ActionGroupsForResourceGroup_view.jsp", "resourceGroupId", "5", "orderby", "GROUPNAME",
                "startindex", "0", "listsize", "2");
        assertInOrder(html, ">Alpha<", ">First &lt;b&gt;<", ">Mid<");
        assertFalse(html.contains("Zeta") || html.contains("Other"), html);
        assertTrue(html.contains("LASTPAGE=\"1\" SIZE=\"3\""), html);
        assertTrue(html.contains("CLASS=\"list_header_sorted\"><A HREF=\"javascript:top.sortby('GROUPNAME')\""), html);
    }

    @Test
    void actionsOfAPolicySortByDisplayName() throws Exception {
        // Both actions belong to policy 7. DISPLAYNAME puts "A write" (id 11) before "b read" (id
        // 10), the reverse of the order they are added in. The expected "return 2;" matches the
        // two actions.
        ActionLightDataBean read = new ActionLightDataBean();
        read.setActionId(10);
        read.setActionBaseName("Display");
        read.setActionName("b read");
        read.setPolicyId(7);
        read.setLanguageId(-1);
        ActionLightDataBean write = new ActionLightDataBean();
        write.setActionId(11);
        write.setActionBaseName("Change");
        write.setActionName("A write");
        write.setPolicyId(7);
        write.setLanguageId(-1);
        HostData.add(read, write);
        String html = list("ActionsForPolicy_view.jsp", "policyId", "7", "orderby", "DISPLAYNAME");
        assertInOrder(html, "NAME=\"11\"", ">A write<", "NAME=\"10\"", ">b read<");
        assertTrue(html.contains("return 2;"), html);
    }

    @Test
    void memberGroupsOfAResourceSortByDescription() throws Exception {
        // Group i gets the description letter 'd' - i, so groups 1, 2 and 3 get c, b and a. Group
        // 3 is attached to resource 9 and must not appear. Sorting by DESCRIPTION therefore lists
        // Group 2 before Group 1, the reverse of name order. The quote in ownerId must be
        // backslash-escaped inside the script string.
        for (int i = 1; i <= 3; i++) {
            MemberGroupLightDataBean group = new MemberGroupLightDataBean();
            group.setMemberGroupId(100L + i);
            group.setMemberGroupName("Group " + i);
            group.setMemberGroupDescription("desc " + (char) ('d' - i));
            group.setResourceId(i == 3 ? 9 : 8);
            group.setLanguageId(-1);
            HostData.add(group);
        }
        String html = list("MemberGroupsForResource_view.jsp", "resourceId", "8", "orderby", "DESCRIPTION", "ownerId", "o\"1");
        assertInOrder(html, ">Group 2<", ">desc b<", ">Group 1<", ">desc c<");
        assertFalse(html.contains("Group 3"), html);
        assertTrue(html.contains("return \"o\\\"1\";"), html);
    }

    @Test
    void resourceGroupsOfAnActionGroupFallBackToSortingByName() throws Exception {
        // SOMETHING is not a known column, so the page falls back to base names: Carts comes
        // before Orders, although the display names would give the opposite. No header is drawn as
        // sorted, and Users belongs to action group 5.
        HostData.add(resourceGroup(2, "Orders", "B orders", 4), resourceGroup(1, "Carts", "C carts", 4), resourceGroup(3, "Users", "A", 5));
        String html = list("ResourceGroupsForActionGroup_view.jsp", "actionGroupId", "4", "orderby", "SOMETHING");
        assertInOrder(html, ">Carts<", ">Orders<");
        assertFalse(html.contains(">Users<"), html);
        assertFalse(html.contains("list_header_sorted"), html);
    }

    @Test
    void resourcesOfAResourceGroupListWithoutAnOrder() throws Exception {
        // Without orderby the resources keep the order they were added in: Order, Cart, User.
        // startindex 1 is a record offset that skips Order. The three records of group 6 fit one
        // page of three, so LASTPAGE is 0.
        HostData.add(resource(31, "com.shop.Order", 6), resource(32, "com.shop.Cart", 6), resource(33, "com.shop.User", 6),
                resource(34, "com.shop.Tax", 7));
        String html = PageHost.get("ResourcesForResourceGroup_view.jsp", "resourceGroupId", "6", "startindex", "1", "listsize", "3");
        assertInOrder(html, ">com.shop.Cart<", ">Cart<", ">com.shop.User<");
        assertFalse(html.contains("com.shop.Order") || html.contains("com.shop.Tax"), html);
        assertTrue(html.contains("LASTPAGE=\"0\" SIZE=\"3\""), html);
    }

    @Test
    void listsShowTheRecordsInTheRequestsLanguage() throws Exception {
        // Both records describe resource group 2, one in language -1 and one in -2. With langId -2
        // only the -2 display name may appear.
        ResourceGroupLightDataBean french = resourceGroup(2, "Orders", "Commandes", 4);
        french.setLanguageId(-2);
        HostData.add(resourceGroup(2, "Orders", "Buyer orders", 4), french);
        String html = list("ResourceGroupsForActionGroup_view.jsp", "actionGroupId", "4", "langId", "-2");
        assertTrue(html.contains(">Commandes<") && !html.contains("Buyer orders"), html);
    }

    @Test
    void policyChangeSelectsThePolicysStoredChoices() throws Exception {
        // Policy 40 stores resource group 2 and action group 21, while the request passes
        // resourceGroupId 1. The expected selection sits on 2 and 21, so the stored choices win.
        // Group 3 has no action group pointing at it and is expected absent, as is action group 22
        // of resource group 1.
        PolicyLightDataBean policy = new PolicyLightDataBean();
        policy.setPolicyId(40);
        policy.setLanguageId(-1);
        policy.setResourceGroupId(2);
        policy.setActionGroupId(21);
        policy.setUserGroupId(500L);
        policy.setPolicyDefaultName("OrdersPolicy");
        policy.setPolicyName("Orders \"policy\"");
        policy.setUserGroupName("Buyers");
        policy.setPolicyType("1 ");
        HostData.add(policy, resourceGroup(1, "Carts", "Carts", null), resourceGroup(2, "Orders", "Orders", null),
                resourceGroup(3, "Unused", "Unused", null), actionGroup(21, "OrderView", "View", 2), actionGroup(20, "OrderAll", "All", 2),
                actionGroup(22, "CartView", "Cart", 1));
        // The policy names no relation, so the expected output selects an empty option above this
        // relation of resource group 2.
        RelationLightDataBean creator = new RelationLightDataBean();
        creator.setRelationId(8);
        creator.setRelationDefaultName("creator");
        creator.setResourceGroupId(2);
        HostData.add(creator);
        String html = PageHost.get("policy_change.jsp", "policyId", "40", "resourceGroupId", "1");
        // The carriage returns and line feeds in these expected strings copy the page's own layout
        // between attributes, so reformatting the page breaks the assertions.
        assertInOrder(html, "<OPTION value=\"1\"", "<OPTION value=\"2\"\r\n\r\n           SELECTED", "> Orders</OPTION>");
        assertFalse(html.contains("Unused"), html);
        assertInOrder(html, "value=\"20\"", "value=\"21\"\r\n\r\n         selected");
        assertFalse(html.contains("CartView"), html);
        assertInOrder(html, "<OPTION  value=\"\"\r\n \r\n        selected", "<OPTION value=\"8\"\r\n\r\n        > creator");
        // policyType "1 " is expected trimmed, and the quotes in the display name are expected as
        // &quot;.
        assertInOrder(html, "NAME=\"userGroupId\" value=\"500\"", "NAME=\"resourceGroupId\" value=\"2\"", "NAME=\"policyType\" VALUE=\"1\"",
                "NAME=\"origPolicyDisplayName\" VALUE=\"Orders &quot;policy&quot;\"");
    }

    @Test
    void resourceGroupDetailsSplitsResourcesInAndOutOfTheGroup() throws Exception {
        // Resource 2 is in both groups 6 and 7. The available list gets group 7's resources minus
        // those already selected for group 6, so Tax appears there and Order does not.
        HostData.add(resource(2, "com.shop.Order", 6), resource(1, "com.shop.Cart", 6), resource(2, "com.shop.Order", 7),
                resource(3, "com.shop.Tax", 7));
        String html = PageHost.get("resourcegroup_details_n.jsp", "resGrpId", "6", "resGrpName", "a<b");
        // This cut needs resourceSelected to come before resourceAvailable in the page; otherwise
        // substring throws.
        String selected = html.substring(html.indexOf("NAME=\"resourceSelected\""), html.indexOf("NAME=\"resourceAvailable\""));
        assertInOrder(selected, "value=\"1\">com.shop.Cart<", "value=\"2\">com.shop.Order<");
        assertTrue(html.substring(html.indexOf("NAME=\"resourceAvailable\"")).contains("<OPTION value=\"3\">com.shop.Tax</OPTION>"), html);
        assertFalse(html.substring(html.indexOf("NAME=\"resourceAvailable\"")).contains("com.shop.Order"), html);
        assertTrue(html.contains("NAME=\"resourcegroupName\" VALUE=\"a&lt;b\""), html);
    }

    @Test
    void resourceGroupGeneralFillsTheStoredGroupOrNothingForANewOne() throws Exception {
        // The stored name " Orders " is expected trimmed, and the apostrophe escaped for a
        // single-quoted script string. implicit true is expected to render as resourcegroupType 1.
        ResGrpDataBean group = new ResGrpDataBean();
        group.setResGrpId(6);
        group.setResGrpName(" Orders ");
        group.setImplicit(true);
        ResGrpDescDataBean description = new ResGrpDescDataBean();
        description.setResGrpId(6);
        description.setLanguageId(-1);
        description.setDisplayName("Buyer's orders");
        HostData.add(group, description);
        String html = PageHost.get("resourcegroup_general_n.jsp", "resGrpId", "6");
        assertTrue(html.contains("resGrpName = 'Orders'"), html);
        assertTrue(html.contains("displayName = 'Buyer\\'s orders'"), html);
        assertTrue(html.contains("NAME=\"resourcegroupType\" VALUE=\"1\""), html);
        // Without resGrpId the page renders an empty name and type 0 instead of failing.
        String fresh = PageHost.get("resourcegroup_general_n.jsp");
        assertTrue(fresh.contains("resGrpName = ''") && fresh.contains("NAME=\"resourcegroupType\" VALUE=\"0\""), fresh);
    }

    @Test
    void resourceGroupTypeCarriesTheWizardValuesEscaped() throws Exception {
        // Request values are echoed HTML-escaped into hidden fields. cmd is not sent, so its field
        // holds the text null.
        String html = PageHost.get("resourcegroup_type.jsp", "resourcegroupName", "x\"><script>", "viewname", "List");
        assertTrue(html.contains("NAME=\"resourcegroupName\" VALUE=\"x&quot;&gt;&lt;script&gt;\""), html);
        assertTrue(html.contains("NAME=\"viewtaskname\" VALUE=\"List\""), html);
        assertTrue(html.contains("NAME=\"cmd\" VALUE=\"null\""), html);
    }

    @Test
    void resourceGroupListShowsEachGroupOnceAndTheDeleteRefusal() throws Exception {
        // Orders is stored once per action group but must be listed once, so SIZE counts two
        // groups. resultmsg resourceGroupDeleteNotAllowed builds the alert from the five names and
        // the count 7.
        HostData.add(resourceGroup(2, "Orders", "B", 4), resourceGroup(2, "Orders", "B", 5), resourceGroup(1, "Carts", "A", null));
        String html = PageHost.get("resourcegroups_sclist.jsp", "startindex", "0", "listsize", "2", "orderby", "DISPLAYNAME",
                "resultmsg", "resourceGroupDeleteNotAllowed", "resGrpsNotDeleted", "G1,G2,G3,G4,G5", "countNotDeleted", "7");
        assertInOrder(html, ">Carts<", ">Orders<");
        // indexOf equal to lastIndexOf means the name occurs exactly once.
        assertEquals(html.indexOf(">Orders<"), html.lastIndexOf(">Orders<"), html);
        assertTrue(html.contains("LASTPAGE=\"0\" SIZE=\"2\""), html);
        assertTrue(html.contains("alertDialog('G1,G2,G3,G4,G5 (the first five shown) and 7 resource groups were not deleted."
                + " cannot be deleted because policies use them.');"), html);
    }

    @Test
    void accountPolicyDialogShowsThePolicyAndTheChoices() throws Exception {
        // Account policy 3 refers to lockout 12 and password 22. The dialog script is expected to
        // preselect both ids, and to escape the apostrophe and the angle brackets.
        PolicyAccountDataBean account = new PolicyAccountDataBean();
        account.setPolicyAccountId("3");
        account.setDescription("Staff's accounts");
        account.setPolicyAccountLockoutId("12");
        account.setPolicyPasswordId("22");
        PolicyAccountLockoutDataBean lockout = new PolicyAccountLockoutDataBean();
        lockout.setPolicyAccountLockoutId("12");
        lockout.setDescription("Strict <lock>");
        HostData.add(account, lockout, password("21", "Weak", "0"), password("22", "Strong", "1"));
        String html = PageHost.get("AccPolDialog.jsp", "accId", "3");
        assertTrue(html.contains("document.wizard1.name.value = \"Staff\\'s accounts\";"), html);
        assertTrue(html.contains("SelectPwdPol[i].value == \"22\""), html);
        assertTrue(html.contains("SelectAccLckPol[j].value == \"12\""), html);
        assertInOrder(html, "<OPTION  VALUE=\"21\">Weak</OPTION>", "<OPTION  VALUE=\"22\">Strong</OPTION>",
                "<OPTION  VALUE=\"12\">Strict &lt;lock&gt;</OPTION>");
        assertTrue(html.contains("nameArray[0].name ='Staff\\'s accounts';"), html);
    }

    /**
     * Every field has a fixed value the dialog test can match; only id, description and the reuse
     * flag vary.
     */
    private static PolicyPasswordDataBean password(String id, String description, String reuse) {
        PolicyPasswordDataBean bean = new PolicyPasswordDataBean();
        bean.setPolicyPasswordId(id);
        bean.setDescription(description);
        bean.setMatchUserId("1");
        bean.setMaxConsecutiveType("2");
        bean.setMaxInstances("5");
        bean.setMaxLifetime("30");
        bean.setMinAlphabetic("3");
        bean.setMinNumeric("4");
        bean.setMinPasswordLength("12");
        bean.setReusePassword(reuse);
        return bean;
    }

    @Test
    void passwordPolicyDialogFillsTheStoredPolicyOrTheDefaults() throws Exception {
        // The stored "1" for reuse and user id matching lines up with the expected selection of
        // index 1 in both lists. nameArray[0] is Weak, the first stored policy, not the one being
        // edited.
        HostData.add(password("21", "Weak", "0"), password("22", "Strong", "1"));
        String html = PageHost.get("PassPolDialog.jsp", "passId", "22");
        assertInOrder(html, "name.value = \"Strong\"", "maxConsChar.value = \"2\"", "maxInstChar.value = \"5\"",
                "minLengthPass.value = \"12\"", "minNumNum.value = \"4\"", "minNumAlpha.value = \"3\"", "maxLifePass.value = \"30\"",
                "reuse[1].selected", "matchPwdPol[1].selected");
        assertTrue(html.contains("nameArray[0].name ='Weak';"), html);
        // Without passId the dialog falls back to minimum length 8 and lifetime 90, and the id
        // renders as the text null.
        String fresh = PageHost.get("PassPolDialog.jsp");
        assertInOrder(fresh, "name.value = \"\"", "minLengthPass.value = \"8\"", "maxLifePass.value = \"90\"", "var id = \"null\"");
    }

    @Test
    void aMissingIdOrAnUnknownPolicyGivesTheErrorPage() throws Exception {
        // These calls leave out resourceGroupId or name policy 99 and resource group 99, none of
        // which is stored. Each call is expected to end with status 500.
        assertEquals(500, PageHost.status("ActionGroupsForResourceGroup_view.jsp", "startindex", "0", "listsize", "10"));
        assertEquals(500, PageHost.status("policy_change.jsp", "policyId", "99"));
        assertEquals(500, PageHost.status("resourcegroup_general_n.jsp", "resGrpId", "99"));
    }

    @Test
    void anExactMultipleOfTheListSizeHasNoEmptyLastPage() throws Exception {
        // Four records at two a page make pages 0 and 1, so LASTPAGE must be 1, not 2. startindex
        // 2 skips A and B.
        HostData.add(resource(1, "a.A", 6), resource(2, "a.B", 6), resource(3, "a.C", 6), resource(4, "a.D", 6));
        String html = PageHost.get("ResourcesForResourceGroup_view.jsp", "resourceGroupId", "6", "startindex", "2", "listsize", "2",
                "orderby", "RESCLASSNAME");
        assertTrue(html.contains("LASTPAGE=\"1\" SIZE=\"4\""), html);
        assertInOrder(html, ">a.C<", ">a.D<");
        assertFalse(html.contains(">a.B<"), html);
    }
}
