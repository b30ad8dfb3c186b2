// Stand-in for the commerce server's payment terms and conditions information: one payment offered to an order.
package com.ibm.commerce.payment.beans;

public class PaymentTCInfo {

    private String TCId;
    private String policyId;
    private String longDescription;

    /** The reference number of the payment terms and conditions. */
    public String getTCId() {
        return TCId;
    }

    public void setTCId(String TCId) {
        this.TCId = TCId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }
}
