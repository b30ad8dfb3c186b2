// Stand-in for the store publishing tools' command finding a store entity by its identifier and owner.
package com.ibm.commerce.tools.devtools.publish.tasks;

public interface StoreIdBaseDeployTaskCmd {

    void setStoreIdentifier(String storeIdentifier);

    void setMemberIdentifier(String memberIdentifier);

    String getStoreEntityId();
}
