/*
 * Serves two JSON trees to the client: a tree of administrative regions read through XZQService,
 * and a plan-archive tree for one region built from file-center nodes through NodeService.
 * regionTree reads the root code and plan year from application settings and picks the starting
 * level from the length of the root code. It then nests each lower level by querying with a code
 * prefix. categoryTree reads the xzqdm field, which must be set before the call, finds folder
 * nodes by type name, and labels each child file by matching substrings of its name. Both methods
 * send only the root's children list through sendJson.
 */
package com.syvatec.landplan.web;

import com.gtis.fileCenter.ex.NodeNotFoundException;
import com.gtis.fileCenter.model.Node;
import com.gtis.fileCenter.service.NodeService;
import com.syvatec.landplan.core.web.BaseAction;
import com.syvatec.landplan.services.XZQService;
import com.syvatec.landplan.utils.AppPropertyUtils;
import com.syvatec.landplan.utils.RegionUtils;
import com.syvatec.landplan.vo.XZQVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class FileAction extends BaseAction {
    @Autowired
    private XZQService xzqService;
    @Autowired
    private NodeService nodeService;

    /**
     * Slash-separated region path; only categoryTree reads it, taking the part after the last
     * slash as the current code.
     */
    private String xzqdm;

    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    /**
     * Builds up to four nested levels below a hidden root, each node labelled with its record's
     * name and keyed by its code. Level-E entries are leaves, and only level-B nodes start
     * expanded. A blank root code, or a length other than 2, 4 or 6, leaves the root without
     * children, so null is sent.
     */
    public void regionTree() throws IOException {
        Map treeMap = new HashMap();
        // Both settings are cast straight to String, and the year is passed unchanged to every
        // query.
        String rootXzqdm = (String)AppPropertyUtils.getAppEnv("plan.xzqdm");
        String ghnd = (String) AppPropertyUtils.getAppEnv("plan.year");
        // The root only collects the top level; its text never leaves this method because only its
        // children list reaches sendJson.
        treeMap.put("text", ".");
        if (StringUtils.isNotBlank(rootXzqdm)) {
            // The root code's length decides the starting level: 2 starts at level B, 4 at level C
            // and 6 at level D, each going down to level E. For example, "3201" has length 4, so
            // the top of the tree is the level-C list found with prefix "3201%".
            if (rootXzqdm.length() == 2) {
                //获取省级
                List<XZQVo> provinceList = xzqService.getAllXzqByGhjb("B", ghnd, rootXzqdm + "%");
                List<Map> provinceMapList = new ArrayList<Map>();
                for (int i = 0; i < provinceList.size(); i++) {
                    Map provinceMap = new HashMap();
                    provinceMap.put("text", provinceList.get(i).getMc());
                    provinceMap.put("expanded", true);
                    provinceMap.put("id", provinceList.get(i).getDm());
                    List<XZQVo> cityList = xzqService.getAllXzqByGhjb("C", ghnd, rootXzqdm + "%");
                    List<Map> cityMapList = new ArrayList<Map>();
                    for (int j = 0; j < cityList.size(); j++) {
                        Map cityMap = new HashMap();
                        cityMap.put("text", cityList.get(j).getMc());
                        cityMap.put("id", cityList.get(j).getDm());
                        cityMap.put("expanded", false);
                        String cityXzqdm = cityList.get(j).getDm();
                        // Children of a level-C entry are queried with the first four characters
                        // of its code plus "%", so a code 320100 gives "3201%". A code shorter
                        // than four characters would throw StringIndexOutOfBoundsException here.
                        List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, cityXzqdm.substring(0, 4) + "%");
                        List<Map> countyMapList = new ArrayList<Map>();
                        for (int m = 0; m < countyList.size(); m++) {
                            Map countyMap = new HashMap();
                            countyMap.put("text", countyList.get(m).getMc());
                            countyMap.put("id", countyList.get(m).getDm());
                            countyMap.put("expanded", false);
                            String countyXzqdm = countyList.get(m).getDm();
                            List<Map> townMapList = new ArrayList<Map>();
                            // Level-E children use the full level-D code as the prefix, and each
                            // one becomes a leaf, which ends the nesting.
                            List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                            for (int n = 0; n < townList.size(); n++) {
                                Map townMap = new HashMap();
                                townMap.put("text", townList.get(n).getMc());
                                townMap.put("id", townList.get(n).getDm());
                                townMap.put("leaf", true);
                                townMapList.add(townMap);
                            }
                            // A level-D entry with no matching level-E records still gets an empty
                            // children list rather than none.
                            countyMap.put("children", townMapList);
                            countyMapList.add(countyMap);
                        }
                        cityMap.put("children", countyMapList);
                        cityMapList.add(cityMap);
                    }
                    provinceMap.put("children", cityMapList);
                    provinceMapList.add(provinceMap);
                }
                treeMap.put("children", provinceMapList);
            } else if (rootXzqdm.length() == 4) {
                // Same nesting as the branch above, but started one level lower, with the root
                // code itself as the prefix.
                List<XZQVo> cityList = xzqService.getAllXzqByGhjb("C", ghnd, rootXzqdm + "%");
                List<Map> cityMapList = new ArrayList<Map>();
                for (int j = 0; j < cityList.size(); j++) {
                    Map cityMap = new HashMap();
                    cityMap.put("text", cityList.get(j).getMc());
                    cityMap.put("id", cityList.get(j).getDm());
                    cityMap.put("expanded", false);
                    String cityXzqdm = cityList.get(j).getDm();
                    List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, cityXzqdm.substring(0, 4) + "%");
                    List<Map> countyMapList = new ArrayList<Map>();
                    for (int m = 0; m < countyList.size(); m++) {
                        Map countyMap = new HashMap();
                        countyMap.put("text", countyList.get(m).getMc());
                        countyMap.put("id", countyList.get(m).getDm());
                        countyMap.put("expanded", false);
                        String countyXzqdm = countyList.get(m).getDm();
                        List<Map> townMapList = new ArrayList<Map>();
                        List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                        for (int n = 0; n < townList.size(); n++) {
                            Map townMap = new HashMap();
                            townMap.put("text", townList.get(n).getMc());
                            townMap.put("id", townList.get(n).getDm());
                            townMap.put("leaf", true);
                            townMapList.add(townMap);
                        }
                        countyMap.put("children", townMapList);
                        countyMapList.add(countyMap);
                    }
                    cityMap.put("children", countyMapList);
                    cityMapList.add(cityMap);
                }
                treeMap.put("children", cityMapList);
            } else if (rootXzqdm.length() == 6) {
                // Starts directly at level D, so this tree is only two levels deep.
                List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, rootXzqdm + "%");
                List<Map> countyMapList = new ArrayList<Map>();
                for (int m = 0; m < countyList.size(); m++) {
                    Map countyMap = new HashMap();
                    countyMap.put("text", countyList.get(m).getMc());
                    countyMap.put("id", countyList.get(m).getDm());
                    countyMap.put("expanded", false);
                    String countyXzqdm = countyList.get(m).getDm();
                    List<Map> townMapList = new ArrayList<Map>();
                    List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                    for (int n = 0; n < townList.size(); n++) {
                        Map townMap = new HashMap();
                        townMap.put("text", townList.get(n).getMc());
                        townMap.put("id", townList.get(n).getDm());
                        townMap.put("leaf", true);
                        townMapList.add(townMap);
                    }
                    countyMap.put("children", townMapList);
                    countyMapList.add(countyMap);
                }
                treeMap.put("children", countyMapList);
            }
        }
        // Only the children list is serialised, and it is null when no branch above ran.
        sendJson(treeMap.get("children"));
    }

    /**
     * 规划档案列表树结构加载
     *
     * @throws IOException
     */
    public void categoryTree() throws IOException {
        // Returns up to three folders, in the order drawings, documents and indicators. Each
        // folder carries a path-style id, and its leaf children use the file-center node id as
        // theirs. A blank xzqdm sends null.
        Map treeMap = new HashMap();
        if (StringUtils.isNotBlank(xzqdm)) {
            // lastIndexOf returns -1 when there is no slash, so the whole value is used; for
            // example "32/3201/320100" gives "320100".
            String currentXzqdm = xzqdm.substring(xzqdm.lastIndexOf("/")+1);
            treeMap.put("text", ".");
            List<Map> ghcgMapList = new ArrayList<Map>();


            //文档列表
            Map ghwdMap = new HashMap();
            ghwdMap.put("text", "规划文档");
            ghwdMap.put("expanded", true);
            // The folder id repeats the current code; for the example above it becomes
            // "32/3201/320100/320100_current/320100_ghwd/".
            ghwdMap.put("id", xzqdm + "/" + currentXzqdm + "_current/" + currentXzqdm + "_ghwd/");
            // The documents folder is found by the type name built from the current code plus
            // "_ghwd", and its direct children are the files listed.
            Node ghwd = nodeService.getNodeByType(currentXzqdm + "_ghwd", 0);
            List<Node> ghwdNodeList = nodeService.getChildNodes(ghwd.getId());
            List<Map> ghwdMapList = new ArrayList<Map>();
            for (int i = 0; i < ghwdNodeList.size(); i++) {
                Map tmpMap = new HashMap();
                tmpMap.put("leaf", true);
                tmpMap.put("expanded", true);
                tmpMap.put("isDoc", true);
                tmpMap.put("id", String.valueOf(ghwdNodeList.get(i).getId()));
                // Branch order decides the label. A name is tested first for the formatted code
                // plus "110" or the letters "wb", then for the code plus "120" or "sm". Any other
                // name becomes an "other document" with index 2, so every document file is listed.
                // A name containing both "wb" and "sm" takes the first branch.
                if (ghwdNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"110")>-1||ghwdNodeList.get(i).getName().indexOf("wb")>-1) {
                    tmpMap.put("index", 0);
                    tmpMap.put("text", "规划文本");
                } else if (ghwdNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"120")>-1||ghwdNodeList.get(i).getName().indexOf("sm")>-1) {
                    tmpMap.put("text", "规划说明");
                    tmpMap.put("index", 1);
                } else {
                    tmpMap.put("text", "其他文档");
                    tmpMap.put("index", 2);
                }
                ghwdMapList.add(tmpMap);
            }
            ghwdMap.put("children", ghwdMapList);
            //图件列表
            Map ghtjMap = new HashMap();
            ghtjMap.put("text", "规划图件");
            ghtjMap.put("expanded", true);
            ghtjMap.put("id", xzqdm + "/" + currentXzqdm + "_current/" + currentXzqdm + "_ghtj/");
            List<Map> ghtjMapList = new ArrayList<Map>();
            Node ghtj = nodeService.getNodeByType(currentXzqdm + "_ghtj", 0);
            List<Node> ghtjNodeList = nodeService.getChildNodes(ghtj.getId());
            // Codes ending in "0000" have their drawings recognised by a numbered fragment such as
            // "703." in the name; other codes are recognised by letter codes. A match gets a fixed
            // label and index, and an unmatched name is skipped by continue.
            if (currentXzqdm.endsWith("0000")) {
                //图形文件
                for (int i = 0; i < ghtjNodeList.size(); i++) {
                    Map tmpMap = new HashMap();
                    tmpMap.put("leaf", true);
                    tmpMap.put("expanded", true);
                    tmpMap.put("isImage", true);
                    tmpMap.put("id", String.valueOf(ghtjNodeList.get(i).getId()));
                    // indexOf matches anywhere in the name, and the first matching branch wins.
                    // Indexes 0 to 15 follow the numbers 701 to 716 in order.
                    if (ghtjNodeList.get(i).getName().indexOf("701.") > -1) {
                        tmpMap.put("index", 0);
                        tmpMap.put("text", "区位图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("702.") > -1) {
                        tmpMap.put("index", 1);
                        tmpMap.put("text", "土地利用现状图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("703.") > -1) {
                        tmpMap.put("index", 2);
                        tmpMap.put("text", "土地利用总体规划图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("704.") > -1) {
                        tmpMap.put("index", 3);
                        tmpMap.put("text", "土地利用综合分区图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("705.") > -1) {
                        tmpMap.put("index", 4);
                        tmpMap.put("text", "城镇发展与重点调控区域示意图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("706.") > -1) {
                        tmpMap.put("index", 5);
                        tmpMap.put("text", "土地整理重点区域图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("707.") > -1) {
                        tmpMap.put("index", 6);
                        tmpMap.put("text", "耕地和基本农田保护图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("708.") > -1) {
                        tmpMap.put("index", 7);
                        tmpMap.put("text", "建设用地总规模控制图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("709.") > -1) {
                        tmpMap.put("index", 8);
                        tmpMap.put("text", "城乡用地总规模控制图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("710.") > -1) {
                        tmpMap.put("index", 9);
                        tmpMap.put("text", "城镇发展及用地规模控制图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("711.") > -1) {
                        tmpMap.put("index", 10);
                        tmpMap.put("text", "交通基础设施建设项目示意图（公路）");
                    } else if (ghtjNodeList.get(i).getName().indexOf("712.") > -1) {
                        tmpMap.put("index", 11);
                        tmpMap.put("text", "交通基础设施建设项目示意图（机场铁路）");
                    } else if (ghtjNodeList.get(i).getName().indexOf("713.") > -1) {
                        tmpMap.put("index", 12);
                        tmpMap.put("text", "交通基础设施建设项目示意图（航道港口）");
                    } else if (ghtjNodeList.get(i).getName().indexOf("714.") > -1) {
                        tmpMap.put("index", 13);
                        tmpMap.put("text", "水利基础设施建设项目示意图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("715.") > -1) {
                        tmpMap.put("index", 14);
                        tmpMap.put("text", "近期新增建设用地规模控制图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("716.") > -1) {
                        tmpMap.put("index", 15);
                        tmpMap.put("text", "生态系统服务价值与地均绿当量");
                    } else {
                        // unrecognized files are not listed
                        continue;
                    }

                    // Only recognised names reach this add; continue bypasses it.
                    ghtjMapList.add(tmpMap);
                }
            } else {
                for (int i = 0; i < ghtjNodeList.size(); i++) {
                    Map tmpMap = new HashMap();
                    tmpMap.put("leaf", true);
                    tmpMap.put("expanded", true);
                    tmpMap.put("isImage", true);
                    tmpMap.put("id", String.valueOf(ghtjNodeList.get(i).getId()));
                    // The longer code is tested before TDLYXZT because it contains TDLYXZT as a
                    // substring. A name containing ZXCQTDLYXZT therefore gets index 0, not 1.
                    if (ghtjNodeList.get(i).getName().indexOf("ZXCQTDLYXZT") > -1) {
                        tmpMap.put("index", 0);
                        tmpMap.put("text", "中心城区土地利用现状图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("TDLYXZT") > -1) {
                        tmpMap.put("index", 1);
                        tmpMap.put("text", "土地利用现状图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("ZXCQTDLYZTGHT") > -1) {
                        tmpMap.put("index", 2);
                        tmpMap.put("text", "中心城区土地利用总体规划图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("TDLYZTGHT") > -1) {
                        tmpMap.put("index", 3);
                        tmpMap.put("text", "土地利用总体规划图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("JSYDGZFQT") > -1) {
                        tmpMap.put("index", 4);
                        tmpMap.put("text", "建设用地管制区图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("JBNTBHGHT") > -1) {
                        tmpMap.put("index", 5);
                        tmpMap.put("text", "基本农田保护规划图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("TDZZGHT") > -1) {
                        tmpMap.put("index", 6);
                        tmpMap.put("text", "土地整治规划图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("ZDJSXMYDBJT") > -1) {
                        tmpMap.put("index", 7);
                        tmpMap.put("text", "重点建设项目用地布局图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("ZXCQTDLYXZT") > -1) {
                        tmpMap.put("index", 8);
                        tmpMap.put("text", "中心城区土地利用现状图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("ZXCQTDLYZTGHT") > -1) {
                        tmpMap.put("index", 9);
                        tmpMap.put("text", "中心城区土地利用总体规划图");
                    } else if (ghtjNodeList.get(i).getName().indexOf("JSYDGZHJBNTBHT") > -1) {
                        tmpMap.put("index", 10);
                        tmpMap.put("text", "建设用地管制和基本农田保护图");
                    } else {
                        // unrecognized files are not listed
                        continue;
                    }

                    ghtjMapList.add(tmpMap);
                }
            }
            // Drawings are added before documents, so the client receives the folders in that
            // order.
            ghtjMap.put("children", ghtjMapList);
            ghwdMap.put("children", ghwdMapList);
            ghcgMapList.add(ghtjMap);
            ghcgMapList.add(ghwdMap);

            //指标列表

            Map ghzbMap = new HashMap();
            ghzbMap.put("text", "规划指标");
            ghzbMap.put("expanded", true);
            ghzbMap.put("id", xzqdm + "/" + currentXzqdm + "_current/" + currentXzqdm + "_ghzb/");
            // The indicator folder is offered only for codes that do not end in "0000".
            if(!currentXzqdm.endsWith("0000")){
                Node ghzb = null;
                try {
                    // A NodeNotFoundException here is printed and leaves ghzb null. The indicator
                    // folder is then left out rather than failing the request.
                    ghzb = nodeService.getNodeByType(currentXzqdm + "_ghzb", 0);
                } catch (NodeNotFoundException e) {
                    e.printStackTrace();
                }
                if (ghzb != null) {
                    List<Node> ghzbNodeList = nodeService.getChildNodes(ghzb.getId());
                    List<Map> ghzbMapList = new ArrayList<Map>();
                    for (int i = 0; i < ghzbNodeList.size(); i++) {
                        Map tmpMap = new HashMap();
                        tmpMap.put("leaf", true);
                        tmpMap.put("expanded", true);
                        tmpMap.put("isDoc", true);
                        tmpMap.put("id", String.valueOf(ghzbNodeList.get(i).getId()));
                        // Indicator tables are matched by the formatted code followed by 201 to
                        // 207 and labelled in that order with indexes 0 to 6. Names matching none
                        // of these are skipped.
                        if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"201") > -1) {
                            tmpMap.put("index", 0);
                            tmpMap.put("text", "土地利用主要调控指标表");
                        } else if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"202") > -1) {
                            tmpMap.put("text", "土地利用结构调整表");
                            tmpMap.put("index", 1);
                        } else if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"203") > -1) {
                            tmpMap.put("text", "土地用途分区面积表");
                            tmpMap.put("index", 2);
                        } else if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"204") > -1) {
                            tmpMap.put("text", "耕地保有量变化情况表");
                            tmpMap.put("index", 3);
                        } else if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"205") > -1) {
                            tmpMap.put("text", "重点建设项目用地规划表");
                            tmpMap.put("index", 4);
                        } else if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"206") > -1) {
                            tmpMap.put("text", "规划控制指标表");
                            tmpMap.put("index", 5);
                        }else if (ghzbNodeList.get(i).getName().indexOf(RegionUtils.formatXzqdm(currentXzqdm)+"207") > -1) {
                            tmpMap.put("text", "基本农田调整分析表");
                            tmpMap.put("index", 6);
                        } else {
                            // unrecognized files are not listed
                            continue;
                        }
                        ghzbMapList.add(tmpMap);
                    }
                    ghzbMap.put("children", ghzbMapList);
                    // The folder is added whenever its node was found, even if none of its files
                    // is recognised, in which case it has an empty children list.
                    ghcgMapList.add(ghzbMap);
                }
            }
            treeMap.put("children", ghcgMapList);
        }
        // Sends null when xzqdm is blank, because the children key was never set.
        sendJson(treeMap.get("children"));
    }

    /**
     * 规划文件
     *
     * @return
     */
    public String planFile() {
        // Returns the fixed result name "browse" without loading any data.
        return "browse";
    }

    public String getXzqdm() {
        return xzqdm;
    }

    /**
     * categoryTree depends on this value being set before it runs.
     */
    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }
}
