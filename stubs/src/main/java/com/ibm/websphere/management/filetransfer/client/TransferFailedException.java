// Stand-in for the application server's file transfer error.
package com.ibm.websphere.management.filetransfer.client;

public class TransferFailedException extends Exception {

    public TransferFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
