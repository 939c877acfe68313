/*
 * Serves project records through the inherited base service, cast to BaseProService, for the id
 * held by the base action. Progress data and final data are fetched again on each call. getEntity
 * loads basic info once and caches it in entity.
 */
package com.syvatec.landplan.web;

import com.syvatec.landplan.core.web.BaseEntityAction;
import com.syvatec.landplan.services.BaseProService;
import com.syvatec.landplan.vo.base.BaseProVo;

import java.util.List;

public class GatewayAction extends BaseEntityAction<BaseProVo>{



    @Override
    public String execute() throws Exception {
          return  super.execute();

    }

    public List<BaseProVo> getProgressData(){
        BaseProService service = (BaseProService)baseService;
        return service.getProgressDatas(this.getId());
    }

    public BaseProVo getFinalData(){
        BaseProService service = (BaseProService)baseService;
        return (BaseProVo) service.getFinalData(this.getId());
    }

    /**
     * When no basic info exists, a new empty record takes its xmbs and proName from the last
     * progress entry, if there is one.
     */
    @Override
    public BaseProVo getEntity() {
        if(entity == null){
             BaseProService service = (BaseProService)baseService;
             entity = (BaseProVo)service.getBasicInfo(this.getId());
             if(entity == null){
                 entity = new BaseProVo();
                 List<BaseProVo> proData = getProgressData();
                 if(!proData.isEmpty()){
                     entity.setXmbs(proData.get(proData.size()-1).getXmbs());
                     entity.setProName(proData.get(proData.size()-1).getProName());
                 }
             }
        }
        return entity;
    }
}
