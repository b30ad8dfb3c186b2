// Stand-in for the commerce server's payment policy information: a payment with its policy's buy page and attributes.
package com.ibm.commerce.payment.beans;

import com.ibm.commerce.datatype.TypedProperty;

public class PaymentPolicyInfo extends PaymentTCInfo {

    private String attrPageName;
    private TypedProperty paymentAttributes;
    private boolean wallet;

    public String getAttrPageName() {
        return attrPageName;
    }

    public void setAttrPageName(String attrPageName) {
        this.attrPageName = attrPageName;
    }

    public TypedProperty getPaymentAttributes() {
        return paymentAttributes;
    }

    public void setPaymentAttributes(TypedProperty paymentAttributes) {
        this.paymentAttributes = paymentAttributes;
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    /** Whether the payment is paid from the shopper's wallet. */
    public boolean useWallet() {
        return wallet;
    }

    private String storeEntityId;
    private String policyName;
    private String brand;
    private boolean paymentServer;

    /** The store or store group that owns the policy. */
    public String getStoreEntityId() {
        return storeEntityId;
    }

    public void setStoreEntityId(String storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /** Whether the policy's payments go through the payment server. */
    public boolean getPaymentServer() {
        return paymentServer;
    }

    public void setPaymentServer(boolean paymentServer) {
        this.paymentServer = paymentServer;
    }
}
