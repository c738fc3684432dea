/*
 * Registers the MyBatis-Plus setup: mapper interfaces in the core mapper package are scanned, and
 * one interceptor bean adds MySQL-dialect pagination for paged queries.
 */
package com.galrarel.mdhy.mdhyserver.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScan("com.galrarel.mdhy.mdhyserver.core.mapper")
public class MybatisPlusConfig {
    /**
     * MyBatis-Plus分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Without this inner interceptor, paged selects such as the article list would not be
        // limited, and no total would be counted.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }
}
