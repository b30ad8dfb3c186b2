// Stand-in for the policy editor's resource data bean; a host record names the resource group (resourceGroupId) it belongs to.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.accesscontrol.policyeditor.objimpl.ResourceLight;
import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ResourceLightDataBean extends SmartDataBeanImpl implements ResourceLight {

    private Integer resCgryId;
    private String className;
    private String resourceName;
    private String resourceDescription;
    private Integer resourceGroupId;

    public Integer getResCgryId() {
        return resCgryId;
    }

    public void setResCgryId(Integer resCgryId) {
        this.resCgryId = resCgryId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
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
