// Stand-in for the commerce server's application object: its registries.
package com.ibm.commerce.server;

import com.ibm.commerce.registry.StoreRegistry;

public class WcsApp {

    public static StoreRegistry storeRegistry = new StoreRegistry();

    /** The site's default language: English. */
    public static Integer siteDefaultLanguageId = Integer.valueOf(-1);
}
