package com.syvatec.landplan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.opensymphony.xwork2.ActionContext;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.junit.After;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Runs actions through Struts and the Spring context of the web app, against the database that
 * bin/services loads. The session is kept from one call to the next, as a browser keeps it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ActionTestSupport extends StrutsSpringJUnit4TestCase<Object> {

    private final Map<String, String> savedSettings = new HashMap<String, String>();

    protected JdbcTemplate jdbc;

    @Autowired
    public void setDataSource(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    /**
     * Calls the action at uri with name/value parameter pairs; the answer as text (UTF-8, as the
     * web app's encoding filter sets it).
     */
    protected String call(String uri, String... params) throws Exception {
        HttpSession session = request.getSession();
        request = new MockHttpServletRequest(servletContext);
        request.setSession(session);
        response = new MockHttpServletResponse();
        response.setCharacterEncoding("UTF-8");
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        // each request starts with its own action context, as the Struts filter gives it
        ActionContext.setContext(null);
        return executeAction(uri);
    }

    protected JSONObject json(String uri, String... params) throws Exception {
        return JSON.parseObject(call(uri, params));
    }

    /** Overrides a setting for this test only. */
    protected void setting(String key, String value) {
        if (!savedSettings.containsKey(key)) {
            savedSettings.put(key, System.getProperty(key));
        }
        System.setProperty(key, value);
    }

    @After
    public void restoreSettings() {
        for (Map.Entry<String, String> saved : savedSettings.entrySet()) {
            if (saved.getValue() == null) {
                System.clearProperty(saved.getKey());
            } else {
                System.setProperty(saved.getKey(), saved.getValue());
            }
        }
    }
}
