package com.syvatec.landplan.core.dao;

import com.gtis.common.Page;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 *Dao接口父接口，定义通用操作
 */
public interface GenericDao<T, PK extends Serializable> {

    /**
     * 查询单个实体
     * @param primaryKey
     * @return
     */
    public T find( final PK primaryKey );

    /**
     * 新增
     * @param entity
     */
    public  void insert(final T entity );

    /**
     * 更新
     * @param entity
     */
    public  int update( final T entity );

    /**
     * 删除
     * @param primaryKey
     */
    public  void delete( final PK primaryKey );

    /**
     * 获取总记录数
     * @return
     */
    int count();

    /**
     * 获取记录数
     * @param condition 查询条件
     * @return
     */
    int count(Map<String, ?> condition);

    /**
     * 获取所有记录
     * @return
     */
    public List<T> getAll();

    /**
     * 分页查询（page对象返回，含totalCount）
     * @param start
     * @param limit
     * @return
     */
    public Page<T> getPages( final int start,final int limit);

    /**
     * 分页查询（page对象返回，含totalCount）
     * @param start
     * @param limit
     * @param paraMap 查询条件
     * @return
     */
    public Page<T> getPages(final int start, final int limit,final Map<String, ?> paraMap);

    /**
     * 查询
     * @param paraMap 查询条件
     * @return
     */
    public List<T> getEntities(Map<String, ?> paraMap);
    /**
     * 查询
     * @param start
     * @param limit
     * @return
     */
    public List<T> getEntities( final int start,final int limit);

    /**
     * 查询
     * @param start
     * @param limit
     * @param paraMap 查询条件
     * @return
     */
    public List<T> getEntities(final int start,final int limit,final Map<String, ?> paraMap );

    Connection getConnection() throws SQLException ;

}
