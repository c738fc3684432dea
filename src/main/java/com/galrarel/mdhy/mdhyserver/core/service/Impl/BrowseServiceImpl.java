/*
 * Spring bean implementing BrowseService, with every CRUD method inherited from MyBatis-Plus
 * ServiceImpl over BrowseMapper and nothing added.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.BrowseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Browse;
import com.galrarel.mdhy.mdhyserver.core.service.BrowseService;

import org.springframework.stereotype.Service;

@Service
public class BrowseServiceImpl extends ServiceImpl<BrowseMapper, Browse> implements BrowseService {

}
