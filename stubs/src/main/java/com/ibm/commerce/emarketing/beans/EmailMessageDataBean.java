// Stand-in for the e-mail marketing bean of one message template (the message records).
package com.ibm.commerce.emarketing.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class EmailMessageDataBean extends SmartDataBeanImpl {

    private Long id;
    private Integer storeId;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
