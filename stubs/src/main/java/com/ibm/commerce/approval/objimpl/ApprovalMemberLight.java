// Stand-in for the approval framework's light view of a member who submits or approves requests.
package com.ibm.commerce.approval.objimpl;

public interface ApprovalMemberLight {

    Long getMemberId();

    String getName();
}
