// Stand-in for the commerce server's attribute type access bean: a type attribute values may have.
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;
import stubs.HostData;

public class AttributeTypeAccessBean {

    private String attributeType_id;

    public String getAttributeType_id() {
        return attributeType_id;
    }

    public void setAttributeType_id(String attributeType_id) {
        this.attributeType_id = attributeType_id;
    }

    public Enumeration findAll() {
        return new Vector<AttributeTypeAccessBean>(HostData.all(AttributeTypeAccessBean.class)).elements();
    }
}
