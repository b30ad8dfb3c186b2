// Stand-in for the commerce server's role access bean: a role's id and name.
package com.ibm.commerce.user.objects;

public class RoleAccessBean {

    private String roleId;
    private String name;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
