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

    Page<T> getPages(int rows, int page);

    Page<T> getPages(int rows, int page, Map<String, ?> condition);

    List<T> getEntities(Map<String, ?> condition);

    List<T> getEntities(int rows, int page);

    List<T> getEntities(int rows, int page, Map<String, ?> condition);

    int getCount();

    void save(T entity);

    void update(T entity);

    void delete(T entity);
}
