// Stand-in for the policy editor's list bean of the action groups of a resource group.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class ActionGroupLightListBeanUtility extends PolicyEditorListBean {

    private Integer resourceGroupId;
    private ActionGroupLightDataBean[] actionGroupBeans;

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public ActionGroupLightDataBean[] getActionGroupBeans() {
        return actionGroupBeans;
    }

    /** The action groups listed for the resource group, GROUPNAME sorting by name and DISPLAYNAME by display name. */
    public void populate() {
        actionGroupBeans = sort(select(ActionGroupLightDataBean.class, "resourceGroupId", resourceGroupId),
                "GROUPNAME", "actionGroupBaseName", "DISPLAYNAME", "actionGroupName").toArray(new ActionGroupLightDataBean[0]);
    }
}
