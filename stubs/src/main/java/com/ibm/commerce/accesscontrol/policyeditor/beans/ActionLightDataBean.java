// Stand-in for the policy editor's action data bean; a host record names the policy (policyId) it is listed for.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.accesscontrol.policyeditor.objimpl.ActionLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ActionLightDataBean extends SmartDataBeanImpl implements ActionLight {

    private Integer actionId;
    private String actionBaseName;
    private String actionName;
    private String actionDescription;
    private Integer policyId;

    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public String getActionBaseName() {
        return actionBaseName;
    }

    public void setActionBaseName(String actionBaseName) {
        this.actionBaseName = actionBaseName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public Integer getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Integer policyId) {
        this.policyId = policyId;
    }

    private Integer languageId;

    /** The language of the record's names and description. */
    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }
}
