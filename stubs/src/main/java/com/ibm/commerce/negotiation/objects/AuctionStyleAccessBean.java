// Stand-in for the commerce server's auction style access bean: a named set of auction settings of an owner.
package com.ibm.commerce.negotiation.objects;

public class AuctionStyleAccessBean {

    private String name;
    private String ownerId;
    private String auctionType;
    private String currency;
    private String deposit;
    private String reservePrice;
    private String openPrice;
    private String quantity;
    private String durationDays;
    private String duration;
    private String startTime;
    private String endTime;
    private String closePriceRule;
    private String closeType;
    private String bidRuleId;
    private String rulePage;
    private String itemPage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** "O" open cry, "SB" sealed bid, "D" Dutch. */
    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(String durationDays) {
        this.durationDays = durationDays;
    }

    /** The time part of the duration, as timestamp text. */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /** As timestamp text ("2026-01-01 09:30:00"). */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getClosePriceRule() {
        return closePriceRule;
    }

    public void setClosePriceRule(String closePriceRule) {
        this.closePriceRule = closePriceRule;
    }

    public String getCloseType() {
        return closeType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public String getBidRuleId() {
        return bidRuleId;
    }

    public void setBidRuleId(String bidRuleId) {
        this.bidRuleId = bidRuleId;
    }

    public String getRulePage() {
        return rulePage;
    }

    public void setRulePage(String rulePage) {
        this.rulePage = rulePage;
    }

    public String getItemPage() {
        return itemPage;
    }

    public void setItemPage(String itemPage) {
        this.itemPage = itemPage;
    }
}
