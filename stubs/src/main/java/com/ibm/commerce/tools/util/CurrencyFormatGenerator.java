// Stand-in for the commerce tools' currency format script: one object per currency the platform knows.
package com.ibm.commerce.tools.util;

import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

public class CurrencyFormatGenerator {

    /** A script filling currencyFormats[code] with the code and the decimal places of each currency, by code. */
    public static String getJSObjects() {
        Map<String, Currency> byCode = new TreeMap<String, Currency>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            byCode.put(currency.getCurrencyCode(), currency);
        }
        StringBuilder js = new StringBuilder("var currencyFormats = new Object();\n");
        for (Currency currency : byCode.values()) {
            js.append("currencyFormats[\"").append(currency.getCurrencyCode()).append("\"] = {code: \"")
                    .append(currency.getCurrencyCode()).append("\", decimalPlaces: ")
                    .append(Math.max(0, currency.getDefaultFractionDigits())).append("};\n");
        }
        return js.toString();
    }
}
