/*
 * Lists Permission rows from the "perm" namespace. The caller's Permission object is passed whole
 * as the statement's parameter.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.PermissionDao;
import com.syvatec.landplan.vo.Permission;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PermissionDaoImpl extends GenericIbatisDao<Permission, String> implements PermissionDao {
    private static final String PERM_NAMESPACE = "perm";

    public PermissionDaoImpl() {
        setSqlmapNamespace(PERM_NAMESPACE);
    }

    @Override
    public List<Permission> getPermissions(Permission entity) {
        // The statement reads its filter values from the properties of the given entity.
        return getSqlMapClientTemplate().queryForList(
                getSqlmapNamespace().concat(".getPerms"), entity);
    }
}
