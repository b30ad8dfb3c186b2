// Stand-in for the commerce server's bean of a store property file (field name to its table, e.g. "Options").
package com.ibm.commerce.common.beans;

import java.util.Hashtable;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class ResourceBundleDataBean extends SmartDataBeanImpl {

    private String propertyFileName;
    private Hashtable propertyHashtable;

    public String getPropertyFileName() {
        return propertyFileName;
    }

    public void setPropertyFileName(String propertyFileName) {
        this.propertyFileName = propertyFileName;
    }

    public Hashtable getPropertyHashtable() {
        return propertyHashtable;
    }

    public void setPropertyHashtable(Hashtable propertyHashtable) {
        this.propertyHashtable = propertyHashtable;
    }

    /** Fills from the record of the property file name; a file the store lacks leaves the table null. */
    public void populate() {
        HostData.fill(this);
    }

    /** The property file's rows sorted by their keys; empty when the store has no such file. */
    public java.util.SortedMap getPropertySortedMap() {
        return propertyHashtable == null ? new java.util.TreeMap() : new java.util.TreeMap(propertyHashtable);
    }
}
