/*
 * Spring bean jsydbService that implements JSYDBService for JSYDBVo. Each read method passes its
 * arguments straight to JSYDBDao and returns the DAO's result unchanged, and no method here
 * filters, validates or caches anything.
 */
package com.syvatec.landplan.services.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.dao.JSYDBDao;
import com.syvatec.landplan.services.JSYDBService;
import com.syvatec.landplan.vo.JSYDBVo;
import com.syvatec.landplan.vo.XMSMVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("jsydbService")
public class JSYDBServiceImpl<T> implements JSYDBService<JSYDBVo> {

    @Autowired
    private JSYDBDao jsydbDao;

    @Override
    public List<XMSMVo> getXmsmList(String planBaseId) {

        return jsydbDao.getXmsmList(planBaseId);
    }
    /**
     * Key lookup delegated to jsydbDao.find; what comes back for an unknown key depends on the
     * DAO.
     */
    public JSYDBVo find(String primaryKey) {
        return jsydbDao.find(primaryKey);
    }

    /**
     * Maps the base service's getAllRecords onto the DAO's getAll.
     */
    public List<JSYDBVo> getAllRecords() {
        return jsydbDao.getAll();
    }
    public Page<JSYDBVo> getPages(int start, int limit) {
        return jsydbDao.getPages(start, limit);
    }
    /**
     * The condition map is handed to the DAO as is, so the meaning of its keys and values is
     * defined by the DAO query.
     */
    public Page<JSYDBVo> getPages(int start, int limit, Map<String, ?> condition) {
        return jsydbDao.getPages(start, limit, condition);

    }
    public List<JSYDBVo> getEntities(Map<String, ?> condition) {

        return jsydbDao.getEntities(condition);
    }

    public List<JSYDBVo> getEntities(int start, int limit) {
        return jsydbDao.getEntities(start, limit);

    }
    public List<JSYDBVo> getEntities(int start, int limit, Map<String, ?> condition) {

        return jsydbDao.getEntities(start, limit, condition);
    }

    /**
     * Uses the DAO's count() without a condition, so unlike getEntities(condition) it takes no
     * filter argument.
     */
    @Override
    public int getCount() {

        return jsydbDao.count();
    }

    @Override
    public void save(JSYDBVo entity) {

    }

    @Override
    public void update(JSYDBVo entity) {

    }

    @Override
    public void delete(JSYDBVo entity) {

    }


}
