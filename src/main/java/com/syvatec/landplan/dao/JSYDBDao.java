/*
 * Declares data access for JSYDBVo records through GenericBLDao, adding a query for the XMSMVo
 * rows of one pbId.
 */
package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericBLDao;
import com.syvatec.landplan.vo.JSYDBVo;
import com.syvatec.landplan.vo.XMSMVo;

import java.util.List;

/**
 * 征地补录 JSYDB Dao
 */
public interface JSYDBDao extends GenericBLDao<JSYDBVo, String> {

    public List<XMSMVo> getXmsmList(String pbId);
}
