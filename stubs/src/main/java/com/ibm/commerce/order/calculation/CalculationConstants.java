// Stand-in for the commerce server's calculation constants: the calculation usages.
package com.ibm.commerce.order.calculation;

public interface CalculationConstants {

    Integer USAGE_DISCOUNT = Integer.valueOf(-1);
    Integer USAGE_SHIPPING = Integer.valueOf(-2);
    Integer USAGE_SALES_TAX = Integer.valueOf(-3);
    Integer USAGE_SHIPPING_TAX = Integer.valueOf(-4);
}
