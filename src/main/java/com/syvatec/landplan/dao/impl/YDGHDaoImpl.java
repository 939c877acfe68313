/*
 * Pages, counts, finds and edits YDGHVo rows in the "ydgh" namespace, and pages YDGHStatVo
 * statistics rows. Each paging method builds a Page from a windowed row query and a count query
 * that share one condition map. The pairs are getPage with the inherited count, getPageByLevels
 * with countByLevels, and getStatPage with countStat. getPages(String) and getEntity wrap their
 * arguments into a new map, so the statements they run expect a "grade" key, and "find" also
 * expects "id". Insert, update and delete pass caller maps straight through.
 */
package com.syvatec.landplan.dao.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.YDGHDao;
import com.syvatec.landplan.vo.YDGHStatVo;
import com.syvatec.landplan.vo.YDGHVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * YDGHVo实体操作接口
 */
@Repository
public class YDGHDaoImpl extends GenericIbatisDao<YDGHVo, String> implements YDGHDao {

    private static final String YDGH_NAMESPACE = "ydgh";

    public YDGHDaoImpl() {
        setSqlmapNamespace(YDGH_NAMESPACE);
    }

    @Override
    public Page<YDGHVo> getPages(int start, int limit, String grade) {
        // Only "grade" goes into the map. The same map is given to both getEntities and count, so
        // the rows and the total share one filter.
        Map condition = new HashMap();
        condition.put("grade",grade);
        Page<YDGHVo> page = new Page<YDGHVo>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(getEntities(start, limit, condition));
        page.setTotalCount(count(condition));
        return page;
    }

    public Page<YDGHVo> getPagesByLevels(int start, int limit, Map<String, ?> condition) {
        Page<YDGHVo> page = null;
        // Any exception from either query is rethrown as a RuntimeException carrying only the
        // original's localized message, not the original as its cause.
        try {
            page = new Page<YDGHVo>();
            page.setStart(start);
            page.setSize(limit);
            page.setItems(getEntitiesByLevels(start, limit, condition));
            page.setTotalCount(countByLevels(condition));
        } catch (Exception e) {
            throw new RuntimeException(e.getLocalizedMessage());
        }
        return page;
    }

    @Override
    public Page<YDGHStatVo> getStatPages(int start, int limit, Map<String, ?> condition) {
        // The null start value is returned only on the success path; when an exception occurs, the
        // method throws instead of returning.
        Page<YDGHStatVo> page = null;
        try {
            page = new Page<YDGHStatVo>();
            page.setStart(start);
            page.setSize(limit);
            page.setItems(getStatEntities(start, limit, condition));
            page.setTotalCount(countStat(condition));
        } catch (Exception e) {
            throw new RuntimeException(e.getLocalizedMessage());
        }
        return page;
    }

    public List<YDGHStatVo> getStatEntities(int start, int limit, Map<String, ?> condition) {
        // Rows are windowed by start and limit, so this overload returns at most limit statistics
        // rows.
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getStatPage"), condition, start, limit);
    }

    public List<YDGHStatVo> getStatEntities(Map<String, ?> condition) {
        // Runs the same getStatPage statement without a window and returns every matching
        // statistics row.
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getStatPage"), condition);
    }

    @Override
    public List<YDGHVo> getEntities(int start, int limit, Map<String, ?> condition) {
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getPage"), condition, start, limit);
    }

    public List<YDGHVo> getEntitiesByLevels(int start, int limit, Map<String, ?> condition) {
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getPageByLevels"), condition, start, limit);
    }

    public int countByLevels(Map<String, ?> condition) {
        return (Integer) getSqlMapClientTemplate().queryForObject(
                getSqlmapNamespace().concat(".countByLevels"), condition);
    }

    public int countStat(Map<String, ?> condition) {
        return (Integer) getSqlMapClientTemplate().queryForObject(
                getSqlmapNamespace().concat(".countStat"), condition);
    }

    public YDGHVo getEntity(String id,String grade) {
        // The "find" statement reads both "grade" and "id" from this map.
        Map condition =new HashMap();
        condition.put("grade",grade);
        condition.put("id",id);
        // Returns null when no row matches the id and grade.
        return (YDGHVo) this.getSqlMapClientTemplate().queryForObject(
                getSqlmapNamespace().concat(".find"), condition);
    }

    public void insert(Map params) {
        this.getSqlMapClientTemplate().insert(getSqlmapNamespace().concat(".insert"), params);
    }

    public int update(Map params) {
        return getSqlMapClientTemplate().update(getSqlmapNamespace().concat(".update"), params);
    }

    public int delete(Map params) {
        return getSqlMapClientTemplate().delete(getSqlmapNamespace().concat(".delete"), params);
    }

    @Override
    public Page<YDGHVo> getPages(int start,int limit, Map<String,?> condition) {
        Page<YDGHVo> page = new Page<YDGHVo>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(getEntities(start, limit, condition));
        page.setTotalCount(count(condition));
        return page;
    }
}
