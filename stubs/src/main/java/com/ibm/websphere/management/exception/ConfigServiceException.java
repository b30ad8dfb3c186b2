// Stand-in for the application server's config service error.
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends AdminException {

    public ConfigServiceException(String message) {
        super(message);
    }
}
