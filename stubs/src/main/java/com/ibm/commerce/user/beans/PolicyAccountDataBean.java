// Stand-in for the commerce server's account policy data bean; each host record of it is one account policy.
package com.ibm.commerce.user.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class PolicyAccountDataBean extends SmartDataBeanImpl {

    private String policyAccountId;
    private String description;
    private String policyAccountLockoutId;
    private String policyPasswordId;

    /** Every account policy as a row of strings: 0 id, 1 description, 3 lockout policy id, 5 password policy id. */
    public Vector getPolicyAcct() {
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        for (PolicyAccountDataBean p : HostData.all(PolicyAccountDataBean.class)) {
            rows.add(new Vector<String>(Arrays.asList(p.policyAccountId, p.description, null, p.policyAccountLockoutId, null,
                    p.policyPasswordId)));
        }
        return rows;
    }

    /** Names the account policy this bean stands for. */
    public void setDataBeanKeyIPolicyAccountId(String policyAccountId) {
        this.policyAccountId = policyAccountId;
    }

    public String getPolicyAccountId() {
        return policyAccountId;
    }

    public void setPolicyAccountId(String policyAccountId) {
        this.policyAccountId = policyAccountId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicyAccountLockoutId() {
        return policyAccountLockoutId;
    }

    public void setPolicyAccountLockoutId(String policyAccountLockoutId) {
        this.policyAccountLockoutId = policyAccountLockoutId;
    }

    public String getPolicyPasswordId() {
        return policyPasswordId;
    }

    public void setPolicyPasswordId(String policyPasswordId) {
        this.policyPasswordId = policyPasswordId;
    }
}
