// Stand-in for the store creation wizard's bean: the profile stores of the chosen store types.
package com.ibm.commerce.tools.contract.beans;

import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean;

import stubs.HostData;

public class StoreCreationWizardDataBean extends SmartDataBeanImpl {

    /** The wizard reads the store records when asked, so activation has nothing to fill. */
    public void populate() {
    }

    /**
     * The stores of the given types, each as {store id, display name, description} in the request's
     * language, in the order of the types. Stores of those types none of which is described in the
     * language give the single row {"0", "0", "0"}; no stores at all give no rows.
     */
    public Vector getProfileStores(String[] storeTypes) {
        Integer languageId = getCommandContext() == null ? null : getCommandContext().getLanguageId();
        Vector<String[]> stores = new Vector<String[]>();
        boolean found = false;
        for (String storeType : storeTypes) {
            for (StoreAccessBean store : HostData.select(StoreAccessBean.class, "storeType", storeType)) {
                found = true;
                try {
                    StoreEntityDescriptionAccessBean description = store.getDescription(languageId);
                    stores.add(new String[] {store.getStoreId(), description.getDisplayName(), description.getDescription()});
                } catch (ObjectNotFoundException e) {
                    // not described in this language
                }
            }
        }
        if (found && stores.isEmpty()) {
            stores.add(new String[] {"0", "0", "0"});
        }
        return stores;
    }
}
