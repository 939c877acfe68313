/*
 * Loads the entity model JSON from the classpath, caches it as text, and answers questions about
 * each entity type's field list. getContent reads the resource once and keeps the text in content.
 * modify writes new text to the same resource file and then replaces the cache. Both methods hold
 * the instance lock. getModel parses the cached text again on every call, keeping key order, and
 * the two field queries build on getModel.
 */
package com.syvatec.landplan.core.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;

/**
 * 实体模型服务：模型为一个JSON文档(model.json)，按实体类型列出字段(name 字段名, label 显示名, grid 列表是否显示)
 */
@Service("modelService")
public class ModelService {

    private static final String MODEL_RESOURCE = "/model.json";

    /**
     * 字段的显示位置，对应字段中小写的开关名
     */
    public static enum Type {
        /**
         * Matched by its lower-cased name, so GRID reads each field's "grid" entry.
         */
        GRID
    }

    /**
     * 某一类型的模型
     */
    public static class Model {
        private List<Map<String, Object>> fields;

        public Model(List<Map<String, Object>> fields) {
            this.fields = fields;
        }

        public List<Map<String, Object>> getFields() {
            return fields;
        }
    }

    /**
     * Cached model text: null until the first getContent call, and replaced only by modify.
     */
    private String content;

    /**
     * 获取整个模型文档
     */
    public synchronized String getContent() {
        if (content == null) {
            try {
                // FileCopyUtils closes the stream once it has copied it, so no finally block is
                // needed here.
                InputStream in = getClass().getResourceAsStream(MODEL_RESOURCE);
                content = new String(FileCopyUtils.copyToByteArray(in), "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException("模型文件读取失败", e);
            }
        }
        return content;
    }

    /**
     * 替换模型文档并写回模型文件
     */
    public synchronized void modify(String data) throws IOException {
        try {
            // The file is resolved from the resource URL, so this works only when the resource is
            // a plain file on disk, not an entry inside a jar. A URL that is not a valid URI is
            // rethrown as IOException.
            File file = new File(getClass().getResource(MODEL_RESOURCE).toURI());
            FileCopyUtils.copy(data.getBytes("UTF-8"), file);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        // The cache changes only after the write succeeds, so a failed write leaves the old text
        // in place.
        content = data;
    }

    public Model getModel(String type) {
        // OrderedField keeps each object's keys in document order. An unknown type gives null here
        // and leads to the exception below.
        JSONObject model = JSON.parseObject(getContent(), Feature.OrderedField).getJSONObject(type);
        if (model == null) {
            throw new IllegalArgumentException("模型不存在：" + type);
        }
        List<Map<String, Object>> fields = new ArrayList<Map<String, Object>>();
        // Each array element is cast to JSONObject, which is a Map, so an element that is not an
        // object fails with ClassCastException.
        for (Object field : model.getJSONArray("fields")) {
            fields.add((JSONObject) field);
        }
        return new Model(fields);
    }

    /**
     * 获取在指定位置显示的字段
     */
    public List<Map<String, Object>> getShowFields(String type, Type show) {
        List<Map<String, Object>> fields = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> field : getModel(type).getFields()) {
            // Only a real boolean true counts. For example, GRID looks up "grid", keeps
            // {name:"mj", grid:true} and drops both {grid:"true"} and a field with no grid entry.
            if (Boolean.TRUE.equals(field.get(show.name().toLowerCase()))) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * 获取字段名与显示名
     */
    public Map<String, String> getFields(String type) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (Map<String, Object> field : getModel(type).getFields()) {
            // LinkedHashMap keeps the model's field order. A repeated name keeps its first
            // position but takes the later label.
            fields.put((String) field.get("name"), (String) field.get("label"));
        }
        return fields;
    }
}
