/*
 * Spring bean implementing LikesService, with every CRUD method inherited from MyBatis-Plus
 * ServiceImpl over LikesMapper and nothing added.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.LikesMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Likes;
import com.galrarel.mdhy.mdhyserver.core.service.LikesService;

import org.springframework.stereotype.Service;

@Service
public class LikesServiceImpl extends ServiceImpl<LikesMapper, Likes> implements LikesService {

}
