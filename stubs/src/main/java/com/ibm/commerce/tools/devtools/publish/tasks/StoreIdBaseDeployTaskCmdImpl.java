// Stand-in for the store publishing tools' command finding a store entity by its identifier and owner.
package com.ibm.commerce.tools.devtools.publish.tasks;

import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.websphere.command.TargetableCommand;

import stubs.HostData;

public class StoreIdBaseDeployTaskCmdImpl implements StoreIdBaseDeployTaskCmd, TargetableCommand {

    private String storeIdentifier;
    private String memberIdentifier;
    private String storeEntityId;

    public void setStoreIdentifier(String storeIdentifier) {
        this.storeIdentifier = storeIdentifier;
    }

    public void setMemberIdentifier(String memberIdentifier) {
        this.memberIdentifier = memberIdentifier;
    }

    public String getStoreEntityId() {
        return storeEntityId;
    }

    /** The store entity of the identifier owned by the organization of the distinguished name. */
    public void performExecute() throws ECSystemException {
        for (OrgEntityDataBean owner : HostData.select(OrgEntityDataBean.class, "distinguishedName", memberIdentifier)) {
            for (StoreEntityAccessBean store : HostData.select(StoreEntityAccessBean.class,
                    "identifier", storeIdentifier, "memberId", owner.getOrgEntityId())) {
                storeEntityId = store.getStoreEntityId();
                return;
            }
        }
        throw new ECSystemException("no store " + storeIdentifier + " of " + memberIdentifier);
    }
}
