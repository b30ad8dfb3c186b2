// Stand-in for the policy editor's relation data bean; a host record names the resource group (resourceGroupId) it is listed for.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class RelationLightDataBean extends SmartDataBeanImpl {

    private Integer relationId;
    private String relationDefaultName;
    private Integer resourceGroupId;

    public Integer getRelationId() {
        return relationId;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }

    public String getRelationDefaultName() {
        return relationDefaultName;
    }

    public void setRelationDefaultName(String relationDefaultName) {
        this.relationDefaultName = relationDefaultName;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }
}
