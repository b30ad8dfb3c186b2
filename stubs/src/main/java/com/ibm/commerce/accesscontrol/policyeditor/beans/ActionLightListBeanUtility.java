// Stand-in for the policy editor's list bean of the actions of a policy.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class ActionLightListBeanUtility extends PolicyEditorListBean {

    private Integer policyId;
    private ActionLightDataBean[] actionBeans;

    public Integer getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Integer policyId) {
        this.policyId = policyId;
    }

    public ActionLightDataBean[] getActionBeans() {
        return actionBeans;
    }

    /** The actions listed for the policy, ACTION sorting by name and DISPLAYNAME by display name. */
    public void populate() {
        actionBeans = sort(select(ActionLightDataBean.class, "policyId", policyId),
                "ACTION", "actionBaseName", "DISPLAYNAME", "actionName").toArray(new ActionLightDataBean[0]);
    }
}
