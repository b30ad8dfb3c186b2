// Stand-in for the commerce server's bean of the organizations a user manages: those of the host data.
package com.ibm.commerce.user.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class OrgEntityManageDataBean extends SmartDataBeanImpl {

    private String[][] orgEntityList = new String[0][];

    public void populate() {
        List<OrgEntityDataBean> orgs = HostData.all(OrgEntityDataBean.class);
        orgEntityList = new String[orgs.size()][];
        for (int i = 0; i < orgEntityList.length; i++) {
            orgEntityList[i] = new String[] {orgs.get(i).getOrgEntityId(), orgs.get(i).getOrgEntityName()};
        }
    }

    /** Each organization as {member id, name}, in the order of the host records. */
    public String[][] getOrgEntityList() {
        return orgEntityList;
    }
}
