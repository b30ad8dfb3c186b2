// Stand-in for the collaboration commands' helper: a user's e-mail address and its check.
package com.ibm.commerce.collaboration.workspaces.helper;

import java.util.List;

import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

public class CollabCommandHelper {

    /** The e-mail address of the user's registration; null when it has none. */
    public static String getUserEmailAddress(Long userId) {
        List<UserRegistrationDataBean> found = HostData.select(UserRegistrationDataBean.class, "userId", userId);
        return found.isEmpty() ? null : found.get(0).getEmail1();
    }

    /** An address with a name, one "@" and a domain. */
    public static boolean isEmailAddressValid(String address) {
        if (address == null) {
            return false;
        }
        int at = address.indexOf('@');
        return at > 0 && at == address.lastIndexOf('@') && at < address.length() - 1 && address.trim().equals(address);
    }
}
