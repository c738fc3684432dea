/*
 * Site-wide endpoints for the home page carousel, QR-code lookup and announcements. Each handler
 * delegates to one injected service and wraps the outcome in Result. Only the carousel handler
 * catches exceptions; the QR-code handler turns missing data into a failure response.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import com.galrarel.mdhy.mdhyserver.core.pojo.Announcement;
import com.galrarel.mdhy.mdhyserver.core.pojo.Article;
import com.galrarel.mdhy.mdhyserver.core.pojo.ScanCode;
import com.galrarel.mdhy.mdhyserver.core.service.AnnouncementService;
import com.galrarel.mdhy.mdhyserver.core.service.ArticleService;
import com.galrarel.mdhy.mdhyserver.core.service.ScanCodeService;
import com.galrarel.mdhy.mdhyserver.utils.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api("全局接口控制器")
public class SystemController {

    private static final Logger log = LoggerFactory.getLogger(SystemController.class);

    @Autowired
    private ArticleService articleService;
    @Autowired
    private ScanCodeService scanCodeService;
    @Autowired
    private AnnouncementService announcementService;

    @GetMapping("/indexSlideShow")
    @ApiOperation("首页轮播图展示")
    public Result getIndexSlideShow(){
        List<Article> indexSlideShowList = null;
        try {
            // Any exception from the carousel query is logged and reported as a failure instead of
            // propagating.
            indexSlideShowList = articleService.getIndexSlideShowList();
        } catch (Exception e){
            log.error(e.getMessage());
            return Result.fail().message("获取轮播图错误！");
        }
        return Result.ok(indexSlideShowList);
    }

    @GetMapping("/scan/code/{scanCodeId}")
    @ApiOperation("扫码获取文章id")
    public Result getIdByScanCode(@ApiParam("二维码id") @PathVariable("scanCodeId") Long scanCodeId){
        // A missing scan code and a scan code with no article both give the same "no article"
        // failure, so clients cannot tell the two apart.
        ScanCode scanCode = scanCodeService.getById(scanCodeId);
        if (scanCode == null){
            return Result.fail().message("查无文章");
        }
        Long articleId = scanCode.getArticleId();
        // For a Long, ObjectUtils.isEmpty is true only when it is null, so this is effectively a
        // null check.
        if (ObjectUtils.isEmpty(articleId)){
            return Result.fail().message("查无文章");
        }
        return Result.ok(articleId);
    }

    @GetMapping("/announcement")
    @ApiOperation("公告")
    public Result getAnnouncement(){
        // list() with no conditions returns every announcement row, unpaged and in whatever order
        // the database gives.
        List<Announcement> list = announcementService.list();
        return Result.ok(list);
    }

}
