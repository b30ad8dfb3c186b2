// Stand-in for the commerce server's monetary amount data bean: an amount in a currency, formatted for a locale.
package com.ibm.commerce.price.beans;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class FormattedMonetaryAmountDataBean {

    private BigDecimal amount;
    private String currency;

    public FormattedMonetaryAmountDataBean() {
    }

    public FormattedMonetaryAmountDataBean(BigDecimal amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** The amount with the currency's symbol and decimals in the locale's form ("$1,234.50"). */
    public String toString(Locale locale) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale == null ? Locale.US : locale);
        if (currency != null && !currency.isEmpty()) {
            Currency unit = Currency.getInstance(currency);
            format.setCurrency(unit);
            format.setMinimumFractionDigits(unit.getDefaultFractionDigits());
            format.setMaximumFractionDigits(unit.getDefaultFractionDigits());
        }
        return format.format(amount == null ? BigDecimal.ZERO : amount);
    }

    public String toString() {
        return toString(Locale.US);
    }
}
