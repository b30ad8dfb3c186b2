package com.ibm.commerce.payments.configurator;

import java.io.File;
import java.util.Properties;

/**
 * Points the settings at the stand-in application server that the test resources lay out in the
 * build folder: was/ (its tools, a one-node cell, the payment EAR and a cassette) and was-dmgr/
 * (a federated cell whose deployment manager is on localhost).
 */
class AdminHost {

    /** Sets the path settings and returns instance properties whose repository is the folder named. */
    static Properties instance(String repository) throws Exception {
        File was = new File(AdminHost.class.getResource("/was").toURI());
        // Copied resources need not keep the execute bit, so each tool is made executable again.
        for (File tool : new File(was, "bin").listFiles()) {
            tool.setExecutable(true);
        }
        // These settings are JVM-wide. Every call sets them again, undoing what a test cleared or
        // moved.
        System.setProperty("WAS_IDIR", was.getPath());
        System.setProperty("CSS_PATH", new File(was, "cassettes").getPath());
        System.setProperty("wc.mpf.ear", new File(was, "installableApps/Payments.ear").getPath());
        System.setProperty("INST_PATH", new File(was, "instances").getPath());
        System.setProperty("was.transfer.staging", new File(was, "staging").getPath());
        Properties p = new Properties();
        // The repository folder must exist among the test resources, and its path ends with a
        // separator.
        p.setProperty("WASInstancePath", new File(AdminHost.class.getResource("/" + repository).toURI()) + File.separator);
        p.setProperty("WASAdminNodeName", "node1");
        p.setProperty("DBType", "DB2");
        p.setProperty("DBName", "PAYMAN");
        p.setProperty("DBUserID", "payman");
        p.setProperty("wpmui.PaymentServerHostname", "localhost");
        p.setProperty("HttpPort", "8088");
        p.setProperty("HttpSSLPort", "8443");
        // SSL off by default; a test can set EnableSSL to 1 after create.
        p.setProperty("EnableSSL", "0");
        return p;
    }
}
