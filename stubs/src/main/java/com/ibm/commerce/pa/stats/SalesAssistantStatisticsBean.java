// Stand-in for the product advisor's sales assistant statistics of one concept (the statistics records).
package com.ibm.commerce.pa.stats;

public class SalesAssistantStatisticsBean {

    private String storeId;
    private String catGroupId;
    private String catGroupName;
    private String conceptType;
    private String treeId;
    private String conceptId;
    private String parentConceptId;
    private String conceptName;
    private String saCount;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatGroupId() {
        return catGroupId;
    }

    public void setCatGroupId(String catGroupId) {
        this.catGroupId = catGroupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public void setCatGroupName(String catGroupName) {
        this.catGroupName = catGroupName;
    }

    public String getConceptType() {
        return conceptType;
    }

    public void setConceptType(String conceptType) {
        this.conceptType = conceptType;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getConceptId() {
        return conceptId;
    }

    public void setConceptId(String conceptId) {
        this.conceptId = conceptId;
    }

    public String getParentConceptId() {
        return parentConceptId;
    }

    public void setParentConceptId(String parentConceptId) {
        this.parentConceptId = parentConceptId;
    }

    public String getConceptName() {
        return conceptName;
    }

    public void setConceptName(String conceptName) {
        this.conceptName = conceptName;
    }

    public String getSaCount() {
        return saCount;
    }

    public void setSaCount(String saCount) {
        this.saCount = saCount;
    }

    /** The count as a number; NumberFormatException when it is not one. */
    public Integer getSaCountAsInteger() {
        return Integer.valueOf(saCount.trim());
    }
}
