// Stand-in for the commerce server's user data bean: a registered user keyed by member id.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class UserDataBean extends SmartDataBeanImpl {

    private String memberId;
    private String distinguishedName;

    public void setDataBeanKeyMemberId(String memberId) {
        setMemberId(memberId);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }
}
