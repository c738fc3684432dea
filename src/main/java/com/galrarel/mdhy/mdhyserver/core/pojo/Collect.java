/*
 * Records that a user, by openId, collected an article, with the collect time as text.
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
public class Collect {
    /**
     * IdType.AUTO leaves the key to database auto-increment, so inserts can leave collectId null.
     */
    @TableId(value = "collect_id",type = IdType.AUTO)
    private Long collectId;// 收藏ID
    private String openId;
    private Long articleId;
    /**
     * Stored as a String, so its format is whatever the caller or column supplies.
     */
    private String gmtCreate;// 收藏时间
}
