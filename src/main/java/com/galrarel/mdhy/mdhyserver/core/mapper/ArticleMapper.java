/*
 * Inherits the MyBatis-Plus BaseMapper CRUD methods for Article entities; no custom queries are
 * declared here.
 */
package com.galrarel.mdhy.mdhyserver.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galrarel.mdhy.mdhyserver.core.pojo.Article;

import org.springframework.stereotype.Repository;

@Repository
public interface ArticleMapper extends BaseMapper<Article> {

}
