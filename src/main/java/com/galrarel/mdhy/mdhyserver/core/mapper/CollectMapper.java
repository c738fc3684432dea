/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for Collect rows, keyed by the auto-increment
 * collect_id column.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Collect;

import org.springframework.stereotype.Repository;

@Repository
public interface CollectMapper extends BaseMapper<Collect> {
}
