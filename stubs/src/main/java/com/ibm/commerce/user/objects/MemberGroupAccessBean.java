// Stand-in for the commerce server's member group access bean: a member group, its owner and its conditions.
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class MemberGroupAccessBean {

    private String mbrGrpId;
    private String mbrGrpName;
    private String description;
    private String ownerId;
    private String conditions;

    public String getMbrGrpId() {
        return mbrGrpId;
    }

    public void setMbrGrpId(String mbrGrpId) {
        this.mbrGrpId = mbrGrpId;
    }

    public String getMbrGrpName() {
        return mbrGrpName;
    }

    public void setMbrGrpName(String mbrGrpName) {
        this.mbrGrpName = mbrGrpName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The member id of the organization that owns the group. */
    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** The rule that decides membership; empty for a group of listed members only. */
    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    /** The groups a member owns. */
    public Enumeration findByMember(Long ownerId) {
        return new Vector<MemberGroupAccessBean>(HostData.select(MemberGroupAccessBean.class, "ownerId", ownerId)).elements();
    }
}
