/*
 * Declares data access for YDGHVo records keyed by String, plus a separate YDGHStatVo family of
 * statistics queries. Record queries filter by a single grade string or a condition map, paged or
 * as lists, with count methods beside them. Writes take untyped Maps.
 */
package com.syvatec.landplan.dao;

import com.gtis.common.Page;
import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.YDGHStatVo;
import com.syvatec.landplan.vo.YDGHVo;

import java.util.List;
import java.util.Map;

public interface YDGHDao extends GenericDao<YDGHVo, String> {

    /**
     * This overload filters by one grade string rather than a condition map.
     */
    public Page<YDGHVo> getPages(int start, int limit, String grade);

    /**
     * 按gradeB…gradeE中给出的多个级别查询
     * @param start
     * @param limit
     * @param condition
     * @return
     */
    public Page<YDGHVo> getPagesByLevels(int start, int limit, Map<String, ?> condition);


    public Page<YDGHStatVo> getStatPages(int start, int limit, Map<String, ?> condition);

    public List<YDGHStatVo> getStatEntities(int start, int limit, Map<String, ?> condition);

    /**
     * Unlike the overload above, this takes no start or limit and returns every matching
     * statistics row.
     */
    public List<YDGHStatVo> getStatEntities(Map<String, ?> condition);

    public List<YDGHVo> getEntities(int start, int limit, Map<String, ?> condition);
    
    public List<YDGHVo> getEntitiesByLevels(int start, int limit, Map<String, ?> condition);

    public int countByLevels(Map<String, ?> condition);

    public int countStat(Map<String, ?> condition);

    /**
     * Looks up one record by its id together with a grade.
     */
    public YDGHVo getEntity(String id, String grade);
    
    public void insert(Map map);
    
    public int update(Map map);
    
    public int delete(Map map);

}
