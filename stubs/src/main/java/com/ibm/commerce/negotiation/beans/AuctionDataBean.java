// Stand-in for the commerce server's auction data bean: an auction, keyed by its id.
package com.ibm.commerce.negotiation.beans;

public class AuctionDataBean {

    private String auctionId;
    private String entryId;

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    /** The catalog entry auctioned. */
    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }
}
