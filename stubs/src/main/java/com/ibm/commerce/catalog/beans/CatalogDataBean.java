// Stand-in for the commerce server's catalog data bean.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CatalogAccessBean;

public class CatalogDataBean extends CatalogAccessBean {

    public String getCatalogId() {
        return getCatalogReferenceNumber();
    }
}
