// Stand-in for the commerce contract tools' contract data bean: a contract keyed by its id.
package com.ibm.commerce.tools.contract.beans;

import java.sql.Timestamp;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class ContractDataBean extends SmartDataBeanImpl {

    private Long contractId;
    private Vector contractAttachments;

    public ContractDataBean() {
    }

    public ContractDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    /** The names of the contract's documents. */
    public Vector getContractAttachments() {
        return contractAttachments;
    }

    public void setContractAttachments(Vector contractAttachments) {
        this.contractAttachments = contractAttachments;
    }

    private Long accountId;
    private Long memberId;
    private String contractName;
    private String contractTitle;
    private String contractDescription;
    private String contractComment;
    private String contractState;
    private Integer contractUsage;
    private Integer contractOrigin;
    private Integer majorVersionNumber;
    private Integer minorVersionNumber;
    private boolean creditLineAllowed;
    private String referenceContractName;
    private Timestamp startDate;
    private Timestamp endDate;
    private Timestamp updateDate;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /** The member id of the contract's owner. */
    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public String getContractDescription() {
        return contractDescription;
    }

    public void setContractDescription(String contractDescription) {
        this.contractDescription = contractDescription;
    }

    public String getContractComment() {
        return contractComment;
    }

    public void setContractComment(String contractComment) {
        this.contractComment = contractComment;
    }

    /** "Draft", "Active", "Closed"... */
    public String getContractState() {
        return contractState;
    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    public Integer getContractUsage() {
        return contractUsage;
    }

    public void setContractUsage(Integer contractUsage) {
        this.contractUsage = contractUsage;
    }

    public Integer getContractOrigin() {
        return contractOrigin;
    }

    public void setContractOrigin(Integer contractOrigin) {
        this.contractOrigin = contractOrigin;
    }

    public Integer getMajorVersionNumber() {
        return majorVersionNumber;
    }

    public void setMajorVersionNumber(Integer majorVersionNumber) {
        this.majorVersionNumber = majorVersionNumber;
    }

    public Integer getMinorVersionNumber() {
        return minorVersionNumber;
    }

    public void setMinorVersionNumber(Integer minorVersionNumber) {
        this.minorVersionNumber = minorVersionNumber;
    }

    public boolean getCreditLineAllowed() {
        return creditLineAllowed;
    }

    public void setCreditLineAllowed(boolean creditLineAllowed) {
        this.creditLineAllowed = creditLineAllowed;
    }

    /** The name of the contract this one refers to; null where it refers to none. */
    public String getReferenceContractName() {
        return referenceContractName;
    }

    public void setReferenceContractName(String referenceContractName) {
        this.referenceContractName = referenceContractName;
    }

    /** Null when the contract starts at once. */
    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    /** Null when the contract never expires. */
    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    public Timestamp getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Timestamp updateDate) {
        this.updateDate = updateDate;
    }
}
