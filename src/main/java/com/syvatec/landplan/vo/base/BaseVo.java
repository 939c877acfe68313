/*
 * Gives every value object getEntityName, which drops a trailing Vo from the runtime class's
 * simple name. For example, BaseProVo becomes BasePro, and other names pass through unchanged.
 */
package com.syvatec.landplan.vo.base;

/**
 * 基础值对象
 */
public class BaseVo {
    protected static final String VO_SUFFIX = "Vo";

    /**
     * 获取值对象对应的实体名称
     *
     * @return String
     */
    public String getEntityName() {
        String className = this.getClass().getSimpleName();
        try {
            return className.endsWith(VO_SUFFIX) ? className.substring(0, className.length() - VO_SUFFIX.length()) : className;
        } catch (Exception e) {
            return className;
        }
    }
}
