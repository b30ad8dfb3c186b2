// Stand-in for the commerce contract tools' product set helper: names for new custom product sets.
package com.ibm.commerce.tools.contract.beans;

public class ProductSetHelper {

    /** A new product set name, unique to the millisecond it was made in. */
    public static String generatePSname() {
        return "PS" + System.currentTimeMillis();
    }
}
