// Stand-in for the policy editor's list bean of all resource groups.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.HostData;

public class ResourceGroupLightListBean extends PolicyEditorListBean {

    private String filterForActionGroups;
    private String policyId;
    private ResourceGroupLightDataBean[] resourceGroupBeans;

    public String getFilterForActionGroups() {
        return filterForActionGroups;
    }

    public void setFilterForActionGroups(String filterForActionGroups) {
        this.filterForActionGroups = filterForActionGroups;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public ResourceGroupLightDataBean[] getResourceGroupBeans() {
        return resourceGroupBeans;
    }

    /**
     * Each resource group once; with filterForActionGroups "Y" only the groups that have action groups.
     * GRPNAME sorts by name, DISPLAYNAME by display name.
     */
    public void populate() {
        Set<Integer> withActionGroups = new HashSet<Integer>();
        for (ActionGroupLightDataBean actionGroup : HostData.all(ActionGroupLightDataBean.class)) {
            withActionGroups.add(actionGroup.getResourceGroupId());
        }
        Set<Integer> seen = new HashSet<Integer>();
        List<ResourceGroupLightDataBean> groups = new ArrayList<ResourceGroupLightDataBean>();
        for (ResourceGroupLightDataBean group : select(ResourceGroupLightDataBean.class)) {
            if (seen.add(group.getResourceGroupId())
                    && (!"Y".equals(filterForActionGroups) || withActionGroups.contains(group.getResourceGroupId()))) {
                groups.add(group);
            }
        }
        resourceGroupBeans = sort(groups, "GRPNAME", "resourceGroupBaseName", "DISPLAYNAME", "resourceGroupName")
                .toArray(new ResourceGroupLightDataBean[0]);
    }
}
