/*
 * Bean for one permission row, linking a role to one operation on one resource.
 */
package com.syvatec.landplan.vo;

/**
 * 权限
 */
public class Permission {
    private String id;//主键
    private String resourceKey;//资源
    private String roleId;//角色ID
    private String operation;//操作

    /**
     * Lets the bean be created empty and filled through setters.
     */
    public Permission() {
    }

    /**
     * Leaves id null until it is set. For example, new Permission("plan", "r1", "view") grants
     * view on plan to role r1.
     */
    public Permission(String resourceKey, String roleId, String operation) {
        this.resourceKey = resourceKey;
        this.roleId = roleId;
        this.operation = operation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
