// Stand-in for the commerce tools' pricing data bean: a catalog entry's price ranges in one store.
package com.ibm.commerce.tools.catalog.beans;

import com.ibm.commerce.tools.catalog.util.RangePricing;

public class PricingDataBean {

    private String refNum;
    private String storeId;
    private String productName;
    private String productSKU;
    private String preferredCurrency;
    private String[] storeCurrencies;
    private RangePricing[] priceRanges;

    public String getRefNum() {
        return refNum;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public void setPreferredCurrency(String preferredCurrency) {
        this.preferredCurrency = preferredCurrency;
    }

    public String[] getStoreCurrencies() {
        return storeCurrencies;
    }

    public void setStoreCurrencies(String[] storeCurrencies) {
        this.storeCurrencies = storeCurrencies;
    }

    public RangePricing[] getPriceRanges() {
        return priceRanges;
    }

    public void setPriceRanges(RangePricing[] priceRanges) {
        this.priceRanges = priceRanges;
    }
}
