/*
 * Stand-in for the platform's role (com.gtis.plat.vo.PfRoleVo).
 */
package com.gtis.plat.vo;

public class PfRoleVo {
    private String roleId;
    private String roleName;

    public PfRoleVo(String roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
