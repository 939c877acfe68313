/*
 * Stand-in for the platform's signed-in user (com.gtis.plat.vo.UserInfo).
 */
package com.gtis.plat.vo;

public class UserInfo {
    private String username;
    private boolean admin;
    private String roleIds;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }
}
