// Stand-in for the e-mail marketing list bean: the message template records of the request's store.
package com.ibm.commerce.emarketing.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class EmailMessageListDataBean extends SmartDataBeanImpl {

    private EmailMessageDataBean[] emailMessageList;

    public EmailMessageDataBean[] getEmailMessageList() {
        return emailMessageList;
    }

    public void populate() {
        Integer storeId = getCommandContext() == null ? null : getCommandContext().getStoreId();
        List<EmailMessageDataBean> found = HostData.select(EmailMessageDataBean.class, "storeId", storeId);
        emailMessageList = found.toArray(new EmailMessageDataBean[found.size()]);
    }
}
