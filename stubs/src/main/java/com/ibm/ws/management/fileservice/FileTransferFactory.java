// Stand-in for the application server's factory of file transfer clients.
package com.ibm.ws.management.fileservice;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.filetransfer.client.FileTransferClient;

public class FileTransferFactory {

    /**
     * The client is ignored here, unlike the server's factory, which reaches the server through
     * it.
     */
    public static FileTransferClient getFileTransferClient(AdminClient client) {
        return new FileTransferClient();
    }
}
