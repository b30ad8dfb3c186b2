package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.realm.PaymentServletRealm;

import java.util.Hashtable;

/**
 * Runs the commands the servlet handles itself (type SERVLET): SETUSERACCESSRIGHTS gives the users
 * named in USER the ROLE (one for all, or one each) for the merchants in MERCHANTNUMBER (system
 * wide when none is named); MODIFYUSERSTATUS sets the STATUS (1 enabled, 0 disabled) of the users.
 * AccessControl has checked the users, roles and the rights of the user running the command.
 */
public class PSServletCommand
{
    public ReturnCodes processCommand(Hashtable htCommandKeys, String operation, String user, PaymentServletRealm realm)
    {
        String[] users = (String[]) htCommandKeys.get("USER");
        // Both commands need at least one target user.
        if (users == null || users.length == 0)
            return new ReturnCodes((short) 3, (short) 554);

        if (operation.equals("MODIFYUSERSTATUS")) {
            String[] status = (String[]) htCommandKeys.get("STATUS");
            if (status == null || status.length == 0)
                return new ReturnCodes((short) 3, (short) 556);
            // Only "0" or "1" is stored; the first STATUS value applies to every user named.
            if (!status[0].equals("0") && !status[0].equals("1"))
                return new ReturnCodes((short) 7, (short) 556);
            for (int i = 0; i < users.length; i++)
                PaymentServlet.m_AccessControl.setUserStatus(users[i], status[0]);
            return new ReturnCodes((short) 0, (short) 0);
        }

        String[] roles = (String[]) htCommandKeys.get("ROLE");
        if (roles == null || roles.length == 0)
            return new ReturnCodes((short) 3, (short) 555);
        // One role applies to every user, otherwise one per user in order. Example: USER a,b with
        // ROLE 2 gives both 2; ROLE 2,3 gives a 2 and b 3.
        if (roles.length != 1 && roles.length != users.length)
            return new ReturnCodes((short) 54, (short) 555);
        String[] merchants = (String[]) htCommandKeys.get("MERCHANTNUMBER");
        // A null merchant stands for the system wide right.
        if (merchants == null || merchants.length == 0)
            merchants = new String[] { null };
        // Every merchant is checked before any right is written, so an unknown one changes
        // nothing.
        for (int m = 0; m < merchants.length; m++) {
            if (merchants[m] != null && FrameworkETillArchive.find("MERCHANT", merchantKey(merchants[m]), "MERCHANTNUMBER") == null)
                return new ReturnCodes((short) 7, (short) 101);
        }
        for (int i = 0; i < users.length; i++) {
            // AccessControl has already refused roles that parse to -1; role 0 removes the right.
            int role = AccessControl.parseRole(roles.length == 1 ? roles[0] : roles[i]);
            for (int m = 0; m < merchants.length; m++)
                PaymentServlet.m_AccessControl.setAccessRight(users[i], merchants[m], role);
        }
        return new ReturnCodes((short) 0, (short) 0);
    }

    private static Hashtable merchantKey(String merchant)
    {
        Hashtable key = new Hashtable();
        key.put("MERCHANTNUMBER", new String[] { merchant });
        return key;
    }
}
