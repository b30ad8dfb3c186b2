// Stand-in for the application server's application management reached through an admin client.
package com.ibm.websphere.management.application;

import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.ObjectName;

import com.ibm.websphere.management.AdminClient;

public class AppManagementProxy {

    /** The deployment manager's application management, the first such MBean behind the client. */
    public static AppManagement getJMXProxyForClient(AdminClient client) throws Exception {
        Set names = client.queryNames(new ObjectName("WebSphere:type=AppManagement,*"), null);
        if (names.isEmpty()) {
            throw new InstanceNotFoundException("no application management behind " + client);
        }
        // The in-process object itself, not a JMX proxy as in WebSphere.
        return (AppManagement) client.getMBean((ObjectName) names.iterator().next());
    }
}
