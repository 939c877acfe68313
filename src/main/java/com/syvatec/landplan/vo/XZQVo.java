/*
 * Bean pairing an administrative division code with its display name, both kept as plain strings.
 */
package com.syvatec.landplan.vo;

/**
 * 行政区
 */
public class XZQVo {
    private String dm;//行政区代码
    private String mc;//行政区名称

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
