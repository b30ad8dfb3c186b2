// Stand-in for the commerce tools' promotion type ItemLevelSameItemPercentDiscount: buy some of an item, get more of it at a percentage off.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLSingleRangeItemLevelPromotion;

public class ItemLevelSameItemPercentDiscount extends RLSingleRangeItemLevelPromotion {
}
