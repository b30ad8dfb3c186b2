// Stand-in for the segmentation tools' bean of one customer segment.
package com.ibm.commerce.tools.segmentation;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class SegmentDataBean extends SmartDataBeanImpl {

    private Integer storeId;
    private String segmentName;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }
}
