// Stand-in for the commerce contract tools' business policy data bean: a policy of a store, keyed by its id.
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class PolicyDataBean extends SmartDataBeanImpl {

    private Long id;
    private String policyName;
    private String policyType;
    private String shortDescription;
    private String storeIdentity;
    private String storeMemberId;
    private String properties;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    /** "Price", "ProductSet", "Payment"... */
    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /** The identifier of the store that owns the policy ("-1" for the site). */
    public String getStoreIdentity() {
        return storeIdentity;
    }

    public void setStoreIdentity(String storeIdentity) {
        this.storeIdentity = storeIdentity;
    }

    public String getStoreMemberId() {
        return storeMemberId;
    }

    public void setStoreMemberId(String storeMemberId) {
        this.storeMemberId = storeMemberId;
    }

    /** The policy's properties string; null where the policy has none. */
    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }
}
