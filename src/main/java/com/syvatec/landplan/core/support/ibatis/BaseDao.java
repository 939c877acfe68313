/*
 * Base class for DAOs that use the SqlMapClient bean named sqlMapClient. Spring injects that bean,
 * and it is handed to SqlMapClientDaoSupport for subclasses to use.
 */
package com.syvatec.landplan.core.support.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 主库Dao基类，使用主SqlMapClient
 */
public class BaseDao extends SqlMapClientDaoSupport {

    /**
     * The qualifier picks one of several SqlMapClient beans by name.
     */
    @Autowired
    public void setMainSqlMapClient(@Qualifier("sqlMapClient") SqlMapClient sqlMapClient) {
        setSqlMapClient(sqlMapClient);
    }
}
