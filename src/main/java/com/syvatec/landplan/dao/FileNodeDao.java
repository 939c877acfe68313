/*
 * Declares data access for FileNodeVo records keyed by String, adding lookups by file name and by
 * integer type, and a query for a new integer node id.
 */
package com.syvatec.landplan.dao;

import com.syvatec.landplan.core.dao.GenericDao;
import com.syvatec.landplan.vo.FileNodeVo;

import java.util.List;

public interface FileNodeDao extends GenericDao<FileNodeVo, String> {
    public FileNodeVo getFileNodeByName(String fileName);
    public int getNewFileNodeId();
    public List<FileNodeVo> getFileNodeByType(int type);
}
