/*
 * Holds the WeChat open platform app ID as a compile-time string constant.
 */
package com.lanrodex.xcxxl.huawei;

public class Constants {
    // 替换成您在微信开放平台上申请的app_id
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";
}
