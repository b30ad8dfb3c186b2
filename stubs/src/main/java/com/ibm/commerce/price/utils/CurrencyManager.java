// Stand-in for the commerce server's currency manager: the currencies a store records, amounts formatted for a language.
package com.ibm.commerce.price.utils;

import com.ibm.commerce.common.objects.LanguageAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;

import stubs.CommandContextFilter;

public class CurrencyManager {

    private static final CurrencyManager INSTANCE = new CurrencyManager();

    public static CurrencyManager getInstance() {
        return INSTANCE;
    }

    /** The currencies the store sells in; none for an unknown store. */
    public String[] getSupportedCurrencies(StoreAccessBean store) {
        String[] currencies = store == null ? null : store.getSupportedCurrencies();
        return currencies == null ? new String[0] : currencies.clone();
    }

    /** The store's default currency, else the first it supports; null when it has none. */
    public String getDefaultCurrency(StoreAccessBean store, Integer languageId) {
        if (store != null && store.getDefaultCurrency() != null) {
            return store.getDefaultCurrency();
        }
        String[] currencies = getSupportedCurrencies(store);
        return currencies.length == 0 ? null : currencies[0];
    }

    /** The amount formatted in its currency for the locale of the language's record; US English without one. */
    public MonetaryAmountDataBean getFormattedMonetaryAmount(MonetaryAmount amount, StoreAccessBean store,
            Integer languageId) {
        LanguageAccessBean language = new LanguageAccessBean();
        language.setInitKey_languageId(String.valueOf(languageId));
        return new MonetaryAmountDataBean(amount.getValue(), amount.getCurrency(),
                language.getLocaleName() == null ? null : CommandContextFilter.locale(language.getLocaleName()));
    }
}
