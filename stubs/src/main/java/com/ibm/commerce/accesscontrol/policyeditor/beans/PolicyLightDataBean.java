// Stand-in for the policy editor's policy data bean; a host record holds a policy in one language.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.accesscontrol.policyeditor.objimpl.PolicyLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class PolicyLightDataBean extends SmartDataBeanImpl implements PolicyLight {

    private Integer policyId;
    private Integer languageId;
    private Integer resourceGroupId;
    private Integer actionGroupId;
    private Integer relationshipId;
    private Long userGroupId;
    private String policyDefaultName;
    private String policyName;
    private String policyDescription;
    private String userGroupName;
    private String policyType;

    public PolicyLightDataBean() {
    }

    /** A bean holding the values of the given policy. */
    public PolicyLightDataBean(PolicyLight policy) {
        HostData.copy(policy, this);
    }

    public Integer getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Integer policyId) {
        this.policyId = policyId;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public Integer getActionGroupId() {
        return actionGroupId;
    }

    public void setActionGroupId(Integer actionGroupId) {
        this.actionGroupId = actionGroupId;
    }

    public Integer getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(Integer relationshipId) {
        this.relationshipId = relationshipId;
    }

    public Long getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getPolicyDefaultName() {
        return policyDefaultName;
    }

    public void setPolicyDefaultName(String policyDefaultName) {
        this.policyDefaultName = policyDefaultName;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }
}
