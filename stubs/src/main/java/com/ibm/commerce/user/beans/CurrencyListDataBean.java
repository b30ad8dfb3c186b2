// Stand-in for the commerce server's list of the store's currencies: code and name pairs.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class CurrencyListDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private String[][] currencyList;

    /** Rows of the currency code and its name. */
    public String[][] getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(String[][] currencyList) {
        this.currencyList = currencyList;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /** The record of the command context's store. */
    public void populate() throws Exception {
        if (storeId == null && getCommandContext() != null) {
            storeId = getCommandContext().getStoreId();
        }
        super.populate();
    }
}
