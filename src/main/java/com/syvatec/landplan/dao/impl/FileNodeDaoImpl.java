/*
 * Reads FileNodeVo records from the "filenode" namespace by name or by type, and obtains a new
 * node id by running a query rather than an insert. Each method concatenates the namespace with a
 * statement name and runs it through the inherited SqlMapClientTemplate.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.FileNodeDao;
import com.syvatec.landplan.vo.FileNodeVo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * FileNodeVo实体操作接口
 */
@Repository
public class FileNodeDaoImpl extends GenericIbatisDao<FileNodeVo, String> implements FileNodeDao {

    private static final String FILENODE_NAMESPACE = "filenode";

    public FileNodeDaoImpl() {
        setSqlmapNamespace(FILENODE_NAMESPACE);
    }

    @Override
    public FileNodeVo getFileNodeByName(String nodeName) {
        // Returns null when no row matches the name; iBATIS raises an error if more than one row
        // matches.
        return (FileNodeVo) getSqlMapClientTemplate().queryForObject(
                getSqlmapNamespace().concat(".getFileNodeByName"), nodeName);
    }

    @Override
    public int getNewFileNodeId() {
        // The Integer result is unboxed to int, so a null result would throw NullPointerException.
        return (Integer) getSqlMapClientTemplate().queryForObject(
                getSqlmapNamespace().concat(".getNewFileNodeId"));
    }

    @Override
    public List<FileNodeVo> getFileNodeByType(int type) {
        // The int type is autoboxed to an Integer and passed as the parameter object.
        return getSqlMapClientTemplate().queryForList(
                getSqlmapNamespace().concat(".getFileNodeByType"), type);

    }
}
