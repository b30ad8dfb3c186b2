package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.framework.ETill;
import com.ibm.etill.framework.admin.PSNewUtil;
import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.clientapi.LDAPUserConverter;
import com.ibm.etill.framework.log.ETillFrameworkException;
import com.ibm.etill.framework.log.ETillRuntimeException;
import com.ibm.etill.framework.log.ErrorLog;
import com.ibm.etill.framework.log.Trace;
import com.ibm.etill.framework.payapi.ETillAbortOperation;
import com.ibm.etill.framework.payapi.PaymentAPIConstants;
import com.ibm.etill.framework.platform.PlatformCode;
import com.ibm.etill.framework.realm.PaymentServletRealm;
import com.ibm.etill.framework.realm.RealmException;
import com.ibm.etill.framework.xdm.AccountQueryRequest;
import com.ibm.etill.framework.xdm.AccountQueryResponse;
import com.ibm.etill.framework.xdm.Base64utils;
import com.ibm.etill.framework.xdm.BatchQueryRequest;
import com.ibm.etill.framework.xdm.BatchQueryResponse;
import com.ibm.etill.framework.xdm.CassetteQueryRequest;
import com.ibm.etill.framework.xdm.CassetteQueryResponse;
import com.ibm.etill.framework.xdm.CreditQueryRequest;
import com.ibm.etill.framework.xdm.CreditQueryResponse;
import com.ibm.etill.framework.xdm.ErrorQueryRequest;
import com.ibm.etill.framework.xdm.EventListenerQueryRequest;
import com.ibm.etill.framework.xdm.EventListenerQueryResponse;
import com.ibm.etill.framework.xdm.MerchantQueryRequest;
import com.ibm.etill.framework.xdm.MerchantQueryResponse;
import com.ibm.etill.framework.xdm.OrderQueryRequest;
import com.ibm.etill.framework.xdm.OrderQueryResponse;
import com.ibm.etill.framework.xdm.PSServerBatch;
import com.ibm.etill.framework.xdm.PSServerOrder;
import com.ibm.etill.framework.xdm.PSServerPayServer;
import com.ibm.etill.framework.xdm.PSServerPayment;
import com.ibm.etill.framework.xdm.PayServerQueryRequest;
import com.ibm.etill.framework.xdm.PayServerQueryResponse;
import com.ibm.etill.framework.xdm.PaymentQueryRequest;
import com.ibm.etill.framework.xdm.PaymentQueryResponse;
import com.ibm.etill.framework.xdm.PaymentSystemQueryRequest;
import com.ibm.etill.framework.xdm.PaymentSystemQueryResponse;
import com.ibm.etill.framework.xdm.QueryRequest;
import com.ibm.etill.framework.xdm.QueryResponse;
import com.ibm.etill.framework.xdm.UserInfoQueryRequest;
import com.ibm.etill.framework.xdm.UserInfoQueryResponse;
import com.ibm.etill.xml.parser.MIME2Java;
import com.ibm.etill.xml.parser.TXDocument;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The generic servlet that drives the Payment Manager Framework.  Its only task
 * is to receive HTTP POST requests and then to do three things:

 * <ol>
 *      <li> Perform authentication
 *      <li> Perform authorization
 *      <li> Route the HTTP POST to the correct request handler within the servlet
 * </ol><p>

 * The servlet performs authentication by extracting the authenticated user name from
 * the HTTP servlet request object.  That user name must then pass certain tests based
 * on how the PM internal access control rules have been implemented.  See AccessControl.java
 * for a description of the current access control rules.<p>

 */

public class PaymentServlet extends HttpServlet implements PaymentServletConstants, PaymentAPIConstants
{
    private static String Copyright() {return(" Licensed Materials - Property of Example Corp (c) Copyright Example Corp 1997, 2001.  All Rights Reserved.   US Government Users Restricted Rights - Use, duplication or  disclosure restricted by GSA ADP Schedule Contract with Example Corp.");}

    /**
     * These are Java charset aliases. They are used in both directions: to decode posted user
     * names and to re-encode resource bundle messages.
     */
    private static String ISO8859_1 = "ISO8859_1";
    private static String UTF8 = "UTF8";

    private static final String COMPONENT = "MultiPaymentFramework";
    private static PaymentServletRealm realm;

    /** The instance of the class that checks the access control of the current user on a per-command basis.  For details on access control, see AccessControl.java */
    static public AccessControl m_AccessControl;

    /**
     * This is static, so every instance of this servlet shares one engine start state, as it does
     * realm, m_AccessControl and servletProperties.
     */
    private static boolean pmStarted = false;

    private static ServletConfig pmServletConfig;

    public static PaymentServletProperties servletProperties;

    /**
     * This is a hash map of command types which the servlet uses to weed out invalid commands up front.  The
     * key field is always an uppercase command name.  The corresponding data in the hashmap is one of the
     * command types PE_O, PE_P, PE_A, XDM or SERVLET.
     */

    private static final HashMap htCOMMAND_TYPE = new HashMap(60);

    /*
     *  All commands the framework processes are represented below and are
     *  associated with one of the command types.
     */
    static {
        // Keys must be upper case because doPost looks them up with the uppercased OPERATION
        // value. START is deliberately absent because it is dispatched before this lookup.
        htCOMMAND_TYPE.put("ACCEPTPAYMENT",                 "PE_O");

        htCOMMAND_TYPE.put("RECEIVEPAYMENT",                "PE_O");

        htCOMMAND_TYPE.put("APPROVE",                       "PE_P");

        htCOMMAND_TYPE.put("APPROVEREVERSAL",               "PE_P");

        htCOMMAND_TYPE.put("DEPOSIT",                       "PE_P");

        htCOMMAND_TYPE.put("DEPOSITREVERSAL",               "PE_P");

        htCOMMAND_TYPE.put("REFUND",                        "PE_P");

        htCOMMAND_TYPE.put("REFUNDREVERSAL",               "PE_P");

        htCOMMAND_TYPE.put("BATCHOPEN",                     "PE_P");

        htCOMMAND_TYPE.put("BATCHCLOSE",                    "PE_P");

        htCOMMAND_TYPE.put("DELETEBATCH",                   "PE_P");

        htCOMMAND_TYPE.put("BATCHPURGE",                    "PE_P");

        htCOMMAND_TYPE.put("CANCELORDER",                   "PE_P");

        htCOMMAND_TYPE.put("CLOSEORDER",                    "PE_P");

        // STOP is listed as PE_A, but doPost exempts it from authentication and authorization.
        htCOMMAND_TYPE.put("STOP",                          "PE_A");

        htCOMMAND_TYPE.put("ABOUT",                          "PE_A");

        htCOMMAND_TYPE.put("MODIFYPAYSERVER",               "PE_A");

        htCOMMAND_TYPE.put("MODIFYCASSETTE",                "PE_A");

        htCOMMAND_TYPE.put("CREATEMERCHANT",                "PE_A");

        htCOMMAND_TYPE.put("MODIFYMERCHANT",                "PE_A");

        htCOMMAND_TYPE.put("DELETEMERCHANT",                "PE_A");

        htCOMMAND_TYPE.put("CREATEPAYSYSTEM",               "PE_A");

        htCOMMAND_TYPE.put("MODIFYPAYSYSTEM",               "PE_A");

        htCOMMAND_TYPE.put("DELETEPAYSYSTEM",               "PE_A");

        htCOMMAND_TYPE.put("CREATEACCOUNT",                 "PE_A");

        htCOMMAND_TYPE.put("MODIFYACCOUNT",                 "PE_A");

        htCOMMAND_TYPE.put("DELETEACCOUNT",                 "PE_A");

        htCOMMAND_TYPE.put("CREATESYSTEMCASSETTEOBJECT",    "PE_A");

        htCOMMAND_TYPE.put("MODIFYSYSTEMCASSETTEOBJECT",    "PE_A");

        htCOMMAND_TYPE.put("DELETESYSTEMCASSETTEOBJECT",    "PE_A");

        htCOMMAND_TYPE.put("CREATEMERCHANTCASSETTEOBJECT",  "PE_A");

        htCOMMAND_TYPE.put("MODIFYMERCHANTCASSETTEOBJECT",  "PE_A");

        htCOMMAND_TYPE.put("DELETEMERCHANTCASSETTEOBJECT",  "PE_A");

        htCOMMAND_TYPE.put("CREATEMEREVENTLISTENER",        "PE_A");

        htCOMMAND_TYPE.put("MODIFYMEREVENTLISTENER",        "PE_A");

        htCOMMAND_TYPE.put("DELETEMEREVENTLISTENER",        "PE_A");

        htCOMMAND_TYPE.put("CREATESNMEVENTLISTENER",        "PE_A");

        htCOMMAND_TYPE.put("MODIFYSNMEVENTLISTENER",        "PE_A");

        htCOMMAND_TYPE.put("DELETESNMEVENTLISTENER",        "PE_A");

        htCOMMAND_TYPE.put("CASSETTECONTROL",               "PE_A");

        htCOMMAND_TYPE.put("MODIFYSYSPLEX",                 "PE_A");

        htCOMMAND_TYPE.put("QUERYORDERS",                   "XDM");

        htCOMMAND_TYPE.put("QUERYPAYMENTS",                 "XDM");

        htCOMMAND_TYPE.put("QUERYCREDITS",                  "XDM");

        htCOMMAND_TYPE.put("QUERYBATCHES",                  "XDM");

        htCOMMAND_TYPE.put("QUERYPAYMENTSERVER",             "XDM");

        htCOMMAND_TYPE.put("QUERYMERCHANTS",                "XDM");

        htCOMMAND_TYPE.put("QUERYCASSETTES",                "XDM");

        htCOMMAND_TYPE.put("QUERYPAYSYSTEMS",               "XDM");

        htCOMMAND_TYPE.put("QUERYACCOUNTS",                 "XDM");

        htCOMMAND_TYPE.put("QUERYEVENTLISTENERS",           "XDM");

        htCOMMAND_TYPE.put("QUERYUSERS",                    "XDM");

        htCOMMAND_TYPE.put("QUERYSYSPLEX",                    "XDM");

        htCOMMAND_TYPE.put("MODIFYUSERSTATUS",              "SERVLET");

        htCOMMAND_TYPE.put("SETUSERACCESSRIGHTS",              "SERVLET");
    }  // end hashmap initialization

    /**
     * This method acquires the servlet properties and initializes any resources required for the servlet's
     * lifecycle using the properties.  It is called once during the lifecycle of the servlet.
     */

    public void init(ServletConfig cfg) throws ServletException {
        super.init(cfg);
        Object[] parms = new Object[2];
        parms[0] = "MPF";
        parms[1] = "03/06/23";

        pmServletConfig = cfg;
        Properties sysProps = System.getProperties();

        String propFile = sysProps.getProperty("wpm.debugonly");
        // When wpm.debugonly names a file, the start values are read only from that file instead
        // of the system properties. If the file cannot be read, sysProps is left without those
        // entries and no automatic start happens.
        if (propFile != null) {
            sysProps = new Properties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(propFile);
                sysProps.load(new BufferedInputStream(fis));
            }
            catch (FileNotFoundException e) {
                System.out.println("Error locating properties file to initialize Payments:");
                e.printStackTrace();
                System.out.println("Searching for properties file in following location: " + propFile);
            }
            catch (IOException e) {
                System.out.println("Caught an IO exception locating Payments properties file:");
                e.printStackTrace();
                System.out.println("Searching for properties file in following location: " + propFile);
            }
            finally {
                try {
                    if (fis != null)
                        fis.close();
                }
                catch (IOException ioe) {
                    System.out.println("Caught an IO exception closing FileInputStream for Payments properties file: " + propFile);
                    ioe.printStackTrace();
                }
            }
        }


        Trace.setTraceSettings("MPF");

        // set include directory for SystemConstants
        try {
            // The include directory is published as a system property. On a malformed URL the
            // property is removed so no stale value remains.
            System.setProperty("wpm.includeDir", ((GenericServlet) this).getServletContext().getResource("/include").getFile());
        }
        catch (MalformedURLException mue) {
            mue.printStackTrace();
            System.getProperties().remove("wpm.includeDir");
        }

        // wpm.pip is passed through determineLocale before use, while wpm.WSADpip is used as it
        // stands. If neither yields a value, the engine waits for a START command.
        try {
            String localeValue = sysProps.getProperty("wpm.pip");
            boolean useWSAD = false;
            if (localeValue == null) {
                localeValue = sysProps.getProperty("wpm.WSADpip");
                useWSAD = true;
            }
            if (localeValue != null) {
                String pipValue = null;
                if (useWSAD)
                    pipValue = localeValue;
                else
                    pipValue = determineLocale(localeValue);
                if (pipValue != null) {
                    // A start at init time never passes a new password.
                    initializeMPF(pipValue, null);
                    // Access control is created here only if none exists yet. startPM, by
                    // contrast, replaces it on every START.
                    if (m_AccessControl == null) {
                        if (Trace.isAnyoneTracing()) {
                            Trace.traceDebug("MPF", "Bringing up Access Control ...");
                        }
                        m_AccessControl = new AccessControl(realm);
                    }
                }
            }
        }
        catch (EasyAbort e) {
            if (Trace.isAnyoneTracing()) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                Trace.traceDebug("MPF", "Error starting PM.  Exception follows: " + sw.toString());
                Trace.traceDebug("MPF", "Aborted WebSphere Commerce Payments startup command sending back response w/ RCs: " + e.rc1 + ", " + e.rc2);
            }
        }
    }

    /**
     * Handles the START command: starts the engine with the root password given in the
     * command keys and brings up access control.
     *
     * @param      htCommandKeys       The command keys of the START command.
     *
     */

    private void startPM(Hashtable htCommandKeys) throws EasyAbort {
        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionEntry("MPF", "PaymentServlet.startPM");
        }
        String newPassword = null;

        // The first PASSWORD value is the root password, and a missing or empty value fails with
        // 3, 515. NEWPASSWORD is optional, and only its first value is used. An empty NEWPASSWORD
        // still counts as given.
        String[] rpws = (String[]) htCommandKeys.get("PASSWORD");
        if (rpws == null || (rpws.length == 0) || (rpws[0].length() == 0)) {
            if (Trace.isAnyoneTracing()) {
                Trace.traceErrorOccurred("MPF", "ROOTPASSWORD must be specified on the START command.");
            }
            throw new EasyAbort((short) 3, (short) 515);
        }
        String password = rpws[0];

        String[] nrpws = (String[]) htCommandKeys.get("NEWPASSWORD");
        if (nrpws != null && nrpws.length != 0)
            newPassword = nrpws[0];

        initializeMPF(password, newPassword);

        if (Trace.isAnyoneTracing()) {
            Trace.traceDebug("MPF", "Bringing up Access Control ...");
        }
        m_AccessControl = new AccessControl(realm);

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionExit("MPF", "PaymentServlet.startPM");
        }
    }

    /**
     * This method is called during the lifecycle of the servlet.  It enables the servlet to drive all
     * commands it receives through a single point.
     *
     * @param      req       The HTTP request object.
     * @param      res       The HTTP response object.
     *
     */

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // ------------------ do some setup / variable initialization ------------------
        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionEntry("MPF", "PaymentServlet.doPost\n\n");
        }
        String userPerformingCommand;
        TXDocument xmlRC = null;
        // This starts as a blank string so that an error reply can still be built if reading
        // OPERATION fails before it is set.
        String strOperationUpperCased = " ";
        String dtdPath = null;

        try {
            Hashtable htCommandKeys = getNameValuePairs(req);
            strOperationUpperCased = getOperationValue(htCommandKeys);
            if (Trace.isAnyoneTracing()) {
                Trace.traceApiCommand("MPF", strOperationUpperCased, getPrintableCommand(htCommandKeys));
            }
            dtdPath = getDTDPath(htCommandKeys);
            userPerformingCommand = null;	// Initialize null for now.  Will get right value below at authentication section.

            // ----------------  see if the framework is up yet. if it is not we can still respond to this command -------------------

            if ((!pmStarted) && (!strOperationUpperCased.equals("START"))) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceErrorOccurred("MPF", "Commmand '" + strOperationUpperCased + "' received but WebSphere Commerce Payments has not yet been started.");
                }
                throw new EasyAbort((short) 50, (short) 600);
            }

            // ------------------------ perform authentication and authorization --------------------

            if (!(strOperationUpperCased.equals("START")) && !(strOperationUpperCased.equals("STOP"))) {
                try {
                    userPerformingCommand = performAuthentication(req);
                    if (Trace.isAnyoneTracing()) {
                        Trace.traceDebug("MPF", "User " + userPerformingCommand + " is authenticated.");
                    }
                }
                catch (EasyAbort e) {
                    if (Trace.isAnyoneTracing()) {
                        Trace.traceDebug("MPF", "User submitting the HTTP POST is NOT authenticated.");
                    }
                    // Only a primary code of 52 on ABOUT is absorbed. userPerformingCommand then
                    // stays null, and performAuthorization returns at once for ABOUT. Every other
                    // authentication failure ends the request.
                    if (e.rc1 != 52 || !strOperationUpperCased.equalsIgnoreCase("ABOUT")) {
                        // any failed authentication, or one on anything other than ABOUT is rethrown
                        throw(e);
                    }
                }
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "User " + userPerformingCommand + " passed authentication.");
                }
                performAuthorization(strOperationUpperCased, userPerformingCommand, htCommandKeys);
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "User " + userPerformingCommand + " is allowed to execute the " + strOperationUpperCased + " command");
                }
            }

            // ------------------------  remove all command keys not part of command to execute ---------------

            htCommandKeys.remove("OPERATION");
            htCommandKeys.remove("DTDPATH");     // remove tag meant to help the framework
            htCommandKeys.remove("PMAUTHOBJECT");  // remove tag used by framework to authenticate user

            // ----------------------- now perform the requested command --------------------------

            checkAPIVersion(htCommandKeys);

            xmlRC = performPaymentManagerCommand(strOperationUpperCased, userPerformingCommand, dtdPath, htCommandKeys, realm, req);
        }
        catch (EasyAbort e) {
            try {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Aborted WebSphere Commerce Payments command sending back response w/ RCs: " + e.rc1 + ", " + e.rc2);
                }
                // An EasyAbort becomes a reply carrying its two return codes. If even that reply
                // cannot be built, xmlRC stays null and a ServletException is thrown below.
                xmlRC = generateXMLDocForReturnCodes(new ReturnCodes(e.rc1, e.rc2), strOperationUpperCased, dtdPath);
            }
            catch (Throwable e1) {
                // DO NOTHING -- this will cause a ServletException to occur below
                // because xmlRC will be null.
            }
        }
        catch (Throwable e) {
            try {
                if (Trace.isAnyoneTracing()) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    Trace.traceDebug("MPF", "Took an unexpected exception while processing the POST.  Exception follows: " + sw.toString());
                }
                ErrorLog.printStackTrace(e);
                // Any other exception is logged and reported to the client as return codes 53, 0.
                xmlRC = generateXMLDocForReturnCodes(new ReturnCodes((short) 53, (short) 0), strOperationUpperCased, dtdPath);
            }
            catch (Throwable e1) {
                // DO NOTHING -- this will cause a ServletException to occur below
                // because xmlRC will be null.
            }
        }

        // ------------------------  send the reply back to the client -------------------------------

        try {
            if (xmlRC == null) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Nothing to send back to client because of previous exceptions taken.");
                }
                throw new ServletException();
            } else {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Sending the resultant XML document to the client.");
                }
                toMerchant(res, xmlRC);
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Done sending the XML document to the client.");
                }
            }
        }
        catch (ServletException e) {
            throw(e);
        }
        catch (Throwable t) {}  // Ignore all other exceptions.

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionExit("MPF", "PaymentServlet.doPost");
        }
    }


    /**
     * Places the return codes in rc into an XML response document for the
     * given operation.
     *
     * @param rc Return codes to place into the return code XML.
     * @return TXDocument returncodeXML, The XML document representing the ReturnCodes object.
     */
    private static TXDocument generateXMLDocForReturnCodes(ReturnCodes rc, String strOperationUpperCased, String dtdPath) {
        PSAPIResponse psr = new PSAPIResponse(rc, strOperationUpperCased, dtdPath);
        return(psr.getXMLDocument());
    }

    /**
     * Called to authenticate a user.  This will attempt to find the current user name
     * and perform any necessary authentication.  If the user name is not valid, an
     * EasyAbort exception will be thrown with a primary return code of 52.
     *
     * @return String the user name performing the command.
     *
     * @exception EasyAbort Thrown if the user name is not found or it is invalid.
     */
    private String performAuthentication(HttpServletRequest req)
    throws EasyAbort {
        String user = null;
        try {
            user = realm.getAuthenticatedUser(req);
            if (user == null) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "User '" + user + "' not authenticated");
                }
                throw new EasyAbort((short) 52, (short) 554);
            }
            // For a case-insensitive realm the name is lowercased, matching the lowercasing
            // applied to USER and FILTER values in convertUsersToUnicode.
            if (!realm.isCaseSensitiveRealm()) {
                user = user.toLowerCase();
            }
            return user;
        }
        catch(EasyAbort ea) {
            throw(ea);
        }
        catch (RealmException re) {
            // A realm failure maps to 62, 1069. Any other unexpected throwable from the realm maps
            // to 53, 0.
            throw new EasyAbort((short) 62, (short) 1069);
        }
        catch(Throwable t) {
            if (Trace.isAnyoneTracing()) {
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                Trace.traceDebug("MPF", "Programming error in Realm code: " + sw.toString());
            }
            throw new EasyAbort((short) 53, (short) 0);
        }
    }

    /**
     * Attempts to authorize a user to perform a particular command.  If an authorization failure
     * occurs, an EasyAbort is thrown with the return codes from the access control check.
     *
     * @param strOperationUpperCased the Payments operation we are trying to execute.
     * @param userPerformingCommand the user we are authorizing for this operation.
     * @param htCommandKeys Parameters associated with the command we're performing.
     *
     * @exception EasyAbort Thrown if the authorization check fails.
     */
    private void performAuthorization(String strOperationUpperCased, String userPerformingCommand, Hashtable htCommandKeys)
    throws EasyAbort {

        if (strOperationUpperCased.equalsIgnoreCase("ABOUT")) {
            return;
        }

        // USER values are converted in place by LDAPUserConverter and stored back, so both the
        // access check and the command itself see the converted ids.
        String[] users = (String[])htCommandKeys.get("USER");
        if(users != null) {
            for(int i=0; i < users.length; i++)
                users[i] = LDAPUserConverter.checkForLDAPUserID(users[i]);
            htCommandKeys.put("USER", users);
        }

        ReturnCodes rc = m_AccessControl.isAccessValid(strOperationUpperCased,
        userPerformingCommand,
        (String[])htCommandKeys.get("MERCHANTNUMBER"),
        (String[])htCommandKeys.get("USER"),
        (String[])htCommandKeys.get("ROLE"));

        // A null result from isAccessValid means access is granted. Anything else is logged and
        // its codes are thrown.
        if (rc != null) {
            if (Trace.isAnyoneTracing()) {
                Trace.traceDebug("MPF", "A user is trying to access an operation he/she is not authorized to.  Authorization failure.  RCs: " + rc.rc1 + ", " + rc.rc2);
            }
            ErrorLog.logError("PMFramework", "0620", null, userPerformingCommand, strOperationUpperCased);

            throw new EasyAbort(rc.rc1, rc.rc2);
        }
        return;
    }

    /**
     * Processes a Payments Manager SERVLET, XDM, or PAYMENT ENGINE command.
     *
     * @param strOperationUpperCased the Payments operation we are trying to execute.
     * @param userPerformingCommand the user we are authorizing for this operation.
     * @param htCommandKeys Parameters associated with the command we're performing.
     * @param request This is the HTTPServletRequest that was passed into the servlet.
     *
     * @exception EasyAbort Thrown if the command cannot be processed.
     * @returns the TXDocument representation of the response.
     */
    private TXDocument performPaymentManagerCommand(String strOperationUpperCased, String userPerformingCommand,
    String dtdPath, Hashtable htCommandKeys, PaymentServletRealm realm, HttpServletRequest request)
    throws EasyAbort {
        TXDocument paymentXMLDocument;
        String commandtype = (String)htCOMMAND_TYPE.get(strOperationUpperCased);

        // START is not in htCOMMAND_TYPE, so it must be handled before the command type lookup.
        if (strOperationUpperCased.equals("START")) {
            if (Trace.isAnyoneTracing()) {
                Trace.traceDebug("MPF", "Processing START command");
            }
            startPM(htCommandKeys);
            PaymentResponse pr= new PaymentResponse(new ReturnCodes((short) 0, (short) 0), strOperationUpperCased, dtdPath);
            paymentXMLDocument = pr.getPaymentXMLDocument();
            if (Trace.isAnyoneTracing()) {
                Trace.traceDebug("MPF", "Done processing START command!");
            }
        }
        else {
            if (commandtype == null) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Unknown command type for command: " + strOperationUpperCased);
                }
                throw new EasyAbort((short) 7, (short) 530);
            }
            else if (commandtype.equals("PE_O") || commandtype.equals("PE_P") || commandtype.equals("PE_A")) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Processing Payment Engine command: " + strOperationUpperCased);
                }
                PSPaymentAPI    psAPI;
                psAPI = new PSPaymentAPI();
                ReturnCodes rc = psAPI.doCommand(strOperationUpperCased, htCommandKeys);

                // ABOUT always gets an About document, whatever return codes the engine gave.
                if (strOperationUpperCased.equals("ABOUT")) {
                    AboutResponse ar = new AboutResponse(rc, dtdPath, userPerformingCommand);
                    paymentXMLDocument = ar.getAboutXMLDocument();
                }
                else {
                    // Only an exact 0, 0 result gets the plain response. Any other code goes
                    // through the localized message lookup, keyed by the cassette name in the
                    // return codes.
                    if (rc.rc1 == 0 && rc.rc2 == 0) {
                        PaymentResponse pr = new PaymentResponse(rc, strOperationUpperCased, dtdPath);
                        if (strOperationUpperCased.equals("RECEIVEPAYMENT"))
                            paymentXMLDocument = pr.getReceivePaymentXMLDocument();
                        else
                            paymentXMLDocument = pr.getPaymentXMLDocument();
                    }
                    else {
                        String preferredLocales = request.getHeader("PM-Accept-Language");

                        String paymentType = null;
                        String[] results = (String[]) htCommandKeys.get("PAYMENTTYPE");
                        if (results != null && results.length != 0) {
                            paymentType = results[0];  // get payment type
                        }

                        PaymentResponse pr = createLocalizedPaymentResponse(rc, strOperationUpperCased, dtdPath, preferredLocales, rc.cassetteName);
                        if (strOperationUpperCased.equals("RECEIVEPAYMENT"))
                            paymentXMLDocument = pr.getReceivePaymentXMLDocument();
                        else
                            paymentXMLDocument = pr.getPaymentXMLDocument();
                    }
                }
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Done processing Payment Engine command: " + strOperationUpperCased);
                }
            }
            else if (commandtype.equals("XDM")) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Processing XDM command: " + strOperationUpperCased);
                }
                // re-add the dtd reference in case htCommandKeys is needed again
                htCommandKeys.put("DTDPATH", new String[] { dtdPath });

                paymentXMLDocument = xdmCommand(htCommandKeys, strOperationUpperCased, userPerformingCommand);
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Done processing XDM command: " + strOperationUpperCased);
                }
            }
            else if (commandtype.equals("SERVLET")) {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Processing Servlet command: " + strOperationUpperCased);
                }
                PSServletCommand servletCommand = new PSServletCommand();
                ReturnCodes rc = servletCommand.processCommand(htCommandKeys, strOperationUpperCased, userPerformingCommand, realm);
                PaymentResponse pr = new PaymentResponse(rc, strOperationUpperCased, dtdPath);
                paymentXMLDocument = pr.getPaymentXMLDocument();
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "Done processing Servlet command: " + strOperationUpperCased);
                }
            }
            else {
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF", "PANIC: if-stmt not extended for added new command type ...");
                }
                throw new EasyAbort((short) 7, (short) 530);
            }
        }


        return(paymentXMLDocument);
    }

    /**
     * Extracts all name value pairs from the HTTP POST request.  This also extracts
     * all the protocol data.
     *
     * @param      req       The HTTP request object.
     * @return                A hashtable of name value pairs.
     */
    private Hashtable getNameValuePairs(HttpServletRequest req) {
        Hashtable   htNameValuePairs = new Hashtable();
        String[]    parameterValues;

        for (Enumeration parameterNames = req.getParameterNames(); parameterNames.hasMoreElements();) {
            String parameterName = (String)parameterNames.nextElement();
            parameterValues      = req.getParameterValues(parameterName);

            if (parameterValues != null) {
                // Parameter names are uppercased. Two names differing only in case map to one key,
                // and the one enumerated later replaces the earlier. A name that yields null
                // values is left out, so every stored value is a non-null array.
                htNameValuePairs.put(parameterName.toUpperCase(), parameterValues);
            }
        }

        String[] userNames = (String[]) htNameValuePairs.get("USER");
        if(userNames != null) this.convertUsersToUnicode(userNames);

        String[] userFilters = (String[]) htNameValuePairs.get("FILTER");
        if(userFilters != null) this.convertUsersToUnicode(userFilters);

        return(htNameValuePairs);
    }

    private void convertUsersToUnicode(String[] users) {
        for(int i=0; i < users.length; i++) {
            try {
                // Each character is treated as one ISO-8859-1 byte and the bytes are re-read as
                // UTF-8. For example, the two characters "Ã©" (bytes C3 A9) become "é". Characters
                // above U+00FF cannot be encoded as ISO-8859-1, so the round trip does not
                // preserve them.
                String iso8859_1String = users[i];
                byte[] iso8859_1bytes = iso8859_1String.getBytes(ISO8859_1);
                users[i] = new String(iso8859_1bytes, UTF8);
                // realm could be null in this case if the path is being called during
                // startup because of the properties file create.
                if(realm != null && (!realm.isCaseSensitiveRealm()))
                    users[i] = users[i].toLowerCase();
            }
            catch (UnsupportedEncodingException e) {}
        }
    }


    /**
     * Returns name value pairs in a String suitable for printing to trace or log files.
     *
     * @param      ht       The hash table that holds the name value pair.
     * @return                A string that holds a representation of the name value pairs.
     */
    public String getPrintableCommand(Hashtable ht) {
        StringBuffer strbuf = new StringBuffer(156);

        strbuf.append(EOL + "New Command:");
        for (Enumeration enumeration = ht.keys(); enumeration.hasMoreElements();) {
            String   key    = (String)enumeration.nextElement();
            String[] values = (String[])ht.get(key);

            strbuf.append(key + "{");
            for (int i = 0; i < values.length; i++) {
                if (i != 0) {
                    strbuf.append(",");
                }
                // Values of keys starting with "$" and of any key containing PASSWORD, such as
                // NEWPASSWORD, are masked before they reach the trace.
                if (key.startsWith("$")) {
                    strbuf.append("<protocoldata>");
                }
                else if ((key.toUpperCase()).indexOf("PASSWORD") != -1) {
                    strbuf.append("******");
                }
                else {
                    strbuf.append(values[i]);
                }
            }
            strbuf.append("} ");
        }
        strbuf.append(EOL);
        return(strbuf.toString());
    }


    /**
     * xdmCommand runs an XDM query command and returns the results
     * as an XML Document.  An ETillAbortOperation raised while querying
     * is returned to the caller as an error response document.
     *
     * @param commandKeys a hash of the merchant XML keys
     * @param command the operation string
     * @return the TXDocument that represents the XML resultant Payments Manager 3 APIobject
     */
    private TXDocument xdmCommand(Hashtable commandKeys,
    String command,
    String user)   {
        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionEntry("MPF", "PayServerAPI.xdmCommand");
        }

        QueryResponse res = null;
        int approximateSize = 0;

        // SHOWSENSITIVEDATA is always set here from the access-control decision for the user, and
        // it replaces any value the client posted under that name. The query requests therefore
        // only ever see "1" or "0" decided by the server.
        String[] SDKeyValue = new String[1];
        if(m_AccessControl.isSensitiveAccessAllowed(user))
            SDKeyValue[0] = "1";
        else
            SDKeyValue[0] = "0";
        commandKeys.put("SHOWSENSITIVEDATA", SDKeyValue);

        try {
            if (command.equals("QUERYORDERS")) {

                if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "Starting QUERYORDERS processing");
                OrderQueryRequest orderRequest;
                orderRequest = new OrderQueryRequest(command, commandKeys);

                Vector orders = orderRequest.getObjects();
                // This first check uses the size of the bare order rows, so an oversized result is
                // rejected before the cassette queries run. The total is then re-checked after
                // each step that adds to it.
                checkApproximateSize(orderRequest.getApproximateXDMSize());

                if(!orderRequest.getKeysOnly()) {
                    orderRequest.queryCassettes(orders);
                }
                approximateSize += orderRequest.getApproximateXDMSize();
                checkApproximateSize(approximateSize);

                // When TRANSACTIONID or ORDERDATA1 was given, both keys are removed from
                // commandKeys and a second order request is built without them. The payment and
                // credit queries below are derived from that second request, so they are not
                // narrowed by those two keys.
                OrderQueryRequest tempOrderRequest = null;
                if(commandKeys.containsKey("TRANSACTIONID") || commandKeys.containsKey("ORDERDATA1")) {
                    commandKeys.remove("TRANSACTIONID");
                    commandKeys.remove("ORDERDATA1");
                    tempOrderRequest = new OrderQueryRequest(command, commandKeys);
                }

                Vector payments = new Vector();
                if (orderRequest.getWithPayments()) {
                    PaymentQueryRequest paymentRequest = null;
                    if(tempOrderRequest != null)
                        paymentRequest = new PaymentQueryRequest(tempOrderRequest);
                    else
                        paymentRequest = new PaymentQueryRequest(orderRequest);

                    payments = paymentRequest.getObjects();
                    paymentRequest.queryCassettes(payments);
                    approximateSize += paymentRequest.getApproximateXDMSize();
                    checkApproximateSize(approximateSize);
                }

                Vector credits = new Vector();
                if (orderRequest.getWithCredits()) {
                    CreditQueryRequest creditRequest = null;
                    if(tempOrderRequest != null)
                        creditRequest = new CreditQueryRequest(tempOrderRequest);
                    else
                        creditRequest = new CreditQueryRequest(orderRequest);

                    credits = creditRequest.getObjects();
                    creditRequest.queryCassettes(credits);
                    approximateSize += creditRequest.getApproximateXDMSize();
                    checkApproximateSize(approximateSize);
                }

                /* combine order, payments, credits results */
                PSServerOrder.combineQueryResults(orders, payments, credits);

                res = new OrderQueryResponse(orderRequest, orders);
            }
            else if (command.equals("QUERYPAYMENTS")) {

                PaymentQueryRequest paymentRequest = new PaymentQueryRequest(command, commandKeys);

                Vector payments = paymentRequest.getObjects();
                checkApproximateSize(paymentRequest.getApproximateXDMSize());

                if(!paymentRequest.getKeysOnly()) {
                    paymentRequest.queryCassettes(payments);
                }
                approximateSize += paymentRequest.getApproximateXDMSize();
                checkApproximateSize(approximateSize);

                Vector orders = new Vector();
                if (paymentRequest.getWithOrders()) {
                    OrderQueryRequest orderRequest = new OrderQueryRequest(paymentRequest);
                    orders = orderRequest.getObjects();
                    orderRequest.queryCassettes(orders);
                    approximateSize += orderRequest.getApproximateXDMSize();
                    checkApproximateSize(approximateSize);

                    /** Remove the payments which do not have a corresponding order. */
                    int j=0,k=payments.size();
                    int i=0, l=orders.size();
                    Vector newPayments = new Vector();
                    String orderNumber = null;
                    for(j=0;j<k;j++) {
                        orderNumber = ((PSServerPayment)payments.get(j)).getOrderNumber();
                        for(i=0;i<l;i++) {
                            if(orderNumber.equals(((PSServerOrder)orders.get(i)).getOrderNumber()))
                                break;
                        }
                        if(i!=l) {
                            newPayments.add(payments.get(j));
                        }
                    }
                    payments = newPayments;
                }

                res = new PaymentQueryResponse(paymentRequest, payments, orders);
            }
            else if (command.equals("QUERYCREDITS")) {

                CreditQueryRequest creditRequest = new CreditQueryRequest(command, commandKeys);

                Vector credits = creditRequest.getObjects();
                checkApproximateSize(creditRequest.getApproximateXDMSize());

                if(!creditRequest.getKeysOnly()) {
                    creditRequest.queryCassettes(credits);
                }

                approximateSize += creditRequest.getApproximateXDMSize();
                checkApproximateSize(approximateSize);

                Vector orders = new Vector();
                if (creditRequest.getWithOrders()) {
                    OrderQueryRequest orderRequest = new OrderQueryRequest(creditRequest);
                    orders = orderRequest.getObjects();
                    orderRequest.queryCassettes(orders);
                    approximateSize += orderRequest.getApproximateXDMSize();
                    checkApproximateSize(approximateSize);
                }

                res = new CreditQueryResponse(creditRequest, credits, orders);
            }
            else if (command.equals("QUERYBATCHES")) {
                BatchQueryRequest batchRequest = new BatchQueryRequest(command, commandKeys);

                Vector batches = batchRequest.getObjects();
                checkApproximateSize(batchRequest.getApproximateXDMSize());

                if(!batchRequest.getKeysOnly()) {
                    batchRequest.queryCassettes(batches);
                }

                approximateSize += batchRequest.getApproximateXDMSize();
                checkApproximateSize(approximateSize);

                Vector payments = new Vector();
                if (batchRequest.getWithPayments()) {
                    PaymentQueryRequest paymentRequest = new PaymentQueryRequest(batchRequest);
                    payments = paymentRequest.getObjects();
                    paymentRequest.queryCassettes(payments);
                    approximateSize += paymentRequest.getApproximateXDMSize();
                    checkApproximateSize(approximateSize);
                }

                Vector credits = new Vector();
                if (batchRequest.getWithCredits()) {
                    CreditQueryRequest creditRequest = new CreditQueryRequest(batchRequest);
                    credits = creditRequest.getObjects();
                    creditRequest.queryCassettes(credits);
                    approximateSize += creditRequest.getApproximateXDMSize();
                    checkApproximateSize(approximateSize);
                }

                /* combine batch, payments, credits results */
                PSServerBatch.combineQueryResults(batches, payments, credits);

                res = new BatchQueryResponse(batchRequest, batches);
            }
            else if (command.equals("QUERYPAYMENTSERVER")) {
                PayServerQueryRequest payServerRequest = new PayServerQueryRequest(command, commandKeys, realm);
                Vector payServers = payServerRequest.getObjects();
                // firstElement throws if the query returned no pay server. That exception is not
                // an ETillAbortOperation, so it reaches doPost's general handler and becomes
                // return codes 53, 0.
                res = new PayServerQueryResponse(payServerRequest, ((PSServerPayServer) payServers.firstElement()));
            }
            else if (command.equals("QUERYMERCHANTS")) {
                MerchantQueryRequest merchantRequest = new MerchantQueryRequest(command, commandKeys);

                Vector merchants = merchantRequest.getObjects();
                checkApproximateSize(merchantRequest.getApproximateXDMSize());

                res = new MerchantQueryResponse(merchantRequest, merchants);
            }
            else if (command.equals("QUERYCASSETTES")) {
                CassetteQueryRequest cassetteRequest = new CassetteQueryRequest(command, commandKeys);

                Vector cassettes = cassetteRequest.getObjects();
                cassetteRequest.queryCassettes(cassettes);
                checkApproximateSize(cassetteRequest.getApproximateXDMSize());

                res = new CassetteQueryResponse(cassetteRequest, cassettes);
            }
            else if (command.equals("QUERYPAYSYSTEMS")) {
                PaymentSystemQueryRequest paymentSystemRequest = new PaymentSystemQueryRequest(command, commandKeys);

                Vector paymentSystems = paymentSystemRequest.getObjects();
                paymentSystemRequest.queryCassettes(paymentSystems);
                checkApproximateSize(paymentSystemRequest.getApproximateXDMSize());

                res = new PaymentSystemQueryResponse(paymentSystemRequest, paymentSystems);
            }
            else if (command.equals("QUERYACCOUNTS")) {
                AccountQueryRequest accountRequest = new AccountQueryRequest(command, commandKeys);

                Vector accounts = accountRequest.getObjects();
                accountRequest.queryCassettes(accounts);
                checkApproximateSize(accountRequest.getApproximateXDMSize());

                res = new AccountQueryResponse(accountRequest, accounts);
            }
            else if (command.equals("QUERYEVENTLISTENERS")) {
                EventListenerQueryRequest eventListenerRequest = new EventListenerQueryRequest(command, commandKeys);

                Vector listeners = eventListenerRequest.getObjects();
                checkApproximateSize(eventListenerRequest.getApproximateXDMSize());

                res = new EventListenerQueryResponse(eventListenerRequest, listeners);
            }
            else if (command.equals("QUERYUSERS")) {
                UserInfoQueryRequest userInfoRequest = new UserInfoQueryRequest(command, commandKeys, realm);

                Vector users = userInfoRequest.getObjects();
                // Users have no size estimate of their own, so 110 bytes per user is assumed. For
                // example, 1,000 users count as 110,000 bytes.
                checkApproximateSize(users.size()*110);

                res = new UserInfoQueryResponse(userInfoRequest, users);
            }
            else if (command.equals("QUERYSYSPLEX")) {
                res = (QueryResponse) PlatformCode.getMyPlatform().myGetSysplexQueryResponse( commandKeys, command );
            }
            else
            {
                throw new ETillFrameworkException();
            }
        } catch (ETillAbortOperation e) {
            if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "PaymentServer AbortOperation: ("+e.toString()+")");
            QueryRequest errorRequest;

            try {
                // The error response is built from an ErrorQueryRequest when possible. If building
                // it fails too, a response with a null request still carries the original
                // exception.
                errorRequest = new ErrorQueryRequest(command, commandKeys);
                res = new QueryResponse(errorRequest, e);
            } catch(ETillAbortOperation f) {
                // an exception occurred in building the ErrorQueryRequest object.
                res = new QueryResponse(null, e);
            }
        }

        TXDocument xmlDoc = res.getQueryXMLDocument();
        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionExit("MPF", "PayServerAPI.xdmCommand");
        }
        return(xmlDoc);
    }

    /**
     * Throws an ETillAbortOperation with a return value indicating that
     * a maximum size has been exceeded if the query will result in
     * too much XML to be output by the framework.
     *
     * @param size Actual size being tested (always in bytes)
     *
     * @exception ETillAbortOperation Thrown if the size is bigger than
     * the size limit.
     */
    private void checkApproximateSize(int size)
    throws ETillAbortOperation {
        if(Trace.isAnyoneTracing())
            Trace.traceDebug("MPF", "PayServerAPI.checkApproximateSize - Document will be around " + size + " bytes.");
        // The limit is 8,000,000 bytes. The ETillAbortOperation (30, 404) thrown here is caught in
        // xdmCommand and returned as an error query document, not as an EasyAbort return-code
        // reply.
        if(size > 8000000)
            throw new ETillAbortOperation((short) 30, (short) 404);
    }

    /**
     * Outputs the final document to the client.
     *
     * @param res the HTTPServletResponse object to write to
     * @param xdmRC the TXDocument that represents the XML returned to the Merchant.
     */
    public void toMerchant(HttpServletResponse res, TXDocument xdmRC)   {

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionEntry("MPF", "PayServerAPI.toMerchant");
        }

        try {
            String charset = "UTF-8";
            String encode = MIME2Java.convert(charset);

            // The content type is set before the length and before the output stream is opened, as
            // the servlet API requires for headers.
            res.setContentType("application/xml");

            // render once into memory to determine the content length
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter pw1 = new PrintWriter(new BufferedWriter(new OutputStreamWriter(baos, encode)));
            xdmRC.print(pw1, encode);
            // The document is printed once into memory only to measure its byte count for
            // Content-Length, then printed again to the response stream.
            int contentLength = baos.size();
            res.setContentLength(contentLength);
            if (Trace.isAnyoneTracing())
                Trace.traceDebug("MPF", "PayServerAPI.toMerchant - Size of document sent to client is " + contentLength + " bytes.");

            PrintWriter pw2;
            try {
                pw2 = new PrintWriter(new BufferedWriter(new OutputStreamWriter(res.getOutputStream(), encode)));
            } catch (UnsupportedEncodingException uee) {
                // Provide exception clarification
                if (Trace.isAnyoneTracing()) {
                    Trace.traceDebug("MPF","Encoding is not supported.");
                }
                throw new IOException(uee.getMessage());
            }
            xdmRC.setEncoding(charset);
            xdmRC.print(pw2, encode);
            pw2.close();

        } catch (IOException ioe) {

        }

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionExit("MPF", "PayServerAPI.toMerchant");
        }

    } // end of toMerchant method

    /**
     * This method extracts the DTD path from the Hashtable of command keys.
     *
     * @param htCommandKeys The Hashtable of command command keys.
     * @exception EasyAbort Thrown if an error occurs while processing the Hashtable.
     * @returns String that represents the DTD path.
     */
    public String getDTDPath(Hashtable htCommandKeys) throws EasyAbort {
        // DTDPATH is optional, and its absence yields null.
        String[] results = (String[])htCommandKeys.get("DTDPATH");
        if (results == null) {
            return(null);
        }
        else if (results.length > 1) {
            // More than one DTDPATH fails with 54, 143, and a value over 254 characters fails with
            // 5, 143. An empty value is accepted.
            throw new EasyAbort((short) 54, (short) 143);
        }
        else if (results[0].length() > 254) {
            throw new EasyAbort((short) 5, (short) 143);
        }

        return(results[0]);
    }

    /**
     * This method extracts the OPERATION keyword value from the hashtable of command keys.
     *
     * @param htCommandKeys The hashtable of command keys.
     * @exception EasyAbort Thrown if the keywords cannot be processed
     * @returns String that is the operation value.
     */
    private String getOperationValue(Hashtable htCommandKeys) throws EasyAbort {
        String[] results = (String[]) htCommandKeys.get("OPERATION");

        // Missing OPERATION fails with 3, 530 and a repeated one with 54, 530. getPaymentType and
        // checkAPIVersion follow the same pattern: 3 for a missing key, 54 for a repeated one.
        if (results == null) {
            throw new EasyAbort((short) 3, (short) 530);
        }
        else if (results.length > 1) {
            throw new EasyAbort((short) 54, (short) 530);
        }

        return(results[0].toUpperCase());
    }

    /**
     * This method extracts the PAYMENTTYPE keyword value from the hashtable of command keys.
     *
     * @param htCommandKeys The hashtable of command keys.
     * @exception EasyAbort Thrown if the keywords cannot be processed
     * @returns String that is the paymenttype value.
     */
    private String getPaymentType(Hashtable htCommandKeys) throws EasyAbort {
        String[] results = (String[]) htCommandKeys.get("PAYMENTTYPE");

        if (results == null) {
            throw new EasyAbort((short) 3, (short) 116);
        }
        else if (results.length > 1) {
            throw new EasyAbort((short) 54, (short) 116);
        }

        return(results[0]);
    }

    /**
     * This method checks that the ETAPIVERSION keyword is given exactly once
     * in the hashtable of command keys and that its value is 3.
     *
     * @param htCommandKeys The hashtable of command keys.
     * @exception EasyAbort Thrown if the keyword is missing, repeated or has another version
     */
    public void checkAPIVersion(Hashtable htCommandKeys) throws EasyAbort {
        String[] results = (String[]) htCommandKeys.get("ETAPIVERSION");

        if (results == null) {
            throw new EasyAbort((short) 3, (short) 531);
        }
        else if (results.length > 1) {
            throw new EasyAbort((short) 54, (short) 531);
        }

        String apiVersionValue = results[0];

        // The match is exact, so values such as "3.0" or " 3" fail with 17, 0.
        if (!apiVersionValue.equals("3")) {
            throw new EasyAbort((short) 17, (short) 0);
        }
    }

    /**
     * Provides a way for indidual classes that implement URFs to access the complete list
     * of valid commands as well as the authorization type needed to execute these commands.
     *
     * @return The HashMap shown above.
     */
    public static HashMap getHtCommand_Type() {
        // This returns the live map, not a copy, so any change made through it alters which
        // commands doPost dispatches.
        return htCOMMAND_TYPE;
    }

    /**
     * Looks up the buyer and merchant return messages from resource bundles.
     *
     * @param rc The return code being generated.
     * @param operation The Payments operation we are executing.
     * @param dtdPath The dtdPath setting from the commands.
     * @param locales The locale list from the HTTP request.
     * @param paymentType The resource bundle to try before the generic one.
     *
     * @return the localized PaymentResponse to send back to the buyer
     *
     */
    private PaymentResponse createLocalizedPaymentResponse(ReturnCodes rc,
    String operation,
    String dtdPath,
    String locales,
    String paymentType) {
        PaymentResponse pr = null;

        /* Create message numbers for buyer and merchant messages */
        String buyerMsgnum = new StringBuffer("PRC").append(rc.rc1).append("SRC").append(rc.rc2).append("B").toString();
        String merchantMsgnum = new StringBuffer("PRC").append(rc.rc1).append("SRC").append(rc.rc2).append("M").toString();

        if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "Creating localized response for operation "+operation+
        " with payment type of "+paymentType+
        " using local "+locales+
        " with buyer message of "+buyerMsgnum+
        " and merchant message of "+merchantMsgnum);

        Locale preferredLocale = getPreferredLocale(locales);  /* get first locale from the list */

        String buyerMsgText = null;
        String merchantMsgText = null;

        /* Try payment-specific message for buyer */
        buyerMsgText = lookupRCMessageText(paymentType, buyerMsgnum, preferredLocale);

        /* Try generic PM message for buyer */
        if (buyerMsgText == null) {
            buyerMsgText = lookupRCMessageText("PMFramework", buyerMsgnum, preferredLocale);
            if (buyerMsgText == null) {

                /* Try payment-specific message for merchant */
                merchantMsgText = lookupRCMessageText(paymentType, merchantMsgnum, preferredLocale);

                /* Try generic PM message for merchant */
                if (merchantMsgText == null) {
                    merchantMsgText = lookupRCMessageText("PMFramework", merchantMsgnum, preferredLocale);
                }
            }
        }

        /* build localized response with messages found */
        if (buyerMsgText == null && merchantMsgText == null) {
            if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "Message not found");
            pr = new PaymentResponse(rc, operation, dtdPath);  /* message not found */
        }
        else {
            pr = new PaymentResponse(rc, operation, dtdPath, buyerMsgText, merchantMsgText);
        }
        return(pr);
    }

    /* Returns find first preferred locale from list or defaults for platform being run on */
    private Locale getPreferredLocale(String localeComponent) {
        Locale l = null;
        if ((localeComponent != null) && (localeComponent.length() > 0)) {
            // Only the first comma-separated entry is used, and anything after ';' is dropped. For
            // example, "en-us;q=0.8,fr" gives language "en" and country "US". StringTokenizer
            // skips empty tokens, so ",fr" gives "fr".
            StringTokenizer st = new StringTokenizer(localeComponent, ",");
            if (st.hasMoreElements()) {
                String localeString = st.nextToken();
                int pos = localeString.indexOf(';');
                if (pos != -1) {
                    localeString = localeString.substring(0, pos);
                }
                String language = null;
                String country = null;
                String variant = null;
                pos = localeString.indexOf('-');
                if (pos == -1) {
                    language = localeString.toLowerCase();
                    l = new Locale(language, "");
                }
                else {
                    // With a hyphen the language is kept as written. With three parts the country
                    // also keeps its case and only the variant is uppercased, so "en-us-x" gives
                    // country "us" and variant "X".
                    language = localeString.substring(0, pos);
                    int pos2 = localeString.indexOf('-', pos + 1);
                    if (pos2 == -1) {
                        country = localeString.substring(pos + 1).toUpperCase();
                        l = new Locale(language, country);
                    }
                    else {
                        country = localeString.substring(pos + 1, pos2);
                        variant = localeString.substring(pos2 + 1).toUpperCase();
                        l = new Locale(language, country, variant);
                    }
                }
            }
        }
        // A null or empty header falls back to the JVM default locale.
        if (l == null) {
            if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "Locale not found - using default");
            l = Locale.getDefault();
        }
        return l;
    }

    /**
     * Looks up the requested message number for the requested resource bundle.
     *
     * @param rbind Resource bundle ID.
     * @param messageNumber Message number whose value is being acquired.
     * @param preferredLocale The Locale to use to look up messages.
     *
     * @return String containing the appropriate message value.  Returns null if the message cannot be found.
     */
    private String lookupRCMessageText(String rbind, String messageNumber, Locale preferredLocale) {
        String result = null;
        if (rbind != null && messageNumber != null && preferredLocale != null) {
            try {
                ResourceBundle rb = ResourceBundle.getBundle(rbind, preferredLocale);
                // MessageFormat is applied with no arguments, so quote rules still apply to the
                // bundle text; for example, two single quotes become one. A missing bundle or key
                // raises MissingResourceException and yields null.
                result = MessageFormat.format(rb.getString(messageNumber), null);
                if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "Message number " + messageNumber + " found in resource " + rbind);
            }
            catch (MissingResourceException e) {
            }
        }
        else {
            if (Trace.isAnyoneTracing()) Trace.traceDebug("MPF", "Invalid parameter");
        }
        String str = null;
        if (result != null) {
            try {
                // This is the reverse of convertUsersToUnicode: the UTF-8 bytes of the message are
                // exposed as ISO-8859-1 characters. For example, "é" becomes the two characters
                // "Ã©".
                byte[] valbytes = result.getBytes(UTF8);
                str = new String(valbytes, ISO8859_1);
            }
            catch (UnsupportedEncodingException uee) {
                str = result;
            }
        }

        return str;
    }

    public static int getSensitiveAccessLevel() {
        // servletProperties is set only in initializeMPF, so this must not be called before the
        // first successful start.
        return(servletProperties.getSensitiveAccessLevel());
    }

    private static void startRealm() throws EasyAbort {
        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionEntry("MPF", "PaymentServlet.startRealm");
        }

        String realmClassName = servletProperties.getRealmClass();

        // When no realm class is configured, the default realm is loaded by name.
        if (realmClassName == null) {
            realmClassName = "com.ibm.etill.framework.payserverapi.PSDefaultRealm";
        }

        try {
            if (Trace.isAnyoneTracing()) {
                Trace.traceRealm("MPF", "Attempting to instantiate and initialize Realm '" + realmClassName + "'.");
            }
            Class realmClass = Class.forName(realmClassName);
            realm = (PaymentServletRealm) realmClass.newInstance();
            realm.init(servletProperties.getRealmProperties());
            if (Trace.isAnyoneTracing()) {
                Trace.traceRealm("MPF", "RealmClass '" + realmClassName + "' loaded!");
            }
        }
        catch (ClassNotFoundException cnfe) {
            if (Trace.isAnyoneTracing()) {
                Trace.traceRealm("MPF", "Realm class '" + realmClassName + "' was not found in the classpath.");
            }
            // Every loading or initialization failure is logged as 0813 and reported as 62, 1068.
            // Only unexpected throwables map to 53, 0.
            ErrorLog.logError("PMFramework", "0813", null);
            throw new EasyAbort((short) 62, (short) 1068);
        }
        catch (InstantiationException ie) {
            if (Trace.isAnyoneTracing()) {
                Trace.traceRealm("MPF", "Could not instantiate realm class '" + realmClassName + "'.");
            }
            ErrorLog.logError("PMFramework", "0813", null);
            throw new EasyAbort((short) 62, (short) 1068);
        }
        catch (IllegalAccessException iae) {
            if (Trace.isAnyoneTracing()) {
                Trace.traceRealm("MPF", "Illegal access to realm class '" + realmClassName + "'.");
            }
            ErrorLog.logError("PMFramework", "0813", null);
            throw new EasyAbort((short) 62, (short) 1068);
        }
        catch (RealmException re) {
            ErrorLog.logError("PMFramework", "0813", null);
            throw new EasyAbort((short) 62, (short) 1068);
        }
        catch (Throwable t) {
            if (Trace.isAnyoneTracing()) {
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                Trace.traceRealm("MPF", "Programming error in Realm code: " + EOL + sw.toString());
            }
            throw new EasyAbort((short) 53, (short) 0);
        }

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionExit("MPF", "PaymentServlet.startRealm");
        }
    }

    /**
     * Starts the Payment Manager Engine.  If the engine has already been started once,
     * this method will validate the root password.
     *
     * @param password The root password
     * @param newPassword if specified this is the new root password for the engine to save and not use in the current run
     *
     * @exception EasyAbort Thrown if the engine cannot be started, or if it is already started and
     * a new password is given or the password is not correct.
     */
    public static void initializeMPF(String password, String newPassword) throws EasyAbort {

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionEntry("MPF", "PaymentServlet.initializeMPF");
        }

        try {
            // pmStarted becomes true only after the properties, realm and engine have all started.
            // A failure leaves it false, so a later START tries the whole sequence again.
            if (!pmStarted) {
                // When a new password is given, the servlet properties are opened with it rather
                // than with the current one. The engine receives both.
                String currentPassword = newPassword != null ? newPassword : password;
                servletProperties = new PaymentServletProperties(pmServletConfig, currentPassword);
                // The realm must exist before the engine starts because AccessControl and
                // authentication both use the static realm field.
                startRealm();
                ETill.setProperties(servletProperties);
                ETill.startPM(password, newPassword);
                pmStarted = true;
            }
            else {
                // Once the engine is running, a password change is refused with 50, 650. A repeat
                // start only has to match the stored root password, or it fails with 7, 515.
                if (newPassword != null) {
                    throw new EasyAbort((short) 50, (short) 650);
                }
                String realPassword = FrameworkETillArchive.getRrMod();
                if(!(password.equals(realPassword))) {
                    throw new EasyAbort((short) 7, (short) 515);
                }
            }
            // enablePM runs on both the first start and every accepted repeat start.
            ETill.enablePM();
        }
        catch (ETillAbortOperation eao) {
            throw new EasyAbort(eao.getPrimaryRC(), eao.getSecondaryRC());
        }
        catch (ETillRuntimeException ere) {
            if (Trace.isAnyoneTracing()) {
                StringWriter sw = new StringWriter();
                ere.printStackTrace(new PrintWriter(sw));
                Trace.traceErrorOccurred("MPF", "Failed to start PM engine: " + sw.toString());
            }
            // The engine's secondary error code is cast to short, so values outside the short
            // range wrap around.
            throw new EasyAbort((short) 50, (short) ere.getSecondaryErrorCode());
        }

        if (Trace.isAnyoneTracing()) {
            Trace.traceFunctionExit("MPF", "PaymentServlet.initializeMPF");
        }

        return;

    } // end of initializeMPF method

    private static String determineLocale(String localeValue) {
        String locale=null, language=null;
        try {
            if (localeValue != null) {
                // the value is base64 encoded and encrypted; the key is the component name reversed
                try {
                    // If decoding fails, language stays null and is still passed to decrypt.
                    byte[] localeBytes = Base64utils.base64decode(localeValue.getBytes(ISO8859_1));
                    language = new String(localeBytes, UTF8);
                }
                catch (UnsupportedEncodingException uee) {
                }
                // The key string is built at run time from COMPONENT's characters in reverse
                // order.
                char[] OSName = new char[COMPONENT.length()];
                for (int slot = 0; slot < COMPONENT.length(); slot++)
                    OSName[slot] = COMPONENT.charAt(COMPONENT.length() - 1 - slot);
                String platformName = new String(OSName);
                try {
                    PSNewUtil util = new PSNewUtil(platformName);
                    locale = util.decrypt(language);
                }
                catch (Exception ioe) {
                    StringWriter sw = new StringWriter();
                    ioe.printStackTrace(new PrintWriter(sw));
                    if (Trace.isAnyoneTracing()) {
                        Trace.traceErrorOccurred("MPF", "Error occurred: " + sw.toString());
                    }
                }

                if (locale == null)
                    return null;
                return locale;
            }
        }
        catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            if (Trace.isAnyoneTracing()) {
                Trace.traceErrorOccurred("MPF", "Error occurred: " + sw.toString());
            }
        }
        return locale;
    }
}
