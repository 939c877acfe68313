/*
 * Contract for listing values by state or by status, updating the state of one record by its pbId,
 * and inserting a BlStateVo.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.vo.BlStateVo;

import java.util.List;

public interface BlStateService {
    List<String> getByState();
    List<String> getByStatus();
    void updateState(String pbId);
    void insert(BlStateVo vo);
}
