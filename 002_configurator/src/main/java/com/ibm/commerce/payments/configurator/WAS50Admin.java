package com.ibm.commerce.payments.configurator;

import com.ibm.commerce.payments.configurator.webserver.iseries.CMUtil;
import com.ibm.etill.util.ChildProcess;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementBaseFactory;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.InvalidAdminClientTypeException;
import com.ibm.websphere.management.filetransfer.client.FileTransferClient;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.ws.management.fileservice.FileTransferFactory;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.RepositoryImpl;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class WAS50Admin implements IWASAdmin, AppNotification.Listener, NotificationListener {

    static String copyright() {
        return "(c) Copyright Example Corporation 2003";
    }

    static final String OS = System.getProperty("os.name");
    static final String FS = File.separator;
    final static int WAIT_LOOP = 50000;
    final static int HEAP_SIZE = 64;
    private Properties instPropsM = null;
    private String instNameM = null;
    private String nodeNameM = null;
    private String wasInstNameM = null;
    private String wasInstPathM = null;
    /**
     * These are static, so they are shared by every instance in the JVM. Each init method creates
     * them only while they are still null. A later instance pointing at a different deployment
     * manager reuses the first connection.
     */
    private static AdminClient adminClientM = null;
    private static ConfigService configServiceM = null;
    private static AppManagement appManagementM = null;
    private Session sessionM = null;
    private String logMessageM = null;
    private volatile boolean installNotCompleteM = true;
    private String installStatusM = null;
    private int installTaskM = INSTALL_TASK;
    private final static int INSTALL_TASK = 0;
    private final static int REDEPLOY_TASK = 1;
    private final static int UNINSTALL_TASK = 2;
    private boolean isFederatedM = false;
    private boolean isRemoteDmgrM = false;
    private String configRootM = null;
    private String dmgrHostM = null;
    private int dmgrSOAPPortM = 0;
    private String cellNameM = null;
    private String hostNameM = null;

    public WAS50Admin(IPMInstance inst) throws WASAdminException {
        Trace.entry("WAS50Admin", "WAS50Admin", 2);

        instNameM = inst.getName();
        nodeNameM = inst.getProperty("WASAdminNodeName");
        instPropsM = inst.getProperties();
        wasInstNameM = inst.getProperty("WASInstanceName");
        wasInstPathM = inst.getProperty("WASInstancePath");

        // query for wasInstPath
        if (wasInstPathM == null)
            wasInstPathM = NameBuilder.getWASDirectory("WAS_UDIR", wasInstNameM, null);

        setInstanceSystemVars();

        init();

        Trace.exit("WAS50Admin", "WAS50Admin", 2);
    }

    public WAS50Admin(String instName, Properties instProps) throws WASAdminException {
        Trace.entry("WAS50Admin", "WAS50Admin", 2);

        instNameM = instName;
        nodeNameM = instProps.getProperty("WASAdminNodeName");
        instPropsM = instProps;
        wasInstNameM = instPropsM.getProperty("WASInstanceName");
        wasInstPathM = instPropsM.getProperty("WASInstancePath");

        // query for wasInstPath
        if (wasInstPathM == null) { 
            wasInstPathM = NameBuilder.getWASDirectory("WAS_UDIR", wasInstNameM, null);
        }

        setInstanceSystemVars();

        init();

        Trace.exit("WAS50Admin", "WAS50Admin", 2);
    }

    private void init() throws WASAdminException {
        Trace.entry("WAS50Admin", "init", 2);

        // Check to see if the config root is where we think it is
        configRootM = System.getProperty("was.repository.root");
        if (configRootM == null) {
            Trace.error("can't get config root", 3);
        }

        // Whether the node is federated decides everything else: SOAP admin client or local
        // services, and JMX listener or callback notifications. isMemberOfCell also fills
        // cellNameM, which getDmgrInfo needs.
        isFederatedM = isMemberOfCell();

        if (isFederatedM) {
            getDmgrInfo();
            // This assumes getDmgrInfo found a SOAP endpoint. If it did not, dmgrHostM is null and
            // this call throws a NullPointerException.
            if (dmgrHostM.equalsIgnoreCase(getHostName())) {
                isRemoteDmgrM = false;
            }
            else {
                isRemoteDmgrM = true;
            }
            initAdminClient();
        }

        initConfigService();
        initAppManagement();

        if (isFederatedM) {
            try {
                NotificationListener thisListener = this;
                NotificationFilterSupport myFilter = new NotificationFilterSupport();
                myFilter.enableType("websphere.admin.appmgmt");
                ObjectName on =null;
                ObjectName queryName = new ObjectName("WebSphere:type=AppManagement,*");
                // The first AppManagement MBean found receives the listener. If none is found,
                // init fails.
                Set s = adminClientM.queryNames(queryName, null);
                Iterator iter = s.iterator();
                if (iter.hasNext())
                    on = (ObjectName)iter.next();
                if (on == null)
                    throw new WASAdminException("PM_WAS_INIT_ERROR", null);
                adminClientM.addNotificationListener( on, thisListener, myFilter, null);
            } catch (MalformedObjectNameException mone) {
                System.err.println("Check the program variable queryName" + mone);
                throw new WASAdminException(mone, "PM_WAS_INIT_ERROR", null);
            } catch (InstanceNotFoundException ie) {
                System.out.println("InstanceNotFoundException: " + ie.getMessage());
                ie.printStackTrace();
                throw new WASAdminException(ie, "PM_WAS_INIT_ERROR", null);
            } catch (ConnectorException cx) {
                System.out.println("ConnectorException: " + cx.getMessage());
                cx.printStackTrace();
                throw new WASAdminException(cx, "PM_WAS_INIT_ERROR", null);
            }
        }

        // The session is made last, after all static services exist. Every config call in this
        // class uses this one session for its workspace.
        sessionM = new Session(instNameM, false);

        Trace.exit("WAS50Admin", "init", 2);
    }


    public void create() throws WASAdminException {
        Trace.entry("WAS50Admin", "create", 2);

        try {
            // The EAR and server paths are built by plain string joining, and they use
            // "config/cells/" directly after wasInstPathM. wasInstPathM must therefore end with a
            // separator.
            String paymentsEar = wasInstPathM + "config/cells/" + getCellName() + FS + "applications" + FS + instNameM + "_Commerce_Payments_App.ear";
            String paymentsServer = wasInstPathM + "config/cells/" + getCellName() + FS + "nodes" + FS + nodeNameM + FS + "servers" + FS + instNameM + "_Commerce_Payments_Server";

            createServer();

            createVirtualHost();

            createJDBCProvider();

            // The server, virtual host and JDBC provider are saved to disk before the EAR is
            // installed. The install's moduleToServer mapping refers to that server by URI.
            configServiceM.save(sessionM, true);

            installEAR(false);

            // OS/400 only: the QEJBSVR profile gets full access to the new EAR and server
            // directories, and public access to them is excluded.
            if ("OS/400".equals(OS)) {
                OS400PlatformCode.changeAuth(paymentsEar, "QEJBSVR", "*RWX", "*ALL", true);
                OS400PlatformCode.changeAuth(paymentsEar, "*PUBLIC", "*EXCLUDE", "*NONE", false);
                OS400PlatformCode.changeAuth(paymentsServer, "QEJBSVR", "*RWX", "*ALL", true);
                OS400PlatformCode.changeAuth(paymentsServer, "*PUBLIC", "*EXCLUDE", "*NONE", false);
            }

            genPluginConfig();
            // Discard ends the session workspace after it was saved earlier, so no changes are
            // left pending for the next operation.
            configServiceM.discard(sessionM);
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CREATE_ERROR", null);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_CREATE_ERROR", null);
        } catch (WASAdminException wae) {
            Trace.exception(wae, 3);
            throw wae;
        } finally {
            Trace.exit("WAS50Admin", "create", 2);
        }   

    }

    public void delete() throws WASAdminException {
        Trace.entry("WAS50Admin", "delete", 2);

        // Figure out the names we will need
        String appName = NameBuilder.getApplicationName(instNameM);
        String serverName = NameBuilder.getServerName(instNameM);
        String jdbcProviderName = NameBuilder.getJDBCName(instNameM, instPropsM.getProperty("DBType"));
        String vHostName = NameBuilder.getVirtualHostName(instNameM);

        // Failures are collected rather than thrown, so that every resource removal is still
        // tried. Each name that failed to delete is listed in one PM_DELETE_ERROR.
        List failList = new ArrayList();

        // Delete the server
        if (!cleanUpJMXObject("Server", serverName)) {
            failList.add(serverName);
        }

        // Delete the vhost
        if (!cleanUpJMXObject("VirtualHost", vHostName)) { 
            failList.add(vHostName);
        }

        // Delete the JDBC Provider
        if (!cleanUpJMXObject("JDBCProvider", jdbcProviderName)) {
            failList.add(jdbcProviderName);
        }

        // Save to disk
        try {
            configServiceM.save(sessionM, true);
            configServiceM.discard(sessionM);
        }
        catch (Exception e) {
            Trace.exception(e, 3);
            // Nothing was saved if the save fails. All three names are then reported, even when
            // their deletion in the workspace succeeded.
            failList.clear();
            failList.add(serverName);
            failList.add(vHostName);
            failList.add(jdbcProviderName);
        }

        // query if application exists
        if (appExists(appName)) {
            try {
                uninstallEAR(); 
            } catch (Exception e) {
                failList.add(appName);
                Object[] o = { failList.toString() };
                throw new WASAdminException(e, "PM_DELETE_ERROR", o);
            }
        }

        if (failList.size() > 0) {
            Object[] o = { failList.toString() };
            throw new WASAdminException("PM_DELETE_ERROR", o);
        }

        Trace.exit("WAS50Admin", "delete", 2);
    }

    public void update(Properties properties) throws WASAdminException {
        Trace.entry("WAS50Admin", "update", 2);

        Hashtable systemProps = new Hashtable();

        // extract out the properties we need
        String dbDriver = properties.getProperty("WASDBDriver");
        String jdbcClasspath = properties.getProperty("WASJDBCClasspath");
        String hostName = properties.getProperty("wpmui.PaymentServerHostname");
        String portNum = properties.getProperty("HttpPort");
        String portSSLNum = properties.getProperty("HttpSSLPort");
        String useSSL = properties.getProperty("EnableSSL");
        String dbPassword = properties.getProperty("DBPassword");
        String dbUserID = properties.getProperty("DBUserID");
        
        // copy over the new system properties from the instance
        Enumeration e = instPropsM.propertyNames();
        String propName = null;
        while (e.hasMoreElements()) {
            propName = (String)e.nextElement();
            // Only properties whose names start with "wpm" or "cassette" are pushed as JVM system
            // properties. query() returns the same set.
            if (propName.startsWith("wpm") || propName.startsWith("cassette")) {
                systemProps.put(propName, instPropsM.getProperty(propName));
            }
        }

        // get the server object
        String serverName = NameBuilder.getServerName(instNameM);
        ObjectName serverObj = getJMXObjectName("Server", serverName);

        // update the server
        if (systemProps.size() > 0) {
            updateSystemProperty(serverObj, systemProps);
        }

        // update the data source
        if (dbPassword != null || dbUserID != null) {
            updateDataSourceDBProps(serverObj, dbUserID, dbPassword);
        }

        // update the virtual host
        if (hostName != null || portNum != null || portSSLNum != null || useSSL != null) {
            updateVirtualHost();
        }

        // update the jdbc provider
        if (dbDriver != null || jdbcClasspath != null) {
            // The JDBC provider and data source are rebuilt from the stored instance properties,
            // not from the argument. createJDBCProvider deletes the old provider first.
            createJDBCProvider();
        }

        // save the config
        try {
            configServiceM.save(sessionM, true);

            // The plugin config is regenerated only after a save, and only when a host, port or
            // SSL setting changed.
            if (hostName != null || portNum != null || portSSLNum != null || useSSL != null)
                genPluginConfig();

            configServiceM.discard(sessionM);
        }
        catch (Exception e1) {
            Trace.exception(e1, 3);
            throw new WASAdminException(e1, "PM_WAS_UPDATE_ERROR", null);
        }

        Trace.exit("WAS50Admin", "update", 2);
    }

    public Properties query() throws WASAdminException {
        Trace.entry("WAS50Admin", "query", 2);

        Properties queryProps = new Properties();

        try {
            // create objects
            ObjectName propTemplate = ConfigServiceHelper.createObjectName(null, "Property");

            // query for the server
            String serverName = NameBuilder.getServerName(instNameM);
            ObjectName serverObj = getJMXObjectName("Server", serverName);

            // get all properties from the server
            ObjectName[] queryResults = configServiceM.queryConfigObjects(sessionM, serverObj, propTemplate, null);

            String value = null;
            String name = null;
            ObjectName propObj = null;
            AttributeList propAL = null;
            for (int i = 0; i < queryResults.length; i++) {
                propObj = queryResults[i];
                propAL = configServiceM.getAttributes(sessionM, propObj ,null, true);
                name = (String)ConfigServiceHelper.getAttributeValue(propAL, "name");
                // A property object with no name would throw here. Only "wpm" and "cassette"
                // properties come back.
                if (name.startsWith("wpm") || name.startsWith("cassette")) {
                    value = (String)ConfigServiceHelper.getAttributeValue(propAL, "value");
                    queryProps.setProperty(name, value);
                }
            }

            configServiceM.discard(sessionM);
        }
        catch (AttributeNotFoundException afe) {
            Trace.exception(afe, 3);
            throw new WASAdminException(afe, "PM_WAS_CONFIG_ERROR", null);
        }
        catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CONFIG_ERROR", null);
        }
        catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_CONFIG_ERROR", null);
        } finally {
            Trace.exit("WAS50Admin", "query", 2);
        }

        return queryProps;
    }


    public void start() throws WASAdminException {
        Trace.entry("WAS50Admin", "start", 2);

        String serverName = NameBuilder.getServerName(instNameM);
        Object[] o = { instNameM };
        String command = null;

        // determine the command used to start WAS depending on the platform
        String wasPath = NameBuilder.getPath("WAS_IDIR") + File.separator + "bin" + File.separator;
        // The exact os.name decides the script. Windows 2000, XP and NT use the script without
        // the .sh suffix, and fixWindowsCommand wraps it with cmd.
        if (!isWindows(OS)) {
            if (OS.equals("OS/400")) {
                command = wasPath + "startServer " + serverName + " -instance " + wasInstNameM;
            }
            else if (OS.equals("OS/390")) {
                command = wasPath + "startServer " + serverName;
            }
            else {
                command = wasPath + "startServer.sh " + serverName;
            }
        }
        else {
            command = wasPath + "startServer " + serverName;
        }

        // adapt the command for the Windows shell
        command = fixWindowsCommand(command);
                
        // initialize return string
        String output = null;

        Trace.message("Running command: " + command, 3);

        try {
            try {
                // run the command and get the output
                ChildProcess process = new ChildProcess(command);
                process.run();
                output = process.getStdOut();

                // convert the output if it OS/400
                if (OS.equals("OS/400")) {
                    // On OS/400 the raw bytes are re-read as EBCDIC (cp037) so the message codes
                    // below can be found.
                    String convert = new String(output.getBytes(), "cp037");
                    output = convert;

                    Trace.message("Converted output (cp037):", 1);
                    Trace.message(output, 1);
                } else {
                    Trace.message(output, 1);
                }
            } catch(Exception ex) {
                Trace.exception(ex, 3);
                throw new WASAdminException(ex, "PM_WAS_START_ERROR", o);
            }
            // Start output is not lowercased except on OS/400, where it is re-decoded as cp037.
            // That is why the uppercase and lowercase forms are both checked. Either success code,
            // or EJB6123, counts as started. Already-started output is accepted without error.
            if (output.indexOf("ADMU3000I") > -1 || output.indexOf("admu3000i") > -1 || output.indexOf("EJB6123") > -1) {
                Trace.message("Application Server started successfully.", 2);
            } else if (output.indexOf("ADMU3027E") > -1 || output.indexOf("admu3027e") > -1) {
                Trace.message("Application Server appears to already be started.", 2);
            } else {
                Trace.error("Application Server failed while trying to start.", 3);
                throw new WASAdminException("PM_WAS_START_ERROR", o);
            }
        } finally {
            Trace.exit("WAS50Admin", "start", 2);
        }
    }

    public void stop() throws WASAdminException {
        Trace.entry("WAS50Admin", "stop", 2);

        Object[] o = { instNameM };
        String command = null;
        String serverName = NameBuilder.getServerName(instNameM);

        // determine the command used to stop WAS depending on the platform
        String wasPath = NameBuilder.getPath("WAS_IDIR") + File.separator + "bin" + File.separator;
        if (!isWindows(OS)) {
            if (OS.equals("OS/400")) {
                command = wasPath + "stopServer " + serverName + " -instance " + wasInstNameM;
            }
            else if (OS.equals("OS/390")) {
              command = wasPath + "stopServer "+ serverName;
            }
            else {
                command = wasPath + "stopServer.sh " + serverName;
            }
        }
        else {
            command = wasPath + "stopServer " + serverName;
        }

        command = fixWindowsCommand(command);
                
        // initialize return string
        String output = null;

        Trace.message("Running command: " + command, 3);

        try {
            try {
                // run the command and get the output
                ChildProcess process = new ChildProcess(command);
                process.run();
                output = process.getStdOut().toLowerCase();
                Trace.message(output, 1);
            } catch(Exception ex) {
                Trace.exception(ex, 3);
                throw new WASAdminException(ex, "PM_WAS_STOP_ERROR", o);
            }
            // Stop output is lowercased before this check, so only the lowercase codes can match.
            // Any output without a stop or already-stopped code throws PM_WAS_STOP_ERROR.
            if (output.indexOf("ADMU4000I") > -1 || output .indexOf("admu4000i") > -1) {
                Trace.message("Application Server stopped completely.", 2);
            }
            else if (output.indexOf("ADMU0509I") > -1 || output .indexOf("admu0509i") > -1) {
                Trace.message("Application Server appears to already be ended.", 2);
            } else {
                Trace.error("Application Server failed while trying to end.", 3);
                throw new WASAdminException("PM_WAS_STOP_ERROR", o);
            }
        } finally {
            Trace.exit("WAS50Admin", "stop", 2);
        }
    }

    public void copyCassettes() throws IOException, InterruptedException {
        Trace.entry("WAS50Admin", "copyCassettes", 2);


        // =================================
        // Cassette files
        // =================================
        String rootDir = NameBuilder.getPath("CSS_PATH");
        PropertyNode node = new PropertyNode(rootDir);
        try {
            String[] cassetteNames = node.listSubdirs();
            for (int i = 0; i < cassetteNames.length; i++)
            {
                CMUtil.copyFiles(NameBuilder.getCassetteDirectory("CSS_LIB", cassetteNames[i]),
                                     NameBuilder.getDirectory("EAR_LIB"));

                CMUtil.copyFiles(NameBuilder.getCassetteDirectory("CSS_PSPL", cassetteNames[i]),
                                     NameBuilder.getDirectory("EAR_PSPL"));

                CMUtil.copyFiles(NameBuilder.getCassetteDirectory("CSS_SCO_PROPS", cassetteNames[i]),
                                     NameBuilder.getDirectory("SCO_PROPS"));

                CMUtil.copyFiles(NameBuilder.getCassetteDirectory("CSS_SCO_PROFILE", cassetteNames[i]),
                                     NameBuilder.getDirectory("SCO_PROFILE"));

                // copy over the cassette JSPs files
                String[] langList = ConfiguratorConstants.LANG_LIST;
                for (int j = 0; j < langList.length; j++) {
                CMUtil.copyFiles(NameBuilder.getCassetteDirectory("CSS_DOC", cassetteNames[i]) + FS + 
                        langList[j], NameBuilder.getDirectory("PAYMENTS_WAR") + FS + langList[j]);
                }
            }
        } finally {
            Trace.exit("WAS50Admin", "copyCassettes", 2);
        }
    }

    public void redeploy() throws WASAdminException {
        Trace.entry("WAS50Admin", "redeploy", 2);

        installEAR(true);

        Trace.exit("WAS50Admin", "redeploy", 2);
    }

    public boolean isAppServerStarted() {
        Trace.entry("WAS50Admin", "isAppServerStarted", 2);

        String command = null;

        // determine the command used to query the WAS status depending on the platform
        String wasPath = NameBuilder.getPath("WAS_IDIR") + File.separator + "bin" + File.separator;
        String serverName = NameBuilder.getServerName(instNameM);
        if (!isWindows(OS)) {
            if (OS.equals("OS/400"))
                command = wasPath + "serverStatus " + serverName + " -instance " + wasInstNameM;
            else if (OS.equals("OS/390")) {
                command = wasPath + "serverStatus " + serverName;
            }
            else
                command = wasPath + "serverStatus.sh " + serverName;
        }
        else {
            command = wasPath + "serverStatus " + serverName;
        }

        command = fixWindowsCommand(command);
                
        // initialize return string
        String output = null;

        Trace.message("Running command: " + command, 3);
        try {
            try {
                // run the command and get the output
                ChildProcess process = new ChildProcess(command);
                process.run();
                output = process.getStdOut().toLowerCase();
                Trace.message(output, 1);
            } catch(Exception ex) {
                Trace.exception(ex, 3);
                return false;
            }
            // The status output is lowercased, so only "admu0508i" can match. A failed command, or
            // output without that code, is reported as not started rather than thrown.
            if (output.indexOf("ADMU0508I") > -1 || output .indexOf("admu0508i") > -1) {
                Trace.message("Application Server is started.", 2);
                return true;
            }
            else
                return false;
        } finally {
            Trace.exit("WAS50Admin", "isAppServerStarted", 2);
        }
    }

    public boolean isAdminStarted() {
        // This always returns true. No admin server check is made.
        return true;
    }

    private void createServer() throws WASAdminException {
        Trace.entry("WAS50Admin", "createServer", 2);

        ObjectName serverTemplate;

        //Figure out the server name
        String serverName = NameBuilder.getServerName(instNameM);
        Object[] o = { serverName };

        try {
            // make sure that a server with the same name doesn't currently exist
            cleanUpJMXObject("Server", serverName);

            // get a server template
            serverTemplate = getTemplateByDisplayName("Server", "server1");

            // find the parent of the server
            ObjectName parentNode = this.getJMXObjectName("Node", nodeNameM);

            // if there is no name node, throw an exception
            if (parentNode == null) {
                logMessageM = "Could not find node object on query: " + nodeNameM;
                Trace.error(logMessageM, 3);
                throw new WASAdminException("PM_WAS_CREATE_COMP_ERROR", o);
            }

            // create the new server
            ObjectName newServer = null;
            AttributeList attrList = this.createServerAttributeList(serverTemplate);
            newServer = configServiceM.createConfigDataByTemplate(sessionM, parentNode, "Server", attrList, serverTemplate);

            if (newServer == null) {
                Trace.error("Server does not appear to have been created", 3);
                throw new WASAdminException("PM_WAS_CREATE_COMP_ERROR", o);
            }
            else {
                // The new server's SSL HTTP transports are removed; see updateServerHTTPTransport.
                updateServerHTTPTransport(newServer);
            }
        } catch (AttributeNotFoundException afe) {
            Trace.exception(afe, 3);
            throw new WASAdminException(afe, "PM_WAS_CREATE_COMP_ERROR", o);
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CREATE_COMP_ERROR", o);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_CREATE_COMP_ERROR", o);
        }

        Trace.exit("WAS50Admin", "createServer", 2);
    }

    private void createVirtualHost() throws WASAdminException {
        String vHostName = NameBuilder.getVirtualHostName(instNameM);
        Object[] o = { vHostName };

        try {
            // make sure we won't be creating a duplicate VirtualHost
            cleanUpJMXObject("VirtualHost", vHostName);

            // create a wasvirtualhost config object with the proper attributes
            String host = instPropsM.getProperty("wpmui.PaymentServerHostname");
            String port = instPropsM.getProperty("HttpPort");
            String sslPort = instPropsM.getProperty("HttpSSLPort");
            WASVirtualHost vHost = new WASVirtualHost(host, port, sslPort);

            // create the virtual host object
            ObjectName parentCell = getJMXObjectName("Cell", null);
            ObjectName vHostTemplate = this.getTemplateByDisplayName("VirtualHost", null);
            AttributeList vHostAttList = new AttributeList();
            this.createVirtualHostAttributeList(vHostAttList, vHost);
            ObjectName newVHost = configServiceM.createConfigDataByTemplate(sessionM, parentCell, "VirtualHost", vHostAttList, vHostTemplate);
            if (newVHost == null) {
                throw new WASAdminException("PM_WAS_CREATE_COMP_ERROR", o);
            }
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CREATE_COMP_ERROR", o);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_CREATE_COMP_ERROR", o);
        }
    }

    private void createJDBCProvider() throws WASAdminException {
        Trace.entry("WAS50Admin", "createJDBCProvider", 2);

        ObjectName resourceTemplate;

        // figure out the names we'll need
        String jdbcProviderName = NameBuilder.getJDBCName(instNameM, instPropsM.getProperty("DBType"));
        String serverName = NameBuilder.getServerName(instNameM);    
        String jdbcClasspath = instPropsM.getProperty("WASJDBCClasspath");
        String jdbcDriver = instPropsM.getProperty("WASDBDriver");
        String dbType = instPropsM.getProperty("DBType");
        Object[] o = { jdbcProviderName };

        try {
            // make sure that a jdbc provider with the same name doesn't currently exist
            cleanUpJMXObject("JDBCProvider", jdbcProviderName);

            // if the driver and classpath are null use default
            if (jdbcDriver == null) {
                jdbcDriver = getDefaultDBDriver(dbType);
                jdbcClasspath = getDefaultJDBCClasspath();
            }
            if (jdbcClasspath == null) {
                jdbcClasspath = getDefaultJDBCClasspath();
            }

            // get a JDBC provider template
            resourceTemplate = getJDBCTemplate("JDBCProvider", jdbcDriver);
    
            // find the parent of the JDBC provider
            ObjectName parentName = this.getJMXObjectName("Server", serverName);

            // if there is no server, throw an exception
            if (parentName == null) {
                logMessageM = "Could not find server object on query: " + serverName;
                Trace.error(logMessageM, 3);
                throw new WASAdminException("PM_WAS_CREATE_COMP_ERROR", o);
            }

            // query the attribute list out of the new JDBC provider
            AttributeList jdbcAL = configServiceM.getAttributes(sessionM, resourceTemplate, null, true);

            // copy over the old classpath attribute
            List classpathAL = (ArrayList)ConfigServiceHelper.getAttributeValue(jdbcAL, "classpath");

            if (classpathAL == null) {
                classpathAL = new ArrayList();
            }
            
            // change the classpath as requested
            if (jdbcClasspath != null) {
                classpathAL.clear();
                classpathAL.add(jdbcClasspath);
            }

            // set the values of the name and description
            ConfigServiceHelper.setAttributeValue(jdbcAL, "name", jdbcProviderName);
            ConfigServiceHelper.setAttributeValue(jdbcAL, "description", jdbcProviderName);
            ConfigServiceHelper.setAttributeValue(jdbcAL, "classpath", classpathAL);

            // create the new JDBC Provider
            ObjectName newResource = configServiceM.createConfigDataByTemplate(sessionM, parentName, "JDBCProvider", jdbcAL, resourceTemplate);

            //get relationships to remove
            String[] relationshipNames = {"WAS40DataSource", "DataSource"};
            AttributeList newResourceRelationships = configServiceM.getRelationships(sessionM, newResource, relationshipNames);

            if(newResourceRelationships != null) {
                Attribute attr = null;
                for(int idx = 0;idx < newResourceRelationships.size();idx++)  {
                    attr = (Attribute)newResourceRelationships.get(idx);
                    try {
                        ObjectName[] myObjectName = (ObjectName[])attr.getValue();
                        deleteJMXObject(myObjectName[0]);
                    } catch (Exception ex) {
                        logMessageM = "Error deleting default objects.";
                        Trace.error(logMessageM, 2);
                        Trace.exception(ex, 2);
                    }
                }
            }

            createDataSource(jdbcDriver);
        } catch (AttributeNotFoundException afe) {
            Trace.exception(afe, 3);
            throw new WASAdminException(afe, "PM_WAS_CREATE_COMP_ERROR", o);
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CREATE_COMP_ERROR", o);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_CREATE_COMP_ERROR", o);
        } finally {
            Trace.exit("WAS50Admin", "createJDBCProvider", 2);
        }
    }

    private void createDataSource(String dbDriver) throws WASAdminException {
        Trace.entry("WAS50Admin", "createDataSource", 2);

        ObjectName dataSourceTemplate;

        // Figure out the names we need
        String jdbcProviderName = NameBuilder.getJDBCName(instNameM, instPropsM.getProperty("DBType"));
        String dataSourceName= NameBuilder.getDataSourceName(instNameM);
        Object[] o = { dataSourceName };

        // get a data source template
        dataSourceTemplate = getTemplateByDisplayName("WAS40DataSource", "WAS40 Datasource template");
        ObjectName parentName = this.getJMXObjectName("JDBCProvider", jdbcProviderName);

        // Throw an error if no parent JDBC provider is found
        if (parentName == null) {
            logMessageM = "Could not find JDBC Provider object on query: " + jdbcProviderName;
            Trace.error(logMessageM, 3);
            throw new WASAdminException("PM_WAS_CREATE_COMP_ERROR", o);
        }

        try {
            // query the attribute list out of the new Data Source and the Property elements
            AttributeList dataSourceAL = configServiceM.getAttributes(sessionM, dataSourceTemplate, null, true);
            AttributeList customProperties = createDataSourceProperties(dataSourceAL, dbDriver);

            ConfigServiceHelper.setAttributeValue(dataSourceAL, "name", dataSourceName);
            ConfigServiceHelper.setAttributeValue(dataSourceAL, "description", dataSourceName);

            // set host instead of dbname when using AS400JDBCConnectionPoolDataSource
            if (dbDriver.equals("com.ibm.as400.access.AS400JDBCConnectionPoolDataSource")) {
                ConfigServiceHelper.setAttributeValue(dataSourceAL, "databaseName", instPropsM.getProperty("DBHost"));
            } else {
                ConfigServiceHelper.setAttributeValue(dataSourceAL, "databaseName", instPropsM.getProperty("DBName"));            
            }

            ConfigServiceHelper.setAttributeValue(dataSourceAL, "jndiName", NameBuilder.getJNDIName(instNameM));
            ConfigServiceHelper.setAttributeValue(dataSourceAL, "defaultUser", instPropsM.getProperty(("DBUserID").toString()));
            // The data source password comes from the "clear.DBPassword" property. update() writes
            // its DBPassword argument as given.
            ConfigServiceHelper.setAttributeValue(dataSourceAL, "defaultPassword", instPropsM.getProperty("clear.DBPassword"));

            // copy back over the property list to the data source and create a new data source element
            ConfigServiceHelper.setAttributeValue(dataSourceAL, "propertySet", customProperties);
            configServiceM.createConfigDataByTemplate(sessionM, parentName, "WAS40DataSource", dataSourceAL, dataSourceTemplate);
        }
        catch (AttributeNotFoundException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CREATE_COMP_ERROR", o);
        }
        catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_CREATE_COMP_ERROR", o);
        }
        catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_CREATE_COMP_ERROR", o);
        }

        Trace.exit("WAS50Admin", "createDataSource", 2);
    }

    /**
     * Set a series of system properties with values based on the configuration
     * setup of the web sphere server used by this instance.
     */
    private void setInstanceSystemVars() {
        // RetrieveWAS install root
        String iDir = NameBuilder.getDirectory("WAS_IDIR");

        // Determine user's WAS Instance Path
        if (wasInstPathM == null) {
            wasInstPathM = NameBuilder.getWASDirectory("WASInstancePath", wasInstNameM, instNameM);
        }

        // These system properties must be set before init() reads was.repository.root. The
        // repository root is the instance path plus "config", so the path must end with a
        // separator, for example "/was/inst/" becomes "/was/inst/config".
        System.setProperty("was.install.root", iDir);
        System.setProperty("server.root", wasInstPathM);
        System.setProperty("was.repository.root", wasInstPathM + "config");
    }

    /**
     * Get the administrative client
     */
    private void initAdminClient() throws WASAdminException {
        Properties props = new Properties();

        // if we already have a adminclient, don't bother creating another one
        if (adminClientM != null)
            return;

        // use soap for connection type but also provide host and port
        if (isFederatedM) {
            props.setProperty("host", dmgrHostM);
            props.setProperty("port", Integer.toString(dmgrSOAPPortM));
            props.setProperty("type", "SOAP");
        }

        try {
            // initialize a new admin client object
            adminClientM = AdminClientFactory.createAdminClient(props);
        } catch (InvalidAdminClientTypeException ace) {
            Trace.exception(ace, 3);
            throw new WASAdminException(ace, "PM_WAS_INIT_ERROR", null);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_INIT_ERROR", null);
        }
    }

    /**
     * Gets the AppManagement object
     * @exception WASAdminException If no AppManagement object could be obtained
     */
    private void initAppManagement() throws WASAdminException {

        // make sure we don't already have a app management object
        if (appManagementM != null) {
            return;
        }

        // if we're not federated, just grab a local appmanagement object
        if (!isFederatedM) {
            appManagementM = AppManagementBaseFactory.createLocalAppManagementImpl();
        }
        else {
            try {
                // query the appmanagement object from the admin client
                appManagementM = AppManagementProxy.getJMXProxyForClient(adminClientM);
            } catch (Exception ex) {
                Trace.exception(ex, 3);
                logMessageM = "Error initializing AppManagement : " + ex.getMessage();
                Trace.error(logMessageM, 3);
            }
        }

        // throw an exception if appmanagement is still null
        if (appManagementM == null) {
            logMessageM = "Failed to initialize AppManagement object.";
            Trace.error(logMessageM, 3);
            throw new WASAdminException("PM_WAS_INIT_ERROR", null);
        }
    }

    /**
     * Gets the ConfigService object
     * @exception WASAdminException If the local config service could not be created
     */
    private void initConfigService() throws WASAdminException {
        // make sure we don't already have a config service object
        if (configServiceM != null) {
            return;
        }

        // grab the config service if already created
        configServiceM = ConfigServiceFactory.getConfigService();

        /* if not created, create a new on and grab it */
        if (configServiceM == null) {
            // if server is local
            if (!isFederatedM) {
                Properties props = new Properties();
                props.setProperty("location", "local");
                try {
                    ConfigServiceFactory.createConfigService(true, props);
                    configServiceM = ConfigServiceFactory.getConfigService();
                } catch (AdminException ae) {
                    Trace.exception(ae, 3);
                    throw new WASAdminException(ae, "PM_WAS_INIT_ERROR", null);
                }
            }
            else {
                // On a federated node, connection errors here are only printed and configServiceM
                // may stay null.
                try {
                    configServiceM = new ConfigServiceProxy(adminClientM);
                } catch (InstanceNotFoundException ie) {
                    ie.printStackTrace();
                } catch (ConnectorException ce) {
                    ce.printStackTrace();
                }
            }
        }
    }

    /**
     * Attempts to find an JMX object matching the type and name paramaters
     * that is already created. If one is found, return it, if not, return null
     * @param oType The type of object to query the config service for
     * @param oName The name of the object that we are searching for
     * @return the object name if found
     */
    private ObjectName getJMXObjectName(String oType, String oName) {
        // initialize variables
        ObjectName objNameTemplate = null;
        ObjectName[] objNames = null;

        try {
            // try to query the config sevice for the object type and name
            objNameTemplate = ConfigServiceHelper.createObjectName(null, oType, oName);
            objNames = configServiceM.queryConfigObjects(sessionM, null, objNameTemplate, null);
        } catch (ConfigServiceException cse) {
            logMessageM = "An error occured while trying to query object: "  + oType + ":" + oName;
            Trace.error(logMessageM, 3);
            Trace.exception(cse, 3);
            return null;
        } catch (ConnectorException ce) {
            logMessageM = "An error occured while trying to query object: "  + oType + ":" + oName;
            Trace.error(logMessageM, 3);
            Trace.exception(ce, 3);
            return null;
        }

        // return the first match, if any
        if (objNames.length > 0) {
            return objNames[0];
        }
        else {
            return null;
        }
    }

    /**
     * Delete a JMX Config Object
     * @param  objName The JMX Object to be deleted
     */
    private void deleteJMXObject(ObjectName objName) throws ConfigServiceException, ConnectorException {
        configServiceM.deleteConfigData(sessionM, objName);
    }

    /**
     * Get a templates of a specific type
     * @param type The String value of the ConfigType
     * @param displayName The String name of the ConfigType you are looking for
     * @return the template if found
     */
    private ObjectName getTemplateByDisplayName(String type, String displayName) {
        // initialize variables
        ObjectName[] templates = null;

        try {
            // query the config service for all of the possible template types
            templates = configServiceM.queryTemplates(sessionM, type);

            // make sure we got results
            if(templates.length > 0 ) {
                // if the display name is null just return the first one
                // since we can't make the decision on our own
                if (displayName == null) {
                    return templates[0];
                }

                // find the right one using the display name
                for(int i=0;i < templates.length; i++) {
                    if(displayName.equalsIgnoreCase(ConfigServiceHelper.getDisplayName(templates[i]))) {
                        return templates[i];
                    }
                }
            }
            logMessageM = "Could not find " + type + " template.";
            Trace.message(logMessageM, 2);
            return null;

        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            return null;
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            return null;
        }
    }

    /**
     * Get a JDBC provider template
     * @param type The String value of the ConfigType
     * @param driverName The String name of the driver we are looking for
     * @return the template if found
     */
    private ObjectName getJDBCTemplate(String type, String driverName) {
        // initialize variables
        ObjectName[] templates = null;

        try {
            // query the config service for all of the possible template types
            templates = configServiceM.queryTemplates(sessionM, type);

            // look at all of the JDBC resources to find one that matches
            for(int i=0;i < templates.length; i++) {
                AttributeList tempAL = configServiceM.getAttributes(sessionM, templates[i],null, true);

                String implClass = (String)ConfigServiceHelper.getAttributeValue(tempAL, "implementationClassName");
                // A template with no implementation class simply does not match.
                if(driverName.equals(implClass)) {
                    return templates[i];
                }
            }
            logMessageM = "Could not find template. Returning user defined template.";
            Trace.message(logMessageM, 1);
            return null;
        } catch (AttributeNotFoundException afe) {
            Trace.exception(afe, 3);
            return null;
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            return null;
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            return null;
        }
    }

    /**
     * Clean up the JMX object that already exists with the same name
     * @param objType The type we will need to query out to search for it
     * @param objName The object that we are using to do the query
     * @return true if the object doesn't exist, false if there was a config error
     */
    private boolean cleanUpJMXObject(String objType, String objName) {
        // Try to find one of the object type and with the passed in name
        ObjectName existingObject = getJMXObjectName(objType, objName);

        // If the object doesn't exist, return true
        if (existingObject == null) {
            return true;
        }

        // If it does exist, only try to delete it
        try {
            configServiceM.deleteConfigData(sessionM, existingObject);
            return true;
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            return false;
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            return false;
        }
    }

    /**
     * Find the existing virtual host and update the port in case it has changed.
     */
    private void updateVirtualHost() throws WASAdminException {
        String vHostName = NameBuilder.getVirtualHostName(instNameM);
        Object[] o = { vHostName };

        String host = instPropsM.getProperty("wpmui.PaymentServerHostname");
        String port = instPropsM.getProperty("HttpPort");
        String sslPort = instPropsM.getProperty("HttpSSLPort");

        try {
            // create the attribute list
            WASVirtualHost vHost = new WASVirtualHost(host, port, sslPort);

            // get the virtual host object
            ObjectName vHostObj = this.getJMXObjectName("VirtualHost", vHostName);

            // create the new attribute list
            AttributeList vHostAttList = new AttributeList();
            this.createVirtualHostAttributeList(vHostAttList, vHost);

            // update virtual host with new host and port info
            configServiceM.setAttributes(sessionM, vHostObj, vHostAttList);
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_UPDATE_COMP_ERROR", o);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_UPDATE_COMP_ERROR", o);
        }
    }

    /**
     * Update a system properties key/value pair in the available JavaVirtualMachine object.
     */
    private void updateSystemProperty(ObjectName newServer, Hashtable updatedProperties) throws WASAdminException {
        Object[] o = {"JavaVirtualMachine/Property"};

        try{
            // create objects
            ObjectName propTemplate = ConfigServiceHelper.createObjectName(null, "Property");
            ObjectName jvmTemplate = ConfigServiceHelper.createObjectName(null, "JavaVirtualMachine");

            // query for the jvm
            ObjectName[] queryResults = configServiceM.queryConfigObjects(sessionM, newServer, jvmTemplate, null);
            // If no JVM is found under the server, the query template itself is used as the parent
            // for the lookups below.
            if (queryResults.length > 0) {
                jvmTemplate = queryResults[0];
            }

            // iterate through each property
            queryResults = configServiceM.queryConfigObjects(sessionM, jvmTemplate, propTemplate, null);
            for (int i = 0; i < queryResults.length; i++) {
                ObjectName propObj = queryResults[i];
                AttributeList propAL = configServiceM.getAttributes(sessionM, propObj, null, true);
                String name = (String)ConfigServiceHelper.getAttributeValue(propAL, "name");
                if (updatedProperties.containsKey(name)) {
                    ConfigServiceHelper.setAttributeValue(propAL, "value", (String)updatedProperties.get(name));
                    configServiceM.setAttributes(sessionM, propObj, propAL);
                    // Properties that are updated in place are removed from the caller's table.
                    // The remaining ones are added as new entries below. The Hashtable passed in
                    // is changed by this call.
                    updatedProperties.remove(name);
                }
            }

            // create the system properties that were not found for updating
            Enumeration e = updatedProperties.keys();
            while (e.hasMoreElements()) {
                String propName = (String)e.nextElement();
                AttributeList propAL = new AttributeList();
                propAL.add(new Attribute("name", propName));
                propAL.add(new Attribute("value", (String)updatedProperties.get(propName)));
                configServiceM.addElement(sessionM, jvmTemplate, "systemProperties", propAL, 1);
            }

        } catch (AttributeNotFoundException afe) {
            Trace.exception(afe, 3);
            throw new WASAdminException(afe, "PM_WAS_UPDATE_COMP_ERROR", o);
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_UPDATE_COMP_ERROR", o);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_UPDATE_COMP_ERROR", o);
        }
    }

    /**
     * Update a DB password and/or User ID in a Data Source
     */
    private void updateDataSourceDBProps(ObjectName serverObj, String dbUserID, String dbPassword) throws WASAdminException {        
        String dataSourceName = NameBuilder.getDataSourceName(instNameM);
        Object[] o = { dataSourceName };

        try{
            // query for the datasource
            ObjectName dataSourceObj = ConfigServiceHelper.createObjectName(null, "WAS40DataSource");
            ObjectName[] queryResults = configServiceM.queryConfigObjects(sessionM, serverObj, dataSourceObj, null);

            // If no data source is found, the attribute read falls back to the query template.
            if (queryResults.length > 0) {
                dataSourceObj = queryResults[0];
            }

            AttributeList dataSourceAL = configServiceM.getAttributes(sessionM, dataSourceObj ,null, true);

            if (dbUserID != null && !dbUserID.equals("")) {
                ConfigServiceHelper.setAttributeValue(dataSourceAL, "defaultUser", dbUserID);
            }

            if (dbPassword != null && !dbPassword.equals("")) {
                ConfigServiceHelper.setAttributeValue(dataSourceAL, "defaultPassword", dbPassword);
            }

            configServiceM.setAttributes(sessionM, dataSourceObj, dataSourceAL);
        } catch (ConfigServiceException cse) {
            Trace.exception(cse, 3);
            throw new WASAdminException(cse, "PM_WAS_UPDATE_COMP_ERROR", o);
        } catch (ConnectorException ce) {
            Trace.exception(ce, 3);
            throw new WASAdminException(ce, "PM_WAS_UPDATE_COMP_ERROR", o);
        }
    }

    /**
     * Fill in the driver specific custom properties of the data source property set
     * @param dataSourceAL The data source attribute list holding the property set
     * @param dbDriver The JDBC driver class name
     * @return The updated property set attribute list
     */
    private AttributeList createDataSourceProperties(AttributeList dataSourceAL, String dbDriver) throws AttributeNotFoundException {
        AttributeList customPropsAL = (AttributeList)ConfigServiceHelper.getAttributeValue(dataSourceAL, "propertySet");
        List resourceProperties = (List)ConfigServiceHelper.getAttributeValue(customPropsAL, "resourceProperties");

        // create attributes
        if ("com.ibm.db2.jdbc.app.DB2StdConnectionPoolDataSource".equals(dbDriver)) {
            String libraries = instPropsM.getProperty("SchemaName");
            // When SchemaName is not set, the instance name is used as the libraries value.
            if (libraries == null)
                libraries = instNameM;                

            AttributeList librariesAL = new AttributeList();
            ConfigServiceHelper.setAttributeValue(librariesAL, "name", "libraries");
            ConfigServiceHelper.setAttributeValue(librariesAL, "value", libraries);

            resourceProperties.add(librariesAL);
            ConfigServiceHelper.setAttributeValue(customPropsAL, "resourceProperties", resourceProperties);
        }
        if ("oracle.jdbc.pool.OracleConnectionPoolDataSource".equals(dbDriver)) {
            // create the resource property attribute list
            AttributeList resourcePropertyAttrList = new AttributeList();
            ConfigServiceHelper.setAttributeValue(resourcePropertyAttrList, "name", "URL");
            ConfigServiceHelper.setAttributeValue(resourcePropertyAttrList, "value", instPropsM.getProperty(("DBjdbcURL").toString()));
            resourceProperties.clear();
            resourceProperties.add(resourcePropertyAttrList);
        }
        if ("com.ibm.as400.access.AS400JDBCConnectionPoolDataSource".equals(dbDriver)) {
            String serverName = instPropsM.getProperty("DBHost");
            String libraries = instPropsM.getProperty("SchemaName");
            if (libraries == null)
                libraries = instNameM;
            
            AttributeList serverNameAL = new AttributeList();
            AttributeList librariesAL = new AttributeList();
            ConfigServiceHelper.setAttributeValue(serverNameAL, "name", "serverName");
            ConfigServiceHelper.setAttributeValue(serverNameAL, "value", serverName);
            ConfigServiceHelper.setAttributeValue(librariesAL, "name", "libraries");
            ConfigServiceHelper.setAttributeValue(librariesAL, "value", libraries);

            resourceProperties.add(serverNameAL);
            resourceProperties.add(librariesAL);
            ConfigServiceHelper.setAttributeValue(customPropsAL, "resourceProperties", resourceProperties);
        }
        return customPropsAL;
    }

    /**
     * Create an attribute list that will be used to create a new server
     * @param serverTemplate The server template that will be used as the basis for the new server
     * @return The newly created attribute list
     */
    private AttributeList createServerAttributeList(ObjectName serverTemplate) throws AttributeNotFoundException, ConfigServiceException, ConnectorException {
        Trace.entry("WAS50Admin", "createServerAttributeList", 2);

        List systemProperties = new ArrayList();
        String propName = null;

        // copy over the new system properties from the instance
        Enumeration e = instPropsM.propertyNames();
        while (e.hasMoreElements()) {
            propName = (String)e.nextElement();
            if (propName.startsWith("wpm")) {
                AttributeList propAL = new AttributeList();
                propAL.add(new Attribute("name", propName));
                propAL.add(new Attribute("value", instPropsM.getProperty(propName)));
                systemProperties.add(propAL);
            }
        }

        // setup the special properties we need
        String runAsUser = "";

        // different properties for os/400
        if (OS.equals("OS/400")) {
            AttributeList propAL = new AttributeList();
            propAL.add(new Attribute("name", "client.encoding.override"));
            propAL.add(new Attribute("value", "ISO8859_1"));
            systemProperties.add(propAL);

            propAL = new AttributeList();
            propAL.add(new Attribute("name", "file.encoding"));
            propAL.add(new Attribute("value", "ISO8859_1"));
            systemProperties.add(propAL);

            // On OS/400 the server runs as QPYMWEB with ISO8859_1 encodings. On other systems
            // runAsUser is an empty string.
            runAsUser = "QPYMWEB";
        }

        // HEAP_SIZE 64 gives "-Xms64m" and also an initialHeapSize of 64.
        String genJvmArgs = "-Xms" + HEAP_SIZE + "m";
        int initHeapSize = HEAP_SIZE;

        try {
            // get the execution object from the server template and set the user if necessary
            AttributeList serverAL = configServiceM.getAttributes(sessionM, serverTemplate, null, true);
            AttributeList processDefAL = (AttributeList)ConfigServiceHelper.getAttributeValue(serverAL, "processDefinition");
            AttributeList executionAL = (AttributeList)ConfigServiceHelper.getAttributeValue(processDefAL, "execution");
            ConfigServiceHelper.setAttributeValue(executionAL, "runAsUser", runAsUser);

            // get the JVM entry object from the server template and set the various system properties
            List jvmList = (List)ConfigServiceHelper.getAttributeValue(processDefAL, "jvmEntries");
            // Only the first JVM entry of the template is kept. The list is cleared and refilled
            // with that one edited entry.
            AttributeList jvmEntryAL = (AttributeList)jvmList.get(0);
            ConfigServiceHelper.setAttributeValue(jvmEntryAL, "initialHeapSize", new Integer(initHeapSize));
            ConfigServiceHelper.setAttributeValue(jvmEntryAL, "genericJvmArguments", genJvmArgs);
            ConfigServiceHelper.setAttributeValue(jvmEntryAL, "systemProperties", systemProperties);
            jvmList.clear();
            jvmList.add(jvmEntryAL);

            // Set the process definition object
            ConfigServiceHelper.setAttributeValue(processDefAL, "jvmEntries", jvmList);
            ConfigServiceHelper.setAttributeValue(processDefAL, "execution", executionAL);
            
            // create the attribute list of the template
            AttributeList customizedAL = new AttributeList();
            customizedAL.add(new Attribute("name", NameBuilder.getServerName(instNameM)));
            customizedAL.add(new Attribute("processDefinition", processDefAL));

            return customizedAL;
        } finally {
            Trace.exit("WAS50Admin", "createServerAttributeList", 2);
        }
    }

    /**
     * Update the server initial SSL port by deleting the SSL transport port
     * @param serverON The server object name
     */
    private void updateServerHTTPTransport(ObjectName serverON) throws AttributeNotFoundException, ConfigServiceException, ConnectorException {
        ObjectName httpTransportON = ConfigServiceHelper.createObjectName(null, "HTTPTransport");
        ObjectName[] queryResults = configServiceM.queryConfigObjects(sessionM, serverON, httpTransportON, null);

        // delete the SSL ports in favor of the generic configurator mechanism of editing them manually
        for (int i = 0; i < queryResults.length; i++ ) {
            ObjectName httpTranObj = queryResults[i];
            AttributeList httpTranAL = configServiceM.getAttributes(sessionM, httpTranObj, null, true);
            Boolean sslEnabled = (Boolean)ConfigServiceHelper.getAttributeValue(httpTranAL, "sslEnabled");
            // Unboxing a missing sslEnabled value would throw a NullPointerException. Every
            // SSL-enabled transport is deleted, and plain transports stay.
            if (sslEnabled) {
                configServiceM.deleteConfigData(sessionM, httpTranObj);
            }
        }
    }

    /**
     * Set the attribute list used by the create virtual host method
     * @param vHostAL The attribute list to be filled in
     * @param vHost The vHost object that holds all of the info
     */
    private void createVirtualHostAttributeList(AttributeList vHostAL, WASVirtualHost vHost) {
        List aliases = new ArrayList();
        AttributeList attList = null;
        /* Create alias for the short host and the http port */
        if (vHost.getShortHost() != null) {
            if (vHost.getPort() != null) {
                attList = new AttributeList();
                attList.add(new Attribute("hostname", vHost.getShortHost()));
                attList.add(new Attribute("port", vHost.getPort()));
                aliases.add(attList);
            }
            // An SSL alias is added only when EnableSSL is exactly "1". A missing EnableSSL
            // property throws a NullPointerException here.
            if (vHost.getSSLPort() != null && instPropsM.getProperty("EnableSSL").equals("1")) {
                attList = new AttributeList();
                attList.add(new Attribute("hostname", vHost.getShortHost()));
                attList.add(new Attribute("port", vHost.getSSLPort()));
                aliases.add(attList);
            }
        }

        /* Create alias for the long host and the http port */
        if (vHost.getLongHost() != null) {
            if (vHost.getPort() != null) {
                attList = new AttributeList();
                attList.add(new Attribute("hostname", vHost.getLongHost()));
                attList.add(new Attribute("port", vHost.getPort()));
                aliases.add(attList);
            }
            if (vHost.getSSLPort() != null && instPropsM.getProperty("EnableSSL").equals("1")) {
                attList = new AttributeList();
                attList.add(new Attribute("hostname", vHost.getLongHost()));
                attList.add(new Attribute("port", vHost.getSSLPort()));
                aliases.add(attList);
            }
        }
        // A long and a short host with both ports give up to four aliases. A null host name or
        // port leaves out its aliases.
        ConfigServiceHelper.setAttributeValue(vHostAL, "name", NameBuilder.getVirtualHostName(instNameM));
        ConfigServiceHelper.setAttributeValue(vHostAL, "aliases", aliases);
    }

    /**
     * Install the Payments ear file
     * @param redeployFlag indicates we should do a redeploy instead of an install
     * @exception WASAdminException If the install or redeploy fails
     */
    private void installEAR(boolean redeployFlag) throws WASAdminException {
        Trace.entry("WAS50Admin", "installEAR", 2);

        // install variables
        String localEarPath = NameBuilder.getPath("wc.mpf.ear");
        String appName = NameBuilder.getApplicationName(instNameM);
        String paymentsModuleURI = buildPaymentsModuleURI();
        String sampleModuleURI = buildSampleCheckoutModuleURI();
        String serverURI = buildServerURI();

        // install preferences and workspace ID
        Hashtable prefs = new Hashtable();
        Hashtable modToServ = new Hashtable();
        String workspaceID = null;

        // determine if redeploy needs to be done instead
        if ((appExists(appName))) {
            Trace.message("The application appears to exist.  The application will be redeployed.", 1);
            redeployFlag = true;
        }

        try {
            // set the module to server installation options
            modToServ.put(paymentsModuleURI, serverURI);
            modToServ.put(sampleModuleURI, serverURI);

            // create a new hash table for the preferences
            prefs.put("moduleToServer", modToServ);

            // create a handback object listener for status monitoring
            AppNotification.Listener thisListener = this;

            // reset application notifaction flags
            installNotCompleteM = true;
            installStatusM = "Failed";

            // install or redeploy the Paymentsmanager ear file
            if(!isFederatedM) {
                if (redeployFlag) {
                    installTaskM = REDEPLOY_TASK;
                    appManagementM.redeployApplicationLocal(localEarPath, appName, prefs, thisListener, workspaceID);
                }
                else {
                    installTaskM = INSTALL_TASK;
                    appManagementM.installApplicationLocal(localEarPath, appName, prefs, thisListener, workspaceID);
                }
            }
            else {
                String localEarPathOnDmgr = localEarPath;
                // A remote deployment manager cannot read this machine's expanded EAR. The EAR is
                // collapsed into one file, uploaded, and then installed from the manager's staging
                // location.
                if (isRemoteDmgrM) {
                    String localEarFile = NameBuilder.getInstanceDirectory("INST_PATH", instNameM) + 
                                          instNameM + ".ear";
                    collapseEAR(localEarPath, localEarFile);
                    FileTransferClient fileClient = FileTransferFactory.getFileTransferClient(adminClientM);
                    File srcfile = new File(localEarFile);
                    fileClient.uploadFile(srcfile, instNameM + ".ear");
                    localEarPathOnDmgr = fileClient.getServerStagingLocation() + instNameM + ".ear";
                }

                if (redeployFlag) {
                    // installTaskM is set on both the local and the federated path, so an
                    // "InstallApplication" event is accepted.
                    installTaskM = REDEPLOY_TASK;
                    appManagementM.redeployApplication(localEarPathOnDmgr, appName, prefs, workspaceID);
                } else {
                    installTaskM = INSTALL_TASK;
                    appManagementM.installApplication(localEarPathOnDmgr, appName, prefs, workspaceID);
                }
            }

            // busy wait for everything to finish
            waitForInstall();

            // check for failures
            if ("Failed".equals(installStatusM) ) {
                throw new WASAdminException("PM_WAS_INSTALL_ERROR", null);
            }
            else {
                // map the module to virtual host
                mapModToVH(appName, buildSampleCheckoutModuleURI());
                mapModToVH(appName, buildPaymentsModuleURI());
            }

        } catch (AppDeploymentException ade) {
            logMessageM = "An error occured while trying to bind the virtual host to the module.";
            Trace.error(logMessageM, 3);
            Trace.exception(ade, 3);
            ade.printStackTrace();
            throw new WASAdminException(ade, "PM_WAS_INSTALL_ERROR", null);
        } catch (AdminException wae) {
            Trace.exception(wae, 3);
            wae.printStackTrace();
            throw new WASAdminException(wae, "PM_WAS_INSTALL_ERROR", null);
        } catch (TransferFailedException fte) {
            Trace.exception(fte, 3);
            fte.printStackTrace();
            throw new WASAdminException(fte, "PM_WAS_INSTALL_ERROR", null);
        } finally {
            Trace.exit("WAS50Admin", "installEAR", 2);
        }
    }

    private void collapseEAR(String expandedEAR, String collapseEAR) {
        String command = null;
        String output = null;

        String wasPath = NameBuilder.getPath("WAS_IDIR") + File.separator + "bin" + File.separator;
        // EARExpander on OS/400, Windows and OS/390 has no .sh suffix; other systems use
        // EARExpander.sh.
        if (OS.equals("OS/400") || isWindows(OS)) {
            command = wasPath + "EARExpander ";
        } else if (OS.equals("OS/390")) {
            command = wasPath + "EARExpander ";
        } else {
            command = wasPath + "EARExpander.sh ";
        }
        command += " -ear " + collapseEAR + " -operationDir " + expandedEAR + " -operation collapse -expansionFlags all";

        command = fixWindowsCommand(command);

        Trace.message("Running command: " + command, 3);
        try {
            // run the command and get the output
            ChildProcess process = new ChildProcess(command);
            process.run();
            output = process.getStdOut().toLowerCase();
            Trace.message(output, 1);
        } catch(Exception ex) {
            Trace.error("WARNING: GenPluginConfig script may have failed.  Please run script manually.", 3);
        }
        // This checks for the GenPluginCfg success code, not an EARExpander message. Output has
        // already been lowercased, so only the lowercase test can match. Either way the method
        // only logs and never throws.
        if (output != null && (output.indexOf("PLGC0005I") > -1 || output .indexOf("plgc0005i") > -1)) {
            Trace.message("GenPluginConfig ran successfully.", 2);
        }
        else {
            Trace.error("WARNING: GenPluginConfig script may have failed.  Please run script manually.", 3);
        }
    }

    /**
     * Uninstalls the Payments ear file
     * @exception WASAdminException If the uninstall fails
     */
    private void uninstallEAR() throws WASAdminException {
        Trace.entry("WAS50Admin", "uninstallEAR", 2);

        // install variables
        String appName = NameBuilder.getApplicationName(instNameM);
        String workspaceID = null;

        // create a new hash table for the preferences
        Hashtable prefs = new Hashtable();
        AppNotification.Listener thisListener = this;

        try {
            // reset application notifaction flags
            installNotCompleteM = true;
            installStatusM = "Failed";
            installTaskM = UNINSTALL_TASK;

            // uninstall the Paymentsmanager ear file
            if(!isFederatedM) {
                appManagementM.uninstallApplicationLocal(appName, prefs, thisListener, workspaceID);
            } else {
                appManagementM.uninstallApplication(appName, prefs, workspaceID);
            }

            // busy wait for everything to finish
            waitForInstall();

            // check for failures
            if ("Failed".equals(installStatusM) ) {
                throw new WASAdminException("PM_WAS_UNINSTALL_ERROR", null);
            }

        } catch (AdminException wae) {
            Trace.exception(wae, 3);
            wae.printStackTrace();
            throw new WASAdminException(wae, "PM_WAS_UNINSTALL_ERROR", null);
        } finally {
            Trace.exit("WAS50Admin", "uninstallEAR", 2);
        }
    }

    /**
     * Query to see if this app already exists.
     * @param appName The name of the application to search for
     * @return true if it does, false otherwise
     */
    private boolean appExists(String appName) {
        Hashtable prefs = new Hashtable();
        String workspaceID = null;

        try {
            if(appManagementM.checkIfAppExists(appName, prefs, workspaceID)) {
                return true;
            }
        } catch (AdminException wae) {
            Trace.message("Could not query existing apps.  Assume app does not exist.", 3);
            Trace.exception(wae, 3);
        } 
        return false;
    }

    /**
     * Maps a module to a virtual host
     * @param appName The name of the application that the module belongs to
     * @param moduleURI The URI of the module being mapped
     * @exception AppDeploymentException The error thrown by the App Management interface
     */
    private void mapModToVH(String appName, String moduleURI) throws AppDeploymentException, AdminException {
        Hashtable prefs = new Hashtable();
        String workspaceID = null;

        // the name of the virtual host to map to the module
        String vHostName = NameBuilder.getVirtualHostName(instNameM);

        // get all of the module information
        List tasks = appManagementM.getModuleInfo(appName, prefs, moduleURI, workspaceID);

        // look through the tasks and set the module map task to the correct virtualhost
        for( int i=0; i < tasks.size(); i++ ) {
            AppDeploymentTask appTask = (AppDeploymentTask)tasks.get(i);
            if(appTask.getName().equals("MapWebModToVH")) {
                String [][] data = appTask.getTaskData();
                // This assumes row 0 of the task data holds column names and row 1 holds values.
                // Only the virtualHost column is changed.
                for( int j=0; j < data[0].length; j++ ) {
                    if(data[0][j].equals("virtualHost")) {
                        data[1][j] = vHostName;
                        break;
                    }
                }
                appTask.setTaskData(data);

                // create a vector to store the updated tasks and set the module with them
                Vector updateTasks = new Vector();
                updateTasks.add(appTask);
                appManagementM.setModuleInfo(appName, prefs, moduleURI, workspaceID, updateTasks);
            }
        }
    }

    private void waitForInstall() {
        int i = 0;

        // wait until install is done
        while (installNotCompleteM) {
            i++;
            if (i == WAIT_LOOP) {
                long time = System.currentTimeMillis();
                i = 0;
            }
        }
        logMessageM = "Done waiting";
        Trace.message(logMessageM, 3);
    }

    // handler for the install notification object
    public void appEventReceived(AppNotification data) {
        // check to see if the event belongs to us
        if ((data.taskName.equals("InstallApplication") && installTaskM == INSTALL_TASK) ||
            (data.taskName.equals("InstallApplication") && installTaskM == REDEPLOY_TASK ) ||
            (data.taskName.equals("UninstallApplication") && installTaskM == UNINSTALL_TASK )) {
            // check to see if the install completed or not
            if ("Completed".equals(data.taskStatus)) {
                // change wait flag
                installNotCompleteM = false;

                // change status flag
                installStatusM = "Completed";
                logMessageM = "AppManagement function INSTALL has completed successfully.";
                Trace.message(logMessageM, 2);
            }

            // check to see if the install failed
            if ("Failed".equals(data.taskStatus) ) {
                // change wait flag
                installNotCompleteM = false;

                // change status flag
                installStatusM = "Failed";
                logMessageM = "AppManagement function INSTALL has failed.";
                Trace.message(logMessageM, 2);
            }
        }
    }

    /* 
     * Build the payments module URI
     * @return The payment module URI
     */
    private static String buildPaymentsModuleURI() {
        return "Payments.war+WEB-INF/web.xml";
    }

    /* 
     * Build the sample checkout module URI
     * @return The sample checkout module URI
     */
    private static String buildSampleCheckoutModuleURI() {
        return "SampleCheckout.war+WEB-INF/web.xml";
    }

    /* 
     * Build the server URI
     * @return The server URI
     */
    private String buildServerURI() {
        return "WebSphere:" + "cell=" + getCellName() + "," + "node=" + nodeNameM + "," + "server=" + getServerName();
    }

    /*
     * Return the name of the server
     * @return The formatted WAS server name
     */
    private String getServerName() {
        return NameBuilder.getServerName(instNameM);
    }

    /*
     * Return the name of the cell
     * @return The formatted WAS cell name
     */
    private String getCellName() {
        // The first Cell object found is used. This returns null when the query fails, so the
        // paths built from it then contain "null".
        ObjectName cell = getJMXObjectName("Cell", null);
        String cellName = null;

        if (cell == null) {
            return null;
        }

        cellName = ConfigServiceHelper.getDisplayName(cell);
        return cellName;
    }

    /*
     * Gets the default JDBC driver depending on the DB type
     * @param The DBType property value from the properties list
     * @return The JDBC driver to be used as the default
     */
    private static String getDefaultDBDriver(String dbType) {
        // On OS/400 the AS/400 driver is always used, whatever DBType says.
        if ("OS/400".equals(OS)) {
            return "com.ibm.as400.access.AS400JDBCConnectionPoolDataSource";
        } else {
            if ("Oracle".equals(dbType)) {
                return "oracle.jdbc.pool.OracleConnectionPoolDataSource";
            } else {
                return "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
            }
        }
    }

    /*
     * Return the default JDBC classpath depending on the OS
     * @return The JDBC classpath to be used
     */
    private String getDefaultJDBCClasspath() {
        if ("OS/400".equals(OS)) {
            // On OS/400 the default classpath is always this fixed jar.
            return "/QIBM/ProdData/CommerceServer55/lib/jtopen.jar";
        } else {
            return instPropsM.getProperty("WASJDBCClasspath");
        }
    }

    /** True for the Windows systems whose scripts have no .sh suffix and run through cmd. */
    private static boolean isWindows(String os) {
        return os.equals("Windows 2000") || os.equals("Windows XP") || os.equals("Windows NT");
    }

    /**
     * Adapt the command for the Windows shell: use forward slashes and run it through cmd /C
     * @param command The String command to be executed
     * @return The command as a string with the necessary modifications
     */
    private String fixWindowsCommand(String command) {
        String os = System.getProperty("os.name");
        if (isWindows(os)) {
            // Backslashes become slashes, and cmd /C runs the command through the Windows shell.
            command = command.replace('\\', '/');
            command = "cmd /C " + command;
        }
        return command; 
    }

    /**
     * Generate the web server plugin xml file
     */
    public void genPluginConfig() throws WASAdminException {
        Trace.entry("WAS50Admin", "genPluginConfig", 2);

        String command = null;
        String output = null;

        // determine the command used to generate the plugin xml file
        String wasPath = NameBuilder.getPath("WAS_IDIR") + File.separator + "bin" + File.separator;
        if (!isWindows(OS)) {
            if (OS.equals("OS/400")) {
                command = wasPath + "GenPluginCfg  -instance " + wasInstNameM;
            } else if (OS.equals("OS/390")) {
                command = wasPath + "GenPluginCfg ";
            } else {
                command = wasPath + "GenPluginCfg.sh ";
            }
        } else {
            command = wasPath + "GenPluginCfg ";
        }

        command = fixWindowsCommand(command);

        Trace.message("Running command: " + command, 3);
        try {
            try {
                // run the command and get the output
                ChildProcess process = new ChildProcess(command);
                process.run();
                output = process.getStdOut().toLowerCase();
                Trace.message(output, 1);
            } catch(Exception ex) {
                Trace.error("WARNING: GenPluginConfig script may have failed.  Please run script manually.", 3);
            }
            // Output is lowercased before this check, so the uppercase test never matches and the
            // lowercase one does all the work. A missing success code only logs a warning;
            // genPluginConfig never fails the caller.
            if (output != null && (output.indexOf("PLGC0005I") > -1 || output .indexOf("plgc0005i") > -1)) {
                Trace.message("GenPluginConfig ran successfully.", 2);
            }
            else {
                Trace.error("WARNING: GenPluginConfig script may have failed.  Please run script manually.", 3);
            }
        } finally {
            Trace.exit("WAS50Admin", "genPluginConfig", 2);
        }
    }

    /**
     * Determine if the current node is part of a cell.
     */
    private boolean isMemberOfCell() {
        Trace.entry("WAS50Admin", "isMemberOfCell", 2);
    
        RepositoryImpl ri = new RepositoryImpl("ws-server",  configRootM, null, null, null);
        ConfigRoot cRoot = ri.getConfigRoot();

        try {
            // 0 is the cell level of the config root
            String[] cells = cRoot.list(0, null);
            // The first cell under the config root is taken. Any failure here, such as a missing
            // root or no cells, is treated as not federated.
            cellNameM = cells[0];
            cRoot.setValue(0, cells[0]); 
            Resource r = cRoot.getResource(0, "cell.xml");
            Cell doc = (Cell) ((List)r.getExtent()).get(0);
            // A cellType of 1 marks a federated (distributed) cell.
            boolean federated = (doc.getCellType().intValue() == 1);
            return federated;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return false;
        } finally {
            Trace.exit("WAS50Admin", "isMemberOfCell", 2);
        }
    }

    /** 
     * Return the information for deployment manager
     */
    private void getDmgrInfo() {
        EndPoint soapEP = null;

        Trace.entry("WAS50Admin", "getDmgrInfo", 2);

       RepositoryImpl ri = new RepositoryImpl("ws-server", configRootM, cellNameM, null, null);
       ConfigRoot cRoot = ri.getConfigRoot();

        try {
            // 3 is the node level of the config root
            String[] nodes = cRoot.list(3, null);
            ServerEntry cellmgr = null;
            String cellmgrName = null;
            // The search stops at the first DEPLOYMENT_MANAGER in each node. A later node with one
            // overrides an earlier match. If none is found, dmgrHostM stays null.
            for (int i = 0; i < nodes.length; i++) {
                cRoot.setValue(3, nodes[i]);
                Resource r = cRoot.getResource(3, "serverindex.xml");
                ServerIndex doc = (ServerIndex) ((List)r.getExtent()).get(0);
                List servers = doc.getServerEntries();
                for (int j=0; j < servers.size(); j++) {
                    ServerEntry s1 = (ServerEntry)servers.get(j);
                    String type = s1.getServerType();
                    if (type.equals("DEPLOYMENT_MANAGER")) {
                        cellmgr = s1;
                        cellmgrName = s1.getServerName();
                        break;
                    }
                }
            }
            if (cellmgr != null) {
                List endpoints = cellmgr.getSpecialEndpoints();
                for (int i=0; i < endpoints.size(); i++) {
                    NamedEndPoint nep = (NamedEndPoint)(endpoints.get(i));
                    if (nep.getEndPointName().equals("SOAP_CONNECTOR_ADDRESS")) {
                        soapEP = nep.getEndPoint();
                        break;
                    }
                }
            }
            if (soapEP != null) {
                dmgrHostM = soapEP.getHost();
                dmgrSOAPPortM = soapEP.getValuePort();
            } 
        } catch (Exception e) {
            Trace.exception(e, 3);
        }

        Trace.exit("WAS50Admin", "getDmgrInfo", 2);
    }

    /**
     * Return the host name of this node
     */
    private String getHostName() {
        Trace.entry("WAS50Admin", "getHostName", 2);
        try {
            if (hostNameM == null) {
                // The host name is cached after the first lookup. If the lookup fails, the method
                // keeps returning null.
                hostNameM = InetAddress.getLocalHost().getHostName();
            }
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
        }
        Trace.exit("WAS50Admin", "getHostName", 2);
        return hostNameM;
    }

    /**
     * Handle notification for redeploying the application
     */
    public void handleNotification(Notification notf, Object handback) {
        Trace.entry("WAS50Admin", "handleNotification", 2);
        AppNotification ev = (AppNotification)notf.getUserData();
        // This is the JMX path used when the node is federated. The AppNotification comes out of
        // the notification's user data. The same task and status matching as appEventReceived
        // decides when waitForInstall stops.
        if ((ev.taskName.equals("InstallApplication") && installTaskM == INSTALL_TASK) ||
            (ev.taskName.equals("InstallApplication") && installTaskM == REDEPLOY_TASK ) ||
            (ev.taskName.equals("UninstallApplication") && installTaskM == UNINSTALL_TASK )) {

            if (ev.taskStatus.equals("Completed")) {
                installNotCompleteM = false;
                installStatusM = "Completed";
            }
            else if (ev.taskStatus.equals("Failed")) {
                installNotCompleteM = false;
                installStatusM = "Failed";
            }
        }

        Trace.exit("WAS50Admin", "handleNotification", 2);
    }

    /**
     * Federate the payment VH with the cell
     */
    public void federateVirtualHost() throws WASAdminException {
        createVirtualHost();
        try {
            configServiceM.save(sessionM, true);
        } catch (Exception e) {
            throw new WASAdminException(e, "PM_WAS_CREATE_COMP_ERROR", null);
        }
        // The plugin config is regenerated so the web server sees the new virtual host. Running
        // this a second time replaces the host, because createVirtualHost deletes it first.
        genPluginConfig();
    }

}
