/*
 * Supplies the index page with the session user, the JVM system properties, the "map.tpl"
 * application setting and the user's permission models. getPerms builds its list from the session
 * user on each call. Administrators get only Constant.FCP. Other users get the models of each of
 * their roles, skipping any model already collected from an earlier role.
 */
package com.syvatec.landplan.web;

import com.gtis.plat.vo.UserInfo;
import com.gtis.web.SessionUtil;
import com.syvatec.landplan.Constant;
import com.syvatec.landplan.core.web.BaseAction;
import com.syvatec.landplan.services.PermissionService;
import com.syvatec.landplan.utils.AppPropertyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class IndexAction extends BaseAction {


    @Autowired
    private PermissionService permissionService;

    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    public UserInfo getUser() {
        return SessionUtil.getCurrentUser();
    }

    public Properties getSysEnv() {
        return System.getProperties();
    }

    /**
     * Administrators get a one-element list. For other users, a blank role id string gives an
     * empty list.
     */
    public List<String> getPerms() {
        List<String> perms=new ArrayList<String>();
        if (getUser().isAdmin()) {
            perms.add(Constant.FCP);
            return perms;
        }
        String roleIds = getUser().getRoleIds();
        if (StringUtils.isNotBlank(roleIds)) {
            for (String roleId : roleIds.split(",")) {
                // Drops the first and last character of each comma-separated token before the
                // lookup.
                roleId = roleId.substring(1, roleId.length() - 1);
                List<String> perm = permissionService.getPermsModels(roleId);
                List<String> tmp = new ArrayList<String>(perm);
                // Keeps only the models already collected, then removes those from perm. For
                // example, perms [a,b] plus role models [b,c] adds just c, giving [a,b,c].
                tmp.retainAll(perms);
                perm.removeAll(tmp);
                perms.addAll(perm);
            }
        }
        return perms;
    }

    public String getMapTpl() {
        return (String) AppPropertyUtils.getAppEnv("map.tpl");
    }




}
