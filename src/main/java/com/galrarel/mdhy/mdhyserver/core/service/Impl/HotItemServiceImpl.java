/*
 * Turns two line-based text files, found at configured paths, into hot lists. Article lines yield
 * ids that are then loaded through ArticleService; search lines yield quoted terms returned as
 * they are. A missing file yields an empty list, and nothing is cached, so each call rereads its
 * file.
 */
package com.galrarel.mdhy.mdhyserver.core.service.Impl;

import cn.hutool.core.io.FileUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Article;
import com.galrarel.mdhy.mdhyserver.core.service.ArticleService;
import com.galrarel.mdhy.mdhyserver.core.service.HotItemService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class HotItemServiceImpl implements HotItemService {
    @Autowired
    private ArticleService articleService;
    @Value("${hot.item.article-url}")
    private String articleUrl;
    @Value("${hot.item.search-url}")
    private String searchUrl;

    @Override
    public List<Article> getHotArticle() {
        List<String> list = null;
        List<String> result =new ArrayList<>();
        if (FileUtil.exist(articleUrl)) {
            list = FileUtil.readUtf8Lines(articleUrl);
        }
        // no hot article file yet, or an empty one
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        for (String item: list) {
            String substring = item.substring(0, item.indexOf(","));
            result.add(substring);
        }
        QueryWrapper<Article> articleQueryWrapper = new QueryWrapper<>();
        // Rows come back in database order, not file order, and hold only the three selected
        // columns.
        articleQueryWrapper.in("article_id",result).select("article_id","primary_img_url","title");
        return articleService.list(articleQueryWrapper);
    }

    @Override
    public List<String> getHotSearch() {
        List<String> list = null;
        List<String> result =new ArrayList<>();
        if (FileUtil.exist(searchUrl)) {
            list = FileUtil.readUtf8Lines(searchUrl);
        }
        // no hot search file yet
        if (list == null) {
            return result;
        }
        for (String item: list) {
            // Keeps the text between the first and last double quote, so the line "spring",9 gives
            // spring; each line needs two quotes or substring throws.
            String substring = item.substring(item.indexOf("\"")+1, item.lastIndexOf("\""));
            result.add(substring);
        }
        return result;
    }
}
