// Stand-in for the application server's error for an unknown admin connector type.
package com.ibm.websphere.management.exception;

public class InvalidAdminClientTypeException extends AdminException {

    public InvalidAdminClientTypeException(String message) {
        super(message);
    }
}
