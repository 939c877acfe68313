/*
 * Bean for one record's review state and map state, tied to a batch by pbId. Both state fields are
 * ints, so an unset value reads as 0.
 */
package com.syvatec.landplan.vo;

/**
 * 补录状态
 */
public class BlStateVo {
    private String id;//主键
    private String pbId;//批次主键
    private int state;//审查状态
    private int status;//上图状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPbId() {
        return pbId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
