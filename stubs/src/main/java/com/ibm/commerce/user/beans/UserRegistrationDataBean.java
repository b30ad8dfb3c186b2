// Stand-in for the commerce server's user registration data bean: a registered user, keyed by its user id.
package com.ibm.commerce.user.beans;

import java.util.List;
import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class UserRegistrationDataBean extends SmartDataBeanImpl {

    private String userId;
    private String logonId;
    private String addressId;
    private String organizationId;
    private String firstName;
    private String lastName;
    private String email1;
    private String email2;
    private String phone1;
    private String phone2;
    private String phone1Type;
    private String phone2Type;
    private String publishPhone1;
    private String publishPhone2;
    private String fax1;
    private String fax2;
    private String bestCallingTime;
    private String preferredCommunication;
    private String packageSuppression;
    private String challengeQuestion;
    private String challengeAnswer;
    private String preferredLanguage;
    private String preferredCurrency;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    /** The user's own (registration) address. */
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone1Type() {
        return phone1Type;
    }

    public void setPhone1Type(String phone1Type) {
        this.phone1Type = phone1Type;
    }

    public String getPhone2Type() {
        return phone2Type;
    }

    public void setPhone2Type(String phone2Type) {
        this.phone2Type = phone2Type;
    }

    public String getPublishPhone1() {
        return publishPhone1;
    }

    public void setPublishPhone1(String publishPhone1) {
        this.publishPhone1 = publishPhone1;
    }

    public String getPublishPhone2() {
        return publishPhone2;
    }

    public void setPublishPhone2(String publishPhone2) {
        this.publishPhone2 = publishPhone2;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public void setFax2(String fax2) {
        this.fax2 = fax2;
    }

    public String getBestCallingTime() {
        return bestCallingTime;
    }

    public void setBestCallingTime(String bestCallingTime) {
        this.bestCallingTime = bestCallingTime;
    }

    public String getPreferredCommunication() {
        return preferredCommunication;
    }

    public void setPreferredCommunication(String preferredCommunication) {
        this.preferredCommunication = preferredCommunication;
    }

    public String getPackageSuppression() {
        return packageSuppression;
    }

    public void setPackageSuppression(String packageSuppression) {
        this.packageSuppression = packageSuppression;
    }

    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    public String getChallengeAnswer() {
        return challengeAnswer;
    }

    public void setChallengeAnswer(String challengeAnswer) {
        this.challengeAnswer = challengeAnswer;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public void setPreferredCurrency(String preferredCurrency) {
        this.preferredCurrency = preferredCurrency;
    }

    // The names of the registration form's fields (the request parameters and the property file's rows).

    public String getLogonIdURL() {
        return "logonId";
    }

    public String getLogonPasswordURL() {
        return "logonPassword";
    }

    public String getLogonPasswordVerifyURL() {
        return "logonPasswordVerify";
    }

    public String getFirstNameURL() {
        return "firstName";
    }

    public String getMiddleNameURL() {
        return "middleName";
    }

    public String getLastNameURL() {
        return "lastName";
    }

    public String getAddress1URL() {
        return "address1";
    }

    public String getCityURL() {
        return "city";
    }

    public String getStateURL() {
        return "state";
    }

    public String getCountryURL() {
        return "country";
    }

    public String getZipCodeURL() {
        return "zipCode";
    }

    public String getPersonTitleURL() {
        return "personTitle";
    }

    public String getPreferredCommunicationURL() {
        return "preferredCommunication";
    }

    public String getPhone1TypeURL() {
        return "phone1Type";
    }

    public String getPhone2TypeURL() {
        return "phone2Type";
    }

    public String getBestCallingTimeURL() {
        return "bestCallingTime";
    }

    /** The registration of the user set, by default the request's user. */
    public void populate() throws Exception {
        if (userId == null && getCommandContext() != null && getCommandContext().getUserId() != null) {
            userId = getCommandContext().getUserId().toString();
        }
        super.populate();
    }

    private String parentMemberId;
    private String profileType;
    private Integer[] roles;
    private Vector orgEntityUserAdmin;

    public void setDataBeanKeyMemberId(String memberId) {
        setUserId(memberId);
    }

    /** The member id of the organization the user belongs to. */
    public String getParentMemberId() {
        return parentMemberId;
    }

    public void setParentMemberId(String parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    /** "B" for a business user, "C" for a customer. */
    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    /** The ids of the roles the user plays. */
    public Integer[] getRoles() {
        return roles;
    }

    public void setRoles(Integer[] roles) {
        this.roles = roles;
    }

    /** The member ids (Strings) of the organizations the user administers. */
    public Vector getOrgEntityUserAdmin() {
        return orgEntityUserAdmin;
    }

    public void setOrgEntityUserAdmin(Vector orgEntityUserAdmin) {
        this.orgEntityUserAdmin = orgEntityUserAdmin;
    }

    /** The organizations the user administers, each as the Vector [member id (Long), name]. */
    public Vector getOrgEntityListUserAdmin() {
        Vector list = new Vector();
        for (Object id : orgEntityUserAdmin == null ? new Vector() : orgEntityUserAdmin) {
            Vector org = new Vector();
            org.addElement(Long.valueOf(id.toString()));
            List<OrgEntityDataBean> found = HostData.select(OrgEntityDataBean.class, "orgEntityId", id);
            org.addElement(found.isEmpty() ? null : found.get(0).getOrgEntityName());
            list.addElement(org);
        }
        return list;
    }
}
