// Stand-in for the commerce contract tools' policy list bean: the policies of one type from the host data.
package com.ibm.commerce.tools.contract.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class PolicyListDataBean extends SmartDataBeanImpl {

    private String policyType;
    private PolicyDataBean[] policyList;

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public PolicyDataBean[] getPolicyList() {
        return policyList;
    }

    public void populate() {
        List<PolicyDataBean> found = HostData.select(PolicyDataBean.class, "policyType", policyType);
        policyList = found.toArray(new PolicyDataBean[found.size()]);
    }
}
