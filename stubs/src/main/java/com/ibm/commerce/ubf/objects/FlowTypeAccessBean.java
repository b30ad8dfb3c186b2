// Stand-in for the business flow framework's access bean of a flow type (the flow types' host records).
package com.ibm.commerce.ubf.objects;

import javax.ejb.ObjectNotFoundException;

import stubs.HostData;

public class FlowTypeAccessBean {

    private Long id;
    private String identifier;

    public void setInitKey_id(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** Fills the bean from the host record of its id; ObjectNotFoundException when there is none. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no flow type " + id);
        }
    }
}
