// Stand-in for the commerce server's scheduler application type: a class of jobs sharing the scheduler's threads.
package com.ibm.commerce.scheduler.objects;

public class ApplicationTypeAccessBean {

    private String applicationType;

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

}
