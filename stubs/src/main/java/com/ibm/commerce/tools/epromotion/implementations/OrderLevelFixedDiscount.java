// Stand-in for the commerce tools' promotion type OrderLevelFixedDiscount: an amount off the order total.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLOrderLevelPromotion;

public class OrderLevelFixedDiscount extends RLOrderLevelPromotion {
}
