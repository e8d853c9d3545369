/*
 * Manages one Huawei rewarded video ad for the game and reports its outcome to JavaScript. init
 * stores the activity and starts a load. playVideoAd shows the ad if it has loaded, or otherwise
 * marks a pending request and reloads. The status callbacks turn the show result into one of three
 * JS calls, posted to the GL thread. All state is static and shared across calls, and init must
 * run first because every path dereferences Aty. After each close or show failure, the ad is
 * discarded and a new one starts loading.
 */
package com.lanrodex.xcxxl.AdCommon;

import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lanrodex.xcxxl.huawei.XcXxlActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoAdChannel{
    private static final String TAG = "VideoAdChannel";
    private static RewardAd rewardAd;
    /**
     * Set to true only by onRewarded, and read on close to choose the success or fail callback. It
     * is reset on open, on show failure, on close and when a show throws.
     */
    private static boolean bRewarded = false;
    /**
     * Set when a play request finds no loaded ad; if the reload it starts fails, the fail
     * callback goes to JS. Cleared when a load ends.
     */
    private static boolean bClickBtn = false;
    /**
     * Public and read on every createVideoAd call, so a new value takes effect from the next load.
     */
    public static String rewardAdId = "YOUR_REWARD_AD_ID";
    /**
     * Activity used for the SDK context, for showing the ad and for posting to the GL thread. It
     * stays null until init is called.
     */
    private static XcXxlActivity Aty = null;
    public static void init (XcXxlActivity context)
    {
        Aty = context;
        createVideoAd();
    }
    /**
     * Builds a new RewardAd on every call, replacing the previous reference, and starts an
     * asynchronous load whose result arrives in the listener below.
     */
    public static void createVideoAd () {
                HiAd.getInstance(Aty).enableUserInfo(true);
                try {

                    //初始化广告策略类
                    rewardAd = new RewardAd(Aty, rewardAdId);
                    if (rewardAd != null) {
                        rewardAd.setMobileDataAlertSwitch(true);
                        //加载广告
                        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
                            @Override
                            public void onRewardAdFailedToLoad(int i) {
                                Log.d("JS","huawei-rewardAd--debug--onRewardAdFailedToLoad--errorCode: "+i);
                                // A failed load tells JS only when a play request is waiting for
                                // it, so background preloads that fail stay silent to the game.
                                if(bClickBtn) {
                                    bClickBtn = false;
                                    ShowVideoCallbackFail();
                                }
                                Aty.setbShowIAd(false);

                                XcXxlActivity.clickAgentOnEvent("videoerror", "渠道商店用户-huawei广告视频onRewardAdFailedToLoad errorCode: "+i);
                            }

                            @Override
                            public void onRewardedLoaded() {
                                Log.d("JS","huawei-rewardAd--debug--onRewardedLoaded--");
                                // A successful load only clears the pending flag and does not show
                                // the ad, so JS gets no callback here and must request playback
                                // again.
                                bClickBtn = false;
                            }
                        });
                    }
                }catch (Exception e){
                    Log.d("JS","huawei-rewardAd--debug--createVideoAd--Exception--e: "+e.toString());
                    XcXxlActivity.clickAgentOnEvent("videoerror", "渠道商店用户-huawei广告视频create-catch e: "+e.toString());
                }
    }
    public static void playVideoAd(){
                try {

                    // Only a fully loaded ad is shown; a null or still-loading ad falls through to
                    // the reload branch.
                    if (rewardAd != null && rewardAd.isLoaded()) {
                        //确保广告资源在前台加载展示
                        rewardAd.show(Aty, new RewardAdStatusListener() {
                            @Override
                            public void onRewardAdClosed() {
                                super.onRewardAdClosed();
                                Log.d("JS","huawei-rewardAd--debug--onRewardAdClosed--");
                                // A shown RewardAd is dropped before createVideoAd builds its
                                // replacement.
                                rewardAd = null;
                                // Example: if the user closes before the reward point, onRewarded
                                // never fires, bRewarded stays false, and JS receives
                                // VideoFinishReturnfail.
                                if (bRewarded) {
                                    bRewarded = false;
                                    ShowVideoCallback();
                                }else {
                                    ShowVideoCallbackFail();
                                }
                                Aty.setbShowIAd(false);
                                createVideoAd();
                            }

                            @Override
                            public void onRewardAdFailedToShow(int i) {
                                super.onRewardAdFailedToShow(i);
                                Log.d("JS","huawei-rewardAd--debug--onRewardAdFailedToShow--errorCode:"+i);
                                ShowVideoCallbackFail();
                                rewardAd = null;
                                bRewarded = false;
                                createVideoAd();
                            }

                            @Override
                            public void onRewardAdOpened() {
                                super.onRewardAdOpened();
                                Log.d("JS","huawei-rewardAd--debug--onRewardAdOpened--");
                                // Cleared on open so that a flag left over from an earlier show
                                // cannot count as a reward for this one.
                                bRewarded = false;
                                ShowVideoCallbackPlaySucces();
                                Aty.setbShowIAd(false);
                            }

                            @Override
                            public void onRewarded(Reward reward) {
                                super.onRewarded(reward);
                                Log.d("JS","huawei-rewardAd--debug--onRewarded--");
                                    Aty.setbShowIAd(false);
                                bRewarded = true;
                            }
                        });
                    }else {
                        rewardAd = null;
                        bRewarded = false;
                        // Marks a pending request, so that if the reload fails, JS receives the
                        // fail callback from onRewardAdFailedToLoad.
                        bClickBtn = true;
                        createVideoAd();
                    }
                }catch (Exception e) {
                    Log.d("JS","huawei-rewardAd--debug--playVideoAd--Exception--e: "+e.toString());
                    // An exception here is logged and sent as an analytics event only; no JS
                    // callback is posted.
                    bRewarded = false;
                    XcXxlActivity.clickAgentOnEvent("videoerror", "渠道商店用户-show-catch e: "+e.toString());
                }
    }

    /**
     * Each of these three methods posts a fixed AndroidCallJS call to the GL thread, where the
     * Cocos2d-x JavaScript engine runs.
     */
    public static void ShowVideoCallback() {
        Aty.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('VideoFinishReturn')");
                    }
                });
    }
    public static void ShowVideoCallbackFail() {
        Aty.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('VideoFinishReturnfail')");
                    }
                });
    }
    public static void ShowVideoCallbackPlaySucces() {
        Aty.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('VideoFinishPlaySuccess')");
                    }
                });
    }
}
