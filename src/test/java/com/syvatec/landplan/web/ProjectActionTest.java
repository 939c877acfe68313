/*
 * Checks the project actions against seeded project and annotation rows. It covers lists by region
 * level, save, update and delete, statistics over date ranges, spreadsheet export, password
 * sign-in kept in the session, and date formatting when exports run on several threads. Projects
 * saved by the tests are named with a fixed prefix so the After hook can delete them all.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatec.landplan.ActionTestSupport;
import com.syvatec.landplan.services.YDGHService;
import com.syvatec.landplan.vo.YDGHStatVo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProjectActionTest extends ActionTestSupport {

    @Autowired
    private YDGHService ydghService;

    @After
    public void removeSavedProjects() {
        // Deletes every project whose name starts with the prefix the save test uses.
        jdbc.update("delete from ydgh where xmmc like '测试%'");
    }

    private JSONArray items(JSONObject page) {
        return page.getJSONArray("items");
    }

    @Test
    public void listGivesTheProjectsOfTheLevelOrWithZkAllLevelsBelow() throws Exception {
        // Without a query type, a region code lists only the projects at that level: two for the
        // district and one for the city.
        JSONArray county = items(json("/project!list.action", "xzqdm", "320102"));
        assertEquals(2, county.size());
        assertEquals("玄武湖水环境治理", county.getJSONObject(0).getString("xmmc"));

        JSONArray cityOnly = items(json("/project!list.action", "xzqdm", "3201"));
        assertEquals(1, cityOnly.size());

        // With queryType zk, projects at and below the code are included. Filtered by type, two
        // remain, ordered by id.
        JSONObject zk = json("/project!list.action", "xzqdm", "3201", "queryType", "zk", "ydghQueryVo.xmlx", "交通");
        assertEquals(2, zk.getIntValue("totalCount"));
        assertEquals("xm3201001", items(zk).getJSONObject(0).getString("id"));
        assertEquals("xm320102002", items(zk).getJSONObject(1).getString("id"));

        // Paging applies after the zk selection: five in all, two returned.
        JSONObject paged = json("/project!list.action", "xzqdm", "32", "queryType", "zk", "start", "1", "limit", "2");
        assertEquals(5, paged.getIntValue("totalCount"));
        assertEquals(2, items(paged).size());

        // A blank region code gives an empty body.
        assertEquals("", call("/project!list.action", "xzqdm", ""));
    }

    @Test
    public void saveInsertsThenUpdatesAndDeleteRemoves() throws Exception {
        // Saving with no id inserts a row under the given region.
        assertEquals("保存成功！", json("/project!save.action", "xzqdm", "320102001", "ydgh.xmmc", "测试项目", "ydgh.xmlx", "水利").getString("msg"));
        JSONArray saved = items(json("/project!list.action", "xzqdm", "320102001", "ydghQueryVo.xmmc", "测试"));
        assertEquals(1, saved.size());
        String id = saved.getJSONObject(0).getString("id");
        // The new id is 32 characters long, and the stored grade for this nine-digit code is E.
        assertEquals(32, id.length());
        assertEquals("E", jdbc.queryForObject("select grade from ydgh where id = ?", String.class, id));

        // Saving with that id updates the same row instead of adding a new one.
        json("/project!save.action", "xzqdm", "320102001", "ydgh.id", id, "ydgh.xmmc", "测试项目二期", "ydgh.xmlx", "水利");
        saved = items(json("/project!list.action", "xzqdm", "320102001", "ydghQueryVo.xmmc", "测试"));
        assertEquals(1, saved.size());
        assertEquals("测试项目二期", saved.getJSONObject(0).getString("xmmc"));

        // Delete without xmId reports failure; with xmId the row is removed.
        assertEquals("删除失败！", json("/project!delete.action", "xzqdm", "320102001").getString("msg"));
        assertEquals("删除成功！", json("/project!delete.action", "xzqdm", "320102001", "xmId", id).getString("msg"));
        assertEquals(0, items(json("/project!list.action", "xzqdm", "320102001", "ydghQueryVo.xmmc", "测试")).size());
    }

    @Test
    public void statisticGivesAnnotationsInTheDateRange() throws Exception {
        // Both bounds are dates, and two annotations fall in the range.
        JSONObject stat = json("/project!statistic.action", "xzqdm", "32",
                "ydghStatVo.bzsjQ", "2020-01-01", "ydghStatVo.bzsjZ", "2020-04-01");
        assertEquals(2, stat.getIntValue("totalCount"));
        assertEquals("泵站选址", items(stat).getJSONObject(0).getString("bzmc"));
        assertEquals("湖岸线调整", items(stat).getJSONObject(1).getString("bzmc"));

        // With bzr blank and bzlx set, the count is still two.
        stat = json("/project!statistic.action", "xzqdm", "3201", "ydghStatVo.bzr", "", "ydghStatVo.bzlx", "用地");
        assertEquals(2, stat.getIntValue("totalCount"));
    }

    @Test
    public void exportSendsTheStatisticsInDateOrderOrSaysWhyNot() throws Exception {
        // The condition is a JSON object of statistic fields, and the response is an .xls file
        // named from fileName.
        call("/project!export.action", "xzqdm", "32", "exportCondition", "{\"xzqdm\":\"3201\"}", "fileName", "ydghtj");
        assertTrue(response.getHeader("Content-Disposition").contains("ydghtj.xls"));
        Workbook workbook = Workbook.getWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()));
        Sheet sheet = workbook.getSheet(0);
        // The title carries the first and last dates of the exported rows.
        assertEquals("用地规划项目标注统计表（2019-09-20 至 2021-06-01）", sheet.getCell(0, 0).getContents());
        assertEquals("序号", sheet.getCell(0, 1).getContents());
        // A title row and a header row come before the five data rows.
        assertEquals(2 + 5, sheet.getRows());
        // Data rows are sorted by date; column 3 holds the date and column 2 the name.
        assertEquals("2019-09-20", sheet.getCell(3, 2).getContents());
        assertEquals("车辆段", sheet.getCell(2, 2).getContents());
        assertEquals("2020-01-10", sheet.getCell(3, 3).getContents());
        assertEquals("2021-06-01", sheet.getCell(3, 6).getContents());

        // No matching rows gives a message instead of a file, and so does a missing fileName.
        assertEquals("没有符合条件的数据", json("/project!export.action", "xzqdm", "32",
                "exportCondition", "{\"xzqdm\":\"3202\"}", "fileName", "ydghtj").getString("msg"));
        assertEquals("file name is null", json("/project!export.action", "xzqdm", "32",
                "exportCondition", "{\"bzsjQ\":\"2020-01-01\"}").getString("msg"));
    }

    @Test
    public void passwordSignsInTheUserOfTheSessionUntilLogout() throws Exception {
        // A wrong password leaves the session without a signed-in user.
        assertEquals("密码错误！", json("/project!validatePassword.action", "password", "nobody").getString("msg"));
        assertEquals("false", json("/project!isAuthorizedSession.action").getString("msg"));

        // The right password returns the user's name, and the session stays signed in until
        // logout.
        JSONObject signIn = json("/project!validatePassword.action", "password", "ls2020");
        assertEquals("true", signIn.getString("msg"));
        assertEquals("李四", signIn.getString("user"));
        assertEquals("true", json("/project!isAuthorizedSession.action").getString("msg"));
        assertTrue(call("/project!main.action", "xzqdm", "320102").contains("标注用户：李四"));

        call("/project!logout.action");
        assertEquals("false", json("/project!isAuthorizedSession.action").getString("msg"));
    }

    @Test
    public void mainPageShowsTheRegion() throws Exception {
        // Without sign-in, the page shows the region and an empty user.
        String page = call("/project!main.action", "xzqdm", "3201");
        assertTrue(page.contains("行政区：3201"));
        assertTrue(page.contains("标注用户：</p>"));
    }

    @Test
    public void exportsRunTogetherEachWriteTheirOwnDates() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<List>> sheets = new ArrayList<Future<List>>();
        for (int i = 0; i < 400; i++) {
            YDGHStatVo row = new YDGHStatVo();
            // Months are zero-based in GregorianCalendar, and the day stays at 28 or below so
            // every date is valid. For example, i = 13 gives 2013-02-14.
            row.setBzsj(new GregorianCalendar(2000 + i % 20, i % 12, 1 + i % 28).getTime());
            // Each task exports one row. The result map is keyed by sheet name, and the fourth
            // cell of its first row holds the date.
            sheets.add(pool.submit(() -> ydghService.excelData(Collections.singletonList(row)).get("Sheet1")));
        }
        pool.shutdown();
        for (int i = 0; i < 400; i++) {
            // Rebuilds each task's expected date, so a formatter that mixed rows between threads
            // would show up as a mismatch.
            String date = String.format("%d-%02d-%02d", 2000 + i % 20, i % 12 + 1, 1 + i % 28);
            assertEquals(date, ((List) sheets.get(i).get().get(0)).get(3));
        }
    }
}
