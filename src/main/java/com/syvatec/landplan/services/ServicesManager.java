/*
 * Contract for resolving a BaseService from an entity name; ServicesManagerImpl turns that name
 * into a Spring bean name.
 */
package com.syvatec.landplan.services;

import com.syvatec.landplan.core.service.BaseService;

public interface ServicesManager {
    BaseService getEntityService(String entityName);
}
