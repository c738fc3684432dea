/*
 * User service bean adding paged lookups of a user's collected, liked and browsed items, each done
 * by wrapping one mapper query in PageHelper.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.galrarel.mdhy.mdhyserver.core.mapper.UserMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.User;
import com.galrarel.mdhy.mdhyserver.core.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, User> implements UserService {
    @Autowired
    UserMapper userMapper;

    @Override
    public Page<Object> getCollects(String id, Integer pageNo, Integer pageSize) {
        // startPage keeps the paging in a thread-local and applies it to the next query on this
        // thread, so nothing may run in between; the mapper's returned list is dropped because the
        // Page holds the rows and total.
        Page<Object> page = PageHelper.startPage(pageNo, pageSize);
        userMapper.selectCollects(id);
        return page;
    }

    @Override
    public Page<Object> getLikes(String id, Integer pageNo, Integer pageSize) {
        Page<Object> page = PageHelper.startPage(pageNo, pageSize);
        userMapper.selectLikes(id);
        return page;
    }

    @Override
    public Page<Object> getBrowses(String id, Integer pageNo, Integer pageSize) {
        Page<Object> page = PageHelper.startPage(pageNo, pageSize);
        userMapper.selectBrowse(id);
        return page;
    }
}
