// Stand-in for the commerce server's store entity data bean: the store entity access bean keyed for activation.
package com.ibm.commerce.common.beans;

import com.ibm.commerce.common.objects.StoreEntityAccessBean;

public class StoreEntityDataBean extends StoreEntityAccessBean {

    public void setDataBeanKeyStoreEntityId(String storeEntityId) {
        setStoreEntityId(storeEntityId);
    }
}
