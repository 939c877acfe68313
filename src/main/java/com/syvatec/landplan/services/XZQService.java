/*
 * Contract returning the XZQVo rows that match the given ghjb, nd and xzdm values.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.vo.XZQVo;

import java.util.List;

public interface XZQService {
	public List<XZQVo> getAllXzqByGhjb(String ghjb,String nd,String xzdm);
}
