// Stand-in for the commerce server's shipping mode description access bean: a shipping mode's text in a language.
package com.ibm.commerce.fulfillment.objects;

import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class ShippingModeDescriptionAccessBean {

    private String shipModeId;
    private String languageId;
    private String description;

    public void setInitKey_shipModeId(String shipModeId) {
        this.shipModeId = shipModeId;
    }

    public void setInitKey_languageId(String languageId) {
        this.languageId = languageId;
    }

    /** Fills the bean from the record of its shipping mode and language; throws when there is none. */
    public void refreshCopyHelper() throws ECSystemException {
        if (!HostData.fill(this)) {
            throw new ECSystemException("shipping mode description not found: " + shipModeId + ", " + languageId);
        }
    }

    public String getShipModeId() {
        return shipModeId;
    }

    public void setShipModeId(String shipModeId) {
        this.shipModeId = shipModeId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
