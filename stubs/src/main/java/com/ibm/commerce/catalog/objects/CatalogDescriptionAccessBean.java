// Stand-in for the commerce server's catalog description access bean: a catalog's name in a language.
package com.ibm.commerce.catalog.objects;

public class CatalogDescriptionAccessBean {

    private String catalogReferenceNumber;
    private String language_id;
    private String name;

    public String getCatalogReferenceNumber() {
        return catalogReferenceNumber;
    }

    public void setCatalogReferenceNumber(String catalogReferenceNumber) {
        this.catalogReferenceNumber = catalogReferenceNumber;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
