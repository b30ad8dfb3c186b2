// Stand-in for the messaging system's transport list data bean; each host record of it is one transport.
package com.ibm.commerce.messaging.databeans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class TransportDataBean extends SmartDataBeanImpl {

    private Integer transportId;
    private String transportName;
    private List<TransportDataBean> transports;

    public Integer getTransportId() {
        return transportId;
    }

    public void setTransportId(Integer transportId) {
        this.transportId = transportId;
    }

    public String getTransportName() {
        return transportName;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }

    /** Lists every transport record. */
    public void populate() {
        transports = HostData.all(TransportDataBean.class);
    }

    public int getSize() {
        return transports.size();
    }

    public Integer getTransport_ID(int index) {
        return transports.get(index).getTransportId();
    }

    public String getName(int index) {
        return transports.get(index).getTransportName();
    }
}
