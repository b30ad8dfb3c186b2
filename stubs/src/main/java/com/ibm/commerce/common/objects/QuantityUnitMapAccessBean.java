// Stand-in for the commerce server's quantity unit conversion: a unit another converts to, by a factor.
package com.ibm.commerce.common.objects;

public class QuantityUnitMapAccessBean {

    private String quantityUnitIdFrom;
    private String quantityUnitIdTo;
    private String multiplyFactor;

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

    public String getMultiplyFactor() {
        return multiplyFactor;
    }

    public void setMultiplyFactor(String multiplyFactor) {
        this.multiplyFactor = multiplyFactor;
    }

}
