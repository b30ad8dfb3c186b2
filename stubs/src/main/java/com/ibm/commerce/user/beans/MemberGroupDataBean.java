// Stand-in for the commerce server's member group data bean: the member groups of the host data, by position.
package com.ibm.commerce.user.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.user.objects.MemberGroupAccessBean;

import stubs.HostData;

public class MemberGroupDataBean extends SmartDataBeanImpl {

    private List<MemberGroupAccessBean> groups = new ArrayList<MemberGroupAccessBean>();

    public void populate() {
        groups = HostData.all(MemberGroupAccessBean.class);
    }

    public int getSize() {
        return groups.size();
    }

    public String getMemberGroupId(int index) {
        return groups.get(index).getMbrGrpId();
    }

    public String getName(int index) {
        return groups.get(index).getMbrGrpName();
    }

    public String getDescription(int index) {
        return groups.get(index).getDescription();
    }

    public String getOwnerId(int index) {
        return groups.get(index).getOwnerId();
    }
}
