/*
 * Bean for one annotation on a land-plan project. The annotation is tied to a project by xmId and
 * to a division by xzqdm, and it carries its type, name, time and author. The project name is
 * stored on the annotation as well.
 */
package com.syvatec.landplan.vo;

import java.util.Date;

/**
 * 用地规划标注
 */
public class YDGHBZVo {
    private String id;//标注ID
    private String xzqdm;//行政区代码
    private String xmId;//项目ID
    private String xmmc;//项目名称
    private String bzlx;//标注类型
    private String bzmc;//标注名称
    /**
     * java.util.Date is mutable, and the getter returns this same object, so changing the returned
     * date changes the bean.
     */
    private Date bzsj;//标注时间
    private String bzr;//标注人

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getXmId() {
        return xmId;
    }

    public void setXmId(String xmId) {
        this.xmId = xmId;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getBzlx() {
        return bzlx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public String getBzmc() {
        return bzmc;
    }

    public void setBzmc(String bzmc) {
        this.bzmc = bzmc;
    }

    public Date getBzsj() {
        return bzsj;
    }

    public void setBzsj(Date bzsj) {
        this.bzsj = bzsj;
    }

    public String getBzr() {
        return bzr;
    }

    public void setBzr(String bzr) {
        this.bzr = bzr;
    }
}
