// Stand-in for the commerce server's catalog data bean.
package com.ibm.commerce.catalog.beans;

public class CatalogDataBean extends com.ibm.commerce.catalog.objects.CatalogAccessBean {

    public String getCatalogId() {
        return getCatalogReferenceNumber();
    }
}
