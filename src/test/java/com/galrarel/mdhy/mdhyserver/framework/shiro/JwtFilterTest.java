/*
 * Checks the jwt filter on /user paths: a missing, forged or malformed token gets a Result with
 * code 208 instead of reaching the controller, while a valid token gets the controller's normal
 * answer.
 */
package com.galrarel.mdhy.mdhyserver.framework.shiro;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.jwt.JWTUtil;
import com.galrarel.mdhy.mdhyserver.ApiTestBase;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class JwtFilterTest extends ApiTestBase {
    private static final int TOKEN_ERROR = 208;

    @Test
    void guardedGetWithoutTokenGivesTokenError() {
        assertThat(get("/user/likes/status/1").get("code")).isEqualTo(TOKEN_ERROR);
    }

    @Test
    void guardedGetWithForgedOrMalformedTokenGivesTokenError() {
        // The payload has the same shape as a real token but is signed with another key, so only
        // the signature check can reject it.
        String forged = JWTUtil.createToken(Map.of("openId", "openid-c1"), "another-key".getBytes(StandardCharsets.UTF_8));
        for (String token : new String[]{forged, "not-a-token"}) {
            assertThat(call(HttpMethod.GET, "/user/likes/status/1", token, null).get("code")).isEqualTo(TOKEN_ERROR);
        }
    }

    @Test
    void guardedDeleteWithoutTokenGivesTokenError() {
        // DELETE is guarded as well, not only GET.
        assertThat(call(HttpMethod.DELETE, "/user/likes/cancel/1", null, null).get("code")).isEqualTo(TOKEN_ERROR);
    }

    @Test
    void validTokenReachesTheController() {
        Map<?, ?> result = call(HttpMethod.GET, "/user/likes/status/1", token("c1"), null);
        assertThat(result.get("code")).isEqualTo(200);
        // No like exists yet for the freshly registered user, so status is false.
        assertThat(result.get("data")).isEqualTo(Map.of("status", false));
    }
}
