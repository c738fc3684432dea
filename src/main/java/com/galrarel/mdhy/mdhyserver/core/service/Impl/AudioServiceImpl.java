/*
 * Audio service bean; all CRUD methods are inherited from MyBatis-Plus ServiceImpl, which queries
 * through AudioMapper, and a second AudioMapper reference is injected as a field.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.AudioMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Audio;
import com.galrarel.mdhy.mdhyserver.core.service.AudioService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AudioServiceImpl extends ServiceImpl<AudioMapper, Audio> implements AudioService {
    @Autowired
    private AudioMapper audioMapper;
}
