package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.base.BaseProVo;

import java.util.List;

/**
 * 项目(fcp) Dao
 */
public interface FCPDao extends GenericDao<BaseProVo, String> {

    /**
     * 项目的流转记录，按录入时间排序
     */
    public List<BaseProVo> getProgressList(String ywid);
}
