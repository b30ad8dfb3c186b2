// Stand-in for the payment engine's runner of a command line: runs it as a real process.
package com.ibm.etill.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The command is split at white space; its standard error goes to this process's. */
public class ChildProcess {

    private final String command;
    private String stdOut;

    public ChildProcess(String command) {
        this.command = command;
    }

    /** Runs the command to its end. */
    public void run() throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command.trim().split("\\s+"))
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        process.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        process.waitFor();
        stdOut = out.toString();
    }

    /** What the command wrote to its standard output. */
    public String getStdOut() {
        return stdOut;
    }
}
