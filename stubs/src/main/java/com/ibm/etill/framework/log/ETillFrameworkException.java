// Stand-in for the payment engine's exception for a programming error in the framework.
package com.ibm.etill.framework.log;

public class ETillFrameworkException extends ETillRuntimeException {

    public ETillFrameworkException() {
        super(0, "framework error");
    }
}
