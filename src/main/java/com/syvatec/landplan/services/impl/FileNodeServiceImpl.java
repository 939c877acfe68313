/*
 * Spring bean fileNodeService that passes each call straight to FileNodeDao and returns the DAO's
 * result with no checks or changes. Save maps to the DAO's insert.
 */
package com.syvatec.landplan.services.impl;

import com.syvatec.landplan.dao.FileNodeDao;
import com.syvatec.landplan.services.FileNodeService;
import com.syvatec.landplan.vo.FileNodeVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fileNodeService")
public class FileNodeServiceImpl implements FileNodeService {
    @Autowired
    private FileNodeDao fileNodeDao;

    /**
     * Save has no update path of its own and always calls fileNodeDao.insert.
     */
    @Override
    public void save(FileNodeVo vo) {
        fileNodeDao.insert(vo);
    }

    @Override
    public FileNodeVo getFileNodeByName(String filename) {
        return fileNodeDao.getFileNodeByName(filename);
    }

    @Override
    public int getNewFileNodeId() {
        return fileNodeDao.getNewFileNodeId();
    }

    @Override
    public List<FileNodeVo> getFileNodeByType(int type) {
        return fileNodeDao.getFileNodeByType(type);
    }

}
