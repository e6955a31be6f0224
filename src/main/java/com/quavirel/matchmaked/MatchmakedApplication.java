/*
 * Starts the Spring Boot application with Swagger 2 documentation, Dubbo service wiring, scheduled
 * tasks and servlet component scanning turned on. Every feature package below, with its
 * controllers, services and mappers, is picked up from this one entry point.
 */
package com.quavirel.matchmaked;

import com.alibaba.dubbo.config.spring.context.annotation.EnableDubbo;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * Mapper scanning covers any dao package one level below com.quavirel.matchmaked. Component scanning
 * also picks up beans from com.joneying.common.
 */
@EnableSwagger2
@EnableDubbo
@EnableScheduling
@ServletComponentScan
@MapperScan("com.quavirel.matchmaked.*.dao")
@SpringBootApplication(scanBasePackages = {"com.quavirel.matchmaked", "com.joneying.common"})
public class MatchmakedApplication {

    public static void main(String[] args) {
        SpringApplication.run(MatchmakedApplication.class, args);
    }

}
