// Stand-in for the commerce contract tools' order approval term: orders above an amount need approval.
package com.ibm.commerce.tools.contract.beans;

import java.math.BigDecimal;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class OrderApprovalTCDataBean extends SmartDataBeanImpl {

    private Long contractId;
    private Long referenceNumber;
    private BigDecimal value;
    private String currency;
    private boolean hasOrderApproval;

    public OrderApprovalTCDataBean() {
    }

    public OrderApprovalTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public Long getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(Long referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /** The order amount above which approval is needed. */
    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** True when the contract has an order approval term. */
    public boolean getHasOrderApproval() {
        return hasOrderApproval;
    }

    public void setHasOrderApproval(boolean hasOrderApproval) {
        this.hasOrderApproval = hasOrderApproval;
    }

    /** A contract without the term keeps hasOrderApproval false. */
    public void populate() {
        HostData.fill(this);
    }
}
