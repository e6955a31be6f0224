/*
 * Runs before every mapped handler and puts the session for the request's token into `MyContext`.
 * The session is read from Redis using the value of the `Access-Token` header. It never blocks a
 * request, so login checks are left to `MySecurityInterceptor` or to callers of `MyContext`.
 */
package com.quavirel.matchmaked.common.interceptor;

import com.quavirel.matchmaked.common.constant.MatchmakeConstant;
import com.quavirel.matchmaked.common.context.MyContext;
import com.quavirel.matchmaked.common.session.MySession;
import com.joneying.web.redis.RedisManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class MyContextInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(MyContextInterceptor.class);
    @Autowired
    private RedisManager redisManager;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String token = request.getHeader(MatchmakeConstant.TOKEN);
        // Server threads are reused, so clearing first stops a request without a valid token from
        // seeing the previous request's session.
        MyContext.session(null);
        if (StringUtils.isEmpty(token)) {
            return true;
        }
        Object obj = redisManager.get(token);

        // `instanceof` is also false for null, so a missing or expired key, or a value of another
        // type, leaves the session unset.
        if (!(obj instanceof MySession)) {
            return true;
        }
        MySession session = (MySession) obj;
        MyContext.session(session);
        // Always returns true, so the request always continues.
        return true;
    }
}
