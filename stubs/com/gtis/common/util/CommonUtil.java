/*
 * Stand-in for the platform's string helper (com.gtis.common.util.CommonUtil).
 */
package com.gtis.common.util;

public class CommonUtil {

    /**
     * The part of s before the first delim; all of s when delim is not in it.
     */
    public static String getSubString(String s, String delim) {
        int index = s.indexOf(delim);
        return index < 0 ? s : s.substring(0, index);
    }
}
