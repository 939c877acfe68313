package com.syvatec.landplan.services;

import com.syvatec.landplan.vo.Permission;

import java.util.List;

/**
 * 权限管理助手(保留文件夹树和表格的权限控制)
 */
public interface PermissionService {

    /**
     * 授权操作
     *
     * @param permissions
     */
    void grant(Permission[] permissions);

    /**
     * 撤销操作
     *
     * @param permissions
     */
    void revoke(Permission[] permissions);

    /**
     * 判断一个角色是否拥有权限表达式perm<br>
     *
     * @param resourcekey （菜单ACEIS目录编号 或 菜单树树节点序号  ）
     * @param roleId      角色ID
     * @param operation   权限操作：类似 A、R 或 W
     * @return 如果有权限则返回true，否则返回false
     */
    boolean hasPermission(String resourcekey, String roleId, String operation);

    /**
     * 判断当前用户角色是否拥有权限表达式perm<br>
     * 自动获取用户角色
     *
     * @param resourcekey （菜单ACEIS目录编号 或 菜单树树节点序号  ）
     * @param operation   权限操作：类似 A、R 或 W
     * @return 如果有权限则返回true，否则返回false
     */
    boolean hasPermission(String resourcekey, String operation);

    /**
     * 查询指定节点的某个角色的权限信息
     *
     * @param resourceKey （字段）
     * @param roleId      角色ID
     * @return 权限信息
     */
    List<Permission> getPermissions(String resourceKey, String roleId);

    /**
     * 获取某个角色某个类型下对应可分配的模块信息
     *
     * @param roleId 角色id
     * @return 权限模块集合
     */
    public List<String> getPermsModels(String roleId);
}
