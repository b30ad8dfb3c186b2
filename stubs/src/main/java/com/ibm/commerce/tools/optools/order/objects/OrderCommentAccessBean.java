// Stand-in for the commerce tools' order comment access bean: one comment on an order.
package com.ibm.commerce.tools.optools.order.objects;

public class OrderCommentAccessBean {

    private String orderId;
    private String comment;
    private String lastupdate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** When the comment was written, as timestamp text ("2026-01-31 10:15:00.0"). */
    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }
}
