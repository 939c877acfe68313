/*
 * Accepts SMB files by extension, skipping names that begin with "~".
 */
package com.syvatec.landplan.utils;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileFilter;

public class GhwdFileFilter implements SmbFileFilter {
    private String fileExt;

    public GhwdFileFilter(String fileExt) {
        this.fileExt = fileExt;
    }

    @Override
    public boolean accept(SmbFile smbFile) {
        // Only the name suffix is checked. An empty fileExt matches every name not starting with
        // "~".
        if(smbFile.getName().endsWith(fileExt)
            && !smbFile.getName().startsWith("~")) {
            return true;
        }
        return false;
    }
}
