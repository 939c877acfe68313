/*
 * Runs iBATIS statements in the "blState" sql-map namespace through the SqlMapClientTemplate
 * inherited from GenericIbatisDao. Every statement id is built as the namespace plus a ".name"
 * suffix. Two parameterless queries return lists of strings, and one update is keyed by a pbId.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.BLStateDao;
import com.syvatec.landplan.vo.BlStateVo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class BLStateDaoImpl extends GenericIbatisDao<BlStateVo, String> implements BLStateDao {

    /**
     * The namespace must be set here, before any method runs, because every statement id is built
     * from getSqlmapNamespace().
     */
    public BLStateDaoImpl() {
        setSqlmapNamespace(BLSTATE_NAMESPACE);
    }

    private static final String BLSTATE_NAMESPACE = "blState";

    /**
     * 根据申报状态查询办理状态
     */
    @Override
    public List<String> getByState() {
        return this.getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".selectByState"));
    }

    @Override
    public List<String> getByStatus() {
        return this.getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".selectByStatus"));
    }

    /**
     * 更新办理状态表
     *
     * @param pbId
     */
    @Override
    public void updateState(String pbId) {
        // The affected-row count from update is discarded, so an update that matches no rows is
        // not reported to the caller.
        this.getSqlMapClientTemplate().update(getSqlmapNamespace().concat(".updateState"), pbId);
    }
}
