// Stand-in for the commerce server's quantity manager: units of measure, their conversions and names.
package com.ibm.commerce.price.utils;

import java.util.ArrayList;
import java.util.List;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.common.objects.QuantityUnitMapAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import stubs.HostData;

public class QuantityManager {
    private static final QuantityManager INSTANCE = new QuantityManager();

    public static QuantityManager getInstance() {
        return INSTANCE;
    }

    /** The unit itself, then each unit it converts to. */
    public List getConvertableUnits(String unit) {
        List<String> units = new ArrayList<String>();
        units.add(unit);
        for (QuantityUnitMapAccessBean map : HostData.select(QuantityUnitMapAccessBean.class, "quantityUnitIdFrom", unit)) {
            if (!units.contains(map.getQuantityUnitIdTo())) {
                units.add(map.getQuantityUnitIdTo());
            }
        }
        return units;
    }

    /** The unit's name in a language; the unit's code when it has none. */
    public String getDescription(StoreAccessBean store, String unit, Integer languageId) {
        for (QuantityUnitDescriptionAccessBean description : HostData.select(QuantityUnitDescriptionAccessBean.class,
                "quantityUnitId", unit, "languageId", languageId)) {
            return description.getDescription();
        }
        return unit;
    }
}
