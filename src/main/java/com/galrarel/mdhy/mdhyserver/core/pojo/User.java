/*
 * Maps a row of the user table keyed by the WeChat openid; gmtCreate holds the creation time as a
 * plain string, not a date type.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@TableName(value = "user")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class User {
    @TableId(value = "open_id")
    private String openId;// 微信openid
    private String headPortraitUrl;
    private String name;
    private String gmtCreate;
}
