/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for Likes rows, keyed by the auto-increment
 * Likes_id column.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Likes;

import org.springframework.stereotype.Repository;

@Repository
public interface LikesMapper extends BaseMapper<Likes> {
}
