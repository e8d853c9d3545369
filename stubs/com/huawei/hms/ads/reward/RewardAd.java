// Stand-in for Huawei ads' reward video (com.huawei.hms.ads.reward), not served here. No video is
// fetched or played: it loads unless a test sets failCode, the error code it then fails with;
// shown, it opens, rewards and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public static int failCode = 0;

    private boolean loaded = false;

    public RewardAd(Context context, String adId) {
    }

    public void setMobileDataAlertSwitch(boolean alert) {
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failCode != 0) {
                    listener.onRewardAdFailedToLoad(failCode);
                } else {
                    loaded = true;
                    listener.onRewardedLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdOpened();
                listener.onRewarded(new Reward());
                listener.onRewardAdClosed();
            }
        });
    }
}
