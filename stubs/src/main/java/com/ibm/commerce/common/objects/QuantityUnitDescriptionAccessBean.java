// Stand-in for the commerce server's quantity unit description in a language.
package com.ibm.commerce.common.objects;

/**
 * findByLanguage returns the host records selected by languageId as a Vector's enumeration,
 * ignoring this bean's own fields.
 */
public class QuantityUnitDescriptionAccessBean {

    private String quantityUnitId;
    private String languageId;
    private String description;

    public String getQuantityUnitId() {
        return quantityUnitId;
    }

    public void setQuantityUnitId(String quantityUnitId) {
        this.quantityUnitId = quantityUnitId;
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

    /** The descriptions of every quantity unit in a language. */
    public java.util.Enumeration findByLanguage(Integer languageId) {
        return new java.util.Vector<QuantityUnitDescriptionAccessBean>(stubs.HostData.select(
                QuantityUnitDescriptionAccessBean.class, "languageId", languageId)).elements();
    }
}
