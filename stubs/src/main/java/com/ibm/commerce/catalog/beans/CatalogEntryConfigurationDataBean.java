// Stand-in for the commerce server's data bean of a dynamic kit's configurator address.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class CatalogEntryConfigurationDataBean extends SmartDataBeanImpl {

    private String dataBeanKeyCatalogEntryId;
    private String url;

    public String getDataBeanKeyCatalogEntryId() {
        return dataBeanKeyCatalogEntryId;
    }

    public void setDataBeanKeyCatalogEntryId(String dataBeanKeyCatalogEntryId) {
        this.dataBeanKeyCatalogEntryId = dataBeanKeyCatalogEntryId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
