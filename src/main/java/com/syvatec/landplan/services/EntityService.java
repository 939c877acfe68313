/*
 * Generic contract that returns a value of type T looked up by entity name.
 */
package com.syvatec.landplan.services;

public interface EntityService<T> {
    T getEntity(String entityName);
}
