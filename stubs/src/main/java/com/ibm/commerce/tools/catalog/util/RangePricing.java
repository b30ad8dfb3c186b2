// Stand-in for the commerce tools' price range: the prices by currency from a number of units up.
package com.ibm.commerce.tools.catalog.util;

import java.math.BigDecimal;

public class RangePricing {

    private Double startingNumberOfUnits;
    private java.util.Hashtable<String, java.math.BigDecimal> currencyPrices;

    public Double getStartingNumberOfUnits() {
        return startingNumberOfUnits;
    }

    public void setStartingNumberOfUnits(Double startingNumberOfUnits) {
        this.startingNumberOfUnits = startingNumberOfUnits;
    }

    public java.util.Hashtable<String, java.math.BigDecimal> getCurrencyPrices() {
        return currencyPrices;
    }

    public void setCurrencyPrices(java.util.Hashtable<String, java.math.BigDecimal> currencyPrices) {
        this.currencyPrices = currencyPrices;
    }

    /** The price in a currency; null when the range has none. */
    public BigDecimal getCurrencyPrice(String currency) {
        return currencyPrices == null ? null : currencyPrices.get(currency);
    }
}
