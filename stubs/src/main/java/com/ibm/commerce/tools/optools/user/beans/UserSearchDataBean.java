// Stand-in for the commerce tools' user search: the registered users matching the criteria given, a page of them.
package com.ibm.commerce.tools.optools.user.beans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

/**
 * A criterion that is given (not empty) must match the user's value: logon id, first and last name,
 * phone and e-mail of the registration, city and postal code of its address, the organization
 * (parent member) and a role the user plays. A criterion's search type says how: "STARTSWITH" the value
 * starts with it, "CONTAINS" the value holds it, any other (or none) the value equals it.
 */
public class UserSearchDataBean extends SmartDataBeanImpl {

    private String logonId;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String city;
    private String zip;
    private String logonIdSearchType;
    private String firstNameSearchType;
    private String lastNameSearchType;
    private String phoneSearchType;
    private String emailSearchType;
    private String citySearchType;
    private String zipSearchType;
    private String orgId;
    private String roleId;
    private boolean businessSearch;
    private String orderBy;
    private String startIndex;
    private String listSize;
    private Vector userIds;
    private String resultSize;

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /** "LOGONID", "FIRSTNAME", "LASTNAME", "PHONE1", "CITY" or "ZIPCODE"; another value keeps the recorded order. */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public void setLogonIdSearchType(String logonIdSearchType) {
        this.logonIdSearchType = logonIdSearchType;
    }

    public void setFirstNameSearchType(String firstNameSearchType) {
        this.firstNameSearchType = firstNameSearchType;
    }

    public void setLastNameSearchType(String lastNameSearchType) {
        this.lastNameSearchType = lastNameSearchType;
    }

    public void setPhoneSearchType(String phoneSearchType) {
        this.phoneSearchType = phoneSearchType;
    }

    public void setEmailSearchType(String emailSearchType) {
        this.emailSearchType = emailSearchType;
    }

    public void setCitySearchType(String citySearchType) {
        this.citySearchType = citySearchType;
    }

    public void setZipSearchType(String zipSearchType) {
        this.zipSearchType = zipSearchType;
    }

    /** The ids of the users of the page asked for. */
    public Vector getUserIds() {
        return userIds;
    }

    /** The number of users found, all pages. */
    public String getResultSize() {
        return resultSize;
    }

    public void populate() {
        String property = "LOGONID".equals(orderBy) ? "logonId" : "FIRSTNAME".equals(orderBy) ? "firstName"
                : "LASTNAME".equals(orderBy) ? "lastName" : "PHONE1".equals(orderBy) ? "phone1"
                : "CITY".equals(orderBy) ? "city" : "ZIPCODE".equals(orderBy) ? "zipCode" : null;
        // the record a user sorts by: its address for the city and postal code, else the registration
        final Map<Object, Object> sortedBy = new HashMap<Object, Object>();
        List<UserRegistrationDataBean> found = new ArrayList<UserRegistrationDataBean>();
        for (UserRegistrationDataBean user : HostData.all(UserRegistrationDataBean.class)) {
            AddressDataBean address = null;
            if (user.getAddressId() != null) {
                List<AddressDataBean> addresses = HostData.select(AddressDataBean.class, "addressId", user.getAddressId());
                address = addresses.isEmpty() ? null : addresses.get(0);
            }
            if (matches(logonId, logonIdSearchType, user.getLogonId())
                    && matches(firstName, firstNameSearchType, user.getFirstName())
                    && matches(lastName, lastNameSearchType, user.getLastName())
                    && matches(phone, phoneSearchType, user.getPhone1()) && matches(email, emailSearchType, user.getEmail1())
                    && matches(city, citySearchType, address == null ? null : address.getCity())
                    && matches(zip, zipSearchType, address == null ? null : address.getZipCode())
                    && matches(orgId, null, user.getParentMemberId()) && playsRole(user)
                    && (!businessSearch || "B".equals(user.getProfileType()))) {
                found.add(user);
                sortedBy.put(user, address != null && ("city".equals(property) || "zipCode".equals(property)) ? address : user);
            }
        }
        if (property != null) {
            final SortingAttribute order = new SortingAttribute();
            order.addSorting(property, true);
            Collections.sort(found, new Comparator<Object>() {
                public int compare(Object a, Object b) {
                    return order.compare(sortedBy.get(a), sortedBy.get(b));
                }
            });
        }
        int from = startIndex == null ? 0 : Integer.parseInt(startIndex);
        int to = listSize == null ? found.size() : Math.min(found.size(), from + Integer.parseInt(listSize));
        userIds = new Vector<String>();
        for (int i = from; i < to; i++) {
            userIds.add(found.get(i).getUserId());
        }
        resultSize = String.valueOf(found.size());
    }

    private static boolean matches(String criterion, String searchType, String value) {
        if (criterion == null || criterion.trim().isEmpty()) {
            return true;
        }
        String wanted = criterion.trim();
        return value != null && ("STARTSWITH".equals(searchType) ? value.startsWith(wanted)
                : "CONTAINS".equals(searchType) ? value.contains(wanted) : value.equals(wanted));
    }

    /** The member id of the organization whose users are searched. */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /** The id of a role the users must play. */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /** Asks for the business users only: registrations of profile type "B". */
    public void setBusinessSearch() {
        businessSearch = true;
    }

    private boolean playsRole(UserRegistrationDataBean user) {
        return roleId == null || roleId.trim().isEmpty()
                || (user.getRoles() != null && Arrays.asList(user.getRoles()).contains(Integer.valueOf(roleId.trim())));
    }
}
