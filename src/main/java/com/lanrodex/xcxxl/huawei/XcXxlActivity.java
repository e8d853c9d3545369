/*
 * Connects a Cocos2d-x game to the Huawei game SDK, the ad channels and device queries, and stores
 * the one activity instance in the static act that the static methods rely on. onCreate shows a
 * full-screen splash, creates the update and dialog helpers, then starts SDK init. A successful
 * init runs silent sign-in, the update check and the floating window, and sign-in leads to the
 * player fetch that ends the login-pending state. Most ad and exit requests are posted as
 * DialogHandler messages instead of being handled inline. Results for the script side are built as
 * JavaScript strings and evaluated through Cocos2dxJavascriptJavaBridge on the GL thread, while
 * SDK failures become non-cancelable dialogs that either retry a step or end the process through
 * exitGame.
 */
package com.lanrodex.xcxxl.huawei;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lanrodex.xcxxl.AdCommon.BannerAdChannel;
import com.lanrodex.xcxxl.AdCommon.InterstitialAdChannel;
import com.lanrodex.xcxxl.AdCommon.VideoAdChannel;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class XcXxlActivity extends Cocos2dxActivity {

    /**
     * Bottom-gravity, wrap-content parameters for framelayout, assigned in inithuaweiAd and read
     * by adFramelayout, so both must be set before adFramelayout runs.
     */
    static FrameLayout.LayoutParams layoutParams;

    /**
     * The change is posted to the UI thread because views may only be changed there, so this can
     * be called from the script or GL thread. The null check covers a call made before showSplash
     * created the image, for example after onCreate returned early.
     */
    public static void hideSplash(){
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
//                    to hide splash view
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * Replaces the primary clip with plain text labeled "Label"; it reads act for the system
     * service, so it needs onCreate to have stored the activity.
     */
    public static void SendMsgToClipboard(String strMsg) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", strMsg));
    }

    /**
     * Created in onCreate together with act; NeedUpdateApk forwards the script's data to it.
     */
    public static UpdateUnit updateUnit;
    /**
     * Set in onCreate only when the new instance is the task root; static methods called from
     * script use it for context, dialogs, preferences and thread posting.
     */
    public static XcXxlActivity act;
    /**
     * Records which path posted ADINTERVALSHOW: true when onRestart posts it, false when
     * showInterstitialAd does.
     */
    public static boolean bHome = false;
    /**
     * Receives the ad, banner and exit messages posted throughout this class; it must exist before
     * inithuaweiAd posts ADDFRAMELAYOUT.
     */
    public static DialogHandler dialogHandler;

    public static final String TAG = "cocos2d-x debug info";
    public static FrameLayout framelayout;
    /**
     * Sent unchanged to the script side by GetWXAppId.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * When false, the next onRestart skips its interstitial; onRestart sets it back to true after
     * every check, so setbShowIAd(false) suppresses one return only.
     */
    public static boolean bShowIAd = true;
    /**
     * Set true by AddIntervalShow before it loads an interstitial; while it is true, further
     * AddIntervalShow calls do nothing until setIsShowIAd clears it.
     */
    public static boolean isShowIAD = false;
    /**
     * While true, onRestart shows no interstitial.
     */
    public static boolean isShowNAD = false;
    public static boolean onlytime = false;

    /**
     * True from the start of inithuawei until getPlayerInfo gets either result. Returning from the
     * interactive sign-in screen triggers onRestart, and this flag keeps that return from posting
     * an interstitial.
     */
    private static boolean  bLoginHuaWeiPending=true;

    /**
     * Instance setter on a static field, so the value is shared by every instance.
     */
    public void setbShowIAd (boolean ishown)
    {
        bShowIAd = ishown;
    }

    public void setIsShowIAd (boolean isshow)
    {
        isShowIAD = isshow;
    }

//    三方信息
    private static String strIadType="channel";

    /**
     * Added over the content by showSplash and hidden, not removed, by hideSplash.
     */
    private static ImageView sSplashBgImageView;

    /**
     * Non-null while an in-app page is shown; the back key sets it to null once the page has no
     * history left.
     */
    private static WebView webView;
    /**
     * Holds the window's decor view while a page is open. A non-null value makes showWebPage
     * return at once, and onKeyDown clears it when it closes the page.
     */
    private static FrameLayout webViewlayout;

    /**
     * Reads act, so it must run after onCreate stores this instance; FIT_XY stretches the drawable
     * over the whole window regardless of its aspect ratio.
     */
    private static void showSplash() {
        // to presence splash view
        sSplashBgImageView = new ImageView(act);
        sSplashBgImageView.setImageResource(R.drawable.bg_app);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        act.addContentView(sSplashBgImageView, params);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that is not the root of its task stops here after the framework setup, so act,
        // updateUnit, dialogHandler, the ad channels and the SDK setup are left as they were.
        if(!isTaskRoot()){
            return;
        }
        // Must come before every call below, since each of them reads the static act.
        act=this;

        showSplash();
        Log.d("JS", "ADShow init--------");
         Log.d("JS", "ADShow init--------");
         updateUnit= new UpdateUnit(act);
        // Created before inithuaweiAd, which posts ADDFRAMELAYOUT to it right away.
        dialogHandler = new DialogHandler();
        // Starts the asynchronous SDK init; sign-in and the update check follow only from its
        // success listener.
        inithuawei();
        inithuaweiAd();
        initOneSelfAd();

    }

//    调用sdk
    //    华为游戏登录和授权登录
    private static void inithuawei() {
        // Reset so that a retry from showTipsDialog again holds back onRestart interstitials until
        // getPlayerInfo finishes. The AntiAddictionCallback passed to init ends the process
        // through exitGame when the SDK calls onExit.
        bLoginHuaWeiPending = true;
        AccountAuthParams mParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(act);
        ResourceLoaderUtil.setmContext(act);
        appsClient.init(new AppParams(mParams,new AntiAddictionCallback() {
            @Override
            public void onExit() {
                Log.d(TAG, "sdkDebug----initTask---onExit");
                exitGame();
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "sdkDebug----initTask---onSuccess");
                // Setting bInitHuaWei lets onResume and onPause show and hide the floating window
                // from now on; sign-in, the update check and the window start only after a
                // successful init.
                bInitHuaWei = true;
                huaweiLogin();
                checkUpdate();
                Games.getBuoyClient(act).showFloatWindow();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure that is not an ApiException shows no dialog and leaves init
                // unfinished. Example: 7401 or 7002 gives state 1, so 确定 calls inithuawei again
                // and 取消 exits. 907135003 gives state 2, so 确定 exits and 安装 retries. Any other
                // code passes an empty second label, which showTipsDialog omits, so exit is the
                // only choice.
                if (e instanceof ApiException) {
                    int exCode = ((ApiException)e).getStatusCode();
                    Log.d(TAG, "sdkDebug----initTask---onFailure---statusCode: " + exCode);
                    String dialogMsg="";
                    String dialogButton = "";
                    int state = 1;
                    if(exCode == 7401) {
                        dialogMsg = "未同意华为联运隐私协议,无法正常游戏，请同意";
                        dialogButton = "取消";
                        Log.i(TAG, "has reject the protocol");
                    } else if (exCode == 7002) {
                        dialogMsg = "网络连接失败，无法初始化应用，请检查网络。";
                        dialogButton = "取消";
                        Log.i(TAG, "Network error");
                    }  else if (exCode == 907135003) {
                        dialogMsg = "未更新安装HMS Core最新版本，确定将退出游戏！";
                        dialogButton = "安装";
                        state = 2;
                    } else {
                        dialogMsg = "华为游戏服务错误,错误码：" + exCode + ",请联系客服。";
                        dialogButton = "";
                        state = 2;
                    }
                    showTipsDialog(dialogMsg, "确定", dialogButton, state);
                }
            }
        });
    }

//    华为游戏登录提示框
    private static void showTipsDialog(String msg, String okLabel, String cancelLabel, int type){
        // type sets the button roles: with 1 the positive button calls inithuawei and the negative
        // one exits; with any other value the roles are swapped. Example: showTipsDialog(msg,
        // "确定", "取消", 1) retries on 确定 and exits on 取消.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(act);
        normalDialog.setTitle("");
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton(okLabel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (type == 1){
                            inithuawei();
                        } else {
                            exitGame();
                        }
                    }
                });
        // An empty cancelLabel adds no negative button; equals is called on it, so it must not be
        // null.
        if (!cancelLabel.equals("")) {
            normalDialog.setNegativeButton(cancelLabel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (type == 1){
                                exitGame();
                            } else {
                                inithuawei();
                            }
                        }
                    });
        }
        // Non-cancelable, so back or an outside touch cannot dismiss it; every button either
        // retries init or exits.
        normalDialog.setCancelable(false);
        // 显示
        normalDialog.create().show();
    }

    /**
     * Set by the init success listener; onResume and onPause touch the floating window only while
     * it is true.
     */
    private static boolean bInitHuaWei = false;
    /**
     * Tries silent sign-in first. Success goes straight to getPlayerInfo; failure opens the
     * interactive sign-in screen with request code 8888, whose result comes back to
     * onActivityResult. The 2012 dialog there calls this again.
     */
    private static void huaweiLogin() {
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        AccountAuthService authService = AccountAuthManager.getService(act,authParams);
        Task<AuthAccount> authAccountTask = authService.silentSignIn();

        authAccountTask.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Log.d(TAG, "sdkDebug----loginHuaWei--jingmo--onSuccess");
                getPlayerInfo();
            }
        });

        authAccountTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "sdkDebug----loginHuaWei--jingmo--onFailure");
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException)e;
                    Log.i(TAG, "sign failed status:" + apiException.getStatusCode());
                }
                // The interactive request adds setAuthorizationCode, so a successful result
                // carries the code that onActivityResult logs.
                AccountAuthParams authParams = new AccountAuthParamsHelper(
                        AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).setAuthorizationCode().createParams();
                AccountAuthService service = AccountAuthManager.getService(act, authParams);
                act.startActivityForResult(service.getSignInIntent(), 8888);
                Log.d(TAG, "sdkDebug----loginHuaWei--resultStr=goodAuthority=y=--login--111");
            }
        });
    }


    /**
     * framelayout and layoutParams are assigned before ADDFRAMELAYOUT is posted, so both are set
     * by the time the message is handled, and BannerAdChannel.init receives the same container.
     */
    private void inithuaweiAd() {
//      banner广告
        framelayout = new FrameLayout(this);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity= Gravity.BOTTOM;

        dialogHandler.sendEmptyMessage(DialogHandler.ADDFRAMELAYOUT);

        //      调用banner广告
        BannerAdChannel.init(this,framelayout);
//        插屏
        InterstitialAdChannel.init(this);
//        视频
        VideoAdChannel.init(this);
    }

    private void initOneSelfAd() {
    }

    /**
     * Adds framelayout over the content using the bottom-gravity parameters. It needs inithuaweiAd
     * to have set both fields, and it must be called only once, because after the first call the
     * view already has a parent.
     */
    public static void adFramelayout(){
        Log.d(TAG, "adFramelayout+++++");
        act.addContentView(framelayout,layoutParams);
    }

    private static PermissionHelper mPermissionHelper;
    /**
     * Runtime permissions exist only from Android M, so older versions make no request, and the
     * request is made only when some requested permission is still missing. The listener is empty,
     * so nothing follows once the permissions are handled.
     */
    public static void initPermissHelper()
    {
        mPermissionHelper = new PermissionHelper(act);
        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!mPermissionHelper.isAllRequestedPermissionGranted()) {
                mPermissionHelper.applyPermissions();//申请权限
            }
        }
    }

    public XcXxlActivity() {
    }

    public static void WxLogin() {
        Log.d("JS", "wxlogin---==p");
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config asks for 5-6-5 RGB color with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until init has succeeded; onPause hides the window that this shows.
        if (bInitHuaWei) {
            Games.getBuoyClient(this).showFloatWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bInitHuaWei) {
            Games.getBuoyClient(this).hideFloatWindow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the banner channel is released here.
        BannerAdChannel.destroy();
    }

    /**
     * Fetches the player. Either result sets bLoginHuaWeiPending to false, which allows onRestart
     * interstitials. On success it notifies the script side.
     */
    private static void getPlayerInfo() {
        Games.getPlayersClient(act).getGamePlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(final Player player) {
                Log.d(TAG, "sdkDebug--onActivityResult====getPlayersClient==onSuccess==player " +player);
                bLoginHuaWeiPending=false;
                Log.d(TAG, "sdkDebug--onActivityResult====getPlayersClient==onSuccess==player " +player);
                // The script callback runs on the GL thread, where the script engine is driven;
                // its argument is always "InitSuccess".
                act.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String js = String.format("cc.game.Java.GetHuaWeiInitSuccess(\"%s\")", "InitSuccess");
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "sdkDebug--onActivityResult====getPlayersClient==onFailure==e " + e.toString());
                bLoginHuaWeiPending=false;
                // 7400 and 7018 reuse showTipsDialog with type 1, so 确定 restarts init from the
                // beginning and 取消 exits. Any other code gets its own dialog, whose 确定 calls
                // getPlayerInfo again instead of init.
                ApiException ex = (ApiException)e;
                if(7400 == ex.getStatusCode()) {
                    showTipsDialog("未同意华为联运隐私协议,无法正常游戏，请同意", "确定", "取消", 1);
                }else if (7018 == ex.getStatusCode()){
                    showTipsDialog("未初始化华为联运,无法正常游戏，确定完成初始化，取消将退出游戏。", "确定", "取消", 1);
                } else {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(act);
                    normalDialog.setTitle("");
                    normalDialog.setMessage("获取防沉迷信息错误,请重新获取防沉迷信息，取消将退出游戏！");
                    // 设置成功按钮
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getPlayerInfo();
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    exitGame();
                                }
                            });
                    normalDialog.setCancelable(false);
                    // 显示
                    normalDialog.create().show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 8888, started by huaweiLogin's failure path, is handled; a success fetches
        // the player just as silent sign-in does. 7021 allows only exit, 2012 allows exit or a new
        // huaweiLogin, and other failure codes are only logged, which leaves the login pending.
        if (requestCode == 8888) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                Log.d(TAG, "sdkDebug--Authorization code:" + authAccount.getAuthorizationCode());
                getPlayerInfo();
            } else {
                Log.e(TAG, "sdkDebug--sign in failed : " + ((ApiException)authAccountTask.getException()).getStatusCode());
                if (((ApiException)authAccountTask.getException()).getStatusCode() == 7021) {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setTitle("");
                    normalDialog.setMessage("未实名认证，无法进行游戏，确定退出游戏！");
                    // 设置成功按钮
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    exitGame();
                                }
                            });
                    normalDialog.setCancelable(false);
                    // 显示
                    normalDialog.create().show();
                } else if (((ApiException)authAccountTask.getException()).getStatusCode() == 2012) {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setTitle("");
                    normalDialog.setMessage("未登陆华为账户，确定将退出游戏！");
                    // 设置成功按钮
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    exitGame();
                                }
                            });
                    normalDialog.setNegativeButton("登陆华为",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    huaweiLogin();
                                }
                            });
                    normalDialog.setCancelable(false);
                    // 显示
                    normalDialog.create().show();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "IntervalAd------onRestart--0000");
        // onRestart runs when this activity returns after being stopped. Example: bShowIAd true,
        // isShowNAD false and pending false post ADINTERVALSHOW with bHome true; with any one of
        // these conditions not met, nothing is posted.
        if (bShowIAd && !isShowNAD && !bLoginHuaWeiPending) {
            Log.d(TAG, "IntervalAd------onRestart--111");
            bHome = true;
            dialogHandler.sendEmptyMessage(DialogHandler.ADINTERVALSHOW);
        }
        // Reset unconditionally, so a false value set before leaving suppresses only this one
        // return.
        bShowIAd = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * finish starts the normal close, and System.exit then terminates the process at once instead
     * of waiting for the activity to finish.
     */
    public static void exitGame() {
        act.finish();
        System.exit(0);
    }

    /**
     * Only one page at a time: while webViewlayout is set, later calls are ignored until the back
     * key closes the page. The decor view is read on the caller's thread, but the WebView is
     * created, configured and added on the UI thread; loadUrl is issued before the settings are
     * applied.
     */
    public static void showWebPage(final String webUrl) {
        if (webViewlayout != null) {
            return;
        }

        //获取当前最顶层视图
        webViewlayout = (FrameLayout) act.getWindow().getDecorView();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    webView = new WebView(act);
                }
                webView.loadUrl(webUrl);

                //支持js
                WebSettings webSettings = webView.getSettings();

                ////让webview能够执行javaScript
                webSettings.setJavaScriptEnabled(true);
                //设置字符编码
                webSettings.setDefaultTextEncodingName("UTF-8");
                //允许JS自动打开窗口
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // 设置缩放
                webSettings.setUseWideViewPort(true);
                // Wide viewport together with overview mode fits the page width to the view.
                webSettings.setLoadWithOverviewMode(true);
                //设置默认字体大小
                webSettings.setDefaultFontSize(40);
                //支持Zoom
                webSettings.setBuiltInZoomControls(true);
                // shouldOverrideUrlLoading loads every link into this same view and returns true,
                // so links stay in the app; the other overrides only call super.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);

                    }

                    @Override
                    public void onPageFinished(WebView view, final String finishUrl) {
                        super.onPageFinished(view, finishUrl);

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                });
                // Wrap-content sizing on the decor view; with no gravity set, the view sits at the
                // top-left.
                FrameLayout.LayoutParams backLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webViewlayout.addView(webView, backLayoutParams);

            }
        });
    }

    /**
     * Only the first back event of a press is handled, so holding the key does not repeat it. With
     * a page open, back walks its history and, at the first page, removes the view and clears both
     * fields so showWebPage can open another. With no page, EXITGAME is posted with the confirm
     * text. The event is consumed either way, so the framework never finishes the activity on
     * back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按键事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.i("JS", "back监听.....1111....");

            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (webViewlayout != null) {
                        webViewlayout.removeView(webView);
                        webView = null;
                        webViewlayout = null;
                    }
                }
            } else {
                dialogHandler.sendMessage(Message.obtain(dialogHandler, DialogHandler.EXITGAME, "确定退出游戏？"));
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Script-facing exit that asks the handler to confirm, using the same message as the back key,
     * unlike exitGame, which ends the process without asking.
     */
    public static void ExitGame() {
        Log.d("exitdebug", "ExitGame---==p");
        dialogHandler.sendMessage(Message.obtain(dialogHandler, DialogHandler.EXITGAME, "确定退出游戏？"));
    }

    /**
     * Keeps the activity so the update dialog can be shown from it; checkUpdate creates a new
     * instance for each check.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private XcXxlActivity apiActivity;

        /**
         * Constructor
         *
         * @param apiActivity the activity
         */
        private UpdateCallBack(XcXxlActivity apiActivity) {
            this.apiActivity = apiActivity;
        }

        /**
         * Callback of update information results
         *
         * @param intent the information of update
         */
        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent == null) {
                return;
            }
            Log.i(TAG, "onUpdateInfo check update status is:" + intent.getIntExtra("status", -99));
            // -99 is the value used when an extra is missing, so the logs show -99 for an absent
            // status or cause.
            int rtnCode = intent.getIntExtra("failcause", -99);
            String rtnMessage = intent.getStringExtra("failreason");
            // if compulsoryUpdateCancel is true, it means the forced update is canceled.
            boolean compulsoryUpdateCancel = intent.getBooleanExtra("compulsoryUpdateCancel", false);
            Log.i(TAG, "onUpdateInfo  rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);

            //获取更新信息，判断是否需要升级，弹出升级提示框
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // The update dialog appears only when the extra holds an ApkUpgradeInfo; any other
            // value, including null, is only logged.
            if (info instanceof ApkUpgradeInfo) {
                Log.d(TAG, "sdkDebug--onUpdateInfo--弹出升级提示框");
                JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
            } else {
                Log.d(TAG, "sdkDebug--onUpdateInfo--check update failed======");
            }

            // Checked after the dialog branch, so a cancelled forced update ends the process even
            // when no update info arrived.
            if (compulsoryUpdateCancel) {
                exitGame();
            }

        }

        /**
         * Callback of update apk file download status
         *
         * @param intent the download information of update apk file if Update apk file downloads using breakpoint download
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w(TAG, "sdkDebug--onUpdateInfo--info not instanceof ApkUpgradeInfo");
        }

        /**
         * Callback of update app store install status
         *
         * @param i the value of update app store install status
         */
        @Override
        public void onMarketStoreError(int i) {
            Log.d(TAG, "sdkDebug--onUpdateInfo--无需处理=onMarketStoreError"+ i);
        }

        /**
         * Callback of check app update
         *
         * @param i the value of update check return code
         */
        @Override
        public void onUpdateStoreError(int i) {
            Log.d(TAG, "sdkDebug--onUpdateInfo--无需处理=onUpdateStoreError" + i);
        }
    }


    /**
     * bHome false marks this as a script request, in contrast to the true set by onRestart, before
     * the same ADINTERVALSHOW is posted.
     */
    public static void showInterstitialAd() {
        bHome = false;
        dialogHandler.sendEmptyMessage(DialogHandler.ADINTERVALSHOW);
    }

//cocos调该函数传值
    public static void setIadType(String iadType){
        Log.d("JS", "InterstitialAd---debug----setIadType = "+iadType);
        strIadType=iadType;
    }

//cocos调用
    public static void AddIntervalShow(){
        Log.d("JS", "InterstitialAd---debug----strIadType = "+strIadType);
        // isShowIAD works as a latch: the first call hides the banner and starts loading, and
        // later calls do nothing until setIsShowIAd(false) clears it.
        if (!isShowIAD){
            isShowIAD = true;
            dialogHandler.sendEmptyMessage(DialogHandler.HIDEBANNER);

//        插屏
            InterstitialAdChannel.LoadAd();

        }
    }

/**
 * A Handler runs messages from one thread in the order they were sent, so REMOVEBANNER runs
 * before ADDBANNERDOWN. ADDBANNERDOWN is the same message that showBannerAD sends.
 */
public static void refreshBannerAD() {
    dialogHandler.sendEmptyMessage(DialogHandler.REMOVEBANNER);
    dialogHandler.sendEmptyMessage(DialogHandler.ADDBANNERDOWN);
}

/**
 * Posts the same two messages in the same order as refreshBannerAD, so both refreshes behave the
 * same.
 */
public static void refreshOneSelfBannerAD() {
    dialogHandler.sendEmptyMessage(DialogHandler.REMOVEBANNER);
    dialogHandler.sendEmptyMessage(DialogHandler.ADDBANNERDOWN);
}

//显示视频广告

public static void showVideoAd() {
    Log.d(TAG, "videoad  showVideoAd");
    // The request is only posted here; RunShowVideo is where VideoAdChannel.playVideoAd is called.
    dialogHandler.sendEmptyMessage(DialogHandler.SHOWVIDEOAD);
}
public void RunShowVideo() {
    Log.d(TAG, "videoad  RunShowVideo");
    VideoAdChannel.playVideoAd();
}

public static void showOneselfVideoAd() {
    Log.d(TAG, "getVideoLBType--jfad==aaa==000");

    // Posts the same SHOWVIDEOAD message as showVideoAd.
    dialogHandler.sendEmptyMessage(DialogHandler.SHOWVIDEOAD);
}

public static void RunSelfideoAd() {
    Log.d(TAG, "getVideoLBType--vivoad====111");
}

/**
 * Reports a finished video through AndroidCallJS('VideoFinishReturn'), and ShowVideoCallbackFail
 * sends 'VideoFinishReturnfail' the same way. String.format gets no arguments here, so the literal
 * passes through unchanged.
 */
public static void ShowVideoCallback() {
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {
            String js = String.format("AndroidCallJS('VideoFinishReturn')");
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

public static void ShowVideoCallbackFail() {
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {
            String js = String.format("AndroidCallJS('VideoFinishReturnfail')");
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

public static void showVideoAdByClose() {
    Log.d(TAG, "ShowVideoByClose---showVideoAd");
    // Posts SHOWVIDEOADBYCLOSE, while RunShowVideoByClose only logs.
    dialogHandler.sendEmptyMessage(DialogHandler.SHOWVIDEOADBYCLOSE);
}
public void RunShowVideoByClose() {
    Log.d(TAG, "RunShowVideoByClose------00000");
}

/**
 * Posts a fixed 'InterstitialAdClose' tag to the script on the GL thread.
 */
public static void InterstitialAdCloseCallback() {
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {
            String js = String.format("AndroidCallJS('InterstitialAdClose')");
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

/**
 * A separate script entry point from InterstitialAdCloseCallback: it calls
 * cc.game.Java.InterstitialAdClose_Home with an empty string argument.
 */
public static void InterstitialAdCloseCallback_HomeBack() {
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {
            final String strTemp = "";
            String js = String.format("cc.game.Java.InterstitialAdClose_Home(\"%s\")", strTemp);
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

//原生广告
public static void hideOneSelfNativeAd() {
}

public static void showOneSelfNativeAd(String strSDK) {
}

public static void showNativeAd(String strSDK) {
}

public static void hideNativeAd() {
    Log.d(TAG, "NativeAd--debug-----hideNativeAd");
}

private void initNativeAdFrame() {

}

public static void addNativeFramelayout(){
    Log.d(TAG, "addNativeFramelayout+++++");
}

/**
 * Scales a value given against a 1280-unit design height to screen pixels: h = num / 1280 *
 * heightPixels, truncated. Example: num 640 on a 1920-pixel-high screen gives 640 / 1280 * 1920 =
 * 960. Doubles keep the fraction until the final cast, so 640/1280 does not become 0. Width and
 * dpi are only logged.
 */
public static int CoordinateTransformation(int num) {
    Log.d(TAG, "NativeAd--debug-----CoordinateTransformation----num: num = "+num);

    // 获取屏幕尺寸：
    DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();

    int screenWidth = displayMetrics.widthPixels;
    int screenHeight = displayMetrics.heightPixels;
    int dpi = displayMetrics.densityDpi;

    Log.d(TAG, "NativeAd--debug-----AddNativeAdShow: screenWidth = "+screenWidth + " screenHeight = "+ screenHeight+"  dpi = "+dpi);
    int h = 0;

    // 按1280的设计高度换算成屏幕像素
    double xnum = num;
    double yheight = screenHeight;
    h = (int)(xnum/1280*yheight);
    Log.d(TAG, "NativeAd--debug-----AddNativeAdShow----1111aaa: h = "+h);

    return h;

}

public static void HideNativeAd() {
}



public static void AddNativeAdShow() {
}

public static void AddOneSelfNativeAdShow() {
}

public static void GoToPingJia() {
}

public static void SDKLogin() {
}

public static void JavaToLogin() {

}


/**
 * Always reports the constant "huawei" to the script.
 */
public static void GetChannel() {

    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {

            final String strChannel = "huawei";

            String js = String.format("cc.game.Java.GetChannelCall(\"%s\")", strChannel);
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

/**
 * Reads UMENG_CHANNEL from the application's manifest meta-data. If the package lookup fails, the
 * script receives an empty string. The value is copied into a final local so the Runnable can
 * capture it.
 */
public static void GetUMengChannel() {
    String strUMengChannel = "";
    try {
        ApplicationInfo appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
        strUMengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
    final String strUMengChannel_ = strUMengChannel;
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {

            String js = String.format("cc.game.Java.GetUMengChannelCall(\"%s\")", strUMengChannel_);
            Cocos2dxJavascriptJavaBridge.evalString(js);

        }
    });
}

/**
 * Below Android M the telephony device id is used. From M on, ANDROID_ID is read, and a null
 * result becomes a 32-character random hex string, a UUID with its dashes removed, which then
 * differs from call to call. The isEmpty check repeats that fallback for an empty device id, and
 * each path ends by passing a non-null string to CallBackImei.
 */
public static void GetIMEIT() {
    Log.d(TAG, "GetIMEIT----00000");
    String strIMEI = "";
    try {
        Log.d(TAG, "GetIMEIT----111");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d(TAG, "GetIMEIT----2222222");
            TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
            strIMEI = telephonyManager.getDeviceId();
        } else {
            Log.d(TAG, "GetIMEIT----3333");
            strIMEI = android.provider.Settings.System.getString(act.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            if (strIMEI == null || strIMEI == "")
                strIMEI = UUID.randomUUID().toString().replaceAll("-", "");
        }

        Log.d(TAG, "GetIMEIT----666666");

        if (TextUtils.isEmpty(strIMEI)) {
            Log.d(TAG, "GetIMEIT----777777");
            strIMEI = android.provider.Settings.System.getString(act.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            if (strIMEI == null || strIMEI == "")
                strIMEI = UUID.randomUUID().toString().replaceAll("-", "");
        }

        if (strIMEI == null) {
            Log.d(TAG, "GetIMEIT----88888888");
            strIMEI = "";
        }

        CallBackImei(strIMEI);

    } catch (Exception ex) {
        Log.d(TAG, "GetIMEIT----999999");

        Log.d(TAG, "GetIMEIT----aaaaa");
        if (TextUtils.isEmpty(strIMEI)) {
            Log.d(TAG, "GetIMEIT----bbbbb");
            strIMEI = android.provider.Settings.System.getString(act.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        }

        if (strIMEI == null) {
            Log.d(TAG, "GetIMEIT----cccccc");
            strIMEI = "";
        }

        CallBackImei(strIMEI);
    }


}

/**
 * Posts GetIMEICall with the id to the GL thread, so callers on any thread can use it.
 */
public static void CallBackImei(String imei) {

    Log.d(TAG, "CallBackImei---imei:" + imei);

    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {

            String js = String.format("cc.game.Java.GetIMEICall(\"%s\")", imei);
            Cocos2dxJavascriptJavaBridge.evalString(js);

        }
    });
}

/**
 * Hops to the GL thread, and from there showWebPage posts the view work to the UI thread. The page
 * opens inside the app, unlike ShowWebPage, which hands the URL to another app.
 */
public static void JumpToBrowserT(final String url) {
    Log.d("JS", "urll===" + url);

    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {

            showWebPage(url);
        }
    });
}

/**
 * Starts an ACTION_VIEW activity for the parsed URL, so the system chooses which app opens it.
 */
public static void ShowWebPage(Context context, String url) {
    Uri uri = Uri.parse(url);
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
}

/**
 * The class name is built in slash-separated form, as JNI class names are written. The example
 * gives "com/lanrodex/xcxxl/huawei/XcXxlActivity". The literal must match this file's package.
 */
public static void GetPackageNameT() {
    String strname = "com.lanrodex.xcxxl.huawei";
    String strPackagePath = strname.replace('.', '/');
    Log.d("JS", "packagenameb-----==" + strPackagePath);
    final String strClassName = strPackagePath + "/XcXxlActivity";
    act.runOnGLThread(new Runnable() {

        @Override
        public void run() {

            String js = String.format("cc.game.Java.GetPackageNameCall(\"%s\")", strClassName);
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

public static void GetWXAppId() {

    act.runOnGLThread(new Runnable() {

        @Override
        public void run() {
            String js = String.format("cc.game.Java.GetWXAppIdCall(\"%s\")", WX_APP_ID);
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

/**
 * A literal, not read from the package; %d inside quotes means the script receives it as a string.
 */
public static void GetVersionCode() {
    act.runOnGLThread(new Runnable() {

        @Override
        public void run() {

            final int strVersionCode = 1246;
            String js = String.format("cc.game.Java.GetVersionCodeCall(\"%d\")", strVersionCode);
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

public static void NeedUpdateApk(String info) {
    Log.d(TAG, "NeedUpdateApk====" + info);

    // updateUnit is created in onCreate. It is null if onCreate returned early.
    updateUnit.updateInfo(info);
}



/**
 * Instance methods, so callers need the activity object; each posts one fixed AndroidCallJS tag to
 * the script.
 */
public void NeedUpdateApkCallOk() {
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {
            String js = String.format("AndroidCallJS('NeedUpdateApkCallOk')");
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

public void NeedUpdateApkCallCancel() {
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {
            String js = String.format("AndroidCallJS('NeedUpdateApkCallCancel')");
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

/**
 * Called only from the init success listener, so the update check never runs before the SDK is
 * initialized; results arrive in a new UpdateCallBack.
 */
private static void checkUpdate() {

    Log.d(TAG, "sdkDebug--checkUpdate------");
    AppUpdateClient updateClient = JosApps.getAppUpdateClient(act);
    updateClient.checkAppUpdate(act, new UpdateCallBack(act));
}

/**
 * Banner show and hide are only posted here; the OneSelf variants post the same ADDBANNERDOWN and
 * HIDEBANNER messages.
 */
public static void showBannerAD() {
//  banner广告
    dialogHandler.sendEmptyMessage(DialogHandler.ADDBANNERDOWN);
}

public static void hideBannerAD() {
    dialogHandler.sendEmptyMessage(DialogHandler.HIDEBANNER);
}


public static void showOneSelfBannerAD() {
    Log.d(TAG, "debug banner  showOneSelfBannerAD");
    dialogHandler.sendEmptyMessage(DialogHandler.ADDBANNERDOWN);
}

public static void hideOneSelfBannerAD() {
    dialogHandler.sendEmptyMessage(DialogHandler.HIDEBANNER);
}

public void SelfAddBannerDown() {
    Log.d(TAG, "debug banner  SelfAddBannerDown");
}
public void SelfRemoveBanner() {
    Log.d(TAG, "SelfRemoveBanner ====00");
    BannerAdChannel.removeBanner();
}

/**
 * The banner work itself happens in these instance methods. HideBanner and RemoveBanner both call
 * removeBanner, so hiding and removing are the same operation.
 */
public void AddBannerDown() {
    BannerAdChannel.ShowBannerAd();
}

public void HideBanner() {
        BannerAdChannel.removeBanner();


}
public void RemoveBanner() {
    BannerAdChannel.removeBanner();

    }
public static void initHuaWei() {
}

//判断设备是否能联网
public static boolean checkNet() {
    // Returns false when the service is missing, when no network is active, or when the active one
    // is not available; it does not test whether a host can actually be reached.
    ConnectivityManager connectivityManager = (ConnectivityManager) act
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) return false;
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();

    return info != null && info.isAvailable();
}
//cocos调用
public static void CheckNetworkState() {
    // Reports 1 when checkNet succeeds and 0 otherwise, formatted as a quoted string for
    // CheckNetworkStateCall.
    int isIntNet = 0;
    if (checkNet()) {
        isIntNet = 1;
    }
    final int isIntNet_ = isIntNet;
    act.runOnGLThread(new Runnable() {
        @Override
        public void run() {

            String js = String.format("cc.game.Java.CheckNetworkStateCall(\"%d\")", isIntNet_);
            Cocos2dxJavascriptJavaBridge.evalString(js);


        }
    });
}
//保存help sp文件
public static void GetGameHuoYuePlayer(String helpString) {

    // Stores the script's string under "strActive" in the private "permissdata" preferences.
    // commit writes synchronously on the calling thread and replaces any earlier value, and
    // nothing is sent back to the script.
    SharedPreferences.Editor sharedDatas = act.getSharedPreferences("permissdata", Context.MODE_PRIVATE).edit();
    //保存活跃状态
    sharedDatas.putString("strActive", helpString);
    sharedDatas.commit();

}

/**
 * A fixed literal sent as a quoted string, not read from the package.
 */
public static void GetVersionName() {
    act.runOnGLThread(new Runnable() {

        @Override
        public void run() {

            final String strVersionName = "2.4.6";
            String js = String.format("cc.game.Java.GetVersionNameCall(\"%s\")", strVersionName);
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    });
}

    public static void GetCity() {
        Log.d(TAG, "getDeviceId called over");
        // Computed on the caller's thread before posting, so only the finished string is captured
        // by the Runnable.
        final String citystring = getProvinceCity();

        act.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                String js = String.format("cc.game.Java.GetCityCall(\"%s\")", citystring);
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
    /**
     * The SIM serial is read directly below M, and from M on only when READ_PHONE_STATE is
     * granted; any exception leaves it empty. A null serial, or one shorter than 9 characters,
     * returns the default "24". Otherwise mobileState decides: types 2 and 3 return "32", and type
     * 1 takes the digits at indexes 8 and 9.
     */
    public static String getProvinceCity() {
    String iccid="";

    try {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
            iccid = telephonyManager.getSimSerialNumber();
        }
        else {
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
                iccid = telephonyManager.getSimSerialNumber();
            }
        }
    } catch (Exception e) {
    }

    String ResultInfo = "24";

    if(iccid == null || iccid.length() < 9) {
        return ResultInfo;
    }

    int carriers = mobileState();
        switch (carriers) {
            case 1:
                {
                    char index1 = iccid.charAt(8);
                    char index2 = iccid.charAt(9);

                    String strindex1 = String.valueOf(index1);
                    String strindex2 = String.valueOf(index2);

                    // A leading 0 is dropped: digits '0' and '5' give "5", while '1' and '3' give
                    // "13".
                    int itemp = Integer.parseInt(strindex1);
                    if (itemp == 0){
                        ResultInfo = strindex2;
                    }
                    else {
                        ResultInfo = strindex1+strindex2;
                    }

                    // CMCC
                    Log.d(TAG, "ResultInfo=getMMprovince()=index=" + ResultInfo);
                    break;
                }
            case 2:
                // CUCC
                ResultInfo = "32";
                break;
            case 3:
                // CTCC
                ResultInfo = "32";
                break;
            // Same two-digit rule as case 1, without the log line.
            default:
                {
                    char index1 = iccid.charAt(8);
                    char index2 = iccid.charAt(9);

                    String strindex1 = String.valueOf(index1);
                    String strindex2 = String.valueOf(index2);

                    int itemp = Integer.parseInt(strindex1);
                    if (itemp == 0){
                        ResultInfo = strindex2;
                    }
                    else {
                        ResultInfo = strindex1+strindex2;
                    }

                    break;
                }
        }


        Log.d(TAG, "ResultInfo=省份   = " + ResultInfo);
        return ResultInfo;
}

public static void GetChannelSource() {
    act.runOnGLThread(new Runnable() {

        @Override
        public void run() {
            final String strChannelSrc = "";


            String js = String.format("cc.game.Java.GetChannelSourceCall(\"%s\")", strChannelSrc);
            Cocos2dxJavascriptJavaBridge.evalString(js);

        }
    });
}

//CMCC
//电信ctcc
//联通cucc
public static int mobileState() {
    // Returns 1, 2 or 3, starting from 1, which also covers anything unrecognized. The subscriber
    // id decides when it is present; otherwise the operator code is compared whole, and only when
    // both are empty do the SIM serial prefixes decide. Example: an id beginning 46001 gives 2,
    // and an operator of exactly 46003 gives 3. On M and later without the permission, all three
    // stay empty and the result is 1.
    int type = 1;
    String operator = "";
    String imsi = "";
    String iccid="";

    try{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getSimOperator();
            imsi = telephonyManager.getSubscriberId();
            iccid = telephonyManager.getSimSerialNumber();
        }
        else {
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
                operator = telephonyManager.getSimOperator();
                imsi = telephonyManager.getSubscriberId();
                iccid = telephonyManager.getSimSerialNumber();
            }
        }
    }catch (Exception e){
    }


    if(imsi == null || imsi == ""){
        Log.d(TAG, "operator222");
        if (operator == null || operator == ""){
            Log.d(TAG, "ccidNum  = ");
            if(iccid==null||iccid == "")
            {
                //e
                type = 1;
            }else if(iccid.startsWith("898600")||iccid.startsWith("898602")){
                //c
                type = 1;
            }else if(iccid.startsWith("898601")){
                //u
                type = 2;
            }else if(iccid.startsWith("898603")){
                //t
                type = 3;
            }
        }else{
            if(operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020")){
                type = 1;
            }else if(operator.equals("46001") || operator.equals("46006") || operator.equals("46009")){
                type = 2;
            }else if(operator.equals("46003") || operator.equals("46005") || operator.equals("46011")){
                type = 3;
            }
        }
    }else{
        Log.d(TAG, "IMSI  = " + imsi);
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020")) {
            type = 1;
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
            type = 2;
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
            type = 3;
        }
    }
    Log.d(TAG, "mobileState = " + type);
    return type;
}

/**
 * Forwards an analytics event id and label, with the activity as the context.
 */
public static void clickAgentOnEvent(String event_id, String label) {
    Log.d(TAG, "event_id=" + event_id + ", label=" + label);
    MobclickAgent.onEvent(act, event_id, label);
}

}
