// Stand-in for the commerce tools' price range: the prices by currency from a number of units up.
package com.ibm.commerce.tools.catalog.util;

import java.math.BigDecimal;
import java.util.Hashtable;

public class RangePricing {

    private Double startingNumberOfUnits;
    private Hashtable<String, BigDecimal> currencyPrices;

    public Double getStartingNumberOfUnits() {
        return startingNumberOfUnits;
    }

    public void setStartingNumberOfUnits(Double startingNumberOfUnits) {
        this.startingNumberOfUnits = startingNumberOfUnits;
    }

    public Hashtable<String, BigDecimal> getCurrencyPrices() {
        return currencyPrices;
    }

    public void setCurrencyPrices(Hashtable<String, BigDecimal> currencyPrices) {
        this.currencyPrices = currencyPrices;
    }

    /** The price in a currency; null when the range has none. */
    public BigDecimal getCurrencyPrice(String currency) {
        return currencyPrices == null ? null : currencyPrices.get(currency);
    }
}
