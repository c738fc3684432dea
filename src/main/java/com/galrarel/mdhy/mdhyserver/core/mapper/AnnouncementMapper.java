/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for Announcement rows and declares no queries
 * of its own.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Announcement;

import org.springframework.stereotype.Repository;

@Repository
public interface AnnouncementMapper extends BaseMapper<Announcement> {
}
