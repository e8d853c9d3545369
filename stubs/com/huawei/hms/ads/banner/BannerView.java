// Stand-in for Huawei ads' banner (com.huawei.hms.ads.banner), not served here. No ad is fetched:
// it measures to its BannerAdSize and, once loaded, is a plain grey bar. It loads unless a test
// sets failCode, the error code it then fails with.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    public static int failCode = 0;

    private BannerAdSize size = BannerAdSize.BANNER_SIZE_360_57;
    private AdListener listener;
    private boolean destroyed = false;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (failCode != 0) {
                    listener.onAdFailed(failCode);
                    return;
                }
                setBackgroundColor(Color.GRAY);
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(size.width * density), widthMeasureSpec),
                resolveSize(Math.round(size.height * density), heightMeasureSpec));
    }

    public void destroy() {
        destroyed = true;
    }
}
