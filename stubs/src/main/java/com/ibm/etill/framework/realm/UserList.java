// Stand-in for the payment engine's list of user names a realm returns, with the total matches.
package com.ibm.etill.framework.realm;

import java.util.Vector;

public class UserList {

    private final Vector users;
    private final int totalMatches;

    public UserList(Vector users, int totalMatches) {
        this.users = users;
        this.totalMatches = totalMatches;
    }

    public int size() {
        return users.size();
    }

    public String elementAt(int index) {
        return (String) users.elementAt(index);
    }

    public int getTotalMatches() {
        return totalMatches;
    }
}
