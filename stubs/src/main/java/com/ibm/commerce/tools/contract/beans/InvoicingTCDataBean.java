// Stand-in for the commerce contract tools' invoicing term: how a trading agreement's invoices are sent.
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class InvoicingTCDataBean extends SmartDataBeanImpl {

    private Long tradingId;
    private boolean hasEMail;
    private Long hasEMailReferenceNumber;
    private boolean hasInTheBox;
    private Long hasInTheBoxReferenceNumber;
    private boolean hasRegularMail;
    private Long hasRegularMailReferenceNumber;

    public InvoicingTCDataBean() {
    }

    /** The invoicing term of a trading agreement (an account or a contract). */
    public InvoicingTCDataBean(Long tradingId, Integer languageId) {
        this.tradingId = tradingId;
    }

    public Long getTradingId() {
        return tradingId;
    }

    public void setTradingId(Long tradingId) {
        this.tradingId = tradingId;
    }

    public boolean getHasEMail() {
        return hasEMail;
    }

    public void setHasEMail(boolean hasEMail) {
        this.hasEMail = hasEMail;
    }

    public Long getHasEMailReferenceNumber() {
        return hasEMailReferenceNumber;
    }

    public void setHasEMailReferenceNumber(Long hasEMailReferenceNumber) {
        this.hasEMailReferenceNumber = hasEMailReferenceNumber;
    }

    public boolean getHasInTheBox() {
        return hasInTheBox;
    }

    public void setHasInTheBox(boolean hasInTheBox) {
        this.hasInTheBox = hasInTheBox;
    }

    public Long getHasInTheBoxReferenceNumber() {
        return hasInTheBoxReferenceNumber;
    }

    public void setHasInTheBoxReferenceNumber(Long hasInTheBoxReferenceNumber) {
        this.hasInTheBoxReferenceNumber = hasInTheBoxReferenceNumber;
    }

    public boolean getHasRegularMail() {
        return hasRegularMail;
    }

    public void setHasRegularMail(boolean hasRegularMail) {
        this.hasRegularMail = hasRegularMail;
    }

    public Long getHasRegularMailReferenceNumber() {
        return hasRegularMailReferenceNumber;
    }

    public void setHasRegularMailReferenceNumber(Long hasRegularMailReferenceNumber) {
        this.hasRegularMailReferenceNumber = hasRegularMailReferenceNumber;
    }

    /** A trading agreement without an invoicing term has none of the invoice methods. */
    public void populate() {
        HostData.fill(this);
    }
}
