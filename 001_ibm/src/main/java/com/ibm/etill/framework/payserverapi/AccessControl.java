package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.realm.PaymentServletRealm;
import com.ibm.etill.framework.realm.RealmException;
import com.ibm.etill.framework.xdm.PSServerObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Checks whether a user may run a command.  The rules:
 * <ol>
 *   <li> A user holds a role, system wide or for a merchant: 1 clerk, 2 supervisor, 3 merchant
 *        administrator, 4 payments administrator.  A system wide role counts for every merchant.
 *        The user named by the setting PaymentsAdministrator is a payments administrator.
 *   <li> The command type gives the role needed: PE_O and XDM a clerk, PE_P a supervisor, PE_A a
 *        payments administrator (a merchant administrator for the merchant's own objects),
 *        SERVLET a merchant administrator of the merchants named (a payments administrator when
 *        none is named).
 *   <li> With MERCHANTNUMBER the user needs the role for each merchant named; without it, a system
 *        wide role.
 *   <li> Each user named in USER must be in the realm; each ROLE must be a role, no higher than the
 *        user's own.
 *   <li> A user whose status is 0 (set by MODIFYUSERSTATUS) may run nothing.
 * </ol>
 * The access rights and user statuses are kept in the payment engine's database.
 */
public class AccessControl
{
    public static final int CLERK = 1;
    public static final int SUPERVISOR = 2;
    public static final int MERCHANT_ADMINISTRATOR = 3;
    public static final int PAYMENTS_ADMINISTRATOR = 4;

    private static final short RC_NOT_AUTHORIZED = 51;
    private static final short SRC_NOT_AUTHORIZED = 620;
    private static final short SRC_USER_DISABLED = 621;
    private static final short SRC_USER = 554;
    private static final short SRC_ROLE = 555;

    /**
     * These PE_A commands act on one merchant's own objects, so its merchant administrator may run
     * them; every other PE_A command needs a payments administrator.
     */
    private static final Set MERCHANT_COMMANDS = new HashSet(Arrays.asList(new String[] {
        "MODIFYMERCHANT", "CREATEACCOUNT", "MODIFYACCOUNT", "DELETEACCOUNT",
        "CREATEPAYSYSTEM", "MODIFYPAYSYSTEM", "DELETEPAYSYSTEM",
        "CREATEMERCHANTCASSETTEOBJECT", "MODIFYMERCHANTCASSETTEOBJECT", "DELETEMERCHANTCASSETTEOBJECT",
        "CREATEMEREVENTLISTENER", "MODIFYMEREVENTLISTENER", "DELETEMEREVENTLISTENER"}));

    private PaymentServletRealm realm;

    public AccessControl(PaymentServletRealm realm)
    {
        this.realm = realm;
        // Seeds the configured administrator only when no system wide role is stored, so a role
        // stored earlier, even a lower one, is never overwritten here.
        String administrator = PaymentServlet.servletProperties.getProperty("PaymentsAdministrator");
        if (administrator != null && getRole(administrator, null) == 0)
            setAccessRight(administrator, null, PAYMENTS_ADMINISTRATOR);
    }

    /**
     * @return null when the user may run the operation, else the return codes that refuse it.
     */
    public ReturnCodes isAccessValid(String operation, String user, String[] merchants, String[] users, String[] roles)
    {
        String commandType = (String) PaymentServlet.getHtCommand_Type().get(operation);
        if (commandType == null)
            return null;    // unknown commands are refused by the servlet itself
        // No authenticated user: refused before any lookup.
        if (user == null)
            return new ReturnCodes((short) 52, SRC_USER);
        // Only an explicit "0" disables; a user with no status record is enabled.
        if ("0".equals(getUserStatus(user)))
            return new ReturnCodes(RC_NOT_AUTHORIZED, SRC_USER_DISABLED);

        int level = getLevel(user, merchants);
        if (level < requiredRole(operation, commandType, merchants))
            return new ReturnCodes(RC_NOT_AUTHORIZED, SRC_NOT_AUTHORIZED);

        // Every target user must exist in the realm; a realm failure refuses the command instead
        // of letting it through.
        for (int i = 0; users != null && i < users.length; i++) {
            try {
                if (!realm.isUserInRealm(users[i], null))
                    return new ReturnCodes((short) 7, SRC_USER);
            }
            catch (RealmException e) {
                return new ReturnCodes((short) 62, (short) 1069);
            }
        }
        // No one can grant a role above their own level; role 0, which removes a right, always
        // passes this check.
        for (int i = 0; roles != null && i < roles.length; i++) {
            int role = parseRole(roles[i]);
            if (role < 0)
                return new ReturnCodes((short) 7, SRC_ROLE);
            if (role > level)
                return new ReturnCodes(RC_NOT_AUTHORIZED, SRC_NOT_AUTHORIZED);
        }
        return null;
    }

    /** True when the user's highest role reaches the setting SensitiveAccessLevel. */
    public boolean isSensitiveAccessAllowed(String user)
    {
        // Takes rights for any merchant as well as system wide ones; a user with none gets 0.
        int highest = 0;
        for (PSServerObject right : FrameworkETillArchive.select("ACCESSRIGHT", key(user, null), "USER"))
            highest = Math.max(highest, Integer.parseInt(right.get("ROLE")));
        return highest >= PaymentServlet.getSensitiveAccessLevel();
    }

    /** Gives a user a role, system wide (merchant null) or for a merchant; role 0 takes it away. */
    public void setAccessRight(String user, String merchant, int role)
    {
        // The old right is removed first, so a user holds at most one right per merchant and one
        // system wide.
        PSServerObject right = FrameworkETillArchive.find("ACCESSRIGHT", key(user, merchant), "USER", "MERCHANTNUMBER");
        if (right != null)
            FrameworkETillArchive.remove("ACCESSRIGHT", right);
        if (role > 0) {
            right = new PSServerObject("PSAccessRight");
            right.set("USER", user);
            right.set("MERCHANTNUMBER", merchant);
            right.set("ROLE", String.valueOf(role));
            FrameworkETillArchive.add("ACCESSRIGHT", right);
        }
    }

    /** Sets a user's status: "1" enabled, "0" disabled. */
    public void setUserStatus(String user, String status)
    {
        PSServerObject record = FrameworkETillArchive.find("USER", key(user, null), "USER");
        if (record == null) {
            record = new PSServerObject("PSUser");
            record.set("USER", user);
            FrameworkETillArchive.add("USER", record);
        }
        // Created on first use; the status is stored as given, the caller checks it is "0" or "1".
        record.set("STATUS", status);
    }

    /** The role, 0 (none) to 4, or -1 when the value is not a role. */
    static int parseRole(String role)
    {
        try {
            int value = Integer.parseInt(role);
            // Example: "3" gives 3; "5" and "x" give -1.
            return (value >= 0 && value <= PAYMENTS_ADMINISTRATOR) ? value : -1;
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int requiredRole(String operation, String commandType, String[] merchants)
    {
        boolean merchantNamed = merchants != null && merchants.length != 0;
        if (commandType.equals("PE_O") || commandType.equals("XDM"))
            return CLERK;
        if (commandType.equals("PE_P"))
            return SUPERVISOR;
        if (commandType.equals("PE_A"))
            return MERCHANT_COMMANDS.contains(operation) ? MERCHANT_ADMINISTRATOR : PAYMENTS_ADMINISTRATOR;
        return merchantNamed ? MERCHANT_ADMINISTRATOR : PAYMENTS_ADMINISTRATOR;
    }

    /** The user's role for all the merchants named, or the system wide one when none is named. */
    private int getLevel(String user, String[] merchants)
    {
        int system = getRole(user, null);
        if (merchants == null || merchants.length == 0)
            return system;
        // The weakest of the user's roles across the named merchants, each raised to the system
        // wide role. Example: system 1, merchant A 3, merchant B 0 gives min(3, 1) = 1.
        int level = PAYMENTS_ADMINISTRATOR;
        for (int i = 0; i < merchants.length; i++)
            level = Math.min(level, Math.max(system, getRole(user, merchants[i])));
        return level;
    }

    private int getRole(String user, String merchant)
    {
        PSServerObject right = FrameworkETillArchive.find("ACCESSRIGHT", key(user, merchant), "USER", "MERCHANTNUMBER");
        // No right stored means role 0, below every required role.
        return right == null ? 0 : Integer.parseInt(right.get("ROLE"));
    }

    private String getUserStatus(String user)
    {
        PSServerObject record = FrameworkETillArchive.find("USER", key(user, null), "USER");
        return record == null ? null : record.get("STATUS");
    }

    /**
     * Without a merchant the key holds USER alone; values are one-element arrays like command
     * keys.
     */
    private static Hashtable key(String user, String merchant)
    {
        Hashtable key = new Hashtable();
        key.put("USER", new String[] { user });
        if (merchant != null)
            key.put("MERCHANTNUMBER", new String[] { merchant });
        return key;
    }
}
