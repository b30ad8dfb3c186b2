// Stand-in for the policy editor's action group data bean; a host record names the resource group (resourceGroupId) it is listed for.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ActionGroupLightDataBean extends SmartDataBeanImpl {

    private Integer actionGroupId;
    private String actionGroupBaseName;
    private String actionGroupName;
    private String actionGroupDescription;
    private Integer resourceGroupId;

    public Integer getActionGroupId() {
        return actionGroupId;
    }

    public void setActionGroupId(Integer actionGroupId) {
        this.actionGroupId = actionGroupId;
    }

    public String getActionGroupBaseName() {
        return actionGroupBaseName;
    }

    public void setActionGroupBaseName(String actionGroupBaseName) {
        this.actionGroupBaseName = actionGroupBaseName;
    }

    public String getActionGroupName() {
        return actionGroupName;
    }

    public void setActionGroupName(String actionGroupName) {
        this.actionGroupName = actionGroupName;
    }

    public String getActionGroupDescription() {
        return actionGroupDescription;
    }

    public void setActionGroupDescription(String actionGroupDescription) {
        this.actionGroupDescription = actionGroupDescription;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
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
