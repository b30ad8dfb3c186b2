package com.ibm.commerce.payments.configurator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.management.AttributeList;
import javax.management.ObjectName;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;

// The admin services are shared by all instances in the JVM: each test uses its own instance
// name, and the federated cell, which connects them to the deployment manager, comes last.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WAS50AdminTest {

    /**
     * An empty table given as the options of the AppManagement calls.
     */
    private static final Hashtable NONE = new Hashtable();

    private static WAS50Admin created(String name, Properties p) throws Exception {
        WAS50Admin admin = new WAS50Admin(name, p);
        admin.create();
        return admin;
    }

    /** The saved value of a config object's attribute, or null when there is no such object. */
    private static Object saved(String type, String name, String attribute) throws Exception {
        ConfigService config = ConfigServiceFactory.getConfigService();
        Session s = new Session("test", false);
        // When several objects match the type and name, the first one found is read.
        ObjectName[] found = config.queryConfigObjects(s, null, ConfigServiceHelper.createObjectName(null, type, name), null);
        Object value = found.length == 0 ? null
            : ConfigServiceHelper.getAttributeValue(config.getAttributes(s, found[0], null, true), attribute);
        // The session is discarded after reading, so the helper never saves anything.
        config.discard(s);
        return value;
    }

    @Test
    void createSetsUpServerDataSourceAndApplicationAndQueryShowsThem() throws Exception {
        WAS50Admin admin = created("c1", AdminHost.instance("was"));
        assertEquals("localhost", admin.query().getProperty("wpmui.PaymentServerHostname"));
        // The JNDI name is "jdbc/" plus the instance name, here jdbc/c1.
        assertEquals("jdbc/c1", saved("WAS40DataSource", "c1_Commerce_Payments_DataSource", "jndiName"));
        List tasks = AppManagement.cell().getModuleInfo("c1_Commerce_Payments_App", NONE, "Payments.war+WEB-INF/web.xml", null);
        // Row 1, column 2 of the second task's data holds the virtual host the web module is
        // mapped to.
        assertEquals("c1_Commerce_Payments_VHost", ((AppDeploymentTask) tasks.get(1)).getTaskData()[1][2]);
        // the template's SSL transport is dropped, the plain one kept
        assertEquals(1, ((List) saved("Server", "c1_Commerce_Payments_Server", "transports")).size());
    }

    @Test
    void updateSetsWhatQueryAndTheDataSourceShow() throws Exception {
        Properties p = AdminHost.instance("was");
        WAS50Admin admin = created("u1", p);
        Properties changes = new Properties();
        changes.setProperty("cassette.OfflineCard", "enabled");
        changes.setProperty("wpmui.PaymentServerHostname", "localhost.localdomain");
        changes.setProperty("DBUserID", "newuser");
        // As in WAS50AdminExample, the changes go into p as well as into update.
        p.putAll(changes);
        admin.update(changes);
        Properties q = admin.query();
        assertEquals("enabled", q.getProperty("cassette.OfflineCard"));
        assertEquals("localhost.localdomain", q.getProperty("wpmui.PaymentServerHostname"));
        // The new DBUserID reaches the data source's defaultUser.
        assertEquals("newuser", saved("WAS40DataSource", "u1_Commerce_Payments_DataSource", "defaultUser"));
    }

    @Test
    void deleteRemovesServerProviderHostAndApplication() throws Exception {
        WAS50Admin admin = created("d1", AdminHost.instance("was"));
        admin.delete();
        assertNull(saved("Server", "d1_Commerce_Payments_Server", "name"));
        assertNull(saved("VirtualHost", "d1_Commerce_Payments_VHost", "name"));
        assertNull(saved("JDBCProvider", "d1_DB2_JDBC_Provider", "name"));
        // The application is removed from the cell along with the server, virtual host and JDBC
        // provider.
        assertFalse(AppManagement.cell().checkIfAppExists("d1_Commerce_Payments_App", NONE, null));
        admin.delete(); // nothing left to remove is no failure
        // the same object installs again once its uninstall is done
        assertTimeoutPreemptively(Duration.ofSeconds(30), admin::create);
        assertTrue(AppManagement.cell().checkIfAppExists("d1_Commerce_Payments_App", NONE, null));
    }

    @Test
    void startAndStopChangeWhatIsAppServerStartedSays() throws Exception {
        WAS50Admin admin = new WAS50Admin("s1", AdminHost.instance("was"));
        // stop on an instance that was never created or started leaves isAppServerStarted false
        // without failing.
        admin.stop();
        assertFalse(admin.isAppServerStarted());
        admin.start();
        assertTrue(admin.isAppServerStarted());
        admin.start(); // already started is accepted
        admin.stop();
        assertFalse(admin.isAppServerStarted());
        // The admin side stays up after the instance's server is stopped.
        assertTrue(admin.isAdminStarted());
    }

    @Test
    void copyCassettesCopiesEachCassetteIntoTheEar() throws Exception {
        // No create is needed first; copyCassettes only copies files.
        new WAS50Admin("k1", AdminHost.instance("was")).copyCassettes();
        String ear = System.getProperty("wc.mpf.ear");
        // A cassette's files are expected in the EAR's lib folder and in the web module's en_US
        // folder.
        assertTrue(new File(ear, "lib/OfflineCard.txt").isFile());
        assertTrue(new File(ear, "Payments.war/en_US/OfflineCard.jsp").isFile());
    }

    @Test
    void redeployReinstallsTheApplication() throws Exception {
        WAS50Admin admin = created("r1", AdminHost.instance("was"));
        admin.redeploy();
        assertTrue(AppManagement.cell().checkIfAppExists("r1_Commerce_Payments_App", NONE, null));
    }

    @Test
    void genPluginConfigRunsTheServersTool() throws Exception {
        WAS50Admin admin = new WAS50Admin("g1", AdminHost.instance("was"));
        File cfg = new File(System.getProperty("WAS_IDIR"), "config/plugin-cfg.xml");
        // Deleting the file first means its presence afterwards proves genPluginConfig wrote it.
        cfg.delete();
        admin.genPluginConfig();
        assertTrue(cfg.isFile());
    }

    @Test
    void federateVirtualHostReplacesTheHostWithTheInstancesPorts() throws Exception {
        Properties p = AdminHost.instance("was");
        WAS50Admin admin = created("f1", p);
        // The ports are changed in p after create, and the aliases checked below show that
        // federateVirtualHost uses the new values.
        p.setProperty("HttpPort", "9090");
        p.setProperty("EnableSSL", "1");
        admin.federateVirtualHost();
        List aliases = (List) saved("VirtualHost", "f1_Commerce_Payments_VHost", "aliases");
        // With EnableSSL 1 there are two aliases: the new port 9090 first, then the SSL port 8443.
        assertEquals(2, aliases.size());
        assertEquals("9090", ConfigServiceHelper.getAttributeValue((AttributeList) aliases.get(0), "port"));
        assertEquals("8443", ConfigServiceHelper.getAttributeValue((AttributeList) aliases.get(1), "port"));
    }

    @Test
    void aFailedInstallNotificationFailsTheJob() throws Exception {
        Properties p = AdminHost.instance("was");
        // The EAR path is pointed at a file that does not exist, so the install fails.
        System.setProperty("wc.mpf.ear", new File(System.getProperty("wc.mpf.ear"), "missing.ear").getPath());
        WASAdminException e = assertThrows(WASAdminException.class, () -> created("n1", p));
        // The exception was built without arguments, so its message is the key alone.
        assertEquals("PM_WAS_INSTALL_ERROR", e.getMessage());
    }

    @Test
    void missingSettingsAreReportedAsTheJobsErrors() throws Exception {
        Properties p = AdminHost.instance("was");
        p.setProperty("WASAdminNodeName", "nodeX");
        WASAdminException e = assertThrows(WASAdminException.class, () -> created("m1", p));
        // With arguments, the message is the key, a space and the argument list, as in
        // "PM_WAS_CREATE_COMP_ERROR [m1_Commerce_Payments_Server]".
        assertEquals("PM_WAS_CREATE_COMP_ERROR [m1_Commerce_Payments_Server]", e.getMessage());

        System.clearProperty("WAS_IDIR");
        WAS50Admin admin = new WAS50Admin("m2", AdminHost.instance("was"));
        // AdminHost.instance set WAS_IDIR again, so it is cleared once more after the admin is
        // built; start then fails with the instance name as its argument.
        System.clearProperty("WAS_IDIR");
        assertEquals("PM_WAS_START_ERROR [m2]", assertThrows(WASAdminException.class, admin::start).getMessage());
        // A failed start leaves the server reported as not started.
        assertFalse(admin.isAppServerStarted());

        System.clearProperty("CSS_PATH");
        // Without CSS_PATH, copyCassettes fails with an IOException rather than a
        // WASAdminException.
        assertThrows(IOException.class, admin::copyCassettes);
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void aFederatedNodeInstallsThroughTheDeploymentManager() throws Exception {
        // The was-dmgr repository is the federated cell, so this install goes through its
        // deployment manager.
        WAS50Admin admin = created("cell1", AdminHost.instance("was-dmgr"));
        // the EAR was collapsed and uploaded to the manager, and the install's JMX notification awaited
        assertTrue(new File(System.getProperty("was.transfer.staging"), "cell1.ear").isFile());
        assertTrue(AppManagement.cell().checkIfAppExists("cell1_Commerce_Payments_App", NONE, null));
        admin.delete();
        // delete through the manager removes the application from the cell as well.
        assertFalse(AppManagement.cell().checkIfAppExists("cell1_Commerce_Payments_App", NONE, null));
    }
}
