/*
 * Bean describing the project in one batch, keyed by pbId: project name, construction unit,
 * project type and land area.
 */
package com.syvatec.landplan.vo;

/**
 * 批次项目说明
 */
public class XMSMVo {
    private String pbId;//批次主键
    private String xmmc;//项目名称
    private String jsdw;//建设单位
    private String xmlx;//项目类型
    /**
     * A primitive double, so an unset area reads 0.0 rather than null.
     */
    private double ydmj;//用地面积

    public String getPbId() {
        return pbId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getJsdw() {
        return jsdw;
    }

    public void setJsdw(String jsdw) {
        this.jsdw = jsdw;
    }

    public String getXmlx() {
        return xmlx;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public double getYdmj() {
        return ydmj;
    }

    public void setYdmj(double ydmj) {
        this.ydmj = ydmj;
    }
}
