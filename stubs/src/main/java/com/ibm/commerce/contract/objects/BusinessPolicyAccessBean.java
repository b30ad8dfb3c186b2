// Stand-in for the commerce server's business policy access bean: finds a store's standard price list policy.
package com.ibm.commerce.contract.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class BusinessPolicyAccessBean {

    private Long policyId;
    private String policyName;
    private String policyType;
    private Integer storeEntityId;

    public Long getPolicyIdInEJBType() {
        return policyId;
    }

    public Long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Long policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    /** The store or store group that owns the policy. */
    public Integer getStoreEntityId() {
        return storeEntityId;
    }

    public void setStoreEntityId(Integer storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

    /** The "Price" policies named "StandardPrice" that the store entity itself owns. */
    public Enumeration findStandardPriceListPolicyByStoreEntityId(Integer storeEntityId) {
        return new Vector<BusinessPolicyAccessBean>(HostData.select(BusinessPolicyAccessBean.class,
                "policyType", "Price", "policyName", "StandardPrice", "storeEntityId", storeEntityId)).elements();
    }

    /** The standard price list policy a store uses: its own, else that of the site (store entity -1). */
    public Enumeration findStandardPriceListPolicyByStore(Integer storeId) {
        Enumeration found = findStandardPriceListPolicyByStoreEntityId(storeId);
        return found.hasMoreElements() ? found : findStandardPriceListPolicyByStoreEntityId(Integer.valueOf(-1));
    }
}
