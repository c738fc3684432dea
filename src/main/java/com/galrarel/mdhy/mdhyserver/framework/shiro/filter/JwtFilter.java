/*
 * Checks bearer tokens on routed requests through Shiro and, when the parent filter refuses
 * access, forwards the request to an error path instead of the endpoint.
 */
package com.galrarel.mdhy.mdhyserver.framework.shiro.filter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.web.filter.authc.BearerHttpAuthenticationFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 这个类似一个拦截器，当访问接口时会根据配置的路由信息，拦截对应的接口
 */
public class JwtFilter extends BearerHttpAuthenticationFilter {
    private static final Logger log = LoggerFactory.getLogger(JwtFilter.class);

    /**
     * 父类认证失败时，转发到认证异常处理路径
     */
    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
        // Shiro reads the token and tries login; false means access was refused.
        boolean res = super.onAccessDenied(request, response);
        log.info("onAccessDenied "+res);
        if(!res){
            try {
                throw new AuthenticationException("token失效或异常，请重新登录");
            }catch (AuthenticationException e){
                log.error(e.getMessage());
                HttpServletRequest httpServletRequest = (HttpServletRequest) request;
                // A same-request forward lets the error path's handler write the reply.
                httpServletRequest.getRequestDispatcher("/errors/AuthenticationException").forward(httpServletRequest, response);
            }
        }

        // False stops the filter chain, so the requested endpoint never runs.
        return res;
    }
}
