/*
 * Pages, counts and edits YDGHBZVo rows in the "ydghbz" namespace. There are two paging paths.
 * getPages pairs the getPage query with the inherited count, and getPagesByLevels pairs
 * getPageByLevels with countByLevels. Each path fills a Page with the start, the size, the rows
 * for that window and the total match count. Insert, update, delete and selectCountByBzr pass raw
 * maps straight to their statements.
 */
package com.syvatec.landplan.dao.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.core.dao.impl.GenericIbatisDao;
import com.syvatec.landplan.dao.YDGHBZDao;
import com.syvatec.landplan.vo.YDGHBZVo;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class YDGHBZDaoImpl extends GenericIbatisDao<YDGHBZVo,String> implements YDGHBZDao {
    private static final String YDGHBZ_NAMESPACE = "ydghbz";

    public YDGHBZDaoImpl(){
        setSqlmapNamespace(YDGHBZ_NAMESPACE);
    }

    @Override
    public Page<YDGHBZVo> getPages(int start,int limit, Map<String,?> condition) {
        // Items and total come from two separate queries on the same condition. For example, start
        // 20 and limit 10 yield at most 10 items, while totalCount reports every match.
        Page<YDGHBZVo> page = new Page<YDGHBZVo>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(getEntities(start, limit, condition));
        page.setTotalCount(count(condition));
        return page;
    }

    @Override
    public Page<YDGHBZVo> getPagesByLevels(int start,int limit, Map<String,?> condition){
        Page<YDGHBZVo> page = new Page<YDGHBZVo>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(getEntitiesByLevels(start, limit, condition));
        page.setTotalCount(countByLevels(condition));
        return page;
    }

    public List<YDGHBZVo> getEntities(int start ,int limit, Map<String, ?> condition){
        // The three-argument queryForList skips the first start rows and returns at most limit
        // rows.
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getPage"),condition,start, limit);
    }

    public List<YDGHBZVo> getEntitiesByLevels(int start ,int limit, Map<String, ?> condition){
        return getSqlMapClientTemplate().queryForList(getSqlmapNamespace().concat(".getPageByLevels"),condition,start, limit);
    }


    public void insert(Map params){
        // Any value returned by insert is discarded.
        getSqlMapClientTemplate().insert(getSqlmapNamespace().concat(".insert"), params);
    }

    public int update(Map params){
        // Returns the number of rows the update changed.
        return getSqlMapClientTemplate().update(getSqlmapNamespace().concat(".update"),params);
    }

    public int delete(Map params){
        // Returns the number of rows deleted.
        return getSqlMapClientTemplate().delete(getSqlmapNamespace().concat(".delete"), params);
    }

    @Override
    public int selectCountByBzr(Map params) {
        // The Integer result is unboxed, so a null result from the statement throws
        // NullPointerException.
        return (Integer) this.getSqlMapClientTemplate().queryForObject(getSqlmapNamespace().concat(".selectCountByBzr"), params);
    }

    public int countByLevels(Map<String, ?> condition){
        // Must apply the same filter as getPageByLevels, or the total will not match the paged
        // rows.
        return (Integer) getSqlMapClientTemplate().queryForObject(
                getSqlmapNamespace().concat(".countByLevels"),condition);
    }
}
