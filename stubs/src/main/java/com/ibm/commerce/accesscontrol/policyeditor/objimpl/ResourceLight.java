// Stand-in for the policy editor's light view of a resource (a protected resource class).
package com.ibm.commerce.accesscontrol.policyeditor.objimpl;

public interface ResourceLight {

    Integer getResCgryId();

    String getClassName();
}
