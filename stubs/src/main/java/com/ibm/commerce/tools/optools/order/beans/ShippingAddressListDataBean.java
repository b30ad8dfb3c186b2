// Stand-in for the commerce tools' shipping address list: a customer's addresses for a contract, sorted as asked.
package com.ibm.commerce.tools.optools.order.beans;

import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.user.beans.AddressDataBean;

import stubs.HostData;

public class ShippingAddressListDataBean extends SmartDataBeanImpl {

    private String customerId;
    private String contractId;
    private String orderByParmValue;
    private Vector addressList;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /** The address property to sort by ("nickName", "lastName"); empty keeps the recorded order. */
    public String getOrderByParmValue() {
        return orderByParmValue;
    }

    public void setOrderByParmValue(String orderByParmValue) {
        this.orderByParmValue = orderByParmValue;
    }

    public Vector getAddressList() {
        return addressList;
    }

    public void populate() {
        Vector<AddressDataBean> found = new Vector<AddressDataBean>(
                HostData.select(AddressDataBean.class, "memberId", customerId, "contractId", contractId));
        if (orderByParmValue != null && !orderByParmValue.isEmpty()) {
            SortingAttribute.sort(found, orderByParmValue);
        }
        addressList = found;
    }
}
