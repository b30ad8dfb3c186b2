// Stand-in for the commerce tools' user registration data bean: a registered user as the operator tools read it.
package com.ibm.commerce.tools.optools.user.beans;

import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

public class OptoolsRegisterDataBean extends UserRegistrationDataBean {

    /** Reads the user's registration record. */
    public void populate() throws Exception {
        UserRegistrationDataBean record = new UserRegistrationDataBean();
        record.setUserId(getUserId());
        if (!HostData.fill(record)) {
            super.populate();
        }
        HostData.copy(record, this);
    }
}
