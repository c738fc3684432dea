/*
 * Publishes usage events for statistics to the Kafka topic "first". Each endpoint builds a small
 * map with a numeric type_id and a millisecond timestamp: 0 for a daily active user, 1 for a
 * registration, 2 for an article display, 3 for a search. Event-specific fields are added to the
 * map, which is then serialized to JSON with Hutool and sent inside executeInTransaction. The same
 * JSON string is returned to the HTTP caller. The send callbacks only log the topic, partition and
 * offset on success, or the error message on failure, so the HTTP reply never reports the broker
 * outcome.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import cn.hutool.json.JSONUtil;

import com.galrarel.mdhy.mdhyserver.utils.JwtUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Kafka控制器")
public class kafkaController {

    private static final Logger log = LoggerFactory.getLogger(kafkaController.class);
    /**
     * executeInTransaction in every endpoint needs this template to be backed by a producer
     * factory configured for transactions; without one, those calls fail.
     */
    @Autowired
    KafkaTemplate<String, String> kafka;

    /**
     * Only this event carries user_id, taken from the caller's token; the other events either omit
     * the token or read it and discard the id.
     */
    @GetMapping(value = "/dac")
    @ApiOperation(value = "日活")
    public String dac(@ApiParam(value = "用户信息") @RequestHeader("Authorization") String token) {

        String id = JwtUtil.reCreateId(token);
        Map<String, Object> result = new HashMap<>();
        result.put("type_id", 0);
        result.put("user_id", id);
        result.put("timestamp", System.currentTimeMillis());
        String jsonString = JSONUtil.toJsonStr(result);
        // The lambda's return value becomes executeInTransaction's result, which is ignored here
        // because jsonString is returned directly.
        kafka.executeInTransaction(operations -> {
            // The record is sent without a key, so the producer's partitioner, not this code,
            // picks the partition.
            operations.send("first", jsonString).addCallback(
                    success -> {
                        //消息发送结束返回topic
                        String topic = success.getRecordMetadata().topic();
                        //分区
                        int partition = success.getRecordMetadata().partition();
                        //偏移量
                        long offset = success.getRecordMetadata().offset();
                        log.info("发送消息成功:topic:{}-partition:{}-offset:{}", topic, partition, offset);
                    },
                    failure -> {
                        log.error("发送消息失败:{}", failure.getMessage());
                    }
            );
            return jsonString;
        });
        return jsonString;
    }

    @GetMapping(value = "/register/count")
    @ApiOperation(value = "当日注册")
    public String registerCount() {
        Map<String, Object> result = new HashMap<>();
        result.put("type_id", 1);
        result.put("timestamp", System.currentTimeMillis());
        String jsonString = JSONUtil.toJsonStr(result);
        kafka.executeInTransaction(operations -> {
            operations.send("first", jsonString).addCallback(
                    success -> {
                        //消息发送结束返回topic
                        String topic = success.getRecordMetadata().topic();
                        //分区
                        int partition = success.getRecordMetadata().partition();
                        //偏移量
                        long offset = success.getRecordMetadata().offset();
                        log.info("发送消息成功:topic:{}-partition:{}-offset:{}", topic, partition, offset);
                    },
                    failure -> {
                        log.error("发送消息失败:{}", failure.getMessage());
                    }
            );
            return jsonString;
        });
        return jsonString;
    }

    @GetMapping(value = "/article/show/count/{articleId}")
    @ApiOperation(value = "活跃度（当日文章的显示次数）")
    public String articleShowCount(@ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId,
                                   @ApiParam(value = "用户信息") @RequestHeader("Authorization") String token) {
        // The id is computed and thrown away, so the token is read but the event carries only the
        // article id.
        JwtUtil.reCreateId(token);
        Map<String, Object> result = new HashMap<>();
        result.put("type_id", 2);
        result.put("article_id", articleId);
        result.put("timestamp", System.currentTimeMillis());
        String jsonString = JSONUtil.toJsonStr(result);
        kafka.executeInTransaction(operations -> {
            operations.send("first", jsonString).addCallback(
                    success -> {
                        //消息发送结束返回topic
                        String topic = success.getRecordMetadata().topic();
                        //分区
                        int partition = success.getRecordMetadata().partition();
                        //偏移量
                        long offset = success.getRecordMetadata().offset();
                        log.info("发送消息成功:topic:{}-partition:{}-offset:{}", topic, partition, offset);
                    },
                    failure -> {
                        log.error("发送消息失败:{}", failure.getMessage());
                    }
            );
            return jsonString;
        });
        return jsonString;
    }

    @GetMapping(value = "/search/detail/{searchContent}")
    @ApiOperation(value = "搜索详情")
    public String searchDetail(@ApiParam(value = "搜索内容") @PathVariable(value = "searchContent") String searchContent,
                               @ApiParam(value = "用户信息") @RequestHeader("Authorization") String token) {
        // The search text comes from a path segment, so the client must URL-encode it, and it
        // cannot include a slash.
        JwtUtil.reCreateId(token);
        Map<String, Object> result = new HashMap<>();
        result.put("type_id", 3);
        result.put("timestamp", System.currentTimeMillis());  // 当前毫秒时间
        result.put("search_content", searchContent);
        String jsonString = JSONUtil.toJsonStr(result);
        kafka.executeInTransaction(operations -> {
            operations.send("first", jsonString).addCallback(
                    success -> {
                        //消息发送结束返回topic
                        String topic = success.getRecordMetadata().topic();
                        //分区
                        int partition = success.getRecordMetadata().partition();
                        //偏移量
                        long offset = success.getRecordMetadata().offset();
                        log.info("发送消息成功:topic:{}-partition:{}-offset:{}", topic, partition, offset);
                    },
                    failure -> {
                        log.error("发送消息失败:{}", failure.getMessage());
                    }
            );
            return jsonString;
        });
        return jsonString;
    }
}
