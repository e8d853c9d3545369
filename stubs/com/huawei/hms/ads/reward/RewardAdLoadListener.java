// Stand-in for Huawei ads' reward video (com.huawei.hms.ads.reward), not served here.
package com.huawei.hms.ads.reward;

public abstract class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
