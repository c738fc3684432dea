/*
 * Holds one announcement's text, with Lombok-generated accessors and constructors.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An explicit table name is given, so MyBatis-Plus does not derive one from the class name.
 */
@TableName(value = "announcement")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Announcement {

    private String announcementValue;
}
