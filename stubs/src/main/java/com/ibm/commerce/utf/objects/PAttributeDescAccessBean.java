// Stand-in for the commerce server's RFQ attribute description access bean: an attribute's description in a language.
package com.ibm.commerce.utf.objects;

import javax.ejb.ObjectNotFoundException;
import stubs.HostData;

public class PAttributeDescAccessBean {

    private String pAttributeId;
    private String languageId;
    private String shortDesc;

    public String getPAttributeId() {
        return pAttributeId;
    }

    public void setPAttributeId(String pAttributeId) {
        this.pAttributeId = pAttributeId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /** Fills the bean from the record of its key, a data bean from the access bean's record too. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        for (PAttributeDescAccessBean record : HostData.select(PAttributeDescAccessBean.class, "PAttributeId", pAttributeId, "languageId", languageId)) {
            HostData.copy(record, this);
            return;
        }
        throw new ObjectNotFoundException("no attribute description " + HostData.keys(this));
    }
}
