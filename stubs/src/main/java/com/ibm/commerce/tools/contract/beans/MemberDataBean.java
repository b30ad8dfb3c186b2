// Stand-in for the commerce contract tools' member data bean: a member's type and name, and its member group's owner.
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class MemberDataBean extends SmartDataBeanImpl {

    private String id;
    private String memberType;
    private String memberDN;
    private String memberGroupName;
    private String memberGroupOwnerMemberType;
    private String memberGroupOwnerMemberDN;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** "O" for an organization, "U" for a user, "G" for a member group. */
    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberDN() {
        return memberDN;
    }

    public void setMemberDN(String memberDN) {
        this.memberDN = memberDN;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getMemberGroupOwnerMemberType() {
        return memberGroupOwnerMemberType;
    }

    public void setMemberGroupOwnerMemberType(String memberGroupOwnerMemberType) {
        this.memberGroupOwnerMemberType = memberGroupOwnerMemberType;
    }

    public String getMemberGroupOwnerMemberDN() {
        return memberGroupOwnerMemberDN;
    }

    public void setMemberGroupOwnerMemberDN(String memberGroupOwnerMemberDN) {
        this.memberGroupOwnerMemberDN = memberGroupOwnerMemberDN;
    }
}
