// Stand-in for the commerce server's access bean attaching a calculation code to a catalog entry.
package com.ibm.commerce.fulfillment.objects;

public class CatalogEntryCalculationCodeAccessBean {

    private String catalogEntryId;
    private String calculationCodeId;
    private String storeEntityId;

    public String getCatalogEntryId() {
        return catalogEntryId;
    }

    public void setCatalogEntryId(String catalogEntryId) {
        this.catalogEntryId = catalogEntryId;
    }

    public String getCalculationCodeId() {
        return calculationCodeId;
    }

    public void setCalculationCodeId(String calculationCodeId) {
        this.calculationCodeId = calculationCodeId;
    }

    public String getStoreEntityId() {
        return storeEntityId;
    }

    public void setStoreEntityId(String storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

}
