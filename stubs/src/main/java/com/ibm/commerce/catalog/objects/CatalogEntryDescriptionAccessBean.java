// Stand-in for the commerce server's catalog entry description access bean: an entry's texts in a language.
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;
import stubs.HostData;

public class CatalogEntryDescriptionAccessBean {

    private String catalogEntryReferenceNumber;
    private String language_id;
    private String name;
    private String shortDescription;
    private String longDescription;
    private String auxDescription1;
    private String auxDescription2;
    private String thumbNail;
    private String fullImage;
    private String keyWord;
    private String published;

    public String getCatalogEntryReferenceNumber() {
        return catalogEntryReferenceNumber;
    }

    public void setCatalogEntryReferenceNumber(String catalogEntryReferenceNumber) {
        this.catalogEntryReferenceNumber = catalogEntryReferenceNumber;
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

    public String getAuxDescription1() {
        return auxDescription1;
    }

    public void setAuxDescription1(String auxDescription1) {
        this.auxDescription1 = auxDescription1;
    }

    public String getAuxDescription2() {
        return auxDescription2;
    }

    public void setAuxDescription2(String auxDescription2) {
        this.auxDescription2 = auxDescription2;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public String getFullImage() {
        return fullImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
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


    public CatalogEntryDescriptionAccessBean() {
    }

    /** A new description of an entry in a language, not yet published; commitCopyHelper stores it. */
    public CatalogEntryDescriptionAccessBean(Long catalogEntryId, Integer languageId) {
        catalogEntryReferenceNumber = catalogEntryId.toString();
        language_id = languageId.toString();
        published = "0";
    }

    public void setInitKey_catalogEntryReferenceNumber(String key) {
        catalogEntryReferenceNumber = key;
    }

    public void setInitKey_language_id(String key) {
        language_id = key;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no description " + HostData.keys(this));
        }
    }

    /** Stores the description: replaces the record of its entry and language, or adds it. */
    public void commitCopyHelper() {
        for (CatalogEntryDescriptionAccessBean record : HostData.select(CatalogEntryDescriptionAccessBean.class,
                "catalogEntryReferenceNumber", catalogEntryReferenceNumber, "language_id", language_id)) {
            if (record != this) {
                HostData.remove(record);
            }
        }
        HostData.remove(this);
        HostData.add(this);
    }
}
