// Stand-in for the commerce tools' promotion list: the host's promotions as rows, sorted by the list's orderby parameter.
package com.ibm.commerce.tools.epromotion.databeans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;
import com.ibm.commerce.tools.epromotion.RLPromotion;
import com.ibm.commerce.tools.util.UIUtil;

import stubs.HostData;

public class RLPromotionListBean extends SmartDataBeanImpl implements SimpleDynamicListBean, DataBean {

    private static final String[][] HEADINGS = {
        {"promotionListName", "name"}, {"promotionListType", "type"}, {"promotionListStart", "startdate"},
        {"promotionListEnd", "enddate"}, {"promotionListPriority", "priority"}};

    private final Hashtable<String, String> parms = new Hashtable<String, String>();
    private List<RLPromotionBean> rows = new ArrayList<RLPromotionBean>();

    public void setParm(String name, String value) {
        parms.put(name, value);
    }

    /** All promotions, sorted by the orderby parameter's column (priority highest first; by name when there is none). */
    public void populate() throws Exception {
        rows = new ArrayList<RLPromotionBean>(HostData.all(RLPromotionBean.class));
        final String orderBy = parms.get("orderby");
        Collections.sort(rows, new Comparator<RLPromotionBean>() {
            public int compare(RLPromotionBean a, RLPromotionBean b) {
                if ("priority".equals(orderBy)) {
                    return b.getRLPromotion().getPriority() - a.getRLPromotion().getPriority();
                }
                int column = "type".equals(orderBy) ? 1 : "startdate".equals(orderBy) ? 2 : "enddate".equals(orderBy) ? 3 : 0;
                return String.valueOf(columns(a)[column]).compareToIgnoreCase(String.valueOf(columns(b)[column]));
            }
        });
    }

    public int getListSize() {
        return rows.size();
    }

    public String[][] getHeadings() {
        return HEADINGS;
    }

    /** Name (as HTML), type (a bundle key), start and end (timestamp text), priority. */
    public String[] getColumns(int row) {
        return columns(rows.get(row));
    }

    private static String[] columns(RLPromotionBean bean) {
        RLPromotion promotion = bean.getRLPromotion();
        return new String[] {UIUtil.toHTML(promotion.getName()), bean.getRLPromotionType(),
            text(promotion.getStartTimeStamp()), text(promotion.getEndTimeStamp()), String.valueOf(promotion.getPriority())};
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    public String getCheckBoxName(int row) {
        return rows.get(row).getCalCodeId();
    }

    public String getDefaultAction(int row) {
        return "javascript:modify()";
    }

    public String getUserJSfnc(Hashtable resources) {
        return "";
    }
}
