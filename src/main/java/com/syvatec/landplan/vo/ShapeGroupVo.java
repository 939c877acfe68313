/*
 * Bean holding a single shape group number, the same value that PNTVo points carry.
 */
package com.syvatec.landplan.vo;

/**
 * 地块图形分组
 */
public class ShapeGroupVo {
    private int shapeGroup;//图形分组

    public int getShapeGroup() {
        return shapeGroup;
    }

    public void setShapeGroup(int shapeGroup) {
        this.shapeGroup = shapeGroup;
    }
}
