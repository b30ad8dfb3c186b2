// Stand-in for the application server's admin connection error.
package com.ibm.websphere.management.exception;

public class ConnectorException extends AdminException {

    public ConnectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
