/*
 * A launcher for a real single-node Kafka broker (and its ZooKeeper) on localhost:9092, built from
 * spring-kafka-test's EmbeddedKafkaBroker, for running the server by hand. It creates topic
 * "first" and sets what transactions need on one broker. Data lives in temporary folders and is
 * gone when it stops.
 *
 * Start: mvn -q -f stubs/kafka/pom.xml compile exec:java
 */
import java.util.Map;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

public class LocalKafka {

    public static void main(String[] args) throws Exception {
        EmbeddedKafkaBroker broker = new EmbeddedKafkaBroker(1, false, "first")
                .kafkaPorts(9092)
                .brokerProperties(Map.of(
                        "transaction.state.log.replication.factor", "1",
                        "transaction.state.log.min.isr", "1"));
        broker.afterPropertiesSet();
        System.out.println("Kafka broker listening on " + broker.getBrokersAsString());
        Thread.currentThread().join();
    }
}
