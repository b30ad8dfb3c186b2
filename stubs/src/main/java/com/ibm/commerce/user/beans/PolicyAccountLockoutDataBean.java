// Stand-in for the commerce server's account lockout policy data bean; each host record of it is one lockout policy.
package com.ibm.commerce.user.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class PolicyAccountLockoutDataBean extends SmartDataBeanImpl {

    private String policyAccountLockoutId;
    private String description;

    /** Every lockout policy as a row of strings: 0 id, 3 description (the columns between are not read here). */
    public Vector getPolicyAccLck() {
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        for (PolicyAccountLockoutDataBean p : HostData.all(PolicyAccountLockoutDataBean.class)) {
            rows.add(new Vector<String>(Arrays.asList(p.policyAccountLockoutId, null, null, p.description)));
        }
        return rows;
    }

    public String getPolicyAccountLockoutId() {
        return policyAccountLockoutId;
    }

    public void setPolicyAccountLockoutId(String policyAccountLockoutId) {
        this.policyAccountLockoutId = policyAccountLockoutId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
