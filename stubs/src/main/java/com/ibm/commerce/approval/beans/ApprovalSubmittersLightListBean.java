// Stand-in for the approval framework's list bean of the members who submitted approval requests.
package com.ibm.commerce.approval.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class ApprovalSubmittersLightListBean extends SmartDataBeanImpl {

    private ApprovalMemberLightDataBean[] submitterBeans;

    public ApprovalMemberLightDataBean[] getSubmitterBeans() {
        return submitterBeans;
    }

    /** The member records of the submitters of the approval requests. */
    public void populate() {
        Set<Long> submitters = new HashSet<Long>();
        for (ApprovalStatusLightDataBean approval : HostData.all(ApprovalStatusLightDataBean.class)) {
            submitters.add(approval.getSubmitterId());
        }
        submitterBeans = members(submitters);
    }

    /** The member records whose ids are among the given ones, in record order. */
    static ApprovalMemberLightDataBean[] members(Set<Long> ids) {
        List<ApprovalMemberLightDataBean> members = new ArrayList<ApprovalMemberLightDataBean>();
        for (ApprovalMemberLightDataBean member : HostData.all(ApprovalMemberLightDataBean.class)) {
            if (ids.contains(member.getMemberId())) {
                members.add(member);
            }
        }
        return members.toArray(new ApprovalMemberLightDataBean[0]);
    }
}
