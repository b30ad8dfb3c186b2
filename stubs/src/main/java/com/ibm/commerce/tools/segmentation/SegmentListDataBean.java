// Stand-in for the segmentation tools' bean listing the customer segments of a store.
package com.ibm.commerce.tools.segmentation;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class SegmentListDataBean extends SmartDataBeanImpl {

    private SegmentDataBean[] segmentList;

    public SegmentDataBean[] getSegmentList() {
        return segmentList;
    }

    /** The segment records of the command context's store. */
    public void populate() {
        Integer storeId = getCommandContext() == null ? null : getCommandContext().getStoreId();
        List<SegmentDataBean> found = HostData.select(SegmentDataBean.class, "storeId", storeId);
        segmentList = found.toArray(new SegmentDataBean[found.size()]);
    }
}
