/*
 * Wires Shiro for the web layer: a JWT realm authenticates bearer tokens, and the filter factory
 * maps URL patterns either to the jwt filter or to anonymous access. Requests matching a jwt
 * pattern are authenticated through the injected security manager, which passes the BearerToken to
 * JwtRealm.
 */
package com.galrarel.mdhy.mdhyserver.framework.shiro.config;

import com.galrarel.mdhy.mdhyserver.framework.shiro.filter.JwtFilter;
import com.galrarel.mdhy.mdhyserver.framework.shiro.realm.JwtRealm;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.realm.Realm;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.filter.InvalidRequestFilter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ShiroConfig {

    @Bean
    public Realm jwtRealm() {
        return new JwtRealm();
    }

    /**
     * JwtFilter只在Shiro的过滤链中，拦截从token中读取用户id的接口，其余接口开放
     */
    @Bean
    public ShiroFilterFactoryBean shiroFilterFactoryBean(SecurityManager securityManager) {
        ShiroFilterFactoryBean shiroFilterFactoryBean = new ShiroFilterFactoryBean();
        shiroFilterFactoryBean.setSecurityManager(securityManager);
        shiroFilterFactoryBean.getFilters().put("jwt", new JwtFilter());
        // 文章搜索等路径含中文，不拦截非ASCII字符
        InvalidRequestFilter invalidRequestFilter = new InvalidRequestFilter();
        invalidRequestFilter.setBlockNonAscii(false);
        // Stored under the same name as Shiro's default invalidRequest filter, so this relaxed
        // instance is used in its place.
        shiroFilterFactoryBean.getFilters().put("invalidRequest", invalidRequestFilter);
        Map<String, String> filterChain = new LinkedHashMap<>();
        filterChain.put("/user/register", "anon");
        filterChain.put("/user/login", "anon");
        filterChain.put("/user/**", "jwt");
        filterChain.put("/dac", "jwt");
        filterChain.put("/article/show/count/**", "jwt");
        filterChain.put("/search/detail/**", "jwt");
        filterChain.put("/**", "anon");
        shiroFilterFactoryBean.setFilterChainDefinitionMap(filterChain);
        return shiroFilterFactoryBean;
    }
}
