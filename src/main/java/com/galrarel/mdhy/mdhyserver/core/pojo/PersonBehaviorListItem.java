/*
 * One row of a user's collect, like or browse list as returned by UserMapper: article id, cover
 * image URL, title and action time.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用于处理个人行为的列表
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class PersonBehaviorListItem {
    /**
     * The article-qualified column names assume a query that joins the article table.
     */
    @TableField(value = "article.article_id")
    private Long articleId;
    @TableField(value = "article.primary_img_url")
    private String primaryImgUrl;
    @TableField(value = "article.title")
    private String title;
    /**
     * This column is unqualified, so the joined query must expose only one gmt_create.
     */
    @TableField(value = "gmt_create")
    private String gmtCreate;
}
