/*
 * Authenticates the BearerToken the jwt filter builds: supports limits this realm to that token
 * type, and doGetAuthenticationInfo turns a verified token into the user's openId as principal,
 * with the token itself as credentials.
 */
package com.galrarel.mdhy.mdhyserver.framework.shiro.realm;

import com.galrarel.mdhy.mdhyserver.core.pojo.User;
import com.galrarel.mdhy.mdhyserver.utils.JwtUtil;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.realm.AuthenticatingRealm;

/**
 * 校验JwtFilter构造的BearerToken，签名不符或格式错误的token认证失败
 */
public class JwtRealm extends AuthenticatingRealm {

    @Override
    public boolean supports(AuthenticationToken token) {
        return token instanceof BearerToken;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) {
        String jwt = ((BearerToken) token).getToken();
        User user = JwtUtil.recreateUserFromToken(jwt);
        // The credentials are the same jwt string that was submitted, so they match themselves;
        // the real check is the signature verification in JwtUtil, whose exception fails
        // authentication.
        return new SimpleAuthenticationInfo(user.getOpenId(), jwt, getName());
    }
}
