// Stand-in for the policy editor's light view of an action.
package com.ibm.commerce.accesscontrol.policyeditor.objimpl;

public interface ActionLight {

    Integer getActionId();

    String getActionBaseName();

    String getActionName();

    String getActionDescription();
}
