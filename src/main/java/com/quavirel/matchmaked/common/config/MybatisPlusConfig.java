/*
 * Turns on MyBatis-Plus paging for the whole application through one interceptor bean.
 */
package com.quavirel.matchmaked.common.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MybatisPlusConfig {

    /**
     * Makes IService.page read the Page's current and size, and count the total.
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // MySQL dialect. A Page of current 2 and size 2 over 3 rows reads from offset 2 and runs a
        // count query, giving one record, total 3 and 2 pages, as the findPage test expects.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }
}
