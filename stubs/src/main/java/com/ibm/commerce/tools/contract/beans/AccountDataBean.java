// Stand-in for the commerce contract tools' account data bean: a business account keyed by its id.
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import stubs.HostData;

public class AccountDataBean extends SmartDataBeanImpl {

    private Long accountId;
    private String accountName;
    private String customerId;
    private Long ownerReferenceNumber;
    private boolean markForDelete;

    public AccountDataBean() {
    }

    /** The account of the id, read from the host's records. */
    public AccountDataBean(Long accountId, Integer languageId) {
        this.accountId = accountId;
        HostData.fill(this);
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /** The member id of the customer organization that holds the account. */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /** The member id of the account's owner (the seller's organization). */
    public Long getOwnerReferenceNumber() {
        return ownerReferenceNumber;
    }

    public void setOwnerReferenceNumber(Long ownerReferenceNumber) {
        this.ownerReferenceNumber = ownerReferenceNumber;
    }

    public boolean getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(boolean markForDelete) {
        this.markForDelete = markForDelete;
    }

    /** The name of the customer organization; empty when the host has none. */
    public String getCustomerName() {
        for (OrgEntityDataBean org : HostData.select(OrgEntityDataBean.class, "orgEntityId", customerId)) {
            return org.getOrgEntityName();
        }
        return "";
    }
}
