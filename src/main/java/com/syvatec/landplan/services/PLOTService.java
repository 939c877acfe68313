/*
 * Adds lookups keyed by planBaseId, plId or sbId to the generic base service; PLOTServiceImpl
 * forwards each of them to PLOTDao.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.core.service.BaseService;
import com.syvatec.landplan.vo.PLOTVo;
import com.syvatec.landplan.vo.PNTVo;
import com.syvatec.landplan.vo.ShapeGroupVo;

import java.util.List;

public interface PLOTService<T> extends BaseService<T> {
    /**
     * 获取项目组成部分
     *
     * @param planBaseId
     * @return
     */
    List<PLOTVo> getPlotList(String planBaseId);

    /**
     * Returns the PNTVo rows for one plId.
     */
    List<PNTVo> getPntList(String plId);

    String getUsageBySbId(String sbId);

    List<ShapeGroupVo> getShapeGroupByPlId(String plId);
}
