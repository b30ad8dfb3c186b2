// Stand-in for the policy editor's database helper: reads policies from the host records.
package com.ibm.commerce.accesscontrol.policyeditor.helpers;

import java.util.List;

import com.ibm.commerce.accesscontrol.policyeditor.beans.PolicyLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.objimpl.PolicyLight;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class AccessControlJDBCHelperAccessBean {

    /** The policy of that id in that language; ECSystemException when there is none. */
    public PolicyLight getPolicy(Integer policyId, Integer languageId) throws ECSystemException {
        List<PolicyLightDataBean> found = HostData.select(PolicyLightDataBean.class, "policyId", policyId, "languageId", languageId);
        if (found.isEmpty()) {
            throw new ECSystemException("policy " + policyId + " not found in language " + languageId);
        }
        return found.get(0);
    }
}
