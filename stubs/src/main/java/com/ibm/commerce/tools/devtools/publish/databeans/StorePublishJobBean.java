// Stand-in for the store publishing tools' bean of a publish job: the publish records of its job number.
package com.ibm.commerce.tools.devtools.publish.databeans;

import java.util.List;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class StorePublishJobBean extends SmartDataBeanImpl {

    private String jobReferenceNumber;
    private Vector publishRecords;

    public String getJobReferenceNumber() {
        return jobReferenceNumber;
    }

    public void setJobReferenceNumber(String jobReferenceNumber) {
        this.jobReferenceNumber = jobReferenceNumber;
    }

    /** The records of the job, or of every job when none was named; null when there are none. */
    public Vector getPublishRecords() {
        return publishRecords;
    }

    public void populate() {
        List<PublishRecord> found = jobReferenceNumber == null ? HostData.all(PublishRecord.class)
                : HostData.select(PublishRecord.class, "job", jobReferenceNumber);
        publishRecords = found.isEmpty() ? null : new Vector<PublishRecord>(found);
    }
}
