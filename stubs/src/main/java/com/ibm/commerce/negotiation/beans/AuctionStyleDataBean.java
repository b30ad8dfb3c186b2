// Stand-in for the commerce server's auction style data bean: a style found by its owner and name.
package com.ibm.commerce.negotiation.beans;

import com.ibm.commerce.negotiation.objects.AuctionStyleAccessBean;

public class AuctionStyleDataBean extends AuctionStyleAccessBean {

    private String auctStartDays;
    private String auctEndDays;

    /** The owner the style is looked up for. */
    public void setAuctStyleOwnerId(String ownerId) {
        setOwnerId(ownerId);
    }

    /** The name the style is looked up by. */
    public void setAuctStyleName(String name) {
        setName(name);
    }

    public String getAuctStartDays() {
        return auctStartDays;
    }

    public void setAuctStartDays(String auctStartDays) {
        this.auctStartDays = auctStartDays;
    }

    public String getAuctEndDays() {
        return auctEndDays;
    }

    public void setAuctEndDays(String auctEndDays) {
        this.auctEndDays = auctEndDays;
    }
}
