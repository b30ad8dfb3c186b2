// Stand-in for the commerce server's price of a catalog entry: an amount in a currency with its formatted form.
package com.ibm.commerce.price.utils;

import java.math.BigDecimal;
import java.util.Locale;

import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;

public class MonetaryAmountDataBean extends FormattedMonetaryAmountDataBean {

    private Locale locale;

    public MonetaryAmountDataBean() {
    }

    public MonetaryAmountDataBean(BigDecimal amount, String currency) {
        super(amount, currency);
    }

    /** An amount formatted for a locale; US English where none is given. */
    public MonetaryAmountDataBean(BigDecimal amount, String currency, Locale locale) {
        super(amount, currency);
        this.locale = locale;
    }

    /** The price in the store's primary currency: this amount. */
    public MonetaryAmountDataBean getPrimaryFormattedPrice() {
        return this;
    }

    public String getFormattedValue() {
        return toString(locale);
    }
}
