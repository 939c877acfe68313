/*
 * Declares the operations an entity service offers: lookup by primary key, full listing, paged and
 * conditional queries, a record count, and save, update and delete.
 */
package com.syvatec.landplan.core.service;

import com.gtis.common.Page;

import java.util.List;
import java.util.Map;

/**
 * 实体服务父接口
 */
public interface BaseService<T> {

    T find(String primaryKey);

    List<T> getAllRecords();

    Page<T> getPages(int start, int limit);

    Page<T> getPages(int start, int limit, Map<String, ?> condition);

    List<T> getEntities(Map<String, ?> condition);

    List<T> getEntities(int start, int limit);

    List<T> getEntities(int start, int limit, Map<String, ?> condition);

    int getCount();

    void save(T entity);

    void update(T entity);

    void delete(T entity);
}
