/*
 * Bean for one node in a file-center tree. Each node points to its parent through parentId, and
 * nodeType tells a folder (0) from a file (1), as the field comment states. The int fields default
 * to 0 when unset, so a parentId of 0 cannot be told apart from a missing value by this class
 * alone.
 */
package com.syvatec.landplan.vo;

import java.sql.Timestamp;

/**
 * 文件中心节点
 */
public class FileNodeVo {
    private int id;//节点ID
    private int parentId;//父节点ID
    private String nodeName;//节点名称
    private int nodeType;//节点类型 0文件夹 1文件
    private Timestamp updateTime;//更新时间
    private String storeURL;//存储地址
    private String path;//节点路径
    private int scope;//范围
    /**
     * An int, so values above 2,147,483,647 do not fit.
     */
    private int nodeSize;//文件大小
    /**
     * Kept apart from nodeName, so the shown name can differ from the stored one.
     */
    private String viewName;//显示名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getNodeSize() {
        return nodeSize;
    }

    public void setNodeSize(int nodeSize) {
        this.nodeSize = nodeSize;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
