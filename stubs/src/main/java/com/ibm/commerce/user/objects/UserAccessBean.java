// Stand-in for the commerce server's access bean of a user (the users' host records).
package com.ibm.commerce.user.objects;

public class UserAccessBean {

    private String userId;
    private String registerType;
    private boolean siteAdministrator;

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
}
