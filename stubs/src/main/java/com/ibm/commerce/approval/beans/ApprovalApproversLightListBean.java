// Stand-in for the approval framework's list bean of the members who approve requests.
package com.ibm.commerce.approval.beans;

import java.util.HashSet;
import java.util.Set;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class ApprovalApproversLightListBean extends SmartDataBeanImpl {

    private String forWhom;
    private ApprovalMemberLightDataBean[] approverBeans;

    public String getForWhom() {
        return forWhom;
    }

    public void setForWhom(String forWhom) {
        this.forWhom = forWhom;
    }

    public ApprovalMemberLightDataBean[] getApproverBeans() {
        return approverBeans;
    }

    /** The member records of the approvers of the requests: with forWhom "S" of those the user submitted, else of all. */
    public void populate() {
        Long user = getCommandContext() == null ? null : getCommandContext().getUserId();
        Set<Long> approvers = new HashSet<Long>();
        for (ApprovalStatusLightDataBean approval : HostData.all(ApprovalStatusLightDataBean.class)) {
            if (!"S".equals(forWhom) || approval.getSubmitterId().equals(user)) {
                approvers.add(approval.getApproverId());
            }
        }
        approverBeans = ApprovalSubmittersLightListBean.members(approvers);
    }
}
