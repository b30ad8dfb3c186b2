// Stand-in for the approval framework's approval status data bean; each host record is one approval request (submitterId names its submitter).
package com.ibm.commerce.approval.beans;

import java.sql.Timestamp;

import com.ibm.commerce.approval.objimpl.ApprovalStatusLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

/**
 * Values reach this bean only by being copied in from host records through the inherited populate,
 * not from the commerce database that the real bean reads.
 */
public class ApprovalStatusLightDataBean extends SmartDataBeanImpl implements ApprovalStatusLight {

    private Long id;
    private Integer status;
    private Long flowTypeId;
    private String flowTypeDesc;
    private Long entityId;
    private Long submitterId;
    private String submitterName;
    private Long approverId;
    private String approverName;
    private Timestamp submitTime;
    private Timestamp approveTime;
    private String comment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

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

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getSubmitterId() {
        return submitterId;
    }

    public void setSubmitterId(Long submitterId) {
        this.submitterId = submitterId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public Long getApproverId() {
        return approverId;
    }

    public void setApproverId(Long approverId) {
        this.approverId = approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public Timestamp getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Timestamp submitTime) {
        this.submitTime = submitTime;
    }

    public Timestamp getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Timestamp approveTime) {
        this.approveTime = approveTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
