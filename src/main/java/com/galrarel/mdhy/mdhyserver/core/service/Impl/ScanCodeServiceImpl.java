/*
 * Spring bean implementing ScanCodeService, with every CRUD method inherited from MyBatis-Plus
 * ServiceImpl over ScanCodeMapper and nothing added.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.ScanCodeMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.ScanCode;
import com.galrarel.mdhy.mdhyserver.core.service.ScanCodeService;

import org.springframework.stereotype.Service;

@Service
public class ScanCodeServiceImpl extends ServiceImpl<ScanCodeMapper, ScanCode> implements ScanCodeService {

}
