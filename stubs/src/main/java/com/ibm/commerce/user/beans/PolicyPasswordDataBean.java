// Stand-in for the commerce server's password policy data bean; each host record of it is one password policy.
package com.ibm.commerce.user.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class PolicyPasswordDataBean extends SmartDataBeanImpl {

    private String policyPasswordId;
    private String matchUserId;
    private String maxConsecutiveType;
    private String maxInstances;
    private String maxLifetime;
    private String minAlphabetic;
    private String minNumeric;
    private String minPasswordLength;
    private String reusePassword;
    private String description;

    /**
     * Every password policy as a row of strings: 0 id, 1 match user id, 2 max consecutive type, 3 max instances,
     * 4 max lifetime, 5 min alphabetic, 6 min numeric, 7 min length, 8 reuse password, 9 description.
     */
    public Vector getPolicyPassword() {
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        for (PolicyPasswordDataBean p : HostData.all(PolicyPasswordDataBean.class)) {
            rows.add(new Vector<String>(Arrays.asList(p.policyPasswordId, p.matchUserId, p.maxConsecutiveType, p.maxInstances,
                    p.maxLifetime, p.minAlphabetic, p.minNumeric, p.minPasswordLength, p.reusePassword, p.description)));
        }
        return rows;
    }

    public String getPolicyPasswordId() {
        return policyPasswordId;
    }

    public void setPolicyPasswordId(String policyPasswordId) {
        this.policyPasswordId = policyPasswordId;
    }

    public String getMatchUserId() {
        return matchUserId;
    }

    public void setMatchUserId(String matchUserId) {
        this.matchUserId = matchUserId;
    }

    public String getMaxConsecutiveType() {
        return maxConsecutiveType;
    }

    public void setMaxConsecutiveType(String maxConsecutiveType) {
        this.maxConsecutiveType = maxConsecutiveType;
    }

    public String getMaxInstances() {
        return maxInstances;
    }

    public void setMaxInstances(String maxInstances) {
        this.maxInstances = maxInstances;
    }

    public String getMaxLifetime() {
        return maxLifetime;
    }

    public void setMaxLifetime(String maxLifetime) {
        this.maxLifetime = maxLifetime;
    }

    public String getMinAlphabetic() {
        return minAlphabetic;
    }

    public void setMinAlphabetic(String minAlphabetic) {
        this.minAlphabetic = minAlphabetic;
    }

    public String getMinNumeric() {
        return minNumeric;
    }

    public void setMinNumeric(String minNumeric) {
        this.minNumeric = minNumeric;
    }

    public String getMinPasswordLength() {
        return minPasswordLength;
    }

    public void setMinPasswordLength(String minPasswordLength) {
        this.minPasswordLength = minPasswordLength;
    }

    public String getReusePassword() {
        return reusePassword;
    }

    public void setReusePassword(String reusePassword) {
        this.reusePassword = reusePassword;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
