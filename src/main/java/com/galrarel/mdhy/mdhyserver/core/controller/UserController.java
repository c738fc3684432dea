/*
 * Exposes the user-facing REST endpoints: registration and login, which return a freshly signed
 * token, and per-user like, collect and browse records. Registration sends the client's one-time
 * login code to the WeChat endpoint through the injected RestTemplate. It parses the JSON reply
 * into a UserMessage and then saves or refreshes the User stored under the returned openid. Login
 * reads the openid from a token that registration issued earlier. The list, like, collect and
 * browse endpoints each first resolve the caller's id with JwtUtil.reCreateId on the Authorization
 * header. They then read or write one record type through its service, matching on open_id and
 * usually article_id.
 */
package com.galrarel.mdhy.mdhyserver.core.controller;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.github.pagehelper.Page;
import com.galrarel.mdhy.mdhyserver.core.pojo.Browse;
import com.galrarel.mdhy.mdhyserver.core.pojo.Collect;
import com.galrarel.mdhy.mdhyserver.core.pojo.Likes;
import com.galrarel.mdhy.mdhyserver.core.pojo.User;
import com.galrarel.mdhy.mdhyserver.core.pojo.UserInfo;
import com.galrarel.mdhy.mdhyserver.core.pojo.UserMessage;
import com.galrarel.mdhy.mdhyserver.core.service.BrowseService;
import com.galrarel.mdhy.mdhyserver.core.service.CollectService;
import com.galrarel.mdhy.mdhyserver.core.service.LikesService;
import com.galrarel.mdhy.mdhyserver.core.service.UserService;
import com.galrarel.mdhy.mdhyserver.utils.JwtUtil;
import com.galrarel.mdhy.mdhyserver.utils.Result;
import com.galrarel.mdhy.mdhyserver.utils.TimeUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Keeps no per-request state: every field is either injected once or a static constant, so one
 * instance serves all requests.
 */
@RestController
@Api(value = "用户控制器")
public class UserController {

    private static final Logger log = LoggerFactory.getLogger(UserController.class);

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private UserService userService;
    @Autowired
    private LikesService likesService;
    @Autowired
    private CollectService collectService;
    @Autowired
    private BrowseService browseService;


    /**
     * 微信小程序的应用凭证
     */
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Sent together with APP_ID on every registration call as the first two URI variables of
     * SERVER_API_URL.
     */
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * 微信请求的地址
     */
    @Value("${wechat.server-api-url}")
    private String SERVER_API_URL;

    /**
     * Expects a body like {"code": "...", "userInfo": {"nickName": "...", "avatarUrl": "..."}}.
     * Because the body is bound to a raw Map, the nested userInfo object arrives as a
     * LinkedHashMap, which is why the cast below holds. A new openid creates a user; a known one
     * is refreshed and still gets a token.
     */
    @PostMapping(value = "/user/register")
    @ApiOperation(value = "用户注册")
    public Result register(@ApiParam(value = "用户注册信息") @RequestBody Map registerInfo)  {
        log.info("---------------------用户注册----------------------");

        /*
         * 校验前端传递的数据
         */
        if (MapUtil.isEmpty(registerInfo)){
            // A body of {} stops here, before any outbound call is made.
            return Result.fail().message("个人信息为空，请上传个人信息");
        }
        String code = (String) registerInfo.get("code");
        LinkedHashMap<String,String> userInfo = (LinkedHashMap<String, String>) registerInfo.get("userInfo");

        String userMessageStr = null;
        /*
         * 调用微信接口
         */
        try {
            // The three trailing arguments fill the URL template's placeholders in the order they
            // appear, so the configured URL must list app id, secret and code in that order. The
            // reply is kept as a raw String and parsed with Hutool below.
            userMessageStr = restTemplate.getForObject(SERVER_API_URL, String.class, APP_ID, APP_SECRET, code);
        }catch (RestClientException e){
            // Network errors and non-2xx replies both surface as RestClientException under the
            // default error handler, so either one ends in this failure reply.
            log.error(e.getMessage());
            return Result.fail().message("访问微信服务器失败，请重试");
        }

        /**
         * 转换为实体类对象
         */
        UserMessage userMessage = JSONUtil.toBean(userMessageStr, UserMessage.class);
        log.info(userMessage.toString());
        /*
         * 刷新用户登录时间，重置用户信息
         */
        String gmtCreate = TimeUtils.createCurrentTime();
        String nickName = userInfo.get("nickName");
        String avatarUrl = userInfo.get("avatarUrl");
        String openId = userMessage.getOpenid();
        // An error reply (e.g. an expired or already used code) carries no openid, so nothing is saved.
        if (StringUtils.isEmpty(openId)){
            return Result.fail().message("注册失败，请重试");
        }
        // Arguments go in the order openid, avatar URL, nickname, time; getById below looks the
        // row up by this openid, so it acts as the row's id.
        User user = new User(openId, avatarUrl, nickName, gmtCreate);

        // A stored row for this openid turns registration into a refresh. The row is overwritten
        // with the new name, avatar and time, and a new token is issued instead of a second
        // insert.
        if (!ObjectUtils.isEmpty(userService.getById(openId))){
            log.error("用户已存在禁止重复注册");
            userService.updateById(user);
            //生成token令牌
            String jwtTokenByUser = JwtUtil.createJwtTokenByUser(user);
            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("token", jwtTokenByUser);
            log.info("------------成功返回token------------------", user.getName());
            return Result.ok(resultMap).message("用户已存在,刷新用户状态");
        }

        /**
         * 保存用户
         */
        boolean result = userService.save(user);
        // save reports false when no row was inserted, and no token is issued in that case.
        if (!result){
            log.error("注册失败，请重试");
            return Result.fail().message("注册失败，请重试");
        }

        log.info("------------用户:\t{}\t注册成功!------------------", user.getName());

        //生成token令牌
        String jwtTokenByUser = JwtUtil.createJwtTokenByUser(user);
        // Same {token} response shape as the refresh branch, so the client handles both outcomes
        // alike; only the message differs.
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("token", jwtTokenByUser);

        log.info("------------成功返回token------------------", user.getName());
        return Result.ok(resultMap);

    }
    /**
     * Refreshes an existing user. The openid inside the bearer token picks the row, the body
     * supplies the new nickname and avatar, the time is reset, and a newly signed token replaces
     * the old one. The row must already exist, since it is read by id and then modified.
     */
    @PutMapping(value = "/user/login")
    @ApiOperation(value = "用户登录")
    public Result login(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                        @ApiParam(value = "用户信息") @RequestBody UserInfo userInfo)  {
        log.info("---------------------用户登录----------------------");

        /*
         * 校验用户token是否存在
         */
        if (StringUtils.isEmpty(token)){

            return Result.fail().message("请先注册");
        }

        /*
         * 从token中构造并更新用户对象
         */
        String loginToken = token.substring(token.indexOf(" ") + 1);
        String gmtCreate = TimeUtils.createCurrentTime();
        // loginToken has everything up to the first space removed: "Bearer abc.def" becomes
        // "abc.def". A header with no space gives indexOf -1, so substring(0) keeps it whole.
        User currentUser = JwtUtil.recreateUserFromToken(loginToken);
        // Only the openid is taken from the token; the stored row, not the token's copy of the
        // user, is what gets updated.
        User user = userService.getById(currentUser.getOpenId());
        user.setName(userInfo.getNickname());
        user.setGmtCreate(gmtCreate);
        user.setHeadPortraitUrl(userInfo.getAvatarUrl());
        userService.updateById(user);
        // Signed from the updated row, so the new token carries the fresh name and time.
        String jwtTokenByUser = JwtUtil.createJwtTokenByUser(user);
        HashMap<String, Object> resultMap = new HashMap<>();

        resultMap.put("token", jwtTokenByUser);

        log.info("------------成功返回token------------------", user.getName());
        return Result.ok(resultMap);

    }


    /**
     * Returns one page of the caller's collections. The page number and size are passed straight
     * to UserService.getCollects, and the PageHelper Page it returns becomes the result body.
     */
    @GetMapping(value = "/user/collect/{pageNo}/{pageSize}")
    @ApiOperation(value = "获取用户收藏列表")
    public Result getCollectList(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                 @ApiParam(value = "页码") @PathVariable(value = "pageNo") Integer pageNo,
                                 @ApiParam(value = "单页记录数") @PathVariable(value = "pageSize") Integer pageSize){
        String id = JwtUtil.reCreateId(token);
        Page<Object> collects = userService.getCollects(id, pageNo, pageSize);

        return Result.ok(collects);
    }


    /**
     * Same shape as the collect list, but for browse records. The path lacks a leading slash,
     * which Spring adds when mapping, so it still resolves under the root.
     */
    @GetMapping(value = "user/browse/{pageNo}/{pageSize}")
    @ApiOperation(value = "获取用户浏览列表")
    public Result getBrowseList(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                 @ApiParam(value = "页码") @PathVariable(value = "pageNo") Integer pageNo,
                                 @ApiParam(value = "单页记录数") @PathVariable(value = "pageSize") Integer pageSize){
        String id = JwtUtil.reCreateId(token);
        Page<Object> browses = userService.getBrowses(id, pageNo, pageSize);

        return Result.ok(browses);
    }

    /**
     * Likes counterpart of the two list endpoints above, paged the same way.
     */
    @GetMapping(value = "/user/likes/{pageNo}/{pageSize}")
    @ApiOperation(value = "获取用户点赞列表")
    public Result getLikeList(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                 @ApiParam(value = "页码") @PathVariable(value = "pageNo") Integer pageNo,
                                 @ApiParam(value = "单页记录数") @PathVariable(value = "pageSize") Integer pageSize){
        String id = JwtUtil.reCreateId(token);
        Page<Object> likes = userService.getLikes(id, pageNo, pageSize);

        return Result.ok(likes);
    }

    /*
     * 用户点赞
     *
     */
    @PostMapping(value = "/user/likes/{articleId}")
    @ApiOperation(value = "用户点赞")
    public Result addArticleLikes(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                              @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        // Stays null when the caller has not liked this article yet, so saveOrUpdate inserts a new
        // row. When a like exists, its id is reused and saveOrUpdate only rewrites the time, so
        // repeated calls keep one row per user and article.
        Long likesId = null;
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Likes> likesQueryWrapper = new QueryWrapper<>();
        likesQueryWrapper.eq("article_id", articleId).eq("open_id", id);
        // getOne with a wrapper throws if more than one row matches, so this relies on the
        // one-row-per-pair rule kept above.
        Likes tempLikes = likesService.getOne(likesQueryWrapper);
        if (ObjectUtil.isNotNull(tempLikes)){
            likesId = tempLikes.getLikesId();
        }
        String currentTime = TimeUtils.createCurrentTime();
        Likes likes = new Likes(likesId, id, articleId, currentTime);

        likesService.saveOrUpdate(likes);
        return Result.ok();
    }

    /*
     * 用户收藏
     *
     */
    @PostMapping(value = "/user/collect/{articleId}")
    @ApiOperation(value = "用户收藏")
    public Result addArticleCollect(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                 @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        // Mirrors addArticleLikes: an existing collect row for this user and article is reused by
        // id, so a repeat call refreshes its time instead of adding a row.
        Long collectId = null;
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Collect> collectQueryWrapper = new QueryWrapper<>();
        collectQueryWrapper.eq("article_id", articleId).eq("open_id", id);
        Collect tempCollect = collectService.getOne(collectQueryWrapper);
        if (ObjectUtil.isNotNull(tempCollect)){
            collectId = tempCollect.getCollectId();
        }
        String currentTime = TimeUtils.createCurrentTime();
        Collect collect = new Collect(collectId, id, articleId, currentTime);
        collectService.saveOrUpdate(collect);
        return Result.ok();
    }

    /*
     * 用户浏览
     *
     */
    @PostMapping(value = "/user/browse/{articleId}")
    @ApiOperation(value = "用户浏览")
    public Result addArticleBrowse(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        String id = JwtUtil.reCreateId(token);
        String currentTime = TimeUtils.createCurrentTime();
        // Unlike likes and collects, there is no lookup first. Each call inserts a new row with a
        // generated id, so repeated views of one article become separate records told apart only
        // by their time.
        Browse browse = new Browse(null, id, articleId, currentTime);
        browseService.save(browse);
        return Result.ok();
    }


    /*
     * 获取用户对应文章点赞状态
     */
    @GetMapping(value = "/user/likes/status/{articleId}")
    @ApiOperation(value = "获取用户对应文章点赞状态")
    public Result getArticleLikesStatus(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        // Replies {"status": true} when a like row exists for this caller and article, else
        // {"status": false}; nothing is changed.
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Likes> likesQueryWrapper = new QueryWrapper<>();
        likesQueryWrapper.eq("article_id", articleId).eq("open_id", id);
        Likes likes = likesService.getOne(likesQueryWrapper);
        HashMap<String, Object> resultMap = new HashMap<>();
        if (ObjectUtil.isNotNull(likes)){
            resultMap.put("status", true);
        }else {
            resultMap.put("status", false);
        }
        return Result.ok(resultMap);
    }

    /*
     * 获取用户对应文章收藏状态
     */
    @GetMapping(value = "/user/collect/status/{articleId}")
    @ApiOperation(value = "获取用户对应文章收藏状态")
    public Result getArticleCollectStatus(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                       @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        // Same check as the likes status, against collect rows.
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Collect> collectQueryWrapper = new QueryWrapper<>();
        collectQueryWrapper.eq("article_id", articleId).eq("open_id", id);
        Collect collect = collectService.getOne(collectQueryWrapper);
        HashMap<String, Object> resultMap = new HashMap<>();
        if (ObjectUtil.isNotNull(collect)){
            resultMap.put("status", true);
        }else {
            resultMap.put("status", false);
        }
        return Result.ok(resultMap);
    }

    /*
     * 取消用户对应文章收藏状态
     */
    @DeleteMapping(value = "/user/collect/cancel/{articleId}")
    @ApiOperation(value = "取消用户对应文章收藏状态")
    public Result cancelArticleCollect(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                       @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Collect> collectQueryWrapper = new QueryWrapper<>();
        collectQueryWrapper.eq("article_id", articleId).eq("open_id", id);
        // remove returns false when nothing matched, so cancelling an article that was never
        // collected still replies ok, with status false.
        boolean deleteStatus = collectService.remove(collectQueryWrapper);
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", deleteStatus);
        return Result.ok(resultMap);
    }
    /*
     * 取消用户对应文章点赞状态
     */
    @DeleteMapping(value = "/user/likes/cancel/{articleId}")
    @ApiOperation(value = "取消用户对应文章点赞状态")
    public Result cancelArticleLikes(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                       @ApiParam(value = "文章id") @PathVariable(value = "articleId") Long articleId){
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Likes> likesQueryWrapper = new QueryWrapper<>();
        likesQueryWrapper.eq("article_id", articleId).eq("open_id", id);
        // Same as the collect cancel: status false means no like row existed for this caller and
        // article.
        boolean deleteStatus = likesService.remove(likesQueryWrapper);
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", deleteStatus);
        return Result.ok(resultMap);
    }

    /*
     * 删除用户浏览记录
     */
    @DeleteMapping(value = "/user/browse/cancel/")
    @ApiOperation(value = "删除用户浏览记录")
    public Result cancelArticleBrowse(@ApiParam(value = "用户信息token") @RequestHeader("Authorization") String token,
                                      @ApiParam(value = "删除所需数据") @RequestBody Map data){
        // Deletes one browse record. Each view is stored as its own row, so the exact creation
        // time is needed besides the article id. The body looks like {"gmttime": "...",
        // "articleId": "..."}, and both values must be JSON strings because they are cast to
        // String.
        String id = JwtUtil.reCreateId(token);
        QueryWrapper<Browse> browseQueryWrapper = new QueryWrapper<>();
        log.info(data.toString());
        String gmtTime = (String) data.get("gmttime");
        String articleId = (String) data.get("articleId");
        // gmt_create must equal the stored text exactly, so the client needs to send back the time
        // value it received from the browse list.
        browseQueryWrapper.eq("open_id", id).eq("gmt_create", gmtTime).eq("article_id", articleId);
        boolean deleteStatus = browseService.remove(browseQueryWrapper);
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", deleteStatus);
        return Result.ok(resultMap);
    }
}
