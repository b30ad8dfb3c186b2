// Stand-in for the commerce server's shipping mode access bean: a shipping mode, keyed by its id.
package com.ibm.commerce.fulfillment.objects;

import java.util.List;

import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class ShippingModeAccessBean {

    private String shippingModeId;
    private String code;

    public void setInitKey_shippingModeId(String shippingModeId) {
        this.shippingModeId = shippingModeId;
    }

    public String getShippingModeId() {
        return shippingModeId;
    }

    public void setShippingModeId(String shippingModeId) {
        this.shippingModeId = shippingModeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The mode's description in a language; throws when it has none there. */
    public ShippingModeDescriptionAccessBean getDescription(Integer languageId, Integer shippingModeId)
            throws ECSystemException {
        List<ShippingModeDescriptionAccessBean> found = HostData.select(ShippingModeDescriptionAccessBean.class,
                "shipModeId", shippingModeId, "languageId", languageId);
        if (found.isEmpty()) {
            throw new ECSystemException("no description of shipping mode " + shippingModeId + " in language " + languageId);
        }
        return found.get(0);
    }
}
