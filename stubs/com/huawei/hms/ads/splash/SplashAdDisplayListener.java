// Stand-in for Huawei ads' splash (com.huawei.hms.ads.splash), not served here.
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
