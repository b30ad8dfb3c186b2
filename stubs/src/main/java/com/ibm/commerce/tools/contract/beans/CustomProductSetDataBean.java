// Stand-in for the commerce contract tools' custom product set: the catalog entries and categories a contract names.
package com.ibm.commerce.tools.contract.beans;

import java.util.Vector;

import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;

public class CustomProductSetDataBean {

    private Vector catalogEntries = new Vector();
    private Vector catalogGroups = new Vector();

    public Vector getCatalogEntries() {
        return catalogEntries;
    }

    public void setCatalogEntries(Vector catalogEntries) {
        this.catalogEntries = catalogEntries;
    }

    public CatalogEntryAccessBean getCatalogEntry(int index) {
        return (CatalogEntryAccessBean) catalogEntries.elementAt(index);
    }

    public Vector getCatalogGroups() {
        return catalogGroups;
    }

    public void setCatalogGroups(Vector catalogGroups) {
        this.catalogGroups = catalogGroups;
    }

    public CatalogGroupAccessBean getCatalogGroup(int index) {
        return (CatalogGroupAccessBean) catalogGroups.elementAt(index);
    }
}
