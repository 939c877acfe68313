/*
 * Declares data access for Permission records, with a lookup that takes a Permission object and
 * returns a list.
 */
package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.Permission;

import java.util.List;

public interface PermissionDao extends GenericDao<Permission, String> {

    public List<Permission> getPermissions(Permission perm);
}
