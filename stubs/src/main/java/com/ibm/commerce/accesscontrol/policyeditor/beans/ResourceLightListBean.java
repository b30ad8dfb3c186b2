// Stand-in for the policy editor's list bean of the resources in and not in a resource group.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ResourceLightListBean extends PolicyEditorListBean {

    private Integer resourceGroupId;
    private ResourceLightDataBean[] resourceBeansForResGrp;
    private ResourceLightDataBean[] resourceBeansNotInResGrp;

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public ResourceLightDataBean[] getResourceBeansForResGrp() {
        return resourceBeansForResGrp;
    }

    public ResourceLightDataBean[] getResourceBeansNotInResGrp() {
        return resourceBeansNotInResGrp;
    }

    /** The group's resources, and each other resource once; RESCLASSNAME sorts both by class name. */
    public void populate() {
        List<ResourceLightDataBean> in = select(ResourceLightDataBean.class, "resourceGroupId", resourceGroupId);
        Set<Integer> seen = new HashSet<Integer>();
        for (ResourceLightDataBean resource : in) {
            seen.add(resource.getResCgryId());
        }
        List<ResourceLightDataBean> out = new ArrayList<ResourceLightDataBean>();
        for (ResourceLightDataBean resource : select(ResourceLightDataBean.class)) {
            if (seen.add(resource.getResCgryId())) {
                out.add(resource);
            }
        }
        resourceBeansForResGrp = sort(in, "RESCLASSNAME", "className").toArray(new ResourceLightDataBean[0]);
        resourceBeansNotInResGrp = sort(out, "RESCLASSNAME", "className").toArray(new ResourceLightDataBean[0]);
    }
}
