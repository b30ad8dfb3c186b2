// Stand-in for the commerce tools' discount details: a discount of a calculation code with its ranges, schedule and shopper groups.
package com.ibm.commerce.tools.promotions;

import java.util.Locale;
import java.util.Vector;

import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.utils.TimestampHelper;

public class DiscountDetailsBean extends CalCodeDataBean {

    private String code;
    private String adminDescription;
    private String description;
    private String currency;
    private boolean importedDiscount;
    private int discType;
    private int discSubType;
    private int rangeType;
    private int groupBy;
    private boolean alwaysInEffect;
    private String startDate;
    private String endDate;
    private boolean allShoppers;
    private Vector memberGroupVector;
    private Vector memberGroupNameVector;
    private Vector rangeStartVector;
    private Vector discountValueVector;

    /** The record of the calculation code, its dates (stored yyyy-mm-dd hh:mm:ss) in the locale of the request. */
    public void populate() throws Exception {
        super.populate();
        Locale locale = getCommandContext() == null ? null : getCommandContext().getLocale();
        startDate = TimestampHelper.getDateFromTimestamp(ECStringConverter.StringToTimestamp(startDate), locale);
        endDate = TimestampHelper.getDateFromTimestamp(ECStringConverter.StringToTimestamp(endDate), locale);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdminDescription() {
        return adminDescription;
    }

    public void setAdminDescription(String adminDescription) {
        this.adminDescription = adminDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isImportedDiscount() {
        return importedDiscount;
    }

    public void setImportedDiscount(boolean importedDiscount) {
        this.importedDiscount = importedDiscount;
    }

    public int getDiscType() {
        return discType;
    }

    public void setDiscType(int discType) {
        this.discType = discType;
    }

    public int getDiscSubType() {
        return discSubType;
    }

    public void setDiscSubType(int discSubType) {
        this.discSubType = discSubType;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public int getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
    }

    public boolean isAlwaysInEffect() {
        return alwaysInEffect;
    }

    public void setAlwaysInEffect(boolean alwaysInEffect) {
        this.alwaysInEffect = alwaysInEffect;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isAllShoppers() {
        return allShoppers;
    }

    public void setAllShoppers(boolean allShoppers) {
        this.allShoppers = allShoppers;
    }

    public Vector getMemberGroupVector() {
        return memberGroupVector;
    }

    public void setMemberGroupVector(Vector memberGroupVector) {
        this.memberGroupVector = memberGroupVector;
    }

    public Vector getMemberGroupNameVector() {
        return memberGroupNameVector;
    }

    public void setMemberGroupNameVector(Vector memberGroupNameVector) {
        this.memberGroupNameVector = memberGroupNameVector;
    }

    public Vector getRangeStartVector() {
        return rangeStartVector;
    }

    public void setRangeStartVector(Vector rangeStartVector) {
        this.rangeStartVector = rangeStartVector;
    }

    public Vector getDiscountValueVector() {
        return discountValueVector;
    }

    public void setDiscountValueVector(Vector discountValueVector) {
        this.discountValueVector = discountValueVector;
    }
}

