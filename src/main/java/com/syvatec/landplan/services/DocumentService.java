/*
 * Contract for producing a Document either from named lists plus a type and an extra value map, or
 * from a list of maps.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.core.entity.Document;

import java.util.List;
import java.util.Map;

public interface DocumentService {
	 Document writeExcel(Map<String,List> listmap,String type,Map<String,Object> extrMap) throws Exception;
     Document writeExcel(List<Map> list) throws Exception;
}
