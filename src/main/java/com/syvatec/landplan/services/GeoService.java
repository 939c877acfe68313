package com.syvatec.landplan.services;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;

import java.util.List;

public interface GeoService {

    /**
     * 解析Geometry对象
     * @param coords wgs84格式WKT坐标信息
     * @return
     * @throws ParseException
     */
    Geometry parseWktCoords(String coords)throws ParseException;

    /**
     * 转换成格式化坐标串
     * @param geometry 几何对象
     * @return string格式 gtxtm坐标格式
     */
    public String transform2GtCoordsFormat(Geometry geometry);
    public List coordsToList(Geometry geometry);

}
