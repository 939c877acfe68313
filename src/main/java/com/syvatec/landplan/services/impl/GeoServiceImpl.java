/*
 * Converts JTS geometries from WKT text into two output shapes: a delimited coordinate string and
 * nested lists of formatted x/y strings. parseWktCoords builds a Geometry through one shared
 * WKTReader. transform2GtCoordsFormat and coordsToList then walk Polygon, MultiPolygon and
 * GeometryCollection inputs and hand each polygon to polygon2String or polygon2List. Both walkers
 * test MultiPolygon before GeometryCollection because in JTS a MultiPolygon is also a
 * GeometryCollection. Inputs matching none of the branches, such as a lone Point, LineString or
 * null, give an empty string or an empty list.
 */
package com.syvatec.landplan.services.impl;

import com.syvatec.landplan.services.GeoService;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GeoServiceImpl implements GeoService {
    protected Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Created on the first call to getWktReader and reused for every parse by this singleton
     * Spring bean.
     */
    private WKTReader wktReader;

    /**
     * Synchronized so that concurrent callers of this shared bean never run the single WKTReader,
     * or its first creation, at the same time.
     */
    @Override
    public synchronized Geometry parseWktCoords(String coords) throws ParseException {
        return getWktReader().read(coords);
    }

    /**
     * 转换成格式化坐标串
     *
     * @param geometry 几何对象
     * @return string格式 gtxtm坐标格式
     */
    @Override
    public String transform2GtCoordsFormat(Geometry geometry) {
        // Stays empty when no branch matches, so unsupported types return "" rather than null.
        String resultStr = "";
        if (geometry instanceof Polygon) {
            resultStr = polygon2String((Polygon) geometry);
            System.out.println(resultStr);
        } else if (geometry instanceof MultiPolygon) {

            // Each member polygon's string is appended in order. Because every ring ends with ";",
            // the rings of consecutive polygons stay separated.
            int polygonNum = geometry.getNumGeometries();
            for (int i = 0; i < polygonNum; i++) {
                Polygon p = (Polygon) geometry.getGeometryN(i);
                resultStr = resultStr + polygon2String(p);
            }
            System.out.println(resultStr);
        }
        else if (geometry instanceof GeometryCollection) {
            // MultiPoint and MultiLineString also arrive here, since JTS makes them
            // GeometryCollections whose members are Point or LineString.
            int geometryNum = geometry.getNumGeometries();
            for (int i = 0; i < geometryNum; i++) {
                String geomType = geometry.getGeometryN(i).getGeometryType();
                // Only Point, LineString and Polygon members are handled. A nested MultiPolygon or
                // any other member type adds nothing.
                if (geomType.equals("Point")) {
                    Coordinate[] points = geometry.getGeometryN(i).getCoordinates();
                    for (int j = 0; j < points.length; j++) {
                        // Writes one "index,x,y" line per coordinate using plain double text. For
                        // example, a point at (3.5, 4) gives "1,3.5,4.0\r\n", and the index is
                        // always 1 because a Point has one coordinate.
                        resultStr = resultStr + String.valueOf(j + 1) + "," + String.valueOf(points[j].x) + "," + String.valueOf(points[j].y) + "\r\n";
                    }
                    System.out.println(resultStr);
                } else if (geomType.equals("LineString")) {
                    Coordinate[] coordinates = geometry.getGeometryN(i).getCoordinates();
                    for (int m = 0; m < coordinates.length; m++) {
                        // Numbering restarts at 1 for each LineString member. For example, (0 0, 2
                        // 1) gives "1,0.0,0.0\r\n2,2.0,1.0\r\n", and the closing point of the line
                        // is kept.
                        resultStr = resultStr + String.valueOf(m + 1) + "," + String.valueOf(coordinates[m].x) + "," + String.valueOf(coordinates[m].y) + "\r\n";
                    }
                    System.out.println(resultStr);
                } else if (geomType.equals("Polygon")) {
                    Polygon p = (Polygon) geometry.getGeometryN(i);
                    resultStr = resultStr + polygon2String(p);
                }
            }
        }
        return resultStr;
    }

    public List coordsToList(Geometry geometry) {
        List result = new ArrayList();
        // The list holds rings; each ring is a list of [x, y] string pairs, with the exterior ring
        // first and then the holes.
        if (geometry instanceof Polygon) {
            result = polygon2List((Polygon) geometry);
        } else if (geometry instanceof MultiPolygon) {
            // Rings of all polygons are flattened into one list, so after this nothing marks where
            // one polygon's rings end and the next polygon's begin.
            int polygonNum = geometry.getNumGeometries();
            for (int i = 0; i < polygonNum; i++) {
                Polygon p = (Polygon) geometry.getGeometryN(i);
                List temp = polygon2List(p);
                for (Object list : temp) {
                    result.add(list);
                }
            }
        }
        else if (geometry instanceof GeometryCollection) {
            int geometryNum = geometry.getNumGeometries();
            for (int j = 0; j < geometryNum; j++) {
                String gemType = geometry.getGeometryN(j).getGeometryType();
                if (gemType.equals("Polygon")) {
                    // Recursion reuses the Polygon and MultiPolygon branches above. Members of any
                    // other type are skipped.
                    List polygonList = coordsToList(geometry.getGeometryN(j));
                    for (Object list : polygonList) {
                        result.add(list);
                    }
                } else if (gemType.equals("MultiPolygon")) {
                    List multiPList = coordsToList(geometry.getGeometryN(j));
                    for (Object list : multiPList) {
                        result.add(list);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Unlike polygon2String, this keeps the closing coordinate of each ring. For example, exterior
     * (0 0, 1 0, 1 1, 0 0) gives four pairs, the first being ["0.0000000","0.0000000"].
     */
    public List polygon2List(Polygon polygon) {
        // Uses the JVM default locale, so the decimal separator follows that locale. With grouping
        // off and 7 to 9 fraction digits, 120.5 prints as "120.5000000" and 120.123456789 keeps
        // all 9 digits.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(7);
        numberFormat.setMaximumFractionDigits(9);
        List result = new ArrayList<>();
        // Interior ring count plus one; the loop below runs to ringNum - 1, so it visits exactly
        // the interior rings.
        int ringNum = polygon.getNumInteriorRing() + 1;
        Coordinate[] exteriorRingString = polygon.getExteriorRing().getCoordinates();
        List exList = new ArrayList();
        List inList = new ArrayList();


        for (int i = 0; i < exteriorRingString.length; i++) {
            List tempList = new ArrayList();
            tempList.add(numberFormat.format(exteriorRingString[i].x));
            tempList.add(numberFormat.format(exteriorRingString[i].y));
            exList.add(tempList);
        }
        for (int m = 0; m < ringNum - 1; m++) {
            Coordinate[] temp = polygon.getInteriorRingN(m).getCoordinates();
            List tempInList = new ArrayList();
            for (int n = 0; n < temp.length; n++) {
                List tempXYList = new ArrayList();
                tempXYList.add(numberFormat.format(temp[n].x));
                tempXYList.add(numberFormat.format(temp[n].y));
                tempInList.add(tempXYList);
            }
            inList.add(tempInList);
        }
        // An exterior ring with no coordinates, as in an empty polygon, adds no ring, and with no
        // holes the result is then empty.
        if (exList.size() > 0) {
            result.add(exList);
        }
        if (inList.size() > 0) {
            for (int k = 0; k < inList.size(); k++) {
                result.add(inList.get(k));
            }
        }
        return result;
    }

    /**
     * wkt格式转换
     *
     * @param polygon 多边形
     * @return 序列化后的坐标串，坐标值以逗号分隔，每个环以分号结束
     */
    private String polygon2String(Polygon polygon) {
        // Same locale-dependent 7 to 9 digit format as polygon2List, but it is applied to the
        // exterior ring only.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(7);
        numberFormat.setMaximumFractionDigits(9);
        String resultStr = "";
        int ringNum = polygon.getNumInteriorRing() + 1;
        Coordinate[] exteriorRingString = polygon.getExteriorRing().getCoordinates();
        // Stops one short of the end to drop the ring's closing point, which repeats the first.
        // Ring (0 0, 1 0, 1 1, 0 0) gives
        // "0.0000000,0.0000000,1.0000000,0.0000000,1.0000000,1.0000000;".
        for (int i = 0; i < exteriorRingString.length - 1; i++) {
            resultStr = resultStr + numberFormat.format(exteriorRingString[i].x) + "," + numberFormat.format(exteriorRingString[i].y);
            // The last written point, at index length - 2, ends the ring with ";"; every other
            // point is followed by ",", so x and y values form one flat comma list.
            if (i + 2 == exteriorRingString.length) {
                resultStr = resultStr + ";";
            } else {
                resultStr = resultStr + ",";
            }

        }
        // Holes go through coordinates2String, which prints raw double text, such as "0.5,0.5",
        // instead of the fixed-digit format used for the exterior.
        for (int m = 0; m < ringNum - 1; m++) {
            Coordinate[] temp = polygon.getInteriorRingN(m).getCoordinates();
            resultStr = resultStr + coordinates2String(temp);
        }

        return resultStr;
    }

    /**
     * 坐标转换格式
     *
     * @param coord coordinates
     * @return
     */
    private String coordinates2String(Coordinate[] coord) {
        String resultStr = "";
        // Same layout as the exterior loop, dropping the closing point and ending with ";". A ring
        // of one coordinate or none produces an empty string.
        for (int i = 0; i < coord.length - 1; i++) {
            resultStr = resultStr + String.valueOf(coord[i].x) + "," + String.valueOf(coord[i].y);

            if (i + 2 == coord.length) {
                resultStr = resultStr + ";";
            } else {
                resultStr = resultStr + ",";
            }

        }
        return resultStr;
    }


    /**
     * Returns the same reader on every call after the first; parseWktCoords calls this while
     * holding the bean's lock.
     */
    public WKTReader getWktReader() {
        if (wktReader == null) {
            wktReader = new WKTReader();
        }
        return wktReader;
    }
}
