// Stand-in for the approval framework's light view of an approval request (its status record).
package com.ibm.commerce.approval.objimpl;

import java.sql.Timestamp;

public interface ApprovalStatusLight {

    Long getId();

    Integer getStatus();

    Long getFlowTypeId();

    String getFlowTypeDesc();

    Long getEntityId();

    Long getApproverId();

    String getApproverName();

    String getSubmitterName();

    Timestamp getSubmitTime();

    Timestamp getApproveTime();

    String getComment();
}
