// Stand-in for the live help queue data bean: one customer care queue of a store, and the store's queues.
package com.ibm.commerce.collaboration.livehelp.beans;

import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class CCQueueDataBean extends SmartDataBeanImpl {

    private String queueId;
    private String storeId;
    private String queueName;
    private String queueDisplayName;
    private String queueDescription;
    private String allCSRs;
    private Vector assignedCSRInformation;
    private Vector storeQueues;

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueDisplayName() {
        return queueDisplayName;
    }

    public void setQueueDisplayName(String queueDisplayName) {
        this.queueDisplayName = queueDisplayName;
    }

    public String getQueueDescription() {
        return queueDescription;
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
    }

    /** "1" when every customer service representative serves the queue, "0" when only those assigned. */
    public String getAllCSRs() {
        return allCSRs;
    }

    public void setAllCSRs(String allCSRs) {
        this.allCSRs = allCSRs;
    }

    /** The representatives assigned: a table each, with "logonIdUID". */
    public Vector getAssignedCSRInformation() {
        return assignedCSRInformation;
    }

    public void setAssignedCSRInformation(Vector assignedCSRInformation) {
        this.assignedCSRInformation = assignedCSRInformation;
    }

    /** The queues of the request's store. */
    public Vector getStoreQueues() {
        return storeQueues;
    }

    public void populate() {
        String store = getCommandContext() == null || getCommandContext().getStoreId() == null ? null
                : getCommandContext().getStoreId().toString();
        storeQueues = new Vector<CCQueueDataBean>(HostData.select(CCQueueDataBean.class, "storeId", store));
    }

    /** The record holds the queue's names and description in the store's language. */
    public void refreshDisplayInformation(String languageId) {
    }
}
