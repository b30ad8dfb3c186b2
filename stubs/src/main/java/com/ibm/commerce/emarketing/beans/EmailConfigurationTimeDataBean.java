// Stand-in for the e-mail marketing bean of a store's outbound send time (minutes after midnight).
package com.ibm.commerce.emarketing.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class EmailConfigurationTimeDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private Integer outboundTime;
    private boolean configured;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getOutboundTime() {
        return outboundTime;
    }

    public void setOutboundTime(Integer outboundTime) {
        this.outboundTime = outboundTime;
    }

    /** Whether the store has its e-mail configuration. */
    public boolean getIsConfigured() {
        return configured;
    }

    /** The record of the command context's store; a store without one is not configured. */
    public void populate() {
        if (storeId == null && getCommandContext() != null) {
            storeId = getCommandContext().getStoreId();
        }
        configured = HostData.fill(this);
    }
}
