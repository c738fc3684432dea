/*
 * Tests the public article endpoints against three seeded rows: detail, paging, search, hot lists
 * read from CSV files, and audio lookup. The hot-list tests rewrite the configured files on disk,
 * so they set the file state themselves rather than relying on the table wipe.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import cn.hutool.core.io.FileUtil;
import com.galrarel.mdhy.mdhyserver.ApiTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

class ArticleControllerTest extends ApiTestBase {
    /**
     * This is the same property the base class points under target/test-hot, so the test writes
     * exactly where the server reads.
     */
    @Value("${hot.item.article-url}")
    private String articleUrl;
    @Value("${hot.item.search-url}")
    private String searchUrl;

    @BeforeEach
    void insertArticles() {
        // Columns in table order are id, title, type, primary image, minor image, content and
        // audio id; only article 1 has audio.
        jdbc.update("INSERT INTO article VALUES (1,'春日','散文','p1','m1','内容',7),(2,'夏夜','诗歌','p2','m2','c2',NULL),"
                + "(3,'秋声','小说','p3','m3','c3',NULL)");
    }

    @Test
    void articleDetailGivesTheRowOrNullData() {
        Map<?, ?> article = data("/article/1");
        assertThat(article.get("title")).isEqualTo("春日");
        assertThat(article.get("content")).isEqualTo("内容");
        assertThat(article.get("audioId")).isEqualTo(7);
        // An unknown id still answers code 200, with null data rather than an error.
        Map<?, ?> unknown = get("/article/99");
        assertThat(unknown.get("code")).isEqualTo(200);
        assertThat(unknown.get("data")).isNull();
    }

    @Test
    void articleListGivesOnePageAndTheTotal() {
        // Page 2 of size 2 over three rows holds just the third row, while total still counts all
        // 3.
        Map<?, ?> page = data("/article/list/2/2");
        assertThat((List<?>) page.get("records")).hasSize(1);
        assertThat(page.get("total")).isEqualTo(3);
    }

    @Test
    void searchMatchesTitleOrType() {
        List<Object> found = data("/article/search/夏");
        assertThat(found).hasSize(1);
        // Matching on type 散文 finds article 1, yet the returned entry has a null type, so the
        // search answer leaves that column out.
        found = data("/article/search/散文");
        assertThat(found).extracting("articleId", "title", "type").containsExactly(tuple(1, "春日", null));
    }

    @Test
    void hotArticlesComeFromTheFileIds() {
        // With no file, the list is empty rather than an error.
        FileUtil.del(articleUrl);
        assertThat(this.<List<Object>>data("/article/hotArticles")).isEmpty();
        // Each line is id,count; ids 3 and 1 map to their articles, and their order is not
        // asserted.
        FileUtil.writeUtf8String("3,40\n1,12\n", articleUrl);
        List<Object> hot = data("/article/hotArticles");
        assertThat(hot).extracting("articleId").containsExactlyInAnyOrder(1, 3);
        assertThat(hot).extracting("primaryImgUrl").containsExactlyInAnyOrder("p1", "p3");
    }

    @Test
    void hotSearchGivesTheQuotedWords() {
        FileUtil.del(searchUrl);
        assertThat(this.<List<Object>>data("/article/hotSearch")).isEmpty();
        // Words are quoted in this file; the answer strips the quotes and keeps the file order.
        FileUtil.writeUtf8String("\"春日\",5\n\"雪\",2\n", searchUrl);
        assertThat(this.<List<Object>>data("/article/hotSearch")).containsExactly("春日", "雪");
    }

    @Test
    void audioGivesTheRow() {
        // Audio id 7 matches the audio id of article 1.
        jdbc.update("INSERT INTO audio VALUES (7,'a.mp3','3:20')");
        Map<?, ?> audio = data("/article/audio/7");
        assertThat(audio.get("audioUrl")).isEqualTo("a.mp3");
    }
}
