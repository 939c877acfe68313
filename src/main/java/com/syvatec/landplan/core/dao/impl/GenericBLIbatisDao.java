/*
 * Carries out the generic DAO contract on iBATIS through the template supplied by BaseBLDao. Each
 * method builds a statement id by appending a fixed suffix (.find, .insert, .update, .delete,
 * .count, .selectAll, .getPage) to sqlmapNamespace, so the SQL map must define statements with
 * those names under that namespace. If the namespace is left at its empty default, the ids become
 * bare names such as ".find". The getPages methods call getEntities and count and put both results
 * into one Page.
 */
package com.syvatec.landplan.core.dao.impl;

import com.gtis.common.Page;
import com.syvatec.landplan.core.dao.GenericBLDao;
import com.syvatec.landplan.core.support.ibatis.BaseBLDao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 *Dao模板实现
 */
public  class GenericBLIbatisDao<T, PK extends Serializable> extends BaseBLDao implements GenericBLDao<T, PK> {

    private  String sqlmapNamespace = "";

    public String getSqlmapNamespace() {
        return sqlmapNamespace;
    }

    public void setSqlmapNamespace(String sqlmapNamespace) {
        this.sqlmapNamespace = sqlmapNamespace;
    }

    public T find(final PK primaryKey) {
        // The result is cast to T without a check, so a statement whose result type does not match
        // only fails where the caller uses the value.
        return (T) this.getSqlMapClientTemplate().queryForObject(this.sqlmapNamespace.concat(".find"), primaryKey);
    }


    public void insert(final T entity) {
        this.getSqlMapClientTemplate().insert(this.sqlmapNamespace.concat(".insert"), entity);
    }

    public int update(final T entity) {
        return this.getSqlMapClientTemplate().update(this.sqlmapNamespace.concat(".update"), entity);
    }

    public void delete(final PK primaryKey) {
        this.getSqlMapClientTemplate().delete(this.sqlmapNamespace.concat(".delete"), primaryKey);
    }

    public int count() {
        // Unboxing to int throws NullPointerException if the statement returns null, and
        // ClassCastException if it returns a type other than Integer, such as Long.
        return (Integer)this.getSqlMapClientTemplate().queryForObject(this.sqlmapNamespace.concat(".count"));
    }

    /**
     * Uses the same .count id as the method above, so that statement must work both with a
     * condition map and with no parameter.
     */
    public int count(Map<String, ?> condition) {
        return (Integer)this.getSqlMapClientTemplate().queryForObject(this.sqlmapNamespace.concat(".count"),condition);
    }

    public List<T> getAll() {
        return this.getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".selectAll"));
    }

    /**
     * Runs two separate queries, one for the rows and one for the total. For example, start 20 and
     * limit 10 skip 20 rows and return at most the next 10, while totalCount holds the full row
     * count.
     */
    public Page<T> getPages(final int start,final int limit) {

        Page<T> page = new Page<T>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(this.getEntities(start, limit));
        page.setTotalCount(this.count());
        return page;

    }

    public Page<T> getPages(final int start, final int limit,final Map<String, ?> paraMap) {

        Page<T> page = new Page<T>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(this.getEntities(start, limit, paraMap));
        // paraMap goes to both .getPage and .count, so both statements must read the same keys for
        // the total to match the filtered rows.
        page.setTotalCount(this.count(paraMap));
        return page;

    }

    public  List<T> getEntities(Map<String, ?> paraMap){
        // No paging here: every row that .getPage returns for these conditions comes back.
        return this.getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".getPage"), paraMap);
    }
    public List<T> getEntities(final int start,final int limit,final Map<String, ?> paraMap){
        return this.getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".getPage"), paraMap,start, limit);
    }

    public List<T> getEntities(final int start,final int limit){
        // No parameter object is passed, so .getPage runs with a null parameter.
        return this.getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".getPage"), start, limit);
    }

    public Connection getConnection() throws SQLException {
        // The connection comes straight from the DataSource and is not managed by the template, so
        // the caller owns it and must close it.
        return this.getSqlMapClient().getDataSource().getConnection();
    }

}
