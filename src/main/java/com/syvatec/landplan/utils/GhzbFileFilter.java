/*
 * Accepts SMB files that both start with a given prefix and end with a given extension, skipping
 * "~" names.
 */
package com.syvatec.landplan.utils;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileFilter;

import org.apache.commons.lang.StringUtils;

public class GhzbFileFilter implements SmbFileFilter {
    private String fileExt;

    private String fileNamePrefix;

    public GhzbFileFilter(String fileNamePrefix, String fileExt) {
        this.fileNamePrefix = fileNamePrefix;
        this.fileExt = fileExt;
    }

    @Override
    public boolean accept(SmbFile smbFile) throws SmbException {
        // Unlike GhwdFileFilter, a blank prefix or extension rejects every file rather than
        // matching everything.
        if(StringUtils.isNotBlank(fileExt)
            && StringUtils.isNotBlank(fileNamePrefix)
            && smbFile.getName().endsWith(fileExt)
            && !smbFile.getName().startsWith("~")
            && smbFile.getName().startsWith(fileNamePrefix)) {
            return true;
        }
        return false;
    }
}
