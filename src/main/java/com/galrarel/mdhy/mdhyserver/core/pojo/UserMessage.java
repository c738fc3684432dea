/*
 * A successful reply fills openid and session_key; a refused code fills errcode and errmsg
 * instead.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信jscode2session的返回信息
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class UserMessage {
    private String openid;
    private String session_key;
    private String unionid;
    private Integer errcode;
    private String errmsg;
}
