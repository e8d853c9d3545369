// Stand-in for Huawei ads' reward (com.huawei.hms.ads.reward), not served here.
package com.huawei.hms.ads.reward;

public class Reward {
}
