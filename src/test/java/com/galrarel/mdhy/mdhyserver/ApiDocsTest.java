/*
 * Checks that the server publishes its OpenAPI JSON with the expected endpoints and serves the
 * Swagger UI page.
 */
package com.galrarel.mdhy.mdhyserver;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class ApiDocsTest extends ApiTestBase {

    @Test
    void springfoxServesTheAnnotatedApiAndItsPageWithoutToken() {
        String docs = rest.getForObject("/v3/api-docs", String.class);
        // The quoted path keys and the Chinese summary texts together show that each endpoint and
        // its annotation reached the docs.
        assertThat(docs).contains("\"/user/register\"", "用户注册", "\"/article/search/{message}\"", "文章搜索");
        assertThat(rest.getForEntity("/swagger-ui/index.html", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
    }
}
