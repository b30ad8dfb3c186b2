/*
 * Keeps an in-memory table from user id to password, filled by init from the realm properties, and
 * answers the realm's questions from it. Sign-in compares the request's credentials with the
 * table, while the name listing and the membership test match ids against an optional substring
 * filter. init must run first; until then the table is empty and every sign-in fails.
 */
package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.framework.realm.PaymentServletRealm;
import com.ibm.etill.framework.realm.RealmException;
import com.ibm.etill.framework.realm.UserList;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The realm the payment server uses when its settings name none: its users are the realm
 * properties "User.<id>" whose values are their passwords, checked against the HTTP BASIC
 * Authorization header.
 */
public class PSDefaultRealm extends PaymentServletRealm
{
    private static final String USER_PREFIX = "User.";

    private Properties users = new Properties();

    public void init(Properties realmProperties) throws RealmException
    {
        for (Enumeration names = realmProperties.propertyNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // Only keys with the prefix count, and they are stored without it: "User.clerk=pw"
            // becomes clerk → pw. Other keys are ignored, and entries from an earlier call are
            // kept.
            if (name.startsWith(USER_PREFIX))
                users.setProperty(name.substring(USER_PREFIX.length()), realmProperties.getProperty(name));
        }
    }

    public String getAuthenticatedUser(HttpServletRequest request) throws RealmException
    {
        String userId = getFromHTTPAuthorizationString(request, 1);
        String password = getFromHTTPAuthorizationString(request, 0);
        // The value fetched with index 1 serves as the id and the one with index 0 as the
        // password. An unknown id finds no password, so equals(null) fails and the sign-in is
        // refused with null, as for a wrong password.
        if (userId != null && password != null && password.equals(users.getProperty(userId)))
            return userId;
        return null;
    }

    /** The users whose id holds the filter. */
    public UserList getUserNames(String filter) throws RealmException
    {
        Vector names = new Vector();
        for (Enumeration ids = users.propertyNames(); ids.hasMoreElements();) {
            String id = (String) ids.nextElement();
            if (filter == null || id.indexOf(filter) != -1)
                names.addElement(id);
        }
        return new UserList(names, names.size());
    }

    public boolean isUserInRealm(String userId, String userFilter) throws RealmException
    {
        return users.getProperty(userId) != null && (userFilter == null || userId.indexOf(userFilter) != -1);
    }
}
