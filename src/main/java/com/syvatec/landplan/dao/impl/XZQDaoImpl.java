/*
 * Lists XZQVo administrative areas from the "xzq" namespace. The areas are filtered by a planning
 * level and an administrative code packed into a parameter map.
 */
package com.syvatec.landplan.dao.impl;

import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.XZQDao;
import com.syvatec.landplan.vo.XZQVo;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class XZQDaoImpl extends GenericIbatisDao<XZQVo, String> implements XZQDao {
    private static final String XZQ_NAMESPACE = "xzq";

    public XZQDaoImpl() {
        setSqlmapNamespace(XZQ_NAMESPACE);
    }

	/**
	 * 按规划级别和行政代码查询行政区
	 * @param ghjb
	 * @return
	 */
	@Override
	public List<XZQVo> getAllXzqByGhjb(String ghjb,String nd,String xzdm) {
		// The statement refers to the map keys "GHJB" and "XZDM" by name. Renaming a key here
		// without changing the statement silently drops that filter value.
		HashMap params = new HashMap();
		params.put("GHJB",ghjb);
		params.put("XZDM",xzdm);
		return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getAllXzqByGhjb"), params);
	}
}
