// Stand-in for the commerce server's catalog entry description: name and short description in a language.
package com.ibm.commerce.catalog.beans;

public class CatalogEntryDescriptionDataBean {

    private String name;
    private String shortDescription;
    private String longDescription;
    private String auxDescription1;
    private String auxDescription2;
    private String thumbNail;
    private String fullImage;
    private String published;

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

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
