// Stand-in for the commerce server's negotiation sort order: columns, each ascending or descending, compared in turn.
package com.ibm.commerce.negotiation.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.HostData;

public class SortingAttribute implements Comparator<Object> {

    private final List<String> columns = new ArrayList<String>();
    private final List<Boolean> ascending = new ArrayList<Boolean>();

    /** Sorts beans by one of their properties, ascending; a bean without a value comes first. */
    public static void sort(List<?> beans, String property) {
        SortingAttribute order = new SortingAttribute();
        order.addSorting(property, true);
        Collections.sort(beans, order);
    }

    public void addSorting(String column, boolean ascendingOrder) {
        columns.add(column);
        ascending.add(Boolean.valueOf(ascendingOrder));
    }

    /** The bean property a column sorts by: the column itself here. */
    protected String property(String column) {
        return column;
    }

    public int compare(Object a, Object b) {
        for (int i = 0; i < columns.size(); i++) {
            String property = property(columns.get(i));
            Comparable x = (Comparable) HostData.property(a, property);
            Comparable y = (Comparable) HostData.property(b, property);
            int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            if (order != 0) {
                return ascending.get(i).booleanValue() ? order : -order;
            }
        }
        return 0;
    }
}
