/*
 * Tests registration and login through the HTTP API. Each register test controls WeChat's answer
 * by binding a mock server to the application's RestTemplate: a normal openid reply, a thrown
 * IOException, or an error body. It then checks the returned message and what the user table
 * holds. Login is tested with a token from a prior registration.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.anything;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.galrarel.mdhy.mdhyserver.ApiTestBase;
import com.galrarel.mdhy.mdhyserver.utils.JwtUtil;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;

class UserControllerTest extends ApiTestBase {

    /**
     * Reads the stored name directly, bypassing the API; queryForObject throws if no row matches.
     */
    private String storedName(String openId) {
        return jdbc.queryForObject("SELECT name FROM user WHERE open_id = ?", String.class, openId);
    }

    @Test
    void registerSavesANewUserAndGivesItsToken() {
        Map<?, ?> result = register("c1", "小明");
        assertThat(result.get("message")).isEqualTo("成功");
        String token = (String) ((Map<?, ?>) result.get("data")).get("token");
        // The token's openId is openid-<code> from the mocked WeChat reply, and reCreateId needs
        // the Bearer prefix added back.
        assertThat(JwtUtil.reCreateId("Bearer " + token)).isEqualTo("openid-c1");
        assertThat(storedName("openid-c1")).isEqualTo("小明");
    }

    @Test
    void registerOfAKnownUserRefreshesTheRow() {
        register("c1", "小明");
        // A second register with the same code yields the same openid, so the row is updated in
        // place: the name becomes 小红 and the count stays 1.
        Map<?, ?> again = register("c1", "小红");
        assertThat(again.get("message")).isEqualTo("用户已存在,刷新用户状态");
        assertThat(((Map<?, ?>) again.get("data")).get("token")).isNotNull();
        assertThat(storedName("openid-c1")).isEqualTo("小红");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user", Integer.class)).isEqualTo(1);
    }

    @Test
    void registerWithAnEmptyBodyAsksForTheUserInfo() {
        // An empty object carries neither code nor userInfo, and the reply is still a Result
        // carrying the prompt message.
        Map<?, ?> result = rest.postForObject("/user/register", Map.of(), Map.class);
        assertThat(result.get("message")).isEqualTo("个人信息为空，请上传个人信息");
    }

    @Test
    void registerWhenWeChatIsUnreachableSavesNothing() {
        // Throwing IOException while producing the response makes RestTemplate fail as if the
        // connection were refused; the test then checks that no user was saved.
        MockRestServiceServer.bindTo(restTemplate).build().expect(anything()).andRespond(request -> {
            throw new IOException("connection refused");
        });
        Map<?, ?> result = rest.postForObject("/user/register",
                Map.of("code", "c1", "userInfo", Map.of("nickName", "n", "avatarUrl", "a")), Map.class);
        assertThat(result.get("message")).isEqualTo("访问微信服务器失败，请重试");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user", Integer.class)).isZero();
    }

    @Test
    void registerWithACodeWeChatRefusesSavesNothing() {
        // This reply carries an error and no openid, and the test checks that the server saves no
        // row for it.
        MockRestServiceServer.bindTo(restTemplate).build().expect(anything())
                .andRespond(withSuccess("{\"errcode\":40163,\"errmsg\":\"code been used\"}", MediaType.TEXT_PLAIN));
        Map<?, ?> result = rest.postForObject("/user/register",
                Map.of("code", "used", "userInfo", Map.of("nickName", "n", "avatarUrl", "a")), Map.class);
        assertThat(result.get("message")).isEqualTo("注册失败，请重试");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user", Integer.class)).isZero();
    }

    @Test
    void loginUpdatesTheStoredUserAndGivesANewToken() {
        String token = token("c1");
        // Login uses PUT, with the token and the new user info as the whole body rather than
        // wrapped in userInfo.
        Map<?, ?> result = call(HttpMethod.PUT, "/user/login", token, Map.of("nickName", "大明", "avatarUrl", "http://img/new"));
        String newToken = (String) ((Map<?, ?>) result.get("data")).get("token");
        // The new token carries the updated name while the openid stays the same.
        assertThat(JwtUtil.recreateUserFromToken(newToken).getName()).isEqualTo("大明");
        assertThat(JwtUtil.reCreateId("Bearer " + newToken)).isEqualTo("openid-c1");
        assertThat(storedName("openid-c1")).isEqualTo("大明");
        // No WHERE clause is needed because the table holds just this one user.
        assertThat(jdbc.queryForObject("SELECT head_portrait_url FROM user", String.class)).isEqualTo("http://img/new");
    }
}
