/*
 * Generic Struts action over one entity type picked by the type parameter. setType looks up the
 * BaseService that list, getEntities and getEntity then use. Filters arrive as JSON arrays, either
 * of field/condition/value objects (setCondition) or of clause strings (setWhereClause). Both
 * checks field names and operators, then store a list of field/operator/value maps under the key
 * "condition". list pages the results, adds extra data for JSYDB and PLOT rows and writes JSON.
 * Other getters expose the current user, merged permissions and model fields to the view.
 */
package com.syvatec.landplan.core.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gtis.common.Page;
import com.gtis.plat.vo.UserInfo;
import com.gtis.web.SessionUtil;
import com.syvatec.landplan.Constant;
import com.syvatec.landplan.core.service.BaseService;
import com.syvatec.landplan.core.service.ModelService;
import com.syvatec.landplan.services.BlStateService;
import com.syvatec.landplan.services.PLOTService;
import com.syvatec.landplan.services.PermissionService;
import com.syvatec.landplan.services.ServicesManager;
import com.syvatec.landplan.vo.JSYDBVo;
import com.syvatec.landplan.vo.PLOTVo;
import com.syvatec.landplan.vo.Permission;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseEntityAction<T> extends BaseAction {
    protected static final String BASIC_INFO = "basicInfo";
    /**
     * FIELD accepts letters, digits and underscores, not starting with a digit; CLAUSE splits one
     * clause string into field, operator and the remaining value.
     */
    private static final Pattern FIELD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    /**
     * Two-character operators come before < and > in the alternation, so "a<=1" yields <= with
     * value 1 rather than < with value "=1".
     */
    private static final Pattern CLAUSE = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*(<=|>=|<>|!=|=|<|>|like)\\s*(.*?)\\s*", Pattern.CASE_INSENSITIVE);
    private static final List<String> OPERATORS = Arrays.asList("=", "<>", "!=", "<", ">", "<=", ">=", "like");
    @Autowired
    private ServicesManager servicesManager;
    protected BaseService<T> baseService;
    @Autowired
    private PermissionService permissionService;
    @Autowired
    private ModelService modelService;
    @Autowired
    private BlStateService blStateService;
    @Autowired
    private PLOTService plotService;
    private String type;
    private String id;
    private String[] ids;
    private List<T> entities;
    private Map condition;
    private Map<String,String> fields;
    protected T entity;
    protected int start;
    /**
     * Paging defaults to start 0 and 20 rows when the request supplies neither.
     */
    protected int limit=20;
    protected String message;
    protected String whereClause;

    public Page<T> list() throws IOException {
        // Any failure, including a null type, is caught and sent as error JSON, and the method
        // returns null so Struts renders no view.
        try {
            Page<T> page = baseService.getPages(start, limit, condition);
            // A JSYDB row whose pbId is in the state list gets blState 1, and one in the status
            // list gets blStatus 1; other rows keep their values. Every item must be a JSYDBVo for
            // the cast to succeed.
            if(type.equals(Constant.JSYDB)){
                List<String> stateList = blStateService.getByState();
                List<String> statusList = blStateService.getByStatus();
                for(int i = 0; i<page.getItems().size();i++){
                    JSYDBVo jsydbVo = (JSYDBVo)page.getItem(i);
                    if(stateList.contains(jsydbVo.getPbId())){
                        jsydbVo.setBlState(1);
                    }
                    if(statusList.contains(jsydbVo.getPbId())){
                        jsydbVo.setBlStatus(1);
                    }
                }
            }else if(type.equals(Constant.PLOT)){
                // Each PLOT row's purpose is filled by its own service call using its sbId.
                for(int i = 0; i<page.getItems().size();i++){
                    PLOTVo plotVo = (PLOTVo)page.getItem(i);
                    String usage = plotService.getUsageBySbId(plotVo.getSbId());
                    plotVo.setPurpose(usage);
                }
            }
            sendJson(page);
        } catch (Exception e) {
            sendError(e.getLocalizedMessage());
        }

        return null;
    }

    public List<T> getEntities() {
        // Loaded once with the current start and limit and then cached; the condition map is not
        // applied.
        if (entities == null)
            entities = baseService.getEntities(start,limit);
        return entities;
    }

    public T getEntity() {
        // An entity set through setEntity is returned as it is; otherwise it is fetched by id on
        // the first call and cached.
        if (entity == null) {
            entity = baseService.find(id);
        }
        return entity;
    }

    public String basicInfo() {
        return BASIC_INFO;
    }

    public Properties getSysEnv() {
        return System.getProperties();
    }

    /**
     * 获取当前用户
     *
     * @return
     */
    public UserInfo getUser() {
        return SessionUtil.getCurrentUser();
    }

    /**
     * 获取权限
     *
     * @return
     */
    public List<String> getPerms() {
        // Collects the operations of every role of the current user into one list, in first-seen
        // order.
        List<String> perms = new ArrayList<String>();
        String roleIds = getUser().getRoleIds();//用户所属组id
        if (StringUtils.isNotBlank(roleIds)) {
            for (String id : roleIds.split(",")) {
                // Drops the first and last character of each role id token; a token shorter than
                // two characters throws StringIndexOutOfBoundsException.
                id = id.substring(1, id.length() - 1);
                // The FCB type reads its permissions under FCP; a null type throws
                // NullPointerException here.
                List<Permission> perm = permissionService.getPermissions(getType().equals(Constant.FCB)?Constant.FCP:type, id);
                List<String> tmpPerm = new ArrayList<String>();
                for (Permission permission : perm) {
                    tmpPerm.add(permission.getOperation());
                }
                // Operations already collected are removed before appending, so one shared by two
                // roles appears once; repeats within a single role's own list are kept.
                List<String> tmp = new ArrayList<String>(tmpPerm);
                tmp.retainAll(perms);
                tmpPerm.removeAll(tmp);
                perms.addAll(tmpPerm);
            }
        }
        return perms;
    }

    /**
     * 获取列表显示的字段
     *
     * @return
     */
    public List<Map<String, Object>> getGridShowFields() {
        return modelService.getShowFields(type, ModelService.Type.GRID);
    }

    /**
     * 获取编辑的字段
     *
     * @return
     */
    public Map<String, String> getFields() throws IOException {
        if (fields == null) {
            fields = modelService.getFields(type);
        }
        return fields;
    }

    /**
     * 字段显示 update form
     *
     * @return
     * @throws IOException
     */
    public String fields() throws IOException {
        try {
            sendJson(modelService.getModel(type).getFields());
        } catch (Exception e) {
            sendError(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * 序列化condition用于查询
     *
     * @param value
     */
    public void setCondition(String value) {
        // The map is replaced on every call. A blank value therefore leaves it empty with no
        // "condition" key, and whichever of setCondition or setWhereClause runs last decides the
        // filter.
        condition = new HashMap();
        List<Map<String, String>> conditions = new ArrayList<Map<String, String>>();
        if (StringUtils.isBlank(value)) {
            return;
        }
        JSONArray conJson = JSON.parseArray(value);
        //序列化condition
        for (Object obj : conJson) {
            conditions.add(seriCondition((JSONObject) obj));
        }
        condition.put("condition", conditions);
    }

    public Map getCondition() {
        return condition;
    }

    private Map<String, String> seriCondition(JSONObject item) {
        // like values are wrapped in %, so {"field":"xmmc","condition":"like","value":"ab"}
        // becomes xmmc like %ab%; other values lose one pair of enclosing quotes through literal.
        // A missing condition key throws NullPointerException.
        String value = item.getString("condition").equalsIgnoreCase("like") ? "%".concat(item.getString("value")).concat("%") : literal(item.getString("value"));
        return toCondition(item.getString("field"), item.getString("condition"), value);
    }

    /**
     * 查询条件：字段名与运算符须合规范，值作为参数传入查询
     */
    private Map<String, String> toCondition(String field, String operator, String value) {
        // Operators are matched case-insensitively but stored as given, so LIKE passes and stays
        // upper case.
        if (!FIELD.matcher(field).matches() || !OPERATORS.contains(operator.toLowerCase())) {
            throw new IllegalArgumentException("查询条件不合规范：" + field + " " + operator);
        }
        Map<String, String> item = new HashMap<String, String>();
        item.put("field", field);
        item.put("operator", operator);
        item.put("value", value);
        return item;
    }

    /**
     * SQL字符串常量('...')取其内容，其他值原样
     */
    private String literal(String value) {
        // Only a value at least two characters long that starts and ends with a quote changes:
        // "'ab''c'" becomes "ab'c". A lone "'" or an unquoted value comes back untouched.
        return value.length() > 1 && value.startsWith("'") && value.endsWith("'") ? value.substring(1, value.length() - 1).replace("''", "'") : value;
    }

    public void setType(String type) {
        this.type = type;
        // Only the first call picks the service; a later setType changes type but keeps the
        // earlier service.
        if (baseService == null)
            baseService = servicesManager.getEntityService(type);
    }

    /**
     * In each semicolon-separated group, 500000 is subtracted from every even-position number
     * (first, third, and so on), and odd positions stay as they were. So "500010,200;500020,300"
     * becomes "10,200;20,300;", with every group ending in ';'. Subtracted values use the default
     * locale's NumberFormat without grouping, which may round decimals. An empty input or an empty
     * middle group throws NumberFormatException.
     */
    public String standardize(String coords) {
        // 数值格式化
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        String[] tempArray = coords.split(";");
        String resultStr = "";
        for (String tempStr : tempArray) {
            String[] coordArray = tempStr.split(",");
            String tempStr1 = "";
            for (int i = 0; i < coordArray.length; i++) {
                if (i % 2 == 0) {
                    coordArray[i] = numberFormat.format(Double.parseDouble(coordArray[i]) - 500000);
                }
                if ((i + 1) == coordArray.length) {
                    tempStr1 += coordArray[i];
                } else {
                    tempStr1 += coordArray[i] + ",";
                }
            }
            resultStr += tempStr1;
            resultStr += ";";
        }
        return resultStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getType() {
        return type;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        // The raw text is stored before parsing, so if an element is rejected, whereClause keeps
        // it while condition is left as an empty map.
        this.whereClause = whereClause;
        condition = new HashMap();
        List<Map<String, String>> conditions = new ArrayList<Map<String, String>>();
        if (StringUtils.isBlank(whereClause)) {
            return;
        }
        JSONArray conJson = JSON.parseArray(whereClause);
        //序列化condition：字段 运算符 值
        for (Object obj : conJson) {
            // Each element must match whole as field, operator and value. Unlike setCondition,
            // like values are not wrapped in %, so any wildcards must be in the text. For example,
            // "zdmj >= '100'" yields field zdmj, operator >= and value 100.
            Matcher clause = CLAUSE.matcher(obj.toString());
            if (!clause.matches()) {
                throw new IllegalArgumentException("查询条件不合规范：" + obj);
            }
            conditions.add(toCondition(clause.group(1), clause.group(2), literal(clause.group(3))));
        }
        condition.put("condition", conditions);
    }
}
