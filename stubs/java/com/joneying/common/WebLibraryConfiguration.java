// Stand-in for the web library's Spring wiring, which can't be had: written from this project's callers.
package com.joneying.common;

import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;
import com.joneying.web.redis.RedisManager;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
public class WebLibraryConfiguration {

    @Bean
    public RedisManager redisManager(RedisConnectionFactory connectionFactory) {
        return new RedisManager(connectionFactory);
    }

    @Bean
    public WebMvcRegistrations webLibraryRegistrations() {
        return new WebMvcRegistrations() {
            @Override
            public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
                return new PathRuleHandlerMapping();
            }
        };
    }

    /**
     * Maps @GetMapping and @PostMapping handlers to "/" + the controller's name less "Controller",
     * first letter lower case, + "/" + the method's name, + "/{name}" for each @PathVariable in order.
     */
    static class PathRuleHandlerMapping extends RequestMappingHandlerMapping {

        @Override
        protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType) {
            RequestMethod requestMethod = method.isAnnotationPresent(GetMapping.class) ? RequestMethod.GET
                    : method.isAnnotationPresent(PostMapping.class) ? RequestMethod.POST : null;
            if (requestMethod == null) {
                return super.getMappingForMethod(method, handlerType);
            }
            StringBuilder path = new StringBuilder("/")
                    .append(StringUtils.uncapitalize(StringUtils.removeEnd(handlerType.getSimpleName(), "Controller")))
                    .append('/').append(method.getName());
            for (Parameter parameter : method.getParameters()) {
                PathVariable pathVariable = parameter.getAnnotation(PathVariable.class);
                if (pathVariable != null) {
                    path.append("/{").append(pathVariable.value()).append('}');
                }
            }
            return RequestMappingInfo.paths(path.toString()).methods(requestMethod).options(getBuilderConfiguration()).build();
        }
    }
}
