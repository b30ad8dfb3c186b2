// Stand-in for the commerce server's URL registry entry: a command URL of a store (0 for the site).
package com.ibm.commerce.scheduler.objects;

public class UrlRegistryAccessBean {

    private String url;
    private String storeId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
