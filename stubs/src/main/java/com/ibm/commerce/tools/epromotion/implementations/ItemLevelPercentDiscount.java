// Stand-in for the commerce tools' promotion type ItemLevelPercentDiscount: a percentage off items by quantity tier.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLRangedItemLevelPromotion;

public class ItemLevelPercentDiscount extends RLRangedItemLevelPromotion {
}
