/*
 * One entry of a permission JSON: a resource key with the operations allowed on it, for example
 * key "plan" with perms ["view","edit"].
 */
package com.syvatec.landplan.vo;

import java.util.List;

/**
 * 授权JSON中的一项：资源及其操作
 */
public class LitePerm {
    private String key;//资源
    private List<String> perms;//操作

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getPerms() {
        return perms;
    }

    public void setPerms(List<String> perms) {
        this.perms = perms;
    }
}
