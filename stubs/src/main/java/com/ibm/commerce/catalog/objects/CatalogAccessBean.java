// Stand-in for the commerce server's catalog access bean: a catalog of a store.
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;
import javax.ejb.ObjectNotFoundException;
import stubs.HostData;

public class CatalogAccessBean {

    private String catalogReferenceNumber;
    private String storeId;

    public String getCatalogReferenceNumber() {
        return catalogReferenceNumber;
    }

    public void setCatalogReferenceNumber(String catalogReferenceNumber) {
        this.catalogReferenceNumber = catalogReferenceNumber;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    /** The catalogs of a store. */
    public Enumeration findByStoreId(Integer storeId) {
        return new Vector<CatalogAccessBean>(HostData.select(CatalogAccessBean.class, "storeId", storeId)).elements();
    }

    /** The catalog's description in a language. */
    public CatalogDescriptionAccessBean getDescription(Integer languageId, Integer storeId) throws ObjectNotFoundException {
        for (CatalogDescriptionAccessBean description : HostData.select(CatalogDescriptionAccessBean.class,
                "catalogReferenceNumber", catalogReferenceNumber, "language_id", languageId)) {
            return description;
        }
        throw new ObjectNotFoundException("no description of catalog " + catalogReferenceNumber + " in language " + languageId);
    }

    private String identifier;
    private String memberId;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** The member id of the catalog's owner. */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
