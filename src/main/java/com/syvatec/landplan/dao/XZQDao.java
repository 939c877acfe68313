/*
 * Declares data access for XZQVo records, adding a list query filtered by ghjb, nd and xzdm.
 */
package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.XZQVo;

import java.util.List;

public interface XZQDao extends GenericDao<XZQVo, String> {

    List<XZQVo> getAllXzqByGhjb(String ghjb, String nd, String xzdm);
}
