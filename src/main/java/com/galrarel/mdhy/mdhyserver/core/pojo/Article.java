/*
 * Maps an article row; articleId is the key column article_id, and audioId may be null or hold the
 * id used to fetch its audio.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Article {
    @TableId(value = "article_id")
    private Long articleId;
    private String title;
    private String type;
    private String primaryImgUrl;
    private String minorImgUrl;
    private String content;
    private Long audioId;
}
