// Stand-in for the commerce server's list of the store's currencies: code and name pairs.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class CurrencyListDataBean extends SmartDataBeanImpl {

    private String[][] currencyList;

    /** Rows of the currency code and its name. */
    public String[][] getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(String[][] currencyList) {
        this.currencyList = currencyList;
    }
}
