// Stand-in for the commerce tools' promotion type ProductLevelBuyXGetYFree: buy a product, get another free.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLSingleRangeProductLevelPromotion;

public class ProductLevelBuyXGetYFree extends RLSingleRangeProductLevelPromotion {
}
