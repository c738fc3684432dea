/*
 * Browse-record service contract offering only inherited MyBatis-Plus CRUD operations.
 */
package com.galrarel.mdhy.mdhyserver.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.galrarel.mdhy.mdhyserver.core.pojo.Browse;

public interface BrowseService extends IService<Browse> {
}
