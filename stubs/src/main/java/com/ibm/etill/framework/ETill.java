// Stand-in for the payment engine: runs the payment and administration commands on its in-memory records.
package com.ibm.etill.framework;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.payapi.ETillAbortOperation;
import com.ibm.etill.framework.xdm.PSServerBatch;
import com.ibm.etill.framework.xdm.PSServerCredit;
import com.ibm.etill.framework.xdm.PSServerObject;
import com.ibm.etill.framework.xdm.PSServerOrder;
import com.ibm.etill.framework.xdm.PSServerPayment;

/**
 * Return codes: (3, keyword) a keyword is missing; (7, keyword) no object has that value; (8, keyword)
 * the object exists already; (10, keyword) the object's state does not allow the command; (1, 0)
 * the billing service declined the approval; (50, 600) the engine is stopped. The keyword codes are
 * in KEYWORDS; the root password is 515.
 */
public final class ETill {

    /** The billing service declines approvals unless a test's own call sets this. */
    private static volatile boolean approving;
    private static volatile boolean enabled;
    private static Properties properties = new Properties();

    private static final Map<String, Short> KEYWORDS = new HashMap<String, Short>();
    static {
        String[] names = {"MERCHANTNUMBER", "ORDERNUMBER", "PAYMENTNUMBER", "AMOUNT", "CURRENCY", "BATCHNUMBER",
                          "CREDITNUMBER", "ACCOUNTNUMBER", "URL", "CASSETTE", "OBJECTNAME"};
        for (int i = 0; i < names.length; i++) {
            KEYWORDS.put(names[i], (short) (101 + i));
        }
        KEYWORDS.put("PAYMENTTYPE", (short) 116);
        KEYWORDS.put("PASSWORD", (short) 515);
    }

    /** The administration objects: command suffix, table, element, the keywords that name one. */
    private static final String[][] ADMIN_OBJECTS = {
        {"ACCOUNT", "ACCOUNT", "PSAccount", "MERCHANTNUMBER", "ACCOUNTNUMBER"},
        {"PAYSYSTEM", "PAYSYSTEM", "PSPaySystem", "MERCHANTNUMBER", "PAYMENTTYPE"},
        {"MEREVENTLISTENER", "EVENTLISTENER", "PSEventListener", "MERCHANTNUMBER", "URL"},
        {"SNMEVENTLISTENER", "EVENTLISTENER", "PSEventListener", "URL"},
        {"SYSTEMCASSETTEOBJECT", "CASSETTEOBJECT", "PSCassetteObject", "CASSETTE", "OBJECTNAME"},
        {"MERCHANTCASSETTEOBJECT", "CASSETTEOBJECT", "PSCassetteObject", "MERCHANTNUMBER", "CASSETTE", "OBJECTNAME"},
        {"CASSETTE", "CASSETTE", "PSCassette", "CASSETTE"},
        {"PAYSERVER", "PAYSERVER", "PSPaymentServer"},
        {"SYSPLEX", "SYSPLEX", "PSSysplex"},
    };

    private ETill() {
    }

    public static void setProperties(Properties settings) {
        properties = settings;
    }

    /** Sets whether the billing service approves payments; only a test's own call sets it. */
    public static void setApproving(boolean approve) {
        approving = approve;
    }

    /**
     * Starts the engine with its root password: the one it keeps, or on a new database the
     * setting RootPassword. A new password replaces the kept one.
     */
    public static synchronized void startPM(String password, String newPassword) throws ETillAbortOperation {
        String rootPassword = FrameworkETillArchive.getRrMod();
        if (rootPassword == null) {
            rootPassword = properties.getProperty("RootPassword");
        }
        if (rootPassword == null || !rootPassword.equals(password)) {
            throw abort(7, "PASSWORD");
        }
        FrameworkETillArchive.setRrMod(newPassword != null ? newPassword : password);
    }

    public static void enablePM() {
        enabled = true;
    }

    /** Runs a command; returns normally on success, else throws its return codes. */
    public static synchronized void doCommand(String operation, Hashtable keys) throws ETillAbortOperation {
        if (!enabled) {
            throw new ETillAbortOperation((short) 50, (short) 600);
        }
        if (operation.equals("ABOUT")) {
            return;
        } else if (operation.equals("STOP")) {
            if (!value(keys, "PASSWORD").equals(FrameworkETillArchive.getRrMod())) {
                throw abort(7, "PASSWORD");
            }
            enabled = false;
        } else if (operation.equals("ACCEPTPAYMENT") || operation.equals("RECEIVEPAYMENT")) {
            acceptPayment(keys);
        } else if (operation.equals("APPROVE")) {
            approve(keys);
        } else if (operation.equals("APPROVEREVERSAL")) {
            changeState(find("PAYMENT", keys, "PAYMENTNUMBER"), "PAYMENTNUMBER", "APPROVED", "VOID");
        } else if (operation.equals("DEPOSIT")) {
            PSServerObject payment = find("PAYMENT", keys, "PAYMENTNUMBER");
            changeState(payment, "PAYMENTNUMBER", "APPROVED", "DEPOSITED");
            payment.set("BATCHNUMBER", openBatch(keys).get("BATCHNUMBER"));
        } else if (operation.equals("DEPOSITREVERSAL")) {
            PSServerObject payment = find("PAYMENT", keys, "PAYMENTNUMBER");
            changeState(payment, "PAYMENTNUMBER", "DEPOSITED", "APPROVED");
            payment.set("BATCHNUMBER", null);
        } else if (operation.equals("REFUND")) {
            refund(keys);
        } else if (operation.equals("REFUNDREVERSAL")) {
            PSServerObject credit = find("CREDIT", keys, "CREDITNUMBER");
            changeState(credit, "CREDITNUMBER", "REFUNDED", "VOID");
            credit.set("BATCHNUMBER", null);
        } else if (operation.equals("BATCHOPEN")) {
            batchOpen(keys);
        } else if (operation.equals("BATCHCLOSE")) {
            changeState(find("BATCH", keys, "BATCHNUMBER"), "BATCHNUMBER", "OPEN", "CLOSED");
        } else if (operation.equals("DELETEBATCH") || operation.equals("BATCHPURGE")) {
            PSServerObject batch = find("BATCH", keys, "BATCHNUMBER");
            changeState(batch, "BATCHNUMBER", "CLOSED", "CLOSED");
            FrameworkETillArchive.remove("BATCH", batch);
        } else if (operation.equals("CANCELORDER")) {
            changeState(find("ORDER", keys, "ORDERNUMBER"), "ORDERNUMBER", "ORDERED", "CANCELED");
        } else if (operation.equals("CLOSEORDER")) {
            changeState(find("ORDER", keys, "ORDERNUMBER"), "ORDERNUMBER", "ORDERED", "CLOSED");
        } else if (operation.equals("CREATEMERCHANT")) {
            value(keys, "MERCHANTNUMBER");
            if (FrameworkETillArchive.find("MERCHANT", keys, "MERCHANTNUMBER") != null) {
                throw abort(8, "MERCHANTNUMBER");
            }
            FrameworkETillArchive.add("MERCHANT", update(new PSServerObject("PSMerchant"), keys));
        } else if (operation.equals("MODIFYMERCHANT")) {
            update(merchant(keys), keys);
        } else if (operation.equals("DELETEMERCHANT")) {
            FrameworkETillArchive.remove("MERCHANT", merchant(keys));
        } else {
            administer(operation, keys);
        }
    }

    private static void acceptPayment(Hashtable keys) throws ETillAbortOperation {
        merchant(keys);
        for (String keyword : new String[] {"ORDERNUMBER", "AMOUNT", "CURRENCY", "PAYMENTTYPE"}) {
            value(keys, keyword);
        }
        if (FrameworkETillArchive.find("ORDER", keys, "MERCHANTNUMBER", "ORDERNUMBER") != null) {
            throw abort(8, "ORDERNUMBER");
        }
        PSServerObject order = update(new PSServerOrder(), keys);
        order.set("APPROVEFLAG", null);
        order.set("STATE", "ORDERED");
        FrameworkETillArchive.add("ORDER", order);
        String[] approve = (String[]) keys.get("APPROVEFLAG");
        if (approve != null && approve[0].equals("1")) {
            Hashtable payment = new Hashtable(keys);
            payment.put("PAYMENTNUMBER", new String[] {"1"});
            approve(payment);
        }
    }

    private static void approve(Hashtable keys) throws ETillAbortOperation {
        PSServerObject order = find("ORDER", keys, "ORDERNUMBER");
        changeState(order, "ORDERNUMBER", "ORDERED", "ORDERED");
        value(keys, "PAYMENTNUMBER");
        if (FrameworkETillArchive.find("PAYMENT", keys, "MERCHANTNUMBER", "ORDERNUMBER", "PAYMENTNUMBER") != null) {
            throw abort(8, "PAYMENTNUMBER");
        }
        PSServerObject payment = new PSServerPayment();
        payment.set("MERCHANTNUMBER", order.get("MERCHANTNUMBER"));
        payment.set("ORDERNUMBER", order.get("ORDERNUMBER"));
        payment.set("PAYMENTNUMBER", value(keys, "PAYMENTNUMBER"));
        payment.set("AMOUNT", value(keys, "AMOUNT"));
        payment.set("CURRENCY", order.get("CURRENCY"));
        payment.set("STATE", approving ? "APPROVED" : "DECLINED");
        FrameworkETillArchive.add("PAYMENT", payment);
        if (!approving) {
            throw new ETillAbortOperation((short) 1, (short) 0);
        }
    }

    private static void refund(Hashtable keys) throws ETillAbortOperation {
        PSServerObject order = find("ORDER", keys, "ORDERNUMBER");
        value(keys, "CREDITNUMBER");
        if (FrameworkETillArchive.find("CREDIT", keys, "MERCHANTNUMBER", "ORDERNUMBER", "CREDITNUMBER") != null) {
            throw abort(8, "CREDITNUMBER");
        }
        PSServerObject credit = new PSServerCredit();
        credit.set("MERCHANTNUMBER", order.get("MERCHANTNUMBER"));
        credit.set("ORDERNUMBER", order.get("ORDERNUMBER"));
        credit.set("CREDITNUMBER", value(keys, "CREDITNUMBER"));
        credit.set("AMOUNT", value(keys, "AMOUNT"));
        credit.set("STATE", "REFUNDED");
        credit.set("BATCHNUMBER", openBatch(keys).get("BATCHNUMBER"));
        FrameworkETillArchive.add("CREDIT", credit);
    }

    private static PSServerObject batchOpen(Hashtable keys) throws ETillAbortOperation {
        merchant(keys);
        Hashtable open = openBatchKeys(keys);
        if (!FrameworkETillArchive.select("BATCH", open, "MERCHANTNUMBER", "STATE").isEmpty()) {
            throw abort(10, "BATCHNUMBER");
        }
        PSServerObject batch = new PSServerBatch();
        batch.set("MERCHANTNUMBER", value(keys, "MERCHANTNUMBER"));
        String[] number = (String[]) keys.get("BATCHNUMBER");
        int count = FrameworkETillArchive.select("BATCH", open, "MERCHANTNUMBER").size();
        batch.set("BATCHNUMBER", number != null ? number[0] : String.valueOf(count + 1));
        batch.set("STATE", "OPEN");
        FrameworkETillArchive.add("BATCH", batch);
        return batch;
    }

    /** The merchant's open batch, opened when there is none. */
    private static PSServerObject openBatch(Hashtable keys) throws ETillAbortOperation {
        Hashtable open = openBatchKeys(keys);
        Vector<PSServerObject> batches = FrameworkETillArchive.select("BATCH", open, "MERCHANTNUMBER", "STATE");
        return batches.isEmpty() ? batchOpen(open) : batches.get(0);
    }

    /** The keys of the command's merchant's open batches. */
    private static Hashtable openBatchKeys(Hashtable keys) {
        Hashtable open = new Hashtable();
        open.put("MERCHANTNUMBER", keys.get("MERCHANTNUMBER"));
        open.put("STATE", new String[] {"OPEN"});
        return open;
    }

    /** CREATE..., MODIFY... and DELETE... of the administration objects and settings. */
    private static void administer(String operation, Hashtable keys) throws ETillAbortOperation {
        String verb = operation.startsWith("CREATE") ? "CREATE" : operation.startsWith("DELETE") ? "DELETE" : "MODIFY";
        String kind = operation.equals("CASSETTECONTROL") ? "CASSETTE" : operation.substring(verb.length());
        for (String[] object : ADMIN_OBJECTS) {
            if (!object[0].equals(kind)) {
                continue;
            }
            String[] names = new String[object.length - 3];
            System.arraycopy(object, 3, names, 0, names.length);
            for (String keyword : names) {
                if (keyword.equals("MERCHANTNUMBER")) {
                    merchant(keys);
                }
                value(keys, keyword);
            }
            PSServerObject record = FrameworkETillArchive.find(object[1], keys, names);
            if (verb.equals("CREATE") && record != null) {
                throw abort(8, names[names.length - 1]);
            } else if (verb.equals("CREATE") || (record == null && names.length <= 1)) {
                FrameworkETillArchive.add(object[1], update(new PSServerObject(object[2]), keys));
            } else if (record == null) {
                throw abort(7, names[names.length - 1]);
            } else if (verb.equals("DELETE")) {
                FrameworkETillArchive.remove(object[1], record);
            } else {
                update(record, keys);
            }
            return;
        }
        throw new ETillAbortOperation((short) 7, (short) 530);
    }

    /** Sets the command's values on a record (all keys but the API version). */
    private static PSServerObject update(PSServerObject record, Hashtable keys) {
        for (Object keyword : keys.keySet()) {
            String[] values = (String[]) keys.get(keyword);
            if (!keyword.equals("ETAPIVERSION") && values.length > 0) {
                record.set((String) keyword, values[0]);
            }
        }
        return record;
    }

    private static PSServerObject merchant(Hashtable keys) throws ETillAbortOperation {
        value(keys, "MERCHANTNUMBER");
        PSServerObject merchant = FrameworkETillArchive.find("MERCHANT", keys, "MERCHANTNUMBER");
        if (merchant == null) {
            throw abort(7, "MERCHANTNUMBER");
        }
        return merchant;
    }

    /** The record of a table named by the merchant, the order and the given keyword (if not ORDERNUMBER). */
    private static PSServerObject find(String table, Hashtable keys, String keyword) throws ETillAbortOperation {
        merchant(keys);
        String[] names = table.equals("BATCH") ? new String[] {"MERCHANTNUMBER", "BATCHNUMBER"}
            : keyword.equals("ORDERNUMBER") ? new String[] {"MERCHANTNUMBER", "ORDERNUMBER"}
            : new String[] {"MERCHANTNUMBER", "ORDERNUMBER", keyword};
        for (String name : names) {
            value(keys, name);
        }
        PSServerObject record = FrameworkETillArchive.find(table, keys, names);
        if (record == null) {
            throw abort(7, keyword);
        }
        return record;
    }

    private static void changeState(PSServerObject record, String keyword, String from, String to) throws ETillAbortOperation {
        if (!from.equals(record.get("STATE"))) {
            throw abort(10, keyword);
        }
        record.set("STATE", to);
    }

    private static String value(Hashtable keys, String keyword) throws ETillAbortOperation {
        String[] values = (String[]) keys.get(keyword);
        if (values == null || values.length == 0 || values[0].length() == 0) {
            throw abort(3, keyword);
        }
        return values[0];
    }

    private static ETillAbortOperation abort(int primary, String keyword) {
        Short code = KEYWORDS.get(keyword);
        return new ETillAbortOperation((short) primary, code == null ? 0 : code);
    }
}
