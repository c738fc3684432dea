/*
 * Tests the open system endpoints for the slide show, scan-code lookup and announcements, each
 * seeded directly through JDBC.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.galrarel.mdhy.mdhyserver.ApiTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SystemControllerTest extends ApiTestBase {

    @Test
    void slideShowGivesArticlesOneToFour() {
        // Ids 1, 4 and 5 are seeded, and only 1 and 4 come back, in id order, with a null title,
        // so the slides cover ids 1 to 4 and carry the id and minor image but not the title.
        jdbc.update("INSERT INTO article (article_id, title, primary_img_url, minor_img_url) VALUES "
                + "(1,'a','p1','m1'),(4,'b','p4','m4'),(5,'c','p5','m5')");
        List<Object> slides = data("/indexSlideShow");
        assertThat(slides).extracting("articleId", "minorImgUrl", "title")
                .containsExactly(tuple(1, "m1", null), tuple(4, "m4", null));
    }

    @Test
    void scanCodeGivesItsArticleOrNoArticle() {
        // Code 10 points at article 3, code 11 has no article, and code 99 does not exist.
        jdbc.update("INSERT INTO scancode VALUES (10,3,'u10'),(11,NULL,'u11')");
        assertThat(get("/scan/code/10").get("data")).isEqualTo(3);
        // A null article id and a missing code both answer code 201 with the same message.
        for (String code : new String[]{"11", "99"}) {
            Map<?, ?> result = get("/scan/code/" + code);
            assertThat(result.get("code")).isEqualTo(201);
            assertThat(result.get("message")).isEqualTo("查无文章");
        }
    }

    @Test
    void announcementGivesAllRows() {
        jdbc.update("INSERT INTO announcement VALUES ('公告一'),('公告二')");
        assertThat(this.<List<Object>>data("/announcement")).extracting("announcementValue").containsExactlyInAnyOrder("公告一", "公告二");
    }
}
