// Stand-in for the commerce server's contract access bean: a contract's name, keyed by its reference number.
package com.ibm.commerce.contract.objects;

public class ContractAccessBean {

    private String referenceNumber;
    private String name;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
