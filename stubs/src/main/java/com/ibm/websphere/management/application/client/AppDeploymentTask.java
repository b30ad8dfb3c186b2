// Stand-in for the application server's deployment task of a module: a name and a table whose row 0 names the columns.
package com.ibm.websphere.management.application.client;

public class AppDeploymentTask {

    private final String name;
    private String[][] taskData;

    public AppDeploymentTask(String name, String[][] taskData) {
        this.name = name;
        this.taskData = taskData;
    }

    public String getName() {
        return name;
    }

    public String[][] getTaskData() {
        return taskData;
    }

    public void setTaskData(String[][] taskData) {
        this.taskData = taskData;
    }
}
