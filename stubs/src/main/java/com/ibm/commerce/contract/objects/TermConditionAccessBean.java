// Stand-in for the commerce server's terms and conditions access bean: one term of a trading agreement.
package com.ibm.commerce.contract.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class TermConditionAccessBean {

    private String referenceNumber;
    private Long tradingId;
    private String TCSubType;
    private String mandatoryFlag;
    private String changeableFlag;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /** The trading agreement (contract, request for quote...) the term belongs to. */
    public Long getTradingId() {
        return tradingId;
    }

    public void setTradingId(Long tradingId) {
        this.tradingId = tradingId;
    }

    /** The kind of term ("OrderTCOrderComment"...). */
    public String getTCSubType() {
        return TCSubType;
    }

    public void setTCSubType(String TCSubType) {
        this.TCSubType = TCSubType;
    }

    /** "1" when the term must be answered, else "0". */
    public String getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(String mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    /** "1" when the term may be changed, else "0". */
    public String getChangeableFlag() {
        return changeableFlag;
    }

    public void setChangeableFlag(String changeableFlag) {
        this.changeableFlag = changeableFlag;
    }

    /** The terms of a kind of a trading agreement. */
    public Enumeration findByTradingAndTCSubType(Long tradingId, String subType) {
        return new Vector<TermConditionAccessBean>(HostData.select(TermConditionAccessBean.class,
                "tradingId", tradingId, "TCSubType", subType)).elements();
    }
}
