// Stand-in for the commerce tools' item data bean: an item named by its reference number, with its dates split into year, month and day.
package com.ibm.commerce.tools.catalog.beans;

import com.ibm.commerce.catalog.objects.ItemAccessBean;

public class ItemDataBean extends ItemAccessBean {

    public String getItemRefNum() {
        return getCatalogEntryReferenceNumber();
    }

    public void setItemRefNum(String refNum) {
        setCatalogEntryReferenceNumber(refNum);
    }
}
