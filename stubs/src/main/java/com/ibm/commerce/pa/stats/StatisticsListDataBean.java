// Stand-in helper of the product advisor's statistics list beans: the store they report on, its name and its records.
package com.ibm.commerce.pa.stats;

import java.util.List;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;

import stubs.HostData;

public abstract class StatisticsListDataBean extends SmartDataBeanImpl {

    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /** The store's display name in the request's language; null when it has none. */
    public String getStoreName() {
        return storeName;
    }

    /** The records of the type of the store set on the bean, else of the command context's store. */
    protected <T> T[] storeRecords(Class<T> type, T[] none) {
        CommandContext context = getCommandContext();
        if (storeId == null && context != null && context.getStoreId() != null) {
            storeId = context.getStoreId().toString();
        }
        StoreAccessBean store = new StoreAccessBean();
        store.setStoreId(storeId);
        try {
            storeName = store.getDescription(context == null ? null : context.getLanguageId()).getDisplayName();
        } catch (ObjectNotFoundException e) {
            storeName = null;
        }
        List<T> found = HostData.select(type, "storeId", storeId);
        return found.toArray(none);
    }
}
