// Stand-in for the policy editor's member group data bean; a host record names the resource (resourceId) it is listed for.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class MemberGroupLightDataBean extends SmartDataBeanImpl {

    private Long memberGroupId;
    private String memberGroupName;
    private String memberGroupDescription;
    private Integer resourceId;

    public Long getMemberGroupId() {
        return memberGroupId;
    }

    public void setMemberGroupId(Long memberGroupId) {
        this.memberGroupId = memberGroupId;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getMemberGroupDescription() {
        return memberGroupDescription;
    }

    public void setMemberGroupDescription(String memberGroupDescription) {
        this.memberGroupDescription = memberGroupDescription;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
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
