/*
 * Pads region codes to nine characters.
 */
package com.syvatec.landplan.utils;

public class RegionUtils {
    /**
     * 行政区代码处理，不足9位，补位0
     * @param xzqdm 行政区代码
     * @return java.lang.String
     */
    public static final String formatXzqdm(String xzqdm){
        StringBuilder result = new StringBuilder(xzqdm);
        // Right-pads with zeros, so "3201" becomes "320100000". Codes of nine or more characters
        // come back unchanged.
        while(result.length() < 9){
            result.append("0");
        }
        return result.toString();
    }
}
