// Stand-in for the policy editor's list bean of the resource groups of an action group.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class ResourceGroupLightListBeanUtility extends PolicyEditorListBean {

    private Integer actionGroupId;
    private ResourceGroupLightDataBean[] resourceGroupBeans;

    public Integer getActionGroupId() {
        return actionGroupId;
    }

    public void setActionGroupId(Integer actionGroupId) {
        this.actionGroupId = actionGroupId;
    }

    public ResourceGroupLightDataBean[] getResourceGroupBeans() {
        return resourceGroupBeans;
    }

    /** The resource groups listed for the action group, GRPNAME sorting by name and DISPLAYNAME by display name. */
    public void populate() {
        resourceGroupBeans = sort(select(ResourceGroupLightDataBean.class, "actionGroupId", actionGroupId),
                "GRPNAME", "resourceGroupBaseName", "DISPLAYNAME", "resourceGroupName").toArray(new ResourceGroupLightDataBean[0]);
    }
}
