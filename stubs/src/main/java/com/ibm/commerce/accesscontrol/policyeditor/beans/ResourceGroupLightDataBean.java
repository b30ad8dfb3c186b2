// Stand-in for the policy editor's resource group data bean; a host record may name an action group (actionGroupId) it is listed for.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.accesscontrol.policyeditor.objimpl.ResourceGroupLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ResourceGroupLightDataBean extends SmartDataBeanImpl implements ResourceGroupLight {

    private Integer resourceGroupId;
    private String resourceGroupBaseName;
    private String resourceGroupName;
    private String resourceGroupDescription;
    private Integer actionGroupId;

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public String getResourceGroupBaseName() {
        return resourceGroupBaseName;
    }

    public void setResourceGroupBaseName(String resourceGroupBaseName) {
        this.resourceGroupBaseName = resourceGroupBaseName;
    }

    public String getResourceGroupName() {
        return resourceGroupName;
    }

    public void setResourceGroupName(String resourceGroupName) {
        this.resourceGroupName = resourceGroupName;
    }

    public String getResourceGroupDescription() {
        return resourceGroupDescription;
    }

    public void setResourceGroupDescription(String resourceGroupDescription) {
        this.resourceGroupDescription = resourceGroupDescription;
    }

    public Integer getActionGroupId() {
        return actionGroupId;
    }

    public void setActionGroupId(Integer actionGroupId) {
        this.actionGroupId = actionGroupId;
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
