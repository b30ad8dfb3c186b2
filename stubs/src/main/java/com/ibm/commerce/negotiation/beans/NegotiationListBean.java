// Stand-in for the commerce server's base of negotiation lists: the sort order of the list.
package com.ibm.commerce.negotiation.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.negotiation.util.SortingAttribute;

public class NegotiationListBean extends SmartDataBeanImpl {

    private SortingAttribute sortAtt;

    public SortingAttribute getSortAtt() {
        return sortAtt;
    }

    public void setSortAtt(SortingAttribute sortAtt) {
        this.sortAtt = sortAtt;
    }
}
