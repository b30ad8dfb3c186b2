// Stand-in for the commerce tools' list of the shipping modes a shipping discount can name, in the request's language.
package com.ibm.commerce.tools.epromotion.databeans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.fulfillment.objects.ShippingModeDescriptionAccessBean;

import stubs.HostData;

public class RLDiscountShippingModeDataBean extends SmartDataBeanImpl {

    private List<ShippingModeDescriptionAccessBean> modes;

    public void populate() throws Exception {
        Integer languageId = getCommandContext() == null ? null : getCommandContext().getLanguageId();
        modes = HostData.select(ShippingModeDescriptionAccessBean.class, "languageId", languageId);
    }

    public int getLength() {
        return modes == null ? 0 : modes.size();
    }

    public String getShipModeDesc(int i) {
        return modes.get(i).getDescription();
    }

    public String getShipModeId(int i) {
        return modes.get(i).getShipModeId();
    }
}
