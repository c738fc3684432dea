/*
 * Starts the Spring Boot server; the annotation turns on auto-configuration and scans this package
 * and its subpackages for components such as the controllers.
 */
package com.galrarel.mdhy.mdhyserver;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MdhyServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(MdhyServerApplication.class, args);
    }

}
