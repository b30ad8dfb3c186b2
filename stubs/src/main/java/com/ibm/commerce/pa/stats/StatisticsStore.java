// Stand-in helper of the product advisor's statistics beans: the store they report on and its name.
package com.ibm.commerce.pa.stats;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;

final class StatisticsStore {

    private StatisticsStore() {
    }

    static String id(String storeId, CommandContext context) {
        return storeId != null || context == null || context.getStoreId() == null ? storeId : context.getStoreId().toString();
    }

    static String name(String storeId, CommandContext context) {
        StoreAccessBean store = new StoreAccessBean();
        store.setStoreId(storeId);
        try {
            return store.getDescription(context == null ? null : context.getLanguageId()).getDisplayName();
        } catch (javax.ejb.ObjectNotFoundException e) {
            return null;
        }
    }
}
