// Stand-in for the commerce tools' order search: the orders of a store, found in the host data.
package com.ibm.commerce.tools.optools.order.helpers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.tools.optools.common.helpers.DynamicListData;

import stubs.HostData;

public class OrderSearchAccessBean {

    /**
     * The ids of a store's orders placed from placedFrom to placedTo (each bound optional), sorted by
     * the order property orderBy, in status "all" or the one given; a page of maxResults from startIndex.
     * The other criteria of the search form are not used by the stand-in's callers: they are ignored.
     */
    public DynamicListData findOrdersForStoreAdvanced(Long storeEntityId, String orderBy, String orderId,
            String firstName, String lastName, String logonId, String status, String memberId, Integer startIndex,
            Integer maxResults, Timestamp placedFrom, Timestamp placedTo, Object c1, Object c2, Object c3, Object c4,
            Object c5, Object c6, Object c7, Object c8, Object c9, Object c10, Object c11, Object c12, Object c13,
            Object c14) {
        List<OrderAccessBean> found = new ArrayList<OrderAccessBean>();
        for (OrderAccessBean order : HostData.select(OrderAccessBean.class, "storeEntityId", storeEntityId)) {
            Timestamp placed = order.getTimePlacedInEJBType();
            if (("all".equals(status) || status == null || status.equals(order.getStatus()))
                    && (placedFrom == null || placed != null && !placed.before(placedFrom))
                    && (placedTo == null || placed != null && !placed.after(placedTo))) {
                found.add(order);
            }
        }
        SortingAttribute.sort(found, orderBy);
        Vector<String> ids = new Vector<String>();
        int from = startIndex == null ? 0 : startIndex.intValue();
        int to = maxResults == null ? found.size() : Math.min(found.size(), from + maxResults.intValue());
        for (int i = from; i < to; i++) {
            ids.add(found.get(i).getOrderId());
        }
        return new DynamicListData(ids, found.size());
    }
}
