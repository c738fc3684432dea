/*
 * Spring bean implementing AnnouncementService; every CRUD method is inherited from MyBatis-Plus
 * ServiceImpl, which runs it through AnnouncementMapper, and nothing is added here.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.AnnouncementMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Announcement;
import com.galrarel.mdhy.mdhyserver.core.service.AnnouncementService;

import org.springframework.stereotype.Service;

@Service
public class AnnouncementServiceImpl extends ServiceImpl<AnnouncementMapper, Announcement>
        implements AnnouncementService {
}
