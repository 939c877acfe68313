/*
 * Groups the code lists used in planning review analysis as enums. Each constant is named by its
 * type name and carries a fixed string code, read through getLxdm.
 */
package com.syvatec.landplan.utils;

/**
 * 规划审查分析的类型：常量名为类型名称，lxdm为类型代码
 */
public class EnumUtils {

    /**建设用地管制区*/
    public static enum JSYDGZQ {
        /**
         * Codes are zero-padded strings, so compare them as text: "010" does not equal "10".
         */
        允许建设区("010"), 有条件建设区("020"), 限制建设区("030"), 禁止建设区("040");
        /**
         * Set only by the constructor, with no setter, so each constant's code is fixed.
         */
        private String lxdm;

        JSYDGZQ(String lxdm) {
            this.lxdm = lxdm;
        }

        public String getLxdm() {
            return lxdm;
        }
    }

    /**土地用途分区*/
    public static enum TDYTQ {
        基本农田保护区("010"), 一般农地区("020"), 城镇村建设用地区("030"), 独立工矿区("040"), 风景旅游用地区("050"),
        生态环境安全控制区("060"), 自然与文化遗产保护区("070"), 林业用地区("080"), 牧业用地区("090");
        private String lxdm;

        TDYTQ(String lxdm) {
            this.lxdm = lxdm;
        }

        public String getLxdm() {
            return lxdm;
        }
    }

    /**规划基本农田调整*/
    public static enum GHJBNTTZ {
        /**
         * This list uses one-digit codes, unlike the three-digit codes above.
         */
        调入("1"), 调出("2");
        private String lxdm;

        GHJBNTTZ(String lxdm) {
            this.lxdm = lxdm;
        }

        public String getLxdm() {
            return lxdm;
        }
    }

    /**重点建设项目*/
    public static enum MZZDJSXM {
        /**
         * Codes here have two digits, and the last entry is 99 rather than the next number in
         * sequence.
         */
        交通项目("01"), 水利项目("02"), 能源项目("03"), 其他项目("99");
        private String lxdm;

        MZZDJSXM(String lxdm) {
            this.lxdm = lxdm;
        }

        public String getLxdm() {
            return lxdm;
        }
    }
}
