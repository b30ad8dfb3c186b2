// Stand-in for the commerce contract tools' address list bean: the addresses of a member from the host data.
package com.ibm.commerce.tools.contract.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.user.beans.AddressDataBean;

import stubs.HostData;

public class AddressListDataBean extends SmartDataBeanImpl {

    private Long memberId;
    private AddressDataBean[] addressList;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    /** The member's addresses, in the order of the host records. */
    public AddressDataBean[] getAddressList() {
        return addressList;
    }

    public void populate() {
        List<AddressDataBean> found = HostData.select(AddressDataBean.class, "memberId", memberId);
        addressList = found.toArray(new AddressDataBean[found.size()]);
    }
}
