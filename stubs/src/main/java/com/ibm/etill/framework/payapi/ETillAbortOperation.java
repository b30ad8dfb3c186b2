// Stand-in for the payment engine's checked exception that aborts an operation with return codes.
package com.ibm.etill.framework.payapi;

public class ETillAbortOperation extends Exception {

    private final short primaryRC;
    private final short secondaryRC;

    public ETillAbortOperation(short primaryRC, short secondaryRC) {
        super("primary RC " + primaryRC + ", secondary RC " + secondaryRC);
        this.primaryRC = primaryRC;
        this.secondaryRC = secondaryRC;
    }

    public short getPrimaryRC() {
        return primaryRC;
    }

    public short getSecondaryRC() {
        return secondaryRC;
    }
}
