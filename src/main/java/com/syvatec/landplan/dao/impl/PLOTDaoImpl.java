/*
 * Reads PLOTVo records and related rows from the "plot" namespace through GenericBLIbatisDao. Plot
 * lists are fetched by pbId, and point and shape-group lists by plId. A single usage string is
 * fetched by sbId.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericBLIbatisDao;
import com.syvatec.landplan.dao.PLOTDao;
import com.syvatec.landplan.vo.PLOTVo;
import com.syvatec.landplan.vo.PNTVo;
import com.syvatec.landplan.vo.ShapeGroupVo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * PLOTVo实体操作接口
 */
@Repository
public class PLOTDaoImpl extends GenericBLIbatisDao<PLOTVo,String> implements PLOTDao {

    private static final String PLOT_NAMESPACE = "plot";
	
	public PLOTDaoImpl(){
        setSqlmapNamespace(PLOT_NAMESPACE);
    }

    @Override
    public List<PLOTVo> getPlotList(String pbId) {
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".findByPbId"), pbId);
    }

	@Override
	public List<PNTVo> getPntList(String plId) {
		// Returns PNTVo rows even though this DAO is typed for PLOTVo; the element type is set by
		// the statement's result mapping.
		return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getPntByPlId"), plId);
	}
	@Override
	public String getUsageBySbId(String sbId) {
		// Returns null when no row matches; the cast to String requires the statement to map its
		// result to a string.
		return (String)getSqlMapClientTemplate().queryForObject(getSqlmapNamespace().concat(".getUsageBySbId"), sbId);
	}

    @Override
    public List<ShapeGroupVo> getShapeGroupByPlId(String plId) {
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getShapeGroupByPlId"),plId);
    }
}
