// Stand-in for the policy editor's light view of a resource group.
package com.ibm.commerce.accesscontrol.policyeditor.objimpl;

public interface ResourceGroupLight {

    Integer getResourceGroupId();

    String getResourceGroupBaseName();

    String getResourceGroupName();

    String getResourceGroupDescription();
}
