// Stand-in for the policy editor's list bean of the resources of a resource group.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class ResourceLightListBeanUtility extends PolicyEditorListBean {

    private Integer resourceGroupId;
    private ResourceLightDataBean[] resourceBeans;

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public ResourceLightDataBean[] getResourceBeans() {
        return resourceBeans;
    }

    /** The resources of the resource group, RESCLASSNAME sorting by class name and DISPLAYNAME by display name. */
    public void populate() {
        resourceBeans = sort(select(ResourceLightDataBean.class, "resourceGroupId", resourceGroupId),
                "RESCLASSNAME", "className", "DISPLAYNAME", "resourceName").toArray(new ResourceLightDataBean[0]);
    }
}
