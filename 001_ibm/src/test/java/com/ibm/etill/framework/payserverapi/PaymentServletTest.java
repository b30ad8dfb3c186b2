/*
 * Drives the payment server's API through PaymentServer.post, which sends a command as name/value
 * pairs under a user and password, and checks each answer by its return-code pair (rc) or by an
 * XPath query on the XML result. Each test first calls PaymentServer.deploy, and most then call
 * PaymentServer.start or merchantWithOrder, which starts the server itself. merchantWithOrder adds
 * a merchant with a fresh number on each call, so tests never share a merchant's records.
 * ETill.setApproving is a process-wide switch that tests turn on only around the APPROVE they
 * expect to pass, and turn off again in a finally block so later payments are declined again.
 */
package com.ibm.etill.framework.payserverapi;

import static com.ibm.etill.framework.payserverapi.PaymentServer.post;
import static com.ibm.etill.framework.payserverapi.PaymentServer.rc;
import static com.ibm.etill.framework.payserverapi.PaymentServer.xpath;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ibm.etill.framework.ETill;

/** Runs first (the module's surefire runs the classes in reverse alphabetical order): its first test starts the payment server. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PaymentServletTest {

    private static final String ADMIN = "admin";
    private static final String ADMINPW = "adminpw";
    /**
     * Static, because JUnit makes a new instance of the class for each test; the count must keep
     * rising across all of them for the merchant numbers to stay distinct.
     */
    private static int merchants;

    /**
     * The server's START is left to each test, so the first ordered test can send commands before
     * any START.
     */
    @BeforeEach
    void start() throws Exception {
        PaymentServer.deploy();
    }

    /** A new merchant, with an order 1 of 500 by Visa holding protocol data. */
    private static String merchantWithOrder() throws Exception {
        // The first call gives 101, the second 102, and so on through the class's run.
        String merchant = String.valueOf(++merchants + 100);
        PaymentServer.start();
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "CREATEMERCHANT", "MERCHANTNUMBER", merchant, "MERCHANTNAME", "Shop " + merchant)));
        // The order gets a protocol field $PAN, which later tests look for in query results as the
        // PAN attribute.
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "ACCEPTPAYMENT", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1",
            "AMOUNT", "500", "CURRENCY", "840", "PAYMENTTYPE", "Visa", "$PAN", "4111")));
        return merchant;
    }

    @Test
    @Order(1)
    void startWithTheRootPasswordOnly() throws Exception {
        // Before START even the administrator is refused, with 50/600.
        assertEquals("50/600", rc(post(ADMIN, ADMINPW, "OPERATION", "QUERYMERCHANTS")));
        assertEquals("7/515", rc(post(null, null, "OPERATION", "START", "PASSWORD", "wrong")));
        assertEquals("0/0", rc(post(null, null, "OPERATION", "START", "PASSWORD", PaymentServer.ROOT_PASSWORD)));
        // Once started, a wrong root password is still refused with the same code as before.
        assertEquals("7/515", rc(post(null, null, "OPERATION", "START", "PASSWORD", "wrong")));
        // A START without any PASSWORD gets a different code from a wrong one.
        assertEquals("3/515", rc(post(null, null, "OPERATION", "START")));
    }

    @Test
    void aboutAnswersAnyoneAndNamesTheUser() throws Exception {
        PaymentServer.start();
        // ABOUT answers without credentials, and names the user only when one is given.
        assertEquals("3", xpath(post(null, null, "OPERATION", "ABOUT"), "/PSApiResult/PSAbout/@version"));
        assertEquals(ADMIN, xpath(post(ADMIN, ADMINPW, "OPERATION", "ABOUT"), "/PSApiResult/PSAbout/@user"));
    }

    @Test
    void refusesUnauthenticatedUnknownAndUnauthorizedCommands() throws Exception {
        PaymentServer.start();
        assertEquals("52/554", rc(post(null, null, "OPERATION", "QUERYMERCHANTS")));
        assertEquals("7/530", rc(post(ADMIN, ADMINPW, "OPERATION", "NOSUCHCOMMAND")));
        assertEquals("51/620", rc(post("clerk", "clerkpw", "OPERATION", "CREATEMERCHANT", "MERCHANTNUMBER", "99")));
        // ABOUT with an extra ETAPIVERSION key is refused with 54/531.
        assertEquals("54/531", rc(post(ADMIN, ADMINPW, "OPERATION", "ABOUT", "ETAPIVERSION", "3")));
    }

    @Test
    void paymentEngineDeclinesUnlessApprovingThenDeposits() throws Exception {
        String merchant = merchantWithOrder();
        // Approving is off here, so this payment 1 is declined with 1/0 and keeps its DECLINED
        // state.
        String declined = post(ADMIN, ADMINPW, "OPERATION", "APPROVE", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1", "PAYMENTNUMBER", "1", "AMOUNT", "500");
        assertEquals("1/0", rc(declined));
        ETill.setApproving(true);
        try {
            // A second payment number is used because payment 1 already exists as declined.
            assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "APPROVE", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1", "PAYMENTNUMBER", "2", "AMOUNT", "500")));
        } finally {
            ETill.setApproving(false);
        }
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "DEPOSIT", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1", "PAYMENTNUMBER", "2")));
        // Depositing the declined payment 1 is refused with 10/103, unlike payment 2 just before.
        assertEquals("10/103", rc(post(ADMIN, ADMINPW, "OPERATION", "DEPOSIT", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1", "PAYMENTNUMBER", "1")));
        String payments = post(ADMIN, ADMINPW, "OPERATION", "QUERYPAYMENTS", "MERCHANTNUMBER", merchant);
        assertEquals("DECLINED", xpath(payments, "//PSPayment[@PAYMENTNUMBER='1']/@STATE"));
        assertEquals("DEPOSITED", xpath(payments, "//PSPayment[@PAYMENTNUMBER='2']/@STATE"));
        // The deposit placed payment 2 in batch 1, the first batch of this fresh merchant.
        assertEquals("1", xpath(payments, "//PSPayment[@PAYMENTNUMBER='2']/@BATCHNUMBER"));
    }

    @Test
    void queriesFilterTheEngineRecordsByTheCommandKeys() throws Exception {
        String merchant = merchantWithOrder();
        String m = "MERCHANTNUMBER";
        // Order 2 of 70 carries no $PAN, unlike order 1 made by merchantWithOrder.
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "ACCEPTPAYMENT", m, merchant, "ORDERNUMBER", "2", "AMOUNT", "70", "CURRENCY", "840", "PAYMENTTYPE", "Visa")));
        ETill.setApproving(true);
        try {
            assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "APPROVE", m, merchant, "ORDERNUMBER", "2", "PAYMENTNUMBER", "1", "AMOUNT", "70")));
        } finally {
            ETill.setApproving(false);
        }
        // A credit of 20 on order 1, which the queries below find under order 1 and in an open
        // batch.
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "REFUND", m, merchant, "ORDERNUMBER", "1", "CREDITNUMBER", "1", "AMOUNT", "20")));

        String orders = post(ADMIN, ADMINPW, "OPERATION", "QUERYORDERS", m, merchant, "WITHPAYMENTS", "1", "WITHCREDITS", "1");
        assertEquals("2", xpath(orders, "/PSApiResult/@objectCount"));
        // Only order 2 was approved in this test, so it alone has a payment element.
        assertEquals("1", xpath(orders, "count(//PSOrder[@ORDERNUMBER='2']/PSPayment)"));
        assertEquals("20", xpath(orders, "//PSOrder[@ORDERNUMBER='1']/PSCredit/@AMOUNT"));
        assertEquals("70", xpath(post(ADMIN, ADMINPW, "OPERATION", "QUERYORDERS", m, merchant, "ORDERNUMBER", "2"), "//PSOrder/@AMOUNT"));
        // Filtering by STATE APPROVED leaves the one approved payment, and WITHORDERS nests its
        // order in the result.
        String payments = post(ADMIN, ADMINPW, "OPERATION", "QUERYPAYMENTS", m, merchant, "STATE", "APPROVED", "WITHORDERS", "1");
        assertEquals("1", xpath(payments, "/PSApiResult/@objectCount"));
        assertEquals("2", xpath(payments, "/PSApiResult/PSOrder/@ORDERNUMBER"));
        assertEquals("1", xpath(post(ADMIN, ADMINPW, "OPERATION", "QUERYCREDITS", m, merchant), "/PSApiResult/@objectCount"));
        assertEquals("1", xpath(post(ADMIN, ADMINPW, "OPERATION", "QUERYBATCHES", m, merchant, "WITHCREDITS", "1"), "count(//PSBatch[@STATE='OPEN']/PSCredit)"));
        assertEquals("Shop " + merchant, xpath(post(ADMIN, ADMINPW, "OPERATION", "QUERYMERCHANTS", m, merchant), "//PSMerchant/@MERCHANTNAME"));
        String users = post(ADMIN, ADMINPW, "OPERATION", "QUERYUSERS");
        // The admin user's access right has role 4.
        assertEquals("4", xpath(users, "//PSUser[@USER='admin']/PSAccessRight/@ROLE"));
        // The clerk is in the realm without being created by any test here.
        assertEquals("1", xpath(users, "count(//PSUser[@USER='clerk'])"));
    }

    @Test
    void servletCommandsSetRightsAndStatus() throws Exception {
        String merchant = merchantWithOrder();
        // Without an access right on this merchant, the clerk is refused with 51/620.
        assertEquals("51/620", rc(post("clerk", "clerkpw", "OPERATION", "QUERYORDERS", "MERCHANTNUMBER", merchant)));
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "SETUSERACCESSRIGHTS", "USER", "clerk", "ROLE", "1", "MERCHANTNUMBER", merchant)));
        String orders = post("clerk", "clerkpw", "OPERATION", "QUERYORDERS", "MERCHANTNUMBER", merchant);
        assertEquals("1", xpath(orders, "/PSApiResult/@objectCount"));
        // The clerk's result omits the PAN attribute, so XPath gives the empty string, while the
        // administrator sees 4111.
        assertEquals("", xpath(orders, "//PSOrder/@PAN"));
        assertEquals("4111", xpath(post(ADMIN, ADMINPW, "OPERATION", "QUERYORDERS", "MERCHANTNUMBER", merchant), "//PSOrder/@PAN"));
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "MODIFYUSERSTATUS", "USER", "clerk", "STATUS", "0")));
        // With status 0 the clerk is refused with 51/621, a different code from having no right.
        assertEquals("51/621", rc(post("clerk", "clerkpw", "OPERATION", "QUERYORDERS", "MERCHANTNUMBER", merchant)));
        // Status 1 is set back so later tests that use the clerk are not refused.
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "MODIFYUSERSTATUS", "USER", "clerk", "STATUS", "1")));
    }

    @Test
    void accessControlNeedsTheRoleForEachMerchantNamed() throws Exception {
        String merchant = merchantWithOrder();
        String other = merchantWithOrder();
        assertEquals("0/0", rc(post(ADMIN, ADMINPW, "OPERATION", "SETUSERACCESSRIGHTS", "USER", "clerk", "ROLE", "1", "MERCHANTNUMBER", merchant)));
        // a clerk may not approve (a supervisor's command), nor query another merchant, nor grant rights
        assertEquals("51/620", rc(post("clerk", "clerkpw", "OPERATION", "APPROVE", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1", "PAYMENTNUMBER", "1", "AMOUNT", "1")));
        // Naming a second merchant for which the clerk has no role refuses the whole command,
        // though the first one is allowed.
        assertEquals("51/620", rc(post("clerk", "clerkpw", "OPERATION", "QUERYORDERS", "MERCHANTNUMBER", merchant, "MERCHANTNUMBER", other)));
        assertEquals("51/620", rc(post("clerk", "clerkpw", "OPERATION", "SETUSERACCESSRIGHTS", "USER", "clerk", "ROLE", "1", "MERCHANTNUMBER", merchant)));
        // the users named must be in the realm, the roles must be roles
        assertEquals("7/554", rc(post(ADMIN, ADMINPW, "OPERATION", "SETUSERACCESSRIGHTS", "USER", "nobody", "ROLE", "1")));
        // 7/554 is for a user not in the realm, 7/555 for role 9.
        assertEquals("7/555", rc(post(ADMIN, ADMINPW, "OPERATION", "SETUSERACCESSRIGHTS", "USER", "clerk", "ROLE", "9")));
    }

    @Test
    void failedCommandIsAnsweredWithTheLocalizedMessage() throws Exception {
        String merchant = merchantWithOrder();
        // postIn sends the command with a language; with "de" the decline's buyer message comes
        // back in German.
        String declined = PaymentServer.postIn("de", ADMIN, ADMINPW, "OPERATION", "APPROVE", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "1", "PAYMENTNUMBER", "1", "AMOUNT", "1");
        assertEquals("Die Zahlung wurde abgelehnt.", xpath(declined, "//BuyerMessage"));
        // Order 7 was never made for this merchant, so CLOSEORDER fails with 7/102 and an English
        // merchant message.
        String unknown = PaymentServer.postIn("en", ADMIN, ADMINPW, "OPERATION", "CLOSEORDER", "MERCHANTNUMBER", merchant, "ORDERNUMBER", "7");
        assertEquals("7/102", rc(unknown));
        assertEquals("The merchant has no order with this order number.", xpath(unknown, "//MerchantMessage"));
    }
}
