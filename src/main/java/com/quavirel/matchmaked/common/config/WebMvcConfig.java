/*
 * Wires two interceptors into Spring MVC and one Date reader into the Jackson mapper that Spring
 * Boot builds.
 */
package com.quavirel.matchmaked.common.config;

import com.quavirel.matchmaked.common.interceptor.MyContextInterceptor;
import com.quavirel.matchmaked.common.interceptor.MySecurityInterceptor;
import com.quavirel.matchmaked.common.serializer.DateDeserializer;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Puts the session into MyContext, then lets only a live session past the gate, and reads request
 * dates through DateDeserializer.
 */
@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Resource
    private MyContextInterceptor myContextInterceptor;

    @Resource
    private MySecurityInterceptor mySecurityInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Registered first, so it runs before the gate on every request; the tests read
        // MyContext.userId() after a request made with a token.
        registry.addInterceptor(myContextInterceptor);
        // These paths pass without a token: /error, so that Spring Boot's error forwarding is not
        // itself refused, and the API docs, which the tests fetch bare.
        registry.addInterceptor(mySecurityInterceptor).excludePathPatterns("/error", "/v2/api-docs", "/swagger-resources/**");
    }

    @Bean
    public Jackson2ObjectMapperBuilderCustomizer dateDeserializerCustomizer() {
        // Applies to every java.util.Date in request bodies, such as the createTime posted as
        // "2020-01-02 03:04:05" to findPage.
        return builder -> builder.deserializerByType(Date.class, new DateDeserializer());
    }
}
