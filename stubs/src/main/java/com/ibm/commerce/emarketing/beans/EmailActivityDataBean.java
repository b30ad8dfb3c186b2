// Stand-in for the e-mail marketing bean of one e-mail activity (the activity records).
package com.ibm.commerce.emarketing.beans;

import java.sql.Timestamp;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class EmailActivityDataBean extends SmartDataBeanImpl {

    private Long id;
    private String name;
    private String description;
    private Long memberGroupId;
    private String memberGroupName;
    private boolean customerProfileExist;
    private Long messageContentId;
    private String messageContentName;
    private Timestamp deliveryDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getMemberGroupId() {
        return memberGroupId;
    }

    public void setMemberGroupId(Long memberGroupId) {
        this.memberGroupId = memberGroupId;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    /** Whether the activity's customer profile (member group) still exists. */
    public boolean isCustomerProfileExist() {
        return customerProfileExist;
    }

    public void setCustomerProfileExist(boolean customerProfileExist) {
        this.customerProfileExist = customerProfileExist;
    }

    public Long getMessageContentId() {
        return messageContentId;
    }

    public void setMessageContentId(Long messageContentId) {
        this.messageContentId = messageContentId;
    }

    public String getMessageContentName() {
        return messageContentName;
    }

    public void setMessageContentName(String messageContentName) {
        this.messageContentName = messageContentName;
    }

    public Timestamp getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Timestamp deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
}
