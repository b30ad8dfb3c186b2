// Stand-in for the commerce server's scheduled jobs of a job reference number; throws when there is none.
package com.ibm.commerce.scheduler.beans;

import java.util.List;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.scheduler.objects.SchedulerAccessBean;
import stubs.HostData;

public class SchedulerItemsDataBean extends SmartDataBeanImpl {

    private String jobRefNum;

    public String getJobRefNum() {
        return jobRefNum;
    }

    public void setJobRefNum(String jobRefNum) {
        this.jobRefNum = jobRefNum;
    }

    private List<SchedulerAccessBean> jobs;

    public void populate() throws ECSystemException {
        jobs = HostData.select(SchedulerAccessBean.class, "jobRefNum", jobRefNum);
        if (jobs.isEmpty()) {
            throw new ECSystemException("no scheduled job " + jobRefNum);
        }
    }

    public String getPathInfo(int i) {
        return jobs.get(i).getPathInfo();
    }

    public String getQueryString(int i) {
        return jobs.get(i).getQueryString();
    }

    public String getStart(int i) {
        return jobs.get(i).getStart();
    }

    public String getHost(int i) {
        return jobs.get(i).getHost();
    }

    public String getInterval(int i) {
        return jobs.get(i).getInterval();
    }

    public String getAttempts(int i) {
        return jobs.get(i).getAttempts();
    }

    public String getDelay(int i) {
        return jobs.get(i).getDelay();
    }

    public String getSequence(int i) {
        return jobs.get(i).getSequence();
    }

    public String getPriority(int i) {
        return jobs.get(i).getPriority();
    }

    public String getApplicationType(int i) {
        return jobs.get(i).getApplicationType();
    }

    public String getUserReferenceNumber(int i) {
        return jobs.get(i).getUserReferenceNumber();
    }
}
