/*
 * Keeps the current request's `MySession` in a per-thread slot, so code anywhere on the request
 * thread can read the logged-in user. `MyContextInterceptor` writes it at the start of every
 * request, and the static getters only read it.
 */
package com.quavirel.matchmaked.common.context;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.quavirel.matchmaked.common.session.MySession;

import org.apache.commons.lang3.ObjectUtils;

public class MyContext {
    /**
     * A `TransmittableThreadLocal` can carry the value into tasks run through its wrapped
     * executors.
     */
    private static ThreadLocal<MySession> currentSession = new TransmittableThreadLocal<MySession>() {
        protected MySession childValue(String parentValue) {
            return initialValue();
        }
    };

    /**
     * Passing null clears the slot; the interceptor does this first on every request.
     */
    public static void session(MySession session) {
        currentSession.set(session);
    }

    public static MySession session() {
        return currentSession.get();
    }

    /**
     * Returns null when no session is set; otherwise returns whatever user id the session holds.
     */
    public static Integer userId() {
        MySession session = currentSession.get();
        if (ObjectUtils.isEmpty(session)) {
            return null;
        }
        return session.getUserId();
    }


    /**
     * Counts as logged in whenever any session object is present, even if its user id is null.
     */
    public static boolean isLogin() {
        MySession  session = currentSession.get();
        if (ObjectUtils.isEmpty(session)) {
            return false;
        }
        return true;
    }
}
