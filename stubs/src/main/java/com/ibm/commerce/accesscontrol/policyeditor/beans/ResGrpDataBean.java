// Stand-in for the policy editor's resource group data bean: the group named by the request's resGrpId.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ResGrpDataBean extends SmartDataBeanImpl {

    private Integer resGrpId;
    private String resGrpName;
    private boolean implicit;

    public Integer getResGrpId() {
        return resGrpId;
    }

    public void setResGrpId(Integer resGrpId) {
        this.resGrpId = resGrpId;
    }

    public String getResGrpName() {
        return resGrpName;
    }

    public void setResGrpName(String resGrpName) {
        this.resGrpName = resGrpName;
    }

    public boolean isImplicit() {
        return implicit;
    }

    public void setImplicit(boolean implicit) {
        this.implicit = implicit;
    }

    /** Fills the bean from the host record of the request's resGrpId; a request without one (a new group) leaves it empty. */
    public void populate() throws Exception {
        String id = getRequestProperties() == null ? null : getRequestProperties().getString("resGrpId");
        if (id != null && id.length() > 0) {
            resGrpId = Integer.valueOf(id);
            super.populate();
        }
    }
}
