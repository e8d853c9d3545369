// Stand-in for Huawei ads' splash view (com.huawei.hms.ads.splash), not served here. No ad is
// fetched: after loadDelayMs the ad loads and shows as a plain orange screen, and is dismissed
// 3 s later; a test may set failCode, the error code the load then fails with.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.ads.AdParam;

public class SplashView extends View {
    public static int failCode = 0;
    public static long loadDelayMs = 0;
    static final long SHOW_MS = 3000;

    private SplashAdDisplayListener displayListener;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (failCode != 0) {
                    listener.onAdFailedToLoad(failCode);
                    return;
                }
                listener.onAdLoaded();
                setBackgroundColor(Color.rgb(255, 152, 0));
                if (displayListener != null) {
                    displayListener.onAdShowed();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_MS);
            }
        }, loadDelayMs);
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
