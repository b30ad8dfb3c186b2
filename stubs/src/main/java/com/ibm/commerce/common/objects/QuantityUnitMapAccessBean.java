// Stand-in for the commerce server's quantity unit conversion: a unit another converts to.
package com.ibm.commerce.common.objects;

public class QuantityUnitMapAccessBean {

    private String quantityUnitIdFrom;
    private String quantityUnitIdTo;

    public String getQuantityUnitIdFrom() {
        return quantityUnitIdFrom;
    }

    public void setQuantityUnitIdFrom(String quantityUnitIdFrom) {
        this.quantityUnitIdFrom = quantityUnitIdFrom;
    }

    public String getQuantityUnitIdTo() {
        return quantityUnitIdTo;
    }

    public void setQuantityUnitIdTo(String quantityUnitIdTo) {
        this.quantityUnitIdTo = quantityUnitIdTo;
    }

}
