// Stand-in for the application server's factory of the process's config service.
package com.ibm.websphere.management.configservice;

import java.util.Properties;

import com.ibm.websphere.management.exception.AdminException;

public class ConfigServiceFactory {

    private static ConfigService configService;

    /** The service made by createConfigService, or null before that. */
    public static ConfigService getConfigService() {
        return configService;
    }

    /** Makes the process's service; only a local one (property location=local) can be made in process. */
    public static ConfigService createConfigService(boolean makeDefault, Properties props) throws AdminException {
        if (!"local".equals(props.getProperty("location"))) {
            throw new AdminException("no config service at location " + props.getProperty("location"));
        }
        ConfigService service = new ConfigService();
        if (makeDefault) {
            configService = service;
        }
        return service;
    }
}
