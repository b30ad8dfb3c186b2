// Stand-in for the commerce server's catalog group description access bean: a category's texts in a language.
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;
import stubs.HostData;

public class CatalogGroupDescriptionAccessBean {

    private String catalogGroupReferenceNumber;
    private String language_id;
    private String name;
    private String shortDescription;
    private String longDescription;
    private String keyWord;
    private String published;

    public String getCatalogGroupReferenceNumber() {
        return catalogGroupReferenceNumber;
    }

    public void setCatalogGroupReferenceNumber(String catalogGroupReferenceNumber) {
        this.catalogGroupReferenceNumber = catalogGroupReferenceNumber;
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

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }


    public void setInitKey_catalogGroupReferenceNumber(String key) {
        catalogGroupReferenceNumber = key;
    }

    public void setInitKey_language_id(String key) {
        language_id = key;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no description " + HostData.keys(this));
        }
    }
}
