/*
 * Builds the uniform response envelope: every factory goes through build, which copies code and
 * message from a ResultCodeEnum and attaches the data. message then lets a caller replace the text
 * on the same instance.
 */
package com.galrarel.mdhy.mdhyserver.utils;

import lombok.Data;

/**
 * 统一返回结果
 */
@Data
public class Result {
    private Integer code;
    private String message;
    private Object data;

    public static Result build(Object data, ResultCodeEnum resultCodeEnum) {
        Result result = new Result();
        result.setData(data);
        result.setCode(resultCodeEnum.getCode());
        result.setMessage(resultCodeEnum.getMessage());
        return result;
    }

    public static Result ok() {
        return ok(null);
    }

    public static Result ok(Object data) {
        return build(data, ResultCodeEnum.SUCCESS);
    }

    public static Result fail() {
        return build(null, ResultCodeEnum.FAIL);
    }

    /**
     * Returns this so it can be chained; for example, Result.fail().message("x") keeps code 201
     * but replaces 失败 with x.
     */
    public Result message(String message) {
        this.setMessage(message);
        return this;
    }
}
