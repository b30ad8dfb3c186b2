// Stand-in for the policy editor's list bean of the relations a policy of a resource group may use.
package com.ibm.commerce.accesscontrol.policyeditor.beans;

public class RelationLightListBean extends PolicyChoicesListBean {

    private RelationLightDataBean[] relationBeans;

    public RelationLightDataBean[] getRelationBeans() {
        return relationBeans;
    }

    /** The relations of the resource group (the policy's choices), RELATIONNAME sorting by name. */
    public void populate() {
        relationBeans = choices(RelationLightDataBean.class, "RELATIONNAME", "relationDefaultName")
                .toArray(new RelationLightDataBean[0]);
    }
}
