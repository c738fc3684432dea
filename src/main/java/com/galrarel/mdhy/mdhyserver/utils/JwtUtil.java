/*
 * Issues and reads the signed tokens that carry a user's openId, name and avatar URL.
 * createJwtTokenByUser puts those three fields in the payload and signs it with the static key.
 * recreateUserFromToken checks the signature with that same key before parsing the payload back
 * into a User. reCreateId first strips the scheme from an Authorization header value.
 */
package com.galrarel.mdhy.mdhyserver.utils;

import cn.hutool.jwt.JWT;
import cn.hutool.jwt.JWTException;
import cn.hutool.jwt.JWTUtil;
import com.galrarel.mdhy.mdhyserver.core.pojo.User;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户token的生成与解析，HMAC签名
 */
public class JwtUtil {
    /**
     * Signing and verification both use this one key, so a token signed with any other key fails
     * verification, as the forged-token test shows.
     */
    private static final byte[] KEY = "mdhy-server-jwt-key".getBytes(StandardCharsets.UTF_8);

    public static String createJwtTokenByUser(User user) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("openId", user.getOpenId());
        payload.put("name", user.getName());
        payload.put("headPortraitUrl", user.getHeadPortraitUrl());
        return JWTUtil.createToken(payload, KEY);
    }

    /**
     * 签名不符的token抛出JWTException
     */
    public static User recreateUserFromToken(String token) {
        // Verification comes before parsing, so payload fields are never read from a token with a
        // wrong signature.
        if (!JWTUtil.verify(token, KEY)) {
            throw new JWTException("token签名无效");
        }
        JWT jwt = JWTUtil.parseToken(token);
        User user = new User();
        // Only the three signed fields come back; gmtCreate stays null in the rebuilt User.
        user.setOpenId((String) jwt.getPayload("openId"));
        user.setName((String) jwt.getPayload("name"));
        user.setHeadPortraitUrl((String) jwt.getPayload("headPortraitUrl"));
        return user;
    }

    /**
     * 从请求头 "Bearer <token>" 中取出用户openId
     */
    public static String reCreateId(String authorization) {
        // Everything after the first space is taken: for "Bearer abc" that is "abc". A value
        // without a space gives indexOf -1, so substring(0) passes the whole string on.
        return recreateUserFromToken(authorization.substring(authorization.indexOf(" ") + 1)).getOpenId();
    }
}
