/*
 * Records that a user, by openId, viewed an article, with the time of viewing as text.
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
public class Browse {
    /**
     * IdType.AUTO leaves the key to database auto-increment, so inserts can leave browseId null.
     */
    @TableId(value = "browse_id",type = IdType.AUTO)
    private Long browseId;// 浏览记录ID
    private String openId;
    private Long articleId;
    /**
     * Stored as a String, so its format is whatever the caller or column supplies.
     */
    private String gmtCreate;// 浏览时间
}
