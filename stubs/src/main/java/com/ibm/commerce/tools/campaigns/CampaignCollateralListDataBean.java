// Stand-in for the campaign tools' list bean: the collateral records, in the order the request names.
package com.ibm.commerce.tools.campaigns;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class CampaignCollateralListDataBean extends SmartDataBeanImpl {

    private CampaignCollateralDataBean[] collateralList;

    public CampaignCollateralDataBean[] getCollateralList() {
        return collateralList;
    }

    /** Every collateral record, sorted by the request's "orderby" ("name" or "type"), else as added. */
    public void populate() {
        List<CampaignCollateralDataBean> found = HostData.all(CampaignCollateralDataBean.class);
        final String orderBy = getRequestProperties() == null ? null : getRequestProperties().getString("orderby");
        if ("name".equals(orderBy) || "type".equals(orderBy)) {
            Collections.sort(found, new Comparator<CampaignCollateralDataBean>() {
                public int compare(CampaignCollateralDataBean a, CampaignCollateralDataBean b) {
                    return text(a).compareToIgnoreCase(text(b));
                }

                private String text(CampaignCollateralDataBean collateral) {
                    String text = "name".equals(orderBy) ? collateral.getCollateralName() : collateral.getCollateralType();
                    return text == null ? "" : text;
                }
            });
        }
        collateralList = found.toArray(new CampaignCollateralDataBean[found.size()]);
    }
}
