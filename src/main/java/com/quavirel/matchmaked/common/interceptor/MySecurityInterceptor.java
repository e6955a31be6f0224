/*
 * Blocks requests that lack a known token before they reach a handler. CORS preflight `OPTIONS`
 * requests and handlers marked with the exclude-security annotation pass through unchecked.
 * Otherwise the `Access-Token` header must name a Redis key with a non-empty value. If it does
 * not, a JSON failure body is written and handling stops.
 */
package com.quavirel.matchmaked.common.interceptor;

import com.alibaba.fastjson.JSONObject;
import com.quavirel.matchmaked.common.constant.MatchmakeConstant;
import com.joneying.web.authentication.annotation.ExculdeAnnotationUtil;
import com.joneying.web.redis.RedisManager;
import com.joneying.web.result.R;

import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class MySecurityInterceptor implements HandlerInterceptor {

    @Autowired
    private RedisManager redisManager;

    public static final String OPTIONS = "OPTIONS";

    @Override
    public boolean preHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object handler) throws Exception {

        // Preflight requests carry no token header, so they must pass for browsers to send the
        // real request.
        if (OPTIONS.equals(httpServletRequest.getMethod()) || ExculdeAnnotationUtil.hasExculdeSecurityAnnotation(handler)) {
            return true;
        }

        // The JSON content type is set on every checked request, including ones that pass.
        httpServletResponse.setHeader("Content-type", "application/json;charset=UTF-8");
        String token = httpServletRequest.getHeader(MatchmakeConstant.TOKEN);
        // Any non-empty Redis value passes this check, while `MyContextInterceptor` only sets a
        // session when the value is a `MySession`.
        if (StringUtils.isEmpty(token) || ObjectUtils.isEmpty(redisManager.get(token))) {
            OutputStream out = httpServletResponse.getOutputStream();
            // Writes `R.failure` with code "600", serialized by fastjson and encoded as UTF-8; the
            // HTTP status is left unchanged.
            out.write(JSONObject.toJSONString(R.failure("600", "请先授权.")).getBytes(MatchmakeConstant.ENCODE));
            // Returning false stops the chain, so the handler never runs.
            return false;
        }
        return true;
    }
}
