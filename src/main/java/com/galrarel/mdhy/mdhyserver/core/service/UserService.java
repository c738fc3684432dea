/*
 * User service contract: inherited MyBatis-Plus CRUD plus three paged lookups keyed by user id,
 * each returning a PageHelper Page of untyped rows that also carries the total count.
 */
package com.galrarel.mdhy.mdhyserver.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.github.pagehelper.Page;
import com.galrarel.mdhy.mdhyserver.core.pojo.User;

public interface UserService extends IService<User> {
    /**
     * @Description 获取用户所有收藏对象
     */
    public Page<Object> getCollects(String id, Integer pageNo, Integer pageSize);

    /**
     * @Description 获取用户所有点赞对象
     */
    public Page<Object> getLikes(String id, Integer pageNo, Integer pageSize);

    /**
     * @Description 获取用户所有浏览对象
     */
    public Page<Object> getBrowses(String id, Integer pageNo, Integer pageSize);
}
