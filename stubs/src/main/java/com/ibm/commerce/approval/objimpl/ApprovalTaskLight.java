// Stand-in for the approval framework's light view of a task (a flow type that needs approval).
package com.ibm.commerce.approval.objimpl;

public interface ApprovalTaskLight {

    Long getFlowTypeId();

    String getFlowTypeDesc();
}
