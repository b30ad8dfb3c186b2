// Stand-in for the commerce tools' dynamic list result: one page of a search's results and the size of the whole.
package com.ibm.commerce.tools.optools.common.helpers;

import java.util.Vector;

public class DynamicListData {

    private final Vector subset;
    private final int totalSize;

    public DynamicListData(Vector subset, int totalSize) {
        this.subset = subset;
        this.totalSize = totalSize;
    }

    public Vector getSubset() {
        return subset;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
