package com.galrarel.mdhy.mdhyserver;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;

/**
 * Runs the whole server on a random port against the mdhy_test database and an embedded Kafka.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/mdhy_test",
        "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}",
        "hot.item.article-url=${user.dir}/target/test-hot/hotArticles.csv",
        "hot.item.search-url=${user.dir}/target/test-hot/hotSearch.csv"})
@EmbeddedKafka(topics = "first")
public abstract class ApiTestBase {
    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void cleanTables() {
        for (String table : new String[]{"article", "audio", "scancode", "announcement", "user", "likes", "collect", "browse"}) {
            jdbc.update("DELETE FROM " + table);
        }
    }

    protected Map<?, ?> get(String path) {
        return rest.getForObject(path, Map.class);
    }

    @SuppressWarnings("unchecked")
    protected <T> T data(String path) {
        return (T) get(path).get("data");
    }
}
