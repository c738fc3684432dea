/*
 * Article service contract: inherited MyBatis-Plus CRUD plus one query that supplies the
 * index-page slideshow entries.
 */
package com.galrarel.mdhy.mdhyserver.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.galrarel.mdhy.mdhyserver.core.pojo.Article;

import java.util.List;

public interface ArticleService extends IService<Article> {
    /**
     * @Description 获取首页幻灯片信息
     * @Param []
     */
    public List<Article> getIndexSlideShowList();
}
