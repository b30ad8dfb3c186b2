// Stand-in for the policy editor's list bean of the relations a policy of a resource group may use.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SortedListBean;

import stubs.HostData;

public class RelationLightListBean extends SortedListBean {

    private String languageId;
    private String resourceGroupId;
    private String policyId;
    private RelationLightDataBean[] relationBeans;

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

    public RelationLightDataBean[] getRelationBeans() {
        return relationBeans;
    }

    /** The relations of the resource group (the policy's choices), RELATIONNAME sorting by name. */
    public void populate() {
        relationBeans = sort(HostData.select(RelationLightDataBean.class, "resourceGroupId", resourceGroupId),
                "RELATIONNAME", "relationDefaultName").toArray(new RelationLightDataBean[0]);
    }
}
