// Stand-in for the commerce server's base of list data beans whose query a sort attribute orders.
package com.ibm.commerce.beans;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.commerce.base.util.SortingAttribute;

public class SortedListBean extends SmartDataBeanImpl {

    private SortingAttribute sortAtt;

    public SortingAttribute getSortAtt() {
        return sortAtt;
    }

    public void setSortAtt(SortingAttribute sortAtt) {
        this.sortAtt = sortAtt;
    }

    /** Orders rows by the sort attribute; columnsAndProperties pairs each sort column with the property it reads. */
    protected <T> List<T> sort(List<T> rows, String... columnsAndProperties) {
        if (sortAtt != null) {
            Map<String, String> columns = new LinkedHashMap<String, String>();
            for (int i = 0; i + 1 < columnsAndProperties.length; i += 2) {
                columns.put(columnsAndProperties[i], columnsAndProperties[i + 1]);
            }
            sortAtt.sort(rows, columns);
        }
        return rows;
    }
}
