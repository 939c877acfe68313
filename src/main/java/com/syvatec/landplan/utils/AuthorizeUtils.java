/*
 * Looks up users and passwords in JSON maps read from application configuration.
 */
package com.syvatec.landplan.utils;

import com.alibaba.fastjson.JSON;
import com.gtis.config.AppConfig;

import java.util.Map;

public class AuthorizeUtils {
    /**
     * Searches the "ydgh.users" JSON object by value. It returns the first key whose value equals
     * pwd, or "" when none matches.
     */
    public static String findUser(String pwd) {
        String users = String.valueOf(AppPropertyUtils.getAppEnv("ydgh.users"));
        Map<String, ?> user = JSON.parseObject(users, Map.class);
        for(String key : user.keySet()) {
            if(user.get(key).equals(pwd)) {
                return key;
            }
        }
        return "";
    }

    @Deprecated
    public static String findPassword(String password) {
        // Reads "ydgh.password" as a JSON object and returns the value stored under the given key,
        // or "" if the key is absent.
        String passwordConfig = AppConfig.getProperty("ydgh.password");
        Map passwordMap = (Map) JSON.parse(passwordConfig);
        return passwordMap.containsKey(password) ? String.valueOf(passwordMap.get(password)) : "";
    }
}
