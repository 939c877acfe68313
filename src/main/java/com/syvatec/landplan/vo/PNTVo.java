/*
 * One coordinate point of a parcel outline. The coordinates are kept as strings, and shapeGroup
 * tells which shape the point belongs to.
 */
package com.syvatec.landplan.vo;

/**
 * 地块坐标点
 */
public class PNTVo {
    /**
     * Stored as text, so it must be parsed before any arithmetic.
     */
    private String pntX;//X坐标
    private String pntY;//Y坐标
    private int shapeGroup;//图形分组

    public String getPntX() {
        return pntX;
    }

    public void setPntX(String pntX) {
        this.pntX = pntX;
    }

    public String getPntY() {
        return pntY;
    }

    public void setPntY(String pntY) {
        this.pntY = pntY;
    }

    public int getShapeGroup() {
        return shapeGroup;
    }

    public void setShapeGroup(int shapeGroup) {
        this.shapeGroup = shapeGroup;
    }
}
