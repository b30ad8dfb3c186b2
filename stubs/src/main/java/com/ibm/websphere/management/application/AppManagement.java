// Stand-in for the application server's application management: records installs and sends their notifications.
package com.ibm.websphere.management.application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;

import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.exception.AdminException;

/**
 * The cell's applications are kept in memory. An EAR (an expanded folder or an archive) holds web
 * modules X.war, each getting the module URI X.war+WEB-INF/web.xml and two tasks: MapModulesToServers
 * (the server the preference moduleToServer gives it) and MapWebModToVH (default_host at first).
 * A task's outcome is told to the listener given to a ...Local call, else as the JMX notification
 * websphere.admin.appmgmt carrying the AppNotification.
 */
public class AppManagement extends NotificationBroadcasterSupport {

    private static final Map<String, Map<String, List<AppDeploymentTask>>> APPS =
        new HashMap<String, Map<String, List<AppDeploymentTask>>>();

    private static final AppManagement CELL = new AppManagement();

    private long sequence;

    private AppManagement() {
    }

    /** The cell's application management: one in this process, for in-process and JMX callers alike. */
    public static AppManagement cell() {
        return CELL;
    }

    public boolean checkIfAppExists(String appName, Hashtable prefs, String workspaceID) throws AdminException {
        synchronized (APPS) {
            return APPS.containsKey(appName);
        }
    }

    public void installApplicationLocal(String ear, String appName, Hashtable prefs, AppNotification.Listener listener,
            String workspaceID) throws AdminException {
        install(ear, appName, prefs, false, listener);
    }

    public void redeployApplicationLocal(String ear, String appName, Hashtable prefs, AppNotification.Listener listener,
            String workspaceID) throws AdminException {
        install(ear, appName, prefs, true, listener);
    }

    public void uninstallApplicationLocal(String appName, Hashtable prefs, AppNotification.Listener listener,
            String workspaceID) throws AdminException {
        uninstall(appName, listener);
    }

    public void installApplication(String ear, String appName, Hashtable prefs, String workspaceID) throws AdminException {
        install(ear, appName, prefs, false, null);
    }

    public void redeployApplication(String ear, String appName, Hashtable prefs, String workspaceID) throws AdminException {
        install(ear, appName, prefs, true, null);
    }

    public void uninstallApplication(String appName, Hashtable prefs, String workspaceID) throws AdminException {
        uninstall(appName, null);
    }

    public List getModuleInfo(String appName, Hashtable prefs, String moduleURI, String workspaceID)
            throws AppDeploymentException {
        return new ArrayList(tasks(appName, moduleURI));
    }

    /** Replaces the module's tasks of the same names. */
    public void setModuleInfo(String appName, Hashtable prefs, String moduleURI, String workspaceID, Vector tasks)
            throws AppDeploymentException {
        List<AppDeploymentTask> kept = tasks(appName, moduleURI);
        for (Object t : tasks) {
            for (int i = 0; i < kept.size(); i++) {
                if (kept.get(i).getName().equals(((AppDeploymentTask) t).getName())) {
                    kept.set(i, (AppDeploymentTask) t);
                }
            }
        }
    }

    /**
     * The whole install, with its notifications, runs before the call returns, so Completed or
     * Failed has already been told by then; the application server runs installs in the
     * background, and its callers must wait for that notification.
     */
    private void install(String ear, String appName, Hashtable prefs, boolean redeploy, AppNotification.Listener listener) {
        tell(listener, "InstallApplication", "InProgress");
        Map<String, List<AppDeploymentTask>> modules = new LinkedHashMap<String, List<AppDeploymentTask>>();
        boolean done = false;
        try {
            // Only the moduleToServer preference is read, and the workspace ID is never used; a
            // module missing from that map gets a null server. The server's install also honours
            // its other install options.
            Map servers = prefs.get("moduleToServer") instanceof Map ? (Map) prefs.get("moduleToServer") : new HashMap();
            for (String war : wars(new File(ear))) {
                String uri = war + "+WEB-INF/web.xml";
                List<AppDeploymentTask> tasks = new ArrayList<AppDeploymentTask>();
                tasks.add(new AppDeploymentTask("MapModulesToServers",
                    new String[][] { { "module", "uri", "server" }, { war, uri, (String) servers.get(uri) } }));
                tasks.add(new AppDeploymentTask("MapWebModToVH",
                    new String[][] { { "webModule", "uri", "virtualHost" }, { war, uri, "default_host" } }));
                modules.put(uri, tasks);
            }
            synchronized (APPS) {
                done = !modules.isEmpty() && (redeploy || !APPS.containsKey(appName));
                if (done) {
                    APPS.put(appName, modules);
                }
            }
        } catch (IOException | RuntimeException e) {
            done = false;
        }
        tell(listener, "InstallApplication", done ? "Completed" : "Failed");
    }

    private void uninstall(String appName, AppNotification.Listener listener) {
        tell(listener, "UninstallApplication", "InProgress");
        boolean done;
        synchronized (APPS) {
            done = APPS.remove(appName) != null;
        }
        tell(listener, "UninstallApplication", done ? "Completed" : "Failed");
    }

    /** The web modules at the top of the EAR folder or archive. */
    private static List<String> wars(File ear) throws IOException {
        List<String> wars = new ArrayList<String>();
        if (ear.isDirectory()) {
            for (String name : ear.list()) {
                if (name.endsWith(".war")) {
                    wars.add(name);
                }
            }
        } else {
            ZipFile zip = new ZipFile(ear);
            try {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                    String name = e.nextElement().getName().split("/")[0];
                    if (name.endsWith(".war") && !wars.contains(name)) {
                        wars.add(name);
                    }
                }
            } finally {
                zip.close();
            }
        }
        return wars;
    }

    private static List<AppDeploymentTask> tasks(String appName, String moduleURI) throws AppDeploymentException {
        synchronized (APPS) {
            Map<String, List<AppDeploymentTask>> modules = APPS.get(appName);
            if (modules == null || !modules.containsKey(moduleURI)) {
                throw new AppDeploymentException("no module " + moduleURI + " in application " + appName);
            }
            return modules.get(moduleURI);
        }
    }

    private void tell(AppNotification.Listener listener, String task, String status) {
        AppNotification event = new AppNotification(task, status);
        if (listener != null) {
            listener.appEventReceived(event);
        } else {
            Notification n = new Notification("websphere.admin.appmgmt", this, ++sequence, task + " " + status);
            n.setUserData(event);
            sendNotification(n);
        }
    }
}
