/*
 * Article service bean: generic CRUD comes from MyBatis-Plus ServiceImpl, and the slideshow method
 * builds a column-limited query wrapper and runs it through the injected ArticleMapper.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galrarel.mdhy.mdhyserver.core.mapper.ArticleMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Article;
import com.galrarel.mdhy.mdhyserver.core.service.ArticleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ArticleServiceImpl extends ServiceImpl<ArticleMapper, Article> implements ArticleService {
    @Autowired
    private ArticleMapper articleMapper;

    @Override
    public List<Article> getIndexSlideShowList() {
        QueryWrapper<Article> queryWrapper = new QueryWrapper<>();
        // Only three columns are fetched for ids 1 through 4 inclusive, so at most four articles
        // come back, with every other field left null.
        queryWrapper.select("article_id", "primary_img_url", "minor_img_url").between("article_id", 1, 4);
        return articleMapper.selectList(queryWrapper);
    }
}
