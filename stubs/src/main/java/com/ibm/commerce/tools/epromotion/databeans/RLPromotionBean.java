// Stand-in for the commerce tools' promotion data bean: the promotion of a calculation code with its descriptions and shopper groups.
package com.ibm.commerce.tools.epromotion.databeans;

import java.util.Vector;

import com.ibm.commerce.tools.epromotion.RLPromotion;
import com.ibm.commerce.tools.promotions.CalCodeDataBean;

public class RLPromotionBean extends CalCodeDataBean {

    private RLPromotion rlPromotion;
    private String rlPromotionType;
    private Vector memberGroupName;
    private String adminDesc;
    private String shopDesc;
    private String shopLongDesc;

    public RLPromotion getRLPromotion() {
        return rlPromotion;
    }

    public void setRLPromotion(RLPromotion rlPromotion) {
        this.rlPromotion = rlPromotion;
    }

    /** The promotion's type name, such as OrderLevelPercentDiscount. */
    public String getRLPromotionType() {
        return rlPromotionType;
    }

    public void setRLPromotionType(String rlPromotionType) {
        this.rlPromotionType = rlPromotionType;
    }

    /** The names of the shopper groups the promotion is for. */
    public Vector getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(Vector memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getAdminDesc() {
        return adminDesc;
    }

    public void setAdminDesc(String adminDesc) {
        this.adminDesc = adminDesc;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public String getShopLongDesc() {
        return shopLongDesc;
    }

    public void setShopLongDesc(String shopLongDesc) {
        this.shopLongDesc = shopLongDesc;
    }
}
