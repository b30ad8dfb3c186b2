// Stand-in for the commerce server's ship mode data bean: a store's ship mode and its carrier.
package com.ibm.commerce.fulfillment.beans;

public class ShipModeDataBean {

    private String shipModeId;
    private String carrier;
    private String storeentId;
    private String languageId;

    public String getShipModeId() {
        return shipModeId;
    }

    public void setShipModeId(String shipModeId) {
        this.shipModeId = shipModeId;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getStoreentId() {
        return storeentId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

}
