// Stand-in for the commerce server's member group member access bean: a member explicitly in or out of a group.
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class MemberGroupMemberAccessBean {

    private String memberId;
    private String mbrGrpId;
    private String exclude;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMbrGrpId() {
        return mbrGrpId;
    }

    public void setMbrGrpId(String mbrGrpId) {
        this.mbrGrpId = mbrGrpId;
    }

    /** "0" when the member is included in the group, "1" when excluded from it. */
    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    /** The group memberships of a member. */
    public Enumeration findByMember(Long memberId) {
        return new Vector<MemberGroupMemberAccessBean>(
                HostData.select(MemberGroupMemberAccessBean.class, "memberId", memberId)).elements();
    }
}
