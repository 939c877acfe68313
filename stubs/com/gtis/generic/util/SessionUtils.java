/*
 * Stand-in for the platform's session helper (com.gtis.generic.util.SessionUtils): values kept in
 * the HTTP session of the request.
 */
package com.gtis.generic.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionUtils {

    public static void put(HttpServletRequest request, String key, Object value) {
        request.getSession().setAttribute(key, value);
    }

    public static Object get(HttpServletRequest request, String key) {
        HttpSession session = request.getSession(false);
        return session == null ? null : session.getAttribute(key);
    }
}
