// Stand-in for the commerce server's language description: a language's name in another language.
package com.ibm.commerce.common.objects;

public class LanguageDescriptionAccessBean {

    private String languageId;
    private String descriptionLanguageId;
    private String description;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /** The language the description is written in. */
    public String getDescriptionLanguageId() {
        return descriptionLanguageId;
    }

    public void setDescriptionLanguageId(String descriptionLanguageId) {
        this.descriptionLanguageId = descriptionLanguageId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
