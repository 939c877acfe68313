/*
 * Handles role permission requests: it lists roles, returns a role's permissions as JSON, and
 * saves permissions submitted as a JSON array. The framework fills roleId and perms through the
 * setters before save runs. For each resource entry, save turns each operation into a Permission
 * object; a blank operation revokes that resource's existing grants instead. All collected grants
 * are applied in one batch after the loop. Any exception during save becomes an error response
 * instead of propagating.
 */
package com.syvatec.landplan.web.admin;

import com.alibaba.fastjson.JSON;
import com.gtis.plat.service.SysUserService;
import com.gtis.plat.vo.PfRoleVo;
import com.syvatec.landplan.core.web.BaseAction;
import com.syvatec.landplan.services.PermissionService;
import com.syvatec.landplan.vo.LitePerm;
import com.syvatec.landplan.vo.Permission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class PermissionAction extends BaseAction {
    @Autowired
    private SysUserService userService;
    @Autowired
    private PermissionService permissionService;

    private String resKey;
    private String roleId;
    private String operation;
    private List<LitePerm> perms;

    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    public String save() throws IOException {
        try {
            List<Permission> permissions = new ArrayList<Permission>();
            // perms is still null if the permission JSON was blank or failed to parse; iterating
            // it then throws, and the catch below turns that into an error response.
            for (LitePerm perm : perms) {
                if(null != perm && null != perm.getPerms() ) {
                    for (String operation : perm.getPerms()) {
                        if(StringUtils.isNotBlank(operation)) {
                            Permission permission = new Permission(perm.getKey(), roleId, operation);
                            // Operations the role already holds are skipped, so grant receives
                            // only new role, resource and operation triples.
                            if (!permissionService.hasPermission(perm.getKey(), roleId, operation)) {
                                permissions.add(permission);
                            }
                        }else{
                            // a blank operation revokes everything granted on this resource
                            List<Permission> granted = permissionService.getPermissions(perm.getKey(), roleId);
                            permissionService.revoke(granted.toArray(new Permission[0]));
                        }
                    }
                }
            }
            // Grants are applied once, after every revoke in the loop has run, and grant is called
            // even when the array is empty.
            permissionService.grant(permissions.toArray(new Permission[0]));
        } catch (Exception e) {
            logger.error("授权保存异常【{}】",e.getLocalizedMessage());
            sendError("授权保存异常"+e.getLocalizedMessage());
            return null;
        }
        sendOk("OK");
        return null;
    }

    public String insSave(){
        return null;
    }
    public String roleList() throws IOException {
        List<PfRoleVo> roleVos = userService.getRoleList();
        sendJson(roleVos);
        return null;
    }

    public String getRolePerms() throws IOException {
        List<Permission> permissions = permissionService.getPermissions(null, roleId);
        // A null result is answered with an empty JSON array rather than null.
        sendJson(permissions != null? permissions: new ArrayList<Permission>());
        return null;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setPermJson(String perm) {
        if(StringUtils.isBlank(perm)){
            return;
        }
        try {
            // A parse failure is only logged, so perms keeps its previous value.
            perms = JSON.parseArray(perm, LitePerm.class);
        } catch (Exception e) {
            logger.error("解析授权JSON异常【{}】",e.getLocalizedMessage());
        }
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
