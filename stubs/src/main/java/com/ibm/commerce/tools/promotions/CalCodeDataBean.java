// Stand-in helper of the promotion tools' data beans of a calculation code: activation fills them from its record.
package com.ibm.commerce.tools.promotions;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class CalCodeDataBean extends SmartDataBeanImpl {

    private String calCodeId;

    public String getCalCodeId() {
        return calCodeId;
    }

    public void setCalCodeId(String calCodeId) {
        this.calCodeId = calCodeId;
    }

    /** The record of the calculation code set on the bean, else of the request's calCodeId. */
    public void populate() throws Exception {
        if (calCodeId == null && getRequestProperties() != null) {
            calCodeId = getRequestProperties().getString("calCodeId");
        }
        super.populate();
    }
}
