// Stand-in for the commerce server's access bean of a store address (contact or location).
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import stubs.HostData;

/**
 * setInitKey_storeAddressId only sets the key; refreshCopyHelper fills the fields through
 * HostData.fill and throws ObjectNotFoundException when that returns false.
 */
public class StoreAddressAccessBean {

    private String storeAddressId;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private String phone1;
    private String fax1;
    private String email1;

    public void setInitKey_storeAddressId(String storeAddressId) {
        this.storeAddressId = storeAddressId;
    }

    /** Loads the address of the key; ObjectNotFoundException when there is no such record. */
    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!HostData.fill(this)) {
            throw new ObjectNotFoundException("no store address " + storeAddressId);
        }
    }

    public String getStoreAddressId() {
        return storeAddressId;
    }

    public void setStoreAddressId(String storeAddressId) {
        this.storeAddressId = storeAddressId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }
}
