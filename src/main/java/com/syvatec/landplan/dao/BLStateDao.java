/*
 * Declares data access for BlStateVo records keyed by String: two queries that return string
 * lists, and an update by one id.
 */
package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.BlStateVo;

import java.util.List;

/**
 * 补录状态DAO
 */
public interface BLStateDao extends GenericDao<BlStateVo, String> {

    public List<String> getByState();
    public List<String> getByStatus();
    public void updateState(String id);
}
