// Stand-in for the commerce tools' promotion type ItemLevelBuyXGetYFree: buy an item, get another item free.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLOtherItemSingleRangeItemLevelPromotion;

public class ItemLevelBuyXGetYFree extends RLOtherItemSingleRangeItemLevelPromotion {
}
