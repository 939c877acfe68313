/*
 * Batch bean that extends BaseBatchVo with its batch key and two int fields for review state and
 * map state, both 0 until set.
 */
package com.syvatec.landplan.vo;

import com.syvatec.landplan.vo.base.BaseBatchVo;

/**
 * 征地补录批次
 */
public class JSYDBVo extends BaseBatchVo {
    /**
     * The batch key, the same kind of value as BlStateVo's pbId.
     */
    private String pbId;//批次主键
    private int blState;//审查状态
    private int blStatus;//上图状态

    public String getPbId() {
        return pbId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public int getBlState() {
        return blState;
    }

    public void setBlState(int blState) {
        this.blState = blState;
    }

    public int getBlStatus() {
        return blStatus;
    }

    public void setBlStatus(int blStatus) {
        this.blStatus = blStatus;
    }
}
