/*
 * Shows a splash ad and then starts XcXxlActivity, leaving this screen once. loadAd requests the
 * ad into the layout's SplashView and starts a 10 second timeout on timeoutHandler. Whichever
 * comes first of a load failure, the ad being dismissed or the timeout calls jumpAct. The
 * hasPaused flag lets jumpAct act only once, and onStop also sets it so a backgrounded splash does
 * not navigate; onRestart clears it and moves straight on.
 */
package com.lanrodex.xcxxl.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

public class SplashAdChannelActivity extends Activity {
    /**
     * 开屏广告位ID
     */
    private static final String AD_ID = "YOUR_SPLASH_AD_ID";
    /**
     * 开屏广告加载超时时间
     */
    private static final int AD_TIMEOUT = 10 * 1000;
    /**
     * The message what-code for the timeout; removing messages with this value cancels a pending
     * timeout.
     */
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * 开屏广告入口类
     */
    private SplashAd splashAd;

    /**
     * 是否已暂停或已跳转
     */
    private boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 加载包含SplashView的布局文件
         */
        setContentView(R.layout.activity_splash1);
        /**
         * 发起广告请求
         */
        loadAd();


    }

    /**
     * 核心代码，发起广告请求
     */
    private void loadAd() {
        /**
         * 锁定竖屏
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**
         * 创建广告请求参数AdParam
         */
        final AdParam param = new AdParam.Builder().build();

        /**
         * 设置开屏广告状态回调接口，包括超时无广告和拉取到广告
         */
        final SplashView.SplashAdLoadListener listener = new SplashView.SplashAdLoadListener() {
            /**
             * 在该回调接口设置广告拉取失败的相关操作，需要开发者自己处理
             */
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("JS", "huawei-SplashAd--debug--onAdFailedToLoad--i = " + i);
                // A failed load moves straight on. The pending timeout stays queued, but jumpAct
                // ignores it once hasPaused is set.
                jumpAct();
            }

            /**
             * 在该回调接口设置广告拉取成功的相关操作，需要开发者自己处理
             */

            @Override
            public void onAdLoaded() {
                // Loading alone does not stop the timeout; that happens only when the ad is
                // actually shown.
                super.onAdLoaded();
                Log.d("JS", "huawei-SplashAd--debug--onAdLoaded--");
            }

            /**
             * 在该回调接口设置广告关闭的相关操作，需要开发者自己处理
             */
            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                Log.d("JS", "huawei-SplashAd--debug--onAdDismissed--");
                jumpAct();
            }
        };
        /**
         * 获取开屏广告控件SplashView
         */
        final SplashView splashView = findViewById(R.id.splash_ad_view);
        /**
         * 开发者需要设置应用的slogan信息，必须设置自己的资源id
         */
        splashView.setSloganResId(R.drawable.bg_app);
        /**
         * 设置音频焦点类型
         */
        splashView.setAudioFocusType(1);
        /**
         * 设置广告状态回调接口，包括广告展示回调和广告点击回调
         */
        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
            /**
             * 设置广告展示回调接口，在其中设置广告展示时的相关操作
             */
            @Override
            public void onAdShowed() {
                Log.d("JS", "huawei-SplashAd--debug--onAdShowed--");
                // Once the ad is shown, its own dismissal drives navigation, so the timeout is
                // cancelled to avoid cutting the ad short.
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            }

            /**
             * 设置广告点击回调接口，在其中设置广告被点击时的相关操作
             */
            @Override
            public void onAdClick() {
                Log.d("JS", "huawei-SplashAd--debug--onAdClick--");
            }
        });
        /**
         * 发起广告请求，并设置超时消息
         */
        splashView.load(AD_ID, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, param, listener);
        // Any earlier timeout is removed before a new one is posted, so at most one is pending.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    /**
     * 超时处理
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Jumps only while the window has focus. Without focus the message is dropped, and no
            // new timeout is set, so navigation is left to the ad callbacks or onRestart.
            if (SplashAdChannelActivity.this.hasWindowFocus()) {
                Log.d("JS", "huawei-SplashAd--debug--handleMessage--");
                jumpAct();
            }
            return false;
        }
    });

    /**
     * Sets hasPaused before starting the game screen, so repeated callbacks, the timeout and
     * onRestart cannot start it twice. finish() removes the splash from the back stack.
     */
    public void jumpAct() {
        if (!hasPaused) {
            hasPaused = true;
            Intent intent = new Intent(this, XcXxlActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * 后台时，开屏不需要再继续
     */
    @Override
    protected void onStop() {
        // Cancels the timeout and blocks jumpAct, so nothing navigates while the app is in the
        // background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    /**
     * 再次回到开屏时直接跳转
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag first is what lets the jumpAct call below go ahead instead of resuming
        // the ad.
        hasPaused = false;
        Log.d("JS", "huawei-SplashAd--debug--onRestart--");
        jumpAct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
