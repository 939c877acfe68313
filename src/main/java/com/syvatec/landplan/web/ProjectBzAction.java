/*
 * Handles the marks (标注) attached to planning projects: listing one project's marks, listing all
 * marks in a region with filters, and saving and deleting marks. Queries follow the same pattern
 * as ProjectAction, passing a grade map and SQL condition fragments to YDGHBZService and sending
 * the result as JSON. Save and delete read the session "token" set by ProjectAction's password
 * check and resolve it to a user name. That name is stored as the mark's author and limits
 * deletion to the author's own marks.
 */
package com.syvatec.landplan.web;

import com.gtis.common.Page;
import com.gtis.common.util.TokenUtils;
import com.gtis.generic.util.SessionUtils;
import com.syvatec.landplan.core.web.BaseAction;
import com.syvatec.landplan.services.YDGHBZService;
import com.syvatec.landplan.services.YDGHService;
import com.syvatec.landplan.utils.AuthorizeUtils;
import com.syvatec.landplan.utils.UUIDGenerator;
import com.syvatec.landplan.vo.YDGHBZQuery;
import com.syvatec.landplan.vo.YDGHBZVo;
import com.syvatec.landplan.vo.YDGHVo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class ProjectBzAction extends BaseAction {
    protected int start;
    protected int limit = 20;
    protected String message;


    @Autowired
    private YDGHBZService ydghbzService;

    @Autowired
    private YDGHService ydghService;

    private String xzqdm;//行政区代码
    private String xmId;//项目id
    private YDGHBZVo ydghbz;//用地规划标注实体对象
    private String bzId;//用地规划标注id，用来删除的
    private YDGHBZQuery ydghbzQuery;
    private String queryType;//判断查询层级的参数,值为zk时为向下层级查询


    public String list() throws IOException {
        // Both the region code and the project id must be given. Marks are matched on an exact
        // XM_ID within the single grade for the region.
        if (StringUtils.isNotBlank(xzqdm) && StringUtils.isNotBlank(xmId)) {
            String grade = getXzjbByXzqdm(xzqdm);
            Map<String, Object> conditions = new HashMap<String, Object>();
            conditions.put("grade", grade);
            List whereClauses = new ArrayList();
            whereClauses.add("XM_ID = '" + StringEscapeUtils.escapeSql(xmId) + "'");
            conditions.put("condition", whereClauses);
            Page<YDGHBZVo> result = ydghbzService.getPages(start, limit, conditions);
            sendJson(result);
        }
        return NONE;
    }

    /**
     * 全部标注查询
     * @return
     * @throws IOException
     */
    public String alllist() throws IOException {
        if (StringUtils.isNotBlank(xzqdm)) {
            Map<String, Object> conditions = new HashMap<String, Object>();
            // With queryType equal to QTYPE_ZK, each returned grade g becomes key "grade"+g and
            // the multi-grade query is used below. Otherwise one "grade" key and the plain page
            // query are used.
            if (StringUtils.isNotBlank(queryType) && queryType.equals(QTYPE_ZK)) {
                String grade = getXzjbByXzqdmAndQType(xzqdm, queryType);
                String[] grades = grade.split(",");
                for (int i = 0; i < grades.length; i++) {
                    conditions.put("grade".concat(grades[i]), grades[i]);
                }
            } else {
                String grade = getXzjbByXzqdm(xzqdm);
                conditions.put("grade", grade);
            }
            // Creates a new formatter on each call, because SimpleDateFormat holds mutable state
            // and must not be shared between threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            List whereClauses = new ArrayList();
            if (StringUtils.isNotBlank(xzqdm)) {whereClauses.add("xzqdm like '%" + StringEscapeUtils.escapeSql(xzqdm) + "%'");}
            if (ydghbzQuery != null) {
                if (StringUtils.isNotBlank(ydghbzQuery.getXmmc())) {
                    whereClauses.add("xmmc like '%" + StringEscapeUtils.escapeSql(ydghbzQuery.getXmmc()) + "%'");
                }
                if (StringUtils.isNotBlank(ydghbzQuery.getBzlx())) {
                    whereClauses.add("bzlx = '" + StringEscapeUtils.escapeSql(ydghbzQuery.getBzlx()) + "'");
                }
                if (StringUtils.isNotBlank(ydghbzQuery.getBzmc())) {
                    whereClauses.add("bzmc like'%" + StringEscapeUtils.escapeSql(ydghbzQuery.getBzmc()) + "%'");
                }
                // Includes the start date and excludes the end date, both written as yyyy-MM-dd
                // strings and converted with to_date.
                if (ydghbzQuery.getBzsjQ() != null) {
                    whereClauses.add("bzsj >= to_date('" + simpleDateFormat.format(ydghbzQuery.getBzsjQ()) + "','yyyy-MM-dd')");
                }
                if (ydghbzQuery.getBzsjZ() != null) {
                    whereClauses.add("bzsj < to_date('" + simpleDateFormat.format(ydghbzQuery.getBzsjZ()) + "','yyyy-MM-dd')");
                }
            }
            conditions.put("condition", whereClauses);
            Page<YDGHBZVo> result;
            if (StringUtils.isNotBlank(queryType) && queryType.equals(QTYPE_ZK)) {
                result = ydghbzService.getPagesByLevels(start, limit, conditions);
            } else {
                result = ydghbzService.getPages(start, limit, conditions);
            }
            sendJson(result);
        }
        return NONE;
    }

    /**
     * 新标注和标注更新
     *
     * @return
     * @throws Exception
     */
    public String save() throws Exception {
        Map result = new HashMap();
        String msg = "保存失败！";
        // The author name comes from the session token, not from the request. With a blank xmId or
        // no resolvable user, nothing is written and the failure message is sent.
        String token = (String) SessionUtils.get(ServletActionContext.getRequest(), "token");
        String user = AuthorizeUtils.findUser(TokenUtils.decrypt(token));
        if (StringUtils.isNotBlank(xmId) && StringUtils.isNotBlank(user)) {
            Map params = new HashMap();
            String grade = getXzjbByXzqdm(xzqdm);
            params.put("grade", grade);
            // The project is looked up on updates too, but it is read only on insert, where its
            // name is copied into the mark. The project must exist in this grade, because getXmmc
            // is called on the result.
            YDGHVo ydghVo = ydghService.getEntity(xmId, grade);
            // A non-blank mark id means update, which rewrites only the type, name, time and
            // author. A blank id inserts a new mark with a fresh UUID, the region code and the
            // project id.
            if (StringUtils.isNotBlank(ydghbz.getId())) {
                params.put("id", ydghbz.getId());
                params.put("bzlx", ydghbz.getBzlx());
                params.put("bzmc", ydghbz.getBzmc());
                params.put("bzsj", ydghbz.getBzsj());
                params.put("bzr", user);
                ydghbzService.update(params);
            } else {
                params.put("id", UUIDGenerator.generate());
                params.put("xzqdm", xzqdm);
                params.put("xm_id", xmId);
                params.put("xmmc", ydghVo.getXmmc());
                params.put("bzlx", ydghbz.getBzlx());
                params.put("bzmc", ydghbz.getBzmc());
                params.put("bzsj", ydghbz.getBzsj());
                params.put("bzr", user);
                ydghbzService.insert(params);
            }
            msg = "保存成功！";
        }
        result.put("msg", msg);
        sendJson(result);
        return NONE;
    }





    public String delete() throws Exception {
        Map result = new HashMap();
        String msg = "删除失败！";
        boolean authorizedItem = true;
        String token = (String) SessionUtils.get(ServletActionContext.getRequest(), "token");
        String user = AuthorizeUtils.findUser(TokenUtils.decrypt(token));
        if (StringUtils.isNotBlank(bzId) && StringUtils.isNotBlank(user)) {
            String grade = getXzjbByXzqdm(xzqdm);
            // Ids are separated by semicolons, and each must count at least one mark by this user.
            // The first id that does not stops the loop with nothing deleted: for "a;b" where b
            // belongs to another user, neither is deleted.
            String[] ids = bzId.split(";");
            for (String id : ids) {
                int itemCount = ydghbzService.selectCountByBzr(id, grade, user);
                if (itemCount <= 0) {
                    msg = "存在不是当前用户标注的信息，删除失败！";
                    authorizedItem = false;
                    break;
                }
            }
            if (authorizedItem) {
                // The whole semicolon-separated string is passed to delete along with the user,
                // not one id at a time.
                ydghbzService.delete(bzId, grade, user);
                msg = "删除成功！";
            }
        }
        result.put("msg", msg);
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

    public String getXmId() {
        return xmId;
    }

    public void setXmId(String xmId) {
        this.xmId = xmId;
    }

    public YDGHBZVo getYdghbz() {
        return ydghbz;
    }

    public void setYdghbz(YDGHBZVo ydghbz) {
        this.ydghbz = ydghbz;
    }

    public String getBzId() {
        return bzId;
    }

    public void setBzId(String bzId) {
        this.bzId = bzId;
    }

    public YDGHBZQuery getYdghbzQuery() {
        return ydghbzQuery;
    }

    public void setYdghbzQuery(YDGHBZQuery ydghbzQuery) {
        this.ydghbzQuery = ydghbzQuery;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
