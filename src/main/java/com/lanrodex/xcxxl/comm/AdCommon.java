/*
 * Holds a process-wide flag recording whether ad initialisation succeeded, with a setter and
 * getter that each log the value, and also holds a public media code constant.
 */
package com.lanrodex.xcxxl.comm;

import android.util.Log;

public class AdCommon {
    public static final String strMediumCode = "YOUR_MEDIUM_CODE";//媒体ID

    public static boolean isAdInitSuccess = false;

    public static void setAdInitSuccess(boolean bRet)
    {
        Log.d("cocos2d-x debug info", "Addebug---init---setAdInitSuccess---bRet: " + bRet);
        isAdInitSuccess = bRet;
    }
    public static boolean getAdInitSuccess()
    {
        Log.d("cocos2d-x debug info", "Addebug---init---setAdInitSuccess---isAdInitSuccess: " + isAdInitSuccess);
        return isAdInitSuccess;
    }

}
