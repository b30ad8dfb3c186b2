// Stand-in for the commerce server's payment policy list: a store's payment policies, split by whether the payment server runs them.
package com.ibm.commerce.payment.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

/**
 * A host record of this class for the store may carry the payment system's failure (the payment
 * server could not be reached): the store then lists no payment server policies.
 */
public class PaymentPolicyListDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private Exception paymentSystemException;
    private PaymentPolicyInfo[] pmPolicies;
    private PaymentPolicyInfo[] nonPMPolicies;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Exception getPaymentSystemException() {
        return paymentSystemException;
    }

    public void setPaymentSystemException(Exception paymentSystemException) {
        this.paymentSystemException = paymentSystemException;
    }

    public PaymentPolicyInfo[] getPMPaymentPolicyInfo() {
        return pmPolicies;
    }

    public PaymentPolicyInfo[] getNonPMPaymentPolicyInfo() {
        return nonPMPolicies;
    }

    public void populate() {
        HostData.fill(this);
        List<PaymentPolicyInfo> pm = new ArrayList<PaymentPolicyInfo>();
        List<PaymentPolicyInfo> other = new ArrayList<PaymentPolicyInfo>();
        for (PaymentPolicyInfo policy : HostData.select(PaymentPolicyInfo.class, "storeEntityId", storeId)) {
            if (!policy.getPaymentServer()) {
                other.add(policy);
            } else if (paymentSystemException == null) {
                pm.add(policy);
            }
        }
        pmPolicies = pm.toArray(new PaymentPolicyInfo[pm.size()]);
        nonPMPolicies = other.toArray(new PaymentPolicyInfo[other.size()]);
    }
}
