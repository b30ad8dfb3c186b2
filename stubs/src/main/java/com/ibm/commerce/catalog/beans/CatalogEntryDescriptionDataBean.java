// Stand-in for the commerce server's catalog entry description: name and short description in a language.
package com.ibm.commerce.catalog.beans;

public class CatalogEntryDescriptionDataBean extends com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean {

    private String name;
    private String shortDescription;

    public CatalogEntryDescriptionDataBean() {
    }

    public CatalogEntryDescriptionDataBean(String name, String shortDescription) {
        this.name = name;
        this.shortDescription = shortDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}
