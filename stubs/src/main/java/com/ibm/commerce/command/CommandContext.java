// Stand-in for the commerce server's command context: the store, language, locale and user of a request.
package com.ibm.commerce.command;

import java.util.Locale;

import com.ibm.commerce.datatype.TypedProperty;

public class CommandContext {

    private Integer storeId;
    private Integer languageId;
    private Locale locale;
    private Long userId;
    private TypedProperty requestProperties = new TypedProperty();

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public TypedProperty getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }
}
