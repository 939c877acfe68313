/*
 * Grants, revokes and checks role permissions stored through PermissionDao. Each lookup builds a
 * probe Permission from a resource key, a role id and an operation, and asks the DAO for matching
 * rows. The current-user check gets the session user from SessionUtil and tries each of the user's
 * roles in turn through the role-level check. Admin users pass every current-user check without a
 * query.
 */
package com.syvatec.landplan.services.impl;

import com.gtis.plat.vo.UserInfo;
import com.gtis.web.SessionUtil;
import com.syvatec.landplan.dao.PermissionDao;
import com.syvatec.landplan.services.PermissionService;
import com.syvatec.landplan.vo.Permission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 权限管理助手(保留文件夹树和表格的权限控制)
 */
@Service("permissionService")
public class PermissionServiceImpl implements PermissionService {

    @Autowired
    private PermissionDao permissionDao;

    @Override
    public void grant(Permission[] permissions) {
        // A null array is a no-op; an empty array also does nothing because the loop never runs.
        if (permissions == null) {
            return;
        }
        // One insert per element, in array order; duplicates are not filtered here.
        for (Permission perm : permissions) {
            permissionDao.insert(perm);
        }
    }

    @Override
    public void revoke(Permission[] permissions) {
        if (permissions == null) {
            return;
        }
        for (Permission perm : permissions) {
            // Entries with a blank id are skipped silently, so only permissions that carry an id
            // are deleted. A null element would throw at perm.getId().
            if (StringUtils.isNotBlank(perm.getId())) {
                permissionDao.delete(perm.getId());
            }
        }
    }


    @Override
    public boolean hasPermission(String resourcekey, String roleId, String operation) {
        // Queries with all three fields set.
        List<Permission> perms = getPermissions(resourcekey, roleId, operation);
        // True as soon as at least one matching row exists; the number or content of the rows is
        // not checked.
        if (perms.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPermission(String resourcekey, String operation) {
        UserInfo userInfo = SessionUtil.getCurrentUser();
        // Admin users short-circuit before any role lookup or DAO query.
        if (userInfo.isAdmin()) {
            return true;
        }
        String roleIds =userInfo.getRoleIds();
        // A non-admin user whose roleIds are blank never has permission.
        if (StringUtils.isBlank(roleIds)){
            return false;
        }else{
            // 角色ID两端带有包裹字符，需去掉首尾各一个字符
            for (String roleId : roleIds.split(",")){
                // A segment of n characters keeps its middle n - 2. A one-character segment makes
                // substring throw, because the end index becomes 0.
                roleId = roleId.substring(1, roleId.length()-1);
                // Stops at the first role that grants the permission; later roles are not queried.
                boolean result = hasPermission(resourcekey,roleId,operation);
                if (result){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<Permission> getPermissions(String resourceKey, String roleId) {
        // Passes null as the operation in the probe Permission; how the DAO matches a null field
        // decides which operations come back.
        return getPermissions(resourceKey, roleId, null);
    }

    @Override
    public List<String> getPermsModels(String roleId){
        // Uses a null resource key in the probe, so how the DAO treats nulls decides which of the
        // role's rows are returned.
        List<Permission> permissions = getPermissions(null,roleId);
        List<String> perms = new ArrayList<String>();
        for (Permission permission : permissions) {
            // Keeps each resource key once, in first-seen order. The contains check is a linear
            // scan, so cost grows with the square of the row count.
            if(!perms.contains(permission.getResourceKey())){
                perms.add(permission.getResourceKey());
            }
        }
        return perms;
    }
    /**
     * 查询权限
     *
     * @param resourceKey
     * @param roleId
     * @param operation
     * @return
     */
    private List<Permission> getPermissions(String resourceKey, String roleId, String operation) {
        Permission permission = new Permission(resourceKey, roleId, operation);
        return permissionDao.getPermissions(permission);
    }
}
