// Stand-in helper of the policy editor's list beans, sorted by their sort attribute: the language id their pages set.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import com.ibm.commerce.beans.SortedListBean;

public class PolicyEditorListBean extends SortedListBean {

    private String languageId;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
