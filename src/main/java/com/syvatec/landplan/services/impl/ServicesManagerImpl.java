/*
 * Resolves a BaseService bean from the Spring context by turning an entity name into a bean name.
 * For example, "PLOT" becomes "plotService", the name PLOTServiceImpl registers. Any failure,
 * including a blank name, is rethrown as one RuntimeException naming the entity.
 */
package com.syvatec.landplan.services.impl;

import com.syvatec.landplan.core.service.BaseService;
import com.syvatec.landplan.core.support.spring.ApplicationContextHelper;
import com.syvatec.landplan.services.ServicesManager;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ServicesManagerImpl implements ServicesManager {

    /**
     * Appended after the lowercased entity name to form the bean name.
     */
    private static final String SERVICE_SUFFIX = "Service";

    /**
     * 按实体获取服务
     *
     * @param entityName 实体名称
     * @return
     */
    @Override
    public BaseService getEntityService(String entityName) {
        try {
            // A bean that exists but is not a BaseService fails the cast here and is reported by
            // the catch below like a missing bean.
            return (BaseService) ApplicationContextHelper.getBean(getServiceName(entityName));
        } catch (Exception e) {
            // This also catches the blank-name exception from getServiceName, since that call runs
            // inside the try, and rewraps it with the entity name.
            throw new RuntimeException(entityName + " do not exsit", e);
        }

    }


    /**
     * 生成服务Bean名称
     *
     * @param entityName
     * @return
     */
    private String getServiceName(String entityName) {
        if (StringUtils.isBlank(entityName)) {
            throw new RuntimeException("entityName is not allow null!");
        }
        // Lowercases the whole name, so "JSYDB" gives "jsydbService", but "BlState" gives
        // "blstateService", which does not match the mixed-case "blStateService" bean.
        return entityName.toLowerCase().concat(SERVICE_SUFFIX);
    }
}
