/*
 * Lets code outside Spring fetch beans by name through a static reference to the application
 * context. Spring fills that reference when this helper is registered as a bean.
 */
package com.syvatec.landplan.core.support.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 按名称获取Spring Bean
 */
public class ApplicationContextHelper implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * Fails with NullPointerException if it is called before Spring has set the context.
     */
    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
