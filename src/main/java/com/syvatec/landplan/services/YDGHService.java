/*
 * Query and write contract for YDGHVo records. Reads page by grade or by a condition map, list
 * statistics as YDGHStatVo, and count either everything or by condition. Writes insert, update and
 * delete records, and getEntity fetches one by id and grade.
 */
package com.syvatec.landplan.services;

import com.gtis.common.Page;
import com.syvatec.landplan.vo.YDGHStatVo;
import com.syvatec.landplan.vo.YDGHVo;

import java.util.List;
import java.util.Map;

public interface YDGHService {
    /**
     * 分页获取数据
     * @return
     */
    Page<YDGHVo> getPages(int start, int limit, String grade);
    Page<YDGHVo> getPages(int start, int limit, Map<String,?>condition);
    Page<YDGHVo> getPagesByLevels(int start, int limit, Map<String, ?> condition);
    /**
     * Pages statistics rows; getStatEntities returns the same kind of rows without paging.
     */
    Page<YDGHStatVo> getStatPages(int start, int limit, Map<String, ?>condition);
    List<YDGHStatVo> getStatEntities(Map<String, ?> condition);
    /**
     * Groups statistics rows into named lists, the same Map<String,List> shape that
     * DocumentService.writeExcel takes as its first argument.
     */
    public Map<String,List> excelData(List<YDGHStatVo> list);

    /**
     * 分页获取数据
     * @return
     */
    List<YDGHVo> getEntities(int start, int limit, String grade);
    /**
     * 总数
     *
     * @return
     */
    int count();
    int count(Map<String,?>condition);

    List<YDGHVo> getEntities(Map<String,?>condition);

    /**
     * 插入、修改数据
     * @param map
     */
    void insert(Map map);
    int update(Map map);

    /**
     * 删除数据
     * @param primaryKey
     */
    void delete(String primaryKey);

    /**
     * Delete variant that, like getEntity, also takes a grade besides the key.
     */
    void delete(String primaryKey, String grade);

    /**
     * 获取单条数据
     * @param id
     * @param grade
     * @return
     */
    YDGHVo getEntity(String id, String grade);


}
