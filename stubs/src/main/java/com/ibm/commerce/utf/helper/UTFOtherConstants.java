// Stand-in for the commerce server's RFQ constants: the values of an attribute's encryption flag.
package com.ibm.commerce.utf.helper;

public class UTFOtherConstants {
    public static final int EC_NO_ENCRYPTION = 0;
    public static final int EC_ENCRYPTION = 1;
}
