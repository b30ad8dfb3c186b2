// Stand-in for the application server's command interface: a command that runs its work in performExecute.
package com.ibm.websphere.command;

public interface TargetableCommand {

    void performExecute() throws Exception;
}
