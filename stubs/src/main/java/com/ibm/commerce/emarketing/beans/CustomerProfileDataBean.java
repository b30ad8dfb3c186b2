// Stand-in for the e-mail marketing bean of the customer profiles (member groups) of the request's store.
package com.ibm.commerce.emarketing.beans;

import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class CustomerProfileDataBean extends SmartDataBeanImpl {

    /** A customer profile: a member group of a store. */
    public static class Profile {
        private Integer storeId;
        private String memberGroupId;
        private String memberGroupName;

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public String getMemberGroupId() {
            return memberGroupId;
        }

        public void setMemberGroupId(String memberGroupId) {
            this.memberGroupId = memberGroupId;
        }

        public String getMemberGroupName() {
            return memberGroupName;
        }

        public void setMemberGroupName(String memberGroupName) {
            this.memberGroupName = memberGroupName;
        }
    }

    private final Vector<String> names = new Vector<String>();
    private final Vector<String> ids = new Vector<String>();

    public void populate() {
        Integer storeId = getCommandContext() == null ? null : getCommandContext().getStoreId();
        names.clear();
        ids.clear();
        for (Profile profile : HostData.select(Profile.class, "storeId", storeId)) {
            names.add(profile.getMemberGroupName());
            ids.add(profile.getMemberGroupId());
        }
    }

    public int getMemberGroupLength() {
        return ids.size();
    }

    public Vector getAllMemberGroupNames() {
        return names;
    }

    /** The member group ids, as text. */
    public Vector getAllMemberGroupIds() {
        return ids;
    }
}
