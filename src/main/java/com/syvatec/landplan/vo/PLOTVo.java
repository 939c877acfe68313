/*
 * Bean for one land parcel in a supplementary land-acquisition record, holding its id, name, area,
 * map sheet number, filing id and use.
 */
package com.syvatec.landplan.vo;

/**
 * 征地补录地块
 */
public class PLOTVo {
    private String plId;//地块ID
    private String plName;//地块名称
    /**
     * A primitive double, so an unset area reads 0.0. No unit is recorded with it.
     */
    private double dkArea;//地块面积
    private String mapNo;//图幅号
    /**
     * Links the parcel to its filing.
     */
    private String sbId;//申报ID
    private String purpose;//用途

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getPlName() {
        return plName;
    }

    public void setPlName(String plName) {
        this.plName = plName;
    }

    public double getDkArea() {
        return dkArea;
    }

    public void setDkArea(double dkArea) {
        this.dkArea = dkArea;
    }

    public String getMapNo() {
        return mapNo;
    }

    public void setMapNo(String mapNo) {
        this.mapNo = mapNo;
    }

    public String getSbId() {
        return sbId;
    }

    public void setSbId(String sbId) {
        this.sbId = sbId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
