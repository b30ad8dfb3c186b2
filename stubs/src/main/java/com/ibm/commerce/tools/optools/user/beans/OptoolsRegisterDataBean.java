// Stand-in for the commerce tools' user registration data bean: a registered user as the operator tools read it.
package com.ibm.commerce.tools.optools.user.beans;

import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

public class OptoolsRegisterDataBean extends UserRegistrationDataBean {

    /** Reads the user's registration record (the request's user when none is set); throws for an unknown user. */
    public void populate() throws Exception {
        UserRegistrationDataBean record = new UserRegistrationDataBean();
        record.setCommandContext(getCommandContext());
        record.setUserId(getUserId());
        record.populate();
        HostData.copy(record, this);
    }
}
