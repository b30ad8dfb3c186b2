// Stand-in for the commerce server's monetary amount: a value in a currency.
package com.ibm.commerce.price.utils;

import java.math.BigDecimal;

public class MonetaryAmount {

    private final BigDecimal value;
    private final String currency;

    public MonetaryAmount(BigDecimal value, String currency) {
        this.value = value;
        this.currency = currency;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
