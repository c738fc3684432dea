package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.PersonBehaviorListItem;
import com.galrarel.mdhy.mdhyserver.core.pojo.User;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMapper extends BaseMapper<User> {

    // Get a list of collected articles
    List<PersonBehaviorListItem> selectCollects(@Param("id") String id);

    // Get a list of likes
    List<PersonBehaviorListItem> selectLikes(@Param("id") String id);

    // Get a list of browsed articles
    List<PersonBehaviorListItem> selectBrowse(@Param("id") String id);
}
