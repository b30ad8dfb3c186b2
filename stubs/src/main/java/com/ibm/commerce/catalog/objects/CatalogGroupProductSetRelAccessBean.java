// Stand-in for the commerce server's access bean relating a category of a catalog to its product set.
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;
import stubs.HostData;

public class CatalogGroupProductSetRelAccessBean {

    private String catalogGroupId;
    private String catalogId;
    private String productSetId;

    public String getCatalogGroupId() {
        return catalogGroupId;
    }

    public void setCatalogGroupId(String catalogGroupId) {
        this.catalogGroupId = catalogGroupId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getProductSetId() {
        return productSetId;
    }

    public void setProductSetId(String productSetId) {
        this.productSetId = productSetId;
    }


    /** The product sets of a category, in every catalog. */
    public Enumeration findByCatGroupId(Long catalogGroupId) {
        return new Vector<CatalogGroupProductSetRelAccessBean>(
                HostData.select(CatalogGroupProductSetRelAccessBean.class, "catalogGroupId", catalogGroupId)).elements();
    }
}
