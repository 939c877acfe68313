/*
 * Holds one project record as a mutable bean covering its codes, approval details, land area,
 * location, review and entry stamps, status and plot coordinates. Every one of its private fields
 * has a plain getter and setter pair, with no validation, defaults or derived values. Extending
 * BaseVo gives it getEntityName, which returns BasePro for a direct instance.
 */
package com.syvatec.landplan.vo.base;

import java.util.Date;

public class BaseProVo extends BaseVo {

    /**
     * Stored as a String; this class neither generates nor checks it.
     */
    private String id;
    private String fldm;//分类代码
    private String proNo;//项目编码
    private String proName;//项目名称
    /**
     * Kept as a String with no format rule here; its accessors are the last pair in the class,
     * after coords.
     */
    private String xmbs;
    //承包人
    private String cbr;
    //批准文号
    private String approvalNo;
    //批准单位
    private String approvalUnit;
    //批准日期
    private Date pzrq;
    //批准用地面积
    private double approvalArea;
    //用地单位
    private String landUseUnit;
    //街道（乡镇）
    private String address;
    //备注
    private String bz;
    //初审人
    private String chy;
    //初审日期
    private Date chrq;
    //终检人
    private String zjy;
    //终检日期
    private Date zjrq;
    //录入人
    private String xxlry;
    //录入时间
    private Date inputTime;
    //行政区代码
    private String xzqdm;
    //所在区域
    private String ssqy;
    //拼音简位码
    private String bsm;
    //业务ID
    private String ywid;
    //状态
    private int status;
    //地块坐标
    private String coords;


    public String getId() {
        return id;
    }

    /**
     * Accepts any String, including null or empty, as does every other String setter in this
     * class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFldm() {
        return fldm;
    }

    public void setFldm(String fldm) {
        this.fldm = fldm;
    }

    public String getProNo() {
        return proNo;
    }

    public void setProNo(String proNo) {
        this.proNo = proNo;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCbr() {
        return cbr;
    }

    public void setCbr(String cbr) {
        this.cbr = cbr;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getApprovalUnit() {
        return approvalUnit;
    }

    public void setApprovalUnit(String approvalUnit) {
        this.approvalUnit = approvalUnit;
    }

    public Date getPzrq() {
        return pzrq;
    }

    /**
     * Keeps the passed Date reference itself, as setChrq, setZjrq and setInputTime also do, so
     * mutating that Date afterward also changes this record.
     */
    public void setPzrq(Date pzrq) {
        this.pzrq = pzrq;
    }

    public double getApprovalArea() {
        return approvalArea;
    }

    /**
     * Area is a primitive double, so a record whose area was never set reports 0.0, the same as an
     * approved area of zero.
     */
    public void setApprovalArea(double approvalArea) {
        this.approvalArea = approvalArea;
    }

    public String getLandUseUnit() {
        return landUseUnit;
    }

    public void setLandUseUnit(String landUseUnit) {
        this.landUseUnit = landUseUnit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getChy() {
        return chy;
    }

    public void setChy(String chy) {
        this.chy = chy;
    }

    public Date getChrq() {
        return chrq;
    }

    public void setChrq(Date chrq) {
        this.chrq = chrq;
    }

    public String getZjy() {
        return zjy;
    }

    public void setZjy(String zjy) {
        this.zjy = zjy;
    }

    public Date getZjrq() {
        return zjrq;
    }

    public void setZjrq(Date zjrq) {
        this.zjrq = zjrq;
    }

    public String getXxlry() {
        return xxlry;
    }

    public void setXxlry(String xxlry) {
        this.xxlry = xxlry;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getSsqy() {
        return ssqy;
    }

    public void setSsqy(String ssqy) {
        this.ssqy = ssqy;
    }

    public String getBsm() {
        return bsm;
    }

    public void setBsm(String bsm) {
        this.bsm = bsm;
    }

    public String getYwid() {
        return ywid;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; a status that was never set reads as 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Date getInputTime() {
        return inputTime;
    }

    public void setInputTime(Date inputTime) {
        this.inputTime = inputTime;
    }

    public String getCoords() {
        return coords;
    }

    /**
     * The coordinate text is kept verbatim; nothing here parses it or checks its shape.
     */
    public void setCoords(String coords) {
        this.coords = coords;
    }

    public String getXmbs() {
        return xmbs;
    }

    public void setXmbs(String xmbs) {
        this.xmbs = xmbs;
    }
}
