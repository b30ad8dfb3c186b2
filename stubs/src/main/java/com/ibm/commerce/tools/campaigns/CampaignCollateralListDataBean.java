// Stand-in for the campaign tools' list bean: the collateral records, in the order the request names.
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class CampaignCollateralListDataBean extends SmartDataBeanImpl {

    private CampaignCollateralDataBean[] collateralList;

    public CampaignCollateralDataBean[] getCollateralList() {
        return collateralList;
    }

    /** Every collateral record, sorted by the request's "orderby" ("name" or "type"), else as added. */
    public void populate() {
        collateralList = CampaignListDataBean.ordered(HostData.all(CampaignCollateralDataBean.class), getRequestProperties(),
                "name", "collateralName", "type", "collateralType").toArray(new CampaignCollateralDataBean[0]);
    }
}
