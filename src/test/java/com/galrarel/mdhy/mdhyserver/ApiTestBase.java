/*
 * Base for the API tests: it starts the full server, wipes every table the tests touch before each
 * test, and offers helpers to call endpoints with or without a bearer token. Registration goes
 * through the real /user/register endpoint. WeChat's reply is faked by binding a mock server to
 * the application's own RestTemplate, so token() yields a real server-issued JWT for later calls
 * to guarded paths.
 */
package com.galrarel.mdhy.mdhyserver;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

/**
 * Runs the whole server on a random port against the mdhy_test database and an embedded Kafka.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/mdhy_test",
        "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}",
        "hot.item.article-url=${user.dir}/target/test-hot/hotArticles.csv",
        "hot.item.search-url=${user.dir}/target/test-hot/hotSearch.csv"})
@EmbeddedKafka(topics = "first", brokerProperties = {"transaction.state.log.replication.factor=1", "transaction.state.log.min.isr=1"})
public abstract class ApiTestBase {
    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;
    // This is the same RestTemplate bean the server uses to call WeChat, so binding a
    // MockRestServiceServer to it intercepts the server's outgoing requests.
    @Autowired
    protected RestTemplate restTemplate;

    @BeforeEach
    void cleanTables() {
        // Deletes all rows so each test starts empty. Hot-list files on disk are not reset here,
        // so tests that read them delete or write the files themselves.
        for (String table : new String[]{"article", "audio", "scancode", "announcement", "user", "likes", "collect", "browse"}) {
            jdbc.update("DELETE FROM " + table);
        }
    }

    // The GET reply is decoded into a Map, so small JSON numbers arrive as Integer; for example,
    // code 200 compares equal to the int 200.
    protected Map<?, ?> get(String path) {
        return rest.getForObject(path, Map.class);
    }

    protected Map<?, ?> call(HttpMethod method, String path, String token, Object body) {
        return call(method, path, token, body, Map.class);
    }

    // With a null token no Authorization header is sent, which is how tests reach guarded paths
    // unauthenticated; otherwise the header becomes "Bearer <token>". Passing String.class returns
    // the raw body, which the Kafka test needs for an exact comparison.
    protected <T> T call(HttpMethod method, String path, String token, Object body, Class<T> replyType) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.setBearerAuth(token);
        }
        return rest.exchange(path, method, new HttpEntity<>(body, headers), replyType).getBody();
    }

    /**
     * Registers through the server, WeChat's reply (openid "openid-" + code) given through the
     * server's own RestTemplate.
     */
    protected Map<?, ?> register(String code, String nickName) {
        // A fresh mock server is bound on each call, replacing any earlier expectation, and it
        // expects one request whose URL contains js_code=<code>; for code c1 the reply gives
        // openid openid-c1.
        MockRestServiceServer weChat = MockRestServiceServer.bindTo(restTemplate).build();
        weChat.expect(requestTo(containsString("js_code=" + code)))
                .andRespond(withSuccess("{\"openid\":\"openid-" + code + "\",\"session_key\":\"k\"}", MediaType.TEXT_PLAIN));
        return rest.postForObject("/user/register",
                Map.of("code", code, "userInfo", Map.of("nickName", nickName, "avatarUrl", "http://img/" + code)), Map.class);
    }

    protected String token(String code) {
        // Registers with name name-<code> and pulls data.token from the reply; registering the
        // same code again refreshes the one user row instead of adding another.
        return (String) ((Map<?, ?>) register(code, "name-" + code).get("data")).get("token");
    }

    @SuppressWarnings("unchecked")
    protected <T> T data(String path) {
        return (T) get(path).get("data");
    }
}
