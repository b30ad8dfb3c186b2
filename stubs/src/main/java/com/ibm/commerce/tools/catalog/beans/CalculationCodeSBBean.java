// Stand-in for the commerce tools' bean of an item's calculation codes: the store's codes, those attached and the rest.
package com.ibm.commerce.tools.catalog.beans;

import java.util.ArrayList;
import java.util.List;
import com.ibm.commerce.fulfillment.objects.CalculationCodeAccessBean;
import com.ibm.commerce.fulfillment.objects.CatalogEntryCalculationCodeAccessBean;
import stubs.HostData;

public class CalculationCodeSBBean {
    private final List<CalculationCodeAccessBean> all;
    private final List<CalculationCodeAccessBean> selected = new ArrayList<CalculationCodeAccessBean>();
    private final List<CalculationCodeAccessBean> available = new ArrayList<CalculationCodeAccessBean>();

    /** The codes of a calculation usage in a store, split by whether the catalog entry has them. */
    public CalculationCodeSBBean(String storeId, String catalogEntryId, String calculationUsageId) {
        all = HostData.select(CalculationCodeAccessBean.class, "storeEntityId", storeId, "calculationUsageId", calculationUsageId);
        for (CalculationCodeAccessBean code : all) {
            boolean attached = !HostData.select(CatalogEntryCalculationCodeAccessBean.class, "catalogEntryId", catalogEntryId,
                    "calculationCodeId", code.getCalculationCodeId()).isEmpty();
            (attached ? selected : available).add(code);
        }
    }

    public int getAllSize() {
        return all.size();
    }

    public String[] getAllCode_id() {
        return ids(all);
    }

    public String[] getAllCode_name() {
        return names(all);
    }

    public int getSelectedSize() {
        return selected.size();
    }

    public String[] getSelectedCode_id() {
        return ids(selected);
    }

    public String[] getSelectedCode_name() {
        return names(selected);
    }

    public int getAvailableSize() {
        return available.size();
    }

    public String[] getAvailableCode_id() {
        return ids(available);
    }

    public String[] getAvailableCode_name() {
        return names(available);
    }

    private static String[] ids(List<CalculationCodeAccessBean> codes) {
        String[] ids = new String[codes.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = codes.get(i).getCalculationCodeId();
        }
        return ids;
    }

    private static String[] names(List<CalculationCodeAccessBean> codes) {
        String[] names = new String[codes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = codes.get(i).getCode();
        }
        return names;
    }
}
