// Stand-in for the commerce tools' promotion type ProductLevelPerItemValueDiscount: an amount off each product by quantity tier.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLRangedProductLevelPromotion;

public class ProductLevelPerItemValueDiscount extends RLRangedProductLevelPromotion {
}
