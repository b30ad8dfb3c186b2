// Stand-in for the commerce server's operator description: an operator's text in a language.
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import stubs.HostData;

public class OperatorDescriptionAccessBean {

    private String operatorId;
    private String languageId;
    private String description;

    public void setInitKey_operatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setInitKey_languageId(String languageId) {
        this.languageId = languageId;
    }

    /** Fills the bean from the record of its operator and language; ObjectNotFoundException when there is none. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no description of operator " + operatorId + " in language " + languageId);
        }
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
