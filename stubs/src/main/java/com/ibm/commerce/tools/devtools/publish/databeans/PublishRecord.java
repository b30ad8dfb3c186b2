// Stand-in for the store publishing tools' record of one publish job (the publish records).
package com.ibm.commerce.tools.devtools.publish.databeans;

public class PublishRecord {

    private String job = "";
    private String status = "";
    private String SARFilename = "";
    private String startTime = "";
    private String endTime = "";
    private String deployXMLFilename = "";
    private String instanceRefNum = "";

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /** "I" waiting, "R" running, "C" complete, "IF", "RF" or "CF" failed; "" unknown. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSARFilename() {
        return SARFilename;
    }

    public void setSARFilename(String filename) {
        this.SARFilename = filename;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeployXMLFilename() {
        return deployXMLFilename;
    }

    public void setDeployXMLFilename(String deployXMLFilename) {
        this.deployXMLFilename = deployXMLFilename;
    }

    public String getInstanceRefNum() {
        return instanceRefNum;
    }

    public void setInstanceRefNum(String instanceRefNum) {
        this.instanceRefNum = instanceRefNum;
    }
}
