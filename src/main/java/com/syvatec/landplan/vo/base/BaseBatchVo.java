/*
 * Holds one batch record as a mutable bean. Each field is read and written only through its own
 * getter and setter, with no checks or conversions. Extending BaseVo gives it getEntityName, which
 * returns BaseBatch for a direct instance.
 */
package com.syvatec.landplan.vo.base;

import java.util.Date;

public class BaseBatchVo extends BaseVo {

    private String id;
    private String proName;//项目名称
    private String approvalNo;//批准文号
    /**
     * A primitive double, so an area that was never set reads as 0.0 and cannot be told apart from
     * a real zero.
     */
    private double proArea;//项目面积
    /**
     * Defaults to 0 until set, and no range of values is enforced here.
     */
    private int status;//状态
    private Date inputTime; //录入时间
    private String pcUnit;//批次单位
    private String pcYear;//批次年度
    private String approvalUnit;//批准单位

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public double getProArea() {
        return proArea;
    }

    public void setProArea(double proArea) {
        this.proArea = proArea;
    }


    public Date getInputTime() {
        return inputTime;
    }

    /**
     * Stores the caller's Date reference as it is, so later changes to that Date object show
     * through this record.
     */
    public void setInputTime(Date inputTime) {
        this.inputTime = inputTime;
    }

    public String getApprovalUnit() {
        return approvalUnit;
    }

    public void setApprovalUnit(String approvalUnit) {
        this.approvalUnit = approvalUnit;
    }

    public String getPcYear() {
        return pcYear;
    }

    public void setPcYear(String pcYear) {
        this.pcYear = pcYear;
    }

    public String getPcUnit() {
        return pcUnit;
    }

    public void setPcUnit(String pcUnit) {
        this.pcUnit = pcUnit;
    }
}
