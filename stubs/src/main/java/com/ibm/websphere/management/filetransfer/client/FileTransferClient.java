// Stand-in for the application server's file transfer to the deployment manager: copies files into its staging folder.
package com.ibm.websphere.management.filetransfer.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The staging folder is the setting was.transfer.staging, by default was-staging under java.io.tmpdir. */
public class FileTransferClient {

    private final File staging = new File(System.getProperty("was.transfer.staging",
        new File(System.getProperty("java.io.tmpdir"), "was-staging").getPath()));

    public void uploadFile(File source, String destination) throws TransferFailedException {
        try {
            File target = new File(staging, destination);
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new TransferFailedException("cannot upload " + source, e);
        }
    }

    /** The staging folder, ending with a separator. */
    public String getServerStagingLocation() {
        return staging.getPath() + File.separator;
    }
}
