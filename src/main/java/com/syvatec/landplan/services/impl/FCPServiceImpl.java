/*
 * Project service for fcp records that delegates to FCPDao. Lookups, paging and counts pass
 * straight through, and the progress methods read a record's progress list and pick its last
 * entry.
 */
package com.syvatec.landplan.services.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.dao.FCPDao;
import com.syvatec.landplan.services.BaseProService;
import com.syvatec.landplan.vo.base.BaseProVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the bean fcpService.
 */
@Service("fcpService")
public class FCPServiceImpl implements BaseProService<BaseProVo> {

    @Autowired
    private FCPDao fcpDao;

    @Override
    public List<BaseProVo> getProgressDatas(String ydghId) {
        return fcpDao.getProgressList(ydghId);
    }

    @Override
    public BaseProVo getFinalData(String ydghId) {
        // Takes the last element in the list's order, which FCPDao documents as sorted by entry
        // time. A list of three entries returns the third, and an empty list gives null.
        List<BaseProVo> progress = getProgressDatas(ydghId);
        return progress.isEmpty() ? null : progress.get(progress.size() - 1);
    }

    @Override
    public String getCoords(String ydghId) {
        // Goes through getBasicInfo, so a null record gives null coordinates rather than an
        // exception.
        BaseProVo basicInfo = getBasicInfo(ydghId);
        return basicInfo == null ? null : basicInfo.getCoords();
    }

    @Override
    public BaseProVo getBasicInfo(String ydghId) {
        return fcpDao.find(ydghId);
    }

    @Override
    public BaseProVo find(String primaryKey) {
        return fcpDao.find(primaryKey);
    }

    @Override
    public List<BaseProVo> getAllRecords() {
        // Service and DAO names differ here: getAllRecords calls getAll, and getCount calls count.
        return fcpDao.getAll();
    }

    @Override
    public Page<BaseProVo> getPages(int start, int limit) {
        return fcpDao.getPages(start, limit);
    }

    @Override
    public Page<BaseProVo> getPages(int start, int limit, Map<String, ?> condition) {
        return fcpDao.getPages(start, limit, condition);
    }

    @Override
    public List<BaseProVo> getEntities(Map<String, ?> condition) {
        return fcpDao.getEntities(condition);
    }

    @Override
    public List<BaseProVo> getEntities(int start, int limit) {
        return fcpDao.getEntities(start, limit);
    }

    @Override
    public List<BaseProVo> getEntities(int start, int limit, Map<String, ?> condition) {
        return fcpDao.getEntities(start, limit, condition);
    }

    @Override
    public int getCount() {
        return fcpDao.count();
    }

    @Override
    public void save(BaseProVo entity) {

    }

    @Override
    public void update(BaseProVo entity) {

    }

    @Override
    public void delete(BaseProVo entity) {

    }
}
