/*
 * Serves land-approval batch requests as a Struts2 action. It records review and mapping state
 * rows through BlStateService. It turns the stored boundary points of one plot, or of every plot
 * in a batch, into GeoJSON features whose crs comes from the coordinates. It also condenses a
 * posted analysis JSON into per-category areas, percentages and detail rows. Request values reach
 * the action through its setters before an action method runs. The geo methods repeat one inline
 * routine that normalizes each point to [y, x] and takes the crs from a feature's first point. The
 * analysis path depends on the GHSC enum order.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gtis.common.util.CommonUtil;
import com.syvatec.landplan.Constant;
import com.syvatec.landplan.core.service.ModelService;
import com.syvatec.landplan.core.web.BaseEntityAction;
import com.syvatec.landplan.services.BlStateService;
import com.syvatec.landplan.services.JSYDBService;
import com.syvatec.landplan.services.PLOTService;
import com.syvatec.landplan.utils.AppPropertyUtils;
import com.syvatec.landplan.utils.EnumUtils;
import com.syvatec.landplan.utils.UUIDGenerator;
import com.syvatec.landplan.vo.BlStateVo;
import com.syvatec.landplan.vo.JSYDBVo;
import com.syvatec.landplan.vo.PLOTVo;
import com.syvatec.landplan.vo.PNTVo;
import com.syvatec.landplan.vo.ShapeGroupVo;
import com.syvatec.landplan.vo.XMSMVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p/>
 * Description: 要素Action
 * </p>
 */

public class BatchAction extends BaseEntityAction<JSYDBVo> {

    /**
     * Supplies the project declaration (XMSM) records for the batch id; getXmsmEntity and analysis
     * both use only the first record of the list.
     */
    @Autowired
    private JSYDBService jsydbService;
    /**
     * Source of plots, boundary points, shape groups and usage text for the geo methods, queried
     * per plot id.
     */
    @Autowired
    private PLOTService plotService;
    @Autowired
    private ModelService modelService;
    /**
     * Receives one BlStateVo insert per state change made by updateState and updateStatus.
     */
    @Autowired
    private BlStateService blStateService;

    /**
     * Raw JSON posted to analysis: an object keyed by the GHSC labels, each value carrying a
     * features array whose properties include SHAPE_AREA and a category code.
     */
    private String analysisResult;
    /**
     * Plot id used by geoByPlot for its point, shape-group and plot lookups.
     */
    private String plotId;
    /**
     * Detail rows for the selected GHSC item, filled by setDetailInfo from posted JSON and exposed
     * to the detailInfo view through its getter.
     */
    private List detailInfo;
    private String ghsc;
    private int blStatus;

    /**
     * Analysis items in processing order. Each label is both the key looked up in analysisResult
     * and the name returned to the client, and each ordinal selects a switch branch in analysis.
     * JSYDGZQ must stay first, because analysis takes the total area from ordinal 0.
     */
    public static enum GHSC {
        JSYDGZQ("建设用地管制区"), TDYTQ("土地用途分区"),GHJBNTTZ("规划基本农田调整");
        private String label;
        GHSC(String value){
            this.label = value;
        }
        /**
         * Private, yet callable from BatchAction because the enum is nested inside it.
         */
        private String getLabel(){
            return label;
        }
    }

    /**
     * Adds nothing to the inherited behaviour; it only delegates.
     */
    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    /**
     * 用地报批审查
     * @return
     * @throws Exception
     */
    public String updateState() throws Exception {
        //这里会插入由于操作引起的状态变化
        try {
            // Inserts one state row per selected id, each with a fresh UUID as its id and state 1.
            // Any exception in the loop, including a null id array, ends it with the 审查失败 reply,
            // and this method does not remove rows inserted before the failure.
            for (int i = 0; i < getIds().length; i++) {
                BlStateVo blStateVo = new BlStateVo();
                blStateVo.setId(UUIDGenerator.generate());
                blStateVo.setPbId(getIds()[i]);
                blStateVo.setState(1);
                blStateService.insert(blStateVo);
            }
            return sendOk("审查成功");
        } catch (Exception e) {
            logger.error("插入失败【{}】", e.getLocalizedMessage());
            return sendError("审查失败");
        }
    }

    /**
     * 批次上图
     * @return
     * @throws IOException
     */
    public String updateStatus() throws IOException {
        //这里会插入由于操作引起的状态变化
        try {
            // Marks the batch named by id as mapped by inserting a row with status 1 and no
            // generated id. Only IOException is caught, so other exceptions from the insert leave
            // the method.
            BlStateVo blStateVo = new BlStateVo();
            blStateVo.setPbId(getId());
            blStateVo.setStatus(1);
            blStateService.insert(blStateVo);
            return sendOk("上图状态已修改");
        } catch (IOException e) {
            logger.error("上图状态修改失败【{}】", e.getLocalizedMessage());
            return sendError("上图状态修改失败");
        }
    }

    /**
     * 根据地块Id获取地块坐标信息
     * @return
     * @throws IOException
     */
    public String geoByPlot() throws IOException {
        //根据地块Id获取地块坐标点
        List<PNTVo> pntVoList = plotService.getPntList(getPlotId());

        // An empty point list ends the request with an error before the plot itself is looked up.
        if (pntVoList.size() == 0) {

            return sendError("该地块无坐标信息!");
        }

        // The shape-group count decides the geometry type. Exactly one group yields a Polygon
        // built from all points in list order; any other count yields a MultiPolygon with one
        // single-ring polygon per group.
        List<ShapeGroupVo> shapeGroups = plotService.getShapeGroupByPlId(getPlotId());

        // The cast assumes the service returns a PLOTVo; the plot's sbId then supplies the purpose
        // text.
        PLOTVo plotVo = (PLOTVo) plotService.find(getPlotId());

        String usage = plotService.getUsageBySbId(plotVo.getSbId());

        // result wraps the feature and the project record, while polygon, feature and crs are the
        // GeoJSON parts. Linked maps iterate in insertion order, so keys come out in the order
        // they are put.
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
        LinkedHashMap<String, Object> polygon = new LinkedHashMap<String, Object>();
        LinkedHashMap<String, Object> feature = new LinkedHashMap<String, Object>();
        LinkedHashMap<String, Object> crs = new LinkedHashMap<String, Object>();

        Map properties = new LinkedHashMap();

        properties.put("plotId", plotVo.getPlId());
        properties.put("plotName", plotVo.getPlName());
        properties.put("dkArea", plotVo.getDkArea());
        properties.put("mapNo", plotVo.getMapNo());
        properties.put("purpose", usage);
        properties.put("sbId", plotVo.getSbId());

        try {
            if(shapeGroups.size()==1) {
                List coordinates = new ArrayList();
                List ring = new ArrayList();
                for (PNTVo pntVo : pntVoList) {
                    double x = 0, y = 0;
                    // The lengths of the integer parts decide the axis order. When the text has a
                    // dot after its first character, the length is taken from what
                    // CommonUtil.getSubString returns for that dot; otherwise it is the whole
                    // string's length. For example, if that result is the text before the dot, X
                    // 3512345.67 gives 7 and Y 40512345.1 gives 8.
                    int Xlength = pntVo.getPntX().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntX(), ".").length() : pntVo.getPntX().length();
                    int Ylength = pntVo.getPntY().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntY(), ".").length() : pntVo.getPntY().length();
                    // With a seven-digit X, both values keep their roles. A Y with fewer than
                    // eight integer digits gets 40000000 added, so Y 512345.1 becomes 40512345.1,
                    // which has eight integer digits.
                    if (Xlength == 7) {
                        x = Double.valueOf(pntVo.getPntX());
                        y = Double.valueOf(pntVo.getPntY());
                        if (Ylength < 8) {
                            y += 40000000;
                        }
                    } else if (Xlength == 8 && Ylength == 7) {
                        // An eight-digit X with a seven-digit Y is swapped, which moves the
                        // eight-digit value into y. Any other length pair rejects the whole
                        // request.
                        x = Double.valueOf(pntVo.getPntY());
                        y = Double.valueOf(pntVo.getPntX());
                    } else {
                        return sendError("坐标点不合规范！");
                    }
                    // Each point is stored as [y, x], with y first.
                    List list = new ArrayList();
                    list.add(y);
                    list.add(x);
                    ring.add(list);
                    // Only the first point of the feature sets the crs, and it does so from its y
                    // value.
                    if (crs.size() == 0) {
                        crs = generateCRS(y);
                    }
                    // A ring closes once it has at least three points and its last point equals
                    // its first in both values; it is then stored and a new ring begins. A point
                    // list that returns to its start point more than once therefore yields several
                    // rings in one Polygon: under GeoJSON rules, the first is the exterior ring
                    // and the rest are interior rings.
                    if (ring.size() > 2) {
                        List start = (List) ring.get(0);
                        List end = (List) ring.get(ring.size() - 1);
                        if (start.get(0).equals(end.get(0)) && start.get(1).equals(end.get(1))) {
                            coordinates.add(ring);
                            ring = new ArrayList();
                        }
                    }
                }
                // When no ring closed on its own, the open ring is closed by appending
                // ObjectUtils.clone of its first point.
                if (coordinates.size() == 0) {
                    List start = (List) ring.get(0);
                    List end = (List) ring.get(ring.size() - 1);
                    if (!start.get(0).equals(end.get(0)) || !start.get(1).equals(end.get(1))) {
                        ring.add(ObjectUtils.clone(ring.get(0)));
                    }
                    coordinates.add(ring);
                }
                polygon.put("type", "Polygon");
                polygon.put("coordinates", coordinates);
            } else {
                // One polygon per shape group, each made of a single ring of that group's points
                // in list order.
                List polygons = new ArrayList();
                for(ShapeGroupVo shapeGroupVo : shapeGroups){
                    int shapeGroup = shapeGroupVo.getShapeGroup();
                    List coordinates = new ArrayList();
                    List ring = new ArrayList();
                    for (PNTVo pntVo : pntVoList) {
                        // The whole point list is scanned again for each group, keeping only
                        // points whose shapeGroup matches.
                        if(shapeGroup==pntVo.getShapeGroup()){
                            double x = 0, y = 0;
                            int Xlength = pntVo.getPntX().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntX(), ".").length() : pntVo.getPntX().length();
                            int Ylength = pntVo.getPntY().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntY(), ".").length() : pntVo.getPntY().length();
                            if (Xlength == 7) {
                                x = Double.valueOf(pntVo.getPntX());
                                y = Double.valueOf(pntVo.getPntY());
                                if (Ylength < 8) {
                                    y += 40000000;
                                }
                            } else if (Xlength == 8 && Ylength == 7) {
                                x = Double.valueOf(pntVo.getPntY());
                                y = Double.valueOf(pntVo.getPntX());
                            } else {
                                return sendError("坐标点不合规范！");
                            }
                            List list = new ArrayList();
                            list.add(y);
                            list.add(x);
                            ring.add(list);
                            if (crs.size() == 0) {
                                crs = generateCRS(y);
                            }
                        }
                    }
                    // A group with no matching points makes ring.get(0) throw, and the catch at
                    // the end turns that into an error reply. Here the ring is closed only at its
                    // end; a repeated start point in the middle does not split it.
                    List start = (List) ring.get(0);
                    List end = (List) ring.get(ring.size() - 1);
                    if (!start.get(0).equals(end.get(0)) || !start.get(1).equals(end.get(1))) {
                        ring.add(ObjectUtils.clone(ring.get(0)));
                    }
                    coordinates.add(ring);
                    polygons.add(coordinates);
                }
                // An empty shape-group list also reaches this branch and yields a MultiPolygon
                // with no coordinates.
                polygon.put("type", "MultiPolygon");
                polygon.put("coordinates", polygons);
            }
            // The crs sits on the feature itself, in the form built by generateCRS.
            feature.put("type","Feature");
            feature.put("crs", crs);
            feature.put("geometry", polygon);
            feature.put("properties", properties);

            logger.info(JSON.toJSONString(feature));
            result.put("feature",feature);
            // The project record is looked up by the id parameter, not by plotId, and is null when
            // that lookup fails.
            result.put("project",getXmsmEntity());
            return sendJson(result);
        } catch (Exception e) {
            logger.error("获取坐标串异常【{}】", e.toString());
            // Any exception, such as an unparsable number in Double.valueOf or an empty ring, is
            // reported in the reply text.
            return sendError("获取坐标串异常【" + e + "】");
        }
    }

    /**
     * 根据批次Id获取所有地块信息
     * @return GEOJSON格式的信息
     */
    public String geoByPb() throws IOException {
        //根据批次Id获取所有地块信息
        List<PLOTVo> plotVoList = plotService.getPlotList(getId());

        // Builds a FeatureCollection with one feature per plot of the batch. Each feature follows
        // the same point, ring and crs rules as geoByPlot, with shape groups and points fetched
        // per plot.
        Map featureCollection = new LinkedHashMap();
        List features = new ArrayList();
        LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
        LinkedHashMap<String, Object> crs = new LinkedHashMap<String, Object>();

        try {
            for(PLOTVo plotVo:plotVoList){
                List<ShapeGroupVo> shapeGroups = plotService.getShapeGroupByPlId(plotVo.getPlId());
                Map feature = new LinkedHashMap();
                LinkedHashMap<String,Object> polygon = new LinkedHashMap<String, Object>();
                Map properties = new LinkedHashMap();
                List<PNTVo> pntVoList = plotService.getPntList(plotVo.getPlId());
                // A plot without points is skipped rather than failing the batch. A point with an
                // unsupported length pair, however, aborts the whole collection with an error.
                if (pntVoList.size() == 0) {
                    continue;
                }
                List polygons = new ArrayList();
                if(shapeGroups.size()==1) {
                    List coordinates = new ArrayList();
                    List ring = new ArrayList();
                    for (PNTVo pntVo : pntVoList) {
                        double x = 0, y = 0;
                        int Xlength = pntVo.getPntX().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntX(), ".").length() : pntVo.getPntX().length();
                        int Ylength = pntVo.getPntY().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntY(), ".").length() : pntVo.getPntY().length();
                        if (Xlength == 7) {
                            x = Double.valueOf(pntVo.getPntX());
                            y = Double.valueOf(pntVo.getPntY());
                            if (Ylength < 8) {
                                y += 40000000;
                            }
                        } else if (Xlength == 8 && Ylength == 7) {
                            x = Double.valueOf(pntVo.getPntY());
                            y = Double.valueOf(pntVo.getPntX());
                        } else {
                            return sendError("坐标点不合规范！");
                        }
                        List list = new ArrayList();
                        list.add(y);
                        list.add(x);
                        ring.add(list);
                        if (crs.size() == 0) {
                            crs = generateCRS(y);
                        }
                        if (ring.size() > 2) {
                            List start = (List) ring.get(0);
                            List end = (List) ring.get(ring.size() - 1);
                            if (start.get(0).equals(end.get(0)) && start.get(1).equals(end.get(1))) {
                                coordinates.add(ring);
                                ring = new ArrayList();
                            }
                        }
                    }
                    if (coordinates.size() == 0) {
                        List start = (List) ring.get(0);
                        List end = (List) ring.get(ring.size() - 1);
                        if (!start.get(0).equals(end.get(0)) || !start.get(1).equals(end.get(1))) {
                            ring.add(ObjectUtils.clone(ring.get(0)));
                        }
                        coordinates.add(ring);
                    }
                    polygon.put("type", "Polygon");
                    polygon.put("coordinates", coordinates);
                } else {
                    for(ShapeGroupVo shapeGroupVo : shapeGroups){
                        int shapeGroup = shapeGroupVo.getShapeGroup();
                        List coordinates = new ArrayList();
                        List ring = new ArrayList();
                        for (PNTVo pntVo : pntVoList) {
                            if(shapeGroup==pntVo.getShapeGroup()){
                                double x = 0, y = 0;
                                int Xlength = pntVo.getPntX().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntX(), ".").length() : pntVo.getPntX().length();
                                int Ylength = pntVo.getPntY().indexOf('.') > 0 ? CommonUtil.getSubString(pntVo.getPntY(), ".").length() : pntVo.getPntY().length();
                                if (Xlength == 7) {
                                    x = Double.valueOf(pntVo.getPntX());
                                    y = Double.valueOf(pntVo.getPntY());
                                    if (Ylength < 8) {
                                        y += 40000000;
                                    }
                                } else if (Xlength == 8 && Ylength == 7) {
                                    x = Double.valueOf(pntVo.getPntY());
                                    y = Double.valueOf(pntVo.getPntX());
                                } else {
                                    return sendError("坐标点不合规范！");
                                }
                                List list = new ArrayList();
                                list.add(y);
                                list.add(x);
                                ring.add(list);
                                if (crs.size() == 0) {
                                    crs = generateCRS(y);
                                }
                            }
                        }
                        List start = (List) ring.get(0);
                        List end = (List) ring.get(ring.size() - 1);
                        if (!start.get(0).equals(end.get(0)) || !start.get(1).equals(end.get(1))) {
                            ring.add(ObjectUtils.clone(ring.get(0)));
                        }
                        coordinates.add(ring);
                        polygons.add(coordinates);
                    }

                    polygon.put("type", "MultiPolygon");
                    polygon.put("coordinates", polygons);
                }

                // The purpose text is looked up separately for each plot by its sbId.
                properties.put("plotId", plotVo.getPlId());
                properties.put("plotName", plotVo.getPlName());
                properties.put("dkArea", plotVo.getDkArea());
                properties.put("mapNo", plotVo.getMapNo());
                properties.put("purpose", plotService.getUsageBySbId(plotVo.getSbId()));
                properties.put("sbId", plotVo.getSbId());
                feature.put("type","Feature");
                feature.put("crs", crs);
                feature.put("geometry", polygon);
                feature.put("properties", properties);
                features.add(feature);
                // Resetting crs makes the next plot derive its crs from its own first point rather
                // than reuse the previous plot's.
                crs = new LinkedHashMap<String, Object>();
            }
            featureCollection.put("type", "FeatureCollection");
            featureCollection.put("features", features);
            logger.info(JSON.toJSONString(featureCollection));
            result.put("feature", featureCollection);
            result.put("project",getXmsmEntity());
            return sendJson(result);
            } catch (Exception e) {
            logger.error("获取坐标串异常【{}】", e.toString());
            return sendError("获取坐标串异常【" + e + "】");
        }
    }

    /**
     * 生成GEOJSON crs属性
     * @param coordX 第一个坐标点的x值
     * @return crs
     */
    public LinkedHashMap generateCRS(double coordX){
        // Builds the GeoJSON named-crs form {type: name, properties: {name: EPSG:<wkid>}}. Despite
        // the parameter name, callers pass the normalized y value of the first point.
        LinkedHashMap crs = new LinkedHashMap();
        Map temp = new HashMap();
        temp.put("name", "EPSG:" + getWkid(coordX));
        crs.put("type", "name");
        crs.put("properties",temp);
        return crs;
    }

    /**
     * 根据坐标的x值获取坐标系
     * @param num  第一个点的x坐标
     * @return int wkid 由带号推算的坐标系wkid
     */
    private int getWkid(double num){
        // The wkid is 2360 plus the integer part read from num/1000000, minus 36. For 40512345.0,
        // num/1000000 is 40.512345. If CommonUtil.getSubString returns the text before the dot,
        // the part is 40 and the wkid is 2360 + 40 - 36 = 2364.
        int wkid = 2360;
        String val = String.valueOf(num/1000000);
        // Integer.valueOf throws NumberFormatException when the extracted text is not an integer,
        // and the geo methods' catch blocks report that as an error reply.
        int zone = Integer.valueOf(CommonUtil.getSubString(val, "."));
        wkid = wkid+zone-36;
        return wkid;
    }

    @Override
    public JSYDBVo getEntity() {
        // Loads the batch once through baseService by id and keeps it in the inherited entity
        // field for later calls on this action.
        if (entity == null) {
            entity = baseService.find(getId());
        }
        return entity;
    }

    /**
     * 得到批次对应的项目申报信息
     * @return XMSMVo 项目申报信息
     */
    public XMSMVo getXmsmEntity() {
        try {
            // Only the first XMSM record is used. An empty list makes get(0) throw, and every
            // failure is logged at info level and returns null, so callers must accept a null
            // project.
            List<XMSMVo> list = jsydbService.getXmsmList(getId());
            return list.get(0);
        } catch (Exception e) {
            logger.info("获取报件上报信息出错【{}】", e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 根据分析结果获取总面积
     * @param features 分析结果 GEOJSON的feature
     * @return 总面积
     */
    public double getTotalArea(JSONArray features){
        double area = 0;
        // Sums SHAPE_AREA over all features. A value that fails to parse is logged and skipped, so
        // values 10.5, abc and 4.5 give 15.0. A feature missing properties or SHAPE_AREA throws
        // NullPointerException, which is not caught here.
        for (int i = 0; i < features.size(); i++) {
            try{
                JSONObject object = (JSONObject) features.get(i);
                JSONObject property = (JSONObject) object.get("properties");
                double shapeArea = Double.parseDouble(property.get("SHAPE_AREA").toString());
                area += shapeArea;
            }catch(NumberFormatException e){
                logger.error(e.getLocalizedMessage());
            }
        }
        return area;
    }

    /**
     * 根据分析结果获取各类型面积
     * @param field 分类的字段名
     * @param features 分析结果
     * @param lxdm 过滤条件  类型代码
     * @return lxmj
     */
    public double getAreaByLxdm(String field,JSONArray features,String lxdm){
        double area = 0;
        // Sums SHAPE_AREA of the features whose field value equals lxdm. With lxdm A, features (A,
        // 3.0), (B, 5.0) and (A, 2.0) give 5.0.
        for (int i = 0; i < features.size(); i++) {
            JSONObject object = (JSONObject) features.get(i);
            JSONObject property = (JSONObject) object.get("properties");
            // The property value is the receiver of equals, so a feature without this field throws
            // NullPointerException.
            if(property.get(field).equals(lxdm))
                area += Double.parseDouble(property.get("SHAPE_AREA").toString());
        }
        return area;
    }


    /*************************
     * 获取地块表格的显示字段
     */
    public List<Map<String, Object>> getPlotShowFields() {
        // Grid display fields of the PLOT model, for the plot table.
        return modelService.getShowFields(Constant.PLOT, ModelService.Type.GRID);
    }

    /**
     * 分析功能
     * @return 各分析项信息
     * @throws IOException
     */
    public String analysis() throws IOException {
        try {
            Map resultMap = new HashMap();
            List<HashMap> resultList = new ArrayList<HashMap>();
            // analysisResult must hold an object for each GHSC label. A missing label makes
            // toString on null throw, and because only IOException is caught below, that exception
            // leaves the action.
            JSONObject resultObj = JSON.parseObject(analysisResult);
            double totalArea = 0;
            // Each item yields a map with its label as name, per-category summary rows as info and
            // per-feature rows as detail, appended to resultList in enum order.
            for (GHSC item: GHSC.values()) {
                List list = new ArrayList();
                List detailList = new ArrayList();
                Map tempData = new HashMap(); //用于设置图表数据 koi格式
                HashMap ghMap = new HashMap();
                JSONObject singleObj = JSON.parseObject(resultObj.get(item.getLabel()).toString());
                JSONArray features = JSON.parseArray(singleObj.get("features").toString());
                // totalArea is set from the first item only and then serves as the percentage base
                // for every item, so the shares of later items are measured against that first
                // total.
                if(item.ordinal()==0){
                    totalArea = getTotalArea(features);
                }
                // Each branch pairs a category enum from EnumUtils with the property holding the
                // category code: GZQLXDM, TDYTQLXDM, TZLXDM or XMLXDM.
                switch (item.ordinal()){
                    case 0:
                        for (EnumUtils.JSYDGZQ obj : EnumUtils.JSYDGZQ.values()) {
                            double area = getAreaByLxdm("GZQLXDM",features, obj.getLxdm());
                            double per = 0;
                            // With a zero total the share stays 0 instead of dividing by zero. For
                            // example, area 50 of total 200 gives PER 25.0.
                            if(totalArea>0){
                                per = area / totalArea * 100;
                            }
                            Map temp = new HashMap();
                            temp.put("LXMC",obj.name());  //键值 coordinate 类型
                            temp.put("AREA",area);        //键值 coordinate 面积
                            temp.put("PER",per);
                            list.add(temp);
                            logger.info(obj.name() + area);
                        }
                        //根据分析结果设置详情数据
                        for(int i=0;i < features.size();i++){
                            // One detail row per feature, copying its plot fields, category code,
                            // area and the geometry as JSON text.
                            Map detailMap = new HashMap();
                            JSONObject feature = (JSONObject)features.get(i);
                            Map properties = (Map) feature.get("properties");
                            JSONObject geometry = (JSONObject)feature.get("geometry");
                            detailMap.put("ghsc",item.getLabel());
                            detailMap.put("dkName",properties.get("OG_PRO_plotName"));
                            detailMap.put("dkbh",properties.get("OG_PRO_plotId"));
                            detailMap.put("dkyt",properties.get("OG_PRO_purpose"));
                            detailMap.put("dkArea",properties.get("OG_SHAPE_AREA"));
                            detailMap.put("bsm",properties.get("BSM"));
                            // lxmc is set only when the feature's code matches a category;
                            // otherwise the row has no lxmc key.
                            for (EnumUtils.JSYDGZQ obj : EnumUtils.JSYDGZQ.values()) {
                                if(obj.getLxdm().equals(properties.get("GZQLXDM")))
                                    detailMap.put("lxmc",obj.name());
                            }
                            detailMap.put("lxdm",properties.get("GZQLXDM"));
                            detailMap.put("lxmj",properties.get("SHAPE_AREA"));
                            detailMap.put("geometry", JSON.toJSONString(geometry));
                            detailList.add(detailMap);
                        }


                        break;
                    case 1:
                        for (EnumUtils.TDYTQ obj : EnumUtils.TDYTQ.values()) {
                            // Same summary as the first branch, grouped by TDYTQLXDM over the
                            // TDYTQ categories.
                            double area = getAreaByLxdm("TDYTQLXDM",features, obj.getLxdm());
                            double per = 0;
                            if(totalArea>0){
                                per = area / totalArea * 100;
                            }
                            Map temp = new HashMap();
                            temp.put("LXMC",obj.name());  //键值 coordinate 类型
                            temp.put("AREA",area);        //键值 coordinate 面积
                            temp.put("PER",per);
                            list.add(temp);
                            logger.info(obj.name() + area);
                        }
                        //根据分析结果设置详情数据
                        for(int i=0;i < features.size();i++){
                            Map detailMap = new HashMap();
                            JSONObject feature = (JSONObject)features.get(i);
                            Map properties = (Map) feature.get("properties");
                            JSONObject geometry = (JSONObject)feature.get("geometry");
                            detailMap.put("ghsc",item.getLabel());
                            detailMap.put("dkName",properties.get("OG_PRO_plotName"));
                            detailMap.put("dkbh",properties.get("OG_PRO_plotId"));
                            detailMap.put("dkyt",properties.get("OG_PRO_purpose"));
                            detailMap.put("dkArea",properties.get("OG_SHAPE_AREA"));
                            detailMap.put("bsm",properties.get("BSM"));
                            for (EnumUtils.TDYTQ obj : EnumUtils.TDYTQ.values()) {
                                if(obj.getLxdm().equals(properties.get("TDYTQLXDM")))
                                    detailMap.put("lxmc",obj.name());
                            }
                            detailMap.put("lxdm",properties.get("TDYTQLXDM"));
                            detailMap.put("lxmj",properties.get("SHAPE_AREA"));
                            detailMap.put("geometry", JSON.toJSONString(geometry));
                            detailList.add(detailMap);
                        }
                        break;
                    case 2:
                        // Same summary, grouped by TZLXDM over the GHJBNTTZ categories.
                        for (EnumUtils.GHJBNTTZ obj : EnumUtils.GHJBNTTZ.values()) {
                            double area = getAreaByLxdm("TZLXDM", features, obj.getLxdm());
                            double per = 0;
                            if (totalArea > 0) {
                                per = area / totalArea * 100;
                            }
                            Map temp = new HashMap();
                            temp.put("LXMC", obj.name());  //键值 coordinate 类型
                            temp.put("AREA", area);        //键值 coordinate 面积
                            temp.put("PER", per);
                            list.add(temp);
                            logger.info(obj.name());
                        }
                            //根据分析结果设置详情数据
                        for (int i = 0; i < features.size(); i++) {
                            Map detailMap = new HashMap();
                            JSONObject feature = (JSONObject) features.get(i);
                            Map properties = (Map) feature.get("properties");
                            JSONObject geometry = (JSONObject)feature.get("geometry");
                            detailMap.put("ghsc", item.getLabel());
                            detailMap.put("dkName", properties.get("OG_PRO_plotName"));
                            detailMap.put("dkbh", properties.get("OG_PRO_plotId"));
                            detailMap.put("dkyt", properties.get("OG_PRO_purpose"));
                            detailMap.put("dkArea", properties.get("OG_SHAPE_AREA"));
                            detailMap.put("bsm", properties.get("BSM"));
                            for (EnumUtils.GHJBNTTZ obj : EnumUtils.GHJBNTTZ.values()) {
                                if (obj.getLxdm().equals(properties.get("TZLXDM")))
                                    detailMap.put("lxmc", obj.name());
                            }
                            detailMap.put("lxdm", properties.get("TZLXDM"));
                            detailMap.put("lxmj", properties.get("SHAPE_AREA"));
                            detailMap.put("geometry", JSON.toJSONString(geometry));
                            detailList.add(detailMap);
                        }
                        break;
                    case 3:
                        // Grouped by XMLXDM over the MZZDJSXM categories, with detail rows built
                        // as in the other branches.
                        for(EnumUtils.MZZDJSXM obj:EnumUtils.MZZDJSXM.values()){
                            double area = getAreaByLxdm("XMLXDM",features, obj.getLxdm());
                            double per = 0;
                            if(totalArea>0){
                                per = area / totalArea * 100;
                            }
                            Map temp = new HashMap();
                            temp.put("LXMC",obj.name());  //键值 coordinate 类型
                            temp.put("AREA",area);        //键值 coordinate 面积
                            temp.put("PER",per);
                            list.add(temp);
                            logger.info(obj.getLxdm());
                        }
                        //根据分析结果设置详情数据
                        for(int i=0;i < features.size();i++){
                            Map detailMap = new HashMap();
                            JSONObject feature = (JSONObject)features.get(i);
                            Map properties = (Map) feature.get("properties");
                            JSONObject geometry = (JSONObject)feature.get("geometry");
                            detailMap.put("ghsc",item.getLabel());
                            detailMap.put("dkName",properties.get("OG_PRO_plotName"));
                            detailMap.put("dkbh",properties.get("OG_PRO_plotId"));
                            detailMap.put("dkyt",properties.get("OG_PRO_purpose"));
                            detailMap.put("dkArea",properties.get("OG_SHAPE_AREA"));
                            detailMap.put("bsm",properties.get("BSM"));
                            for (EnumUtils.MZZDJSXM obj : EnumUtils.MZZDJSXM.values()) {
                                if(obj.getLxdm().equals(properties.get("XMLXDM")))
                                    detailMap.put("lxmc",obj.name());
                            }
                            detailMap.put("lxdm",properties.get("XMLXDM"));
                            detailMap.put("lxmj",properties.get("SHAPE_AREA"));
                            detailMap.put("geometry", JSON.toJSONString(geometry));
                            detailList.add(detailMap);
                        }
                        break;
                    default: break;
                }
                ghMap.put("detail",detailList);
                ghMap.put("info",list);
                ghMap.put("name",item.getLabel());
                resultList.add(ghMap);
            }
            resultMap.put("result",resultList);
            // batch is the first XMSM record for the id. An empty list throws
            // IndexOutOfBoundsException, which is not caught here.
            List<XMSMVo> list = jsydbService.getXmsmList(getId());
            resultMap.put("batch",list.get(0));
            resultMap.put("dkArea",totalArea);
            return sendJson(resultMap);
        } catch (IOException e) {
            // On IOException the method only logs it and returns null as the action result.
            logger.info("获取分析结果出错【{}】", e.getLocalizedMessage());
            return null;
        }
    }

    public String detailInfo(){
        // Returns the detailInfo result name, and the view reads the rows that setDetailInfo
        // stored.
        return "detailInfo";
    }

    public List getDetailInfo() {
        return detailInfo;
    }

    /**
     * Expects a JSON object keyed by GHSC label, each entry holding a detail array. The rows of
     * the entry named by the request's ghsc parameter are copied into detailInfo. A missing entry
     * or detail array causes a NullPointerException while the parameter is being set.
     */
    public void setDetailInfo(String json) {
        logger.info(json);
        List list = new ArrayList();
        // 参数按名称顺序设置，ghsc在detailInfo之后才设置，故从请求中取
        JSONObject object = (JSONObject) JSON.parseObject(json).get(ServletActionContext.getRequest().getParameter("ghsc"));
        JSONArray array = (JSONArray) object.get("detail");
        for(int i=0;i<array.size();i++){
            list.add(array.get(i));
        }
        this.detailInfo = list;
    }
    /**
     * Returns the ordinal of the GHSC item whose label equals label, or -1 when none does; a null
     * label throws NullPointerException.
     */
    public int getItemOrdinal(String label){
        for(GHSC item:GHSC.values()){
            if(label.equals(item.getLabel())){
                return item.ordinal();
            }
        }
        return -1;
    }

    public String getGhsc() {
        return ghsc;
    }

    public void setGhsc(String ghsc) {
        this.ghsc = ghsc;
    }

    public String getMapTpl() {
        // Reads the map.tpl application setting on each call, and the cast assumes it is a String.
        return (String)AppPropertyUtils.getAppEnv("map.tpl");
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public int getBlStatus() {
        return blStatus;
    }

    public void setBlStatus(int blStatus) {
        this.blStatus = blStatus;
    }
}
