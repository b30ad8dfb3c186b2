// Stand-in for the payment engine's unchecked exception carrying a secondary error code.
package com.ibm.etill.framework.log;

public class ETillRuntimeException extends RuntimeException {

    private final int secondaryErrorCode;

    public ETillRuntimeException(int secondaryErrorCode, String message) {
        super(message);
        this.secondaryErrorCode = secondaryErrorCode;
    }

    public int getSecondaryErrorCode() {
        return secondaryErrorCode;
    }
}
