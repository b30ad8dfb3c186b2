// Stand-in for the e-mail marketing list bean: finds e-mail activity records by id.
package com.ibm.commerce.emarketing.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class EmailActivityListDataBean extends SmartDataBeanImpl {

    /** The activity of the id; null when there is none. */
    public EmailActivityDataBean getEmailActivity(String id) {
        for (EmailActivityDataBean activity : HostData.select(EmailActivityDataBean.class, "id", id)) {
            return activity;
        }
        return null;
    }
}
