/*
 * Spring bean plotService that implements PLOTService for PLOTVo. Plot, point, usage and
 * shape-group lookups, and the generic find, paging, listing and count reads, each call the
 * PLOTDao method of the same purpose. Arguments and results pass through unchanged.
 */
package com.syvatec.landplan.services.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.dao.PLOTDao;
import com.syvatec.landplan.services.PLOTService;
import com.syvatec.landplan.vo.PLOTVo;
import com.syvatec.landplan.vo.PNTVo;
import com.syvatec.landplan.vo.ShapeGroupVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("plotService")
public class PLOTServiceImpl<T> implements PLOTService<PLOTVo> {

    @Autowired
    private PLOTDao plotDao;

    /**
     * Lists the PLOTVo parts belonging to one plan base id.
     */
    @Override
    public List<PLOTVo> getPlotList(String planBaseId) {
        return plotDao.getPlotList(planBaseId);
    }

    @Override
    public List<PNTVo> getPntList(String plId) {
        return plotDao.getPntList(plId);
    }

    /**
     * Returns one usage string for an sbId, exactly as the DAO produces it.
     */
    @Override
    public String getUsageBySbId(String sbId) {
        return plotDao.getUsageBySbId(sbId);
    }

    @Override
    public List<ShapeGroupVo> getShapeGroupByPlId(String plId) {
        return plotDao.getShapeGroupByPlId(plId);
    }

    /**
     * Key lookup delegated to plotDao.find; what comes back for an unknown key depends on the DAO.
     */
    @Override
    public PLOTVo find(String primaryKey) {
        return plotDao.find(primaryKey);
    }

    /**
     * Maps the base service's getAllRecords onto the DAO's getAll.
     */
    @Override
    public List<PLOTVo> getAllRecords() {
        return plotDao.getAll();
    }

    @Override
    public Page<PLOTVo> getPages(int start, int limit) {
        return plotDao.getPages(start, limit);
    }

    /**
     * The condition map is forwarded untouched, so which keys filter the query is up to PLOTDao.
     */
    @Override
    public Page<PLOTVo> getPages(int start, int limit, Map<String, ?> condition) {
        return plotDao.getPages(start, limit, condition);
    }

    @Override
    public List<PLOTVo> getEntities(Map<String, ?> condition) {
        return plotDao.getEntities(condition);
    }

    @Override
    public List<PLOTVo> getEntities(int start, int limit) {
        return plotDao.getEntities(start, limit);
    }

    @Override
    public List<PLOTVo> getEntities(int start, int limit, Map<String, ?> condition) {
        return plotDao.getEntities(start, limit, condition);
    }

    /**
     * Calls the DAO's count() with no condition, so it takes no filter argument.
     */
    @Override
    public int getCount() {
        return plotDao.count();
    }

    @Override
    public void save(PLOTVo entity) {

    }

    @Override
    public void update(PLOTVo entity) {

    }

    @Override
    public void delete(PLOTVo entity) {

    }

}
