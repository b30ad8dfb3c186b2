// Stand-in for the commerce server's auction information access bean: one auction of a store.
package com.ibm.commerce.negotiation.objects;

public class AuctionInfoAccessBean {

    private String id;
    private String storeId;
    private String entryId;
    private String auctionType;
    private String status;
    private Double quantityInEJBType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /** The catalog entry auctioned. */
    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    /** "O" open cry, "SB" sealed bid, "D" Dutch. */
    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    /** "C" current, "F" future, "R" retracted, "BC" bidding closed, "SC" settlement closed. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getQuantityInEJBType() {
        return quantityInEJBType;
    }

    public void setQuantityInEJBType(Double quantityInEJBType) {
        this.quantityInEJBType = quantityInEJBType;
    }
}
