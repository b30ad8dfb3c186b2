// Stand-in helper of the policy editor's list beans, sorted by their sort attribute: the records in the language their pages set.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

import java.util.Arrays;
import java.util.List;

import com.ibm.commerce.beans.SortedListBean;

import stubs.HostData;

public class PolicyEditorListBean extends SortedListBean {

    private String languageId;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /** The records of a type whose properties equal the given name, value pairs, in the language set. */
    protected <T> List<T> select(Class<T> type, Object... namesAndValues) {
        Object[] criteria = Arrays.copyOf(namesAndValues, namesAndValues.length + 2);
        criteria[namesAndValues.length] = "languageId";
        criteria[namesAndValues.length + 1] = languageId;
        return HostData.select(type, criteria);
    }
}
