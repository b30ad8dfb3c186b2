// Stand-in for the commerce server's user information data bean: a user's names, from its registration record.
package com.ibm.commerce.user.beans;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class UserInfoDataBean extends SmartDataBeanImpl {

    private String userId;
    private String firstName;
    private String middleName;
    private String lastName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    /** Reads the names of the user's registration and of its registration address; throws for an unknown user. */
    public void populate() throws ECSystemException {
        List<UserRegistrationDataBean> users = HostData.select(UserRegistrationDataBean.class, "userId", userId);
        if (users.isEmpty()) {
            throw new ECSystemException("user not found: " + userId);
        }
        firstName = users.get(0).getFirstName();
        lastName = users.get(0).getLastName();
        for (AddressDataBean address : HostData.select(AddressDataBean.class, "addressId", users.get(0).getAddressId())) {
            middleName = address.getMiddleName();
        }
    }
}
