/*
 * Records that a user, by openId, liked an article, with the like time as text.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Likes {
    /**
     * IdType.AUTO leaves the key to database auto-increment, so inserts can leave likesId null.
     */
    @TableId(value = "Likes_id",type = IdType.AUTO)
    private Long likesId;// 点赞ID
    private String openId;
    private Long articleId;
    /**
     * Stored as a String, so its format is whatever the caller or column supplies.
     */
    private String gmtCreate;// 点赞时间
}
