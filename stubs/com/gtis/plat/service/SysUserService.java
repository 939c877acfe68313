/*
 * Stand-in for the platform's users and roles (com.gtis.plat.service.SysUserService): the roles
 * are the setting plat.roles, a comma list of id:name.
 */
package com.gtis.plat.service;

import com.gtis.config.AppConfig;
import com.gtis.plat.vo.PfRoleVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SysUserService {

    public List<PfRoleVo> getRoleList() {
        List<PfRoleVo> roles = new ArrayList<PfRoleVo>();
        for (String role : StringUtils.split(StringUtils.defaultString(AppConfig.getProperty("plat.roles")), ",")) {
            roles.add(new PfRoleVo(StringUtils.substringBefore(role, ":").trim(), StringUtils.substringAfter(role, ":").trim()));
        }
        return roles;
    }
}
