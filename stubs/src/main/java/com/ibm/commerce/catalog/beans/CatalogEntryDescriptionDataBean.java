// Stand-in for the commerce server's catalog entry description: name and short description in a language.
package com.ibm.commerce.catalog.beans;

public class CatalogEntryDescriptionDataBean extends com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean {

    public CatalogEntryDescriptionDataBean() {
    }

    public CatalogEntryDescriptionDataBean(String name, String shortDescription) {
        setName(name);
        setShortDescription(shortDescription);
    }
}
