/*
 * Declares data access for PLOTVo records through GenericBLDao: plots listed by pbId, point and
 * shape-group rows by plId, and a usage string looked up by sbId.
 */
package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericBLDao;
import com.syvatec.landplan.vo.PLOTVo;
import com.syvatec.landplan.vo.PNTVo;
import com.syvatec.landplan.vo.ShapeGroupVo;

import java.util.List;

/**
 * 征地补录 宗地 PLOT Dao
 */
public interface PLOTDao extends GenericBLDao<PLOTVo, String> {

    public List<PLOTVo> getPlotList(String pbId);
    public List<PNTVo> getPntList(String plId);
    public String getUsageBySbId(String sbId);
    public List<ShapeGroupVo> getShapeGroupByPlId(String plId);

}
