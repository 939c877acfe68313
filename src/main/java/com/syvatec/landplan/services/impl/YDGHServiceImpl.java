/*
 * Service over YDGHDao that mostly forwards paging, lookup, insert, update and delete calls. It
 * also turns YDGHStatVo rows into the sheet map used for spreadsheet export. One date format is
 * shared by every excelData call. The grade-only getEntities and both count methods return fixed
 * values without touching the DAO.
 */
package com.syvatec.landplan.services.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.dao.YDGHDao;
import com.syvatec.landplan.services.YDGHService;
import com.syvatec.landplan.vo.YDGHStatVo;
import com.syvatec.landplan.vo.YDGHVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.FastDateFormat;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ydghService")
public class YDGHServiceImpl implements YDGHService {

    @Autowired
    private YDGHDao ydghDao;

    /**
     * Shared by all excelData calls; it renders bzsj as year-month-day with zero-padded fields.
     */
    private final static FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

    @Override
    public Page<YDGHVo> getPages(int start, int limit, String grade) {
        return ydghDao.getPages(start, limit, grade);
    }

    @Override
    public Page<YDGHVo> getPages(int start, int limit, Map<String, ?> condition) {
        return ydghDao.getPages(start, limit, condition);
    }

    @Override
    public Page<YDGHVo> getPagesByLevels(int start, int limit, Map<String, ?> condition) {
        return ydghDao.getPagesByLevels(start, limit, condition);
    }

    @Override
    public Page<YDGHStatVo> getStatPages(int start, int limit, Map<String, ?> condition) {
        return ydghDao.getStatPages(start, limit, condition);
    }

    @Override
    public List<YDGHStatVo> getStatEntities(Map<String, ?> condition) {
        return ydghDao.getStatEntities(condition);
    }

    @Override
    public Map<String, List> excelData(List<YDGHStatVo> entities) {
        Map<String, List> result = new HashMap<String, List>();
        List<List> sheet = new ArrayList<List>();
        for(YDGHStatVo ydghStatVo : entities) {
            List row = new ArrayList();
            // The first column is a 1-based sequence number, taken from indexOf, which gives the
            // position of the first entity equal to this one.
            row.add(entities.indexOf(ydghStatVo) + 1);
            row.add(ydghStatVo.getXzqdm());
            row.add(ydghStatVo.getBzmc());
            // The date column is written as preformatted text rather than as a date value.
            row.add(simpleDateFormat.format(ydghStatVo.getBzsj()));
            row.add(ydghStatVo.getBzlx());
            row.add(ydghStatVo.getXmmc());
            row.add(ydghStatVo.getXmlx());
            row.add(ydghStatVo.getBzr());
            sheet.add(row);
        }
        // An empty input yields an empty map with no "Sheet1" key, so callers must handle a
        // missing sheet.
        if(sheet.size() > 0) {
            result.put("Sheet1", sheet);
        }
        return result;
    }

    @Override
    public List<YDGHVo> getEntities(int start, int limit, String grade) {
        return null;
    }

    @Override
    public List<YDGHVo> getEntities(Map<String, ?> condition) {
        return ydghDao.getEntities(condition);
    }

    @Override
    public void insert(Map entity) {
        ydghDao.insert(entity);
    }

    @Override
    public int update(Map entity) {
        return ydghDao.update(entity);
    }

    /**
     * Removes a single record by key inside a Spring transaction.
     */
    @Transactional
    @Override
    public void delete(String primaryKey) {
        ydghDao.delete(primaryKey);
    }

    @Override
    public void delete(String primaryKey, String grade) {
        Map params = new HashMap();
        params.put("grade", grade);
        params.put("id", primaryKey);
        ydghDao.delete(params);
    }

    @Override
    public YDGHVo getEntity(String id, String grade) {
        return ydghDao.getEntity(id, grade);
    }

    @Override
    public int count() {
        return 0;
    }

    @Override
    public int count(Map<String, ?> condition) {
        return 0;
    }

}
