// Stand-in for the commerce server's list of a store's auctions, of one type when asked, in the sort order set.
package com.ibm.commerce.negotiation.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.HostData;

public class AuctionInfoListBean extends NegotiationListBean {

    private String auctStoreId;
    private String auctType;
    private AuctionInfoDataBean[] auctions;

    public void setAuctStoreId(String auctStoreId) {
        this.auctStoreId = auctStoreId;
    }

    /** "O", "SB" or "D"; none lists every type. */
    public void setAuctType(String auctType) {
        this.auctType = auctType;
    }

    public AuctionInfoDataBean[] getAuctions() {
        return auctions;
    }

    public void populate() {
        List<AuctionInfoDataBean> found = new ArrayList<AuctionInfoDataBean>(auctType == null
                ? HostData.select(AuctionInfoDataBean.class, "storeId", auctStoreId)
                : HostData.select(AuctionInfoDataBean.class, "storeId", auctStoreId, "auctionType", auctType));
        if (getSortAtt() != null) {
            Collections.sort(found, getSortAtt());
        }
        auctions = found.toArray(new AuctionInfoDataBean[found.size()]);
    }
}
