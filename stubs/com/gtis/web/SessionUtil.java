/*
 * Stand-in for the platform's sign-in (com.gtis.web.SessionUtil): the current user is the one the
 * settings name (plat.user.name, plat.user.admin, plat.user.roles as a comma list of role ids).
 */
package com.gtis.web;

import com.gtis.config.AppConfig;
import com.gtis.plat.vo.UserInfo;

import org.apache.commons.lang.StringUtils;

public class SessionUtil {

    public static UserInfo getCurrentUser() {
        UserInfo user = new UserInfo();
        user.setUsername(AppConfig.getProperty("plat.user.name"));
        user.setAdmin(Boolean.parseBoolean(AppConfig.getProperty("plat.user.admin")));
        StringBuilder roleIds = new StringBuilder();
        for (String roleId : StringUtils.split(StringUtils.defaultString(AppConfig.getProperty("plat.user.roles")), ",")) {
            // the platform hands role ids over quoted, one character on each side
            roleIds.append(roleIds.length() > 0 ? "," : "").append('\'').append(roleId.trim()).append('\'');
        }
        user.setRoleIds(roleIds.toString());
        return user;
    }
}
