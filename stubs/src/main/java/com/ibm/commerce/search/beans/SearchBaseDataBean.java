// Stand-in for the commerce server's base of search beans: the page of results (begin index, page size) and their count.
package com.ibm.commerce.search.beans;

import java.util.Arrays;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class SearchBaseDataBean extends SmartDataBeanImpl {

    private String beginIndex;
    private String pageSize;
    private String resultCount;

    public String getBeginIndex() {
        return beginIndex;
    }

    public void setBeginIndex(String beginIndex) {
        this.beginIndex = beginIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /** The number of all matches, not of the page alone. */
    public String getResultCount() {
        return resultCount;
    }

    /** Counts all matches and returns the page of them from the begin index, at most page size long. */
    protected <T> List<T> page(List<T> matches) {
        resultCount = String.valueOf(matches.size());
        int begin = Math.min(number(beginIndex), matches.size());
        int size = number(pageSize);
        int end = size > 0 ? Math.min(begin + size, matches.size()) : matches.size();
        return matches.subList(begin, end);
    }

    /** Whether a record's store is one of the stores searched: operator IN takes a list (commas or spaces); none searches all. */
    protected static boolean inStores(String store, String stores, String operator) {
        return stores == null || Arrays.asList("IN".equalsIgnoreCase(operator) ? stores.trim().split("[\\s,]+") : new String[] {stores.trim()})
                .contains(store);
    }

    private static int number(String text) {
        return text == null || text.trim().isEmpty() ? 0 : Math.max(0, Integer.parseInt(text.trim()));
    }

    /**
     * Whether text matches a search term: operator EQUAL compares the whole text, any other
     * operator looks for the term inside it; type ALL or ANY takes the term's words one by one
     * (all of them, any of them); caseSensitive "yes" keeps the case. An empty term matches all.
     */
    protected static boolean matches(String text, String term, String type, String operator, String caseSensitive) {
        if (term == null || term.trim().isEmpty()) {
            return true;
        }
        if (text == null) {
            return false;
        }
        if (!"yes".equalsIgnoreCase(caseSensitive)) {
            text = text.toLowerCase();
            term = term.toLowerCase();
        }
        String[] words = "ALL".equalsIgnoreCase(type) || "ANY".equalsIgnoreCase(type)
                ? term.trim().split("\\s+") : new String[] {term.trim()};
        boolean any = "ANY".equalsIgnoreCase(type);
        for (String word : words) {
            boolean found = "EQUAL".equalsIgnoreCase(operator) ? text.equals(word) : text.contains(word);
            if (found == any) {
                return any;
            }
        }
        return !any;
    }
}
