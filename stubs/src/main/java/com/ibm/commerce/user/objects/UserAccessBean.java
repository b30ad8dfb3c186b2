// Stand-in for the commerce server's access bean of a user (the users' host records).
package com.ibm.commerce.user.objects;

import java.util.ArrayList;
import java.util.List;

import stubs.HostData;

public class UserAccessBean {

    private String userId;
    private String registerType;
    private boolean siteAdministrator;
    private String distinguishedName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    /** Whether the user administers the whole site. */
    public boolean isSiteAdministrator() {
        return siteAdministrator;
    }

    public void setSiteAdministrator(boolean siteAdministrator) {
        this.siteAdministrator = siteAdministrator;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    /** The ids of the roles the user plays, from the member role records. */
    public Integer[] getRoles() {
        List<Integer> roles = new ArrayList<Integer>();
        for (MemberRoleAccessBean role : HostData.select(MemberRoleAccessBean.class, "memberId", userId)) {
            if (!roles.contains(Integer.valueOf(role.getRoleId()))) {
                roles.add(Integer.valueOf(role.getRoleId()));
            }
        }
        return roles.toArray(new Integer[roles.size()]);
    }
}
