// Stand-in for the commerce server's price of a catalog entry: an amount in a currency with its formatted form.
package com.ibm.commerce.price.utils;

import java.math.BigDecimal;

import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;

public class MonetaryAmountDataBean extends FormattedMonetaryAmountDataBean {

    public MonetaryAmountDataBean() {
    }

    public MonetaryAmountDataBean(BigDecimal amount, String currency) {
        super(amount, currency);
    }

    /** The price in the store's primary currency: this amount. */
    public MonetaryAmountDataBean getPrimaryFormattedPrice() {
        return this;
    }

    public String getFormattedValue() {
        return toString();
    }
}
