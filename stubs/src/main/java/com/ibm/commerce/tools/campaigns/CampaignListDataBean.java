// Stand-in for the campaign tools' list bean: the campaign records, in the order the request names.
package com.ibm.commerce.tools.campaigns;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.datatype.TypedProperty;

import stubs.HostData;

public class CampaignListDataBean extends SmartDataBeanImpl {

    private CampaignDataBean[] campaignList;

    public CampaignDataBean[] getCampaignList() {
        return campaignList;
    }

    /** Every campaign record, sorted by the request's "orderby" ("name" or "description"), else as added. */
    public void populate() {
        campaignList = ordered(HostData.all(CampaignDataBean.class), getRequestProperties(),
                "name", "campaignName", "description", "description").toArray(new CampaignDataBean[0]);
    }

    /**
     * The records sorted, ignoring case, by the property paired with the request's "orderby" among the given
     * orderby values and properties; as they were when it names none of them.
     */
    static <T> List<T> ordered(List<T> records, TypedProperty request, String... orderByAndProperties) {
        String orderBy = request == null ? null : request.getString("orderby");
        for (int i = 0; i + 1 < orderByAndProperties.length; i += 2) {
            if (orderByAndProperties[i].equals(orderBy)) {
                final String property = orderByAndProperties[i + 1];
                Collections.sort(records, new Comparator<T>() {
                    public int compare(T a, T b) {
                        return text(a).compareToIgnoreCase(text(b));
                    }

                    private String text(T record) {
                        Object text = HostData.property(record, property);
                        return text == null ? "" : text.toString();
                    }
                });
            }
        }
        return records;
    }
}
