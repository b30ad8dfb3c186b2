// Stand-in for the commerce tools' product data bean: a product named by its reference number, with its dates split into year, month and day.
package com.ibm.commerce.tools.catalog.beans;

import com.ibm.commerce.catalog.objects.ProductAccessBean;

public class ProductDataBean extends ProductAccessBean {

    public String getProductRefNum() {
        return getCatalogEntryReferenceNumber();
    }

    public void setProductRefNum(String refNum) {
        setCatalogEntryReferenceNumber(refNum);
    }
}
