/*
 * Links an article to the URL of its scan code image.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The table name is given explicitly as scancode, overriding the name MyBatis-Plus would derive.
 */
@TableName(value = "scancode")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ScanCode {
    /**
     * No IdType is set, so the global id strategy decides how a new codeId is filled.
     */
    @TableId(value = "code_id")
    private Long codeId;
    private Long articleId;
    private String codeUrl;
}
