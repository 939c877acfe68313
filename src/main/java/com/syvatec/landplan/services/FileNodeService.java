package com.syvatec.landplan.services;

import com.syvatec.landplan.vo.FileNodeVo;

import java.util.List;

public interface FileNodeService {
    /**
     * 保存文件信息
     * @param vo
     */
    void save(FileNodeVo vo);

    /**
     * 根据文件名称获取文件信息
     * @param filename
     * @return
     */
    FileNodeVo getFileNodeByName(String filename);

    /**
     * 获取文件新序号
     * @return
     */
    int getNewFileNodeId();

    /**
     * 根据文件类型获取文件信息
     * @param type 类型
     * @return id,name
     */
    List<FileNodeVo> getFileNodeByType(int type);
}
