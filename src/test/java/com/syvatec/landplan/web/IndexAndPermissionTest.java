/*
 * Checks the index page's modules by the user's roles, the role list, saving role grants, and
 * permission lookups. Roles and the admin flag are set through settings. Grants saved for role r3
 * are removed after each test, so every test starts with r3 holding none.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.syvatec.landplan.ActionTestSupport;
import com.syvatec.landplan.services.PermissionService;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexAndPermissionTest extends ActionTestSupport {

    @Autowired
    private PermissionService permissionService;

    @After
    public void removeGrants() {
        jdbc.update("delete from perm where role_id = 'r3'");
    }

    /**
     * Lists a role's grants as "key:operation" separated by spaces, in the order the action
     * returns them.
     */
    private String grants(String roleId) throws Exception {
        StringBuilder grants = new StringBuilder();
        JSONArray perms = JSON.parseArray(call("/admin/permission!getRolePerms.action", "roleId", roleId));
        for (int i = 0; i < perms.size(); i++) {
            grants.append(perms.getJSONObject(i).getString("resourceKey")).append(':').append(perms.getJSONObject(i).getString("operation")).append(' ');
        }
        return grants.toString().trim();
    }

    @Test
    public void indexShowsTheModulesOfTheUsersRolesEachOnce() throws Exception {
        String page = call("/index.action");
        assertTrue(page.contains("当前用户：王五"));
        assertTrue(page.contains("地图模板：landplan"));
        // The jsydb module appears exactly once in the page.
        assertEquals(1, page.split(">jsydb<").length - 1);
        assertTrue(page.contains(">plot<"));
        assertTrue(page.contains(">fcp<"));

        // With only role r1, the user keeps jsydb but loses plot.
        setting("plat.user.roles", "r1");
        page = call("/index.action");
        assertTrue(page.contains(">jsydb<"));
        assertFalse(page.contains(">plot<"));
    }

    @Test
    public void adminSeesTheFcpModule() throws Exception {
        // An admin with no roles still sees fcp, but not jsydb.
        setting("plat.user.admin", "true");
        setting("plat.user.roles", "");
        String page = call("/index.action");
        assertTrue(page.contains(">fcp<"));
        assertFalse(page.contains(">jsydb<"));
    }

    @Test
    public void roleListGivesThePlatformRoles() throws Exception {
        JSONArray roles = JSON.parseArray(call("/admin/permission!roleList.action"));
        assertEquals(3, roles.size());
        assertEquals("r1", roles.getJSONObject(0).getString("roleId"));
        assertEquals("规划科", roles.getJSONObject(0).getString("roleName"));
        assertTrue(call("/admin/permission.action").contains("权限管理"));
    }

    @Test
    public void saveGrantsWhatTheRoleLacksAndBlankRevokes() throws Exception {
        assertEquals("[]", call("/admin/permission!getRolePerms.action", "roleId", "r3"));
        // Each entry names a module key and the operations to grant.
        assertEquals("OK", json("/admin/permission!save.action", "roleId", "r3",
                "permJson", "[{\"key\":\"jsydb\",\"perms\":[\"R\",\"W\"]},{\"key\":\"plot\",\"perms\":[\"R\"]}]").getString("msg"));
        assertEquals("jsydb:R jsydb:W plot:R", grants("r3"));

        // The second save adds fcp, and the blank operation for plot removes plot's grant. jsydb
        // lists only R here, yet keeps its earlier W.
        json("/admin/permission!save.action", "roleId", "r3",
                "permJson", "[{\"key\":\"jsydb\",\"perms\":[\"R\"]},{\"key\":\"plot\",\"perms\":[\"\"]},{\"key\":\"fcp\",\"perms\":[\"R\"]}]");
        assertEquals("fcp:R jsydb:R jsydb:W", grants("r3"));
        // Role r1's grants are untouched by saves for r3.
        assertEquals("jsydb:R jsydb:W", grants("r1"));
    }

    @Test
    public void entityPagePermsReadFcpForFcbAndHasPermissionUnwrapsRoles() throws Exception {
        GatewayAction action = (GatewayAction) getActionProxy("/gateway.action").getAction();
        try {
            // Setting fcb may throw when no service for it exists; only the permissions are read
            // afterwards.
            action.setType("fcb");
        } catch (RuntimeException noFcbService) {
            // only the permissions are asked for here
        }
        // The fcb page reads the permissions of fcp.
        assertEquals("[R]", action.getPerms().toString());

        assertTrue(permissionService.hasPermission("fcp", "R"));
        assertFalse(permissionService.hasPermission("fcp", "W"));
        setting("plat.user.admin", "true");
        // With the admin flag set, an operation the roles lack is granted.
        assertTrue(permissionService.hasPermission("fcp", "W"));
    }
}
