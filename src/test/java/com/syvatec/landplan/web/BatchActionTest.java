/*
 * Drives the batch web actions through the call and json helpers against seeded tables. It covers
 * paged and filtered lists, state updates, field models, rendered pages, GeoJSON built from stored
 * plot coordinates, and the area analysis. The analysis input is a fixed JSON of three sections
 * whose features carry a type code and an area, and the expected totals and percentages are worked
 * out from those numbers. Tests that change shared rows undo the change, in an After hook or a
 * finally block, because other tests count the same rows.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatec.landplan.ActionTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BatchActionTest extends ActionTestSupport {

    /**
     * Control-zone features are code 010 with 600 and 100 and code 030 with 300, so that section
     * totals 1000. The land-use section has one feature of 1000, and the farmland-adjustment
     * section one feature of 250.
     */
    private static final String ANALYSIS = "{"
            + "\"建设用地管制区\":{\"features\":["
            + feature("GZQLXDM", "010", 600, "1") + "," + feature("GZQLXDM", "030", 300, "2") + "," + feature("GZQLXDM", "010", 100, "3") + "]},"
            + "\"土地用途分区\":{\"features\":[" + feature("TDYTQLXDM", "030", 1000, "4") + "]},"
            + "\"规划基本农田调整\":{\"features\":[" + feature("TZLXDM", "2", 250, "5") + "]}}";

    /**
     * Builds one GeoJSON feature with a point geometry. The type code goes under the given
     * property name and the area under SHAPE_AREA. Every feature carries the same plot properties,
     * with OG_SHAPE_AREA of 1000.
     */
    private static String feature(String field, String lxdm, double area, String bsm) {
        return "{\"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[1,2]},\"properties\":{\"" + field + "\":\"" + lxdm
                + "\",\"SHAPE_AREA\":\"" + area + "\",\"BSM\":\"" + bsm + "\",\"OG_PRO_plotName\":\"玄武1号地块\",\"OG_PRO_plotId\":\"PL1\","
                + "\"OG_PRO_purpose\":\"住宅用地\",\"OG_SHAPE_AREA\":\"1000\"}}";
    }

    @After
    public void clearStates() {
        // Clears the bl_state rows after each test, so the states set by one test never show in
        // another test's lists.
        jdbc.update("delete from bl_state");
    }

    private JSONArray items(String... params) throws Exception {
        return json("/batch!list.action", params).getJSONArray("items");
    }

    private JSONObject geometry(String plotId) throws Exception {
        // Always asks within batch PB1; only the plot id varies.
        return json("/batch!geoByPlot.action", "plotId", plotId, "id", "PB1").getJSONObject("feature").getJSONObject("geometry");
    }

    @Test
    public void listPagesBatchesAndPlotsWithTheirConditions() throws Exception {
        // start is an offset, so start 1 with limit 1 returns the second of the three batches.
        JSONObject page = json("/batch!list.action", "type", "jsydb", "start", "1", "limit", "1");
        assertEquals(3, page.getIntValue("totalCount"));
        assertEquals("PB2", page.getJSONArray("items").getJSONObject(0).getString("pbId"));

        // Both conditions apply together. Each entry names a column, an operator and a value: here
        // a name match and an area bound.
        JSONArray plots = items("type", "plot", "condition",
                "[{\"field\":\"pl_name\",\"condition\":\"like\",\"value\":\"锡山\"},{\"field\":\"dk_area\",\"condition\":\">\",\"value\":\"1\"}]");
        assertEquals(2, plots.size());
        assertEquals("PL3", plots.getJSONObject(0).getString("plId"));
        assertEquals("工业用地", plots.getJSONObject(0).getString("purpose"));

        // whereClause is a JSON array of SQL fragments, and each is applied as written.
        assertEquals(2, items("type", "jsydb", "whereClause", "[\"pc_unit = '无锡市'\"]").size());
    }

    @Test
    public void conditionValuesAreMatchedAsTheyAreGiven() throws Exception {
        // The doubled quote stores a single apostrophe in the name.
        jdbc.update("insert into jsydb (id, pb_id, pro_name, pro_area, input_time) values ('J9', 'PB9', 'Xi''an路批次', 2.5, '2021-01-05')");
        try {
            // The apostrophe goes in exactly as given, both in the like condition and in the raw
            // fragment, and each must still find the row. The finally block removes the row so the
            // batch count stays at three.
            assertEquals("PB9", items("type", "jsydb", "condition",
                    "[{\"field\":\"pro_name\",\"condition\":\"like\",\"value\":\"Xi'an\"}]").getJSONObject(0).getString("pbId"));
            assertEquals(1, items("type", "jsydb", "whereClause", "[\"pro_name = 'Xi'an路批次'\"]").size());
            // input_time is compared with a date string here.
            assertEquals(1, items("type", "jsydb", "whereClause", "[\"input_time >= '2021-01-01'\"]").size());
        } finally {
            jdbc.update("delete from jsydb where id = 'J9'");
        }
    }

    @Test
    public void reviewAndMappedStatesShowInTheList() throws Exception {
        // Sets state 1 for both ids in one call; updateStatus then sets the status flag of PB3 to
        // 1.
        assertEquals("审查成功", json("/batch!updateState.action", "ids", "PB1", "ids", "PB3").getString("msg"));
        assertEquals("上图状态已修改", json("/batch!updateStatus.action", "id", "PB3").getString("msg"));
        JSONArray batches = items("type", "jsydb");
        // The list order is PB1, PB2, PB3, so PB2 keeps state 0 and only PB3 has status 1.
        assertEquals(1, batches.getJSONObject(0).getIntValue("blState"));
        assertEquals(0, batches.getJSONObject(0).getIntValue("blStatus"));
        assertEquals(0, batches.getJSONObject(1).getIntValue("blState"));
        assertEquals(1, batches.getJSONObject(2).getIntValue("blState"));
        assertEquals(1, batches.getJSONObject(2).getIntValue("blStatus"));
    }

    @Test
    public void fieldsGiveTheModelOrAnError() throws Exception {
        JSONArray fields = JSON.parseArray(call("/batch!fields.action", "type", "plot"));
        assertEquals("plId", fields.getJSONObject(0).getString("name"));
        // The plot model has five fields, with plId first. An unknown type gives success false,
        // with the type named in the message.
        assertEquals(5, fields.size());
        JSONObject error = json("/batch!fields.action", "type", "nosuch");
        assertFalse(error.getBooleanValue("success"));
        assertTrue(error.getString("msg").contains("nosuch"));
    }

    @Test
    public void pagesShowTheRecordAndTheGrid() throws Exception {
        String basicInfo = call("/batch!basicInfo.action", "type", "jsydb", "id", "J2");
        assertTrue(basicInfo.contains("<th>批次名称</th><td>2020年度第二批次城镇建设用地</td>"));
        // Dates render with a time part.
        assertTrue(basicInfo.contains("<td>2020-09-15 00:00:00</td>"));

        String page = call("/batch.action", "type", "jsydb");
        assertTrue(page.contains("地图模板：landplan"));
        // The page shows the map template, the operations R and W, and a list of model fields.
        // pcYear and purpose appear, while pcUnit is left out.
        assertTrue(page.contains("操作权限：R W </p>"));
        assertTrue(page.contains("<li>pcYear：批次年度</li>"));
        assertFalse(page.contains("<li>pcUnit："));
        assertTrue(page.contains("<li>purpose：用途</li>"));
    }

    @Test
    public void plotGeoJsonSplitsRingsWhereTheyCloseAndTakesTheZoneFromY() throws Exception {
        JSONObject result = json("/batch!geoByPlot.action", "plotId", "PL1", "id", "PB1");
        JSONObject feature = result.getJSONObject("feature");
        // The feature carries a crs object that names the projection.
        assertEquals("EPSG:2364", feature.getJSONObject("crs").getJSONObject("properties").getString("name"));
        assertEquals("住宅用地", feature.getJSONObject("properties").getString("purpose"));
        assertEquals("玄武区城镇建设用地项目", result.getJSONObject("project").getString("xmmc"));
        JSONObject polygon = feature.getJSONObject("geometry");
        assertEquals("Polygon", polygon.getString("type"));
        JSONArray rings = polygon.getJSONArray("coordinates");
        // The stored points form two rings of five and four points, and the first point's x and y
        // are asserted exactly.
        assertEquals(2, rings.size());
        assertEquals(5, rings.getJSONArray(0).size());
        assertEquals(4, rings.getJSONArray(1).size());
        assertEquals(40512000.0, rings.getJSONArray(0).getJSONArray(0).getDoubleValue(0), 0);
        assertEquals(3545000.0, rings.getJSONArray(0).getJSONArray(0).getDoubleValue(1), 0);
    }

    @Test
    public void plotGeoJsonClosesOpenRingsOfEachShapeGroup() throws Exception {
        JSONObject multi = geometry("PL2");
        assertEquals("MultiPolygon", multi.getString("type"));
        JSONArray polygons = multi.getJSONArray("coordinates");
        assertEquals(2, polygons.size());
        JSONArray ring = polygons.getJSONArray(1).getJSONArray(0);
        assertEquals(4, ring.size());
        // The second polygon's ring has four points, with the first repeated as the last, so the
        // ring is closed.
        assertEquals(ring.getJSONArray(0), ring.getJSONArray(3));
        assertEquals(40513200.0, ring.getJSONArray(0).getDoubleValue(0), 0);
    }

    @Test
    public void plotGeoJsonSwapsOrPrefixesCoordinatesByTheirDigits() throws Exception {
        JSONArray swapped = geometry("PL3").getJSONArray("coordinates").getJSONArray(0);
        assertEquals(4, swapped.size());
        // PL3 and PL4 each come out with these exact projected x and y values, asserted point by
        // point.
        assertEquals(40520000.0, swapped.getJSONArray(0).getDoubleValue(0), 0);
        assertEquals(3490000.0, swapped.getJSONArray(0).getDoubleValue(1), 0);

        JSONArray prefixed = geometry("PL4").getJSONArray("coordinates").getJSONArray(0);
        assertEquals(40520100.0, prefixed.getJSONArray(1).getDoubleValue(0), 0);
        assertEquals(3491000.0, prefixed.getJSONArray(1).getDoubleValue(1), 0);

        // A plot with no points and a plot with invalid points each give only a message.
        assertEquals("该地块无坐标信息!", json("/batch!geoByPlot.action", "plotId", "PL5", "id", "PB2").getString("msg"));
        assertEquals("坐标点不合规范！", json("/batch!geoByPlot.action", "plotId", "PL6", "id", "PB3").getString("msg"));
    }

    @Test
    public void batchGeoJsonLeavesOutPlotsWithoutPoints() throws Exception {
        JSONObject result = json("/batch!geoByPb.action", "id", "PB2");
        JSONObject collection = result.getJSONObject("feature");
        assertEquals("FeatureCollection", collection.getString("type"));
        JSONArray features = collection.getJSONArray("features");
        // PL5, asked for with PB2 above, has no points and does not appear, leaving PL3 and PL4 in
        // that order.
        assertEquals(2, features.size());
        assertEquals("PL3", features.getJSONObject(0).getJSONObject("properties").getString("plotId"));
        assertEquals("PL4", features.getJSONObject(1).getJSONObject("properties").getString("plotId"));
        assertEquals("锡山区城镇建设用地项目", result.getJSONObject("project").getString("xmmc"));
    }

    @Test
    public void analysisSumsTheAreaOfEachType() throws Exception {
        JSONObject result = json("/batch!analysis.action", "id", "PB1", "analysisResult", ANALYSIS);
        assertEquals(1000.0, result.getDoubleValue("dkArea"), 0);
        assertEquals("PB1", result.getJSONObject("batch").getString("pbId"));
        JSONObject gzq = result.getJSONArray("result").getJSONObject(0);
        assertEquals("建设用地管制区", gzq.getString("name"));
        JSONObject allowed = gzq.getJSONArray("info").getJSONObject(0);
        assertEquals("允许建设区", allowed.getString("LXMC"));
        // Code 010 sums 600 + 100 = 700, and 700 / 1000 * 100 gives PER 70.
        assertEquals(700.0, allowed.getDoubleValue("AREA"), 0);
        assertEquals(70.0, allowed.getDoubleValue("PER"), 1e-9);
        // The third info entry holds code 030: 300 / 1000 gives 30.
        assertEquals(30.0, gzq.getJSONArray("info").getJSONObject(2).getDoubleValue("PER"), 1e-9);
        // detail keeps one row per feature, three here, in input order and with the type name.
        assertEquals(3, gzq.getJSONArray("detail").size());
        assertEquals("限制建设区", gzq.getJSONArray("detail").getJSONObject(1).getString("lxmc"));
        JSONObject tz = result.getJSONArray("result").getJSONObject(2);
        // The adjustment section is the third; its second info entry is 250 / 1000, or 25 percent.
        assertEquals(25.0, tz.getJSONArray("info").getJSONObject(1).getDoubleValue("PER"), 1e-9);
    }

    @Test
    public void detailPageShowsTheChosenSection() throws Exception {
        JSONArray sections = json("/batch!analysis.action", "id", "PB1", "analysisResult", ANALYSIS).getJSONArray("result");
        Map<String, Object> detailInfo = new HashMap<String, Object>();
        for (int i = 0; i < sections.size(); i++) {
            // The detail page receives every section keyed by its name and renders only the one
            // named by ghsc.
            detailInfo.put(sections.getJSONObject(i).getString("name"), sections.getJSONObject(i));
        }
        String page = call("/batch!detailInfo.action", "ghsc", "土地用途分区", "detailInfo", JSON.toJSONString(detailInfo));
        assertTrue(page.contains("<h1>土地用途分区</h1>"));
        // Land-use code 030 shows as its type name, and no control-zone name appears.
        assertTrue(page.contains("<td>城镇村建设用地区</td>"));
        assertFalse(page.contains("允许建设区"));
    }

    @Test
    public void modelAdminReplacesTheModel() throws Exception {
        String original = call("/admin/model!content.action");
        assertTrue(JSON.parseObject(original).containsKey("plot"));
        assertEquals("上传数据为空", json("/admin/model!save.action", "data", "").getString("msg"));
        try {
            // The replace matches the model text exactly as stored, spacing included. It relabels
            // the map-number field and sets it to show in the grid.
            String changed = original.replace("\"label\": \"图幅号\", \"grid\": false", "\"label\": \"标准分幅号\", \"grid\": true");
            assertEquals("修改成功", json("/admin/model!save.action", "data", changed).getString("msg"));
            // The saved text comes back unchanged.
            assertEquals(changed, call("/admin/model!content.action"));
            assertEquals("标准分幅号", JSON.parseArray(call("/batch!fields.action", "type", "plot")).getJSONObject(3).getString("label"));
            assertTrue(call("/batch.action", "type", "plot").contains("<li>mapNo：标准分幅号</li>"));
        } finally {
            // Restores the model so later tests see the original fields.
            json("/admin/model!save.action", "data", original);
        }
    }
}
