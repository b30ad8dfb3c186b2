// Stand-in for the commerce server's data bean of a package composed into a package or bundle.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;

import stubs.HostData;

public class CompositePackageDataBean extends CompositeCatalogEntryAccessBean {

    /** The composed package; null when it has no record. */
    public PackageDataBean getPackage() {
        for (PackageDataBean entry : HostData.select(PackageDataBean.class, "catalogEntryReferenceNumber", getChildCatalogEntryId())) {
            return entry;
        }
        return null;
    }
}
