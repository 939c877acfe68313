/*
 * Static access to application configuration values by key.
 */
package com.syvatec.landplan.utils;

import com.gtis.config.AppConfig;

public class AppPropertyUtils {

    public static final Object getAppEnv(String environment) {
        return AppConfig.getProperty(environment);
    }
}
