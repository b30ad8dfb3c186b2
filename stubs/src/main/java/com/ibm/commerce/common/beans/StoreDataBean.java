// Stand-in for the commerce server's data bean of a store (the store records, by store id).
package com.ibm.commerce.common.beans;

import java.util.List;
import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class StoreDataBean extends StoreAccessBean {

    public void setCommandContext(CommandContext commandContext) {
        // the store's data does not depend on the request
    }

    /** Fills the bean from the store record of its id; ECSystemException when there is none. */
    public void populate() throws ECSystemException {
        for (StoreAccessBean store : HostData.select(StoreAccessBean.class, "storeId", getStoreId())) {
            HostData.copy(store, this);
            return;
        }
        throw new ECSystemException("no store " + getStoreId());
    }

    /** The web path of a page in the store's directory. */
    public String getJspPath(String page) {
        return "/" + getDirectory() + "/" + page;
    }

    public StoreDataBean() {
    }

    /** The data bean of a store access bean: a copy of its record. */
    public StoreDataBean(StoreAccessBean store) {
        HostData.copy(store, this);
    }

    /** The catalogs of the store. */
    public CatalogDataBean[] getStoreCatalogs() {
        List<CatalogDataBean> found = HostData.select(CatalogDataBean.class, "storeId", getStoreId());
        return found.toArray(new CatalogDataBean[found.size()]);
    }
}
