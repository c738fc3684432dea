/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for Browse rows, keyed by the auto-increment
 * browse_id column.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Browse;

import org.springframework.stereotype.Repository;

@Repository
public interface BrowseMapper extends BaseMapper<Browse> {
}
