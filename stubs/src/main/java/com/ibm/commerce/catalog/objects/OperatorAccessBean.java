// Stand-in for the commerce server's operator access bean: a comparison operator of attribute values.
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class OperatorAccessBean {

    private String operatorId;
    private String operator;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    /** The operator's symbol ("=", "<"...). */
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /** Every operator, in the order of the host records. */
    public Enumeration findAll() {
        return new Vector<OperatorAccessBean>(HostData.all(OperatorAccessBean.class)).elements();
    }
}
