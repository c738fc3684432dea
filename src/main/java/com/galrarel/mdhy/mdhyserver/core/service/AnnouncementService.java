/*
 * Service contract for Announcement entities, offering only inherited MyBatis-Plus CRUD
 * operations.
 */
package com.galrarel.mdhy.mdhyserver.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.galrarel.mdhy.mdhyserver.core.pojo.Announcement;

public interface AnnouncementService extends IService<Announcement> {
}
