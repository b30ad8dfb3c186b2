// Stand-in for the commerce server's RFQ attribute access bean: an attribute's name, type and encryption flag.
package com.ibm.commerce.utf.objects;

import javax.ejb.ObjectNotFoundException;
import stubs.HostData;

public class PAttributeAccessBean {

    private String pAttributeId;
    private String name;
    private String attrTypeId;
    private String encryptFlag;

    public String getPAttributeId() {
        return pAttributeId;
    }

    public void setPAttributeId(String pAttributeId) {
        this.pAttributeId = pAttributeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttrTypeId() {
        return attrTypeId;
    }

    public void setAttrTypeId(String attrTypeId) {
        this.attrTypeId = attrTypeId;
    }

    public String getEncryptFlag() {
        return encryptFlag;
    }

    public void setEncryptFlag(String encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    /** Fills the bean from the record of its key, a data bean from the access bean's record too. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        for (PAttributeAccessBean record : HostData.select(PAttributeAccessBean.class, "PAttributeId", pAttributeId)) {
            HostData.copy(record, this);
            return;
        }
        throw new ObjectNotFoundException("no attribute " + HostData.keys(this));
    }
}
