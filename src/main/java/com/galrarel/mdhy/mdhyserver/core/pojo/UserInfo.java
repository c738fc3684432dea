/*
 * Binds the client's nickName and avatarUrl JSON keys; the annotation lets Jackson fill the field
 * nickname from nickName.
 */
package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户登录信息，与注册信息的userInfo同样的键
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class UserInfo {
    @JsonProperty("nickName")
    private String nickname;
    private String avatarUrl;
}
