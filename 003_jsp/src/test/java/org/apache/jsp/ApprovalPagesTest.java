/*
 * Checks the approval list, the approver and submitter search dialogs, and the message archive and
 * store filters by rendering them over beans registered with HostData. flowTypes registers three
 * flow types with matching task descriptions, and the builders create requests and the members
 * named in them. Tests inspect which requests show and how rows are joined, sorted and paged. They
 * also check which choices the dialogs offer. The shared store is emptied after every test.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.approval.beans.ApprovalMemberLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalStatusLightDataBean;
import com.ibm.commerce.approval.beans.ApprovalTaskLightDataBean;
import com.ibm.commerce.messaging.databeans.TransportDataBean;
import com.ibm.commerce.ubf.objects.FlowTypeAccessBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

/** The approval list, the approver and submitter search dialogs and the message filters. */
class ApprovalPagesTest {

    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * The entity id is ten times the request id, so request 103 points at entity 1030. Submit and
     * approve times fall at ten and twelve o'clock on the given day, and the comment holds angle
     * brackets to check escaping.
     */
    private static ApprovalStatusLightDataBean approval(long id, int status, long flowType, long submitter, String submitterName,
            long approver, String approverName, String submitted) {
        ApprovalStatusLightDataBean bean = new ApprovalStatusLightDataBean();
        bean.setId(id);
        bean.setStatus(status);
        bean.setFlowTypeId(flowType);
        bean.setFlowTypeDesc("Task " + flowType);
        bean.setEntityId(id * 10);
        bean.setSubmitterId(submitter);
        bean.setSubmitterName(submitterName);
        bean.setApproverId(approver);
        bean.setApproverName(approverName);
        bean.setSubmitTime(Timestamp.valueOf(submitted + " 10:00:00"));
        bean.setApproveTime(Timestamp.valueOf(submitted + " 12:00:00"));
        bean.setComment("ok <" + id + ">");
        return bean;
    }

    /**
     * Registers flow types 1 to 3, where 2 and 3 are the reseller user and organization
     * registrations. Each gets a task description padded with spaces and holding angle brackets,
     * which the dialogs are expected to trim and escape.
     */
    private static void flowTypes() {
        String[] identifiers = { "OrderProcess", "ResellerUserRegistrationAdd", "ResellerOrgEntityRegistrationAdd" };
        for (int i = 0; i < identifiers.length; i++) {
            FlowTypeAccessBean flowType = new FlowTypeAccessBean();
            flowType.setId(i + 1L);
            flowType.setIdentifier(identifiers[i]);
            ApprovalTaskLightDataBean task = new ApprovalTaskLightDataBean();
            task.setFlowTypeId(i + 1L);
            task.setFlowTypeDesc(" Task <" + (i + 1) + "> ");
            HostData.add(flowType, task);
        }
    }

    private static ApprovalMemberLightDataBean member(long id, String name) {
        ApprovalMemberLightDataBean bean = new ApprovalMemberLightDataBean();
        bean.setMemberId(id);
        bean.setName(name);
        return bean;
    }

    @Test
    void approvalListHidesResellerUserRegistrationsAndJoinsThemToTheirOrganization() throws Exception {
        flowTypes();
        // Request 103 registers organization 1030. Request 102 registers user 55, whose
        // registration names organization 1030, so 102 is expected joined to 103 as the row
        // "103,102" and never shown alone. SIZE counts two rows, and the distinct approvers are Me
        // and Ann.
        ApprovalStatusLightDataBean organization = approval(103, 0, 3, 7, "Sam", 2, "Ann", "2026-11-03");
        ApprovalStatusLightDataBean user = approval(102, 0, 2, 7, "Sam", 2, "Ann", "2026-11-02");
        user.setEntityId(55L);
        OrgEntityDataBean org = new OrgEntityDataBean();
        org.setOrgEntityId("1030");
        UserRegistrationDataBean registration = new UserRegistrationDataBean();
        registration.setUserId("55");
        registration.setOrganizationId("1030");
        HostData.add(approval(101, 0, 1, 8, "Bob <b>", 1, "Me", "2026-11-01"), organization, user, org, registration);
        String html = PageHost.get("approval_list.jsp", "startindex", "0", "listsize", "10", "orderby", "APRVSTATUS_ID", "userId", "1");
        assertInOrder(html, "NAME=\"101\"", ">Bob &lt;b&gt;<", ">Me<", "NAME=\"103,102\"", "processDetails(&#39;103,102&#39;)", ">Ann<");
        assertFalse(html.contains("NAME=\"102\""), html);
        assertTrue(html.contains("LASTPAGE=\"0\" SIZE=\"2\""), html);
        assertTrue(html.contains("return 3;") && html.contains("numberOfDistinctApprovers.value = \"2\""), html);
    }

    @Test
    void approvalListSearchesApprovedRequestsFromADateSortedByApprover() throws Exception {
        flowTypes();
        // Only status 1 requests submitted on or after the searched day qualify: 203 is earlier
        // and 204 has status 0. LOGONID2 sorts by approver name, so Ann's 202 precedes Zoe's 201.
        HostData.add(approval(201, 1, 1, 7, "Sam", 3, "Zoe", "2026-11-05"), approval(202, 1, 1, 7, "Sam", 2, "Ann", "2026-11-04"),
                approval(203, 1, 1, 7, "Sam", 2, "Ann", "2026-10-30"), approval(204, 0, 1, 7, "Sam", 2, "Ann", "2026-11-06"));
        String html = PageHost.get("approval_list.jsp", "startindex", "0", "listsize", "10", "orderby", "LOGONID2", "searchStatus", "1",
                "dateSelect", ">=", "searchYear", "2026", "searchMonth", "11", "searchDay", "01", "fromFind", "1");
        assertInOrder(html, "NAME=\"202\"", ">Ann<", "November 4, 2026", ">ok &lt;202&gt;<", "NAME=\"201\"", ">Zoe<");
        assertFalse(html.contains("NAME=\"203\"") || html.contains("NAME=\"204\""), html);
        assertTrue(html.contains("CLASS=\"list_header_sorted\"><A HREF=\"javascript:top.sortby('LOGONID2')\""), html);
        assertTrue(html.contains("parent.hideButton('approveButton');"), html);
    }

    @Test
    void approvalListPagesOverTheListedRequests() throws Exception {
        flowTypes();
        // Request 302 is a reseller user registration and is expected hidden, leaving 301, 303 and
        // 304. startindex 1 skips 301, and three rows at two a page make LASTPAGE 1.
        HostData.add(approval(301, 0, 1, 7, "Sam", 1, "Me", "2026-11-01"), approval(302, 0, 2, 7, "Sam", 1, "Me", "2026-11-02"),
                approval(303, 0, 1, 7, "Sam", 1, "Me", "2026-11-03"), approval(304, 0, 1, 7, "Sam", 1, "Me", "2026-11-04"));
        String html = PageHost.get("approval_list.jsp", "startindex", "1", "listsize", "2", "userId", "1");
        assertInOrder(html, "NAME=\"303\"", "NAME=\"304\"");
        assertFalse(html.contains("NAME=\"301\"") || html.contains(">Me<"), html);
        assertTrue(html.contains("LASTPAGE=\"1\" SIZE=\"3\""), html);
        assertTrue(html.contains("parent.setoption(0);"), html);
    }

    @Test
    void approvalListWithoutMatchesSaysWhetherASearchWasMade() throws Exception {
        // The empty list is worded differently once any search parameter, here searchFlowType, is
        // present.
        String plain = PageHost.get("approval_list.jsp", "startindex", "0", "listsize", "10");
        String searched = PageHost.get("approval_list.jsp", "startindex", "0", "listsize", "10", "searchFlowType", "9");
        assertTrue(plain.contains("There are no approvals waiting.") && !plain.contains("No approvals match"), plain);
        assertTrue(searched.contains("No approvals match the search."), searched);
    }

    @Test
    void approvalListFindsARequestByItsIdWithoutAStatus() throws Exception {
        // searchId matches request 501 although it has status 1 and no searchStatus is given. An
        // id never stored gives the no-match text.
        flowTypes();
        HostData.add(approval(501, 1, 1, 7, "Sam", 1, "Me", "2026-11-01"));
        String found = PageHost.get("approval_list.jsp", "startindex", "0", "listsize", "10", "searchId", "501", "fromFind", "1");
        assertTrue(found.contains("NAME=\"501\""), found);
        String none = PageHost.get("approval_list.jsp", "startindex", "0", "listsize", "10", "searchId", "999", "fromFind", "1");
        assertTrue(none.contains("No approvals match the search."), none);
    }

    @Test
    void approverSearchOffersTasksSubmittersAndOtherApprovers() throws Exception {
        // Ann approves 401, so approvers other than user 1 exist and dispApprover is Y. Choices
        // come from the stored requests, so member 9, named in none, is not offered.
        flowTypes();
        HostData.add(approval(401, 0, 1, 7, "Sam", 2, "Ann", "2026-11-01"), approval(402, 0, 1, 8, "Bob", 1, "Me", "2026-11-01"),
                member(7, "Sam "), member(8, "Bob & co"), member(2, "Ann"), member(1, "Me"), member(9, "Nobody"));
        String html = PageHost.get("approval_approver_search_dialog.jsp", "userId", "1");
        assertInOrder(html, "NAME=\"dispApprover\" VALUE=\"Y\"", "<OPTION VALUE=\"1\">Task &lt;1&gt;", "<OPTION VALUE=\"3\">Task &lt;3&gt;",
                "NAME=\"submitterId\"", "<OPTION VALUE=\"7\">Sam", "<OPTION VALUE=\"8\">Bob &amp; co", "NAME=\"approverId\"",
                "<OPTION VALUE=\"2\">Ann", "<OPTION VALUE=\"1\">Me");
        assertFalse(html.contains("Nobody"), html);
    }

    @Test
    void approverSearchHidesTheApproverChoiceWhenTheUserIsTheOnlyApprover() throws Exception {
        // User 1 is the only approver of any stored request, so the approver choice is hidden.
        HostData.add(approval(411, 0, 1, 7, "Sam", 1, "Me", "2026-11-01"), member(7, "Sam"), member(1, "Me"));
        String html = PageHost.get("approval_approver_search_dialog.jsp", "userId", "1");
        assertTrue(html.contains("NAME=\"dispApprover\" VALUE=\"N\""), html);
        assertFalse(html.contains("NAME=\"approverId\""), html);
    }

    @Test
    void submissionSearchOffersTheApproversOfTheUsersOwnRequests() throws Exception {
        flowTypes();
        // User 5 submitted only 501, approved by Ann, who is offered with her trailing space
        // trimmed. Zoe approves another user's request and is not offered.
        HostData.add(approval(501, 0, 1, 5, "Me", 2, "Ann", "2026-11-01"), approval(502, 0, 1, 8, "Bob", 3, "Zoe", "2026-11-01"),
                member(2, "Ann "), member(3, "Zoe"));
        String html = PageHost.get("approval_submission_search_dialog.jsp", "userId", "5");
        assertInOrder(html, "<OPTION VALUE=\"2\">Task &lt;2&gt;", "NAME=\"approverId\"", "<OPTION VALUE=\"2\">Ann\r\n");
        assertFalse(html.contains("Zoe"), html);
    }

    @Test
    void messageFiltersListTheTransportsWithTheFirstSelected() throws Exception {
        // Transport 1 is expected selected in the archive filter with its name HTML-escaped. The
        // store filter names its own table and adds a deliveryStatus field.
        for (int i = 1; i <= 2; i++) {
            TransportDataBean transport = new TransportDataBean();
            transport.setTransportId(i);
            transport.setTransportName(i == 1 ? "File <out>" : "Mail");
            HostData.add(transport);
        }
        String archive = PageHost.get("MsgArchiveDisplayFilter.jsp");
        assertInOrder(archive, "NAME=\"tableName\" VALUE=\"MSGARCHIVE\"", "<OPTION VALUE=\"1\" \r\n     SELECTED", ">File &lt;out&gt;",
                "<OPTION VALUE=\"2\" \r\n     \r\n     >Mail");
        String store = PageHost.get("MsgStoreDisplayFilter.jsp");
        assertInOrder(store, "NAME=\"tableName\" VALUE=\"MSGSTORE\"", ">Mail", "NAME=\"deliveryStatus\"");
    }

    @Test
    void anUnknownTaskOrAMissingListSizeGivesTheErrorPage() throws Exception {
        // Flow type 42 was never registered, so listing its request fails with status 500. After
        // the store is emptied, leaving out listsize fails the same way.
        HostData.add(approval(601, 0, 42, 7, "Sam", 1, "Me", "2026-11-01"));
        assertEquals(500, PageHost.status("approval_list.jsp", "startindex", "0", "listsize", "10"));
        HostData.clear();
        assertEquals(500, PageHost.status("approval_list.jsp", "startindex", "0"));
    }
}
