/*
 * Read-only HTTP endpoints for articles: single lookup, paged listing, title/type search, hot
 * articles, hot searches and article audio. Database reads go through the injected MyBatis-Plus
 * services, and the hot lists come from a separate service. Every handler wraps its result in
 * Result.ok. The lookup, listing and search endpoints log exceptions and return Result.fail with a
 * message. The hot-list and audio handlers have no catch, so their exceptions leave the
 * controller.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galrarel.mdhy.mdhyserver.core.pojo.Article;
import com.galrarel.mdhy.mdhyserver.core.pojo.Audio;
import com.galrarel.mdhy.mdhyserver.core.service.ArticleService;
import com.galrarel.mdhy.mdhyserver.core.service.AudioService;
import com.galrarel.mdhy.mdhyserver.core.service.HotItemService;
import com.galrarel.mdhy.mdhyserver.utils.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api("文章控制器")
public class ArticleController {

    private static final Logger log = LoggerFactory.getLogger(ArticleController.class);

    @Autowired
    private ArticleService articleService;
    @Autowired
    private AudioService audioService;
    @Autowired
    private HotItemService hotItemService;

    @GetMapping("/article/{articleId}")
    @ApiOperation("获取文章详细信息")
    public Result getArticle(@ApiParam("文章id") @PathVariable("articleId") String articleId){
        // Matches on the article_id column with the raw path string; when no row matches, getOne
        // yields null and the response is ok with null data.
        QueryWrapper<Article> wrapper = new QueryWrapper<>();
        wrapper.eq("article_id",articleId);
        Article article = null;
        try {
            // MyBatis-Plus getOne(wrapper) throws when more than one row matches, so duplicate
            // article_id values end up in the failure branch below.
            article = articleService.getOne(wrapper);
        }catch (Exception e){
            log.error(e.getMessage());
            return Result.fail().message("查询文章错误！");
        }
        return Result.ok(article);
    }

    @GetMapping("article/list/{pageNo}/{pageSize}")
    @ApiOperation("获取文章列表")
    public Result getArticleList(@ApiParam("页码") @PathVariable("pageNo") Integer pageNo,
                                 @ApiParam("单页记录数") @PathVariable("pageSize") Integer pageSize){
        // MyBatis-Plus pages are 1-based, so pageNo 1 with pageSize 10 asks for the first ten
        // rows.
        Page<Article> articlePage = new Page<>(pageNo,pageSize);
        try {
            // page fills the passed Page in place with its records and total, so the returned
            // value is ignored and articlePage itself is sent back.
            articleService.page(articlePage);
        }catch (Exception e){
            log.error(e.getMessage());
            return Result.fail().message("查询分页数据错误！");
        }
        return Result.ok(articlePage);
    }

    @GetMapping("/article/search/{message}")
    @ApiOperation("文章搜索")
    public Result articleSearch(@ApiParam("搜索信息") @PathVariable("message") String message){
        QueryWrapper<Article> wrapper = new QueryWrapper<>();
        // Builds roughly "SELECT article_id, title ... WHERE title LIKE '%m%' OR type LIKE '%m%'
        // limit 10". For message "tea", an article typed "tea" but titled otherwise also matches.
        // Only the two selected columns are filled in the returned objects.
        wrapper.select("article_id","title")
                .like("title",message)
                .or()
                .like("type",message)
                .last("limit 10");
        List<Article> list = null;
        try {
            list = articleService.list(wrapper);
        }catch (Exception e){
            log.error(e.getMessage());
            return Result.fail().message("查询错误");
        }
        return Result.ok(list);
    }

    @GetMapping("/article/hotArticles")
    @ApiOperation("热门文章")
    public Result getHotArticles(){
        // No try/catch here, unlike the database endpoints above, so a failure in the hot-item
        // service propagates to Spring's error handling.
        List<Article> hotArticle = hotItemService.getHotArticle();
        return Result.ok(hotArticle);
    }

    @GetMapping("/article/hotSearch")
    @ApiOperation("热门搜索")
    public Result getHotSearch(){
        List<String> hotSearch = hotItemService.getHotSearch();
        return Result.ok(hotSearch);
    }

    @GetMapping("/article/audio/{audioId}")
    @ApiOperation("文章音频")
    public Result getArticleAudio(@ApiParam("文章音频信息") @PathVariable("audioId") String audioId){
        // Looks up by primary key; an unknown id returns ok with null data rather than a failure.
        Audio audio = audioService.getById(audioId);
        return Result.ok(audio);
    }

}
