// Stand-in for the store publishing tools' bean of a store archive's publish properties (sar.description...).
package com.ibm.commerce.tools.devtools.publish.databeans;

import java.util.Properties;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class StorePublishParametersDataBean extends SmartDataBeanImpl {

    private String storeArchiveFilename;
    private boolean descriptionOnly;
    private Properties properties;

    public String getStoreArchiveFilename() {
        return storeArchiveFilename;
    }

    public void setStoreArchiveFilename(String storeArchiveFilename) {
        this.storeArchiveFilename = storeArchiveFilename;
    }

    public boolean isDescriptionOnly() {
        return descriptionOnly;
    }

    public void setDescriptionOnly(boolean descriptionOnly) {
        this.descriptionOnly = descriptionOnly;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /** The properties of the named archive's record; ECSystemException when the archive has none. */
    public void populate() throws ECSystemException {
        properties = null;
        if (!HostData.fill(this)) {
            throw new ECSystemException("no publish properties of " + storeArchiveFilename);
        }
    }
}
