// Stand-in for the commerce tools' electronic coupon details: a coupon promotion with its purchase condition, amounts and schedule.
package com.ibm.commerce.tools.ecoupon;

import java.sql.Timestamp;
import java.util.Locale;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.utils.TimestampHelper;

public class ECouponDetailsDataBean extends SmartDataBeanImpl {

    private String eCouponId;
    private String eCouponName;
    private String eCouponDesc;
    private String eCouponCurr;
    private String shortDesc;
    private String longDesc;
    private String thumbNailPath;
    private String fullImagePath;
    private String promoStatus;
    private int purchaseConditionType;
    private int orderType;
    private String orderFixedAmt;
    private String orderPercentageAmt;
    private int productType;
    private String productFixedAmt;
    private String productPercentageAmt;
    private Vector product;
    private Vector checkedProducts;
    private int categoryType;
    private String categoryFixedAmt;
    private String categoryPercentageAmt;
    private Vector category;
    private Vector checkedCategorys;
    private String minAmt;
    private boolean hasMax;
    private String maxAmt;
    private boolean hasNumOffer;
    private int eCouponNumOffer;
    private int numOffered;
    private boolean hasDateTimeRange;
    private Timestamp startDate;
    private Timestamp endDate;

    /** The record of the key set on the bean, else of the request's eCouponId. */
    public void populate() throws Exception {
        if (eCouponId == null && getRequestProperties() != null) {
            eCouponId = getRequestProperties().getString("eCouponId");
        }
        super.populate();
    }

    public String getECouponId() {
        return eCouponId;
    }

    public void setECouponId(String eCouponId) {
        this.eCouponId = eCouponId;
    }

    public String getECouponName() {
        return eCouponName;
    }

    public void setECouponName(String eCouponName) {
        this.eCouponName = eCouponName;
    }

    public String getECouponDesc() {
        return eCouponDesc;
    }

    public void setECouponDesc(String eCouponDesc) {
        this.eCouponDesc = eCouponDesc;
    }

    public String getECouponCurr() {
        return eCouponCurr;
    }

    public void setECouponCurr(String eCouponCurr) {
        this.eCouponCurr = eCouponCurr;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getThumbNailPath() {
        return thumbNailPath;
    }

    public void setThumbNailPath(String thumbNailPath) {
        this.thumbNailPath = thumbNailPath;
    }

    public String getFullImagePath() {
        return fullImagePath;
    }

    public void setFullImagePath(String fullImagePath) {
        this.fullImagePath = fullImagePath;
    }

    public String getPromoStatus() {
        return promoStatus;
    }

    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }

    public int getPurchaseConditionType() {
        return purchaseConditionType;
    }

    public void setPurchaseConditionType(int purchaseConditionType) {
        this.purchaseConditionType = purchaseConditionType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderFixedAmt() {
        return orderFixedAmt;
    }

    public void setOrderFixedAmt(String orderFixedAmt) {
        this.orderFixedAmt = orderFixedAmt;
    }

    public String getOrderPercentageAmt() {
        return orderPercentageAmt;
    }

    public void setOrderPercentageAmt(String orderPercentageAmt) {
        this.orderPercentageAmt = orderPercentageAmt;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductFixedAmt() {
        return productFixedAmt;
    }

    public void setProductFixedAmt(String productFixedAmt) {
        this.productFixedAmt = productFixedAmt;
    }

    public String getProductPercentageAmt() {
        return productPercentageAmt;
    }

    public void setProductPercentageAmt(String productPercentageAmt) {
        this.productPercentageAmt = productPercentageAmt;
    }

    public Vector getProduct() {
        return product;
    }

    public void setProduct(Vector product) {
        this.product = product;
    }

    public Vector getCheckedProducts() {
        return checkedProducts;
    }

    public void setCheckedProducts(Vector checkedProducts) {
        this.checkedProducts = checkedProducts;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryFixedAmt() {
        return categoryFixedAmt;
    }

    public void setCategoryFixedAmt(String categoryFixedAmt) {
        this.categoryFixedAmt = categoryFixedAmt;
    }

    public String getCategoryPercentageAmt() {
        return categoryPercentageAmt;
    }

    public void setCategoryPercentageAmt(String categoryPercentageAmt) {
        this.categoryPercentageAmt = categoryPercentageAmt;
    }

    public Vector getCategory() {
        return category;
    }

    public void setCategory(Vector category) {
        this.category = category;
    }

    public Vector getCheckedCategorys() {
        return checkedCategorys;
    }

    public void setCheckedCategorys(Vector checkedCategorys) {
        this.checkedCategorys = checkedCategorys;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public boolean isHasMax() {
        return hasMax;
    }

    public void setHasMax(boolean hasMax) {
        this.hasMax = hasMax;
    }

    public String getMaxAmt() {
        return maxAmt;
    }

    public void setMaxAmt(String maxAmt) {
        this.maxAmt = maxAmt;
    }

    public boolean isHasNumOffer() {
        return hasNumOffer;
    }

    public void setHasNumOffer(boolean hasNumOffer) {
        this.hasNumOffer = hasNumOffer;
    }

    public int getECouponNumOffer() {
        return eCouponNumOffer;
    }

    public void setECouponNumOffer(int eCouponNumOffer) {
        this.eCouponNumOffer = eCouponNumOffer;
    }

    public int getNumOffered() {
        return numOffered;
    }

    public void setNumOffered(int numOffered) {
        this.numOffered = numOffered;
    }

    public boolean isHasDateTimeRange() {
        return hasDateTimeRange;
    }

    public void setHasDateTimeRange(boolean hasDateTimeRange) {
        this.hasDateTimeRange = hasDateTimeRange;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    /** The start date in the locale of the request. */
    public String getStartDateLocale() {
        return TimestampHelper.getDateFromTimestamp(startDate, locale());
    }

    /** The end date in the locale of the request. */
    public String getEndDateLocale() {
        return TimestampHelper.getDateFromTimestamp(endDate, locale());
    }

    private Locale locale() {
        return getCommandContext() == null ? null : getCommandContext().getLocale();
    }
}
