// Stand-in for the commerce server's store constants: the status values of a store.
package com.ibm.commerce.store.util;

public class StoreConstants {

    public static final Integer STATUS_OPEN = Integer.valueOf(1);
    public static final Integer STATUS_CLOSE = Integer.valueOf(0);
    public static final Integer STATUS_SUSPEND = Integer.valueOf(-1);
}
