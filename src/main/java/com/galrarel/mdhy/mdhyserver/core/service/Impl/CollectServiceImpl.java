/*
 * Spring bean implementing CollectService, with every CRUD method inherited from MyBatis-Plus
 * ServiceImpl over CollectMapper and nothing added.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.CollectMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Collect;
import com.galrarel.mdhy.mdhyserver.core.service.CollectService;

import org.springframework.stereotype.Service;

@Service
public class CollectServiceImpl extends ServiceImpl<CollectMapper, Collect> implements CollectService {
}
