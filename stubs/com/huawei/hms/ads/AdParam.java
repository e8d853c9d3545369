// Stand-in for Huawei ads (com.huawei.hms.ads), not served here: an ad request.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
