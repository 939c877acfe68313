/*
 * Query conditions for land-plan projects: division code, project type and name, each a string
 * that stays null when not given.
 */
package com.syvatec.landplan.vo;

/**
 * 用地规划项目查询条件
 */
public class YDGHQueryVo {
    private String xzqdm;//行政区代码
    private String xmlx;//项目类型
    private String xmmc;//项目名称

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getXmlx() {
        return xmlx;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
