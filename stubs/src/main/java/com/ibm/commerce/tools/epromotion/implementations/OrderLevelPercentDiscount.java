// Stand-in for the commerce tools' promotion type OrderLevelPercentDiscount: a percentage off the order total.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLOrderLevelPromotion;

public class OrderLevelPercentDiscount extends RLOrderLevelPromotion {
}
