// Stand-in helper of the policy editor's list beans of what a policy of a resource group may use.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import java.util.List;

import stubs.HostData;

public class PolicyChoicesListBean extends PolicyEditorListBean {

    private String resourceGroupId;
    private String policyId;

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

    /** The records of the type listed for the resource group, in the order of the sort attribute. */
    protected <T> List<T> choices(Class<T> type, String... columnsAndProperties) {
        return sort(HostData.select(type, "resourceGroupId", resourceGroupId), columnsAndProperties);
    }
}
