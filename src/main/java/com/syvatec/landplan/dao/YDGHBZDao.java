/*
 * Declares data access for YDGHBZVo records keyed by String. It offers paged and plain list
 * queries, with and without level filtering, plus counts by bzr and by levels.
 */
package com.syvatec.landplan.dao;

import com.gtis.common.Page;
import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.YDGHBZVo;

import java.util.List;
import java.util.Map;

public interface YDGHBZDao extends GenericDao<YDGHBZVo, String> {

    public Page<YDGHBZVo> getPagesByLevels(int start, int limit, Map<String, ?> condition);

    public List<YDGHBZVo> getEntities(int start, int limit, Map<String, ?> condition);
    
    public List<YDGHBZVo> getEntitiesByLevels(int start, int limit, Map<String, ?> condition);

    /**
     * insert, update and delete take an untyped Map rather than a YDGHBZVo; update and delete
     * return an int.
     */
    public void insert(Map map);

    public int update(Map map);

    public int delete(Map map);
    
    public int selectCountByBzr(Map map);
    
    public int countByLevels(Map<String, ?> condition);
    
}
