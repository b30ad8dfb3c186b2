// Stand-in for the payment engine's realm exception.
package com.ibm.etill.framework.realm;

public class RealmException extends Exception {

    public RealmException() {
        super();
    }
}
