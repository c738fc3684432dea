/*
 * Formats the current moment in the server's default time zone, for storing in the string time
 * columns.
 */
package com.galrarel.mdhy.mdhyserver.utils;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;

public class TimeUtils {
    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String createCurrentTime() {
        return DateUtil.format(DateUtil.date(), DatePattern.NORM_DATETIME_PATTERN);
    }
}
