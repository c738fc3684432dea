/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for ScanCode rows in the scancode table, keyed
 * by code_id.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.ScanCode;

import org.springframework.stereotype.Repository;

@Repository
public interface ScanCodeMapper extends BaseMapper<ScanCode> {
}
