// Stand-in for the collaboration tools' search of the users who may join a workspace: a page of registered users.
package com.ibm.commerce.tools.collaboration.workspaces.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.collaboration.beans.CollabWorkspaceInfo;
import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

/**
 * A criterion that is given (not empty) must equal the user's value; an account number selects the
 * users of the account's customer organization, and a workspace those of its account's (any user when it
 * has no account). An account or workspace that the host lacks selects none.
 */
public class CollaborationSpaceMemberSearchDataBean extends SmartDataBeanImpl {

    private String searchLogonId;
    private String searchFirstName;
    private String searchLastName;
    private String searchCollaborationId;
    private String searchAccountId;
    private String searchOrderByParam;
    private Integer searchStartIndex;
    private Integer searchListSize;
    private Vector usersInformation;

    public void setSearchLogonId(String searchLogonId) {
        this.searchLogonId = searchLogonId;
    }

    public void setSearchFirstName(String searchFirstName) {
        this.searchFirstName = searchFirstName;
    }

    public void setSearchLastName(String searchLastName) {
        this.searchLastName = searchLastName;
    }

    public void setSearchCollaborationId(String searchCollaborationId) {
        this.searchCollaborationId = searchCollaborationId;
    }

    public void setSearchAccountId(String searchAccountId) {
        this.searchAccountId = searchAccountId;
    }

    /** "LOGONID", "FIRSTNAME" or "LASTNAME". */
    public void setSearchOrderByParam(String searchOrderByParam) {
        this.searchOrderByParam = searchOrderByParam;
    }

    public void setSearchStartIndex(Integer searchStartIndex) {
        this.searchStartIndex = searchStartIndex;
    }

    public void setSearchListSize(Integer searchListSize) {
        this.searchListSize = searchListSize;
    }

    /** The users of the page: tables of "userId", "logonId", "logonIdUID", "NameFN" and "NameLN". */
    public Vector getUsersInformation() {
        return usersInformation;
    }

    public void populate() {
        List<String> organizations = new ArrayList<String>();
        if (given(searchAccountId)) {
            organizations.add(customerOf(searchAccountId.trim()));
        }
        if (given(searchCollaborationId)) {
            CollabWorkspaceInfo space = CollaborationSpaceListDataBean.getCollabSpace(searchCollaborationId.trim());
            if (space == null || space.getAccountId() != null) {
                organizations.add(space == null ? null : customerOf(space.getAccountId()));
            }
        }
        List<UserRegistrationDataBean> found = new ArrayList<UserRegistrationDataBean>();
        for (UserRegistrationDataBean user : HostData.all(UserRegistrationDataBean.class)) {
            if (matches(searchLogonId, user.getLogonId()) && matches(searchFirstName, user.getFirstName())
                    && matches(searchLastName, user.getLastName()) && (organizations.isEmpty()
                        || user.getOrganizationId() != null
                        && Collections.frequency(organizations, user.getOrganizationId()) == organizations.size())) {
                found.add(user);
            }
        }
        SortingAttribute.sort(found, "FIRSTNAME".equals(searchOrderByParam) ? "firstName"
                : "LASTNAME".equals(searchOrderByParam) ? "lastName" : "logonId");
        int from = searchStartIndex == null ? 0 : searchStartIndex.intValue();
        int to = searchListSize == null ? found.size() : Math.min(found.size(), from + searchListSize.intValue());
        usersInformation = new Vector<Hashtable<String, String>>();
        for (int i = from; i < to; i++) {
            UserRegistrationDataBean user = found.get(i);
            Hashtable<String, String> row = new Hashtable<String, String>();
            put(row, "userId", user.getUserId());
            put(row, "logonId", user.getLogonId());
            put(row, "logonIdUID", user.getLogonId());
            put(row, "NameFN", user.getFirstName());
            put(row, "NameLN", user.getLastName());
            usersInformation.add(row);
        }
    }

    /** The member id of the account's customer organization; null when the host has no such account. */
    private static String customerOf(Object accountId) {
        List<AccountDataBean> accounts = HostData.select(AccountDataBean.class, "accountId", accountId);
        return accounts.isEmpty() ? null : accounts.get(0).getCustomerId();
    }

    private static void put(Hashtable<String, String> row, String name, String value) {
        row.put(name, value == null ? "" : value);
    }

    private static boolean given(String criterion) {
        return criterion != null && !criterion.trim().isEmpty();
    }

    private static boolean matches(String criterion, String value) {
        return !given(criterion) || criterion.trim().equals(value);
    }
}
