// Stand-in for the commerce server's sort order of auctions: the auction columns by their table names.
package com.ibm.commerce.negotiation.util;

public class AuctionInfoSortingAttribute extends SortingAttribute {

    protected String property(String column) {
        if ("AUCT_ID".equals(column)) {
            return "id";
        } else if ("AUTYPE".equals(column)) {
            return "auctionType";
        } else if ("AUSTATUS".equals(column)) {
            return "status";
        } else if ("AUQUANT".equals(column)) {
            return "quantityInEJBType";
        }
        return column;
    }
}
