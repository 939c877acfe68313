/*
 * Bean for one row of annotation statistics that also serves as a Comparator ordering rows by
 * annotation time. Next to the row's own time bzsj it holds a range from bzsjQ to bzsjZ, so the
 * same class carries both result values and query bounds.
 */
package com.syvatec.landplan.vo;

import java.util.Comparator;
import java.util.Date;

/**
 * 用地规划项目标注统计，兼作按标注时间排序的比较器
 */
public class YDGHStatVo implements Comparator<YDGHStatVo> {
    private String xzqdm;//行政区代码
    private String bzmc;//标注名称
    private Date bzsj;//标注时间
    private String bzlx;//标注类型
    private String xmmc;//项目名称
    private String xmlx;//项目类型
    private String bzr;//标注人
    private Date bzsjQ;//标注时间起
    private Date bzsjZ;//标注时间止

    @Override
    public int compare(YDGHStatVo o1, YDGHStatVo o2) {
        // Sorts by bzsj ascending, earlier times first, and a row with a null bzsj fails with
        // NullPointerException. Any instance can act as the comparator, for example
        // Collections.sort(list, new YDGHStatVo()), because the instance's own fields are not
        // used.
        return o1.getBzsj().compareTo(o2.getBzsj());
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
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

    public String getBzlx() {
        return bzlx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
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

    public String getBzr() {
        return bzr;
    }

    public void setBzr(String bzr) {
        this.bzr = bzr;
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
