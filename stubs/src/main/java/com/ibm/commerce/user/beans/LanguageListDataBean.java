// Stand-in for the commerce server's list of the store's languages: id and name pairs.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class LanguageListDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private String[][] languageList;

    /** Rows of the language id and its name. */
    public String[][] getLanguageList() {
        return languageList;
    }

    public void setLanguageList(String[][] languageList) {
        this.languageList = languageList;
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
