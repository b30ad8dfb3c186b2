// Stand-in for the commerce server's payment terms and conditions access bean: a payment's nickname and member.
package com.ibm.commerce.contract.objects;

public class PaymentTCAccessBean {

    private String referenceNumber;
    private String nickName;
    private String memberId;

    public void setInitKey_referenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /** The nickname of the billing address the payment uses. */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
