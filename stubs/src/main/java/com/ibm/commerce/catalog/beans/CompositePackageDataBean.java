// Stand-in for the commerce server's data bean of a package composed into a package or bundle.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;

public class CompositePackageDataBean extends CompositeCatalogEntryAccessBean {

    /** The composed package; null when it has no record. */
    public PackageDataBean getPackage() {
        return child(PackageDataBean.class);
    }
}
