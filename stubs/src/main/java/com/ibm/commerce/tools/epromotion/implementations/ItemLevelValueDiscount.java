// Stand-in for the commerce tools' promotion type ItemLevelValueDiscount: an amount off the qualifying items by tier.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLRangedItemLevelPromotion;

public class ItemLevelValueDiscount extends RLRangedItemLevelPromotion {
}
