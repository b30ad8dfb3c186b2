// Stand-in for the commerce tools' promotion type ProductLevelSameItemPercentDiscount: buy some of a product, get more of it at a percentage off.
package com.ibm.commerce.tools.epromotion.implementations;

import com.ibm.commerce.tools.epromotion.RLSingleRangeProductLevelPromotion;

public class ProductLevelSameItemPercentDiscount extends RLSingleRangeProductLevelPromotion {
}
