/*
 * Static entry points called from JavaScript. wxLogin, showVideoAd and showBannerAd only write a
 * log line, while GetPackageName, GetIMEI and JumpToBrowser forward to static methods on
 * XcXxlActivity, passing the URL unchanged.
 */
package com.lanrodex.xcxxl.comm;

import android.util.Log;

import com.lanrodex.xcxxl.huawei.XcXxlActivity;

public class JsToNative {

    public static XcXxlActivity act;

    /*微信登陆函数 */
    public static void wxLogin(){
        Log.i("JS" ,"wxlogin===");
    }

    public static void showVideoAd()
    {
        Log.i("JS" ,"JsToNative-----showVideoAd-----");
    }

    public static void showBannerAd()
    {
        Log.i("JS" ,"JsToNative-----showVideoAd-----");
    }

    public static void GetPackageName()
    {
        XcXxlActivity.GetPackageNameT();
    }

    public static void GetIMEI()
    {
        XcXxlActivity.GetIMEIT();
    }

    public static void JumpToBrowser(String url){
        XcXxlActivity.JumpToBrowserT(url);
    }
}
