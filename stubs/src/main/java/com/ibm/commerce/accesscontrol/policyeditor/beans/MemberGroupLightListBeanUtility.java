// Stand-in for the policy editor's list bean of the member groups of a resource.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class MemberGroupLightListBeanUtility extends PolicyEditorListBean {

    private Integer resourceId;
    private MemberGroupLightDataBean[] memberGroupBeans;

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public MemberGroupLightDataBean[] getMemberGroupBeans() {
        return memberGroupBeans;
    }

    /** The member groups listed for the resource, MBRGRPNAME sorting by name and DESCRIPTION by description. */
    public void populate() {
        memberGroupBeans = sort(select(MemberGroupLightDataBean.class, "resourceId", resourceId),
                "MBRGRPNAME", "memberGroupName", "DESCRIPTION", "memberGroupDescription").toArray(new MemberGroupLightDataBean[0]);
    }
}
