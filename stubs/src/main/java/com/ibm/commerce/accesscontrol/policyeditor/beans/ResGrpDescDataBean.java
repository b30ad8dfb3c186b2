// Stand-in for the policy editor's resource group description bean: the request's resGrpId in the context's language.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ResGrpDescDataBean extends SmartDataBeanImpl {

    private Integer resGrpId;
    private Integer languageId;
    private String description;
    private String displayName;

    public Integer getResGrpId() {
        return resGrpId;
    }

    public void setResGrpId(Integer resGrpId) {
        this.resGrpId = resGrpId;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Fills the bean from the host record of the request's resGrpId and language; without a resGrpId (a new group) it stays empty. */
    public void populate() throws Exception {
        String id = getRequestProperties() == null ? null : getRequestProperties().getString("resGrpId");
        if (id != null && id.length() > 0) {
            resGrpId = Integer.valueOf(id);
            languageId = getCommandContext() == null ? null : getCommandContext().getLanguageId();
            super.populate();
        }
    }
}
