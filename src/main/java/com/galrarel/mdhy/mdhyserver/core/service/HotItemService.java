package com.galrarel.mdhy.mdhyserver.core.service;

import com.galrarel.mdhy.mdhyserver.core.pojo.Article;

import java.util.List;

/**
 * Reads the seven-day hot lists from files; unlike the other services it has no IService CRUD
 * methods.
 */
public interface HotItemService {
    /**
     * @Description 获取七日最热文章
     * @Param []
     */
    public List<Article> getHotArticle();

    /**
     * @Description 获取七日热门搜索词
     * @Param []
     * @Return java.util.List<java.lang.String>
     */
    public List<String> getHotSearch();
}
