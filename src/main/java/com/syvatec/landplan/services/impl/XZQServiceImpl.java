/*
 * Spring bean xzqService that passes ghjb, nd and xzdm unchanged to XZQDao.getAllXzqByGhjb and
 * returns its list as is.
 */
package com.syvatec.landplan.services.impl;

import com.syvatec.landplan.dao.XZQDao;
import com.syvatec.landplan.services.XZQService;
import com.syvatec.landplan.vo.XZQVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("xzqService")
public class XZQServiceImpl implements XZQService{

    @Autowired
    private XZQDao xzqDao;

    @Override
    public List<XZQVo> getAllXzqByGhjb(String ghjb, String nd,String xzdm) {
            return xzqDao.getAllXzqByGhjb(ghjb, nd, xzdm);
    }
}
