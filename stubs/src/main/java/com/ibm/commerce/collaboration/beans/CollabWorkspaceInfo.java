// Stand-in for the collaboration server's workspace information: one collaborative workspace.
package com.ibm.commerce.collaboration.beans;

import java.sql.Timestamp;

public class CollabWorkspaceInfo {

    private String id;
    private String name;
    private String description;
    private String templateName;
    private Long accountId;
    private String creatorDN;
    private Timestamp creationTimestamp;
    private String[] managerDNs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /** The business account owning the workspace; null for none. */
    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getCreatorDN() {
        return creatorDN;
    }

    public void setCreatorDN(String creatorDN) {
        this.creatorDN = creatorDN;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /** The distinguished names of the workspace's managers. */
    public String[] getManagerDNs() {
        return managerDNs;
    }

    public void setManagerDNs(String[] managerDNs) {
        this.managerDNs = managerDNs;
    }
}
