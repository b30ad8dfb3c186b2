// Stand-in for the commerce server's catalog group access bean: a category and its code.
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;
import stubs.HostData;

public class CatalogGroupAccessBean {

    private String catalogGroupReferenceNumber;
    private String identifier;

    public String getCatalogGroupReferenceNumber() {
        return catalogGroupReferenceNumber;
    }

    public void setCatalogGroupReferenceNumber(String catalogGroupReferenceNumber) {
        this.catalogGroupReferenceNumber = catalogGroupReferenceNumber;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public void setInitKey_catalogGroupReferenceNumber(String key) {
        catalogGroupReferenceNumber = key;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no category " + catalogGroupReferenceNumber);
        }
    }

    private String memberId;

    /** The member id of the category's owner. */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /** The category's description in a language; throws when it has none. */
    public CatalogGroupDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        for (CatalogGroupDescriptionAccessBean description : HostData.select(CatalogGroupDescriptionAccessBean.class,
                "catalogGroupReferenceNumber", catalogGroupReferenceNumber, "language_id", languageId)) {
            return description;
        }
        throw new ObjectNotFoundException("no description of category " + catalogGroupReferenceNumber + " in language " + languageId);
    }
}
