// Stand-in for the commerce server's organization entity data bean: an organization or unit keyed by its member id.
package com.ibm.commerce.user.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class OrgEntityDataBean extends SmartDataBeanImpl {

    private String orgEntityId;
    private String orgEntityName;
    private String orgEntityType;
    private String distinguishedName;
    private String parentMemberId;

    /** The organization's member id is its organization entity id. */
    public void setDataBeanKeyMemberId(String memberId) {
        setOrgEntityId(memberId);
    }

    public String getOrgEntityId() {
        return orgEntityId;
    }

    public void setOrgEntityId(String orgEntityId) {
        this.orgEntityId = orgEntityId;
    }

    public String getOrgEntityName() {
        return orgEntityName;
    }

    public void setOrgEntityName(String orgEntityName) {
        this.orgEntityName = orgEntityName;
    }

    /** "O" for an organization, "OU" for an organizational unit. */
    public String getOrgEntityType() {
        return orgEntityType;
    }

    public void setOrgEntityType(String orgEntityType) {
        this.orgEntityType = orgEntityType;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    public void setParentMemberId(String parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    /** The user ids of the registered users directly in this organization; null when it has none. */
    public Long[] getChildUsers() {
        List<Long> ids = new ArrayList<Long>();
        for (UserRegistrationDataBean user : HostData.select(UserRegistrationDataBean.class, "organizationId", orgEntityId)) {
            ids.add(Long.valueOf(user.getUserId()));
        }
        return ids.isEmpty() ? null : ids.toArray(new Long[ids.size()]);
    }

    /** This organization and every organization below it, parents before their children. */
    public Long[] getDescendantOrgEntities() {
        List<Long> ids = new ArrayList<Long>();
        ids.add(Long.valueOf(orgEntityId));
        for (int i = 0; i < ids.size(); i++) {
            for (OrgEntityDataBean child : HostData.select(OrgEntityDataBean.class, "parentMemberId", ids.get(i))) {
                Long id = Long.valueOf(child.getOrgEntityId());
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids.toArray(new Long[ids.size()]);
    }

    private String description;
    private String businessCategory;
    private String legalId;
    private String administratorFirstName;
    private String administratorMiddleName;
    private String administratorLastName;
    private String preferredDelivery;
    private Integer[] roles;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public String getLegalId() {
        return legalId;
    }

    public void setLegalId(String legalId) {
        this.legalId = legalId;
    }

    public String getAdministratorFirstName() {
        return administratorFirstName;
    }

    public void setAdministratorFirstName(String administratorFirstName) {
        this.administratorFirstName = administratorFirstName;
    }

    public String getAdministratorMiddleName() {
        return administratorMiddleName;
    }

    public void setAdministratorMiddleName(String administratorMiddleName) {
        this.administratorMiddleName = administratorMiddleName;
    }

    public String getAdministratorLastName() {
        return administratorLastName;
    }

    public void setAdministratorLastName(String administratorLastName) {
        this.administratorLastName = administratorLastName;
    }

    public String getPreferredDelivery() {
        return preferredDelivery;
    }

    public void setPreferredDelivery(String preferredDelivery) {
        this.preferredDelivery = preferredDelivery;
    }

    /** The ids of the roles the organization's members may play. */
    public Integer[] getRoles() {
        return roles;
    }

    public void setRoles(Integer[] roles) {
        this.roles = roles;
    }

    /** The organization's member id: its organization entity id. */
    public String getMemberId() {
        return orgEntityId;
    }

    /** A property of the organization by name, as text; null where it has none. */
    public String getAttribute(String name) {
        Object value = HostData.property(this, name);
        return value == null ? null : value.toString();
    }

    /** Whether the host data holds the organization of the id set. */
    public boolean findOrgEntity() {
        return !HostData.select(OrgEntityDataBean.class, "orgEntityId", orgEntityId).isEmpty();
    }

    /** An id that names no organization leaves the bean empty; findOrgEntity tells the two apart. */
    public void populate() {
        HostData.fill(this);
    }
}
