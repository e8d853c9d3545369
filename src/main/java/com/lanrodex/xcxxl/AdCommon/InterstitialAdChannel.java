package com.lanrodex.xcxxl.AdCommon;

import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.lanrodex.xcxxl.huawei.XcXxlActivity;

/**
 * Loads one InterstitialAd at a time and shows it once loaded. isShowIAD, set by AddIntervalShow,
 * is cleared here when the ad closes or fails.
 */
public class InterstitialAdChannel {
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_ID";
    private static InterstitialAd interstitialAd;
    private static XcXxlActivity Aty = null;

    public static void init(XcXxlActivity context) {
        Aty = context;
    }

    public static void LoadAd() {
        interstitialAd = new InterstitialAd(Aty);
        interstitialAd.setAdId(interstitialAdId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("JS", "huawei-InterstitialAd--debug--onAdLoaded--");
                // The ad covers the game, so returning from it must not show another on onRestart.
                Aty.setbShowIAd(false);
                interstitialAd.show(Aty);
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.d("JS", "huawei-InterstitialAd--debug--onAdFailed--errorCode: " + errorCode);
                Aty.setIsShowIAd(false);
            }

            @Override
            public void onAdClosed() {
                Log.d("JS", "huawei-InterstitialAd--debug--onAdClosed--");
                Aty.setIsShowIAd(false);
                if (XcXxlActivity.bHome) {
                    XcXxlActivity.InterstitialAdCloseCallback_HomeBack();
                } else {
                    XcXxlActivity.InterstitialAdCloseCallback();
                }
            }
        });
        interstitialAd.loadAd(new AdParam.Builder().build());
    }
}
