// Stand-in for the application server's notification of an application management task's progress.
package com.ibm.websphere.management.application;

import java.io.Serializable;

public class AppNotification implements Serializable {

    /** Receives the notifications of a task run in this process. */
    public interface Listener {
        void appEventReceived(AppNotification notification);
    }

    /** InstallApplication or UninstallApplication. */
    public String taskName;
    /** InProgress, Completed or Failed. */
    public String taskStatus;

    public AppNotification(String taskName, String taskStatus) {
        this.taskName = taskName;
        this.taskStatus = taskStatus;
    }
}
