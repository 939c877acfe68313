/*
 * Exercises the annotation actions list, alllist, save and delete through json and checks the
 * ydghbz table through jdbc, both from ActionTestSupport. Each test starts with three annotations
 * of project xm320102002 in area 320102: t1 and t2 by 张三, t3 by 李四. Posting a password to
 * project!validatePassword signs a user in, and the test expects the later calls of the same test
 * to act as that user.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatec.landplan.ActionTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProjectBzActionTest extends ActionTestSupport {

    @Before
    public void addAnnotations() {
        jdbc.update("insert into ydghbz (id, grade, xzqdm, xm_id, xmmc, bzlx, bzmc, bzsj, bzr) values "
                + "('t1', 'D', '320102', 'xm320102002', '紫金山隧道', '规划', '测试标注一', '2022-01-01', '张三'),"
                + "('t2', 'D', '320102', 'xm320102002', '紫金山隧道', '规划', '测试标注二', '2022-02-01', '张三'),"
                + "('t3', 'D', '320102', 'xm320102002', '紫金山隧道', '用地', '测试标注三', '2022-03-01', '李四')");
    }

    @After
    public void removeAnnotations() {
        // Matching on the name prefix also clears rows the save test adds (测试新标注) and t1 after it
        // is renamed to 测试改名.
        jdbc.update("delete from ydghbz where bzmc like '测试%'");
    }

    private JSONArray items(JSONObject page) {
        return page.getJSONArray("items");
    }

    private int count(String id) {
        return jdbc.queryForObject("select count(*) from ydghbz where id = ?", Integer.class, id);
    }

    @Test
    public void listGivesTheAnnotationsOfTheProject() throws Exception {
        // Project xm320102001 has none of the inserted rows, so both of its annotations come from
        // data already in the database.
        JSONObject page = json("/projectBz!list.action", "xzqdm", "320102", "xmId", "xm320102001");
        assertEquals(2, page.getIntValue("totalCount"));
        assertEquals("湖岸线调整", items(page).getJSONObject(0).getString("bzmc"));
        assertEquals("xm320102001", items(page).getJSONObject(0).getString("xmId"));
    }

    @Test
    public void alllistGivesTheLevelOrWithZkTheLevelsBelow() throws Exception {
        assertEquals(1, json("/projectBz!alllist.action", "xzqdm", "3201").getIntValue("totalCount"));
        // Without queryType only level 3201 itself counts; zk adds the areas below, so the
        // inserted rows of 320102 are among the 8.
        JSONObject zk = json("/projectBz!alllist.action", "xzqdm", "3201", "queryType", "zk");
        assertEquals(8, zk.getIntValue("totalCount"));

        // Of the inserted rows only t1 passes: t2 is dated 2022-02-01, after bzsjZ, and t3 has
        // bzlx 用地.
        JSONObject filtered = json("/projectBz!alllist.action", "xzqdm", "3201", "queryType", "zk",
                "ydghbzQuery.bzlx", "规划", "ydghbzQuery.bzsjQ", "2020-04-01", "ydghbzQuery.bzsjZ", "2022-01-15");
        assertEquals(3, filtered.getIntValue("totalCount"));
        assertEquals("测试标注一", items(filtered).getJSONObject(0).getString("bzmc"));
        assertEquals("隧道出口", items(filtered).getJSONObject(1).getString("bzmc"));
        assertEquals("安置房地块", items(filtered).getJSONObject(2).getString("bzmc"));
    }

    @Test
    public void saveNeedsTheSignedInUserAndTakesTheProjectName() throws Exception {
        assertEquals("保存失败！", json("/projectBz!save.action", "xzqdm", "320102", "xmId", "xm320102002",
                "ydghbz.bzlx", "规划", "ydghbz.bzmc", "测试新标注").getString("msg"));

        json("/project!validatePassword.action", "password", "ls2020");
        assertEquals("保存失败！", json("/projectBz!save.action", "xzqdm", "320102", "ydghbz.bzmc", "测试新标注").getString("msg"));
        assertEquals("保存成功！", json("/projectBz!save.action", "xzqdm", "320102", "xmId", "xm320102002",
                "ydghbz.bzlx", "规划", "ydghbz.bzmc", "测试新标注", "ydghbz.bzsj", "2022-05-01").getString("msg"));
        // xmmc was not sent, so the action takes the name of project xm320102002; bzr is the
        // signed-in user.
        assertEquals("紫金山隧道", jdbc.queryForObject("select xmmc from ydghbz where bzmc = '测试新标注'", String.class));
        assertEquals("李四", jdbc.queryForObject("select bzr from ydghbz where bzmc = '测试新标注'", String.class));

        // Passing ydghbz.id t1 updates that row, and its author changes from 张三 to the saving
        // user.
        assertEquals("保存成功！", json("/projectBz!save.action", "xzqdm", "320102", "xmId", "xm320102002",
                "ydghbz.id", "t1", "ydghbz.bzlx", "用地", "ydghbz.bzmc", "测试改名").getString("msg"));
        assertEquals("李四", jdbc.queryForObject("select bzr from ydghbz where id = 't1'", String.class));
        assertEquals("测试改名", jdbc.queryForObject("select bzmc from ydghbz where id = 't1'", String.class));
    }

    @Test
    public void deleteOnlyWhenEveryAnnotationIsTheUsers() throws Exception {
        assertEquals("删除失败！", json("/projectBz!delete.action", "xzqdm", "320102", "bzId", "t1").getString("msg"));

        json("/project!validatePassword.action", "password", "zs2020");
        // One row of another user (t3) refuses the whole ';'-joined request, and, as the counts
        // check, nothing is removed.
        assertEquals("存在不是当前用户标注的信息，删除失败！",
                json("/projectBz!delete.action", "xzqdm", "320102", "bzId", "t1;t3").getString("msg"));
        assertEquals(1, count("t1"));
        assertEquals(1, count("t3"));

        // Under area 3201 instead of 320102, even 张三's own t1 is refused with the same message.
        assertEquals("存在不是当前用户标注的信息，删除失败！",
                json("/projectBz!delete.action", "xzqdm", "3201", "bzId", "t1").getString("msg"));

        assertEquals("删除成功！", json("/projectBz!delete.action", "xzqdm", "320102", "bzId", "t1;t2").getString("msg"));
        assertEquals(0, count("t1"));
        assertEquals(0, count("t2"));
    }
}
