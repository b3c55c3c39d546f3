/* Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss), which no registry serves: uploads are stored in a local folder (the app's files/oss/<bucket>/<key>) instead of a bucket. */
package com.alibaba.sdk.android.oss.common.utils;

public final class DateUtil {

    private DateUtil() {
    }

    /** The time the server is taken to have; the stand-in has no server, so it is this machine's. */
    public static long getFixedSkewedTimeMillis() {
        return System.currentTimeMillis();
    }
}
