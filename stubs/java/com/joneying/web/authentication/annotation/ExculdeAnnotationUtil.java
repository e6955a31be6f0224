// Stand-in for the web library's helper, which can't be had: written from this project's callers.
package com.joneying.web.authentication.annotation;

import org.springframework.web.method.HandlerMethod;

public class ExculdeAnnotationUtil {

    public static boolean hasExculdeSecurityAnnotation(Object handler) {
        return handler instanceof HandlerMethod && ((HandlerMethod) handler).hasMethodAnnotation(ExculdeSecurity.class);
    }
}
