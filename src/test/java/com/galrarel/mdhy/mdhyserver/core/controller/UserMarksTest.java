/*
 * Exercises the token-guarded per-user endpoints for likes, collects and views. Each test starts
 * with three articles and a token for code c1; the local call helper sends that token, and tests
 * acting as a second user pass its token explicitly. Likes and collects keep one row per user and
 * article, views add a row each time, and the list endpoints page through the caller's own rows
 * with the article's image.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.galrarel.mdhy.mdhyserver.ApiTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * A registered user's likes, collects and views.
 */
class UserMarksTest extends ApiTestBase {
    private String token;

    @BeforeEach
    void registerAndInsertArticles() {
        // Only id, title and primary image are set, and the lists assert primaryImgUrl, so that
        // column must be present.
        jdbc.update("INSERT INTO article (article_id, title, primary_img_url) VALUES (1,'春日','p1'),(2,'夏夜','p2'),(3,'秋声','p3')");
        token = token("c1");
    }

    /**
     * This overload always sends the c1 token and no body.
     */
    private Map<?, ?> call(HttpMethod method, String path) {
        return call(method, path, token, null);
    }

    private int rows(String table) {
        // Counts every row in the table regardless of user.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
    }

    @Test
    void likeAndCollectKeepOneRowAndRefreshItsTime() {
        for (String mark : new String[]{"likes", "collect"}) {
            call(HttpMethod.POST, "/user/" + mark + "/1");
            // Backdating the row shows whether the second mark touches it: one row remains, and
            // its time no longer holds the old value.
            jdbc.update("UPDATE " + mark + " SET gmt_create = '2000-01-01 00:00:00'");
            call(HttpMethod.POST, "/user/" + mark + "/1");
            assertThat(rows(mark)).isEqualTo(1);
            assertThat(jdbc.queryForObject("SELECT gmt_create FROM " + mark + " WHERE open_id = 'openid-c1' AND article_id = 1",
                    String.class)).isNotEqualTo("2000-01-01 00:00:00");
        }
    }

    @Test
    void browseAddsARowEveryTime() {
        // Unlike likes, each view inserts a new row even for the same article.
        call(HttpMethod.POST, "/user/browse/1");
        call(HttpMethod.POST, "/user/browse/1");
        assertThat(rows("browse")).isEqualTo(2);
    }

    @Test
    void statusTellsWhetherTheUserMarkedTheArticle() {
        call(HttpMethod.POST, "/user/likes/1");
        // Status answers an object with a boolean status; article 2 was never liked, and a like
        // does not count as a collect.
        assertThat(call(HttpMethod.GET, "/user/likes/status/1").get("data")).isEqualTo(Map.of("status", true));
        assertThat(call(HttpMethod.GET, "/user/likes/status/2").get("data")).isEqualTo(Map.of("status", false));
        assertThat(call(HttpMethod.GET, "/user/collect/status/1").get("data")).isEqualTo(Map.of("status", false));
    }

    @Test
    void cancelTellsWhetherARowWasRemoved() {
        call(HttpMethod.POST, "/user/collect/1");
        // The first cancel removes the row and reports true, and the second finds nothing and
        // reports false; cancelling a like that never existed also gives false.
        assertThat(call(HttpMethod.DELETE, "/user/collect/cancel/1").get("data")).isEqualTo(Map.of("status", true));
        assertThat(call(HttpMethod.DELETE, "/user/collect/cancel/1").get("data")).isEqualTo(Map.of("status", false));
        assertThat(call(HttpMethod.DELETE, "/user/likes/cancel/1").get("data")).isEqualTo(Map.of("status", false));
    }

    @Test
    void browseCancelRemovesTheOneViewAsListed() {
        // Two views of the same article at different times are seeded, so removing one must leave
        // the other.
        jdbc.update("INSERT INTO browse (open_id, article_id, gmt_create) VALUES ('openid-c1',1,'2026-01-01 10:00:00'),"
                + "('openid-c1',1,'2026-01-02 10:00:00')");
        // Takes the first entry of the listing, whichever view it is, and uses its gmtCreate and
        // articleId as the key.
        Map<?, ?> view = (Map<?, ?>) ((List<?>) call(HttpMethod.GET, "/user/browse/1/10").get("data")).get(0);
        // The key travels in the DELETE body under the names gmttime and articleId, with the id
        // sent as a string and the time as listed.
        Map<?, ?> result = call(HttpMethod.DELETE, "/user/browse/cancel/", token,
                Map.of("gmttime", view.get("gmtCreate"), "articleId", String.valueOf(view.get("articleId"))));
        assertThat(result.get("data")).isEqualTo(Map.of("status", true));
        // One row remains and it does not hold the listed time, so only the matching view was
        // removed.
        assertThat(jdbc.queryForList("SELECT gmt_create FROM browse", String.class)).hasSize(1).doesNotContain((String) view.get("gmtCreate"));
    }

    @Test
    void listsGiveOnePageOfTheUsersItems() {
        // Marks all three articles in each of the three ways, giving three rows per list.
        for (int articleId = 1; articleId <= 3; articleId++) {
            call(HttpMethod.POST, "/user/likes/" + articleId);
            call(HttpMethod.POST, "/user/collect/" + articleId);
            call(HttpMethod.POST, "/user/browse/" + articleId);
        }
        for (String list : new String[]{"likes", "collect", "browse"}) {
            // Page 1 of size 2 gives two entries with image and time filled in, and page 2 gives
            // the remaining one.
            List<?> page = (List<?>) call(HttpMethod.GET, "/user/" + list + "/1/2").get("data");
            assertThat(page).hasSize(2).extracting("primaryImgUrl", "gmtCreate").doesNotContainNull();
            assertThat((List<?>) call(HttpMethod.GET, "/user/" + list + "/2/2").get("data")).hasSize(1);
        }
    }

    @Test
    void listsNeverShowAnotherUsersItems() {
        call(HttpMethod.POST, "/user/likes/1");
        call(HttpMethod.POST, "/user/collect/1");
        call(HttpMethod.POST, "/user/browse/1");
        String other = token("c2");
        // The second user likes only article 2, and its lists must show that like and none of c1's
        // marks.
        call(HttpMethod.POST, "/user/likes/2", other, null);
        List<?> othersLikes = (List<?>) call(HttpMethod.GET, "/user/likes/1/10", other, null).get("data");
        assertThat(othersLikes).extracting("articleId").containsExactly(2);
        assertThat((List<?>) call(HttpMethod.GET, "/user/collect/1/10", other, null).get("data")).isEmpty();
        assertThat((List<?>) call(HttpMethod.GET, "/user/browse/1/10", other, null).get("data")).isEmpty();
    }
}
