/*
 * Adds one lookup to the generic base service: the XMSMVo detail rows for a plan base id, which
 * JSYDBServiceImpl reads from its DAO.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.core.service.BaseService;
import com.syvatec.landplan.vo.XMSMVo;

import java.util.List;

public interface JSYDBService<T> extends BaseService<T> {
    /**
     * 获取项目用途明细
     *
     * @param planBaseId
     * @return
     */
    List<XMSMVo> getXmsmList(String planBaseId);
}
