// Stand-in for the approval framework's member data bean; each host record is a member (user) by id and name.
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.approval.objimpl.ApprovalMemberLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ApprovalMemberLightDataBean extends SmartDataBeanImpl implements ApprovalMemberLight {

    private Long memberId;
    private String name;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
