/*
 * Data access for fcp records, built on the generic iBATIS DAO. The constructor fixes the sqlmap
 * namespace, and getProgressList runs a mapped statement in that namespace with the ywid as its
 * parameter.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.FCPDao;
import com.syvatec.landplan.vo.base.BaseProVo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 项目(fcp)实体操作接口
 */
@Repository
public class FCPDaoImpl extends GenericIbatisDao<BaseProVo, String> implements FCPDao {

    private static final String FCP_NAMESPACE = "fcp";

    public FCPDaoImpl() {
        setSqlmapNamespace(FCP_NAMESPACE);
    }

    @Override
    public List<BaseProVo> getProgressList(String ywid) {
        // The statement id is namespace plus suffix, here "fcp" + ".getProgressList". The list
        // comes back in whatever order that statement returns.
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getProgressList"), ywid);
    }
}
