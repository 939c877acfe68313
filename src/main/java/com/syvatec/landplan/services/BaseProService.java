package com.syvatec.landplan.services;

import com.syvatec.landplan.core.service.BaseService;

import java.util.List;

public interface BaseProService<T> extends BaseService<T> {

    /**
     * 获取地块过程流转数据
     *
     * @param ydghId
     * @return
     */
    List<T> getProgressDatas(String ydghId);

    /**
     * 获取地块最终流转数据
     *
     * @param ydghId
     * @return
     */
    T getFinalData(String ydghId);

    /**
     * 获取相关项目空间坐标WKT格式
     *
     * @param ydghId
     * @return
     */
    String getCoords(String ydghId);

    /**
     * 获取项目基本信息
     *
     * @param ydghId
     * @return
     */
    T getBasicInfo(String ydghId);

}
