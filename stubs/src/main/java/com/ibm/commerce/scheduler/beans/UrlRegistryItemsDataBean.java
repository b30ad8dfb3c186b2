// Stand-in for the commerce server's registered command URLs of the request's store and of the site, sorted.
package com.ibm.commerce.scheduler.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.scheduler.objects.UrlRegistryAccessBean;
import stubs.HostData;

public class UrlRegistryItemsDataBean extends SmartDataBeanImpl {
    private final List<String> urls = new ArrayList<String>();

    public void populate() {
        urls.clear();
        for (UrlRegistryAccessBean entry : HostData.all(UrlRegistryAccessBean.class)) {
            if ("0".equals(entry.getStoreId()) || String.valueOf(getCommandContext().getStoreId()).equals(entry.getStoreId())) {
                urls.add(entry.getUrl());
            }
        }
        Collections.sort(urls);
    }

    public int size() {
        return urls.size();
    }

    public String getURL(int i) {
        return urls.get(i);
    }
}
