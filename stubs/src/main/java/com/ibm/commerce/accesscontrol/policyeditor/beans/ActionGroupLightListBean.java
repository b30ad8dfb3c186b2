// Stand-in for the policy editor's list bean of the action groups a policy of a resource group may use.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class ActionGroupLightListBean extends PolicyChoicesListBean {

    private ActionGroupLightDataBean[] actionGroupBeans;

    public ActionGroupLightDataBean[] getActionGroupBeans() {
        return actionGroupBeans;
    }

    /** The action groups of the resource group (the policy's choices), GROUPNAME sorting by name. */
    public void populate() {
        actionGroupBeans = sort(select(ActionGroupLightDataBean.class, "resourceGroupId", getResourceGroupId()), "GROUPNAME",
                "actionGroupBaseName").toArray(new ActionGroupLightDataBean[0]);
    }
}
