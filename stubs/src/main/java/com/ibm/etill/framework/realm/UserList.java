// Stand-in for the payment engine's list of user names a realm returns.
package com.ibm.etill.framework.realm;

import java.util.Vector;

public class UserList {

    private final Vector users;

    /** The names listed; the count of all matches is not kept, as nothing reads it. */
    public UserList(Vector users, int totalMatches) {
        this.users = users;
    }

    public int size() {
        return users.size();
    }

    public String elementAt(int index) {
        return (String) users.elementAt(index);
    }
}
