package com.ibm.etill.framework.clientapi;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LDAPUserConverter
{
    private static final String COPYRIGHT =
        "(c) Copyright Sample Software Ltd. 2000,2001,2003";
    private static final String LDAP_TOKEN_SEPERATOR = ",";
    private static final String LDAP_USER_INDICATOR = "uid=";

    /*
     * extracts the value of the uid entry from an
     * LDAP user name; if there is none, the user string
     * is returned unchanged.
     */
    public static String checkForLDAPUserID(String userString)
    {
        String userName = userString;

        try
        {
            // A null user string throws NullPointerException here, which the catch below does not
            // handle.
            StringTokenizer st = new StringTokenizer(userName, LDAP_TOKEN_SEPERATOR);
            // The loop does not stop at the first match, so the last uid entry wins.
            while (st.hasMoreTokens())
            {
                String uid = st.nextToken();
                // The match is case-sensitive and tokens are not trimmed, so "UID=x" or " uid=x"
                // after a comma are skipped. For example, "cn=Bob,uid=bob01,ou=staff" gives
                // "bob01".
                if (uid.startsWith(LDAP_USER_INDICATOR))
                {
                    userName = uid.substring(LDAP_USER_INDICATOR.length());
                }
            }
        }
        catch (NoSuchElementException error)
        {
            // just set the user name to the user string
        }

        return userName;
    }
}
