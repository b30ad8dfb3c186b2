// Stand-in for the commerce server's access bean of a store's description in one language.
package com.ibm.commerce.common.objects;

/**
 * Holds the fields of one store description, with no lookup or key method of its own.
 */
public class StoreEntityDescriptionAccessBean {

    private String storeEntityId;
    private String languageId;
    private String displayName;
    private String description;
    private Integer contactAddressIdInEJBType;
    private Integer locationAddressIdInEJBType;

    public String getStoreEntityId() {
        return storeEntityId;
    }

    public void setStoreEntityId(String storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getContactAddressIdInEJBType() {
        return contactAddressIdInEJBType;
    }

    public void setContactAddressIdInEJBType(Integer contactAddressIdInEJBType) {
        this.contactAddressIdInEJBType = contactAddressIdInEJBType;
    }

    public Integer getLocationAddressIdInEJBType() {
        return locationAddressIdInEJBType;
    }

    public void setLocationAddressIdInEJBType(Integer locationAddressIdInEJBType) {
        this.locationAddressIdInEJBType = locationAddressIdInEJBType;
    }
}
