// Stand-in for the commerce server's order comment term: the comment text of a term, keyed by its reference number.
package com.ibm.commerce.contract.objects;

import stubs.HostData;

public class OrderTCOrderCommentAccessBean {

    private String referenceNumber;
    private String comments;

    /** Names the term and fills the bean from its record; a term without one has no comment. */
    public void setInitKey_referenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
        HostData.fill(this);
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
