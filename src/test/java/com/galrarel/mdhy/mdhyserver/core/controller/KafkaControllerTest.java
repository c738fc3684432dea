/*
 * Before each test, a consumer in a new group subscribes to topic first with read_committed
 * isolation. Each test makes one call, polls until its exact reply text shows up among the
 * records, then decodes that reply to check the event type and fields.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.galrarel.mdhy.mdhyserver.ApiTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.utils.KafkaTestUtils;

/**
 * Each usage event endpoint publishes the JSON it returns to topic "first".
 */
class KafkaControllerTest extends ApiTestBase {
    @Autowired
    private EmbeddedKafkaBroker broker;
    private Consumer<String, String> consumer;

    @BeforeEach
    void subscribe() {
        // A group id built from nanoTime makes every test's consumer new, so it starts from the
        // position consumerProps sets rather than an offset committed by an earlier test;
        // auto-commit is off.
        Map<String, Object> props = KafkaTestUtils.consumerProps("test-" + System.nanoTime(), "false", broker);
        // read_committed hides records from transactions that are not yet committed, so a reply
        // only matches once the server's send has committed.
        props.put(ConsumerConfig.ISOLATION_LEVEL_CONFIG, "read_committed");
        consumer = new DefaultKafkaConsumerFactory<>(props, new StringDeserializer(), new StringDeserializer()).createConsumer();
        // Subscribes to first and waits for its partition assignment before the test makes its
        // call.
        broker.consumeFromAnEmbeddedTopic(consumer, "first");
    }

    @AfterEach
    void close() {
        consumer.close();
    }

    private JSONObject sentAndReturned(String path, String token) {
        String reply = call(HttpMethod.GET, path, token, null, String.class);
        // The consumer reads "first" from the start; the reply must be one of its records.
        List<String> records = new ArrayList<>();
        // Polls in 200 ms steps for up to 20 seconds and stops as soon as the reply is seen; older
        // records from earlier tests are read too, which is why the match is on the exact reply
        // text.
        for (long end = System.currentTimeMillis() + 20000; !records.contains(reply) && System.currentTimeMillis() < end; ) {
            consumer.poll(Duration.ofMillis(200)).forEach(record -> records.add(record.value()));
        }
        assertThat(records).contains(reply);
        return JSONUtil.parseObj(reply);
    }

    @Test
    void dailyActivePublishesTheUser() {
        JSONObject event = sentAndReturned("/dac", token("c1"));
        // type_id 0 marks daily activity, and user_id is the openid from the token, openid-c1 for
        // code c1.
        assertThat(event.getInt("type_id")).isZero();
        assertThat(event.getStr("user_id")).isEqualTo("openid-c1");
    }

    @Test
    void registerCountPublishesTypeOne() {
        // No token is sent: /register/count is not a jwt path, so it runs anonymously.
        JSONObject event = sentAndReturned("/register/count", null);
        assertThat(event.getInt("type_id")).isEqualTo(1);
        assertThat(event.getLong("timestamp")).isPositive();
    }

    @Test
    void articleShowCountPublishesTheArticle() {
        // The article id 42 comes from the path, and no such article has to exist.
        JSONObject event = sentAndReturned("/article/show/count/42", token("c1"));
        assertThat(event.getInt("type_id")).isEqualTo(2);
        assertThat(event.getLong("article_id")).isEqualTo(42);
    }

    @Test
    void searchDetailPublishesTheSearchText() {
        // The search text comes from the path segment, including non-ASCII characters that Shiro
        // is set not to block.
        JSONObject event = sentAndReturned("/search/detail/春日", token("c1"));
        assertThat(event.getInt("type_id")).isEqualTo(3);
        assertThat(event.getStr("search_content")).isEqualTo("春日");
    }
}
