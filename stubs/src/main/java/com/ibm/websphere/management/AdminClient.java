// Stand-in for the application server's admin client: a connection to the deployment manager, whose MBeans run in this process.
package com.ibm.websphere.management;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.ConnectorException;

public class AdminClient {

    private static final Map<ObjectName, Object> MBEANS = new LinkedHashMap<ObjectName, Object>();

    static {
        try {
            MBEANS.put(new ObjectName("WebSphere:type=AppManagement,process=dmgr"), AppManagement.cell());
        } catch (MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
    }

    private final String address;

    AdminClient(String host, int port) {
        address = host + ":" + port;
    }

    /** The names of the deployment manager's MBeans that match the pattern (all when it is null). */
    public Set queryNames(ObjectName pattern, QueryExp query) throws ConnectorException {
        // The query expression is ignored here, so only the name pattern filters; a real admin
        // client hands both to the remote MBean server.
        Set<ObjectName> names = new LinkedHashSet<ObjectName>();
        for (ObjectName name : MBEANS.keySet()) {
            if (pattern == null || pattern.apply(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) throws InstanceNotFoundException, ConnectorException {
        Object mbean = name == null ? null : MBEANS.get(name);
        if (!(mbean instanceof NotificationBroadcaster)) {
            throw new InstanceNotFoundException("no notifying MBean " + name + " at " + address);
        }
        ((NotificationBroadcaster) mbean).addNotificationListener(listener, filter, handback);
    }

    /** The MBean itself, for the proxies of this stand-in. */
    public Object getMBean(ObjectName name) throws InstanceNotFoundException {
        if (!MBEANS.containsKey(name)) {
            throw new InstanceNotFoundException("no MBean " + name + " at " + address);
        }
        return MBEANS.get(name);
    }

    public String toString() {
        return "AdminClient " + address;
    }
}
