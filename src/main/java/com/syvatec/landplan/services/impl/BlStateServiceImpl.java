/*
 * Spring bean blStateService that passes each call unchanged to BLStateDao. Only insert adds a
 * step: it fills in a missing id before the record is written.
 */
package com.syvatec.landplan.services.impl;

import com.syvatec.landplan.dao.BLStateDao;
import com.syvatec.landplan.services.BlStateService;
import com.syvatec.landplan.utils.UUIDGenerator;
import com.syvatec.landplan.vo.BlStateVo;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("blStateService")
public class BlStateServiceImpl implements BlStateService {

    @Autowired
    private BLStateDao blStateDao;

    @Override
    public List<String> getByState() {
        return blStateDao.getByState();
    }

    @Override
    public List<String> getByStatus() {
        return blStateDao.getByStatus();
    }

    @Override
    public void updateState(String pbId) {
        blStateDao.updateState(pbId);
    }

    @Override
    public void insert(BlStateVo blStateVo) {
        // A null, empty or whitespace-only id is replaced by a generated UUID, so the DAO always
        // receives an id. An id the caller has already set is kept as it is.
        if (StringUtils.isBlank(blStateVo.getId())) {
            blStateVo.setId(UUIDGenerator.generate());
        }
        blStateDao.insert(blStateVo);
    }

}
