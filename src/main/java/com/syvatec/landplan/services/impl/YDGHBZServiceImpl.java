/*
 * Thin service over YDGHBZDao: paging, insert and update pass straight through. Delete and the
 * count check wrap the id, grade and user arguments into a map keyed "id", "grade" and "bzr" for
 * the DAO.
 */
package com.syvatec.landplan.services.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.dao.YDGHBZDao;
import com.syvatec.landplan.services.YDGHBZService;
import com.syvatec.landplan.vo.YDGHBZVo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ydghbzService")
public class YDGHBZServiceImpl implements YDGHBZService {

    @Autowired
    private YDGHBZDao ydghbzDao;

    @Override
    public Page<YDGHBZVo> getPages(int start, int limit, Map<String, ?> condition) {
        return ydghbzDao.getPages(start, limit, condition);
    }

    @Override
    public Page<YDGHBZVo> getPagesByLevels(int start, int limit, Map<String, ?> condition) {
        return ydghbzDao.getPagesByLevels(start, limit, condition);
    }

    @Override
    public void insert(Map params) {
        ydghbzDao.insert(params);
    }

    @Override
    public int update(Map params) {
        return ydghbzDao.update(params);
    }

    /**
     * Runs in one Spring transaction, so an unchecked exception on a later id rolls back the rows
     * already deleted for earlier ids.
     */
    @Transactional
    @Override
    public void delete(String primaryKey, String grade, String user) {
        // Several keys arrive joined by ";", so "a;b" deletes a and b in turn. Trailing empty
        // pieces are dropped by split, but an empty piece between two semicolons is still sent.
        String [] ids = primaryKey.split(";");
        Map param = null;
        for(String id : ids) {
            // A fresh map per id keeps each DAO call from seeing another iteration's values; grade
            // and user repeat unchanged.
            param = new HashMap();
            param.put("id", id);
            param.put("grade", grade);
            param.put("bzr", user);
            ydghbzDao.delete(param);
        }
    }

    @Override
    public int selectCountByBzr(String id, String grade, String user) {
        Map param = new HashMap();
        param.put("id", id);
        param.put("grade", grade);
        param.put("bzr", user);
        return ydghbzDao.selectCountByBzr(param);
    }
}
