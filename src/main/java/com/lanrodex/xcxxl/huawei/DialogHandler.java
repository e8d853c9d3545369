/*
 * Handler that turns integer message codes into UI work, run on the thread of the looper it is
 * attached to. Senders set Message.what to one of the public constants, and handleMessage
 * dispatches each code to a banner, interstitial, video or native ad call on XcXxlActivity, or to
 * the exit dialog. Codes without a case, such as INITAD, PLAYVIDEO, SHOWVIVOLINK or REMOVEYSAD,
 * reach default and do nothing. Many cases go through the static XcXxlActivity.act, which must be
 * set before such messages arrive.
 */
package com.lanrodex.xcxxl.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DialogHandler extends Handler {

    public static final String TAG = "cocos2d-x debug info";

    //退出
    public static final int EXITGAME = 10000;

    //底部banner广告
    public static final int ADDBANNERDOWN = 1007;
    public static final int HIDEBANNER = 1008;
    public static final int REMOVEBANNER = 10025;
    public static final int ADDFRAMELAYOUT_BANNER = 10032;
    //插屏
    public static final int ADINTERVALSHOW = 10009;
    public static final int ADYSINTERVALSHOW = 10015;
    public static final int INITJDANDMM = 10010;
    public static final int ADDFRAMELAYOUT = 10011;
    public static final int SHOWVIVOLINK = 10012;
    public static final int ADDFRAMELAYOUTYSAD = 10013;
    public static final int REMOVEYSAD = 10016;
    public static final int ADSHIPIN = 10017;
    public static final int ADFRAMELAYOUT = 10023;
    public static final int INITAD = 10019;
    //视频
    public static final int PLAYVIDEO = 10018;
    public static final int SHOWVIDEOAD = 10020;
    public static final int SHOWVIDEOADBYCLOSE = 10024;
    public static final int SHOWSELFVIDEOAD = 10028;
    //原生
    public static final int SHOWNATIVEAD = 10021;
    public static final int HIDENATIVEAD = 10022;
    //底部自定义banner
    public static final int SELFADDBANNERDOWN = 10026;
    public static final int SELFREMOVEBANNERDOWN = 10027;
    //原生
    public static final int SHOWONESELFNATIVEAD = 10029;
    public static final int ADDNATIVEFRAMELAYOUT = 10031;
    public static final int HIDEONESELFNATIVEAD = 10030;

    @Override
    public void handleMessage(Message msg) {//handleMessage()方法来更新界面
        super.handleMessage(msg);
        switch (msg.what) {
            case EXITGAME:
                // For EXITGAME, msg.obj must be a String or null; any other type makes this cast
                // throw ClassCastException.
                String sInfo = (String) msg.obj;
                showExitDialog(sInfo);
                break;

            case ADDBANNERDOWN:
                //底部
                XcXxlActivity.act.AddBannerDown();
                break;

            case HIDEBANNER:
                XcXxlActivity.act.HideBanner();
                break;

            case REMOVEBANNER:
                XcXxlActivity.act.RemoveBanner();
                break;

            case ADINTERVALSHOW:
                XcXxlActivity.AddIntervalShow();
                break;

            // Two distinct codes share one action, so either code sent produces the same
            // adFramelayout call.
            case ADDFRAMELAYOUT:
            case ADFRAMELAYOUT:
                XcXxlActivity.adFramelayout();
                break;

            case SHOWVIDEOAD:
                XcXxlActivity.act.RunShowVideo();
                break;

            case SHOWVIDEOADBYCLOSE:
                XcXxlActivity.act.RunShowVideoByClose();
                break;

            case SHOWSELFVIDEOAD:
                XcXxlActivity.RunSelfideoAd();
                break;

            case SHOWNATIVEAD:
                XcXxlActivity.AddNativeAdShow();
                break;

            case SHOWONESELFNATIVEAD:
                XcXxlActivity.AddOneSelfNativeAdShow();
                break;

            case HIDEONESELFNATIVEAD:
                XcXxlActivity.hideOneSelfNativeAd();
                break;

            case ADDNATIVEFRAMELAYOUT:
                XcXxlActivity.addNativeFramelayout();
                break;

            case HIDENATIVEAD:
                XcXxlActivity.HideNativeAd();
                break;
            //自定义
            case SELFADDBANNERDOWN:
                //底部
                XcXxlActivity.act.SelfAddBannerDown();
                break;

            case SELFREMOVEBANNERDOWN:
                XcXxlActivity.act.SelfRemoveBanner();
                break;

            default:
                break;

        }
    }

    /**
     * Builds and shows a modal exit confirmation dialog using XcXxlActivity.act as its context.
     * Because it is called from handleMessage, it runs on the handler's thread.
     */
    public void showExitDialog(String sInfo) {
        Log.d(TAG, "66666666666666666666666666");
        //定义Builder对象
        AlertDialog.Builder builder = new AlertDialog.Builder(XcXxlActivity.act);
        builder.setTitle("");
        // A null message shows the fallback text instead of an empty dialog body.
        if (sInfo != null) {
            builder.setMessage(sInfo);
        } else {
            builder.setMessage("Undefined error");
        }

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming finishes the activity and then calls System.exit(0), which ends the
                // whole process, not just this screen.
                XcXxlActivity.act.finish();
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only dismisses the dialog, and the game carries on.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
