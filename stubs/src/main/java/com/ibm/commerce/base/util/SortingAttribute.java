// Stand-in for the commerce server's sort criteria of a list query: columns in order, each ascending or not.
package com.ibm.commerce.base.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.HostData;

public class SortingAttribute {

    private String tableAlias;
    private final List<String> columns = new ArrayList<String>();
    private final List<Boolean> ascending = new ArrayList<Boolean>();

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    public String getTableAlias() {
        return tableAlias;
    }

    public void addSorting(String column, boolean ascending) {
        this.columns.add(column);
        this.ascending.add(Boolean.valueOf(ascending));
    }

    /**
     * Orders rows as the query's ORDER BY would: by each sort column in turn, read from the bean property that
     * the column maps to; texts ignore case, nulls come first, columns without a mapping are skipped.
     */
    public <T> List<T> sort(List<T> rows, final Map<String, String> columnProperties) {
        Collections.sort(rows, new Comparator<T>() {
            public int compare(T a, T b) {
                for (int i = 0; i < columns.size(); i++) {
                    String property = columnProperties.get(columns.get(i));
                    if (property != null) {
                        int order = compareValues(HostData.property(a, property), HostData.property(b, property));
                        if (order != 0) {
                            return ascending.get(i).booleanValue() ? order : -order;
                        }
                    }
                }
                return 0;
            }
        });
        return rows;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
