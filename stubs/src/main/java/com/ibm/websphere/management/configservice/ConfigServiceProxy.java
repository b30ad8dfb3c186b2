// Stand-in for the application server's config service reached through an admin client (the deployment manager's).
package com.ibm.websphere.management.configservice;

import javax.management.InstanceNotFoundException;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.exception.ConnectorException;

/** The deployment manager runs in this process: its configuration is read from the same repository. */
public class ConfigServiceProxy extends ConfigService {

    /**
     * The client goes unused here, unlike the server's proxy, which sends each call through it.
     */
    public ConfigServiceProxy(AdminClient client) throws InstanceNotFoundException, ConnectorException {
    }
}
