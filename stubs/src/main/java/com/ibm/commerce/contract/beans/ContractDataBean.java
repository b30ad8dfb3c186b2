// Stand-in for the commerce server's contract data bean.
package com.ibm.commerce.contract.beans;

import com.ibm.commerce.contract.objects.ContractAccessBean;

public class ContractDataBean extends ContractAccessBean {

    public void setDataBeanKeyReferenceNumber(String referenceNumber) {
        setReferenceNumber(referenceNumber);
    }
}
