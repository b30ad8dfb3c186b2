// Stand-in for the approval framework's task data bean; each host record is a flow type that needs approval.
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.approval.objimpl.ApprovalTaskLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ApprovalTaskLightDataBean extends SmartDataBeanImpl implements ApprovalTaskLight {

    private Long flowTypeId;
    private String flowTypeDesc;

    public Long getFlowTypeId() {
        return flowTypeId;
    }

    public void setFlowTypeId(Long flowTypeId) {
        this.flowTypeId = flowTypeId;
    }

    public String getFlowTypeDesc() {
        return flowTypeDesc;
    }

    public void setFlowTypeDesc(String flowTypeDesc) {
        this.flowTypeDesc = flowTypeDesc;
    }
}
