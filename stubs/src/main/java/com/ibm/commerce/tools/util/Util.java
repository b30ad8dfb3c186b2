// Stand-in for the commerce tools' string helpers.
package com.ibm.commerce.tools.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.user.objects.MemberRoleAccessBean;
import com.ibm.commerce.user.objects.RoleAccessBean;
import com.ibm.commerce.user.objects.UserAccessBean;

import stubs.HostData;

public class Util {

    /** The pieces of text between the delimiter characters, trimmed; null text has none. */
    public static String[] tokenize(String text, String delimiters) {
        List<String> tokens = new ArrayList<String>();
        if (text != null) {
            for (java.util.StringTokenizer pieces = new java.util.StringTokenizer(text, delimiters); pieces.hasMoreTokens();) {
                tokens.add(pieces.nextToken().trim());
            }
        }
        return tokens.toArray(new String[tokens.size()]);
    }

    /** The text with every occurrence of one string replaced by another. */
    public static String replace(String text, String from, String to) {
        if (text == null || from == null || from.length() == 0) {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        int start = 0;
        for (int at; (at = text.indexOf(from, start)) >= 0; start = at + from.length()) {
            result.append(text, start, at).append(to);
        }
        return result.append(text.substring(start)).toString();
    }

    /** A value as a Vector: a Vector as it is, nothing as an empty one, anything else as the one element. */
    public static Vector convertToVector(Object value) {
        if (value instanceof Vector) {
            return (Vector) value;
        }
        Vector<Object> vector = new Vector<Object>();
        if (value != null) {
            vector.add(value);
        }
        return vector;
    }

    /** The roles by name: each role's id. */
    public static Hashtable getAllRoles() {
        Hashtable<String, String> roles = new Hashtable<String, String>();
        for (RoleAccessBean role : HostData.all(RoleAccessBean.class)) {
            roles.put(role.getName(), role.getRoleId());
        }
        return roles;
    }

    /** The ids of the roles a user plays in an organization. */
    public static Vector getRoles(UserAccessBean user, Long organizationId) {
        Vector<String> roles = new Vector<String>();
        for (MemberRoleAccessBean role : HostData.select(MemberRoleAccessBean.class,
                "memberId", user.getUserId(), "orgEntityId", organizationId)) {
            roles.add(role.getRoleId());
        }
        return roles;
    }
}
