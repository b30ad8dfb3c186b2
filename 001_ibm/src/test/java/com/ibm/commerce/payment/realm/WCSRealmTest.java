/*
 * Drives the payment server's realm through requests built by PaymentServer.post, and checks which
 * user each request ends up signed in as. Users are added to and removed from HostData, whose
 * records the realm consults. Nothing here clears HostData between tests, so one case's users are
 * still present in the next, and cases put back what they take away. aboutUser sends an ABOUT
 * operation and reads the user attribute of the result; an empty string means no user was
 * recognised.
 */
package com.ibm.commerce.payment.realm;

import static com.ibm.etill.framework.payserverapi.PaymentServer.post;
import static com.ibm.etill.framework.payserverapi.PaymentServer.rc;
import static com.ibm.etill.framework.payserverapi.PaymentServer.user;
import static com.ibm.etill.framework.payserverapi.PaymentServer.xpath;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.etill.framework.payserverapi.PaymentServer;

import stubs.HostData;
import stubs.payment.WcsUser;

/** WCSRealm, wired by web.xml, asking the sign-in stand-in of the same server. */
class WCSRealmTest {

    /**
     * The server is started once for the whole class, so every test shares one realm and whatever
     * state it keeps between requests.
     */
    @BeforeAll
    static void start() throws Exception {
        PaymentServer.start();
    }

    /**
     * Puts OPERATION=ABOUT after any extra name/value pairs, so a caller can send PMAUTHOBJECT
     * with a null user and password; the XPath reads the user attribute of the PSAbout element.
     */
    private static String aboutUser(String user, String password, String... more) throws Exception {
        return xpath(post(user, password, append(more, "OPERATION", "ABOUT")), "/PSApiResult/PSAbout/@user");
    }

    /**
     * Concatenates in order, a first: a = {PMAUTHOBJECT, 1001,f00d} and b = {OPERATION, ABOUT}
     * give four entries in that sequence, and an empty a gives just b's entries.
     */
    private static String[] append(String[] a, String... b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    void passwordAcceptedThenAnsweredFromTheCache() throws Exception {
        // In the other tests the third and fourth arguments carry an auth string and an LDAP-style
        // name; both are left null here.
        WcsUser bob = user("bob", "bobpw", null, null);
        HostData.add(bob);
        assertEquals("bob", aboutUser("bob", "bobpw"));
        // With bob gone from HostData, a second success can only come from the realm remembering
        // the password it accepted before, and the wrong password below must still fail, so what
        // is remembered is the exact credential.
        HostData.remove(bob);
        assertEquals("bob", aboutUser("bob", "bobpw"));
        assertEquals("", aboutUser("bob", "otherpw"));
        HostData.add(bob);  // the realm lists users with the last credentials the sign-in service accepted
    }

    @Test
    void wrongPasswordIsNotAuthenticated() throws Exception {
        assertEquals("52/554", rc(post("admin", "wrong", "OPERATION", "QUERYMERCHANTS")));
    }

    @Test
    void authStringNamesTheUser() throws Exception {
        HostData.add(user("dave", "davepw", "1001,f00d", null));
        // A null user and password leave PMAUTHOBJECT as the only identification; only the exact
        // stored string 1001,f00d names dave, while a different second part or the bare user name
        // name nobody.
        assertEquals("dave", aboutUser(null, null, "PMAUTHOBJECT", "1001,f00d"));
        assertEquals("", aboutUser(null, null, "PMAUTHOBJECT", "1001,beef"));
        assertEquals("", aboutUser(null, null, "PMAUTHOBJECT", "dave"));
    }

    @Test
    void userListWithAFilterPlainThenLdapStyle() throws Exception {
        HostData.add(user("shopper1", "x", null, null), user("shopper2", "x", null, null));
        // FILTER shopper must match 2 users before and 3 after shopper3 is added with an
        // LDAP-style name, and that user must be listed once, under its plain name shopper3.
        String users = post("admin", "adminpw", "OPERATION", "QUERYUSERS", "FILTER", "shopper");
        assertEquals("2", xpath(users, "count(//PSUser)"));
        HostData.add(user("shopper3", "x", null, "cn=Shopper Three,uid=shopper3,o=shop"));
        users = post("admin", "adminpw", "OPERATION", "QUERYUSERS", "FILTER", "shopper");
        assertEquals("3", xpath(users, "count(//PSUser)"));
        assertEquals("1", xpath(users, "count(//PSUser[@USER='shopper3'])"));
    }

    @Test
    void userOfTheLocalRealmFile() throws Exception {
        // fileuser is never added to HostData, so it can only come from the realm's local file,
        // and the wrong password shows that file's password is checked.
        assertEquals("fileuser", aboutUser("fileuser", "filepw"));
        assertEquals("", aboutUser("fileuser", "wrong"));
    }

    @Test
    void accessRightsForAUserListedAfterTheFirstFifty() throws Exception {
        // Fifty clerks are added ahead of erin, making her the fifty-first user; setting her
        // rights must still return 0/0.
        WcsUser[] clerks = new WcsUser[50];
        for (int i = 0; i < clerks.length; i++) {
            clerks[i] = user("clerk" + i, "x", null, null);
        }
        HostData.add((Object[]) clerks);
        HostData.add(user("erin", "x", null, null));
        // The finally removes the clerks even when the assertion fails, since HostData is not
        // cleared here between tests.
        try {
            assertEquals("0/0", rc(post("admin", "adminpw", "OPERATION", "SETUSERACCESSRIGHTS", "USER", "erin", "ROLE", "1")));
        } finally {
            for (WcsUser clerk : clerks) {
                HostData.remove(clerk);  // the other cases list the realm's first fifty users
            }
        }
    }

    @Test
    void ldapNamesAreReducedToTheirUid() throws Exception {
        HostData.add(user("carol", "carolpw", null, "cn=Carol,uid=carol,o=shop"));
        assertEquals("carol", aboutUser("carol", "carolpw"));
        // Rights are set using the full LDAP name but read back by the short name carol, so both
        // must lead to the same user, and the role read back must be 2.
        assertEquals("0/0", rc(post("admin", "adminpw", "OPERATION", "SETUSERACCESSRIGHTS", "USER", "cn=Carol,uid=carol,o=shop", "ROLE", "2")));
        assertEquals("2", xpath(post("admin", "adminpw", "OPERATION", "QUERYUSERS", "USER", "carol"), "//PSUser/PSAccessRight/@ROLE"));
    }
}
