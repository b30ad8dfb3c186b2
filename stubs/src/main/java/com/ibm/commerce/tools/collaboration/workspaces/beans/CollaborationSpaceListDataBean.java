// Stand-in for the collaboration tools' list of workspaces, as the collaboration server holds them (host records).
package com.ibm.commerce.tools.collaboration.workspaces.beans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.collaboration.beans.CollabWorkspaceInfo;
import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.user.objects.RoleAccessBean;

import stubs.HostData;

public class CollaborationSpaceListDataBean extends SmartDataBeanImpl {

    private String orderBy;
    private String[] templates;
    private CollabWorkspaceInfo[] collaborationSpaceList;

    public CollaborationSpaceListDataBean() {
    }

    /** A list sorted by "name", "description" or "createdate". */
    public CollaborationSpaceListDataBean(String orderBy) {
        this.orderBy = orderBy;
    }

    /** The names of the templates workspaces are made from (a record of this bean holds them). */
    public String[] getTemplatesOffered() {
        return templates;
    }

    public void setTemplatesOffered(String[] templates) {
        this.templates = templates;
    }

    public CollabWorkspaceInfo[] getCollaborationSpaceList() {
        return collaborationSpaceList;
    }

    public void populate() {
        List<CollabWorkspaceInfo> spaces = new ArrayList<CollabWorkspaceInfo>(HostData.all(CollabWorkspaceInfo.class));
        String property = "createdate".equals(orderBy) ? "creationTimestamp" : orderBy;
        if ("name".equals(property) || "description".equals(property) || "creationTimestamp".equals(property)) {
            SortingAttribute.sort(spaces, property);
        }
        collaborationSpaceList = spaces.toArray(new CollabWorkspaceInfo[spaces.size()]);
    }

    /** The workspace of an id; null when there is none. */
    public static CollabWorkspaceInfo getCollabSpace(String id) {
        List<CollabWorkspaceInfo> found = HostData.select(CollabWorkspaceInfo.class, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The templates offered; none when no list record names them. */
    public static String[] getTemplates() {
        for (CollaborationSpaceListDataBean record : HostData.all(CollaborationSpaceListDataBean.class)) {
            if (record.getTemplatesOffered() != null) {
                return record.getTemplatesOffered();
            }
        }
        return new String[0];
    }

    /** Whether one of the roles is the account manager's or the account representative's. */
    public static boolean isAccountMgrOrRep(Integer[] roles) {
        return hasRole(roles, "Account Manager") || hasRole(roles, "Account Representative");
    }

    /** "true" when one of the roles is the site administrator's. */
    public String isSiteAdmin(Integer[] roles) {
        return String.valueOf(hasRole(roles, "Site Administrator"));
    }

    /** "true" when the user of the distinguished name manages the workspace. */
    public String isManager(String userDN, String collabId) {
        CollabWorkspaceInfo space = getCollabSpace(collabId);
        return String.valueOf(space != null && space.getManagerDNs() != null
                && Arrays.asList(space.getManagerDNs()).contains(userDN));
    }

    /** The uid of a distinguished name ("uid=jdoe,o=shop" gives "jdoe"); the name itself when it has none. */
    public String getUid(String dn) {
        if (dn == null) {
            return "";
        }
        for (String part : dn.split(",")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("uid")) {
                return pair[1].trim();
            }
        }
        return dn;
    }

    private static boolean hasRole(Integer[] roles, String name) {
        for (RoleAccessBean role : HostData.select(RoleAccessBean.class, "name", name)) {
            if (roles != null && Arrays.asList(roles).contains(Integer.valueOf(role.getRoleId()))) {
                return true;
            }
        }
        return false;
    }
}
