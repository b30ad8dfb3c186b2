// Stand-in for the commerce server's store entity access bean: a store or store group, its owner and identifier.
package com.ibm.commerce.common.objects;

public class StoreEntityAccessBean {

    private String storeEntityId;
    private Long memberId;
    private String identifier;

    public String getStoreEntityId() {
        return storeEntityId;
    }

    public void setStoreEntityId(String storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
