/*
 * Serves JSYDBVo records from the "jsydb" namespace through GenericBLIbatisDao. It adds one query
 * that lists XMSMVo rows for a pbId.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericBLIbatisDao;
import com.syvatec.landplan.dao.JSYDBDao;
import com.syvatec.landplan.vo.JSYDBVo;
import com.syvatec.landplan.vo.XMSMVo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * JSYDBVo实体操作接口
 */
@Repository
public class JSYDBDaoImpl extends GenericBLIbatisDao<JSYDBVo,String> implements JSYDBDao {

    private static final String JSYDB_NAMESPACE = "jsydb";
	
	public JSYDBDaoImpl(){
        setSqlmapNamespace(JSYDB_NAMESPACE);
    }

    @Override
    public List<XMSMVo> getXmsmList(String pbId) {
        // The list holds XMSMVo, not this DAO's JSYDBVo type; the element type comes from the
        // statement's result mapping, not from the generic parameter.
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getXmsmByPbId"),pbId);
    }
}
