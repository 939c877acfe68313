/*
 * Checks the two SMB file-name filters: one keeps documents by extension, the other keeps planning
 * tables by a code prefix plus an extension. Files are built from names under one share path and
 * passed to accept.
 */
package com.syvatec.landplan.utils;

import jcifs.smb.SmbFile;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileFilterTest {

    private SmbFile file(String name) throws Exception {
        return new SmbFile("smb://127.0.0.1/landplan/ghcg/" + name);
    }

    @Test
    public void documentFilterTakesTheExtensionAndSkipsTemporaryFiles() throws Exception {
        GhwdFileFilter filter = new GhwdFileFilter(".doc");
        assertTrue(filter.accept(file("320100000110南京市规划文本.doc")));
        // A name starting with "~$" is rejected even though its extension matches.
        assertFalse(filter.accept(file("~$320100000110.doc")));
        assertFalse(filter.accept(file("规划编制说明.pdf")));
    }

    @Test
    public void tableFilterTakesThePrefixAndExtensionAndNothingWhenEitherIsBlank() throws Exception {
        GhzbFileFilter filter = new GhzbFileFilter("3201000002", ".xls");
        // "320100000201…" begins with the prefix "3201000002", while "320100000301…" does not.
        assertTrue(filter.accept(file("320100000201土地利用主要调控指标表.xls")));
        assertFalse(filter.accept(file("320100000301其他统计表.xls")));
        assertFalse(filter.accept(file("~3201000002.xls")));
        assertFalse(filter.accept(file("320100000201土地利用主要调控指标表.doc")));
        // A blank prefix or a blank extension makes the filter reject every name.
        assertFalse(new GhzbFileFilter("", ".xls").accept(file("320100000201.xls")));
        assertFalse(new GhzbFileFilter("3201000002", "").accept(file("320100000201.xls")));
    }
}
