/*
 * Stand-in for the platform's settings (com.gtis.config.AppConfig): reads landplan.properties
 * (UTF-8) from the classpath; a system property of the same name overrides a key.
 */
package com.gtis.config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class AppConfig {

    private static final Properties PROPERTIES = load();

    private static Properties load() {
        Properties properties = new Properties();
        try {
            Reader reader = new InputStreamReader(AppConfig.class.getResourceAsStream("/landplan.properties"), "UTF-8");
            try {
                properties.load(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("landplan.properties cannot be read", e);
        }
        return properties;
    }

    public static String getProperty(String key) {
        return System.getProperty(key, PROPERTIES.getProperty(key));
    }

    public static String getPlatFormUrl() {
        return getProperty("platform.url");
    }

    public static String getFileCenterUrl() {
        return getProperty("fileCenter.url");
    }
}
