/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for Audio rows, keyed by audio_id, with no
 * extra queries.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Audio;

import org.springframework.stereotype.Repository;

@Repository
public interface AudioMapper extends BaseMapper<Audio> {
}
