// Stand-in for the commerce server's calculation code access bean: a store's code of a calculation usage (-2 shipping).
package com.ibm.commerce.fulfillment.objects;

public class CalculationCodeAccessBean {

    private String calculationCodeId;
    private String storeEntityId;
    private String calculationUsageId;
    private String code;
    private String description;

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

    public String getCalculationUsageId() {
        return calculationUsageId;
    }

    public void setCalculationUsageId(String calculationUsageId) {
        this.calculationUsageId = calculationUsageId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
