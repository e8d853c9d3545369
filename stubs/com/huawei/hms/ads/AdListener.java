// Stand-in for Huawei ads (com.huawei.hms.ads), not served here: what a banner or interstitial
// reports.
package com.huawei.hms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdClosed() {
    }
}
