/*
 * Bean for one land-plan project: id, name, type, construction nature, construction years, areas
 * involved, remarks and division code, all stored as strings.
 */
package com.syvatec.landplan.vo;

/**
 * 用地规划项目
 */
public class YDGHVo {
    private String id;//项目ID
    private String xmmc;//项目名称
    private String xmlx;//项目类型
    private String jsxz;//建设性质
    /**
     * A string, so a span of years is kept as free text and is not checked here.
     */
    private String jsnx;//建设年限
    private String sjdq;//涉及地区
    private String bz;//备注
    /**
     * The division code, the same kind of value as XZQVo's dm.
     */
    private String xzqdm;//行政区代码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getXmlx() {
        return xmlx;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public String getJsxz() {
        return jsxz;
    }

    public void setJsxz(String jsxz) {
        this.jsxz = jsxz;
    }

    public String getJsnx() {
        return jsnx;
    }

    public void setJsnx(String jsnx) {
        this.jsnx = jsnx;
    }

    public String getSjdq() {
        return sjdq;
    }

    public void setSjdq(String sjdq) {
        this.sjdq = sjdq;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }
}
