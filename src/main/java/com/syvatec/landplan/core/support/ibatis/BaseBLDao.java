/*
 * Base class for DAOs that use the SqlMapClient bean named blSqlMapClient. Spring injects that
 * bean, and it is handed to SqlMapClientDaoSupport for subclasses to use.
 */
package com.syvatec.landplan.core.support.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 补录库Dao基类，使用补录SqlMapClient
 */
public class BaseBLDao extends SqlMapClientDaoSupport {

    /**
     * The qualifier picks one of several SqlMapClient beans by name.
     */
    @Autowired
    public void setBlSqlMapClient(@Qualifier("blSqlMapClient") SqlMapClient sqlMapClient) {
        setSqlMapClient(sqlMapClient);
    }
}
