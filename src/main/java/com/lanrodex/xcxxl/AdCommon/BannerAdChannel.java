package com.lanrodex.xcxxl.AdCommon;

import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.lanrodex.xcxxl.huawei.XcXxlActivity;

/**
 * Holds at most one BannerView in static state, shown in the bottom frame layout that
 * XcXxlActivity adds to the screen.
 */
public class BannerAdChannel {
    public static String bannerAdId = "YOUR_BANNER_AD_ID";
    private static BannerView bannerView;
    private static FrameLayout bannerLayout;
    private static XcXxlActivity Aty = null;

    /**
     * Must run before any other method here, since every call uses Aty and the layout.
     */
    public static void init(XcXxlActivity context, FrameLayout layout) {
        Aty = context;
        bannerLayout = layout;
    }

    /**
     * Replaces any banner on screen with a new one and starts loading it.
     */
    public static void ShowBannerAd() {
        removeBanner();
        bannerView = new BannerView(Aty);
        bannerView.setAdId(bannerAdId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("JS", "huawei-BannerAd--debug--onAdLoaded--");
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.d("JS", "huawei-BannerAd--debug--onAdFailed--errorCode: " + errorCode);
            }
        });
        bannerLayout.addView(bannerView);
        bannerView.loadAd(new AdParam.Builder().build());
    }

    /**
     * Takes the banner off the screen and releases it.
     */
    public static void removeBanner() {
        if (bannerView != null) {
            bannerLayout.removeView(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
    }

    public static void destroy() {
        removeBanner();
    }
}
