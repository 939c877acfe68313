/*
 * Query conditions for land-plan annotations: project name, annotation type and name, plus a time
 * range from bzsjQ to bzsjZ. Every field is an object type, so an unset condition stays null
 * rather than taking a default.
 */
package com.syvatec.landplan.vo;

import java.util.Date;

/**
 * 用地规划标注查询条件
 */
public class YDGHBZQuery {
    private String xmmc;//项目名称
    private String bzlx;//标注类型
    private String bzmc;//标注名称
    private Date bzsjQ;//标注时间起
    private Date bzsjZ;//标注时间止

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

    public Date getBzsjQ() {
        return bzsjQ;
    }

    public void setBzsjQ(Date bzsjQ) {
        this.bzsjQ = bzsjQ;
    }

    public Date getBzsjZ() {
        return bzsjZ;
    }

    public void setBzsjZ(Date bzsjZ) {
        this.bzsjZ = bzsjZ;
    }
}
