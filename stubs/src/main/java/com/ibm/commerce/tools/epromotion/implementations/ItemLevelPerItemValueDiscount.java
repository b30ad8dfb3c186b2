// Stand-in for the commerce tools' promotion type ItemLevelPerItemValueDiscount: an amount off each item by quantity tier.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLRangedItemLevelPromotion;

public class ItemLevelPerItemValueDiscount extends RLRangedItemLevelPromotion {
}
