// Stand-in for the policy editor's list bean of the action groups a policy of a resource group may use.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SortedListBean;

import stubs.HostData;

public class ActionGroupLightListBean extends SortedListBean {

    private String languageId;
    private String resourceGroupId;
    private String policyId;
    private ActionGroupLightDataBean[] actionGroupBeans;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(String resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public ActionGroupLightDataBean[] getActionGroupBeans() {
        return actionGroupBeans;
    }

    /** The action groups of the resource group (the policy's choices), GROUPNAME sorting by name. */
    public void populate() {
        actionGroupBeans = sort(HostData.select(ActionGroupLightDataBean.class, "resourceGroupId", resourceGroupId),
                "GROUPNAME", "actionGroupBaseName").toArray(new ActionGroupLightDataBean[0]);
    }
}
