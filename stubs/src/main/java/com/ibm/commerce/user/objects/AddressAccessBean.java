// Stand-in for the commerce server's address access bean: finds a member's addresses among the host's address records.
package com.ibm.commerce.user.objects;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.user.beans.AddressDataBean;

import stubs.HostData;

public class AddressAccessBean {

    private AddressDataBean address = new AddressDataBean();

    public AddressAccessBean() {
    }

    private AddressAccessBean(AddressDataBean address) {
        this.address = address;
    }

    public Enumeration findByMemberIdOrderByNickName(Long memberId) {
        return find(memberId, "nickName");
    }

    public Enumeration findByMemberIdOrderByLastName(Long memberId) {
        return find(memberId, "lastName");
    }

    /** The member's address of a nickname; throws when it has none. */
    public AddressAccessBean findByNickname(String nickName, Long memberId) throws ECSystemException {
        List<AddressDataBean> found = HostData.select(AddressDataBean.class, "nickName", nickName, "memberId", memberId);
        if (found.isEmpty()) {
            throw new ECSystemException("no address " + nickName + " of member " + memberId);
        }
        return new AddressAccessBean(found.get(0));
    }

    /** The member's own address: its registration ("R") address; throws when it has none. */
    public AddressAccessBean findSelfAddressByMember(Long memberId) throws ECSystemException {
        List<AddressDataBean> found = HostData.select(AddressDataBean.class, "memberId", memberId, "addressType", "R");
        if (found.isEmpty()) {
            throw new ECSystemException("no address of member " + memberId);
        }
        return new AddressAccessBean(found.get(0));
    }

    /**
     * Sorting happens in memory over every record the host data holds for the member, whereas the
     * commerce server's access bean gets its rows from the database through its entity bean.
     */
    private static Enumeration find(Long memberId, String sortBy) {
        List<AddressDataBean> found = new ArrayList<AddressDataBean>(
                HostData.select(AddressDataBean.class, "memberId", memberId));
        SortingAttribute.sort(found, sortBy);
        Vector<AddressAccessBean> beans = new Vector<AddressAccessBean>();
        for (AddressDataBean record : found) {
            beans.add(new AddressAccessBean(record));
        }
        return beans.elements();
    }

    public String getAddressId() {
        return address.getAddressId();
    }

    public String getAddressType() {
        return address.getAddressType();
    }

    public String getNickName() {
        return address.getNickName();
    }

    public String getLastName() {
        return address.getLastName();
    }

    public String getFirstName() {
        return address.getFirstName();
    }

    public String getAddress1() {
        return address.getAddress1();
    }

    public String getAddress2() {
        return address.getAddress2();
    }

    public String getAddress3() {
        return address.getAddress3();
    }

    public String getCity() {
        return address.getCity();
    }

    public String getState() {
        return address.getState();
    }

    public String getCountry() {
        return address.getCountry();
    }

    public String getZipCode() {
        return address.getZipCode();
    }

    public String getPhone1() {
        return address.getPhone1();
    }

    public String getEmail1() {
        return address.getEmail1();
    }

    /** 1 for the member's primary address, else 0. */
    public Integer getPrimaryInEJBType() {
        return address.getPrimary() == null ? Integer.valueOf(0) : address.getPrimary();
    }
}
