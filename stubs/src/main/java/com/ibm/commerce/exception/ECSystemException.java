// Stand-in for the commerce server's system exception (a record or resource is missing or unusable).
package com.ibm.commerce.exception;

public class ECSystemException extends ECException {

    public ECSystemException(String message) {
        super(message);
    }
}
