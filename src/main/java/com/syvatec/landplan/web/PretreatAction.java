/*
 * Builds a tree of file-node records that mirrors planning files kept on SMB shares, so each
 * region's document, image and indicator files can be found through fileNodeService. execute runs
 * the document pass first. That pass saves a region node, named by region code, for each region
 * folder it finds, and hangs category and file nodes under it. The indicator pass then looks up
 * those region nodes by code and attaches indicator nodes to them, so the two calls must run in
 * that order. Both passes read the share root, root region code, store name and plan year from
 * application properties, then walk region lists from xzqService level by level, checking each
 * expected folder with SmbFile.exists before saving. pretreatFilePreview is not called by execute;
 * it sends each .xls file node under 20 MiB to a preview server and pauses ten seconds after each
 * request.
 */
package com.syvatec.landplan.web;

import com.syvatec.landplan.Constant;
import com.syvatec.landplan.core.web.BaseAction;
import com.syvatec.landplan.services.FileNodeService;
import com.syvatec.landplan.services.XZQService;
import com.syvatec.landplan.utils.AppPropertyUtils;
import com.syvatec.landplan.utils.GhwdFileFilter;
import com.syvatec.landplan.utils.GhzbFileFilter;
import com.syvatec.landplan.utils.RegionUtils;
import com.syvatec.landplan.vo.FileNodeVo;
import com.syvatec.landplan.vo.XZQVo;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileFilter;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 预处理action
 */
public class PretreatAction extends BaseAction {
    /**
     * Supplies region lists by level letter, plan year and code pattern; every province, city,
     * county and town loop below iterates over a list returned by this service, injected by
     * Spring.
     */
    @Autowired
    private XZQService xzqService;

    /**
     * The only store this class writes to: it hands out node ids, saves nodes, and finds existing
     * nodes by name (region code) or by node type.
     */
    @Autowired
    private FileNodeService fileNodeService;

    /**
     * Name of a node that must already exist. The document pass fetches it and uses its id and
     * path as the parent of every region node it saves. Its getId and getPath are called without a
     * null check, so a missing node ends the document pass with a NullPointerException before any
     * region node is saved.
     */
    public static final String FILE_WORK_FLOW_STUFF = "WORK_FLOW_STUFF";

    /**
     * Runs the two passes in a fixed order and ignores their null results. The indicator pass only
     * attaches to region nodes it can look up by code, and on a first run those exist only after
     * the document pass has saved them. Any exception from either pass propagates, so execute
     * returns SUCCESS only when both complete.
     */
    @Override
    public String execute() throws Exception {
        //规划文档文件预处理
        pretreatGhwdFile();
        //规划指标文档预处理
        pretreatGhzbFile();

        return SUCCESS;
    }


    /**
     * Document pass: walks regions down from the configured root and, for each region folder
     * present on the planning-results share, saves a region node, a document category with its
     * .doc files and an image category with all its entries. It returns null on every path, both
     * after a configuration stop and after a full walk.
     */
    public String pretreatGhwdFile() throws Exception {
        // Share root that every folder path is appended to; jcifs must accept it as an SMB URL.
        // StringUtils.isBlank treats null, empty and whitespace-only alike, so any of these logs
        // an error and returns before a single node is saved.
        String remotePath = (String) AppPropertyUtils.getAppEnv("remoteSmb.ghcg.url");
        if (StringUtils.isBlank(remotePath)) {
            logger.error("土地利用总体规划成果共享地址为空!");
            return null;
        }

        // Root region code. Its length picks the walk: two characters start at provinces, four at
        // cities, and any other length saves no nodes. It is also the prefix for the first region
        // query.
        String rootXzqdm = (String) AppPropertyUtils.getAppEnv("plan.xzqdm");
        if (StringUtils.isBlank(rootXzqdm)) {
            logger.error("行政区代码为空!");
            return null;
        }

        String fileStoreName = (String) AppPropertyUtils.getAppEnv("ghcg.fileStore.name");
        if (StringUtils.isBlank(fileStoreName)) {
            logger.error("规划成果存储则fileStore名称为空!");
            return null;
        }

        // Plan year passed as the second argument to every getAllXzqByGhjb call in this pass, so
        // all region lists come from the same year.
        String ghnd = (String) AppPropertyUtils.getAppEnv("plan.year");
        if (StringUtils.isBlank(ghnd)) {
            logger.error("土地利用总体规划年度为空!");
            return null;
        }

        fileStoreName = "store://" + fileStoreName;

        if (StringUtils.isNotBlank(rootXzqdm)) {
            // One filter object, built with ".doc", is reused for every document-folder listing at
            // every level; image-folder listings take no filter.
            SmbFileFilter smbDocFileFilter = new GhwdFileFilter(".doc");
            // Fetched once per pass. Every region node at every level, whether province, city,
            // county or town, takes this node as its parent, so they sit side by side under it
            // rather than nested. With this node's path "/" and id 7, each region node gets path
            // "/7/".
            FileNodeVo workflowStuffNode = fileNodeService.getFileNodeByName(FILE_WORK_FLOW_STUFF);
            // Two-character root: walk provinces. Each province iteration also contains the full
            // city, county and town walk.
            if (rootXzqdm.length() == 2) {
                //处理省级数据
                List<XZQVo> provinceList = xzqService.getAllXzqByGhjb("B", ghnd, rootXzqdm + "%");
                for (int i = 0; i < provinceList.size(); i++) {
                    String filePath = remotePath + "/" + rootXzqdm + "00" + provinceList.get(i).getMc() + "/";
                    String fileStorePath = fileStoreName + "/" + rootXzqdm + "00" + provinceList.get(i).getMc();
                    // exists() is a network call, and an SmbException from it leaves through the
                    // method's throws clause, stopping the rest of the walk. A missing province
                    // folder skips the province node and its categories but not the city walk.
                    if (new SmbFile(filePath).exists()) {
                        // Type 0 marks folder-level nodes (regions and categories) and type 1
                        // marks listed files, which is what pretreatFilePreview selects on. The
                        // node name is the region code, which the indicator pass looks up; the
                        // view name is the display name.
                        FileNodeVo provinceFileNodeVo = new FileNodeVo();
                        // The id is taken before saving so the category nodes below can reference
                        // it as their parent and build their paths from it. Each call hands out
                        // one more id.
                        provinceFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                        provinceFileNodeVo.setParentId(workflowStuffNode.getId());
                        provinceFileNodeVo.setNodeName(provinceList.get(i).getDm());
                        provinceFileNodeVo.setNodeType(0);
                        // Each node takes its own current time, so timestamps within one run
                        // differ slightly from node to node.
                        provinceFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                        provinceFileNodeVo.setStoreURL(fileStorePath);
                        // The path lists ancestor ids: parent path plus parent id plus "/". With
                        // the workflow node at path "/" and id 7, the province gets "/7/". Its
                        // category with province id 20 gets "/7/20/", and a file under category 21
                        // gets "/7/20/21/".
                        provinceFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                        provinceFileNodeVo.setScope(0);
                        provinceFileNodeVo.setViewName(provinceList.get(i).getMc());
                        // Saved before its children, whose parent id and path come from this node.
                        // Nothing here looks for nodes left by an earlier run, so every execute
                        // adds a new set with new ids.
                        fileNodeService.save(provinceFileNodeVo);

                        //规划成果
                        String ghcgFilePath = filePath + "/" + "1.规划文本数据/";
                        // Document subfolder of the province folder and the matching store path;
                        // only .doc entries from this folder are recorded.
                        String ghcgFileStorePath = fileStorePath + "/" + "1.规划文本数据";
                        // A missing document folder means no document category node and no file
                        // nodes for this province, while the image folder is still checked.
                        if (new SmbFile(ghcgFilePath).exists()) {
                            FileNodeVo provinceGhcgFileNodeVo = new FileNodeVo();
                            provinceGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                            provinceGhcgFileNodeVo.setParentId(provinceFileNodeVo.getId());
                            // The "_ghwd" suffix gives the category a different name from its
                            // region node, which carries the bare code.
                            provinceGhcgFileNodeVo.setNodeName(provinceList.get(i).getDm() + "_ghwd");
                            provinceGhcgFileNodeVo.setNodeType(0);
                            provinceGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                            provinceGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                            provinceGhcgFileNodeVo.setPath(provinceFileNodeVo.getPath() + provinceFileNodeVo.getId() + "/");
                            provinceGhcgFileNodeVo.setScope(0);
                            provinceGhcgFileNodeVo.setViewName("规划文档");
                            fileNodeService.save(provinceGhcgFileNodeVo);

                            // Lists the folder through the shared filter; which entries pass
                            // depends on GhwdFileFilter built with ".doc". An empty result saves
                            // the category node with no children.
                            SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                            // One type-1 node per listed entry, each parented on the category just
                            // saved.
                            for (int j = 0; j < ghcgFileList.length; j++) {
                                FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                tmpGhcgFileNodeVo.setParentId(provinceGhcgFileNodeVo.getId());
                                tmpGhcgFileNodeVo.setNodeName(ghcgFileList[j].getName());
                                tmpGhcgFileNodeVo.setNodeType(1);
                                tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                // The file's store URL is the category store path plus "/" plus
                                // the entry name, e.g. ".../1200Alpha/<docs folder>/plan.doc".
                                tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + "/" + ghcgFileList[j].getName());
                                tmpGhcgFileNodeVo.setPath(provinceGhcgFileNodeVo.getPath() + provinceGhcgFileNodeVo.getId() + "/");
                                tmpGhcgFileNodeVo.setScope(0);
                                // Size in bytes as reported by the share; pretreatFilePreview
                                // later uses it to skip empty files and files of 20 MiB or more.
                                tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[j].getContentLength());
                                tmpGhcgFileNodeVo.setViewName(ghcgFileList[j].getName());
                                fileNodeService.save(tmpGhcgFileNodeVo);
                            }
                        }

                        //规划图件
                        String ghtjFilePath = filePath + "/" + "4.图像文件/";
                        // Image subfolder of the province folder and its store path; handled like
                        // the document folder but listed without a filter.
                        String ghtjFileStorePath = fileStorePath + "/" + "4.图像文件";
                        // Checked independently of the document folder, so a province can get
                        // either category, both, or neither.
                        if (new SmbFile(ghtjFilePath).exists()) {
                            FileNodeVo provinceGhtjFileNodeVo = new FileNodeVo();
                            provinceGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                            provinceGhtjFileNodeVo.setParentId(provinceFileNodeVo.getId());
                            // The "_ghtj" suffix marks the image category under the same province
                            // node.
                            provinceGhtjFileNodeVo.setNodeName(provinceList.get(i).getDm() + "_ghtj");
                            provinceGhtjFileNodeVo.setNodeType(0);
                            provinceGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                            provinceGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                            provinceGhtjFileNodeVo.setPath(provinceFileNodeVo.getPath() + provinceFileNodeVo.getId() + "/");
                            provinceGhtjFileNodeVo.setScope(0);
                            provinceGhtjFileNodeVo.setViewName("规划图件");
                            fileNodeService.save(provinceGhtjFileNodeVo);

                            // No filter: every entry the share returns for this folder, subfolders
                            // included, becomes a type-1 node.
                            SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                            for (int j = 0; j < ghtjFileList.length; j++) {
                                FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                tmpGhtjFileNodeVo.setParentId(provinceGhtjFileNodeVo.getId());
                                tmpGhtjFileNodeVo.setNodeName(ghtjFileList[j].getName());
                                tmpGhtjFileNodeVo.setNodeType(1);
                                tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                // Store URL built like the document files: category store path,
                                // "/", then entry name.
                                tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + "/" + ghtjFileList[j].getName());
                                tmpGhtjFileNodeVo.setPath(provinceGhtjFileNodeVo.getPath() + provinceGhtjFileNodeVo.getId() + "/");
                                tmpGhtjFileNodeVo.setScope(0);
                                tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[j].getContentLength());
                                tmpGhtjFileNodeVo.setViewName(ghtjFileList[j].getName());
                                fileNodeService.save(tmpGhtjFileNodeVo);
                            }
                        }
                    }
                    // Cities come from level "C" with the root code plus "%", inside the province
                    // loop, so this city walk is repeated for each province entry.
                    List<XZQVo> cityList = xzqService.getAllXzqByGhjb("C", ghnd, rootXzqdm + "%");
                    for (int j = 0; j < cityList.size(); j++) {
                        // Kept so the county query after the city block can use the city code even
                        // when the city folder is missing.
                        String cityXzqdm = cityList.get(j).getDm();
                        // The city folder is the first four characters of the city code plus its
                        // name. For code "120100" and name "Beta" it is "<remote>/1201Beta/". The
                        // code must have at least four characters, or substring throws
                        // StringIndexOutOfBoundsException. This store path ends with "/".
                        String cityFilePath = remotePath + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                        String cityFileStorePath = fileStoreName + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                        if (new SmbFile(cityFilePath).exists()) {
                            FileNodeVo cityFileNodeVo = new FileNodeVo();
                            cityFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                            // The city node is parented on the workflow node, not on the province
                            // node.
                            cityFileNodeVo.setParentId(workflowStuffNode.getId());
                            cityFileNodeVo.setNodeName(cityList.get(j).getDm());
                            cityFileNodeVo.setNodeType(0);
                            cityFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                            cityFileNodeVo.setStoreURL(cityFileStorePath);
                            cityFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                            cityFileNodeVo.setScope(0);
                            cityFileNodeVo.setViewName(cityList.get(j).getMc());
                            fileNodeService.save(cityFileNodeVo);

                            //规划成果
                            String ghcgFilePath = cityFilePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/4规划文档/";
                            // The city document folder sits in the city-plan folder, inside a
                            // database folder named city name + city code + fixed suffix, e.g.
                            // "Beta120100<suffix>/4规划文档/"; the store path follows the same names.
                            String ghcgFileStorePath = cityFileStorePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/4规划文档/";
                            // Absent folder: no city document category. The image folder below is
                            // still checked.
                            if (new SmbFile(ghcgFilePath).exists()) {
                                FileNodeVo cityGhcgFileNodeVo = new FileNodeVo();
                                cityGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                cityGhcgFileNodeVo.setParentId(cityFileNodeVo.getId());
                                // Category name is the city code plus "_ghwd", as at the province
                                // level.
                                cityGhcgFileNodeVo.setNodeName(cityList.get(j).getDm() + "_ghwd");
                                cityGhcgFileNodeVo.setNodeType(0);
                                cityGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                cityGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                                cityGhcgFileNodeVo.setPath(cityFileNodeVo.getPath() + cityFileNodeVo.getId() + "/");
                                cityGhcgFileNodeVo.setScope(0);
                                cityGhcgFileNodeVo.setViewName("规划文档");
                                fileNodeService.save(cityGhcgFileNodeVo);

                                // Same .doc filter as the province level.
                                SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                                for (int m = 0; m < ghcgFileList.length; m++) {
                                    FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                    tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    tmpGhcgFileNodeVo.setParentId(cityGhcgFileNodeVo.getId());
                                    tmpGhcgFileNodeVo.setNodeName(ghcgFileList[m].getName());
                                    tmpGhcgFileNodeVo.setNodeType(1);
                                    tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    // Store URL of each city document: the category store path,
                                    // "/", then the entry name.
                                    tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + "/" + ghcgFileList[m].getName());
                                    tmpGhcgFileNodeVo.setPath(cityGhcgFileNodeVo.getPath() + cityGhcgFileNodeVo.getId() + "/");
                                    tmpGhcgFileNodeVo.setScope(0);
                                    tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[m].getContentLength());
                                    tmpGhcgFileNodeVo.setViewName(ghcgFileList[m].getName());
                                    fileNodeService.save(tmpGhcgFileNodeVo);
                                }
                            }
                            //规划图件
                            String ghtjFilePath = cityFilePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/3栅格图数据/";
                            // Raster image folder inside the same city database folder, next to
                            // the document folder.
                            String ghtjFileStorePath = cityFileStorePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/3栅格图数据/";
                            // Checked on its own; it does not depend on the document folder
                            // existing.
                            if (new SmbFile(ghtjFilePath).exists()) {
                                FileNodeVo cityGhtjFileNodeVo = new FileNodeVo();
                                cityGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                cityGhtjFileNodeVo.setParentId(cityFileNodeVo.getId());
                                // Category name is the city code plus "_ghtj".
                                cityGhtjFileNodeVo.setNodeName(cityList.get(j).getDm() + "_ghtj");
                                cityGhtjFileNodeVo.setNodeType(0);
                                cityGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                cityGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                                cityGhtjFileNodeVo.setPath(cityFileNodeVo.getPath() + cityFileNodeVo.getId() + "/");
                                cityGhtjFileNodeVo.setScope(0);
                                cityGhtjFileNodeVo.setViewName("规划图件");
                                fileNodeService.save(cityGhtjFileNodeVo);

                                // Unfiltered listing, so every entry in the raster folder becomes
                                // a type-1 node.
                                SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                                for (int m = 0; m < ghtjFileList.length; m++) {
                                    FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                    tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    tmpGhtjFileNodeVo.setParentId(cityGhtjFileNodeVo.getId());
                                    tmpGhtjFileNodeVo.setNodeName(ghtjFileList[m].getName());
                                    tmpGhtjFileNodeVo.setNodeType(1);
                                    tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    // Store URL of each city image entry, built like the
                                    // documents.
                                    tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + "/" + ghtjFileList[m].getName());
                                    tmpGhtjFileNodeVo.setPath(cityGhtjFileNodeVo.getPath() + cityGhtjFileNodeVo.getId() + "/");
                                    tmpGhtjFileNodeVo.setScope(0);
                                    tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[m].getContentLength());
                                    tmpGhtjFileNodeVo.setViewName(ghtjFileList[m].getName());
                                    fileNodeService.save(tmpGhtjFileNodeVo);
                                }
                            }
                        }
                        // Counties come from level "D" with the first four characters of the city
                        // code plus "%", e.g. "1201%" for "120100". This runs for every city
                        // entry, whether or not the city folder exists.
                        List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, cityXzqdm.substring(0, 4) + "%");
                        for (int m = 0; m < countyList.size(); m++) {
                            // Kept for the town query that follows the county block.
                            String countyXzqdm = countyList.get(m).getDm();
                            // Every county of the city shares one county-plans folder inside the
                            // city folder; cityFilePath already ends with "/", so plain
                            // concatenation gives a valid folder path.
                            String countyFilePath = cityFilePath + "县级规划/";
                            String countyFileStorePath = cityFileStorePath + "县级规划/";
                            // Both the shared county folder and this county's own database folder
                            // (county name + county code + fixed suffix) must exist. &&
                            // short-circuits, so the second network check is skipped when the
                            // first fails.
                            if (new SmbFile(countyFilePath).exists() && new SmbFile(countyFilePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/").exists()) {
                                FileNodeVo countyFileNodeVo = new FileNodeVo();
                                countyFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                // County nodes also hang directly under the workflow node.
                                countyFileNodeVo.setParentId(workflowStuffNode.getId());
                                countyFileNodeVo.setNodeName(countyList.get(m).getDm());
                                countyFileNodeVo.setNodeType(0);
                                countyFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                // County nodes are saved with an empty store URL; only their
                                // category and file children carry store paths.
                                countyFileNodeVo.setStoreURL("");
                                countyFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                                countyFileNodeVo.setScope(0);
                                countyFileNodeVo.setViewName(countyList.get(m).getMc());
                                fileNodeService.save(countyFileNodeVo);
                                //规划成果
                                String ghcgFilePath = countyFilePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/4规划文档/";
                                // The county document folder is inside the county database folder.
                                // Its store path ends with "/", so file store URLs below append
                                // the name with no separator.
                                String ghcgFileStorePath = countyFileStorePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/4规划文档/";
                                // Absent: no county document category; the raster folder is still
                                // checked.
                                if (new SmbFile(ghcgFilePath).exists()) {
                                    FileNodeVo countyGhcgFileNodeVo = new FileNodeVo();
                                    countyGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    countyGhcgFileNodeVo.setParentId(countyFileNodeVo.getId());
                                    // Category name is the county code plus "_ghwd".
                                    countyGhcgFileNodeVo.setNodeName(countyList.get(m).getDm() + "_ghwd");
                                    countyGhcgFileNodeVo.setNodeType(0);
                                    countyGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    countyGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                                    countyGhcgFileNodeVo.setPath(countyFileNodeVo.getPath() + countyFileNodeVo.getId() + "/");
                                    countyGhcgFileNodeVo.setScope(0);
                                    countyGhcgFileNodeVo.setViewName("规划文档");
                                    fileNodeService.save(countyGhcgFileNodeVo);

                                    // Same .doc filter as the other levels.
                                    SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                                    for (int n = 0; n < ghcgFileList.length; n++) {
                                        FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                        tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        tmpGhcgFileNodeVo.setParentId(countyGhcgFileNodeVo.getId());
                                        tmpGhcgFileNodeVo.setNodeName(ghcgFileList[n].getName());
                                        tmpGhcgFileNodeVo.setNodeType(1);
                                        tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        // No "/" is added here because the folder store path
                                        // already ends with one, e.g. ".../4规划文档/" + "plan.doc".
                                        tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + ghcgFileList[n].getName());
                                        tmpGhcgFileNodeVo.setPath(countyGhcgFileNodeVo.getPath() + countyGhcgFileNodeVo.getId() + "/");
                                        tmpGhcgFileNodeVo.setScope(0);
                                        tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[n].getContentLength());
                                        tmpGhcgFileNodeVo.setViewName(ghcgFileList[n].getName());
                                        fileNodeService.save(tmpGhcgFileNodeVo);
                                    }
                                }
                                //规划图件
                                String ghtjFilePath = countyFilePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/3栅格图数据/";
                                // Raster folder inside the county database folder; its store path
                                // also ends with "/".
                                String ghtjFileStorePath = countyFileStorePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/3栅格图数据/";
                                if (new SmbFile(ghtjFilePath).exists()) {
                                    FileNodeVo countyGhtjFileNodeVo = new FileNodeVo();
                                    countyGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    countyGhtjFileNodeVo.setParentId(countyFileNodeVo.getId());
                                    // Category name is the county code plus "_ghtj".
                                    countyGhtjFileNodeVo.setNodeName(countyList.get(m).getDm() + "_ghtj");
                                    countyGhtjFileNodeVo.setNodeType(0);
                                    countyGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    countyGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                                    countyGhtjFileNodeVo.setPath(countyFileNodeVo.getPath() + countyFileNodeVo.getId() + "/");
                                    countyGhtjFileNodeVo.setScope(0);
                                    countyGhtjFileNodeVo.setViewName("规划图件");
                                    fileNodeService.save(countyGhtjFileNodeVo);

                                    // Unfiltered listing of the county raster folder.
                                    SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                                    for (int n = 0; n < ghtjFileList.length; n++) {
                                        FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                        tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        tmpGhtjFileNodeVo.setParentId(countyGhtjFileNodeVo.getId());
                                        tmpGhtjFileNodeVo.setNodeName(ghtjFileList[n].getName());
                                        tmpGhtjFileNodeVo.setNodeType(1);
                                        tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        // Name appended directly to the slash-terminated store
                                        // path, as for county documents.
                                        tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + ghtjFileList[n].getName());
                                        tmpGhtjFileNodeVo.setPath(countyGhtjFileNodeVo.getPath() + countyGhtjFileNodeVo.getId() + "/");
                                        tmpGhtjFileNodeVo.setScope(0);
                                        tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[n].getContentLength());
                                        tmpGhtjFileNodeVo.setViewName(ghtjFileList[n].getName());
                                        fileNodeService.save(tmpGhtjFileNodeVo);
                                    }
                                }
                            }
                            // Towns come from level "E" with the full county code plus "%". This
                            // runs for every county entry, whether or not the county node was
                            // created.
                            List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                            for (int n = 0; n < townList.size(); n++) {
                                String townXzqdm = townList.get(n).getDm();
                                // The town folder sits in the town-plans folder of the city:
                                // county name + county code + fixed suffix, then town name + town
                                // code, with no trailing slash. Example:
                                // ".../1201Beta/乡镇规划/Gamma120101<suffix>/Delta120101001".
                                String townFilePath = cityFilePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm();
                                String townFileStorePath = cityFileStorePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm();

                                // A missing town folder skips the town node and both of its
                                // categories.
                                if (new SmbFile(townFilePath).exists()) {
                                    FileNodeVo townFileNodeVo = new FileNodeVo();
                                    townFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    // Town nodes are parented on the workflow node, alongside
                                    // provinces, cities and counties.
                                    townFileNodeVo.setParentId(workflowStuffNode.getId());
                                    townFileNodeVo.setNodeName(townList.get(n).getDm());
                                    townFileNodeVo.setNodeType(0);
                                    townFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    townFileNodeVo.setStoreURL(townFileStorePath);
                                    townFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                                    townFileNodeVo.setScope(0);
                                    townFileNodeVo.setViewName(townList.get(n).getMc());
                                    fileNodeService.save(townFileNodeVo);

                                    //规划成果
                                    String ghcgFilePath = cityFilePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/4规划文档/";
                                    // The document folder is inside the town folder. The town path
                                    // had no trailing slash, so this suffix begins with "/"; the
                                    // result ends with "/".
                                    String ghcgFileStorePath = cityFileStorePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/4规划文档/";
                                    if (new SmbFile(ghcgFilePath).exists()) {
                                        FileNodeVo townGhcgFileNodeVo = new FileNodeVo();
                                        townGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        townGhcgFileNodeVo.setParentId(townFileNodeVo.getId());
                                        // Category name is the town code plus "_ghwd".
                                        townGhcgFileNodeVo.setNodeName(townList.get(n).getDm() + "_ghwd");
                                        townGhcgFileNodeVo.setNodeType(0);
                                        townGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        townGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                                        townGhcgFileNodeVo.setPath(townFileNodeVo.getPath() + townFileNodeVo.getId() + "/");
                                        townGhcgFileNodeVo.setScope(0);
                                        townGhcgFileNodeVo.setViewName("规划文档");
                                        fileNodeService.save(townGhcgFileNodeVo);

                                        // Same .doc filter as the other levels.
                                        SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                                        for (int k = 0; k < ghcgFileList.length; k++) {
                                            FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                            tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                            tmpGhcgFileNodeVo.setParentId(townGhcgFileNodeVo.getId());
                                            tmpGhcgFileNodeVo.setNodeName(ghcgFileList[k].getName());
                                            tmpGhcgFileNodeVo.setNodeType(1);
                                            tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                            // The folder store path ends with "/", so the entry
                                            // name is appended directly.
                                            tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + ghcgFileList[k].getName());
                                            tmpGhcgFileNodeVo.setPath(townGhcgFileNodeVo.getPath() + townGhcgFileNodeVo.getId() + "/");
                                            tmpGhcgFileNodeVo.setScope(0);
                                            tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[k].getContentLength());
                                            tmpGhcgFileNodeVo.setViewName(ghcgFileList[k].getName());
                                            fileNodeService.save(tmpGhcgFileNodeVo);
                                        }
                                    }
                                    //规划图件
                                    String ghtjFilePath = cityFilePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/3栅格图数据/";
                                    // Raster folder inside the town folder, built the same way as
                                    // the document folder.
                                    String ghtjFileStorePath = cityFileStorePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/3栅格图数据/";
                                    if (new SmbFile(ghtjFilePath).exists()) {
                                        FileNodeVo townGhtjFileNodeVo = new FileNodeVo();
                                        townGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        townGhtjFileNodeVo.setParentId(townFileNodeVo.getId());
                                        // Category name is the town code plus "_ghtj".
                                        townGhtjFileNodeVo.setNodeName(townList.get(n).getDm() + "_ghtj");
                                        townGhtjFileNodeVo.setNodeType(0);
                                        townGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        townGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                                        townGhtjFileNodeVo.setPath(townFileNodeVo.getPath() + townFileNodeVo.getId() + "/");
                                        townGhtjFileNodeVo.setScope(0);
                                        townGhtjFileNodeVo.setViewName("规划图件");
                                        fileNodeService.save(townGhtjFileNodeVo);

                                        // Unfiltered listing of the town raster folder.
                                        SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                                        for (int k = 0; k < ghtjFileList.length; k++) {
                                            FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                            tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                            tmpGhtjFileNodeVo.setParentId(townGhtjFileNodeVo.getId());
                                            tmpGhtjFileNodeVo.setNodeName(ghtjFileList[k].getName());
                                            tmpGhtjFileNodeVo.setNodeType(1);
                                            tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                            // The entry name is appended directly to the
                                            // slash-terminated store path.
                                            tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + ghtjFileList[k].getName());
                                            tmpGhtjFileNodeVo.setPath(townGhtjFileNodeVo.getPath() + townGhtjFileNodeVo.getId() + "/");
                                            tmpGhtjFileNodeVo.setScope(0);
                                            tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[k].getContentLength());
                                            tmpGhtjFileNodeVo.setViewName(ghtjFileList[k].getName());
                                            fileNodeService.save(tmpGhtjFileNodeVo);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            } else if (rootXzqdm.length() == 4) {
                //处理市级数据
                List<XZQVo> cityList = xzqService.getAllXzqByGhjb("C", ghnd, rootXzqdm + "%");
                // Four-character root: the walk starts at cities, with no province nodes. Cities
                // are matched by the root plus "%", e.g. "1201%". The city, county and town steps
                // then repeat the nested walk above path for path.
                for (int j = 0; j < cityList.size(); j++) {
                    String cityXzqdm = cityList.get(j).getDm();
                    // Same city folder scheme: the first four characters of the city code plus its
                    // name, ending with "/". The code must have at least four characters.
                    String cityFilePath = remotePath + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                    String cityFileStorePath = fileStoreName + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                    // As in the nested walk, a missing city folder skips only the city node and
                    // its categories.
                    if (new SmbFile(cityFilePath).exists()) {
                        FileNodeVo cityFileNodeVo = new FileNodeVo();
                        cityFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                        // The city node is parented on the workflow node.
                        cityFileNodeVo.setParentId(workflowStuffNode.getId());
                        cityFileNodeVo.setNodeName(cityList.get(j).getDm());
                        cityFileNodeVo.setNodeType(0);
                        cityFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                        cityFileNodeVo.setStoreURL(cityFileStorePath);
                        cityFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                        cityFileNodeVo.setScope(0);
                        cityFileNodeVo.setViewName(cityList.get(j).getMc());
                        fileNodeService.save(cityFileNodeVo);

                        //规划成果
                        String ghcgFilePath = cityFilePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/4规划文档/";
                        // Document folder inside the city database folder named city name + city
                        // code + fixed suffix.
                        String ghcgFileStorePath = cityFileStorePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/4规划文档/";
                        if (new SmbFile(ghcgFilePath).exists()) {
                            FileNodeVo cityGhcgFileNodeVo = new FileNodeVo();
                            cityGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                            cityGhcgFileNodeVo.setParentId(cityFileNodeVo.getId());
                            // Category name is the city code plus "_ghwd".
                            cityGhcgFileNodeVo.setNodeName(cityList.get(j).getDm() + "_ghwd");
                            cityGhcgFileNodeVo.setNodeType(0);
                            cityGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                            cityGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                            cityGhcgFileNodeVo.setPath(cityFileNodeVo.getPath() + cityFileNodeVo.getId() + "/");
                            cityGhcgFileNodeVo.setScope(0);
                            cityGhcgFileNodeVo.setViewName("规划文档");
                            fileNodeService.save(cityGhcgFileNodeVo);

                            SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                            for (int m = 0; m < ghcgFileList.length; m++) {
                                FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                tmpGhcgFileNodeVo.setParentId(cityGhcgFileNodeVo.getId());
                                tmpGhcgFileNodeVo.setNodeName(ghcgFileList[m].getName());
                                tmpGhcgFileNodeVo.setNodeType(1);
                                tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                // The category store path, "/", then the entry name.
                                tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + "/" + ghcgFileList[m].getName());
                                tmpGhcgFileNodeVo.setPath(cityGhcgFileNodeVo.getPath() + cityGhcgFileNodeVo.getId() + "/");
                                tmpGhcgFileNodeVo.setScope(0);
                                tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[m].getContentLength());
                                tmpGhcgFileNodeVo.setViewName(ghcgFileList[m].getName());
                                fileNodeService.save(tmpGhcgFileNodeVo);
                            }
                        }
                        //规划图件
                        String ghtjFilePath = cityFilePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/3栅格图数据/";
                        // Raster folder next to the document folder in the same database folder.
                        String ghtjFileStorePath = cityFileStorePath + "/市级规划/" + cityList.get(j).getMc() + cityList.get(j).getDm() + "市级土地利用总体规划数据库成果/3栅格图数据/";
                        if (new SmbFile(ghtjFilePath).exists()) {
                            FileNodeVo cityGhtjFileNodeVo = new FileNodeVo();
                            cityGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                            cityGhtjFileNodeVo.setParentId(cityFileNodeVo.getId());
                            // Category name is the city code plus "_ghtj".
                            cityGhtjFileNodeVo.setNodeName(cityList.get(j).getDm() + "_ghtj");
                            cityGhtjFileNodeVo.setNodeType(0);
                            cityGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                            cityGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                            cityGhtjFileNodeVo.setPath(cityFileNodeVo.getPath() + cityFileNodeVo.getId() + "/");
                            cityGhtjFileNodeVo.setScope(0);
                            cityGhtjFileNodeVo.setViewName("规划图件");
                            fileNodeService.save(cityGhtjFileNodeVo);

                            // Unfiltered listing, so every entry becomes a file node.
                            SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                            for (int m = 0; m < ghtjFileList.length; m++) {
                                FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                tmpGhtjFileNodeVo.setParentId(cityGhtjFileNodeVo.getId());
                                tmpGhtjFileNodeVo.setNodeName(ghtjFileList[m].getName());
                                tmpGhtjFileNodeVo.setNodeType(1);
                                tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                // Store URL of each raster entry.
                                tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + "/" + ghtjFileList[m].getName());
                                tmpGhtjFileNodeVo.setPath(cityGhtjFileNodeVo.getPath() + cityGhtjFileNodeVo.getId() + "/");
                                tmpGhtjFileNodeVo.setScope(0);
                                tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[m].getContentLength());
                                tmpGhtjFileNodeVo.setViewName(ghtjFileList[m].getName());
                                fileNodeService.save(tmpGhtjFileNodeVo);
                            }
                        }
                    }

                    // Counties come from level "D" with the city code's first four characters plus
                    // "%"; the query runs for every city entry.
                    List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, cityXzqdm.substring(0, 4) + "%");
                    for (int m = 0; m < countyList.size(); m++) {
                        String countyXzqdm = countyList.get(m).getDm();
                        String countyFilePath = cityFilePath + "县级规划/";
                        String countyFileStorePath = cityFileStorePath + "县级规划/";
                        // Requires both the shared county folder and the county's own database
                        // folder; && skips the second check when the first fails.
                        if (new SmbFile(countyFilePath).exists() && new SmbFile(countyFilePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/").exists()) {
                            FileNodeVo countyFileNodeVo = new FileNodeVo();
                            countyFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                            countyFileNodeVo.setParentId(workflowStuffNode.getId());
                            countyFileNodeVo.setNodeName(countyList.get(m).getDm());
                            countyFileNodeVo.setNodeType(0);
                            countyFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                            // As in the nested walk, the county node carries an empty store URL.
                            countyFileNodeVo.setStoreURL("");
                            countyFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                            countyFileNodeVo.setScope(0);
                            countyFileNodeVo.setViewName(countyList.get(m).getMc());
                            fileNodeService.save(countyFileNodeVo);

                            //规划成果
                            String ghcgFilePath = countyFilePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/4规划文档/";
                            // Slash-terminated county document path and store path.
                            String ghcgFileStorePath = countyFileStorePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/4规划文档/";
                            if (new SmbFile(ghcgFilePath).exists()) {
                                FileNodeVo countyGhcgFileNodeVo = new FileNodeVo();
                                countyGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                countyGhcgFileNodeVo.setParentId(countyFileNodeVo.getId());
                                // Category name is the county code plus "_ghwd".
                                countyGhcgFileNodeVo.setNodeName(countyList.get(m).getDm() + "_ghwd");
                                countyGhcgFileNodeVo.setNodeType(0);
                                countyGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                countyGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                                countyGhcgFileNodeVo.setPath(countyFileNodeVo.getPath() + countyFileNodeVo.getId() + "/");
                                countyGhcgFileNodeVo.setScope(0);
                                countyGhcgFileNodeVo.setViewName("规划文档");
                                fileNodeService.save(countyGhcgFileNodeVo);

                                // .doc-filtered listing.
                                SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                                for (int n = 0; n < ghcgFileList.length; n++) {
                                    FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                    tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    tmpGhcgFileNodeVo.setParentId(countyGhcgFileNodeVo.getId());
                                    tmpGhcgFileNodeVo.setNodeName(ghcgFileList[n].getName());
                                    tmpGhcgFileNodeVo.setNodeType(1);
                                    tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    // Name appended without a separator because the store path
                                    // ends with "/".
                                    tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + ghcgFileList[n].getName());
                                    tmpGhcgFileNodeVo.setPath(countyGhcgFileNodeVo.getPath() + countyGhcgFileNodeVo.getId() + "/");
                                    tmpGhcgFileNodeVo.setScope(0);
                                    tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[n].getContentLength());
                                    tmpGhcgFileNodeVo.setViewName(ghcgFileList[n].getName());
                                    fileNodeService.save(tmpGhcgFileNodeVo);
                                }
                            }
                            //规划图件
                            String ghtjFilePath = countyFilePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/3栅格图数据/";
                            // County raster folder and store path.
                            String ghtjFileStorePath = countyFileStorePath + countyList.get(m).getMc() + countyList.get(m).getDm() + "县级土地利用总体规划数据库成果/3栅格图数据/";
                            if (new SmbFile(ghtjFilePath).exists()) {
                                FileNodeVo countyGhtjFileNodeVo = new FileNodeVo();
                                countyGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                countyGhtjFileNodeVo.setParentId(countyFileNodeVo.getId());
                                // Category name is the county code plus "_ghtj".
                                countyGhtjFileNodeVo.setNodeName(countyList.get(m).getDm() + "_ghtj");
                                countyGhtjFileNodeVo.setNodeType(0);
                                countyGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                countyGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                                countyGhtjFileNodeVo.setPath(countyFileNodeVo.getPath() + countyFileNodeVo.getId() + "/");
                                countyGhtjFileNodeVo.setScope(0);
                                countyGhtjFileNodeVo.setViewName("规划图件");
                                fileNodeService.save(countyGhtjFileNodeVo);

                                // Unfiltered listing.
                                SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                                for (int n = 0; n < ghtjFileList.length; n++) {
                                    FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                    tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    tmpGhtjFileNodeVo.setParentId(countyGhtjFileNodeVo.getId());
                                    tmpGhtjFileNodeVo.setNodeName(ghtjFileList[n].getName());
                                    tmpGhtjFileNodeVo.setNodeType(1);
                                    tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    // Name appended directly to the slash-terminated store path.
                                    tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + ghtjFileList[n].getName());
                                    tmpGhtjFileNodeVo.setPath(countyGhtjFileNodeVo.getPath() + countyGhtjFileNodeVo.getId() + "/");
                                    tmpGhtjFileNodeVo.setScope(0);
                                    tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[n].getContentLength());
                                    tmpGhtjFileNodeVo.setViewName(ghtjFileList[n].getName());
                                    fileNodeService.save(tmpGhtjFileNodeVo);
                                }
                            }
                        }

                        // Towns come from level "E" with the full county code plus "%", once per
                        // county entry.
                        List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                        for (int n = 0; n < townList.size(); n++) {
                            String townXzqdm = townList.get(n).getDm();

                            // Town folder: town-plans folder, the county database folder, then
                            // town name + town code, with no trailing slash.
                            String townFilePath = cityFilePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm();
                            String townFileStorePath = cityFileStorePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm();

                            // A missing town folder skips the town node and its categories.
                            if (new SmbFile(townFilePath).exists()) {
                                FileNodeVo townFileNodeVo = new FileNodeVo();
                                townFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                // The town node is parented on the workflow node.
                                townFileNodeVo.setParentId(workflowStuffNode.getId());
                                townFileNodeVo.setNodeName(townList.get(n).getDm());
                                townFileNodeVo.setNodeType(0);
                                townFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                townFileNodeVo.setStoreURL(townFileStorePath);
                                townFileNodeVo.setPath(workflowStuffNode.getPath() + workflowStuffNode.getId() + "/");
                                townFileNodeVo.setScope(0);
                                townFileNodeVo.setViewName(townList.get(n).getMc());
                                fileNodeService.save(townFileNodeVo);

                                //规划成果
                                String ghcgFilePath = cityFilePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/4规划文档/";
                                // Document subfolder of the town folder; ends with "/".
                                String ghcgFileStorePath = cityFileStorePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/4规划文档/";
                                if (new SmbFile(ghcgFilePath).exists()) {
                                    FileNodeVo townGhcgFileNodeVo = new FileNodeVo();
                                    townGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    townGhcgFileNodeVo.setParentId(townFileNodeVo.getId());
                                    // Category name is the town code plus "_ghwd".
                                    townGhcgFileNodeVo.setNodeName(townList.get(n).getDm() + "_ghwd");
                                    townGhcgFileNodeVo.setNodeType(0);
                                    townGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    townGhcgFileNodeVo.setStoreURL(ghcgFileStorePath);
                                    townGhcgFileNodeVo.setPath(townFileNodeVo.getPath() + townFileNodeVo.getId() + "/");
                                    townGhcgFileNodeVo.setScope(0);
                                    townGhcgFileNodeVo.setViewName("规划文档");
                                    fileNodeService.save(townGhcgFileNodeVo);

                                    // .doc-filtered listing.
                                    SmbFile[] ghcgFileList = new SmbFile(ghcgFilePath).listFiles(smbDocFileFilter);
                                    for (int k = 0; k < ghcgFileList.length; k++) {
                                        FileNodeVo tmpGhcgFileNodeVo = new FileNodeVo();
                                        tmpGhcgFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        tmpGhcgFileNodeVo.setParentId(townGhcgFileNodeVo.getId());
                                        tmpGhcgFileNodeVo.setNodeName(ghcgFileList[k].getName());
                                        tmpGhcgFileNodeVo.setNodeType(1);
                                        tmpGhcgFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        // The entry name is appended directly.
                                        tmpGhcgFileNodeVo.setStoreURL(ghcgFileStorePath + ghcgFileList[k].getName());
                                        tmpGhcgFileNodeVo.setPath(townGhcgFileNodeVo.getPath() + townGhcgFileNodeVo.getId() + "/");
                                        tmpGhcgFileNodeVo.setScope(0);
                                        tmpGhcgFileNodeVo.setNodeSize(ghcgFileList[k].getContentLength());
                                        tmpGhcgFileNodeVo.setViewName(ghcgFileList[k].getName());
                                        fileNodeService.save(tmpGhcgFileNodeVo);
                                    }
                                }
                                //规划图件
                                String ghtjFilePath = cityFilePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/3栅格图数据/";
                                // Raster subfolder of the town folder; ends with "/".
                                String ghtjFileStorePath = cityFileStorePath + "乡镇规划/" + countyList.get(m).getMc() + countyList.get(m).getDm() + "乡级土地利用总体规划数据库成果/" + townList.get(n).getMc() + townList.get(n).getDm() + "/3栅格图数据/";
                                if (new SmbFile(ghtjFilePath).exists()) {
                                    FileNodeVo townGhtjFileNodeVo = new FileNodeVo();
                                    townGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    townGhtjFileNodeVo.setParentId(townFileNodeVo.getId());
                                    // Category name is the town code plus "_ghtj".
                                    townGhtjFileNodeVo.setNodeName(townList.get(n).getDm() + "_ghtj");
                                    townGhtjFileNodeVo.setNodeType(0);
                                    townGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    townGhtjFileNodeVo.setStoreURL(ghtjFileStorePath);
                                    townGhtjFileNodeVo.setPath(townFileNodeVo.getPath() + townFileNodeVo.getId() + "/");
                                    townGhtjFileNodeVo.setScope(0);
                                    townGhtjFileNodeVo.setViewName("规划图件");
                                    fileNodeService.save(townGhtjFileNodeVo);

                                    // Unfiltered listing.
                                    SmbFile[] ghtjFileList = new SmbFile(ghtjFilePath).listFiles();
                                    for (int k = 0; k < ghtjFileList.length; k++) {
                                        FileNodeVo tmpGhtjFileNodeVo = new FileNodeVo();
                                        tmpGhtjFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        tmpGhtjFileNodeVo.setParentId(townGhtjFileNodeVo.getId());
                                        tmpGhtjFileNodeVo.setNodeName(ghtjFileList[k].getName());
                                        tmpGhtjFileNodeVo.setNodeType(1);
                                        tmpGhtjFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        // The entry name is appended directly.
                                        tmpGhtjFileNodeVo.setStoreURL(ghtjFileStorePath + ghtjFileList[k].getName());
                                        tmpGhtjFileNodeVo.setPath(townGhtjFileNodeVo.getPath() + townGhtjFileNodeVo.getId() + "/");
                                        tmpGhtjFileNodeVo.setScope(0);
                                        tmpGhtjFileNodeVo.setNodeSize(ghtjFileList[k].getContentLength());
                                        tmpGhtjFileNodeVo.setViewName(ghtjFileList[k].getName());
                                        fileNodeService.save(tmpGhtjFileNodeVo);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (rootXzqdm.length() == 6) {
            }
        }

        // Reached both after a full walk and when the root length matches neither branch; callers
        // get the same null as from the configuration checks, so only the log tells these apart.
        return null;
    }


    /**
     * Indicator pass: it creates no region nodes. For each city, county or town node the document
     * pass saved, found by region code, it adds a "_ghzb" category and one file node per matching
     * .xls entry on the indicator share. Regions without a node are skipped even when files exist.
     * It returns null on every path.
     */
    public String pretreatGhzbFile() throws Exception {
        // Indicator share root, separate from the document share; blank stops the pass before any
        // lookup.
        String remotePath = (String) AppPropertyUtils.getAppEnv("remoteSmb.ghzb.url");
        if (StringUtils.isBlank(remotePath)) {
            logger.error("土地利用总体规划指标共享地址为空!");
            return null;
        }

        // Same root-code property as the document pass, so both walks cover the same regions.
        String rootXzqdm = (String) AppPropertyUtils.getAppEnv("plan.xzqdm");
        if (StringUtils.isBlank(rootXzqdm)) {
            logger.error("行政区代码为空!");
            return null;
        }

        String fileStoreName = (String) AppPropertyUtils.getAppEnv("ghzb.fileStore.name");
        if (StringUtils.isBlank(fileStoreName)) {
            logger.error("规划指标存储则fileStore名称为空!");
            return null;
        }

        // Plan year for every region query in this pass.
        String ghnd = (String) AppPropertyUtils.getAppEnv("plan.year");
        if (StringUtils.isBlank(ghnd)) {
            logger.error("土地利用总体规划年度为空!");
            return null;
        }

        fileStoreName = "store://" + fileStoreName;

        if (StringUtils.isNotBlank(rootXzqdm)) {
            FileNodeVo workflowStuffNode = fileNodeService.getFileNodeByName(FILE_WORK_FLOW_STUFF);
            // Two-character root: the walk goes through provinces, but indicator nodes are created
            // only at city, county and town levels.
            if (rootXzqdm.length() == 2) {
                //处理省级数据
                List<XZQVo> provinceList = xzqService.getAllXzqByGhjb("B", ghnd, rootXzqdm + "%");
                for (int i = 0; i < provinceList.size(); i++) {
                    String filePath = remotePath + "/" + rootXzqdm + "00" + provinceList.get(i).getMc() + "/";
                    String fileStorePath = fileStoreName + "/" + rootXzqdm + "00" + provinceList.get(i).getMc();
                    if (new SmbFile(filePath).exists()) {
                        FileNodeVo provinceFileNodeVo = fileNodeService.getFileNodeByName(provinceList.get(i).getDm());
                    }
                    // Cities from level "C" with the root plus "%", queried inside the province
                    // loop as in the document pass.
                    List<XZQVo> cityList = xzqService.getAllXzqByGhjb("C", ghnd, rootXzqdm + "%");
                    for (int j = 0; j < cityList.size(); j++) {
                        String cityXzqdm = cityList.get(j).getDm();
                        // City folder on the indicator share uses the same
                        // first-four-characters-plus-name scheme, ending with "/".
                        String cityFilePath = remotePath + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                        String cityFileStorePath = fileStoreName + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                        if (new SmbFile(cityFilePath).exists()) {
                            // Looked up by the city code, the name the document pass gave the city
                            // node; null means that pass saved no node for this city, so nothing
                            // is added.
                            FileNodeVo cityFileNodeVo = fileNodeService.getFileNodeByName(cityList.get(j).getDm());
                            if (cityFileNodeVo != null) {
                                //规划指标
                                String ghzbFilePath = cityFilePath + "/市级/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                                // Indicator folder under the city-level folder, named again by the
                                // first four characters of the code plus the name, e.g.
                                // ".../1201Beta//市级/1201Beta/".
                                String ghzbFileStorePath = cityFileStorePath + "/市级/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                                if (new SmbFile(ghzbFilePath).exists()) {
                                    FileNodeVo cityGhzbFileNodeVo = new FileNodeVo();
                                    cityGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    cityGhzbFileNodeVo.setParentId(cityFileNodeVo.getId());
                                    // Category name is the city code plus "_ghzb".
                                    cityGhzbFileNodeVo.setNodeName(cityList.get(j).getDm() + "_ghzb");
                                    cityGhzbFileNodeVo.setNodeType(0);
                                    cityGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    cityGhzbFileNodeVo.setStoreURL(ghzbFileStorePath);
                                    // The path comes from the node that was looked up, so the
                                    // indicator category nests under the existing city node.
                                    cityGhzbFileNodeVo.setPath(cityFileNodeVo.getPath() + cityFileNodeVo.getId() + "/");
                                    cityGhzbFileNodeVo.setScope(0);
                                    cityGhzbFileNodeVo.setViewName("规划指标");
                                    fileNodeService.save(cityGhzbFileNodeVo);

                                    // The filter gets two arguments: the city code as
                                    // RegionUtils.formatXzqdm returns it, followed by the
                                    // character "2", and ".xls". Which entries match is decided
                                    // inside GhzbFileFilter.
                                    SmbFile[] ghzbFileList = new SmbFile(ghzbFilePath).listFiles(new GhzbFileFilter(RegionUtils.formatXzqdm(cityXzqdm) + "2", ".xls"));
                                    for (int m = 0; m < ghzbFileList.length; m++) {
                                        FileNodeVo tmpGhzbFileNodeVo = new FileNodeVo();
                                        tmpGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        tmpGhzbFileNodeVo.setParentId(cityGhzbFileNodeVo.getId());
                                        tmpGhzbFileNodeVo.setNodeName(ghzbFileList[m].getName());
                                        tmpGhzbFileNodeVo.setNodeType(1);
                                        tmpGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        // The folder store path ends with "/", so the file name is
                                        // appended directly.
                                        tmpGhzbFileNodeVo.setStoreURL(ghzbFileStorePath + ghzbFileList[m].getName());
                                        tmpGhzbFileNodeVo.setPath(cityGhzbFileNodeVo.getPath() + cityGhzbFileNodeVo.getId() + "/");
                                        tmpGhzbFileNodeVo.setScope(0);
                                        tmpGhzbFileNodeVo.setNodeSize(ghzbFileList[m].getContentLength());
                                        tmpGhzbFileNodeVo.setViewName(ghzbFileList[m].getName());
                                        fileNodeService.save(tmpGhzbFileNodeVo);
                                    }
                                }
                            }
                        }
                        // Counties from level "D" with the city code's first four characters plus
                        // "%", for every city entry.
                        List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, cityXzqdm.substring(0, 4) + "%");
                        for (int m = 0; m < countyList.size(); m++) {
                            String countyXzqdm = countyList.get(m).getDm();
                            String countyFilePath = cityFilePath + "县级/";
                            String countyFileStorePath = cityFileStorePath + "县级/";
                            // On this share a county folder is code then name (e.g.
                            // "120101Gamma/"), the reverse of the name-then-code order on the
                            // document share. Both the county root and this folder must exist.
                            if (new SmbFile(countyFilePath).exists() && new SmbFile(countyFilePath + countyList.get(m).getDm() + countyList.get(m).getMc() + "/").exists()) {
                                // The county node must have been saved by the document pass; null
                                // skips this county's indicator category.
                                FileNodeVo countyFileNodeVo = fileNodeService.getFileNodeByName(countyList.get(m).getDm());
                                if (countyFileNodeVo != null) {
                                    //规划指标
                                    String ghzbFilePath = countyFilePath + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                    // The indicator files sit directly in the county folder, so
                                    // this folder is both the checked path and the category's
                                    // store path.
                                    String ghzbFileStorePath = countyFileStorePath + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                    if (new SmbFile(ghzbFilePath).exists()) {
                                        FileNodeVo countyGhzbFileNodeVo = new FileNodeVo();
                                        countyGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        countyGhzbFileNodeVo.setParentId(countyFileNodeVo.getId());
                                        // Category name is the county code plus "_ghzb".
                                        countyGhzbFileNodeVo.setNodeName(countyList.get(m).getDm() + "_ghzb");
                                        countyGhzbFileNodeVo.setNodeType(0);
                                        countyGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        countyGhzbFileNodeVo.setStoreURL(ghzbFileStorePath);
                                        countyGhzbFileNodeVo.setPath(countyFileNodeVo.getPath() + countyFileNodeVo.getId() + "/");
                                        countyGhzbFileNodeVo.setScope(0);
                                        countyGhzbFileNodeVo.setViewName("规划指标");
                                        fileNodeService.save(countyGhzbFileNodeVo);

                                        // Same filter shape as for cities, built from the
                                        // formatted county code.
                                        SmbFile[] ghzbFileList = new SmbFile(ghzbFilePath).listFiles(new GhzbFileFilter(RegionUtils.formatXzqdm(countyXzqdm) + "2", ".xls"));
                                        for (int n = 0; n < ghzbFileList.length; n++) {
                                            FileNodeVo tmpGhzbFileNodeVo = new FileNodeVo();
                                            tmpGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                            tmpGhzbFileNodeVo.setParentId(countyGhzbFileNodeVo.getId());
                                            tmpGhzbFileNodeVo.setNodeName(ghzbFileList[n].getName());
                                            tmpGhzbFileNodeVo.setNodeType(1);
                                            tmpGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                            // The entry name is appended to the slash-terminated
                                            // store path.
                                            tmpGhzbFileNodeVo.setStoreURL(ghzbFileStorePath + ghzbFileList[n].getName());
                                            tmpGhzbFileNodeVo.setPath(countyGhzbFileNodeVo.getPath() + countyGhzbFileNodeVo.getId() + "/");
                                            tmpGhzbFileNodeVo.setScope(0);
                                            tmpGhzbFileNodeVo.setNodeSize(ghzbFileList[n].getContentLength());
                                            tmpGhzbFileNodeVo.setViewName(ghzbFileList[n].getName());
                                            fileNodeService.save(tmpGhzbFileNodeVo);
                                        }
                                    }
                                }
                            }

                            // Towns from level "E" with the full county code plus "%", for every
                            // county entry.
                            List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                            for (int n = 0; n < townList.size(); n++) {
                                String townXzqdm = townList.get(n).getDm();
                                // Town indicator files are kept per county, not per town: every
                                // town of the county points at the same county folder under the
                                // town-level root.
                                String townFilePath = cityFilePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                String townFileStorePath = cityFileStorePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";

                                if (new SmbFile(townFilePath).exists()) {

                                    String ghcgFilePath = cityFilePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                    String ghcgFileStorePath = cityFileStorePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";

                                    if (new SmbFile(ghcgFilePath).exists()) {
                                        // Because towns share the county folder, each listing is
                                        // filtered by the formatted town code plus "2" and ".xls",
                                        // so each town takes only the entries its filter accepts.
                                        SmbFile[] townGhzbFile = new SmbFile(ghcgFilePath).listFiles(new GhzbFileFilter(RegionUtils.formatXzqdm(townXzqdm) + "2", ".xls"));
                                        // Unlike the city and county levels, no category is
                                        // created when the listing is null or empty; a town gets
                                        // an indicator node only when at least one file matches.
                                        if (townGhzbFile != null && townGhzbFile.length > 0) {
                                            // Looked up only after matching files are found; a
                                            // missing town node drops those files.
                                            FileNodeVo townFileNodeVo = fileNodeService.getFileNodeByName(townList.get(n).getDm());
                                            if (townFileNodeVo != null) {
                                                FileNodeVo townGhzbFileNodeVo = new FileNodeVo();
                                                townGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                                townGhzbFileNodeVo.setParentId(townFileNodeVo.getId());
                                                townGhzbFileNodeVo.setNodeName(townList.get(n).getDm() + "_ghzb");
                                                townGhzbFileNodeVo.setNodeType(0);
                                                townGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                                // The category's store URL is the shared county
                                                // folder, since that is where the matched files are.
                                                townGhzbFileNodeVo.setStoreURL(ghcgFileStorePath);
                                                townGhzbFileNodeVo.setPath(townFileNodeVo.getPath() + townFileNodeVo.getId() + "/");
                                                townGhzbFileNodeVo.setScope(0);
                                                townGhzbFileNodeVo.setViewName("规划指标");
                                                fileNodeService.save(townGhzbFileNodeVo);

                                                for (int k = 0; k < townGhzbFile.length; k++) {
                                                    FileNodeVo tmpGhzbFileNodeVo = new FileNodeVo();
                                                    tmpGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                                    tmpGhzbFileNodeVo.setParentId(townGhzbFileNodeVo.getId());
                                                    tmpGhzbFileNodeVo.setNodeName(townGhzbFile[k].getName());
                                                    tmpGhzbFileNodeVo.setNodeType(1);
                                                    tmpGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                                    // The shared folder store path ends with "/", so the
                                                    // name is appended directly.
                                                    tmpGhzbFileNodeVo.setStoreURL(ghcgFileStorePath + townGhzbFile[k].getName());
                                                    tmpGhzbFileNodeVo.setPath(townGhzbFileNodeVo.getPath() + townGhzbFileNodeVo.getId() + "/");
                                                    tmpGhzbFileNodeVo.setScope(0);
                                                    tmpGhzbFileNodeVo.setNodeSize(townGhzbFile[k].getContentLength());
                                                    tmpGhzbFileNodeVo.setViewName(townGhzbFile[k].getName());
                                                    fileNodeService.save(tmpGhzbFileNodeVo);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (rootXzqdm.length() == 4) {
                //处理市级数据
                List<XZQVo> cityList = xzqService.getAllXzqByGhjb("C", ghnd, rootXzqdm + "%");
                // Four-character root: cities matched by the root plus "%", then the same city,
                // county and town steps as the nested walk.
                for (int j = 0; j < cityList.size(); j++) {
                    String cityXzqdm = cityList.get(j).getDm();
                    // City folder name: first four characters of the code plus the name; the code
                    // must have at least four characters.
                    String cityFilePath = remotePath + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                    String cityFileStorePath = fileStoreName + "/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                    if (new SmbFile(cityFilePath).exists()) {
                        // Without a city node from the document pass, the city gets no indicator
                        // category.
                        FileNodeVo cityFileNodeVo = fileNodeService.getFileNodeByName(cityList.get(j).getDm());
                        if (cityFileNodeVo != null) {
                            //规划指标
                            String ghzbFilePath = cityFilePath + "/市级/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                            // City-level indicator folder and store path, both ending with "/".
                            String ghzbFileStorePath = cityFileStorePath + "/市级/" + cityList.get(j).getDm().substring(0, 4) + cityList.get(j).getMc() + "/";
                            if (new SmbFile(ghzbFilePath).exists()) {
                                FileNodeVo cityGhzbFileNodeVo = new FileNodeVo();
                                cityGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                cityGhzbFileNodeVo.setParentId(cityFileNodeVo.getId());
                                // Category name is the city code plus "_ghzb".
                                cityGhzbFileNodeVo.setNodeName(cityList.get(j).getDm() + "_ghzb");
                                cityGhzbFileNodeVo.setNodeType(0);
                                cityGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                cityGhzbFileNodeVo.setStoreURL(ghzbFileStorePath);
                                cityGhzbFileNodeVo.setPath(cityFileNodeVo.getPath() + cityFileNodeVo.getId() + "/");
                                cityGhzbFileNodeVo.setScope(0);
                                cityGhzbFileNodeVo.setViewName("规划指标");
                                fileNodeService.save(cityGhzbFileNodeVo);

                                // Filter arguments: formatted city code plus "2", and ".xls".
                                SmbFile[] ghzbFileList = new SmbFile(ghzbFilePath).listFiles(new GhzbFileFilter(RegionUtils.formatXzqdm(cityXzqdm) + "2", ".xls"));
                                for (int m = 0; m < ghzbFileList.length; m++) {
                                    FileNodeVo tmpGhzbFileNodeVo = new FileNodeVo();
                                    tmpGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    tmpGhzbFileNodeVo.setParentId(cityGhzbFileNodeVo.getId());
                                    tmpGhzbFileNodeVo.setNodeName(ghzbFileList[m].getName());
                                    tmpGhzbFileNodeVo.setNodeType(1);
                                    tmpGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    // The name is appended to the slash-terminated store path.
                                    tmpGhzbFileNodeVo.setStoreURL(ghzbFileStorePath + ghzbFileList[m].getName());
                                    tmpGhzbFileNodeVo.setPath(cityGhzbFileNodeVo.getPath() + cityGhzbFileNodeVo.getId() + "/");
                                    tmpGhzbFileNodeVo.setScope(0);
                                    tmpGhzbFileNodeVo.setNodeSize(ghzbFileList[m].getContentLength());
                                    tmpGhzbFileNodeVo.setViewName(ghzbFileList[m].getName());
                                    fileNodeService.save(tmpGhzbFileNodeVo);
                                }
                            }
                        }
                    }

                    // Counties from level "D" with the city code's first four characters plus "%",
                    // for every city entry.
                    List<XZQVo> countyList = xzqService.getAllXzqByGhjb("D", ghnd, cityXzqdm.substring(0, 4) + "%");
                    for (int m = 0; m < countyList.size(); m++) {
                        String countyXzqdm = countyList.get(m).getDm();
                        String countyFilePath = cityFilePath + "县级/";
                        String countyFileStorePath = cityFileStorePath + "县级/";
                        // Code-then-name county folder; both it and the county root must exist.
                        if (new SmbFile(countyFilePath).exists() && new SmbFile(countyFilePath + countyList.get(m).getDm() + countyList.get(m).getMc() + "/").exists()) {
                            // Null means no county node was saved, so this county is skipped.
                            FileNodeVo countyFileNodeVo = fileNodeService.getFileNodeByName(countyList.get(m).getDm());
                            if (countyFileNodeVo != null) {
                                //规划指标
                                String ghzbFilePath = countyFilePath + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                // County indicator folder and store path.
                                String ghzbFileStorePath = countyFileStorePath + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                if (new SmbFile(ghzbFilePath).exists()) {
                                    FileNodeVo countyGhzbFileNodeVo = new FileNodeVo();
                                    countyGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                    countyGhzbFileNodeVo.setParentId(countyFileNodeVo.getId());
                                    // Category name is the county code plus "_ghzb".
                                    countyGhzbFileNodeVo.setNodeName(countyList.get(m).getDm() + "_ghzb");
                                    countyGhzbFileNodeVo.setNodeType(0);
                                    countyGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                    countyGhzbFileNodeVo.setStoreURL(ghzbFileStorePath);
                                    countyGhzbFileNodeVo.setPath(countyFileNodeVo.getPath() + countyFileNodeVo.getId() + "/");
                                    countyGhzbFileNodeVo.setScope(0);
                                    countyGhzbFileNodeVo.setViewName("规划指标");
                                    fileNodeService.save(countyGhzbFileNodeVo);

                                    // Filter arguments: formatted county code plus "2", and
                                    // ".xls".
                                    SmbFile[] ghzbFileList = new SmbFile(ghzbFilePath).listFiles(new GhzbFileFilter(RegionUtils.formatXzqdm(countyXzqdm) + "2", ".xls"));
                                    for (int n = 0; n < ghzbFileList.length; n++) {
                                        FileNodeVo tmpGhzbFileNodeVo = new FileNodeVo();
                                        tmpGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                        tmpGhzbFileNodeVo.setParentId(countyGhzbFileNodeVo.getId());
                                        tmpGhzbFileNodeVo.setNodeName(ghzbFileList[n].getName());
                                        tmpGhzbFileNodeVo.setNodeType(1);
                                        tmpGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                        // The name is appended directly.
                                        tmpGhzbFileNodeVo.setStoreURL(ghzbFileStorePath + ghzbFileList[n].getName());
                                        tmpGhzbFileNodeVo.setPath(countyGhzbFileNodeVo.getPath() + countyGhzbFileNodeVo.getId() + "/");
                                        tmpGhzbFileNodeVo.setScope(0);
                                        tmpGhzbFileNodeVo.setNodeSize(ghzbFileList[n].getContentLength());
                                        tmpGhzbFileNodeVo.setViewName(ghzbFileList[n].getName());
                                        fileNodeService.save(tmpGhzbFileNodeVo);
                                    }
                                }
                            }
                        }

                        // Towns from level "E" with the full county code plus "%".
                        List<XZQVo> townList = xzqService.getAllXzqByGhjb("E", ghnd, countyXzqdm + "%");
                        for (int n = 0; n < townList.size(); n++) {
                            String townXzqdm = townList.get(n).getDm();
                            // The same county folder serves every town of the county.
                            String townFilePath = cityFilePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                            String townFileStorePath = cityFileStorePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";

                            if (new SmbFile(townFilePath).exists()) {

                                String ghcgFilePath = cityFilePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";
                                String ghcgFileStorePath = cityFileStorePath + "乡级/" + countyList.get(m).getDm() + countyList.get(m).getMc() + "/";

                                if (new SmbFile(ghcgFilePath).exists()) {
                                    // Filtered by the town's own formatted code, so towns that
                                    // share the folder split its files between them.
                                    SmbFile[] townGhzbFile = new SmbFile(ghcgFilePath).listFiles(new GhzbFileFilter(RegionUtils.formatXzqdm(townXzqdm) + "2", ".xls"));
                                    // An empty or null listing creates nothing for this town.
                                    if (townGhzbFile != null && townGhzbFile.length > 0) {
                                        // Files are attached only when the document pass saved a
                                        // node under this town's code.
                                        FileNodeVo townFileNodeVo = fileNodeService.getFileNodeByName(townList.get(n).getDm());
                                        if (townFileNodeVo != null) {
                                            FileNodeVo townGhzbFileNodeVo = new FileNodeVo();
                                            townGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                            townGhzbFileNodeVo.setParentId(townFileNodeVo.getId());
                                            townGhzbFileNodeVo.setNodeName(townList.get(n).getDm() + "_ghzb");
                                            townGhzbFileNodeVo.setNodeType(0);
                                            townGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                            // The store URL points at the shared county folder.
                                            townGhzbFileNodeVo.setStoreURL(ghcgFileStorePath);
                                            townGhzbFileNodeVo.setPath(townFileNodeVo.getPath() + townFileNodeVo.getId() + "/");
                                            townGhzbFileNodeVo.setScope(0);
                                            townGhzbFileNodeVo.setViewName("规划指标");
                                            fileNodeService.save(townGhzbFileNodeVo);

                                            for (int k = 0; k < townGhzbFile.length; k++) {
                                                FileNodeVo tmpGhzbFileNodeVo = new FileNodeVo();
                                                tmpGhzbFileNodeVo.setId(fileNodeService.getNewFileNodeId());
                                                tmpGhzbFileNodeVo.setParentId(townGhzbFileNodeVo.getId());
                                                tmpGhzbFileNodeVo.setNodeName(townGhzbFile[k].getName());
                                                tmpGhzbFileNodeVo.setNodeType(1);
                                                tmpGhzbFileNodeVo.setUpdateTime(new Timestamp(new Date().getTime()));
                                                // Name appended to the slash-terminated shared
                                                // folder store path.
                                                tmpGhzbFileNodeVo.setStoreURL(ghcgFileStorePath + townGhzbFile[k].getName());
                                                tmpGhzbFileNodeVo.setPath(townGhzbFileNodeVo.getPath() + townGhzbFileNodeVo.getId() + "/");
                                                tmpGhzbFileNodeVo.setScope(0);
                                                tmpGhzbFileNodeVo.setNodeSize(townGhzbFile[k].getContentLength());
                                                tmpGhzbFileNodeVo.setViewName(townGhzbFile[k].getName());
                                                fileNodeService.save(tmpGhzbFileNodeVo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (rootXzqdm.length() == 6) {
            }
        }
        // Returns null on every path, like the document pass.
        return null;
    }

    /**
     * Asks a preview server to convert each spreadsheet file node, one request at a time. execute
     * does not call it.
     */
    public String pretreatFilePreview() throws Exception {
        // Read without a blank check; if the property is missing, the StringBuilder constructor
        // below throws NullPointerException before any request.
        String previewServerUrl = (String) AppPropertyUtils.getAppEnv("preview.url");
        // Base URL for the file-center preview link that the server is given for each file.
        String fcUrl = getFileCenterUrl();
        StringBuilder sb = new StringBuilder(previewServerUrl);
        // Type 1 is the type both passes give to listed files, so category and region nodes are
        // not visited.
        List<FileNodeVo> fileNodeList = fileNodeService.getFileNodeByType(1);
        for (FileNodeVo fileNodeVo : fileNodeList) {
            String fileName = fileNodeVo.getNodeName();
            // Names with no dot have no extension and are skipped.
            if (fileName.indexOf(".") > -1) {
                // The extension is taken after the last dot, e.g. "plan.v2.xls" gives "xls". A
                // name ending in a dot gives "", which the blank check skips.
                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                // Case-insensitive match on exactly "XLS": "xls" and "Xls" pass, "xlsx" does not.
                if (StringUtils.isNotBlank(fileExtension) && fileExtension.toUpperCase().equals("XLS")) {
                    // Only sizes from 1 byte up to one byte below 20 * 1024 * 1024 = 20,971,520
                    // are sent; zero-size nodes are skipped.
                    int fileSize = fileNodeVo.getNodeSize();
                    if (fileSize > 0 && fileSize < 20 * 1024 * 1024) {
                        String url = fcUrl + "/file/preview.do?fid=" + fileNodeVo.getId();
                        // Encoding keeps the link's "?", "=" and "/" from being read as part of
                        // the outer query: the example becomes
                        // "http%3A%2F%2Ffc%2Ffile%2Fpreview.do%3Ffid%3D42".
                        url = URLEncoder.encode(url, Constant.UTF_8);

                        // Full request URL, e.g. "<preview.url>?fid=42&url=<encoded
                        // link>&filetype=xls". filetype keeps the extension's original case.
                        sb.append("?fid=").append(fileNodeVo.getId()).append("&url=").append(url).
                                append("&filetype=").append(fileExtension);
                        // A new commons-httpclient client and GET method for each file.
                        HttpClient client = new HttpClient();
                        HttpMethod method = new GetMethod(sb.toString());
                        try {
                            // The status code that executeMethod returns is not checked, so the
                            // info line is logged for any response. An IOException propagates and
                            // stops the remaining files, after the finally block runs.
                            client.executeMethod(method);
                            logger.info("转换文件----" + fileNodeVo.getId() + "----");
                        } finally {
                            // Returns the connection whether or not the request threw.
                            method.releaseConnection();
                        }
                        // Pauses ten seconds after each request, so N matching files take at least
                        // 10·N seconds, e.g. 30 files take five minutes. An interrupt ends the
                        // loop with InterruptedException.
                        Thread.sleep(10000);
                    }
                }
            }
            // Runs for every node, sent or skipped, so each request starts from the bare base URL.
            sb = new StringBuilder(previewServerUrl);
        }
        // Always null; completion is visible only through the info log lines.
        return null;
    }
}
