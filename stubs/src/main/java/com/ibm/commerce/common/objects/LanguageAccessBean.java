// Stand-in for the commerce server's language access bean: the languages of the host data.
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import stubs.HostData;

public class LanguageAccessBean {

    private String languageId;
    private String localeName;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLocaleName() {
        return localeName;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    /** Every language, in the order of the host records. */
    public Enumeration findAll() {
        return new Vector<LanguageAccessBean>(HostData.all(LanguageAccessBean.class)).elements();
    }

    /** The language's name written in another language; ObjectNotFoundException when there is none. */
    public LanguageDescriptionAccessBean getDescription(Integer descriptionLanguageId, Integer storeId)
            throws ObjectNotFoundException {
        List<LanguageDescriptionAccessBean> found = HostData.select(LanguageDescriptionAccessBean.class,
                "languageId", languageId, "descriptionLanguageId", descriptionLanguageId);
        if (found.isEmpty()) {
            throw new ObjectNotFoundException("no description of language " + languageId + " in " + descriptionLanguageId);
        }
        return found.get(0);
    }

    /** Names the language and fills the bean from its record; a language without one keeps its id alone. */
    public void setInitKey_languageId(String languageId) {
        this.languageId = languageId;
        HostData.fill(this);
    }
}
