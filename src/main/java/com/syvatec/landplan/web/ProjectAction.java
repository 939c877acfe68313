/*
 * Serves the land-use planning project screens: paged project lists, paged statistics, an Excel
 * export of those statistics, password checks, and project save and delete. Each query action
 * turns the region code xzqdm into one or more administrative grades and a list of SQL condition
 * fragments. It stores them in a map under "grade" keys and a "condition" key, hands the map to
 * YDGHService and sends the result as JSON. validatePassword puts an encrypted token in the
 * session, and isAuthorizedSession and getUser read it back and resolve it to a user name, so the
 * password check must come first. Actions that answer through sendJson, sendFile or sendError
 * return NONE.
 */
package com.syvatec.landplan.web;

import com.alibaba.fastjson.JSON;
import com.gtis.common.Page;
import com.gtis.common.util.TokenUtils;
import com.gtis.generic.util.SessionUtils;
import com.syvatec.landplan.core.entity.Document;
import com.syvatec.landplan.core.web.BaseAction;
import com.syvatec.landplan.services.DocumentService;
import com.syvatec.landplan.services.XZQService;
import com.syvatec.landplan.services.YDGHService;
import com.syvatec.landplan.utils.AuthorizeUtils;
import com.syvatec.landplan.utils.UUIDGenerator;
import com.syvatec.landplan.vo.YDGHQueryVo;
import com.syvatec.landplan.vo.YDGHStatVo;
import com.syvatec.landplan.vo.YDGHVo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class ProjectAction extends BaseAction {
    /**
     * Paging offset and page size passed to the service page queries. The size is 20 unless the
     * request sets it.
     */
    protected int start;
    protected int limit=20;
    protected String message;

    @Autowired
    private XZQService xzqService;
    @Autowired
    private YDGHService ydghService;
    @Autowired
    private DocumentService documentService;

    private String xzqdm;//行政区代码
    private String password;//密码，验证身份用
    private YDGHQueryVo ydghQueryVo;//查询语句用的过滤条件
    private YDGHVo ydgh;//用地规划项目维护实体,用来收数据保存用
    private String user;//当前操作用户
    private String queryType;//判断查询层级的参数,值为zk时为向下层级查询
    private YDGHStatVo ydghStatVo;//项目统计查询条件
    private String fileName;//要生成的excel模板的地址
    private String xmId;//要删除的id

    /**
     * One shared formatter renders dates as yyyy-MM-dd for the to_date fragments and the export
     * header. FastDateFormat instances can be used by several threads at once, unlike
     * SimpleDateFormat.
     */
    private static final FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

    public String main() throws IOException {
        return "main";
    }

    /**
     * 查询和刷新
     * @return
     * @throws IOException
     */
    public String list() throws IOException  {
        // Nothing is sent when xzqdm is blank, and the action still returns NONE, so the client
        // gets an empty response.
        if(StringUtils.isNotBlank(xzqdm)){
            Map<String,Object> conditions=new HashMap<String, Object>();
            // When queryType equals QTYPE_ZK, each comma-separated grade g becomes key "grade"+g
            // with value g, so "2,3" gives grade2=2 and grade3=3. Otherwise a single "grade" key
            // is used.
            if(StringUtils.isNotBlank(queryType) && queryType.equals(QTYPE_ZK)) {
                String grade = getXzjbByXzqdmAndQType(xzqdm,queryType);
                String[] grades=grade.split(",");
                for (int i=0;i<grades.length;i++){
                    conditions.put("grade".concat(grades[i]), grades[i]);
                }
            }else{
                String grade = getXzjbByXzqdm(xzqdm);
                conditions.put("grade", grade);
            }
            List whereClauses=new ArrayList();
            // Text filters are substring LIKE matches, with single quotes doubled by escapeSql.
            // The session region filter is always added, and a region code in the query object
            // adds a second region fragment.
            whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(xzqdm) + "%'");
            if(ydghQueryVo!=null) {
                if (StringUtils.isNotBlank(ydghQueryVo.getXzqdm())) {
                    whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(ydghQueryVo.getXzqdm()) + "%'");
                }
                if (StringUtils.isNotBlank(ydghQueryVo.getXmlx())) {
                    whereClauses.add("xmlx like '%" + StringEscapeUtils.escapeSql(ydghQueryVo.getXmlx()) + "%'");
                }
                if (StringUtils.isNotBlank(ydghQueryVo.getXmmc())) {
                    whereClauses.add("xmmc like '%" + StringEscapeUtils.escapeSql(ydghQueryVo.getXmmc()) + "%'");
                }
            }
            conditions.put("condition", whereClauses);
            Page<YDGHVo> result;
            // Repeats the queryType test so that the multi-grade service query matches the grade
            // keys built above.
            if(StringUtils.isNotBlank(queryType) && queryType.equals(QTYPE_ZK)) {
                result = ydghService.getPagesByLevels(start, limit, conditions);
            }else{
                result = ydghService.getPages(start, limit, conditions);
            }
            sendJson(result);
        }
        return NONE;
    }

    /**
     * 统计查询
     * @return
     * @throws Exception
     */
    public String statistic() throws Exception{
        // Statistics always use the multi-grade form. ydghStatVo must be set whenever xzqdm is
        // non-blank, because its getters are called without a null check.
        if (StringUtils.isNotBlank(xzqdm)) {
            Map<String, Object> conditions = new HashMap<String, Object>();
            String grade = getXzjbByXzqdmAndQType(xzqdm, QTYPE_ZK);
            String[] grades = grade.split(",");
            for (int i = 0; i < grades.length; i++) {
                conditions.put("grade".concat(grades[i]), grades[i]);
            }
            List whereClauses = new ArrayList();
            // A region code in the statistics filter replaces the session region instead of adding
            // to it, unlike list.
            if (StringUtils.isNotBlank(ydghStatVo.getXzqdm())) {
                whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(ydghStatVo.getXzqdm()) + "%'");
            } else {
                whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(xzqdm) + "%'");
            }
            // Restricts rows to those with a non-null id.
            whereClauses.add("id is not null");
            if (StringUtils.isNotBlank(ydghStatVo.getXmmc())) {
                whereClauses.add("xmmc like '%" + StringEscapeUtils.escapeSql(ydghStatVo.getXmmc()) + "%'");
            }
            if (StringUtils.isNotBlank(ydghStatVo.getXmlx())) {
                whereClauses.add("xmlx like '%" + StringEscapeUtils.escapeSql(ydghStatVo.getXmlx()) + "%'");
            }
            if (StringUtils.isNotBlank(ydghStatVo.getBzlx())) {
                whereClauses.add("bzlx = '" + StringEscapeUtils.escapeSql(ydghStatVo.getBzlx()) + "'");
            }
            if (StringUtils.isNotBlank(ydghStatVo.getBzmc())) {
                whereClauses.add("bzmc like'%" + StringEscapeUtils.escapeSql(ydghStatVo.getBzmc()) + "%'");
            }

            // The date range includes the start bound and excludes the end bound. Each bound is
            // formatted as yyyy-MM-dd and turned back into a date with to_date.
            if (ydghStatVo.getBzsjQ() != null) {
                whereClauses.add("bzsj >= to_date('" + simpleDateFormat.format(ydghStatVo.getBzsjQ()) + "','yyyy-MM-dd')");
            }
            if (ydghStatVo.getBzsjZ() != null) {
                whereClauses.add("bzsj < to_date('" + simpleDateFormat.format(ydghStatVo.getBzsjZ()) + "','yyyy-MM-dd')");
            }
            conditions.put("condition", whereClauses);
            Page<YDGHStatVo> result = ydghService.getStatPages(start, limit, conditions);
            sendJson(result);
        }
        return NONE;
    }

    /**
     * 统计报表导出Excel
     * @return
     * @throws Exception
     */
    public String export() throws Exception{
        try{
            Document document=null;
            List<YDGHStatVo> entities=new ArrayList<YDGHStatVo>();
            // Builds the same grade keys and conditions as statistic but fetches every matching
            // row without paging. With a blank xzqdm the list stays empty and the no-data error is
            // sent.
            if(StringUtils.isNotBlank(xzqdm)) {
                Map<String, Object> conditions = new HashMap<String, Object>();
                String grade = getXzjbByXzqdmAndQType(xzqdm, QTYPE_ZK);
                String[] grades = grade.split(",");
                for (int i = 0; i < grades.length; i++) {
                    conditions.put("grade".concat(grades[i]), grades[i]);
                }
                List whereClauses = new ArrayList();
                if (StringUtils.isNotBlank(ydghStatVo.getXzqdm())) {
                    whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(ydghStatVo.getXzqdm()) + "%'");
                } else {
                    whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(xzqdm) + "%'");
                }
                whereClauses.add("id is not null");
                if (StringUtils.isNotBlank(ydghStatVo.getXmmc())) {
                    whereClauses.add("xmmc like '%" + StringEscapeUtils.escapeSql(ydghStatVo.getXmmc()) + "%'");
                }
                if (StringUtils.isNotBlank(ydghStatVo.getXmlx())) {
                    whereClauses.add("xmlx like '%" + StringEscapeUtils.escapeSql(ydghStatVo.getXmlx()) + "%'");
                }
                if (StringUtils.isNotBlank(ydghStatVo.getBzlx())) {
                    whereClauses.add("bzlx = '" + StringEscapeUtils.escapeSql(ydghStatVo.getBzlx()) + "'");
                }
                if (StringUtils.isNotBlank(ydghStatVo.getBzmc())) {
                    whereClauses.add("bzmc like'%" + StringEscapeUtils.escapeSql(ydghStatVo.getBzmc()) + "%'");
                }

                if (ydghStatVo.getBzsjQ() != null) {
                    whereClauses.add("bzsj >= to_date('" + simpleDateFormat.format(ydghStatVo.getBzsjQ()) + "','yyyy-MM-dd')");
                }
                if (ydghStatVo.getBzsjZ() != null) {
                    whereClauses.add("bzsj < to_date('" + simpleDateFormat.format(ydghStatVo.getBzsjZ()) + "','yyyy-MM-dd')");
                }
                conditions.put("condition", whereClauses);
                entities=ydghService.getStatEntities(conditions);
            }
            if (entities.size()>0){
                Map<String,Object> extraParams=new HashMap<String, Object>();
                // YDGHStatVo serves as the comparator. A start or end date missing from the filter
                // is taken from the first or last row after this sort, so the sort must run first.
                Collections.sort(entities,new YDGHStatVo());
                if(ydghStatVo.getBzsjQ() != null){
                    extraParams.put("startTime",simpleDateFormat.format(ydghStatVo.getBzsjQ()));
                }else{
                    extraParams.put("startTime",simpleDateFormat.format(entities.get(0).getBzsj()));
                }
                if(ydghStatVo.getBzsjZ() != null){
                    extraParams.put("endTime",simpleDateFormat.format(ydghStatVo.getBzsjZ()));
                }else{
                    extraParams.put("endTime",simpleDateFormat.format(entities.get(entities.size()-1).getBzsj()));
                }
                // A blank fileName ends with an error message instead of a file. Otherwise the
                // template named by fileName is filled with the excelData rows plus the startTime
                // and endTime values, and the bytes are streamed back under the document's file
                // name.
                if (StringUtils.isNotBlank(fileName)){
                    document=documentService.writeExcel(ydghService.excelData(entities),fileName,extraParams);
                    sendFile(new ByteArrayInputStream(document.getContent()),document.getFileName());
                }else{
                    sendError("file name is null");
                }
            }else{
                sendError("没有符合条件的数据");
            }
        }catch (Exception e){
            logger.error(e.getLocalizedMessage());
            sendError(e.getLocalizedMessage());
        }
        return NONE;
    }

    /**
     * 验证密码
     * @return
     * @throws Exception
     */
    public String validatePassword() throws Exception{
        Map result=new HashMap();
        String msg="密码错误！";
        // A blank password, or one that findUser cannot map to a user, keeps the failure message.
        // On success the reply carries msg "true" and the user name, and the session keeps the
        // password only as an encrypted token.
        if(StringUtils.isNotBlank(password)){
            String username= AuthorizeUtils.findUser(password);
            if(StringUtils.isNotBlank(username)){
                msg="true";
                result.put("user",username);
                SessionUtils.put(ServletActionContext.getRequest(),"token", TokenUtils.encrypt(password));
            }
        }
        result.put("msg",msg);
        sendJson(result);
        return NONE;
    }

    /**
     * 判断当前session是否已经验证过密码
     * @return
     * @throws Exception
     */
    public String isAuthorizedSession() throws Exception{
        Map result=new HashMap();
        String msg="false";
        String token= (String) SessionUtils.get(ServletActionContext.getRequest(),"token");
        // The token is decrypted and looked up again on every call, so the answer is "true" only
        // while findUser still maps the stored password to a user.
        if(StringUtils.isNotBlank(token) && StringUtils.isNotBlank(AuthorizeUtils.findUser(TokenUtils.decrypt(token)))){
            msg="true";
        }
        result.put("msg",msg);
        sendJson(result);
        return NONE;
    }

    /**
     * session登出
     * @return
     * @throws IOException
     */
    public String logout() throws IOException{
        // Clearing the token makes isAuthorizedSession answer false and getUser return an empty
        // string until the password is validated again.
        SessionUtils.put(ServletActionContext.getRequest(), "token", null);
        return NONE;
    }

    public void setUser(String user){
        this.user=user;
    }

    /**
     * Resolves the name from the session token on each call. With no token it returns an empty
     * string.
     */
    public String getUser() throws Exception{
        String token= (String) SessionUtils.get(ServletActionContext.getRequest(),"token");
        if(StringUtils.isNotBlank(token)) {
            return AuthorizeUtils.findUser(TokenUtils.decrypt(token));
        }
            return "";
    }

    public String save() throws  Exception{
        Map result=new HashMap();
        String msg="保存失败！";
        Map params=new HashMap();
        // Saves by ydgh's id within the grade derived from xzqdm: if no stored project is found, a
        // new row is inserted with a fresh UUID, otherwise the stored id is updated. ydgh must be
        // non-null.
        String grade=getXzjbByXzqdm(xzqdm);
        params.put("grade",grade);
        YDGHVo ydghVo=ydghService.getEntity(ydgh.getId(),grade);
        params.put("xmmc",ydgh.getXmmc());
        params.put("xmlx",ydgh.getXmlx());
        params.put("jsxz",ydgh.getJsxz());
        params.put("jsnx",ydgh.getJsnx());
        params.put("sjdq",ydgh.getSjdq());
        params.put("bz",ydgh.getBz());
        params.put("xzqdm",xzqdm);
        try{
        if(ydghVo==null) {
            params.put("id", UUIDGenerator.generate());
            ydghService.insert(params);
        }else{
            params.put("id",ydghVo.getId());
            ydghService.update(params);
        }}catch (Exception e){
            sendError(e.getLocalizedMessage());
            throw new RuntimeException(e.getLocalizedMessage());
        }
        msg="保存成功！";
        result.put("msg",msg);
        sendJson(result);
        return NONE;
    }

    public String delete() throws Exception{
        Map result=new HashMap();
        String msg="删除失败！";
        // Both the project id and the region code are required, because the region decides which
        // grade the delete targets. Otherwise the failure message is sent.
        if(StringUtils.isNotBlank(xmId) && StringUtils.isNotBlank(xzqdm)) {
            ydghService.delete(xmId, getXzjbByXzqdm(xzqdm));
            msg="删除成功！";
        }
        result.put("msg",msg);
        sendJson(result);
        return NONE;
    }
    /*@------------SETTER AND GETTER-------------@*/
    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public YDGHQueryVo getYdghQueryVo() {
        return ydghQueryVo;
    }

    public void setYdghQueryVo(YDGHQueryVo ydghQueryVo) {
        this.ydghQueryVo = ydghQueryVo;
    }

    public YDGHVo getYdgh() {
        return ydgh;
    }

    public void setYdgh(YDGHVo ydgh) {
        this.ydgh = ydgh;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public YDGHStatVo getYdghStatVo() {
        return ydghStatVo;
    }

    public void setYdghStatVo(YDGHStatVo ydghStatVo) {
        this.ydghStatVo = ydghStatVo;
    }

    /**
     * Parses the export filter from a JSON string and replaces any ydghStatVo already bound from
     * request parameters.
     */
    public void setExportCondition(String condition) {
        this.ydghStatVo = JSON.parseObject(condition, YDGHStatVo.class);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getXmId() {
        return xmId;
    }

    public void setXmId(String xmId) {
        this.xmId = xmId;
    }
}
