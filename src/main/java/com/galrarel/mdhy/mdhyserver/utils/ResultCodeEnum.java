/*
 * Pairs each outcome with the numeric code and message that Result carries; 208 is the
 * token-failure code the filter tests assert.
 */
package com.galrarel.mdhy.mdhyserver.utils;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ResultCodeEnum {
    SUCCESS(200, "成功"),
    FAIL(201, "失败"),
    TOKEN_ERROR(208, "token失效或异常，请重新登录");

    private final Integer code;
    private final String message;
}
