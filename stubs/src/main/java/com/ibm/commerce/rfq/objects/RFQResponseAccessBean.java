// Stand-in for the commerce server's response to a request for quote: its name and remarks, keyed by its id.
package com.ibm.commerce.rfq.objects;

import javax.ejb.ObjectNotFoundException;

import stubs.HostData;

public class RFQResponseAccessBean {

    private String rfqResponseId;
    private String name;
    private String remarks;

    public String getRfqResponseId() {
        return rfqResponseId;
    }

    public void setRfqResponseId(String rfqResponseId) {
        this.rfqResponseId = rfqResponseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** Fills the bean from the response's record; ObjectNotFoundException when there is none. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        RFQResponseAccessBean key = new RFQResponseAccessBean();
        key.setRfqResponseId(rfqResponseId);
        for (RFQResponseAccessBean record : HostData.like(key)) {
            name = record.getName();
            remarks = record.getRemarks();
            return;
        }
        throw new ObjectNotFoundException("no response " + rfqResponseId);
    }
}
