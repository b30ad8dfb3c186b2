// Stand-in for the commerce server's user registry access bean: a user's logon id, keyed by its user id.
package com.ibm.commerce.user.objects;

import stubs.HostData;

public class UserRegistryAccessBean {

    private String userId;
    private String logonId;

    /** Names the user and fills the bean from its record; a user without one keeps its id alone. */
    public void setInitKey_UserId(String userId) {
        // The record is read here at once, where the commerce server's access bean reads it on
        // first use and throws for a missing user.
        this.userId = userId;
        HostData.fill(this);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }
}
