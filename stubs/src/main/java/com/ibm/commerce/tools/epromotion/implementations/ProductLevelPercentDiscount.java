// Stand-in for the commerce tools' promotion type ProductLevelPercentDiscount: a percentage off products by quantity tier.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLRangedProductLevelPromotion;

public class ProductLevelPercentDiscount extends RLRangedProductLevelPromotion {
}
