package com.syvatec.landplan.services;

import com.gtis.common.Page;
import com.syvatec.landplan.vo.YDGHBZVo;

import java.util.Map;

/* *
 * 功能描述:用地规划比例尺
 **/
public interface YDGHBZService {

    Page<YDGHBZVo> getPages(int rows, int page, Map<String, ?> condition);
    Page<YDGHBZVo> getPages2(int rows, int page, Map<String, ?> condition);
    void insert(Map entity);
    int update(Map entity);
    void delete(String ydghxj, String ydghxjbz, String mbzr);
    int selectCountByBzr(String ydghxj,String ydghxjbz,String mbzr);


}
