/*
 * Produces a random UUID with its hyphens removed, leaving 32 hex characters.
 */
package com.syvatec.landplan.utils;

import java.util.UUID;

/**
 * 主键生成：32位UUID
 */
public class UUIDGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
