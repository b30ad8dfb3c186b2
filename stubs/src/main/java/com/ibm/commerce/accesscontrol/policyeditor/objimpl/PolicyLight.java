// Stand-in for the policy editor's light view of an access control policy.
package com.ibm.commerce.accesscontrol.policyeditor.objimpl;

public interface PolicyLight {

    Integer getResourceGroupId();

    Integer getActionGroupId();

    Integer getRelationshipId();

    Long getUserGroupId();

    String getPolicyDefaultName();

    String getPolicyName();

    String getPolicyDescription();

    String getUserGroupName();

    String getPolicyType();
}
