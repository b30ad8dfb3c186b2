// Stand-in for the campaign tools' list bean: the campaign records, in the order the request names.
package com.ibm.commerce.tools.campaigns;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class CampaignListDataBean extends SmartDataBeanImpl {

    private CampaignDataBean[] campaignList;

    public CampaignDataBean[] getCampaignList() {
        return campaignList;
    }

    /** Every campaign record, sorted by the request's "orderby" ("name" or "description"), else as added. */
    public void populate() {
        List<CampaignDataBean> found = HostData.all(CampaignDataBean.class);
        final String orderBy = getRequestProperties() == null ? null : getRequestProperties().getString("orderby");
        if ("name".equals(orderBy) || "description".equals(orderBy)) {
            Collections.sort(found, new Comparator<CampaignDataBean>() {
                public int compare(CampaignDataBean a, CampaignDataBean b) {
                    return text(a).compareToIgnoreCase(text(b));
                }

                private String text(CampaignDataBean campaign) {
                    String text = "name".equals(orderBy) ? campaign.getCampaignName() : campaign.getDescription();
                    return text == null ? "" : text;
                }
            });
        }
        campaignList = found.toArray(new CampaignDataBean[found.size()]);
    }
}
