// Stand-in for the commerce server's category search: the criteria a page sets.
package com.ibm.commerce.search.beans;

public class CategorySearchListDataBean extends SearchBaseDataBean {

    private String identifier;
    private String identifierType;
    private String identifierCaseSensitive;
    private String name;
    private String nameTermOperator;
    private String nameCaseSensitive;
    private String published;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(String identifierType) {
        this.identifierType = identifierType;
    }

    public String getIdentifierCaseSensitive() {
        return identifierCaseSensitive;
    }

    public void setIdentifierCaseSensitive(String identifierCaseSensitive) {
        this.identifierCaseSensitive = identifierCaseSensitive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTermOperator() {
        return nameTermOperator;
    }

    public void setNameTermOperator(String nameTermOperator) {
        this.nameTermOperator = nameTermOperator;
    }

    public String getNameCaseSensitive() {
        return nameCaseSensitive;
    }

    public void setNameCaseSensitive(String nameCaseSensitive) {
        this.nameCaseSensitive = nameCaseSensitive;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
