// Stand-in for the commerce server's command context: the store, language, locale and user of a request.
package com.ibm.commerce.command;

import java.util.Locale;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.user.objects.UserAccessBean;

import stubs.HostData;

public class CommandContext {

    private Integer storeId;
    private Integer languageId;
    private Locale locale;
    private Long userId;
    private String currency;
    private Long[] currentTradingAgreements;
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

    /** The user of the request: the host record of its user id, or a user with that id alone when there is none. */
    public UserAccessBean getUser() {
        UserAccessBean user = new UserAccessBean();
        user.setUserId(userId == null ? null : userId.toString());
        HostData.fill(user);
        return user;
    }

    /** The store of the request: the host record of its store id, or a store with that id alone when there is none. */
    public com.ibm.commerce.common.objects.StoreAccessBean getStore() {
        com.ibm.commerce.common.objects.StoreAccessBean store = new com.ibm.commerce.common.objects.StoreAccessBean();
        store.setStoreId(storeId == null ? null : storeId.toString());
        for (com.ibm.commerce.common.objects.StoreAccessBean record
                : HostData.select(com.ibm.commerce.common.objects.StoreAccessBean.class, "storeId", store.getStoreId())) {
            HostData.copy(record, store);
            break;
        }
        return store;
    }

    public TypedProperty getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long[] getCurrentTradingAgreements() {
        return currentTradingAgreements;
    }

    public void setCurrentTradingAgreements(Long[] currentTradingAgreements) {
        this.currentTradingAgreements = currentTradingAgreements;
    }

    /** The language the user works in: the request's language. */
    public Integer getPreferredLanguage() {
        return languageId;
    }
}
