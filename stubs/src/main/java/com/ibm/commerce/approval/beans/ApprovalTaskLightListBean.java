// Stand-in for the approval framework's list bean of the tasks (flow types) that need approval.
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class ApprovalTaskLightListBean extends SmartDataBeanImpl {

    private String languageId;
    private ApprovalTaskLightDataBean[] approvalTaskBeans;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public ApprovalTaskLightDataBean[] getApprovalTaskBeans() {
        return approvalTaskBeans;
    }

    public void populate() {
        approvalTaskBeans = HostData.all(ApprovalTaskLightDataBean.class).toArray(new ApprovalTaskLightDataBean[0]);
    }
}
