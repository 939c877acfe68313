/*
 * Checks the region tree and the pretreat step, which walks the sample planning share and records
 * its folders and files as filenode rows. It also checks the category tree built from those rows
 * and the preview requests sent for table files. Every test starts from a table holding only the
 * root node, so each test that needs registered files runs pretreat itself first.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatec.landplan.ActionTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import preview.PreviewServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Needs the sample planning share served by Samba (bin/services).
 */
public class FileAndPretreatTest extends ActionTestSupport {

    @Before
    public void keepOnlyTheRootNode() {
        // Removes every node except the root before each test; the blank-settings test relies on
        // exactly one row being left.
        jdbc.update("delete from filenode where name <> 'WORK_FLOW_STUFF'");
    }

    /**
     * Returns the names of the direct children of the node with this name, sorted, so assertions
     * do not depend on insert order.
     */
    private List<String> children(String name) {
        return jdbc.queryForList("select c.name from filenode c join filenode p on c.parent_id = p.id where p.name = ? order by c.name",
                String.class, name);
    }

    /**
     * Joins the text of each node in order, as "[a, b]".
     */
    private String texts(JSONArray nodes) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < nodes.size(); i++) {
            texts.add(nodes.getJSONObject(i).getString("text"));
        }
        return texts.toString();
    }

    @Test
    public void regionTreeGrowsFromTheProvinceOrTheCityOfTheSetting() throws Exception {
        JSONArray province = JSON.parseArray(call("/file!regionTree.action"));
        assertEquals("[江苏省]", texts(province));
        JSONArray cities = province.getJSONObject(0).getJSONArray("children");
        assertEquals("[南京市, 无锡市]", texts(cities));
        JSONObject xuanwu = cities.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertEquals("[梅园新村街道, 玄武门街道]", texts(xuanwu.getJSONArray("children")));

        // Setting a region code roots the tree there. A four-digit code gives that city with its
        // districts, and a six-digit code gives that district with its subdistricts.
        setting("plan.xzqdm", "3201");
        JSONArray city = JSON.parseArray(call("/file!regionTree.action"));
        assertEquals("[南京市]", texts(city));
        assertEquals("[玄武区, 秦淮区]", texts(city.getJSONObject(0).getJSONArray("children")));

        setting("plan.xzqdm", "320102");
        JSONArray county = JSON.parseArray(call("/file!regionTree.action"));
        assertEquals("[玄武区]", texts(county));
        assertEquals("[梅园新村街道, 玄武门街道]", texts(county.getJSONObject(0).getJSONArray("children")));
    }

    @Test
    public void pretreatRegistersTheDocumentsImagesAndTablesOfTheShare() throws Exception {
        assertTrue(call("/pretreat.action").contains("预处理完成"));
        // Each region gets a node named by its code. Its files sit under nodes named with the code
        // plus _ghwd for documents, _ghtj for images and _ghzb for tables.
        assertEquals("[32, 3201, 320102, 320102001]", children("WORK_FLOW_STUFF").toString());
        assertEquals("[320000000110江苏省土地利用总体规划文本.doc, 320000000120江苏省土地利用总体规划说明.doc]", children("32_ghwd").toString());
        assertEquals("[32TDLYXZT.jpg, 32TDLYZTGHT.jpg]", children("32_ghtj").toString());
        assertEquals("[3201_ghtj, 3201_ghwd, 3201_ghzb]", children("3201").toString());
        assertEquals("[320100000201土地利用主要调控指标表.xls]", children("3201_ghzb").toString());
        // A document whose name has no code is still registered under the folder.
        assertEquals("[320102000110玄武区土地利用总体规划文本.doc, 玄武区规划图册说明.doc]", children("320102_ghwd").toString());
        assertEquals(3, children("320102_ghzb").size());
        assertEquals("[320102001_ghtj, 320102001_ghwd, 320102001_ghzb]", children("320102001").toString());
        // The stored path of node 3201 is asserted as "/1/".
        assertEquals("/1/", jdbc.queryForObject("select path from filenode where name = '3201'", String.class));
    }

    @Test
    public void pretreatWithBlankSettingsRegistersNothing() throws Exception {
        // With the share URL and the table store both blank, pretreat adds no rows.
        setting("remoteSmb.ghcg.url", "");
        setting("ghzb.fileStore.name", "");
        call("/pretreat.action");
        assertEquals(1, jdbc.queryForInt("select count(*) from filenode"));
    }

    @Test
    public void categoryTreeNamesTheRegisteredFilesByTheirCodes() throws Exception {
        call("/pretreat.action");
        // xzqdm is a slash-joined chain of region codes. The tree lists three categories, and each
        // file child is named by the type that its code maps to.
        JSONArray tree = JSON.parseArray(call("/file!categoryTree.action", "xzqdm", "32/3201/320102"));
        assertEquals("[规划图件, 规划文档, 规划指标]", texts(tree));
        assertEquals("[土地利用现状图]", texts(tree.getJSONObject(0).getJSONArray("children")));
        assertEquals("[其他文档, 规划文本]", texts(tree.getJSONObject(1).getJSONArray("children")));
        assertEquals("[土地利用主要调控指标表, 土地利用结构调整表, 土地用途分区面积表]", texts(tree.getJSONObject(2).getJSONArray("children")));
        // Category ids extend the chain with a current folder and then the category node.
        assertEquals("32/3201/320102/320102_current/320102_ghzb/", tree.getJSONObject(2).getString("id"));

        JSONArray province = JSON.parseArray(call("/file!categoryTree.action", "xzqdm", "32"));
        // The province has no tables, so no table category shows.
        assertEquals("[规划图件, 规划文档]", texts(province));
        assertEquals("[规划文本, 规划说明]", texts(province.getJSONObject(1).getJSONArray("children")));
    }

    @Test
    public void filePreviewAsksOneConversionForEachTableWithContent() throws Exception {
        call("/pretreat.action");
        // Port 0 lets the server take any free port, which is then read back to build the preview
        // URL.
        PreviewServer previewServer = new PreviewServer(0);
        previewServer.start();
        try {
            setting("preview.url", "http://127.0.0.1:" + previewServer.getPort() + "/convert");
            // One request is expected for each .xls file node with a nonzero size, in id order;
            // there are four here.
            call("/pretreat!pretreatFilePreview.action");
            List<Integer> tables = jdbc.queryForList(
                    "select id from filenode where node_type = 1 and name like '%.xls' and node_size > 0 order by id", Integer.class);
            assertEquals(4, tables.size());
            List<Map<String, String>> requests = previewServer.getRequests();
            assertEquals(tables.size(), requests.size());
            for (int i = 0; i < tables.size(); i++) {
                assertEquals(String.valueOf(tables.get(i)), requests.get(i).get("fid"));
                // Each request carries the node id as fid, a download URL for that id, and the
                // file type.
                assertEquals("http://127.0.0.1:8080/fileCenter/file/preview.do?fid=" + tables.get(i), requests.get(i).get("url"));
                assertEquals("xls", requests.get(i).get("filetype"));
            }
        } finally {
            // Stops the server even when an assertion fails.
            previewServer.stop();
        }
    }

    @Test
    public void planFileOpensTheBrowsePage() throws Exception {
        // The page links back to the category tree with the same region chain.
        assertTrue(call("/file!planFile.action", "xzqdm", "32/3201").contains("file!categoryTree.action?xzqdm=32/3201"));
    }
}
