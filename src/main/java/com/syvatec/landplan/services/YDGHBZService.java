/*
 * Paging, insert, update and delete contract for YDGHBZVo records. Delete and selectCountByBzr
 * take a grade and a user alongside the id, and update returns an int count.
 */
package com.syvatec.landplan.services;

import com.gtis.common.Page;
import com.syvatec.landplan.vo.YDGHBZVo;

import java.util.Map;

/* *
 * 功能描述:用地规划标注
 **/
public interface YDGHBZService {

    Page<YDGHBZVo> getPages(int start, int limit, Map<String, ?> condition);
    Page<YDGHBZVo> getPagesByLevels(int start, int limit, Map<String, ?> condition);
    void insert(Map entity);
    int update(Map entity);
    void delete(String primaryKey, String grade, String user);
    int selectCountByBzr(String id, String grade, String user);


}
